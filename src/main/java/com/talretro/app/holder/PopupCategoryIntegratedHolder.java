/*
 * Shows one string option of a category popup and marks the selected one. bind sets the text and
 * reads the owning adapter's selected position: the matching row gets the selected state and a
 * check drawable, and every other row loses both.
 */
package com.talretro.app.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;

public class PopupCategoryIntegratedHolder extends FragmentViewHolder<BaseFragment, String> {

    @BindView(R.id.text)
    TextView textView;

    public PopupCategoryIntegratedHolder(ViewGroup parent, BaseFragment baseFragment) {
        super(parent, R.layout.item_popop_category_integrated, baseFragment);
    }

    @Override
    public void bind(String data) {
        textView.setText(data);
        // The cast requires that this holder lives in a HeaderFooterAdapter, which keeps the
        // selected position.
        HeaderFooterAdapter adapter = (HeaderFooterAdapter) getAdapter();
        int selectedPosition = adapter.getSelectedPosition();
        // Example: selected position 2 ticks only the row at adapter position 2; the else branch
        // clears recycled rows that were ticked before.
        if (selectedPosition == getAdapterPosition()) {
            textView.setSelected(true);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.youhuijuan_img_xuanqu_nor, 0);
        } else {
            textView.setSelected(false);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
