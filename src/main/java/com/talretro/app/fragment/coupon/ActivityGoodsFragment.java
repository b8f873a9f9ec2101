/*
 * Shows a paged, searchable list of goods linked to either a coupon or a promotion activity given
 * in the fragment arguments, and sends spec groups the user picks to the cart while keeping a
 * running price total. onInitView reads the arguments and sets couponId or activityId, and
 * loadGoods uses whichever is non-empty to choose the API, checking the coupon first. Refresh,
 * load-more and search all go through loadGoods with pageNum. onResult reads the page number back
 * to decide whether to clear the adapter, and steps pageNum back when a list request fails.
 * SelectSpecGroupEvent arrives over EventBus, which is registered in onInitView and unregistered
 * in onDestroy.
 */
package com.talretro.app.fragment.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.adapter.CouponGoodsAdapter;
import com.talretro.app.event.SelectSpecGroupEvent;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.ShoppingCartFragment;
import com.talretro.app.widget.ClearEditText;
import com.talretro.app.widget.StateButton;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.divider.decoration.DividerBuilder;
import com.work.api.open.StoreProductApi;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.AddProductCartReq;
import com.work.api.open.model.AddProductCartResp;
import com.work.api.open.model.SelectAppActivityProductReq;
import com.work.api.open.model.SelectAppActivityProductResp;
import com.work.api.open.model.SelectPromCouponProductDtoReq;
import com.work.api.open.model.SelectPromCouponProductDtoResp;
import com.work.api.open.model.client.OpenActivity;
import com.work.api.open.model.client.OpenCoupon;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.ToastUtil;
import com.pelrono.db.model.User;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityGoodsFragment extends BaseFragment implements ResponseListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.code)
    ImageView code;
    @BindView(R.id.search_content)
    ClearEditText searchContent;
    @BindView(R.id.integrated_text)
    TextView integratedText;
    @BindView(R.id.integrated_layout)
    RelativeLayout integratedLayout;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.price_layout)
    RelativeLayout priceLayout;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.pricedesc)
    TextView pricedesc;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.gotocart)
    StateButton gotocart;

    /**
     * Search text taken from the search box when a search action fires; null or empty means no
     * name filter is sent.
     */
    private String productName;
    /**
     * Set only from the "coupon" argument; when non-empty, loadGoods uses the coupon product API
     * and ignores activityId.
     */
    private String couponId;
    private CouponGoodsAdapter goodsAdapter;

    /**
     * Set only when no coupon argument is present, because onInitView uses else-if, so at most one
     * of the two ids is filled there.
     */
    private String activityId;

    /**
     * Sum of event prices added in onReceiveSelectSpecGroupEvent; starts at 0 and is never reset
     * in this class.
     */
    private double totalPrice;
    /**
     * Last page requested: reset to 1 by refresh and search, raised by load-more, lowered again
     * when a list request fails.
     */
    private int pageNum = 1;

    private OpenCoupon coupon;
    private OpenActivity promotionActivity;
    private String categoryId;

    /**
     * Sends at most one request with a page size of 20; if neither couponId nor activityId is set,
     * nothing is sent and onResult never runs.
     */
    private void loadGoods(int pageNumber) {
        // the page number is passed along and read back in onResult
        if (!TextUtils.isEmpty(couponId)) {
            SelectPromCouponProductDtoReq req = new SelectPromCouponProductDtoReq();
            req.setCategoryId(categoryId);
            req.setPageNum(pageNumber);
            req.setCouponId(couponId);
            if (!TextUtils.isEmpty(productName)) {
                // URLEncoder turns spaces into '+' and escapes other reserved characters before
                // the name goes into the request.
                req.setProductName(URLEncoder.encode(productName));
            }
            req.setPageSize(20);
            // The user id is added only when someone is logged in; otherwise the request goes out
            // without it.
            User user = getUser();
            if (user != null) {
                req.setUserId(user.getUserId());
            }
            StoreProductApi.getInstance().selectPromCouponProductDto(req, this, pageNumber);
        } else if (!TextUtils.isEmpty(activityId)) {
            SelectAppActivityProductReq req = new SelectAppActivityProductReq();
            req.setActivityId(activityId);
            if (!TextUtils.isEmpty(productName)) {
                req.setProductName(URLEncoder.encode(productName));
            }
            req.setPageNum(pageNumber);
            req.setPageSize(20);
            StoreProductApi.getInstance().selectAppActivityProduct(req, this, pageNumber);
        }
    }

    /**
     * The count is sent as a string, so 3 becomes "3"; the success toast is shown in onResult when
     * AddProductCartResp comes back.
     */
    private void addToCart (String specgroupId, int selectCount) {
        AddProductCartReq req = new AddProductCartReq();
        req.setSpecgroupId(specgroupId);
        req.setSelectNum(selectCount + "");
        UserOrderApi.getInstance().addProductCart(req, this);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        super.onRefresh(refreshView);
        pageNum = 1;
        loadGoods(pageNum);
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        // pageNum is raised before the request, so a failure must undo it in onResult or the next
        // load-more skips a page.
        pageNum++;
        loadGoods(pageNum);
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_coupon_goods;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        activity.hideTitleBar();
        // Inserted at child index 3 of content with height 0 and weight 1, so the list fills the
        // vertical space the other children leave.
        content.addView(newRecyclerView(), 3, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // getArguments() is dereferenced without a check, so this fragment must be opened with a
        // Bundle; a coupon wins over an activity if both are present.
        coupon = getArguments().getParcelable("coupon");
        promotionActivity = getArguments().getParcelable("activity");
        if (coupon != null) {
            couponId = coupon.getCouponId();
            tips.setText("以下商品可以使用满" + coupon.getUseLimit() + "减" + coupon.getFaceValue() + "的优惠券");
        } else if (promotionActivity != null) {
            activityId = promotionActivity.getActivityId();
            String s = "以下商品参与" + promotionActivity.getActivityRuleDes();
            tips.setText(s);
        }
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs on the search action, or on IME_NULL when a KeyEvent is attached.
                // Returning false lets the editor go on with its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_NULL && event != null)) {
                    productName = searchContent.getText().toString();
                    // A new search restarts at page 1, so onResult clears the old results before
                    // adding the new ones.
                    pageNum = 1;
                    showProgressLoading();
                    loadGoods(pageNum);
                }
                return false;
            }
        });
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerBuilder(this.activity).colorResId(R.color.bg_content).sizeResId(R.dimen.item_divider).build());
        goodsAdapter = new CouponGoodsAdapter(null);
        recyclerView.setAdapter(goodsAdapter);
        // The first load uses page 1, because pageNum starts at 1.
        loadGoods(pageNum);
        // Registration comes after the views and adapter are ready, because the event handler
        // writes to price and sends cart requests.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.back, R.id.gotocart})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.gotocart:
                Bundle bundle = new Bundle();
                // The cart page receives "from" set to "coupongoods".
                bundle.putString("from", "coupongoods");
                openPage(ShoppingCartFragment.class, bundle);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSelectSpecGroupEvent(SelectSpecGroupEvent event) {
        // Handles only events whose use place is "couponGoods" and whose isDo is true; all other
        // events are ignored.
        if ("couponGoods".equals(event.getUseWhere()) && event.isDo()) {
            // Adding through BigDecimal keeps decimal sums exact: 0.1 plus 0.2 gives 0.3 here,
            // where a plain double sum gives 0.30000000000000004.
            totalPrice = BigDecimal.valueOf(totalPrice).add(BigDecimal.valueOf(event.getPrice())).doubleValue();
            // The double is shown as is after the currency sign, so a total of 12.5 shows as
            // "￥12.5".
            price.setText("￥" + totalPrice);
            User user = getUser();
            // The stored cart count goes up by one per event, whatever buyNum is. When a user is
            // logged in, it is saved before the add-to-cart request is sent.
            if (user != null) {
                user.setShoppingCart(user.getShoppingCart() + 1);
                getUserDao().update(user);
            }
            addToCart(event.getSpecGroupId(),event.getBuyNum());
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork data) {
        super.onResult(request, data);
        if (data.isSuccess()) {
            if (data instanceof SelectPromCouponProductDtoResp) {
                SelectPromCouponProductDtoResp resp = (SelectPromCouponProductDtoResp) data;
                // Position parameter 0 is the page number that loadGoods passed with the request.
                int curPage = (int) resp.getPositionParams(0);
                // Only page 1 clears the adapter, so refresh and search replace the list and later
                // pages append to it.
                if (curPage == 1) {
                    goodsAdapter.clearData();
                }
                List<OpenCoupon> products = resp.getCoupons();
                if (products != null && products.size() > 0) {
                    goodsAdapter.addData(resp.getCoupons());
                    // Load-more stays on after any non-empty page, even one with fewer than 20
                    // items; the next empty page turns it off.
                    setHasMoreData2(true);
                } else {
                    setHasMoreData2(false);
                }
            } else if (data instanceof SelectAppActivityProductResp) {
                SelectAppActivityProductResp resp = (SelectAppActivityProductResp) data;
                int curPage = (int) resp.getPositionParams(0);
                if (curPage == 1) {
                    goodsAdapter.clearData();
                }
                List<OpenProduct> products = resp.getProducts();
                if (products != null && products.size() > 0) {
                    goodsAdapter.addData(products);
                    setHasMoreData2(true);
                } else {
                    setHasMoreData2(false);
                }
            } else if (data instanceof AddProductCartResp) {
                ToastUtil.showText(getContext(), "加入购物车成功");
            }
        } else {
            ToastUtil.showText(getContext(), data.getMessage());
            // Cart failures leave pageNum alone, and the pageNum > 1 check keeps it at 1 or more;
            // for example, a failed load-more of page 3 sets pageNum back to 2.
            if (!(request instanceof AddProductCartReq) && pageNum > 1) {
                pageNum--; // the failed page is asked for again on the next load more
            }
        }
        // The empty layout is set after every coupon product response, whether it succeeded or
        // failed, and never after an activity product response.
        if (data instanceof SelectPromCouponProductDtoResp) {
            setEmptyLayout(R.layout.empty_data);
        }
    }
}
