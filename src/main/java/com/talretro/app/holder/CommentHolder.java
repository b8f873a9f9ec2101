/*
 * Binds one product comment, showing the reviewer name, date, buyer text, an optional seller
 * reply, the avatar, and a horizontal strip of attached images. The images come from a single
 * comma-separated string that is split into URLs, and ImageHolder shows each one. Tapping an image
 * starts ProductBigPicActivity with the whole URL list and the tapped index, so the viewer can
 * open at that picture.
 */
package com.talretro.app.holder;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.activity.ProductBigPicActivity;
import com.talretro.app.fragment.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.work.api.open.model.client.OpenComment;
import com.pelrono.ui.ImageLoader2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentHolder extends FragmentViewHolder<BaseFragment, OpenComment> {
    public CommentHolder(ViewGroup parent, BaseFragment fragment) {
        super(parent, R.layout.item_product_comment, fragment);
    }

    @Override
    public void bind(OpenComment openComment) {
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        TextView name_text = (TextView) itemView.findViewById(R.id.name);
        TextView time_text = (TextView) itemView.findViewById(R.id.time_text);
        TextView content_text = (TextView) itemView.findViewById(R.id.content_text);
        TextView seller_remark = (TextView) itemView.findViewById(R.id.seller_remark);
        SimpleDraweeView photo = (SimpleDraweeView) itemView.findViewById(R.id.photo);

        int aflag = openComment.getAflag();
        // An aflag of 1 replaces the nickname with a fixed anonymous label; any other value shows
        // the nickname.
        if (aflag == 1) {
            name_text.setText("匿名用户");
        } else {
            name_text.setText(openComment.getNickName());
        }
        // The creation time is appended straight after a fixed date label, and no separator is
        // added between them.
        time_text.setText("评价日期" + openComment.getCreateTime());
        content_text.setText(openComment.getBuyRemark());
        // Visibility is set in both branches because a recycled row still carries the visibility
        // from its last bind; a null or empty remark hides the reply view.
        if (TextUtils.isEmpty(openComment.getSellerRemark())) {
            seller_remark.setVisibility(View.GONE);
        } else {
            seller_remark.setVisibility(View.VISIBLE);
            seller_remark.setText(openComment.getSellerRemark());
        }

        ImageLoader2.getInstance().load(photo, openComment.getPhoto(), true);


        final List<String> imageUrls = new ArrayList<>();

        if (!TextUtils.isEmpty(openComment.getImgUrl())) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // Splitting "a.jpg,b.jpg" gives two URLs. String.split drops trailing empty pieces, so
            // "a.jpg,b.jpg," also gives two, but "a.jpg,,b.jpg" leaves an empty entry in the
            // middle.
            Collections.addAll(imageUrls, openComment.getImgUrl().split(","));
            final RecyclerArrayAdapter<String> adapter = new RecyclerArrayAdapter<String>(getContext(), imageUrls) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new ImageHolder(parent, R.layout.item_horizontal_square_image);
                }
            };
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The adapter's current data is copied into a new ArrayList, the type that
                    // putStringArrayListExtra takes. currentItem carries the tapped position, for
                    // example 1 for the second image.
                    Intent intent = new Intent(fragment.activity, ProductBigPicActivity.class);
                    ArrayList<String> objects = new ArrayList<>();
                    for (String u : adapter.getAllData()) {
                        objects.add(u);
                    }
                    intent.putStringArrayListExtra("image", objects);
                    intent.putExtra("currentItem", position);
                    fragment.activity.startActivity(intent);
                }
            });
        } else {
            // When there are no images the adapter is cleared, so a recycled row does not keep
            // showing the previous comment's pictures.
            recyclerView.setAdapter(null);
        }
    }
}
