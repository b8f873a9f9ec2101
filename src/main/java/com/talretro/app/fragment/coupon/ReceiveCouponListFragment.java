/*
 * Shows a pageable list of coupons for the mall whose id arrives in the "mapId" argument, with an
 * advert banner as the list header. onInitValue and pull-down refresh each send one coupon page
 * request and one advert request. Both replies come back through onResult, which hands coupons to
 * showCoupons and adverts to showBanners. The replies may arrive in either order, so both methods
 * create the shared couponAdapter when it is still null. pageNum is the shared page cursor:
 * pull-down resets it to 1, pull-up raises it before asking, and a failed coupon reply above page
 * 1 lowers it again.
 */
package com.talretro.app.fragment.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.adapter.BannerPagerAdapter;
import com.talretro.app.adapter.CouponReceiveAdapter;
import com.talretro.app.factory.BannerViewHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.WebViewFragment;
import com.talretro.app.navigation.AppHelper;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.OpenApi;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetCommonAdvertReq;
import com.work.api.open.model.GetCommonAdvertResp;
import com.work.api.open.model.PromcouponUseResp;
import com.work.api.open.model.SelectMallAndStoreCouponReq;
import com.work.api.open.model.SelectMallAndStoreCouponResp;
import com.work.api.open.model.client.OpenAdvert;
import com.work.api.open.model.client.OpenCoupon;
import com.work.util.ScreenUtil;
import com.work.util.ToastUtil;
import com.pelrono.db.model.User;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiveCouponListFragment extends BaseFragment {

    /**
     * 1-based number of the coupon page most recently asked for; onResult rolls it back when that
     * page fails.
     */
    private int pageNum=1;
    private int pageSize=10;
    /**
     * Mall id read from the "mapId" argument in onInitValue and sent with every coupon request.
     */
    private String mapId;
    private int couponType=1;
    private int couponStatus=2;
    private RecyclerView couponList;
    /**
     * Shared by showCoupons and showBanners. Pull-down sets it to null, so the next coupon reply
     * builds a new adapter without the old banner header.
     */
    private CouponReceiveAdapter couponAdapter;


    /**
     * Adds one banner header to the adapter; a null or empty advert list leaves the list
     * unchanged.
     */
    private void showBanners(final List<OpenAdvert> adverts) {
        if (adverts==null||adverts.size()==0)
            return;

        ArrayList<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < adverts.size(); i++) {
            imgUrls.add(adverts.get(i).getImageUrl());
        }

        // Inflated against couponList without attaching, so it gets RecyclerView layout params and
        // is added only as the adapter header.
        Banner banner = (Banner) LayoutInflater.from(getContext()).inflate(R.layout.banner_pager, couponList, false);
        Banner bannerView = (Banner) banner.findViewById(R.id.banner);
        BannerViewHelper bannerViewHelper = new BannerViewHelper(pageTracker, bannerView);
        // Height keeps a 280:750 ratio to the screen width, using integer division; e.g. a
        // 1080-pixel-wide screen gives 1080 * 280 / 750 = 403.
        bannerViewHelper.setBannerHeight(ScreenUtil.getScreenWidth(getContext()) * 280 / 750);
        bannerViewHelper.setAutoPlay(false);
        if (couponAdapter == null) { // the adverts may answer before the first coupon page
            couponAdapter = new CouponReceiveAdapter(null);
            couponList.setAdapter(couponAdapter);
        }
        couponAdapter.addHeaderView(banner);

        bannerViewHelper.startAutoPlay(imgUrls, new BannerPagerAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(int pos) {
                // pos indexes adverts in the same order as imgUrls. Only a non-empty link acts:
                // type 1 opens it in WebViewFragment under the "url" key, type 2 passes it to
                // AppHelper.openStore, and any other type does nothing.
                OpenAdvert advert=adverts.get(pos);
                int opreateType= advert.getOpreateType();
                String linkUrl= advert.getLinkUrl();
                if(!TextUtils.isEmpty(linkUrl)) {
                    Bundle bundle = new Bundle();
                    if (opreateType == 1) {
                        bundle.putString("url", linkUrl);
                        openPage(WebViewFragment.class, bundle);
                    } else if (opreateType == 2) {
                        AppHelper.openStore(getContext(), linkUrl, "");
                    }
                }
            }
        });
    }

    @Override
    public void onPullDownRefresh(PullToRefreshBase pullToRefreshBase) {
        super.onPullDownRefresh(pullToRefreshBase);
        // Back to page 1 and a null adapter, so showCoupons builds a fresh adapter instead of
        // appending to the old rows.
        pageNum=1;
        couponAdapter=null;
        requestCoupons(getToken3(),mapId,pageNum,pageSize,couponType,couponStatus);
        requestAdverts();

    }

    @Override
    public View onCustomContentView() {
        return createContentView();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        couponList=getRecyclerView();
    }


    public void showCoupons(SelectMallAndStoreCouponResp resp) {
        List<OpenCoupon> coupons=resp.getCoupons();
        // The Integer that requestCoupons passed along with the request, i.e. the page number this
        // reply belongs to.
        int requestPageNum= (Integer) resp.getPositionParams(0);
        // Any non-empty page keeps load-more on; a null or empty page turns it off.
        if(coupons!=null&&!coupons.isEmpty()){
            setHasMoreData2(true);
        }else{
            setHasMoreData2(false);
        }
        if(couponAdapter==null){
            couponAdapter=new CouponReceiveAdapter(coupons);
            couponList.setAdapter(couponAdapter);
        }else{
            // Into an existing adapter, page 1 calls clearData() before addData(), while later
            // pages call only addData().
            if(requestPageNum==1)
                couponAdapter.clearData();
            couponAdapter.addData(coupons);
        }

        // The tips text is set only when the base class returns an empty view.
        setEmptyLayout(R.layout.empty_coupon);
        if(getEmptyView()!=null)
         ((TextView)getEmptyView().findViewById(R.id.tips)).setText("暂无优惠券");
    }

    /**
     * Only mallId, pageSize, pageNum and the current user's id (null when there is no user) go
     * into the request. pageNum is also passed back with the reply for showCoupons.
     */
    public void requestCoupons(String token, String mallId, int pageNum, int pageSize, int type, int couponStatus) {
        SelectMallAndStoreCouponReq req = new SelectMallAndStoreCouponReq();
        req.setMallId(mallId);
        req.setPageSize(pageSize);
        req.setUserId(getUser()!=null?getUser().getUserId():null);
        req.setPageNum(pageNum);
        StoreProductApi.getInstance().selectMallAndStoreCoupon(req, this,Integer.valueOf(pageNum));
    }

    @Override
    public void onPullUpLoadMore(PullToRefreshBase pullToRefreshBase) {
        super.onPullUpLoadMore(pullToRefreshBase);
        // Pre-increment asks for the next page and leaves pageNum on it; e.g. 1 becomes 2 before
        // the request.
        requestCoupons(getToken3(),mapId,++pageNum,pageSize,couponType,couponStatus);
    }

    /**
     * Read by onCouponReceived to mark that coupon as joined and redraw its row at itemPosition.
     */
    private OpenCoupon coupon;
    private int itemPosition;
    @Override
    public void onInitValue() {
        super.onInitValue();
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        couponList.setLayoutManager(manager);
        couponList.setBackgroundColor(getResources().getColor(R.color.bg_content));
        // getArguments() must be non-null here; a missing "mapId" key gives a null mall id.
        mapId=getArguments().getString("mapId");
        showProgressLoading();
        requestCoupons(getToken3(),mapId,pageNum,pageSize,couponType,couponStatus);
        requestAdverts();
    }

    public void onCouponReceived(){
        ToastUtil.showText(getContext(),"领取成功");
        // Only a coupon still at isJoin 0 is changed to 1 and has its row redrawn; one already at
        // 1 just gets the toast.
        if(coupon.getIsJoin()==0) {
            coupon.setIsJoin(1);
            couponAdapter.notifyItemChanged(itemPosition);
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if(response.isSuccess()){
            if(response instanceof SelectMallAndStoreCouponResp){
                showCoupons((SelectMallAndStoreCouponResp) response);
            }else if(response instanceof PromcouponUseResp) {
                onCouponReceived();
            }else if(response instanceof GetCommonAdvertResp){
                showBanners(((GetCommonAdvertResp)response).getAdverts());
            }
        }
        // Runs on both success and failure. The rollback keeps the cursor on the last page that
        // loaded: a failed page 3 drops pageNum to 2, so the next pull-up asks for 3 again. Page 1
        // is never lowered.
        if(response instanceof SelectMallAndStoreCouponResp){
            if(!response.isSuccess()&&pageNum>1)
                pageNum--;
            setEmptyLayout(R.layout.empty_coupon);
        }
    }

    public void requestAdverts(){
        GetCommonAdvertReq req=new GetCommonAdvertReq();
        // Fixed query: position "A0", first page, up to 10 adverts.
        req.setPosition("A0");
        req.setPageNum(1);
        req.setPageSize(10);
        OpenApi.getInstance().fetchCommonAdvert(req,this);
    }


    /**
     * Called on the main thread for each posted User event, so any login change reloads the list
     * through triggerRefresh.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onLoginStatusChange(User user){
        triggerRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageTracker.onPageShow();
        pageTracker.setPageName("优惠券");
    }
}
