/*
 * Lists the same product across stores, showing the store name, map name and a coloured unit
 * price, with a cart button on each row. Tapping the cart sends an add-to-cart request for one
 * unit of the row's spec group, using the fragment's token. On success the cart count on the
 * fragment's stored user is increased, written back through the fragment's DAO, and a toast is
 * shown.
 */
package com.talretro.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.recycler.adapter.base.core.BaseRecyclerAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.fragment.business.PriceComparisonFragment;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.AddProductCartReq;
import com.work.api.open.model.AddProductCartResp;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.TextStyles;
import com.work.util.ToastUtil;
import com.pelrono.db.model.User;

import java.util.List;

public class PriceComparisonAdapter extends BaseRecyclerAdapter<OpenProduct, BaseViewHolder> {
    /**
     * The fragment supplies the token when a cart request is built, and the current user and its
     * DAO when the request is answered.
     */
    private PriceComparisonFragment fragment;

    public PriceComparisonAdapter(List<OpenProduct> data, PriceComparisonFragment fragment) {
        super(R.layout.item_price_comparison, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OpenProduct item) {
        helper.setText(R.id.tv_store_name, item.getStoreName());
        helper.setText(R.id.tv_map_name, item.getMapName());
        TextView priceView = (TextView) helper.getView(R.id.tv_price);
        priceView.setText(TextStyles.priceSpanColored(item.getUnitPrice(), priceView, 0));

        helper.getView(R.id.iv_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddProductCartReq addProductCartReq = new AddProductCartReq();
                addProductCartReq.setSpecgroupId(item.getSpecgroupId());
                addProductCartReq.setToken(fragment.getToken3());
                // The quantity is sent as the string "1", so each tap asks for one unit.
                addProductCartReq.setSelectNum("1");
                UserOrderApi.getInstance().addProductCart(addProductCartReq, new ResponseListener() {
                    @Override
                    public void onResult(RequestWork request, ResponseWork result) {
                        if (result.isSuccess()) {
                            if (result instanceof AddProductCartResp) {
                                User user = fragment.getUser();
                                // The new cart count is the stored count plus one, and update
                                // persists the user. A failed request changes nothing and shows no
                                // message.
                                user.setShoppingCart(fragment.getUser().getShoppingCart() + 1);
                                fragment.getUserDao().update(user);
                                ToastUtil.showText(mContext, "成功加入购物车");
                            }
                        }
                    }
                });
            }
        });
    }
}
