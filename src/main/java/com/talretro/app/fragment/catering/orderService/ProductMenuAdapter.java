package com.talretro.app.fragment.catering.orderService;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.talretro.app.R;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

/**
 * One row per menu product: name, quantity, and unit price prefixed with the yuan sign.
 */
public class ProductMenuAdapter extends b_2<OpenProduct, c_2> {
    public ProductMenuAdapter(List<OpenProduct> data) {
        super(R.layout.item_menu, data);
    }

    @Override
    protected void a(c_2 helper, OpenProduct item) {
        //产品名称
        helper.a(R.id.name, item.getProductName());
        //产品数量
        helper.a(R.id.number, item.getProductNo() + "");
        //产品价格
        helper.a(R.id.price, "￥" + item.getUnitPrice());
    }
}
