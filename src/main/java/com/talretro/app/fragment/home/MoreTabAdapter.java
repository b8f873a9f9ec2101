/*
 * Binds text tabs and highlights one position: that tab gets a red arc background and the primary
 * colour, and the rest get gray backgrounds with black text.
 */
package com.talretro.app.fragment.home;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;

import java.util.List;

public class MoreTabAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    /**
     * Starts at 0, so the first tab is highlighted until a caller picks another.
     */
    private int selectedPosition = 0;
    public MoreTabAdapter( List<String> data) {
        super(R.layout.item_more_popu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.text);
        textView.setText(item);

        // The highlight follows the adapter position, not the tab text, so it stays on the same
        // slot if the data changes.
        if (selectedPosition == helper.getAdapterPosition()){
            textView.setBackgroundResource(R.drawable.bg_transparent_red_arc);
            textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else {
            textView.setBackgroundResource(R.drawable.bg_transparent_gray_arc);
            textView.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
    }
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row, because both the previously highlighted row and the new one must be
        // redrawn.
        this.notifyDataSetChanged();
    }
}
