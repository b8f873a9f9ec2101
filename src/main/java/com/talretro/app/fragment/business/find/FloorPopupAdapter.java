/*
 * Binds the floor rows for the floor popup, coloring the selected row red and the rest in the
 * title color, and reports a tapped row's name and id through OnSelectListener.
 */
package com.talretro.app.fragment.business.find;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.work.api.open.model.client.OpenFloor;

import java.util.List;

public class FloorPopupAdapter extends BaseQuickAdapter<OpenFloor, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int selectedPosition = 0;
    private OnSelectListener listener;

    public FloorPopupAdapter(List<OpenFloor> datas) {
        super(R.layout.item_popup_floor, datas);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OpenFloor item) {
        TextView floorView = (TextView) helper.getView(R.id.floor);
        // The name view is blanked on every bind, so a reused row shows no leftover text there.
        helper.setText(R.id.name, "");
        floorView.setText(item.getMapName());
        if (selectedPosition == helper.getAdapterPosition()) {
            floorView.setTextColor(mContext.getResources().getColor(R.color.holo_red_light));
        } else {
            floorView.setTextColor(mContext.getResources().getColor(R.color.text_title));
        }
        floorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time and only stores it; rows recolor on the next
                // bind, such as the refresh in the popup's show().
                selectedPosition = helper.getAdapterPosition();
                listener.onSelect(item.getMapName(), item.getMapId());
            }
        });
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
