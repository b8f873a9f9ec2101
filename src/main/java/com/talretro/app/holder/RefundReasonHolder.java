/*
 * Shows one refund reason in a single-choice list. The item is a String array: element 1 is shown
 * as text, and the adapter's selected position decides whether the row shows the selected state
 * and the tick drawable.
 */
package com.talretro.app.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;

public class RefundReasonHolder extends FragmentViewHolder<BaseFragment, String[]> {

    @BindView(R.id.reason)
    TextView reason;

    public RefundReasonHolder(ViewGroup parent, BaseFragment baseFragment) {
        super(parent, R.layout.item_refund_reason, baseFragment);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(String[] data) {
        // The holder must sit in a HeaderFooterAdapter, which keeps the chosen position.
        HeaderFooterAdapter adapter = ((HeaderFooterAdapter) getAdapter());
        int selectedPosition = adapter.getSelectedPosition();
        if (selectedPosition == getAdapterPosition()) {
            reason.setSelected(true);
            reason.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.gougou, 0);
        } else {
            reason.setSelected(false);
            reason.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Every array needs at least two entries, because index 1 is read; index 0 is not used
        // here.
        reason.setText(data[1]);
    }
}
