/*
 * Callback that hands over a loaded set of recommended products.
 */
package com.talretro.app.callback;

import com.work.api.open.model.live.SelectProductByRecommendResp;

public interface RecommendProductCallback {
    void onProductsLoaded(SelectProductByRecommendResp productsResp);
}
