/*
 * Shows the products of one industry in a two-column grid, with a sort bar (integrated, sales,
 * price), a dropdown popup of integrated sub-sorts, and a right-side drawer for a price range.
 * onCreate reads the industry id and name from the arguments. onInitView attaches the refresh view
 * and obtains the list, and onInitValue configures that list, so onInitView must run first. Each
 * sort or filter action updates the shared sortField, sortOrder and price fields, then calls
 * triggerRefresh. The pull handlers send those fields with pageNumber to the presenter, and
 * onResult merges the response into the adapter. selectedSortText tracks the active label, and
 * each label's tag holds its arrow state.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.NewProductAdapter;
import com.talretro.app.fragment.search.SearchFragment;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.holder.categoryFilterHolder;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.popup.CategoryPopupWindow;
import com.talretro.app.presenter.CategoryProductPresenter;
import com.talretro.app.widget.GridItemDecoration;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.GetListByAppResp;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.DensityUtil;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品列表
 */
public class CategoryProductFragment extends BaseFragment<CategoryProductPresenter>{

    @BindView(R.id.drawer_layout)
    DrawerLayout   drawerLayout;
    @BindView(R.id.LinearLayout)
    LinearLayout   LinearLayout;// 中间列表容器
    @BindView(R.id.linearlayout)
    LinearLayout   showAsDropDown;//弹出位置
    /**
     * Not bound from the layout. It is assigned from getRecyclerView() in onInitView and stays
     * null until then.
     */
    RecyclerView recyclerView;//列表
    @BindView(R.id.integrated_text)
    TextView     integratedText;
    @BindView(R.id.sales_text)
    TextView     salesText;
    @BindView(R.id.price_text)
    TextView     priceText;
    @BindView(R.id.filter_text)
    TextView     filterText;//筛选
    @BindView(R.id.code)
    ImageView code;
    @BindView(R.id.search_content)
    TextView searchContent;//搜索
    @BindView(R.id.filter_recyclerView)
    RecyclerView filterRecyclerView;//筛选列表
    @BindView(R.id.minPrice)
    EditText     minEditText;
    @BindView(R.id.maxPrice)
    EditText     maxEditText;

    private CategoryPopupWindow  sortPopup;
    private String               industryName;
    private String               industryId;
    private NewProductAdapter    productAdapter;
    /**
     * 1-based page of the latest request. It is reset to 1 on pull-down, raised by one on pull-up,
     * and stepped back when a later page fails.
     */
    private int                  pageNumber       = 1;
    /**
     * Sent with sortOrder in every list request, and changed only by the sort bar and the sort
     * popup.
     */
    private String               sortField        = "createTime";       // 默认综合排序，按产品的创建时间即上架时间降序排序
    private String               sortOrder        = "desc";
    /**
     * Price bounds sent with every request. They stay null until the drawer's confirm button
     * copies the two edit texts into them.
     */
    private String               minPriceValue    = null;
    private String               maxPriceValue    = null;
    /**
     * Must be non-null before any click. The sort handlers compare its text to decide which icon
     * to restore on the label that is losing selection.
     */
    private TextView             selectedSortText;  //当前选中的TextView

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_category_product;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, industryName and industryId stay null and are passed as-is to
        // setTitleText and to every request.
        if (getArguments() != null) {
            industryName   = getArguments().getString("IndustryName");
            industryId     = getArguments().getString("IndustryId");
        }
    }

    @Override
    public void onInitValue() {
        super.onInitValue();


        sortPopup = new CategoryPopupWindow(this);
        // Any dismissal, including a touch outside the popup, resets the integrated tag to 0 so
        // the next click reopens it, and restores the down arrow on the current label.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                integratedText.setTag(0);
                selectedSortText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.classification_icon_down_s, 0);
            }
        });
        sortPopup.setListener(new CategoryPopupWindow.CategorySelectListener() {
            @Override
            public void onSelect(String sort) {

                if (sortPopup.defaultKey.equals(sort)) {
                    sortField = "createTime";
                    sortOrder = "desc";
                } else if (sortPopup.defaultValue.equals(sort)) {
                    sortField = "updateTime";
                    sortOrder = "desc";
                } else if (sortPopup.sortLabel.equals(sort)) {
                    sortField = "commentCount";
                    sortOrder = "desc";
                }

                triggerRefresh();
            }
        });

        activity.setTitleText(industryName);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        productAdapter = new NewProductAdapter(R.layout.item_product_info);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The click position indexes the adapter's current data. The product's id, store
                // id and industries decide where AppHelper navigates.
                OpenProduct product = productAdapter.getItem(position);
                AppHelper.openProductOrStore(getContext(), product.getProductId(), product.getStoreId(), product.getIndustrys());
            }
        });
        recyclerView.addItemDecoration(new GridItemDecoration(getContext(),
                DensityUtil.dip2px(getContext(), 6.0F), getResources().getColor(R.color.bg_content)));
        recyclerView.setAdapter(productAdapter);

        // Loads the first page only after the popup, adapter and decoration are all wired.
        triggerRefresh();
    }

    @Override
    public void onInitView() {
        super.onInitView();

        activity.initTitleBar();
        // Here LinearLayout is the bound field, not the class. The refresh view must be added
        // before getRecyclerView() is read on the next line.
        LinearLayout.addView(getRefreshView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        recyclerView = getRecyclerView();

        // Initial state: integrated is selected with tag 0 (popup closed), matching the default
        // createTime/desc sort fields.
        integratedText.setSelected(true);
        integratedText.setTag(0);
        selectedSortText=integratedText;

        initFilterList();
    }

    /**
     * 初始化Filter列表
     */
    private void initFilterList() {

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        HeaderFooterAdapter adapter = new HeaderFooterAdapter<String>(this) {
            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new categoryFilterHolder(parent, CategoryProductFragment.this);
            }
        };
        filterRecyclerView.setAdapter(adapter);
        // Eight entries give eight rows, each built by categoryFilterHolder. This method never
        // reads the entries' contents.
        List<String> filterRows = new ArrayList();
        filterRows.add("");
        filterRows.add("");
        filterRows.add("");
        filterRows.add("");
        filterRows.add("");
        filterRows.add("");
        filterRows.add("");
        filterRows.add("");
        adapter.addData(filterRows);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);

        // Set on every result, so an empty list shows the empty_data layout.
        setEmptyLayout(R.layout.empty_data);
        if (response.isSuccess()) {
            if (response instanceof GetListByAppResp) {
                GetListByAppResp resp = (GetListByAppResp) response;
                // Page 1 replaces the list, so a refresh or re-sort never appends to old items.
                // Later pages append.
                if (pageNumber == 1) {
                    productAdapter.clearData();
                }
                productAdapter.addData(resp.getByApps());
                // An empty page ends load-more. Any non-empty page keeps it on.
                setHasMoreData2(resp.getByApps().size() != 0);
            }
        } else {
            // A failed load-more rolls the page back so the next pull-up asks for the same page
            // again. For example, if page 3 fails, pageNumber drops to 2 and the next pull-up
            // requests 3. A failure on page 1 leaves it at 1.
            if (pageNumber > 1) {
                pageNumber--;
            }
            ToastUtil.showText(activity, response.getMessage());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);

        // A pull-down always restarts from the first page with the current sort and price bounds.
        pageNumber = 1;
        presenter.getListByAPP(industryId, sortField, sortOrder, minPriceValue, maxPriceValue, pageNumber);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);

        // Raised before the request. onResult undoes this on failure.
        pageNumber++;
        presenter.getListByAPP(industryId, sortField, sortOrder, minPriceValue, maxPriceValue, pageNumber);
    }

    @OnClick({R.id.search_content, R.id.filter_text, R.id.back, R.id.integrated_layout, R.id.sales_layout, R.id.price_layout, R.id.determine, R.id.down_price, R.id.center_price, R.id.up_price, R.id.Reset})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                getRoot().onBackPressed();
                break;
            case R.id.search_content://进入到搜索页面
                openPage(SearchFragment.class);
                break;
            case R.id.integrated_layout://综合
                // When integrated is already current, its tag toggles the popup. Tag 0 opens it
                // with the up arrow and sets tag 1. Tag 1 closes it with the down arrow and sets
                // tag 0. The sort only changes once the popup reports a choice.
                if (integratedText.isSelected()) {

                    int  tag    = (int) integratedText.getTag();
                    if (tag == 0) {
                        integratedText.setTag(1);
                        integratedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.classification_icon_top_s, 0);
                        sortPopup.showAsDropDown(showAsDropDown);
                    } else if (tag == 1) {
                        integratedText.setTag(0);
                        integratedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.classification_icon_down_s, 0);
                        if (sortPopup.isShowing()) {
                            sortPopup.dismiss();
                        }
                    }
                } else {
                    // Coming from another label: if that label was price, its icon is replaced
                    // before it is deselected. Integrated then becomes current and opens the popup
                    // at once with tag 1.
                    if ("价格".equals(selectedSortText.getText().toString())){
                        selectedSortText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.brand_selected_icon, 0);
                    }
                    selectedSortText.setSelected(false);
                    integratedText.setSelected(true);
                    if (integratedText.getTag() == null) {
                        integratedText.setTag(0);
                    }
                    integratedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.classification_icon_top_s, 0);
                    selectedSortText = integratedText;
                    integratedText.setTag(1);
                    sortPopup.showAsDropDown(showAsDropDown);
                }
                break;
            case R.id.sales_layout:// 销量点击
                // Clicking sales while it is already selected does nothing. Otherwise the popup is
                // closed if integrated was current, and the list is re-sorted by sellCount
                // descending.
                if (!salesText.isSelected()){
                    if ("综合".equals(selectedSortText.getText().toString())) {
                        if (sortPopup.isShowing()) {
                            sortPopup.dismiss();
                        }
                       selectedSortText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.classification_icon_down_n, 0);
                    }else if ("价格".equals(selectedSortText.getText().toString())){
                        selectedSortText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.brand_selected_icon, 0);
                    }

                    selectedSortText.setSelected(false);
                    salesText.setSelected(true);
                    selectedSortText=salesText;
                    sortField="sellCount";
                    sortOrder= "desc";
                    triggerRefresh();
                }
                break;
            case R.id.price_layout:// 价格
                // Price already selected: each click flips direction. For example, tag 0
                // (descending) becomes ascending with tag 1, and the next click returns to
                // descending with tag 0.
                if (priceText.isSelected()) {
                    int priceTag = -1;
                    priceTag = (int) priceText.getTag();
                    if (priceTag == 0) {//0代表高到低，1代表低到高
                        priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.brand_top_selected_icon, 0);
                        priceText.setTag(1);

                        sortField = "minUnitPrice";
                        sortOrder = "asc";
                        triggerRefresh();
                    } else if (priceTag == 1) {
                        priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.brand_down_selected_icon, 0);
                        priceText.setTag(0);

                        sortField = "minUnitPrice";
                        sortOrder = "desc";
                        triggerRefresh();
                    }
                } else {
                    // Switching to price keeps the direction stored in its tag, so returning to
                    // price after another label resumes the last order. A missing tag starts at 0,
                    // which is descending.
                    if ("综合".equals(selectedSortText.getText().toString())){
                        if (sortPopup.isShowing()) {
                            sortPopup.dismiss();
                        }
                        selectedSortText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.classification_icon_down_n, 0);
                    }
                    selectedSortText.setSelected(false);
                    priceText.setSelected(true);

                    int tag=0; //0代表高到低，1代表低到高
                    if (priceText.getTag()==null){
                        tag=0;
                        priceText.setTag(0);
                    }else {
                        tag = (int) priceText.getTag();
                    }

                    if (tag==0){
                        priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.brand_down_selected_icon, 0);
                        sortField = "minUnitPrice";
                        sortOrder = "desc";
                        triggerRefresh();
                    }else if (tag==1){
                        priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.brand_top_selected_icon, 0);
                        sortField = "minUnitPrice";
                        sortOrder = "asc";
                        triggerRefresh();
                    }
                    selectedSortText = priceText;
                }
                break;
            case R.id.filter_text://筛选
                // Opening the drawer closes the sort popup if integrated is current. The selected
                // sort label is left as it is.
                if ("综合".equals(selectedSortText.getText().toString())){
                    selectedSortText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.classification_icon_down_s, 0);
                    if (sortPopup.isShowing()) {
                        sortPopup.dismiss();
                    }
                }
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.Reset:// 重置
                // Only clears the two fields. The stored bounds and the list stay unchanged until
                // confirm is pressed.
                minEditText.setText("");
                maxEditText.setText("");
                break;
            case R.id.determine:// 确定：关闭筛选并按价格区间刷新
                drawerLayout.closeDrawers();
                // Text is copied exactly as entered, without parsing or checking that min is not
                // above max.
                minPriceValue = minEditText.getText().toString();
                maxPriceValue = maxEditText.getText().toString();
                triggerRefresh();
                break;
            // The three preset buttons only fill both fields with fixed bounds. Nothing is
            // requested until confirm is pressed.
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
