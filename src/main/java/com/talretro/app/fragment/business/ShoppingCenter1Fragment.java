/*
 * Builds a mall home screen as one vertical RecyclerView whose content is a stack of header rows:
 * a user greeting with shortcut buttons, a banner carousel, a headline ticker, a catering entry,
 * coupons, hot activities, featured stores, live rooms and a two-column product grid. onInitValue
 * reads mapId, mallName and mallAddress from the arguments and, when a user is present, binds the
 * greeting and requests the mall data. The requests pass this fragment as callback, and replies
 * are handled in onResult. A MapConterResp drives the rest: it fills banners, stores, live rooms
 * and likes directly, and fires separate requests for headlines, coupons and activities whose
 * replies fill their own rows. Each row's view and adapter are created once and then reused, so a
 * pull-down refresh repeats the same chain and only replaces the data.
 */
package com.talretro.app.fragment.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.recycler.adapter.base.BaseRecyclerAdapter;
import com.talretro.app.R;
import com.talretro.app.activity.MembershipCardActivity;
import com.talretro.app.adapter.BannerPagerAdapter;
import com.talretro.app.adapter.CouponAdapter;
import com.talretro.app.adapter.ShopAdapter;
import com.talretro.app.adapter.HotActivityAdapter;
import com.talretro.app.adapter.LiveShopAdapter;
import com.talretro.app.adapter.YourLikeAdapter;
import com.talretro.app.adapter.MultipleModelAdapter;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.factory.BannerViewHelper;
import com.talretro.app.fragment.ActivityFragment;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.WebViewFragment;
import com.talretro.app.fragment.business.find.FindAGoodShopFragment;
import com.talretro.app.fragment.business.mall.MallServiceFragment;
import com.talretro.app.fragment.catering.CateringCenterFragment;
import com.talretro.app.fragment.coupon.ActivityGoodsFragment;
import com.talretro.app.fragment.coupon.ReceiveCouponListFragment;
import com.talretro.app.fragment.headLine.HeadLineListFragment;
import com.talretro.app.fragment.integral.IntegralCenterFragment;
import com.talretro.app.widget.ViewFlipper;
import com.talretro.app.widget.GridItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.http.network.json.JsonParser;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.OpenApi;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.MapConterReq;
import com.work.api.open.model.MapConterResp;
import com.work.api.open.model.SelectAppActivityReq;
import com.work.api.open.model.SelectAppActivityResp;
import com.work.api.open.model.SelectMallAndStoreCouponReq;
import com.work.api.open.model.SelectMallAndStoreCouponResp;
import com.work.api.open.model.TopLineReq;
import com.work.api.open.model.TopLineResp;
import com.work.api.open.model.client.OpenActivity;
import com.work.api.open.model.client.OpenActivityDynamic;
import com.work.api.open.model.client.OpenCoupon;
import com.work.api.open.model.client.OpenLine;
import com.work.api.open.model.client.OpenProduct;
import com.work.api.open.model.client.OpenStore;
import com.work.api.open.model.client.live.OpenLive;
import com.work.util.ScreenUtil;
import com.work.util.CacheUtil;
import com.work.util.DensityUtil;
import com.work.util.ToastUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCenter1Fragment extends BaseFragment {
    /**
     * Outer adapter for the whole screen; every section is added to it as a header view, and its
     * own data starts as null.
     */
    private MultipleModelAdapter adapter;
    private View headerView;
    private RecyclerView recycler;
    private View bannerView;
    private View liveView;
    private View couponView;
    private CouponAdapter couponAdapter;
    private View activityView;
    private View storeView;
    private View likeView;
    private HotActivityAdapter activityAdapter;
    private ShopAdapter storeAdapter;
    private LiveShopAdapter liveAdapter;
    private YourLikeAdapter likeAdapter;
    /**
     * Mall id taken from the arguments; sent with the map, coupon and activity requests and put
     * into the bundle of every 'more' and shortcut page.
     */
    private String mapId;
    private String mallName;
    private String mallAddress;
    /**
     * Set through setParentFragment; the scroll listener added in bindHeader calls it on every
     * scroll, so it must be set before the list can scroll.
     */
    private ShoppingCenterFragment parentFragment;
    private SimpleDraweeView storePhoto;
    private SimpleDraweeView activityPhoto;
    private View lineView;

    /**
     * Running sum of vertical scroll deltas, used as the list's scroll offset for the title fade;
     * it starts at 0 and nothing here resets it.
     */
    private int scrollY = 0;
    /**
     * Coordinates from the latest MapConterResp, forwarded to the catering page; they stay 0.0
     * until the first reply arrives.
     */
    private double latitude;
    private double longitude;
    /**
     * Latest banner list, shared by the banner click listener and the catering entry's click, both
     * of which read it only when clicked.
     */
    private ArrayList<OpenActivityDynamic> adsList;
    private BannerViewHelper bannerHelper;

    /**
     * Binds the headline row. The mall label opens the full headline list, and the flipper cycles
     * through the lines with one item layout per entry. For each flipped view the listener sets
     * the title and installs a click that opens the line's target URL in a web view, ignoring
     * lines without a URL. Runs on every TopLineResp, so the list and listener are set again on
     * the same flipper.
     */
    private void bindTopLines(View view, List list) {
        TextView mall = (TextView) view.findViewById(R.id.mall);
        mall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(HeadLineListFragment.class);
            }
        });
        ViewFlipper viewFlipper = (ViewFlipper) view.findViewById(R.id.view_flipper);
        viewFlipper.setLayoutId(R.layout.item_shopping_center_fill_view);
        viewFlipper.setList(list);
        viewFlipper.setOnFlipperChangeListener(new ViewFlipper.FlipperChangeListener() {
            @Override
            public void onFlipped(View view, int position, Object data) {
                final OpenLine line = (OpenLine) data;
                TextView textView = (TextView) view.findViewById(R.id.text_view);
                textView.setText(line.getTitle());
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(line.getTarUrl())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", line.getTarUrl());
                            openPage(WebViewFragment.class, bundle);
                        }
                    }
                });
            }
        });
        viewFlipper.startFlipping();
    }


    /**
     * Fills the horizontal live-room row, then hands off to bindLikes; it is reached only from
     * bindStores. With no lives it shows one blank OpenLive so the row keeps a cell, and a click
     * on it only shows a toast. Otherwise a click opens that room through AppHelper with the
     * item's type, conversation id, cover, status and anchor category.
     */
    private void bindLive(List<OpenLive> lives, List<OpenProduct> likes) {
        // The row is inflated and added as a header only on the first call; later refreshes reuse
        // it.
        if (liveView == null) {
            liveView = LayoutInflater.from(activity).inflate(R.layout.layout_live, null);
            adapter.addHeaderView(liveView);
        }
        // Reassigned on every call; the listener reads mapId when clicked, not when set.
        liveView.findViewById(R.id.more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("mapId", mapId);
                openPage(FloorLiveFragment.class, bundle);
            }
        });
        // An existing adapter is cleared before new data is set; a new one is created and attached
        // to the row's horizontal list only the first time.
        if (liveAdapter != null) {
            liveAdapter.clearData();
        } else {
            liveAdapter = new LiveShopAdapter();
            RecyclerView liveRecycler = (RecyclerView) liveView.findViewById(R.id.live_recycler);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            liveRecycler.setLayoutManager(linearLayoutManager);
            liveRecycler.setAdapter(liveAdapter);
        }
        if (lives == null || lives.isEmpty()) {
            List list = new ArrayList();
            OpenLive live = new OpenLive();
            live.setCoverUrl("");
            list.add(live);
            liveAdapter.setNewData(list);
            liveAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter ba, View view, int position) {
                    ToastUtil.showText(getContext(), "暂无数据");
                }
            });
        } else {
            if (liveAdapter != null) {
                liveAdapter.setNewData(lives);
                liveAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseRecyclerAdapter ba, View view, int position) {
                        List<OpenLive> data = ba.getData();
                        OpenLive live = data.get(position);
                        AppHelper.openLiveRoom(getContext(), live.getType(), live.getConversationId(), live.getCoverUrl(), live.getStatus(), live.getAnchorCateType());
                    }
                });
            }
        }
        bindLikes(likes);
    }

    /**
     * Shows the first store as a large photo and the remaining stores in a horizontal list, then
     * continues with bindLive. Example: five stores put store 0 on the photo and stores 1 to 4 in
     * the list; a single store fills only the photo and leaves the cleared list empty. With none,
     * a placeholder background and one blank store are shown, and clicks on either only show a
     * toast.
     */
    private void bindStores(final List<OpenStore> stores, List<OpenLive> lives, List<OpenProduct> products) {
        if (storeView == null) {
            storeView = LayoutInflater.from(activity).inflate(R.layout.layout_find_good_store, null);
            adapter.addHeaderView(storeView);
        }
        // Looked up again on every call, so it always refers to the current storeView.
        storePhoto = (SimpleDraweeView) storeView.findViewById(R.id.sdv_photo);
        storeView.findViewById(R.id.more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("mapId", mapId);

                openPage(FindAGoodShopFragment.class, bundle);
            }
        });
        if (storeAdapter != null) {
            storeAdapter.clearData();
        } else {
            storeAdapter = new ShopAdapter();
            RecyclerView storeRecycler = (RecyclerView) storeView.findViewById(R.id.good_store_recycler);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            storeRecycler.setLayoutManager(linearLayoutManager);
            storeRecycler.setAdapter(storeAdapter);
        }
        if (stores == null || stores.isEmpty()) {
            storePhoto.setBackgroundResource(R.drawable.zhanweitu_full);
            storePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showText(getContext(), "暂无数据");
                }
            });
            List list = new ArrayList();
            OpenStore store = new OpenStore();
            store.setLogoUrl("");
            list.add(store);
            storeAdapter.setNewData(list);
            storeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter ba, View view, int position) {
                    ToastUtil.showText(getContext(), "暂无数据");
                }
            });

        } else {
            storePhoto.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the stores list captured when this bind ran; each call installs a fresh
                    // listener over the previous one.
                    OpenStore openStore = stores.get(0);
                    AppHelper.openStore(getContext(), openStore.getStoreId(), openStore.getIndustrys());
                }
            });
            ImageLoader2.getInstance().load(storePhoto, stores.get(0).getLogoUrl(), false);
            if (storeAdapter != null) {
                // With exactly one store nothing is set here, so the list keeps the empty state
                // left by clearData.
                if (stores.size() > 1) {
                    // subList returns a view of stores from index 1 to the end, skipping the store
                    // already shown on the photo.
                    storeAdapter.setNewData(stores.subList(1, stores.size()));
                    storeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseRecyclerAdapter ba, View view, int position) {
                            List<OpenStore> data = ba.getData();
                            OpenStore store = data.get(position);
                            AppHelper.openStore(getContext(), store.getStoreId(), store.getIndustrys());
                        }
                    });
                }
            }
        }
        bindLive(lives, products);
    }

    /**
     * Fills the horizontal coupon row. Each mall load calls it twice: first with null from
     * onResult so placeholder cells show while requestCoupons is pending, then with the reply's
     * list. The 'more' listener is set only when the adapter is created and reads mapId at click
     * time.
     */
    private void bindCoupons(List<OpenCoupon> coupons) {

        if (couponView == null) {
            couponView = LayoutInflater.from(activity).inflate(R.layout.layout_coupon, null);

            adapter.addHeaderView(couponView);
        }
        if (couponAdapter != null) {
            couponAdapter.clearData();
        } else {
            couponAdapter = new CouponAdapter();
            RecyclerView couponRecycler = (RecyclerView) couponView.findViewById(R.id.coupon_recycler);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            couponRecycler.setLayoutManager(linearLayoutManager);
            couponRecycler.setNestedScrollingEnabled(true);
            couponRecycler.setAdapter(couponAdapter);
            couponView.findViewById(R.id.more).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mapId", mapId);

                    openPage(ReceiveCouponListFragment.class, bundle);
                }
            });
        }
        if (coupons == null || coupons.isEmpty()) {
            // Two blank coupons are appended after any clearData, so the row shows exactly two
            // placeholder cells, also when the reply holds no coupons.
            for (int i = 0; i < 2; i++) {
                OpenCoupon coupon = new OpenCoupon();
                couponAdapter.addData(coupon);
            }
        } else {
            couponAdapter.setNewData(coupons);
        }

    }

    /**
     * Requests page 1 with up to 5 activities for this mall; the reply reaches onResult as
     * SelectAppActivityResp and goes to bindActivities.
     */
    private void requestActivities(String mapId) {
        SelectAppActivityReq req = new SelectAppActivityReq();
        req.setRangeId(mapId);
        req.setPageNum(1);
        req.setPageSize(5);
        OpenApi.getInstance().selectAppActivity(req, this);
    }

    /**
     * Same layout pattern as the stores row: activity 0 goes to the large photo and the rest to a
     * horizontal list. It is called first with null as a placeholder, then with the reply's
     * activities. activityPhoto and the 'more' listener are bound only when the adapter is first
     * created, so later calls reuse the same photo view.
     */
    private void bindActivities(final List<OpenActivity> activities) {
        if (activityView == null) {
            activityView = LayoutInflater.from(activity).inflate(R.layout.layout_hot_activitys, null);
            adapter.addHeaderView(activityView);
        }
        if (activityAdapter != null) {
            activityAdapter.clearData();
        } else {
            activityAdapter = new HotActivityAdapter();
            activityPhoto = (SimpleDraweeView) activityView.findViewById(R.id.sdv_photo);
            activityView.findViewById(R.id.more).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("rangeId", mapId);
                    openPage(ActivityFragment.class, bundle);
                }
            });
            RecyclerView activityRecycler = (RecyclerView) activityView.findViewById(R.id.hot_activitys_recycler);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            activityRecycler.setLayoutManager(linearLayoutManager);
            activityRecycler.setAdapter(activityAdapter);
        }
        // Empty case loads an empty URL into the photo and shows one blank activity; every click
        // in this state only shows a toast.
        if (activities == null || activities.isEmpty()) {
            ImageLoader2.getInstance().load(activityPhoto, "", false);
            activityPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showText(getContext(), "热门活动正在建设中");
                }
            });
            List list = new ArrayList();
            OpenActivity activity = new OpenActivity();
            activity.setPicurl("");
            list.add(activity);
            activityAdapter.setNewData(list);
            activityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter ba, View view, int position) {
                    ToastUtil.showText(getContext(), "热门活动正在建设中");
                }
            });

        } else {
            ImageLoader2.getInstance().load(activityPhoto, activities.get(0).getPicurl(), false);
            activityPhoto.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenActivity activity = activities.get(0);
                    int acType = activity.getAcType();
                    // The click only shows a toast when the activity has no picture, and opens
                    // nothing for activity type 6; any other activity opens ActivityGoodsFragment
                    // with the activity passed as a parcelable.
                    if (TextUtils.isEmpty(activity.getPicurl())) {
                        ToastUtil.showText(getContext(), "热门活动正在建设中");
                        return;
                    }
                    if (acType == 6) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("activity", activity);

                    openPage(ActivityGoodsFragment.class, bundle);
                }
            });

            // With a single activity the list stays empty after clearData, although the item
            // listener below is still installed.
            if (activities.size() > 1) {
                activityAdapter.setNewData(activities.subList(1, activities.size()));
            }
            activityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter ba, View view, int position) {
                    List<OpenActivity> data = ba.getData();
                    OpenActivity activity = data.get(position);
                    int acType = activity.getAcType();
                    // Same checks as the photo click, applied to the tapped list item.
                    if (TextUtils.isEmpty(activity.getPicurl())) {
                        ToastUtil.showText(getContext(), "热门活动正在建设中");
                        return;
                    }
                    if (acType == 6) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("activity", activity);
                    openPage(ActivityGoodsFragment.class, bundle);
                }
            });

        }

    }


    /**
     * Fills the two-column product grid, reached at the end of bindLive. The grid decoration, a 10
     * dp white gap, is added once together with the adapter. When likes is null or empty only
     * clearData runs, so the grid is left empty rather than showing a placeholder.
     */
    private void bindLikes(final List<OpenProduct> likes) {
        if (likeView == null) {
            likeView = LayoutInflater.from(activity).inflate(R.layout.layout_you_like, null);
            adapter.addHeaderView(likeView);
        }
        if (likeAdapter != null) {
            likeAdapter.clearData();
        } else {
            likeAdapter = new YourLikeAdapter();
            RecyclerView likeRecycler = (RecyclerView) likeView.findViewById(R.id.you_like_recycler);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
            likeRecycler.setLayoutManager(gridLayoutManager);
            likeRecycler.addItemDecoration(new GridItemDecoration(getContext(), DensityUtil.dp2px(getContext(), 10), getResources().getColor(R.color.white)));
            likeRecycler.setAdapter(likeAdapter);
        }
        if (likes != null && !likes.isEmpty()) {
            if (likeAdapter != null) {
                likeAdapter.setNewData(likes);
                likeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseRecyclerAdapter ba, View view, int position) {
                        List<OpenProduct> products = ba.getData();
                        OpenProduct product = products.get(position);
                        AppHelper.openProductOrStore(getContext(), product.getProductId(), product.getStoreId(), product.getIndustrys());
                    }
                });
            }
        }
    }

    /**
     * Requests page 1 with up to 5 headlines; unlike the other requests it carries no mall id.
     */
    private void requestTopLines() {
        TopLineReq req = new TopLineReq();
        req.setPageNum(1);
        req.setPageSize(5);
        OpenApi.getInstance().fetchTopLine(req, this);
    }

    /**
     * The headline row stays hidden until TopLineResp arrives. This method runs on every
     * MapConterResp; the row is inflated and added only once.
     */
    private void addLineView() {
        if (lineView == null) {
            // Inflated against recycler with attachToRoot false, so the row gets layout params
            // from the list without being attached to it directly.
            lineView = LayoutInflater.from(activity).inflate(R.layout.shopping_center_line_layout, recycler, false);
            adapter.addHeaderView(lineView);
            lineView.setVisibility(View.GONE);
        }
        // A headline request is sent on every call, even when the row already exists, so each mall
        // load refreshes the ticker.
        requestTopLines();
    }

    /**
     * Starts the whole content chain; called from bindHeader and again on each pull-down refresh,
     * with the reply handled in onResult as MapConterResp.
     */
    private void requestMapInfo() {
        MapConterReq req = new MapConterReq();
        req.setMapId(mapId);
        StoreProductApi.getInstance().getMapConter(req, this);
    }

    private void bindHeader() {
        // Without a logged-in user no header is built and no map request is sent, so no content is
        // loaded.
        if (getUser() == null) {
            return;
        }
        if (headerView == null) {
            headerView = LayoutInflater.from(activity).inflate(R.layout.fragment_shopping_center, null);
            adapter.addHeaderView(headerView);
        }
        SimpleDraweeView headPhoto = (SimpleDraweeView) headerView.findViewById(R.id.sdv_head_photo);
        TextView userName = (TextView) headerView.findViewById(R.id.tv_user_name);
        // The four shortcut buttons use this fragment as their listener; onClick dispatches on
        // their ids.
        headerView.findViewById(R.id.tv_mall_service).setOnClickListener(this);
        headerView.findViewById(R.id.tv_integral_exchange).setOnClickListener(this);
        headerView.findViewById(R.id.tv_vip_card).setOnClickListener(this);
        headerView.findViewById(R.id.tv_floor_navigate).setOnClickListener(this);
        userName.setText(getUser().getNickName() + "，您好！");
        ImageLoader2.getInstance().load(headPhoto, getUser().getPhoto(), true);
        requestMapInfo();
        headerView.setFocusableInTouchMode(true);
        headerView.requestFocus();

        // Each scroll adds dy to scrollY and passes both the step and the running offset to the
        // parent; for example, scrolls of 20, 30 and -10 px give offsets 20, 50 and 40.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                parentFragment.updateTitleAlpha(dy, scrollY);
            }
        });
    }

    /**
     * Adds the catering shortcut row at most once. onResult calls it before bindCoupons, so on the
     * first MapConterResp couponView is still null and the row is added; on later replies
     * couponView exists and nothing happens. The guard therefore depends on that call order.
     */
    private void bindCateringEntry() {
        if (couponView == null) {
            View cateringView = LayoutInflater.from(activity).inflate(R.layout.layout_goto_catering, recycler, false);
            ImageView gotoCatering = (ImageView) cateringView.findViewById(R.id.gotoCatering);
            gotoCatering.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reuses this fragment's own arguments bundle when it has one, so the keys
                    // below are also written into it; all values are read at click time.
                    Bundle arguments = ShoppingCenter1Fragment.this.getArguments();
                    if(arguments == null){
                        arguments = new Bundle();
                    }
                    arguments.putString("mapId", mapId);
                    arguments.putString("mallName", mallName);
                    arguments.putString("mallAddress", mallAddress);
                    arguments.putDouble("latitude", latitude);
                    arguments.putDouble("longitude", longitude);
                    arguments.putParcelableArrayList("adsList", adsList);
                    openPage(CateringCenterFragment.class, arguments);
                }
            });
            adapter.addHeaderView(cateringView);
        }
    }

    /**
     * Must be called before the list scrolls, because the scroll listener calls the parent on
     * every step.
     */
    public void setParentFragment(ShoppingCenterFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * Refresh re-requests only the map info; the coupon, activity and headline requests follow
     * from its reply.
     */
    @Override
    public void onPullDownRefresh(PullToRefreshBase refreshView) {
        super.onPullDownRefresh(refreshView);
        requestMapInfo();
    }

    /**
     * Requests page 1 with up to 5 coupons for the mall, sending the user id when a user is logged
     * in and null otherwise.
     */
    public void requestCoupons(String mapId) {
        SelectMallAndStoreCouponReq req = new SelectMallAndStoreCouponReq();
        req.setMallId(mapId);
        req.setPageSize(5);
        req.setUserId(getUser() != null ? getUser().getUserId() : null);
        req.setPageNum(1);
        StoreProductApi.getInstance().selectMallAndStoreCoupon(req, this);
    }

    /**
     * Null input leaves the banner untouched. An empty list still builds one slide with an empty
     * image URL, so the carousel has a slide to show. The banner view is created and auto-play
     * started on the first non-null call; later calls only swap the images.
     */
    public void bindBanners(final List<OpenActivityDynamic> adsList) {
        if(adsList != null){

            if(this.adsList == null){
                this.adsList = new ArrayList<>();
            }
            // Updated in place, so the field keeps one ArrayList that the click listener indexes
            // into.
            this.adsList.clear();
            this.adsList.addAll(adsList);
            ArrayList<String> curImages = new ArrayList<>();
            for (int i = 0; i < adsList.size(); i++) {
                curImages.add(adsList.get(i).getBanner());
            }
            if(adsList.isEmpty()){
                curImages.add("");
            }
            if (bannerView == null) {
                bannerHelper = new BannerViewHelper(activity);
                bannerView = bannerHelper.createView();
                // Height keeps a 280:750 ratio to screen width using integer math; for example, a
                // 1080 px wide screen gives 1080 * 280 / 750 = 403 px.
                bannerHelper.setBannerHeight(ScreenUtil.getScreenWidth(activity) * 280 / 750);
                adapter.addHeaderView(bannerView);
                // The click listener is set only when the banner is created. It reads the latest
                // copy kept in the adsList field.
                bannerHelper.startAutoPlay(curImages, new BannerPagerAdapter.OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int index) {
                        List<OpenActivityDynamic> current = ShoppingCenter1Fragment.this.adsList;
                        // The bounds check covers the placeholder slide: with an empty list, index
                        // 0 is not below size 0, so the click does nothing.
                        if (current == null || index < 0 || index >= current.size()) {
                            return;
                        }
                        String landingPage = current.get(index).getLandingPage();
                        if (!TextUtils.isEmpty(landingPage)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", landingPage);
                            openPage(WebViewFragment.class, bundle);
                        }
                    }
                });
            } else {
                bannerHelper.showBanners(curImages);
            }
        }
    }

    /**
     * Reports scroll loading as off; every request in this screen asks only for page 1.
     */
    @Override
    public boolean isScrollLoadEnabled() {
        return false;
    }

    /**
     * Handles the four header shortcuts registered in bindHeader; any other id does nothing. The
     * membership card opens as an activity with mapId and the mall name as extras, while the other
     * three open fragments with mapId in the bundle.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_vip_card:  //会员卡
                Intent intent = new Intent(activity, MembershipCardActivity.class);
                intent.putExtra("mapId", mapId);
                intent.putExtra("name", mallName);
                startActivity(intent);
                break;
            case R.id.tv_mall_service:  //商场服务
                bundle.putString("mapId", mapId);
                openPage(MallServiceFragment.class, bundle);
                break;
            case R.id.tv_integral_exchange:     //积分
                bundle.putString("mapId", mapId);
                openPage(IntegralCenterFragment.class, bundle);
                break;
            // Floor navigation opens the same page as the stores row's 'more' button.
            case R.id.tv_floor_navigate:        //楼层导航
                bundle.putString("mapId", mapId);
                openPage(FindAGoodShopFragment.class, bundle);
                break;
        }
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    /**
     * Uses recycler, which onInitView assigns, so onInitView must have run first. Without
     * arguments no adapter is created and nothing is requested. Every bind method calls adapter,
     * so they are safe to reach only after this branch has run.
     */
    @Override
    public void onInitValue() {
        super.onInitValue();
        if (getArguments() != null) {
            mapId = getArguments().getString("mapId");
            mallName = getArguments().getString("mallName");
            mallAddress = getArguments().getString("mallAddress");
            adapter = new MultipleModelAdapter(null, this);
            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            setEmptyView(R.layout.empty_data);
            bindHeader();
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // Caches the list in recycler, which onInitValue and every bind method use.
        recycler = getRecyclerView();
        recycler.setPadding(0, DensityUtil.dp2px(getContext(), 48), 0, 0);
        showFloatMenu();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides any progress indicator when the fragment leaves the foreground, as onResult also
        // does when a reply arrives.
        dismissProgress();
    }

    /**
     * A single callback for all four request types, told apart with instanceof; failed responses
     * are dropped after the progress is hidden. For a MapConterResp the reply is cached as JSON
     * under RECOMMEND, the coordinates are kept, and the rows are bound in a fixed order: banners,
     * headline row, catering entry, coupon and activity placeholders with their requests, then
     * stores, which chains to live rooms and likes.
     */
    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        dismissProgress();
        if (response.isSuccess()) {
            if (response instanceof MapConterResp) {
                MapConterResp resp = (MapConterResp) response;
                CacheUtil.put("RECOMMEND", JsonParser.getInstance().toJson(resp));
                latitude = resp.getLatitude();
                longitude = resp.getLongitude();
                List<OpenStore> stores = resp.getStore();
                List<OpenLive> lives = resp.getLive();
                List<OpenProduct> likes = resp.getLike();
                bindBanners(resp.getAct());
                addLineView();
                bindCateringEntry();
                // Placeholder coupons appear at once; the SelectMallAndStoreCouponResp branch
                // replaces them when requestCoupons gets its reply.
                bindCoupons(null);
                requestCoupons(mapId);

                bindActivities(null);
                requestActivities(mapId);


                // bindStores also receives lives and likes because it chains into bindLive and
                // then bindLikes.
                bindStores(stores, lives, likes);
            } else if (response instanceof SelectMallAndStoreCouponResp) {
                SelectMallAndStoreCouponResp resp = (SelectMallAndStoreCouponResp) response;
                List<OpenCoupon> coupons = resp.getCoupons();
                bindCoupons(coupons);
            } else if (response instanceof SelectAppActivityResp) {
                SelectAppActivityResp resp = (SelectAppActivityResp) response;
                List<OpenActivity> acts = resp.getActivities();
                bindActivities(acts);
            } else if (response instanceof TopLineResp) {
                // Only acts once addLineView has created the row, which is made visible just
                // before its lines are bound.
                if (lineView != null) {
                    lineView.setVisibility(View.VISIBLE);
                    TopLineResp resp = (TopLineResp) response;
                    bindTopLines(lineView, resp.getLines());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notifies the host activity each time this fragment resumes.
        activity.onFragmentResume();
    }
}
