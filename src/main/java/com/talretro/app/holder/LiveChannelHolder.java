/*
 * Renders one live channel category (an OpenCateType) as a list row for LiveChannelListFragment.
 * The constructor inflates item_live_channel, and bind puts the category name, its remark and its
 * image into the three bound views.
 */
package com.talretro.app.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.LiveChannelListFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.live.OpenCateType;
import com.pelrono.ui.ImageLoader2;

public class LiveChannelHolder extends FragmentViewHolder<LiveChannelListFragment, OpenCateType> {



    @BindView(R.id.icon)
    SimpleDraweeView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.desc)
    TextView desc;


    public LiveChannelHolder(ViewGroup parent, LiveChannelListFragment baseFragment) {
        super(parent, R.layout.item_live_channel, baseFragment);
    }

    @Override
    public void bind(OpenCateType openCateType) {
        name.setText(openCateType.getAnchorCateName());
        desc.setText(openCateType.getCateRemark());
        // The icon is loaded with the same trailing true flag that the other live rows pass to
        // ImageLoader2.
        ImageLoader2.getInstance().load(icon, openCateType.getCateImage(), true);
    }
}
