/*
 * Handles product-page actions: adding a spec group to the cart, collecting or uncollecting a
 * store, and loading a short preview of product reviews. Each request uses this presenter as
 * callback, and onResponse dispatches replies by type. A successful cart add posts a
 * CartCountEvent on the default EventBus and shows a success toast, while a failed cart add shows
 * a failure toast.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.business.ProductFragment;
import com.talretro.app.fragment.home.CartCountEvent;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.UserOrderApi;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.AddProductCartReq;
import com.work.api.open.model.AddProductCartResp;
import com.work.api.open.model.CollectStoreReq;
import com.work.api.open.model.CollectStoreResp;
import com.work.api.open.model.GetProductCommentReq;
import com.work.api.open.model.GetProductCommentResp;
import com.work.api.open.model.client.OpenComment;
import com.work.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductPresenter extends BasePresenter<ProductFragment> {

    public ProductPresenter(ProductFragment mvpView) {
        super(mvpView);
    }

    /**
     * The token comes from the fragment, and selectCount is sent as a string, for example 3
     * becomes "3".
     */
    public void addProductCart(String specgroupId, int selectCount) {
        AddProductCartReq request = new AddProductCartReq();
        request.setSpecgroupId(specgroupId);
        request.setToken(fragment.getToken());
        request.setSelectNum(selectCount+"");
        UserOrderApi.getInstance().addProductCart(request, this);
    }

    /**
     * Every argument goes straight into the request without checks, and the token is taken as a
     * parameter rather than from the fragment.
     */
    public void collectOrDisCollectStore(String collectType, String refId, String imageUrl, String title, String address,
                                         String isType, String remark, String token) {

        CollectStoreReq request = new CollectStoreReq();
        request.setCollectType(collectType);
        request.setRefId(refId);
        request.setImageUrl(imageUrl);
        request.setTitle(title);
        request.setAddress(address);
        request.setIsType(isType);
        request.setRemark(remark);
        request.setToken(token);
        StoreProductApi.getInstance().collectStore(request, this);
    }

    /**
     * Only page 1 with a page size of 2 is requested, so at most two comments arrive per call.
     */
    public void getProductReviewList(String productId) {
        GetProductCommentReq request = new GetProductCommentReq();
        request.setToken(fragment.getToken());
        request.setPageSize(2);
        request.setPageNum(1);
        request.setProductId(productId);
        StoreProductApi.getInstance().getProductComment(request, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, ProductFragment mvpView) {
        if (response.isSuccess()) {
            if(response instanceof CollectStoreResp){
               mvpView.onCollectStore((CollectStoreResp) response);
            }else if (response instanceof AddProductCartResp) {
                // The new count is derived locally from the user's stored cart value, not from the
                // reply. For example, a stored count of 4 posts an event carrying 5.
                CartCountEvent cartCountEvent =new CartCountEvent(mvpView.getUser().getShoppingCart()+1);
                EventBus.getDefault().post(cartCountEvent);
                ToastUtils.show(mvpView.getContext(),"添加购物成功");
            } else if (response instanceof GetProductCommentResp) {
                List<OpenComment> reviews = ((GetProductCommentResp) response).getComments();
                // A null list and an empty list both lead to showNoComments.
                if(reviews==null || reviews.size()==0){
                    mvpView.showNoComments();
                }else {
                    mvpView.showComments(reviews);
                }
            }
        } else {
            // Only cart-add failures are reported; failed collect or review requests show nothing.
            if (response instanceof AddProductCartResp) {
                ToastUtils.show(mvpView.getContext(),"添加购物失败");
            }
        }
    }
}
