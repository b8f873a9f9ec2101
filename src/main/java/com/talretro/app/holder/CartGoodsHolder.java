/*
 * Shopping cart row for one selected product. It shows the image, name, unit price, spec text,
 * quantity and first promotion, and it shows either a read-only info block or an edit block,
 * depending on the item's modify flag. Each user action goes to a CartGoodsListener with the row's
 * adapter position, except the promotion link, which starts the activity page itself. The quantity
 * can change by typing or by the plus and minus buttons. All three paths share one TextWatcher
 * field, so the listener gets one report per change. The holder updates the item's checked flag
 * but never its quantity, which is only reported.
 */
package com.talretro.app.holder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.activity.GroupActivity;
import com.talretro.app.fragment.ShoppingCartFragment;
import com.talretro.app.fragment.coupon.ActivityGoodsFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenActivity;
import com.work.api.open.model.client.OpenSpecGroup;
import com.work.api.open.model.client.OpenStoreSelect;
import com.work.util.TextStyles;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class CartGoodsHolder extends FragmentViewHolder<ShoppingCartFragment, OpenStoreSelect> {
    @BindView(R.id.select)
    CheckBox select;
    @BindView(R.id.goodsimg)
    SimpleDraweeView goodsimg;
    @BindView(R.id.goodsdesc)
    TextView goodsdesc;
    @BindView(R.id.specgroup)
    TextView specgroup;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.info_layout)
    LinearLayout infoLayout;
    @BindView(R.id.tv_number_plus)
    TextView tvNumberPlus;
    @BindView(R.id.tv_number_show)
    EditText tvNumberShow;
    @BindView(R.id.tv_number_decrease)
    TextView tvNumberDecrease;
    @BindView(R.id.specgroup_edit)
    TextView specgroupEdit;
    @BindView(R.id.goto_specgroup_edit)
    LinearLayout gotoSpecgroupEdit;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.item_del)
    TextView itemDel;

    @BindView(R.id.layout_item)
    LinearLayout layout_item;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.tagdesc)
    TextView tagdesc;
    @BindView(R.id.moregoods)
    TextView moregoods;
    @BindView(R.id.tagLayout)
    RelativeLayout tagLayout;

    /**
     * Receives the row's actions. Every call site checks for null, so a row without a listener
     * ignores input.
     */
    private CartGoodsListener listener;

    /**
     * First promotion of the last bound item that had one, kept for the more-goods click. It is
     * assigned only in bind, so it keeps an earlier value when an item has no acts.
     */
    private OpenActivity activity;

    /**
     * Positions come from getAdapterPosition, which RecyclerView reports as NO_POSITION while the
     * row has no current place in the adapter.
     */
    public interface CartGoodsListener {
        void onItemDelete(int position);

        void onNumberChanged(int position, int num);

        void onSpecGroupEdit(int position, String specGroupId);

        void onCheckedChanged(boolean checked, String specgroup);

        void onItemClick(int position);

        void onCompareClick(int position);
    }

    public void setListener(CartGoodsListener listener) {
        this.listener = listener;
    }

    OpenStoreSelect storeSelect;
    /**
     * The watcher currently attached to the quantity field, kept so that bind and the button
     * handlers detach that exact instance. It is null before the first bind.
     */
    private TextWatcher numberWatcher;

    public CartGoodsHolder(ViewGroup parent, ShoppingCartFragment fragment) {
        super(parent, R.layout.item_cart_goods, fragment);
    }

    @Override
    public void bind(OpenStoreSelect item) {
        storeSelect = item;

        if (item.isModify()) {
            infoLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
        } else {
            infoLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
        }

        // The minus button's enabled state is set only here from the bound count: 1 disables it
        // and 2 enables it. Plus and minus clicks leave it unchanged until the row is bound again.
        if (item.getSelectNum() <= 1) {
            tvNumberDecrease.setEnabled(false);
        } else {
            tvNumberDecrease.setEnabled(true);
        }

        // The watcher of an earlier bind goes first: a row bound again reports no change of its own.
        tvNumberShow.removeTextChangedListener(numberWatcher);
        tvNumberShow.setText(item.getSelectNum() + "");
        // Typing fires this watcher; the plus and minus handlers detach it while they set the text.
        tvNumberShow.addTextChangedListener(numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // an emptied field has no number to report yet
                if (null != listener && !TextUtils.isEmpty(s))
                    listener.onNumberChanged(getAdapterPosition(), Integer.parseInt(s.toString()));
            }
        });

        // setChecked raises no click, so the listener hears nothing about the state restored here.
        if (item.isChecked()) {
            select.setChecked(true);
            item.setChecked(true);
        } else {
            select.setChecked(false);
            item.setChecked(false);
        }

        goodsdesc.setText(item.getProductName());
        price.setText(TextStyles.priceSpan(item.getUnitPrice(), price));
        // Joins each spec as name:value with ';' between entries; for example, Color:Red and
        // Size:M give Color:Red;Size:M. A null or empty list gives an empty string.
        StringBuffer specText = new StringBuffer();
        List<OpenSpecGroup> specGroups = item.getSpecgroupItems();
        if (specGroups != null) {
            int i = 0;
            for (OpenSpecGroup sg : specGroups) {
                if (i != 0) specText.append(";");
                specText.append(sg.getSpecName()).append(":").append(sg.getItemName());
                i++;
            }
        }
        this.specgroup.setText(specText.toString());
        specgroupEdit.setText(specText.toString());

        // With no spec text there is nothing to edit, so the spec edit link is hidden.
        if (TextUtils.isEmpty(specText.toString())) {
            gotoSpecgroupEdit.setVisibility(View.GONE);
        } else {
            gotoSpecgroupEdit.setVisibility(View.VISIBLE);
        }

        ImageLoader2.getInstance().load(goodsimg, item.getProductImgUrl());
        count.setText("x" + item.getSelectNum());

        List<OpenActivity> acts = item.getActs();
        if (acts != null && acts.size() > 0) {
            activity = acts.get(0);
            // Types 1 and 3 share one label and 2 and 4 share another. Any other type leaves
            // whatever tag text the recycled row showed before.
            switch (activity.getAcType()) {
                case 1:
                case 3:
                    tag.setText("打折");
                    break;
                case 2:
                case 4:
                    tag.setText("满减");
                    break;
            }
            // Copies the item's rule text into the activity, so the text goes with it when the
            // more-goods click passes the activity on.
            activity.setActivityRuleDes(item.getActivityRuleDes());
            tagdesc.setText(item.getActivityRuleDes());
            tagLayout.setVisibility(View.VISIBLE);
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.select, R.id.goto_specgroup_edit, R.id.compare, R.id.item_del, R.id.layout_item,
            R.id.tv_number_plus, R.id.tv_number_decrease, R.id.moregoods
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select:
                // A click on a CheckBox has already toggled it, so isChecked is the new state. The
                // item is updated before the listener hears of the change, and the listener
                // receives the item's id.
                boolean checked = select.isChecked();
                storeSelect.setChecked(checked);
                if (null != listener) listener.onCheckedChanged(checked, storeSelect.getId());
                break;
            // An empty field counts as 0, so it becomes 1, and 3 becomes 4. The watcher is
            // detached around setText, so the listener gets this change once, from the direct call
            // below, and not a second time from afterTextChanged.
            case R.id.tv_number_plus:
                String plusText = tvNumberShow.getText().toString();
                int inputPusNumber = TextUtils.isEmpty(plusText) ? 0 : Integer.parseInt(plusText);
                inputPusNumber += 1;
                tvNumberShow.removeTextChangedListener(numberWatcher);
                tvNumberShow.setText(inputPusNumber + "");
                tvNumberShow.addTextChangedListener(numberWatcher);
                if (null != listener) {
                    listener.onNumberChanged(getAdapterPosition(), inputPusNumber);
                }
                break;
            case R.id.compare:
                if (null != listener) listener.onCompareClick(getAdapterPosition());
                break;
            case R.id.moregoods:
                Intent intent = new Intent(getContext(), GroupActivity.class);
                Bundle bundle = new Bundle();
                // GroupActivity gets the fragment class to show under "direction" and the
                // promotion as a Parcelable inside the nested bundle under "bundle".
                bundle.putParcelable("activity", activity);
                intent.putExtra("direction", ActivityGoodsFragment.class);
                intent.putExtra("bundle", bundle);
                getContext().startActivity(intent);
                break;
            case R.id.tv_number_decrease:
                String decreaseText = tvNumberShow.getText().toString();
                int inputDecreaseNumber = TextUtils.isEmpty(decreaseText) ? 0 : Integer.parseInt(decreaseText);
                inputDecreaseNumber -= 1;
                // The count never goes below 0: 1 becomes 0, and an empty field also ends at 0.
                // The same detach, set and report steps as for plus follow.
                if (inputDecreaseNumber < 0) inputDecreaseNumber = 0;
                tvNumberShow.removeTextChangedListener(numberWatcher);
                tvNumberShow.setText(inputDecreaseNumber + "");
                tvNumberShow.addTextChangedListener(numberWatcher);
                if (null != listener)
                    listener.onNumberChanged(getAdapterPosition(), inputDecreaseNumber);
                break;
            case R.id.goto_specgroup_edit:
                if (null != listener)
                    listener.onSpecGroupEdit(getAdapterPosition(), storeSelect.getSpecgroupId());
                break;
            case R.id.item_del:
                if (null != listener) listener.onItemDelete(getAdapterPosition());
                break;
            case R.id.layout_item:
                if (null != listener) listener.onItemClick(getAdapterPosition());
                break;
        }
    }


}
