/*
 * Shows one product category: an advert banner, a row of sub-industry tabs, sort labels with a
 * popup, a price-range drawer and a two-column product grid. onInitView wires the views and sends
 * the industry and advert requests. onResult sorts each response by its type; the industry list
 * builds the tabs and starts the first product load. Sort, tab, popup and drawer handlers only
 * change the shared query fields (orderName, orderType, industryIds, minPrice, maxPrice) and then
 * call triggerRefresh. loadProducts reads those fields together with pageNum, which the pull-down
 * and pull-up handlers reset or advance.
 */
package com.talretro.app.fragment.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.BannerPagerAdapter;
import com.talretro.app.adapter.ProductInfoAdapter2;
import com.talretro.app.factory.BannerViewHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.WebViewFragment;
import com.talretro.app.fragment.search.SearchFragment;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.popup.CategoryPopupWindow;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.PullToRefreshRecyclerView;
import com.prinevo.refresh.divider.line.DividerBuilder;
import com.prinevo.refresh.divider.space.SpaceDividerBuilder;
import com.work.api.open.OpenApi;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetCommonAdvertReq;
import com.work.api.open.model.GetCommonAdvertResp;
import com.work.api.open.model.GetListByAppReq;
import com.work.api.open.model.GetListByAppResp;
import com.work.api.open.model.SimpleListReq;
import com.work.api.open.model.SimpleListResp;
import com.work.api.open.model.client.OpenAdvert;
import com.work.api.open.model.client.OpenIndustry;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.DensityUtil;
import com.work.util.ScreenUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryFragment extends BaseFragment {


    /**
     * Despite its name, this is only the anchor view that the sort popup drops down beneath.
     */
    @BindView(R.id.linearlayout)
    LinearLayout showAsDropDown;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Both price inputs live in the drawer; their text reaches minPrice and maxPrice only when the
     * confirm button is pressed, so typing alone never reloads.
     */
    @BindView(R.id.minPrice)
    EditText minEditText;
    @BindView(R.id.maxPrice)
    EditText maxEditText;

    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.integrated_text)
    TextView integratedText;
    @BindView(R.id.integrated_layout)
    RelativeLayout integratedLayout;

    @BindView(R.id.sales_text)
    TextView salesText;

    @BindView(R.id.sales_layout)
    RelativeLayout salesLayout;

    @BindView(R.id.price_text)
    TextView priceText;

    @BindView(R.id.price_layout)
    RelativeLayout priceLayout;

    @BindView(R.id.filter_text)
    TextView filterText;

    @BindView(R.id.filter_layout)
    RelativeLayout filterLayout;

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    /**
     * Parent industry id taken from the arguments; it is sent as parentId to fetch the
     * sub-industries that become tabs.
     */
    private String industryId;

    /**
     * The highlighted sort label, which is integratedText, salesText or priceText; click handlers
     * use it to restore the previous label's icon before switching.
     */
    private TextView selectedSortView;

    private RecyclerView recyclerView;

    private ProductInfoAdapter2 productAdapter;

    private CategoryPopupWindow filterPopup;

    private MoreTabPopup tabPopup;

    /**
     * Created once and reused; every load overwrites its paging, sort and industry fields, and the
     * price range is either set or cleared each time.
     */
    private GetListByAppReq listRequest;

    /**
     * 1-based page index: reset to 1 on pull-down, incremented on pull-up and rolled back when a
     * later page fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Defaults sort by createTime descending; null prices mean no range filter; industryIds stays
     * empty until the industry response fills it.
     */
    private String orderName = "createTime";
    private String orderType = "desc";
    private String minPrice = null;
    private String maxPrice = null;
    private String industryIds = "";

    private String categoryName;

    /**
     * Urls are appended in advert order, so a banner position indexes the same entry in the advert
     * list.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them industryId and categoryName stay null.
        if (getArguments() != null) {
            industryId = getArguments().getString("IndustryId");
            categoryName = getArguments().getString("name");
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_home_category;
    }

    @Override
    public void onInitView() {
        super.onInitView();

        // The combined label starts selected with tag 0, meaning its popup is closed; the tag
        // switches between 0 and 1 as the popup opens and closes.
        integratedText.setSelected(true);
        integratedText.setTag(0);
        selectedSortView = integratedText;
        filterPopup = new CategoryPopupWindow(this);
        // Any dismissal, including a tap outside the popup, resets the tag to 0 and restores the
        // down arrow, so the next tap reopens it instead of trying to close it.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                integratedText.setTag(0);
                selectedSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.classification_icon_down_s, 0);
            }
        });
        // Each recognised label maps to an order field and direction; any other label keeps the
        // current order but still refreshes.
        filterPopup.setListener(new CategoryPopupWindow.CategorySelectListener() {
            @Override
            public void onSelect(String label) {
                if ("综合排序".equals(label)) {
                    orderName = "createTime";
                    orderType = "desc";
                } else if ("新品优先".equals(label)) {
                    orderName = "updateTime";
                    orderType = "desc";
                } else if ("评论从高到底".equals(label)) {
                    orderName = "commentCount";
                    orderType = "desc";
                }

                triggerRefresh();
            }
        });

        // The pull-to-refresh list is built in code and added to the container; the inner
        // RecyclerView is fetched afterwards through getRecyclerView.
        PullToRefreshRecyclerView pullToRefresh = newRecyclerView();
        fragmentContainer.addView(pullToRefresh, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView = getRecyclerView();
        // Two 2dp decorations in the content background colour, one spacing and one line, separate
        // the cells of the two-column grid.
        recyclerView.addItemDecoration(new SpaceDividerBuilder(activity).colorResId(R.color.bg_content).size(DensityUtil.dp2px(getContext(), 2.0F)).build());
        recyclerView.addItemDecoration(new DividerBuilder(activity).colorResId(R.color.bg_content).size(DensityUtil.dp2px(getContext(), 2.0F)).build());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        productAdapter = new ProductInfoAdapter2();
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The item is cast to OpenProduct, so the adapter must hold only products.
                OpenProduct p = (OpenProduct) adapter.getItem(position);

                /*打开商品详情*/

                AppHelper.openProductOrStore(getContext(), p.getProductId(), p.getStoreId(), p.getIndustrys());
            }
        });
        recyclerView.setAdapter(productAdapter);

        setEmptyLayout(R.layout.empty_data);


        // Industry and advert requests both go out here and return through onResult; products are
        // first requested only after the industry response arrives.
        loadIndustries();

        GetCommonAdvertReq req = new GetCommonAdvertReq();
        // Requests the first page of 10 adverts for position code I1.
        req.setPosition("I1");
        req.setPageNum(1);
        req.setPageSize(10);

        OpenApi.getInstance().fetchCommonAdvert(req, this);
    }

    /**
     * Image urls are added to imageUrls, and a banner click uses its position to look up the
     * advert in the same list.
     */
    private void showBanners(List<OpenAdvert> adverts) {
        for (int i = 0; i < adverts.size(); i++) {
            imageUrls.add(adverts.get(i).getImageUrl());
        }
        /*设置一个广告图*/
        BannerViewHelper helper = new BannerViewHelper(activity, mBanner);
        // Keeps a 750:280 width-to-height ratio using integer division; on a 1080 px wide screen,
        // 1080 * 280 / 750 = 403.
        helper.setBannerHeight(ScreenUtil.getScreenWidth(getContext()) * 280 / 750);
        helper.startAutoPlay(imageUrls, new BannerPagerAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                OpenAdvert advert = adverts.get(position);
                int opreateType = advert.getOpreateType();
                String linkUrl = advert.getLinkUrl();

                // An advert without a link does nothing when tapped.
                if (TextUtils.isEmpty(linkUrl)) {
                    return;
                }

                Bundle bundle = new Bundle();

                // 1: open the link in a web page, 2: open the linked store
                if (opreateType == 1) {
                    bundle.putString("url", linkUrl);
                    openPage(WebViewFragment.class, bundle);
                } else if (opreateType == 2) {
                    // For type 2 the link value itself is passed to openStore; any other type is
                    // ignored.
                    AppHelper.openStore(getContext(), linkUrl, "");
                }
            }
        });

    }

    @Override
    public void onPullDownRefresh(PullToRefreshBase refreshView) {
        super.onPullDownRefresh(refreshView);
        // Pull-down always restarts at page 1, so onResult replaces the grid rather than
        // appending.
        pageNum = 1;
        loadProducts(orderName, orderType, minPrice, maxPrice);
    }

    @Override
    public void onPullUpLoadMore(PullToRefreshBase refreshView) {
        super.onPullUpLoadMore(refreshView);
        // The page is advanced before the request; if it fails, onResult rolls it back. For
        // example, a failed page 3 returns to 2, so the next pull-up asks for page 3 again.
        pageNum++;
        loadProducts(orderName, orderType, minPrice, maxPrice);
    }

    /**
     * Asks for the sub-industries of industryId; the SimpleListResp branch of onResult builds the
     * tabs from them.
     */
    public void loadIndustries() {
        SimpleListReq req = new SimpleListReq();
        req.setParentId(industryId);
        StoreProductApi.getInstance().simpleList(req, this);
    }

    /**
     * The parameters shadow fields of the same names, and callers pass those fields; pageNum,
     * pageSize and industryIds are read directly from fields.
     */
    public void loadProducts(final String orderName, String orderType, String minPrice, String maxPrice) {
        if (listRequest == null) listRequest = new GetListByAppReq();
        listRequest.setPageSize(pageSize);
        listRequest.setPageNum(pageNum);
        listRequest.setOrderName(orderName);
        listRequest.setIndustryId(industryIds);
        listRequest.setOrderType(orderType);

        // A range is sent only when both ends are non-empty and the max is not "0", as one
        // "min-max" string: "42" and "103" give "42-103". Otherwise any earlier range is cleared.
        if (TextUtils.isEmpty(minPrice) || TextUtils.isEmpty(maxPrice) || "0".equals(maxPrice)) {
            listRequest.setMinUnitPrice(null);
        } else {
            listRequest.setMinUnitPrice(minPrice + "-" + maxPrice);
        }
        StoreProductApi.getInstance().getListByApp(listRequest, this);
    }


    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof SimpleListResp) {
                SimpleListResp resp = (SimpleListResp) response;
                final List<OpenIndustry> industries = resp.getIndustries();
                // Tabs are built first. TabLayout selects the first tab added before setupTabs
                // registers its listener, so that selection loads nothing; this is why the first
                // industry's child ids are applied and refreshed explicitly here.
                setupTabs(industries);
                if (resp.getIndustries() != null && !resp.getIndustries().isEmpty()
                        && resp.getIndustries().get(0).getIndustryId() != null) {
                    industryIds = resp.getIndustries().get(0).getChildIndustryIds();
                    triggerRefresh();
                }
                // Tab names go into the more-tabs popup in the same order, so a popup index equals
                // a tab position.
                List<String> tabLabels = new ArrayList<String>();
                for (int i = 0; i < resp.getIndustries().size(); i++) {
                    tabLabels.add(resp.getIndustries().get(i).getIndustryName());
                }

                tabPopup = new MoreTabPopup(getContext(), tabLabels);
                tabPopup.setSelectListener(new SelectCallback() {
                    @Override
                    public void onSelect(Object e, int i, Object... objects) {
                        // Selecting the tab fires onTabSelected, which switches industryIds and
                        // reloads.
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        if (tab != null) tab.select();
                    }
                });
            } else if (response instanceof GetListByAppResp) {
                GetListByAppResp resp = (GetListByAppResp) response;

                List<OpenProduct> byApps = resp.getByApps();

                // Page 1 replaces the list and later pages append; load-more stays enabled only
                // while a page returns items, so an empty page ends paging.
                if (pageNum == 1) {
                    productAdapter.setNewData(byApps);
                } else {
                    productAdapter.addData(byApps);
                }
                setLoadMoreEnabled(byApps.size() != 0 ? true : false);

            } else if (response instanceof GetCommonAdvertResp) {
                GetCommonAdvertResp resp = (GetCommonAdvertResp) response;
                showBanners(resp.getAdverts());
            }
        } else if (request instanceof GetListByAppReq && pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and search button are set again on every resume, so they come back when the user
        // returns to this screen.
        activity.setTitleText(categoryName);
        activity.setRightImage(R.mipmap.shouye_icon_shoushuo);
        activity.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(SearchFragment.class);
            }
        });
    }

    /**
     * Adds one tab per industry in list order, plus one listener that maps the tab position back
     * into that same list.
     */
    public void setupTabs(final List<OpenIndustry> industries) {
        for (int i = 0; i < industries.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(industries.get(i).getIndustryName()));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's child industry ids replace the product filter, while the sort and
                // price settings are kept; reselecting the current tab does nothing.
                industryIds = industries.get(tab.getPosition()).getChildIndustryIds();
                triggerRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    @OnClick({
            R.id.integrated_layout,
            R.id.sales_layout,
            R.id.price_layout,
            R.id.filter_text,
            R.id.more_tab,
            R.id.Reset,
            R.id.determine,
            R.id.down_price,
            R.id.center_price,
            R.id.up_price})
    public void onClick(View v) {
        // Tags on the sort labels hold state: for the combined label 0 means popup closed and 1
        // means open; for sales and price 0 means descending and 1 means ascending.
        boolean isSelected = false;
        switch (v.getId()) {
            // If already selected, the tag toggles the popup: 0 opens it with an up arrow, and 1
            // closes it. If another label was selected, that label's icon is reset, the combined
            // label takes over with tag 1 and the popup opens. The order itself changes only when
            // a popup label is picked.
            case R.id.integrated_layout:
                isSelected = integratedText.isSelected();
                if (isSelected) {
                    int id = (int) integratedText.getTag();
                    if (id == 0) {
                        integratedText.setTag(1);
                        integratedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.classification_icon_top_s, 0);
                        filterPopup.showAsDropDown(showAsDropDown);
                    } else if (id == 1) {
                        integratedText.setTag(0);
                        integratedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.classification_icon_down_s, 0);
                        if (filterPopup.isShowing())
                            filterPopup.dismiss();
                    }

                } else {
                    if ("价格".equals(selectedSortView.getText().toString())) {
                        selectedSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.brand_selected_icon, 0);
                    } else if ("销量".equals(selectedSortView.getText().toString())) {
                        selectedSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.brand_selected_icon, 0);
                    }
                    selectedSortView.setSelected(false);
                    integratedText.setSelected(true);
                    integratedText.setTag(1);
                    integratedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.classification_icon_top_s, 0);
                    selectedSortView = integratedText;
                    filterPopup.showAsDropDown(showAsDropDown);
                }
                break;
            // Tapping the selected sales label flips its direction and reloads. Tapping it from
            // another label restores its last direction (descending when it has no tag yet), sets
            // orderName to sellCount and reloads.
            case R.id.sales_layout:
                isSelected = salesText.isSelected();
                if (isSelected) {
                    int id = (int) salesText.getTag();
                    if (id == 0) {

                        salesText.setTag(1);
                        salesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.brand_top_selected_icon, 0);
                        orderType = "asc";
                        triggerRefresh();
                    } else if (id == 1) {
                        salesText.setTag(0);
                        salesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.brand_down_selected_icon, 0);
                        orderType = "desc";
                        triggerRefresh();
                    }
                } else {
                    int id = 0;
                    if (salesText.getTag() == null) {
                        salesText.setTag(0);
                    } else {
                        id = (int) salesText.getTag();
                    }
                    if (id == 0) {
                        salesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.brand_down_selected_icon, 0);
                        orderType = "desc";
                    } else if (id == 1) {
                        salesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.brand_top_selected_icon, 0);
                        orderType = "asc";
                    }
                    // The previous label gets its unselected icon back, and if it is the combined
                    // label its popup is closed as well.
                    if ("综合".equals(selectedSortView.getText().toString())) {
                        if (filterPopup.isShowing())
                            filterPopup.dismiss();
                        selectedSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.classification_icon_down_n, 0);
                    } else if ("价格".equals(selectedSortView.getText().toString())) {
                        selectedSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.brand_selected_icon, 0);
                    }
                    selectedSortView.setSelected(false);
                    salesText.setSelected(true);
                    selectedSortView = salesText;
                    orderName = "sellCount";
                    triggerRefresh();
                }
                break;
            // Works like sales, ordering by minUnitPrice; every branch sets orderName, because
            // another label may have changed it.
            case R.id.price_layout:
                isSelected = priceText.isSelected();
                if (isSelected) {
                    int id = (int) priceText.getTag();
                    if (id == 0) {
                        priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.brand_top_selected_icon, 0);
                        priceText.setTag(1);
                        orderName = "minUnitPrice";
                        orderType = "asc";
                        triggerRefresh();
                    } else if (id == 1) {
                        priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.brand_down_selected_icon, 0);
                        priceText.setTag(0);
                        orderName = "minUnitPrice";
                        orderType = "desc";
                        triggerRefresh();
                    }
                } else {
                    if ("综合".equals(selectedSortView.getText().toString())) {
                        if (filterPopup.isShowing())
                            filterPopup.dismiss();
                        selectedSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.classification_icon_down_n, 0);
                    } else if ("销量".equals(selectedSortView.getText().toString())) {
                        selectedSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.brand_selected_icon, 0);
                    }
                    selectedSortView.setSelected(false);
                    selectedSortView = priceText;
                    priceText.setSelected(true);
                    int id = 0;
                    if (priceText.getTag() == null) {
                        priceText.setTag(0);
                    } else {
                        id = (int) priceText.getTag();
                    }
                    if (id == 0) {
                        priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.brand_down_selected_icon, 0);
                        orderName = "minUnitPrice";
                        orderType = "desc";
                        triggerRefresh();
                    } else if (id == 1) {
                        priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.brand_top_selected_icon, 0);
                        orderName = "minUnitPrice";
                        orderType = "asc";
                        triggerRefresh();
                    }
                }
                break;
            // Opens the price drawer from the right, first closing the popup if the combined label
            // is active.
            case R.id.filter_text:
                if ("综合".equals(selectedSortView.getText().toString())) {
                    selectedSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.classification_icon_down_s, 0);
                    if (filterPopup.isShowing())
                        filterPopup.dismiss();
                }
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            // Does nothing until the industry response has created tabPopup; after that it toggles
            // the popup, opening it at the selected tab.
            case R.id.more_tab:
                if (tabPopup != null) {
                    if (tabPopup.isShowing())
                        tabPopup.dismissIfShowing();
                    else {
                        tabPopup.showAt(tabLayout, tabLayout.getSelectedTabPosition(), true);
                    }
                }
                break;
            // Clears only the inputs; the stored range and the list stay as they are until confirm
            // is pressed.
            case R.id.Reset:
                minEditText.setText("");
                maxEditText.setText("");
                break;
            // Copies both inputs into minPrice and maxPrice and reloads; loadProducts decides
            // whether they form a range.
            case R.id.determine:
                drawerLayout.closeDrawers();
                minPrice = minEditText.getText().toString();
                maxPrice = maxEditText.getText().toString();
                triggerRefresh();
                break;
            // Preset buttons only fill the inputs; nothing is sent until confirm is pressed.
            case R.id.down_price:
                minEditText.setText("42");
                maxEditText.setText("103");
                break;
            case R.id.center_price:
                minEditText.setText("103");
                maxEditText.setText("175");
                break;
            case R.id.up_price:
                minEditText.setText("175");
                maxEditText.setText("199");
                break;
        }
    }

}
