/*
 * Binds each product of a reservation's menu into an item_menu row, showing its name, the value of
 * getProductNo and its unit price after a currency sign.
 */
package com.talretro.app.fragment.catering.orderService;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class ProductMenuAdapter extends BaseQuickAdapter<OpenProduct, BaseViewHolder> {
    public ProductMenuAdapter(List<OpenProduct> data) {
        // ServiceOrderDetailFragment builds this adapter with null and fills it later through
        // addData.
        super(R.layout.item_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenProduct item) {
        //产品名称
        helper.setText(R.id.name, item.getProductName());
        //产品数量
        helper.setText(R.id.number, item.getProductNo() + "");
        //产品价格
        helper.setText(R.id.price, "￥" + item.getUnitPrice());
    }
}
