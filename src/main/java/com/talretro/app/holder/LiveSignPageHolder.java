/*
 * Shows one signed store (an OpenSign) on the sign page. The constructor inflates
 * adapter_live_sign for the LiveSignPageFragment, and bind loads the store logo into icon and
 * writes the store name.
 */
package com.talretro.app.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.LiveSignPageFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.live.OpenSign;
import com.pelrono.ui.ImageLoader2;

public class LiveSignPageHolder extends FragmentViewHolder<LiveSignPageFragment, OpenSign> {


    @BindView(R.id.icon)
    SimpleDraweeView icon;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.mobile)
    TextView mobile;

    public LiveSignPageHolder(ViewGroup parent, int type, LiveSignPageFragment baseFragment) {
        super(parent, R.layout.adapter_live_sign, baseFragment);
    }

    @Override
    public void bind(OpenSign openSign) {
        // Uses the same trailing true flag as the other live rows when it loads the logo.
        ImageLoader2.getInstance().load(icon, openSign.getLogoUrl(), true);
        storeName.setText(openSign.getStoreName());
    }
}
