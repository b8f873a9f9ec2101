/*
 * Adds a kilometre distance label to the live grid cell binding, and a flag switches that label's
 * visibility.
 */
package com.talretro.app.fragment.home;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.adapter.LiveGridAdapter;
import com.work.api.open.model.client.live.OpenLive;

import java.util.List;

public class DistanceLiveAdapter extends LiveGridAdapter {

    private boolean showDistance;
    public DistanceLiveAdapter( List<OpenLive> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenLive item) {
        super.convert(helper, item);
        TextView distance = helper.getView(R.id.distance);
        distance.setText(item.getDistance() + "km");
        // INVISIBLE keeps the label's space, unlike GONE, so cells keep the same layout whether or
        // not distances are shown.
        if (showDistance) {
            distance.setVisibility(View.VISIBLE);
        }else {
            distance.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only cells bound after this call change; visible cells keep their state until the adapter
     * rebinds them.
     */
    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }
}
