/*
 * Binds a mixed list of MultipleModel items into a grid RecyclerView, where type 100 items are
 * product cards and type 101 items use a title layout that convert leaves untouched. A product
 * card shows the image, the name and a price prefixed with ¥. Tapping the card passes the product,
 * store and industry ids to AppHelper.openProductOrStore.
 */
package com.talretro.app.activity.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.navigation.AppHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.prinevo.refresh.divider.FlexibleDividerDecoration;
import com.work.api.open.model.client.MultipleModel;
import com.work.api.open.model.client.OpenProduct;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class ProductGridAdapter extends BaseMultiItemQuickAdapter<MultipleModel, BaseViewHolder> implements FlexibleDividerDecoration.FullSpanProvider {

    public ProductGridAdapter(List<MultipleModel> data) {
        super(data);
        addItemType(100, R.layout.item_product_grid);
        addItemType(101, R.layout.item_favorite_like_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultipleModel item) {

        if (item.getItemType() == 100) {
            SimpleDraweeView preview = helper.getView(R.id.image);
            // The cast assumes every item reporting type 100 is an OpenProduct, otherwise it
            // throws ClassCastException.
            final OpenProduct product = (OpenProduct) item;
            ImageLoader2.getInstance().load(preview, product.getImageUrl());
            helper.setText(R.id.tv_title, product.getProductName());
            helper.setText(R.id.tv_price, "¥" + product.getMinUnitPrice());

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures the product bound in this call, and rebinding the
                    // recycled view replaces it.
                    openProduct(product.getProductId(), product.getStoreId(), product.getIndustrys());
                }
            });
        }
    }

    public void openProduct(String productId, String storeId, String industry) {
        AppHelper.openProductOrStore(mContext, productId, storeId, industry);
    }

    @Override
    public boolean isFullSpanItem(int i, RecyclerView recyclerView) {
        // No position spans the whole row, so the divider decoration treats every cell as an
        // ordinary grid cell.
        return false;
    }
}
