/*
 * Pages through a product's reviews for ProductReviewFragment. refreshProductReviewList resets the
 * counter and fetches page 1, and getProductReviewList raises it and fetches the next page of 20.
 * onResponse replaces the list for page 1, appends for later pages, and rolls the counter back on
 * failure.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.ProductReviewFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetProductCommentReq;
import com.work.api.open.model.GetProductCommentResp;

public class ProductReviewPresenter extends BasePresenter<ProductReviewFragment> {

    /**
     * Holds the last requested page; it is 0 only before the first fetch.
     */
    int page = 0;

    public ProductReviewPresenter(ProductReviewFragment productReviewFragment) {
        super(productReviewFragment);
    }

    @Override
    protected void onResponse(RequestWork requestWork, ResponseWork responseWork, ProductReviewFragment productReviewFragment) {
        if (responseWork.isSuccess()) {
            if (responseWork instanceof GetProductCommentResp) {
                GetProductCommentResp getProductCommentResp = (GetProductCommentResp) responseWork;
                // Branches on the page number passed as the extra argument to getProductComment:
                // page 1 replaces the list, and any other page appends.
                switch (((Integer) getProductCommentResp.getPositionParams(0)).intValue()) {
                    case 1:
                        productReviewFragment.showReviews(getProductCommentResp.getComments());
                        break;
                    default:
                        productReviewFragment.appendReviews(getProductCommentResp.getComments());
                        break;
                }
            }
        } else if (page > 1) {
            page--;
        }
    }

    public void refreshProductReviewList(String productId) {
        // A reset is needed before fetching, so a refresh always lands on page 1 whatever was
        // loaded before.
        page = 0;
        getProductReviewList(productId);
    }

    public void getProductReviewList(String productId) {
        page++;
        GetProductCommentReq getProductCommentReq = new GetProductCommentReq();
        getProductCommentReq.setToken(fragment.getToken3());
        getProductCommentReq.setPageSize(20);
        getProductCommentReq.setPageNum(page);
        getProductCommentReq.setProductId(productId);
        StoreProductApi.getInstance().getProductComment(getProductCommentReq, this, page);
    }
}
