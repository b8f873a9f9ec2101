/*
 * Lists search-type options in a popup. Each row shows a left icon taken from the option's index
 * and the option's title, with a divider below every row except the last.
 */
package com.talretro.app.adapter;

import android.view.View;

import com.adapter.library.recycler.base.BaseRecyclerAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.popup.OptionItem;
import com.talretro.app.widget.DrawableTextView;

import java.util.List;

public class SearchTypeAdapter extends BaseRecyclerAdapter<OptionItem, BaseViewHolder> {
    /**
     * Zero means no override: convert keeps the layout's text colour until setTextColorRes
     * supplies a colour resource id.
     */
    private int textColorRes = 0;

    public SearchTypeAdapter(List<OptionItem> data) {
        super(R.layout.item_popup_search_type_selection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionItem item) {
        DrawableTextView mainView = (DrawableTextView) helper.getView(R.id.text);
        if (textColorRes != 0) {
            mainView.setTextColor(mContext.getResources().getColor(textColorRes));
        }
        mainView.setLeftImage(item.getIndex());
        mainView.setText(item.getTitle());
        // With four items, positions 0 to 2 show the divider and position 3 hides it.
        helper.getView(R.id.line).setVisibility(helper.getLayoutPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    public void setTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
    }
}
