/*
 * Binds one product review, showing its praise count, reviewer name, date, buyer text, avatar, a
 * seller-reply line with a tinted prefix, and a horizontal strip of attached images shown by
 * ImageHolder. Unlike the comment row, the reply line is always shown, with fixed placeholder text
 * when the seller has not answered. The images here have no tap handler.
 */
package com.talretro.app.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.work.api.open.model.client.OpenComment;
import com.pelrono.ui.ImageLoader2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReviewHolder extends FragmentViewHolder<BaseFragment, OpenComment> {
    public ReviewHolder(ViewGroup parent, BaseFragment fragment) {
        super(parent, R.layout.item_product_review, fragment);
    }

    @Override
    public void bind(OpenComment openComment) {
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        TextView name_text = (TextView) itemView.findViewById(R.id.name);
        TextView time_text = (TextView) itemView.findViewById(R.id.time_text);
        TextView content_text = (TextView) itemView.findViewById(R.id.content_text);
        TextView seller_remark = (TextView) itemView.findViewById(R.id.seller_remark);
        SimpleDraweeView photo = (SimpleDraweeView) itemView.findViewById(R.id.photo);
        TextView thumbs_up= (TextView) itemView.findViewById(R.id.thumbs_up);

        // Prepending an empty string turns the count into text. If the count is numeric, passing
        // it straight to setText would select the overload that reads its argument as a string
        // resource id.
        thumbs_up.setText(""+openComment.getPraiseNum());


        int aflag = openComment.getAflag();
        // An aflag of 1 shows the fixed anonymous label in place of the nickname.
        if (aflag == 1) {
            name_text.setText("匿名用户");
        } else {
            name_text.setText(openComment.getNickName());
        }
        time_text.setText(openComment.getCreateTime());
        content_text.setText(openComment.getBuyRemark());


        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("商家回复：");
        // wordColorLength records where the prefix ends, which is 5 characters for this prefix.
        // The span therefore colours only the prefix, and any reply text after index 5 keeps the
        // default colour.
        int wordColorLength = stringBuffer.length();
        stringBuffer.append(TextUtils.isEmpty(openComment.getSellerRemark()) ? "商家还没有回复" : openComment.getSellerRemark());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(this.getContext().getResources().getColor(R.color.colorPrimary));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuffer.toString());
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the colour from spreading to text later inserted at
        // either edge of the prefix.
        spannableStringBuilder.setSpan(colorSpan, 0, wordColorLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        seller_remark.setText(spannableStringBuilder);


        ImageLoader2.getInstance().load(photo, openComment.getPhoto(), true);


        List<String> imageUrls = new ArrayList<>();

        if (!TextUtils.isEmpty(openComment.getImgUrl())) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // A trailing comma adds no entry, because split drops trailing empty strings, but two
            // commas in a row leave an empty URL in the list.
            Collections.addAll(imageUrls, openComment.getImgUrl().split(","));
            RecyclerArrayAdapter adapter = new RecyclerArrayAdapter<String>(getContext(), imageUrls) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new ImageHolder(parent, R.layout.item_horizontal_square_image);
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            // When there are no images the adapter is cleared, so a recycled review does not show
            // another review's pictures.
            recyclerView.setAdapter(null);
        }

    }

}
