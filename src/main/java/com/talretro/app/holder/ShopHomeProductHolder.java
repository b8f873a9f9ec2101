/*
 * Shows the image of a hot product on the shop home page; ivNewProduct is filled by
 * ShopHomeProductHolder_ViewBinding.
 */
package com.talretro.app.holder;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.ShopHomeFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenHotPro;
import com.pelrono.ui.ImageLoader2;

public class ShopHomeProductHolder extends FragmentViewHolder<ShopHomeFragment, OpenHotPro> {
    @BindView(R.id.iv_new_product)
    SimpleDraweeView ivNewProduct;

    @Override
    public void bind(OpenHotPro item) {
        // Unlike the other holders, this call passes false and the zhanweitu_full drawable as
        // extra load arguments.
        ImageLoader2.getInstance().load(ivNewProduct,item.getImageUrl(),false,R.drawable.zhanweitu_full);
    }

    protected ShopHomeProductHolder() {
        super(null, null);
    }
}
