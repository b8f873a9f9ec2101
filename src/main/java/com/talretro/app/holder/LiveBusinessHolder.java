/*
 * Renders one signed store (an OpenSign) as a row in the business-choice fragment. The constructor
 * inflates item_live_business under the parent, and bind fills the store name, a contract-period
 * line and the logo from that record.
 */
package com.talretro.app.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.LiveChoiceBusinessFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.live.OpenSign;
import com.pelrono.ui.ImageLoader2;

public class LiveBusinessHolder extends FragmentViewHolder<LiveChoiceBusinessFragment, OpenSign> {



    @BindView(R.id.icon)
    SimpleDraweeView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.desc)
    TextView desc;


    public LiveBusinessHolder(ViewGroup parent, LiveChoiceBusinessFragment baseFragment) {
        super(parent, R.layout.item_live_business, baseFragment);
    }

    @Override
    public void bind(OpenSign openSign) {
        name.setText(openSign.getStoreName());
        // The period is the fixed prefix, then start and end time joined by " - "; string
        // concatenation turns a null time into the text "null".
        desc.setText("签约时间: " + openSign.getStartTime() + " - " + openSign.getEndTime());
        ImageLoader2.getInstance().load(icon, openSign.getLogoUrl(), true);
    }
}
