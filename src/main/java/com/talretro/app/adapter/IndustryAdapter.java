/*
 * Shows each industry as a name with an icon; a "more" entry uses a bundled icon in place of a
 * network image.
 */
package com.talretro.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenIndustry;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class IndustryAdapter extends BaseQuickAdapter<OpenIndustry, BaseViewHolder> {

    /**
     * The caller supplies the layout, which must contain the name and image views that convert
     * looks up.
     */
    public IndustryAdapter(int layoutResId, List<OpenIndustry> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenIndustry item) {
        TextView tvName = helper.getView(R.id.name);
        SimpleDraweeView sdvIcon = helper.getView(R.id.image);
        tvName.setText(item.getIndustryName());
        // An industry whose id is "more" gets the bundled more icon, and every other industry
        // loads its image URL, so a recycled cell always gets its icon replaced.
        if (!"more".equals(item.getIndustryId()))
            ImageLoader2.getInstance().load(sdvIcon, item.getImageUrl(), true);
        else {
            ImageLoader2.getInstance().loadResource(sdvIcon, R.mipmap.more, 1);
        }
    }
}
