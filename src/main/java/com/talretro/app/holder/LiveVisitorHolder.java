/*
 * Renders one online visitor (an OpenOnLine) as a row: the constructor inflates item_live_visitor,
 * and bind shows the visitor's head image and nickname.
 */
package com.talretro.app.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.live.OpenOnLine;
import com.pelrono.ui.ImageLoader2;

public class LiveVisitorHolder extends FragmentViewHolder<BaseFragment, OpenOnLine> {



    @BindView(R.id.icon)
    SimpleDraweeView icon;
    @BindView(R.id.name)
    TextView name;

    public LiveVisitorHolder(ViewGroup parent, BaseFragment baseFragment) {
        super(parent, R.layout.item_live_visitor, baseFragment);
    }

    @Override
    public void bind(OpenOnLine openOnLine) {
        // The avatar uses the same trailing true flag as the other live rows.
        ImageLoader2.getInstance().load(icon, openOnLine.getHeadImageUrl(), true);
        name.setText(openOnLine.getNickName());
    }
}
