/*
 * Loads a user's coupons page by page and deletes single coupons, passing results to the coupon
 * list fragment. The page counter is shared state: refreshCouponList resets it, getCouponList
 * advances it before each request, and onResponse uses the page stored in the returned request to
 * replace or append. After a failed list request, onResponse rolls the counter back.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.coupon.CouponManageListFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.DeleteUserCouponReq;
import com.work.api.open.model.DeleteUserCouponResp;
import com.work.api.open.model.UserCouponListReq;
import com.work.api.open.model.UserCouponListResp;
import com.work.api.open.model.client.OpenCoupon;
import com.work.util.ToastUtil;
import com.pelrono.db.model.User;

import java.util.List;

public class CouponListPresenter extends BasePresenter<CouponManageListFragment> {

    /**
     * Number of the last requested page; 0 means none yet, so the next getCouponList asks for page
     * 1.
     */
    int page = 0;

    public CouponListPresenter(CouponManageListFragment fragment) {
        super(fragment);
    }

    public void deleteCoupon(String couponId, int position) {
        fragment.showProgressLoading();
        DeleteUserCouponReq req = new DeleteUserCouponReq();
        req.setToken(fragment.getToken3());
        req.setId(couponId);

        // position travels with the request and is read back as position param 0 in onResponse to
        // refresh that row.
        UserOrderApi.getInstance().deleteUserCoupon(req, this, position);
    }

    public void getCouponList(int status) {
        page++;
        UserCouponListReq req = new UserCouponListReq();
        req.setPageNum(page);
        req.setStatus(status);
        req.setToken(fragment.getToken3());

        User user = fragment.getUser();
        if (user != null) {
            req.setUserId(user.getUserId());
        }
        UserOrderApi.getInstance().userCouponList(req, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, CouponManageListFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof UserCouponListResp) {
                UserCouponListResp resp = (UserCouponListResp) response;
                UserCouponListReq req = (UserCouponListReq) request;

                List<OpenCoupon> list = resp.getCoupons();
                if (list != null && list.size() > 0) {
                    // Reads the page from the request rather than the field, so each response is
                    // placed by the page it actually asked for.
                    if (req.getPageNum() == 1) {
                        fragment.showCoupons(resp.getCoupons());
                    } else {
                        fragment.appendCoupons(resp.getCoupons());
                    }
                    fragment.setHasMoreData2(true);
                } else {
                    // An empty first page still reaches showCoupons and clears the list; an empty
                    // later page only stops further loading.
                    if (req.getPageNum() == 1) {
                        fragment.showCoupons(list);
                    }
                    fragment.setHasMoreData2(false);
                }

            } else if (response instanceof DeleteUserCouponResp) {
                fragment.refreshItem((Integer) response.getPositionParams(0));
            }
        } else {
            ToastUtil.showText(fragment.getContext(), response.getMessage());
            // Only list failures roll back, and never below 1: a failed page 3 sets page to 2, so
            // the next call retries page 3, while a failed page 1 leaves page at 1.
            if (request instanceof UserCouponListReq && page > 1) {
                page--;
            }
        }
    }

    public void refreshCouponList(int status) {
        page = 0;
        getCouponList(status);
    }
}
