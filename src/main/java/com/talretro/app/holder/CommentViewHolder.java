package com.talretro.app.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrono.ui.ImageLoader2;
import com.talretro.app.R;
import com.talretro.app.fragment.business.ProductFragment;
import com.work.api.open.model.client.OpenComment;

/**
 * 商品页的一条评价: 头像、昵称 (匿名时隐藏)、日期、内容和商家回复。
 */
public class CommentViewHolder extends BaseViewHolder<ProductFragment, OpenComment> {

    public CommentViewHolder(ViewGroup parent, ProductFragment fragment) {
        super(parent, R.layout.item_product_comment, fragment);
    }

    @Override
    public void bind(OpenComment comment) {
        TextView name = (TextView) itemView.findViewById(R.id.name);
        TextView time = (TextView) itemView.findViewById(R.id.time_text);
        TextView content = (TextView) itemView.findViewById(R.id.content_text);
        TextView sellerRemark = (TextView) itemView.findViewById(R.id.seller_remark);
        SimpleDraweeView photo = (SimpleDraweeView) itemView.findViewById(R.id.photo);
        name.setText(comment.getAflag() == 1 ? "匿名用户" : comment.getNickName());
        time.setText("评价日期" + comment.getCreateTime());
        content.setText(comment.getBuyRemark());
        if (TextUtils.isEmpty(comment.getSellerRemark())) {
            sellerRemark.setVisibility(View.GONE);
        } else {
            sellerRemark.setVisibility(View.VISIBLE);
            sellerRemark.setText(comment.getSellerRemark());
        }
        ImageLoader2.getInstance().load(photo, comment.getPhoto(), true);
    }
}
