/*
 * Renders one store group in the shopping cart: a store checkbox, an edit toggle, a coupon link
 * and a nested list of the store's cart lines. The constructor builds a child adapter whose
 * CartGoodsHolder rows forward deletes, quantity changes, spec edits and check changes to the
 * fragment's presenter, tagged with this store's adapter position and the child index. bind keeps
 * the OpenStore in store, refreshes the coupon dialog and reloads the child list, and onClick
 * later reads that same store and dialog, so bind must run before any click. Edit mode is kept
 * both on the store and on each of its selects.
 */
package com.talretro.app.holder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.dialog.CouponDialog;
import com.talretro.app.fragment.ShoppingCartFragment;
import com.talretro.app.fragment.business.PriceComparisonFragment;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.presenter.ShoppingCartPresenter;
import com.work.api.open.model.client.OpenCoupon;
import com.work.api.open.model.client.OpenSpecGroup;
import com.work.api.open.model.client.OpenStore;
import com.work.api.open.model.client.OpenStoreSelect;

import java.util.ArrayList;
import java.util.List;

public class CartStoreHolder extends FragmentViewHolder<ShoppingCartFragment, OpenStore> {
    @BindView(R.id.check_store)
    CheckBox checkStore;
    /**
     * Child adapter for the store's cart lines; created once per holder and refilled on every
     * bind.
     */
    HeaderFooterAdapter adapter;
    @BindView(R.id.goods_list)
    RecyclerView goodsList;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.getcoupon)
    TextView getcoupon;
    /**
     * Created on the first bind and reused afterwards, so a getcoupon click relies on bind having
     * run.
     */
    CouponDialog couponDialog;

    public CartStoreHolder(View itemView, ShoppingCartFragment fragment) {
        super(itemView, fragment);
        // Each child holder gets its own listener; positions sent to the presenter are the outer
        // store position from getAdapterPosition plus the child index within this store.
        adapter = new HeaderFooterAdapter<OpenStoreSelect>(getFragment()) {
            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, final int viewType) {
                CartGoodsHolder holder = new CartGoodsHolder(parent, CartStoreHolder.this.getFragment());
                holder.setListener(new CartGoodsHolder.CartGoodsListener() {
                    @Override
                    public void onItemDelete(final int childPosition) {
                        fragment.presenter.removeCart(getAdapterPosition(), childPosition);
                    }

                    @Override
                    public void onNumberChanged(int childPositon, int number) {
                        // Looks up the line through the outer adapter's data at the current store
                        // position rather than through the store field, then sends the new
                        // quantity with the line's id and spec group.
                        OpenStoreSelect model = ((OpenStore) ((HeaderFooterAdapter) CartStoreHolder.this.getAdapter()).getData().get(getAdapterPosition())).getSelects().get(childPositon);
                        fragment.presenter.modifyCart(model.getId(), number, model.getSpecgroupId(), false, getAdapterPosition(), childPositon);
                    }

                    @Override
                    public void onSpecGroupEdit(int childPositon, String specgroupId) {
                        OpenStoreSelect model = ((OpenStore) ((HeaderFooterAdapter) CartStoreHolder.this.getAdapter()).getData().get(getAdapterPosition())).getSelects().get(childPositon);
                        // Passes the line's product id, line id, the chosen spec group and its
                        // current selected count along with both positions.
                        fragment.presenter.getProductDetail(model.getProductId(), model.getId(), specgroupId, model.getSelectNum(), getAdapterPosition(), childPositon);
                    }

                    @Override
                    public void onCheckedChanged(boolean checked, String specGroupSelectID) {
                        // Identifies the line by its spec-group selection id rather than by
                        // position.
                        fragment.presenter.checkCart(checked, specGroupSelectID);
                    }

                    @Override
                    public void onItemClick(int childPositon) {
                        // Reads from the store field, so it reflects the store passed to the last
                        // bind.
                        OpenStoreSelect select = store.getSelects().get(childPositon);
                        AppHelper.openProductOrStore(CartStoreHolder.this.getContext(), select.getProductId(), select.getStoreId(), "");
                    }

                    @Override
                    public void onCompareClick(int childPositon) {
                        OpenStoreSelect select = store.getSelects().get(childPositon);
                        // Joins spec groups as name:item pairs separated by semicolons, e.g.
                        // Color/Red and Size/L give "Color:Red;Size:L"; with no spec list the
                        // string stays empty.
                        StringBuffer buffer = new StringBuffer();
                        List<OpenSpecGroup> items = select.getSpecgroupItems();
                        if (null != items) {
                            int index = 0;
                            for (OpenSpecGroup item : items) {
                                // The separator goes before every pair except the first, so there
                                // is no leading or trailing semicolon.
                                if (index != 0) {
                                    buffer.append(";");
                                }
                                buffer.append(item.getSpecName()).append(":").append(item.getItemName());
                                index++;
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("barCode", select.getBarcode());
                        bundle.putString("productImg", select.getProductImgUrl());
                        bundle.putString("productName", select.getProductName());
                        bundle.putString("productSpec", buffer.toString());
                        fragment.openPage(PriceComparisonFragment.class, bundle);
                    }
                });
                return holder;
            }
        };
    }


    /**
     * Last bound store; null until bind runs, and read by the child listeners and by onClick.
     */
    OpenStore store;

    @Override
    public void bind(OpenStore data) {
        this.store = data;

        // One dialog per holder is kept across rebinds; only its coupon list is swapped for the
        // new store's.
        if (null == couponDialog) {
            couponDialog = new CouponDialog(fragment, data.getUnReceiveStoreProms());
            couponDialog.setWindowScale(0.65f);
        } else {
            couponDialog.setCoupons(data.getUnReceiveStoreProms());
        }

        // Clears the previous store's lines before adding this store's, since the holder may be
        // recycled for another store.
        adapter.clearData();
        // Provisional visibility; the coupon checks below settle the final state.
        getcoupon.setVisibility(View.VISIBLE);
        //是否选中
        checkStore.setChecked(data.isChecked());
        checkStore.setText(data.getStoreName());
        goodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsList.setAdapter(adapter);

        ArrayList<OpenStoreSelect> selects = data.getSelects();

        adapter.addData(selects);

        // The label follows the store's modify flag so a rebound row shows its own edit state.
        if (data.isModify()) {
            edit.setText("完成");
        } else {
            edit.setText("编辑");
        }

        List<OpenCoupon> unReceiveStoreProms = data.getUnReceiveStoreProms();
        // The coupon link shows only when there is at least one unreceived coupon; a null or empty
        // list hides it while keeping its space.
        if (null != unReceiveStoreProms && unReceiveStoreProms.size() > 0) {
            getcoupon.setVisibility(View.VISIBLE);
        } else {
            getcoupon.setVisibility(View.INVISIBLE);
        }

        // Fragment-wide edit mode overrides the per-store result and always hides the link.
        if (fragment.editMode) {
            getcoupon.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.check_store, R.id.edit, R.id.getcoupon})
    public void onClick(View v) {
        switch (v.getId()) {

            //点击店铺全选
            case R.id.check_store:
                // Passes the checkbox itself along with the store position.
                fragment.presenter.performCheckStore(checkStore, getAdapterPosition());
                break;
            //点击获取优惠券
            case R.id.getcoupon:
                couponDialog.show();
                break;
            case R.id.edit:
                // Toggles the store between normal and edit state; modify carries the new state to
                // every line below.
                boolean modify = false;
                if (store.isModify()) {
                    edit.setText("编辑");
                    store.setModify(false);
                    List<OpenCoupon> unReceiveStoreProms = store.getUnReceiveStoreProms();
                    // Leaving edit mode restores the link only when coupons exist; otherwise its
                    // visibility is left as it was.
                    if (null != unReceiveStoreProms && unReceiveStoreProms.size() > 0) {
                        getcoupon.setVisibility(View.VISIBLE);
                    }
                } else {
                    edit.setText("完成");
                    store.setModify(true);
                    getcoupon.setVisibility(View.INVISIBLE);
                    modify = true;
                }

                // Copies the store's new flag onto each of its lines.
                for (OpenStoreSelect select : store.getSelects()) {
                    select.setModify(modify);
                }
                // Rebinds all child rows so they pick up the new modify flag.
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
