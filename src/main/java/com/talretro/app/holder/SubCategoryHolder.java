/*
 * Binds one child industry to a grid cell showing its icon and name. On tap it opens
 * CategoryProductFragment through the hosting fragment, passing the name and id in a Bundle under
 * the keys IndustryName and IndustryId.
 */
package com.talretro.app.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.fragment.CategoryFragment;
import com.talretro.app.fragment.CategoryProductFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenChildIndustry;
import com.pelrono.ui.ImageLoader2;

public class SubCategoryHolder extends FragmentViewHolder<CategoryFragment, OpenChildIndustry> {
    public SubCategoryHolder(ViewGroup parent, CategoryFragment fragment) {
        super(parent, R.layout.item_categro_right_item, fragment);
    }

    @Override
    public void bind(final OpenChildIndustry openChildIndustry) {
        TextView nameView = (TextView) itemView.findViewById(R.id.sub_category_name);
        SimpleDraweeView iconView = (SimpleDraweeView) itemView.findViewById(R.id.sub_category_icon);
        // A null image URL is turned into an empty string, so the loader always receives a
        // non-null string.
        String url = TextUtils.isEmpty(openChildIndustry.getImageUrl()) ? "" : openChildIndustry.getImageUrl();
        ImageLoader2.getInstance().load(iconView, url, false);
        nameView.setText(openChildIndustry.getIndustryName());
        // The listener captures the child industry from this bind, so rebinding a recycled cell
        // updates both the label and the tap target.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("IndustryName", openChildIndustry.getIndustryName());
                bundle.putString("IndustryId", openChildIndustry.getIndustryId());
                fragment.openPage(CategoryProductFragment.class, bundle);
            }
        });
    }
}
