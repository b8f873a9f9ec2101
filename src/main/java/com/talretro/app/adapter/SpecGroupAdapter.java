/*
 * Renders each spec group as a flow of toggleable tag views and tracks one chosen item per group
 * in selectedItems, keyed by spec name. The map is shared with the dialog through
 * getSelectedItems. Every tap updates the item and group flags, tells the dialog to refresh, then
 * rebinds all rows. Rebinding is what clears a previously chosen sibling, so the single choice per
 * group depends on notifyDataSetChanged following each tap.
 */
package com.talretro.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.dialog.SpecGroupDialog;
import com.talretro.app.dialog.SpecGroupDialog.SpecGroup;
import com.talretro.app.dialog.SpecGroupDialog.SpecGroupItem;
import com.talretro.app.widget.FlowLayout;
import com.work.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecGroupAdapter extends BaseQuickAdapter<SpecGroupDialog.SpecGroup, BaseViewHolder> {


    private final SpecGroupDialog dialog;

    public SpecGroupAdapter(List<SpecGroupDialog.SpecGroup> data, SpecGroupDialog dialog) {
        super(R.layout.item_spec_group, data);
        this.dialog = dialog;
    }

    /**
     * Maps spec name to chosen item. Deselecting stores null under the name, so a key can be
     * present with no item.
     */
    private Map<String,SpecGroupDialog.SpecGroupItem> selectedItems=new HashMap<>();


    public Map<String,SpecGroupDialog.SpecGroupItem > getSelectedItems() {
        return selectedItems;
    }

    @Override
    protected void convert(BaseViewHolder holder, final SpecGroup specGroup) {

            final String specName=specGroup.getSpecName();
            SpecGroupItem item=selectedItems.get(specName);
        holder.setText(R.id.sepcGroupName,specName);
            FlowLayout layout=(FlowLayout)holder.getView(R.id.flowLayout);

            // Tags are rebuilt on every bind, so old views from a recycled row must be removed
            // first.
            layout.removeAllViews();
            layout.setHorizontalSpacing(DensityUtil.dipToPx(mContext, 15.0F));
            ArrayList<SpecGroupItem> specGroupItems = specGroup.getItems();
        if (specGroupItems != null) {

            int i = 0;
            for (final SpecGroupItem specGroupItem : specGroupItems) {
                final TextView tagView = new TextView(mContext);
                tagView.setText(specGroupItem.getName());
                tagView.setTextSize(13);
                tagView.setTextColor(mContext.getResources().getColorStateList(R.drawable.selector_txt_black_red));
                tagView.setBackgroundResource(R.drawable.selector_rect_select_boder);
                tagView.setPadding(DensityUtil.dipToPx(mContext, 10.0F), DensityUtil.dipToPx(mContext, 5.0F), DensityUtil.dipToPx(mContext, 10.0F), DensityUtil.dipToPx(mContext, 5.0F));
                if (item!=null) {

                    // Keeps one choice per group. For example, with Red recorded for a color group
                    // and Blue then tapped, the map holds Blue, so on rebind Red's flag is
                    // cleared. The comparison relies on SpecGroupItem.equals.
                    if (!item.equals(specGroupItem)) {
                        specGroupItem.setSelected(false);

                    }
                }
                tagView.setSelected(specGroupItem.isSelected());
                if (specGroupItem.isSelected())
                {
                    // Records any item still flagged selected, including items flagged before this
                    // adapter first saw them.
                    selectedItems.put(specName,specGroupItem);
                }

                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        specGroupItem.setSelected(!specGroupItem.isSelected());
                        tagView.setSelected(specGroupItem.isSelected());

                        if (specGroupItem.isSelected()) {
                            selectedItems.put(specName,specGroupItem);
                            specGroup.setSelected(true);
                        } else {
                            selectedItems.put(specName,null);
                            specGroup.setSelected(false);

                        }

                        dialog.refreshSelection();

                        notifyDataSetChanged();

                    }
                });

                // Each tag carries its index within the group as its view tag.
                tagView.setTag(i++);

                layout.addView(tagView);
            }
        }

    }
}
