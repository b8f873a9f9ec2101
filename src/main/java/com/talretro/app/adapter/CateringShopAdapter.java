/*
 * Lists catering stores with name, phone and logo, and offers three ways to act on each store.
 * Tapping the row or the meal button opens CateringStoreFragment for that store. The seat button
 * opens FillCateringOrderFragment. Each launch starts GroupActivity with the fragment class under
 * "direction" and its arguments under "bundle".
 */
package com.talretro.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.activity.GroupActivity;
import com.talretro.app.fragment.catering.CateringStoreFragment;
import com.talretro.app.fragment.catering.FillCateringOrderFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenStore;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class CateringShopAdapter extends BaseQuickAdapter<OpenStore, BaseViewHolder> {

    public CateringShopAdapter(List<OpenStore> data) {
        super(R.layout.item_catering_shop_list, data);
        // The row click is wired once in the constructor, while the two button listeners are
        // rebound in convert for each row.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GroupActivity.class);
                Bundle bundle = new Bundle();
                // Looks up the store through getData() at the clicked position when the click happens,
                // not from the item captured at bind time.
                bundle.putString("storeId", getData().get(position).getStoreId());
                intent.putExtra("direction", CateringStoreFragment.class);
                intent.putExtra("bundle", bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, final OpenStore item) {
        helper.setText(R.id.storeName, item.getStoreName());
        helper.setText(R.id.telephone, item.getContactPhone());
        SimpleDraweeView logo = helper.getView(R.id.logo);
        ImageLoader2.getInstance().load(logo, item.getLogoUrl());
        // The meal button leads to the same store page as the row click, but it takes the store id
        // from the item captured when the row was bound.
        helper.getView(R.id.selectMeals).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GroupActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("storeId", item.getStoreId());
                intent.putExtra("direction", CateringStoreFragment.class);
                intent.putExtra("bundle", bundle);
                mContext.startActivity(intent);

            }
        });
        // The seat booking page receives the store name and id, and the store's mall center value
        // under the key "mapId".
        helper.getView(R.id.orderSeat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("storeName", item.getStoreName());
                bundle.putString("storeId", item.getStoreId());
                bundle.putString("mapId", item.getMallCenter());
                Intent intent = new Intent(mContext, GroupActivity.class);
                intent.putExtra("direction", FillCateringOrderFragment.class);
                intent.putExtra("bundle", bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
