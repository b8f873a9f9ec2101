/*
 * Lists the stores of an order being filled in, one row per store. Each row has a horizontal strip
 * of that store's selected goods, a total item count, the chosen coupon and a membership-card
 * entry. Coupons are kept in storeCouponMap keyed by store id, and the coupon screen is launched
 * with that map wrapped in a SerializableMap. Whoever changes the map must rebind the rows for the
 * coupon label to refresh. vipCardPosition records which row opened the card scanner, so the
 * caller can read it through getVipCardPosition once scanning is done.
 */
package com.talretro.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.activity.GroupActivity;
import com.talretro.app.fragment.coupon.SerializableMap;
import com.talretro.app.fragment.order.OrderCouponFragment;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.zxing.QrCodeActivity;
import com.work.api.open.model.client.OpenCoupon;
import com.work.api.open.model.client.OpenStore;
import com.work.api.open.model.client.OpenStoreSelect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 填写订单商家信息
 */
public class FillOrderStoreAdapter extends BaseQuickAdapter<OpenStore, BaseViewHolder> {

    /**
     * Stays -1 until a card entry is clicked. It is a data index, with header rows already
     * subtracted.
     */
    private int vipCardPosition = -1;//受影响的adapter中的结算商家信息的位置
    /**
     * Keyed by store id; a store with no entry shows a blank coupon label.
     */
    private Map<String, OpenCoupon> storeCouponMap = new HashMap<>();//保存商家已使用的优惠券的map

    public FillOrderStoreAdapter(List<OpenStore> data) {
        super(R.layout.item_fillorder_store, data);
    }

    /**
     * Returns the live map, not a copy, so changes made through it appear on the next bind.
     */
    public Map<String, OpenCoupon> getStoreCouponMap() {
        return storeCouponMap;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final OpenStore store) {
        final TextView storeName = holder.getView(R.id.storeName);
        storeName.setText(store.getStoreName());
        storeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.openStore(mContext, store.getStoreId(), "");
            }
        });
        // The nested list gets a new horizontal layout manager and a new adapter on every bind.
        RecyclerView recyclerView = holder.getView(R.id.goodsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        final ArrayList<OpenStoreSelect> selects = store.getSelects();
        GoodsImageAdapter imageAdapter = new GoodsImageAdapter(selects);
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<OpenStoreSelect> list = adapter.getData();
                AppHelper.openProductOrStore(mContext, list.get(position).getProductId(), "", "");
            }
        });
        recyclerView.setAdapter(imageAdapter);
        TextView goodsCount = holder.getView(R.id.goodsCount);
        int count = 0;
        // Sums the selected quantities; quantities of 2 and 3 give "共5件", and an empty list gives
        // 0.
        for (OpenStoreSelect select : selects) {
            count += select.getSelectNum();
        }
        goodsCount.setText("共" + count + "件");
        TextView useCoupon = holder.getView(R.id.useCoupon);
        OpenCoupon openCoupon = storeCouponMap.get(store.getStoreId());
        // The label is cleared when there is no coupon, so a recycled row cannot keep another
        // store's text. A limit of 100 with a face value of 10 shows "满100减10".
        if (openCoupon == null) {
            useCoupon.setText("");
        } else {
            useCoupon.setText("满" + openCoupon.getUseLimit() + "减" + openCoupon.getFaceValue());
        }
        useCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon screen gets this store's goods, the current coupon map and the store
                // id. It opens as OrderCouponFragment inside GroupActivity.
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("productList", selects);
                SerializableMap serializableMap = new SerializableMap();
                serializableMap.setMap(storeCouponMap);
                bundle.putSerializable("storeUsedCouponMap", serializableMap);
                bundle.putString("storeId", store.getStoreId());
                Intent intent = new Intent(mContext, GroupActivity.class);
                intent.putExtra("direction", OrderCouponFragment.class);
                intent.putExtra("bundle", bundle);
                mContext.startActivity(intent);
            }
        });
        final TextView tvVipCard = holder.getView(R.id.tvVipCard);//会员卡
        tvVipCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored as the adapter position minus getHeaderLayoutCount() before the scanner
                // opens, and read back through getVipCardPosition.
                vipCardPosition = holder.getAdapterPosition() - getHeaderLayoutCount();
                openVipCard();
            }
        });
        // Shows "used" whenever the store carries a card number, and blank otherwise.
        if (!TextUtils.isEmpty(store.getVipCarNum())) {
            tvVipCard.setText("已使用");
        } else {
            tvVipCard.setText("");
        }
    }

    /**
     * 扫描会员卡二维码
     */
    private void openVipCard() {
        // Opens the scanner in card mode; the scan result does not come back to this adapter.
        Intent intent = new Intent();
        intent.setClass(mContext, QrCodeActivity.class);
        intent.putExtra("type", "vipcard");
        mContext.startActivity(intent);
    }

    /**
     * Returns -1 if no card entry has been clicked. Otherwise it returns the row of the most
     * recent click.
     */
    public int getVipCardPosition() {
        return vipCardPosition;
    }
}
