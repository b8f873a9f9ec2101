/*
 * Shows a two-column grid of live entries under a header that holds an advert banner and, for two
 * named categories, a filter picker. The presenter fills the grid through showRecommendList and
 * appendRecommendList, and the pull-to-refresh and load-more callbacks pass it the current
 * anchorCateId, areaCode and type. The picker changes anchorCateId (category list from the
 * presenter) or areaCode (region list read from an asset file on a background task), then restarts
 * the refresh. An EventBus subscription and onResume both re-request the list, at most once per
 * ten seconds, using a time stored in the banner's tag.
 */
package com.talretro.app.fragment;

import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.adapter.BannerPagerAdapter;
import com.talretro.app.adapter.LiveGridAdapter;
import com.talretro.app.event.BooleanFlagEvent;
import com.talretro.app.factory.BannerViewHelper;
import com.talretro.app.fragment.home.LiveRecommendDialog;
import com.talretro.app.fragment.home.SelectCallback;
import com.talretro.app.model.AddressModel;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.presenter.LiveRecommendPresenter;
import com.http.network.json.JsonParser;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.divider.space.SpaceDividerBuilder;
import com.prinevo.refresh.divider.line.DividerBuilder;
import com.work.api.open.model.GetCommonAdvertResp;
import com.work.api.open.model.client.OpenAdvert;
import com.work.api.open.model.client.live.OpenCateType;
import com.work.api.open.model.client.live.OpenLive;
import com.work.util.DensityUtil;
import com.work.util.ScreenUtil;
import com.youth.banner.Banner;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class
LiveRecommendFragment extends BaseFragment<LiveRecommendPresenter> {

    private LiveGridAdapter adapter;
    private Banner banner;
    private BannerViewHelper bannerHelper;
    /**
     * Current filters sent with every refresh; anchorCateName only decides which header picker
     * onInitView builds.
     */
    private String anchorCateId, areaCode, anchorCateName;
    /**
     * Values from the arguments, restored when the "全部" entry of a picker is chosen.
     */
    private String defaultAreaCode;
    private String defaultAnchorCateId;
    /**
     * Not assigned in this class, so it stays null in every refresh call.
     */
    private Integer type;
    private TextView moreText;
    /**
     * One dialog field serves both pickers, because only one of the two header branches runs; the
     * more text's click listener shows it once it exists.
     */
    private LiveRecommendDialog cateDialog;
    @Override
    public void onPullToRefresh(PullToRefreshBase refreshView) {
        super.onPullToRefresh(refreshView);
        presenter.refreshRecommendList(anchorCateId, areaCode, type);
    }

    public void showRecommendList(List<OpenLive> list) {
        // Gives the empty view's image a 20 dp top margin before the data is replaced.
        if (getEmptyView() != null) {
            ImageView imageView = (ImageView) getEmptyView().findViewById(R.id.image);
            LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) imageView.getLayoutParams();
            lp.setMargins(0,DensityUtil.dpToPx(activity,20.0F),0,0);
        }
        // Because the grid is cleared first, a null or empty list leaves it empty; setHasMoreData2
        // is called only for a non-empty list.
        adapter.clearData();
        if (list != null) {
            if (list.size() > 0) {
                setHasMoreData2(list.size() != 0);
                adapter.setNewData(list);
            }
        }
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        presenter.getMoreRecommendList();
    }

    public void appendRecommendList(List<OpenLive> list) {
        // setNewData replaces the grid with the list passed in, so that list sets the full
        // contents; an empty list ends load-more.
        adapter.setNewData(list);
        setHasMoreData2(list.size() != 0);
    }

    /**
     * Builds the category picker from the presenter's list. The list passed in is modified: it
     * gains a "全部" entry at index 0 whose id is not set.
     */
    public void setupCateDialog(final List<OpenCateType> cateTypes) {
        OpenCateType all = new OpenCateType();
        all.setAnchorCateName("全部");
        cateTypes.add(0, all);
        // Names are collected in list order, so a dialog position indexes cateTypes directly,
        // including the entry added at 0.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < cateTypes.size(); i++) {
            strings.add(cateTypes.get(i).getAnchorCateName());
        }
        cateDialog = new LiveRecommendDialog(getContext(), strings);
        cateDialog.setSelectListener(new SelectCallback() {
            @Override
            public void onSelect(Object item, int position, Object... args) {
                OpenCateType cateType = cateTypes.get(position);
                // An empty id marks the added entry, which restores the category from the
                // arguments instead of sending an empty filter.
                if (TextUtils.isEmpty(cateType.getAnchorCateId())) {
                    moreText.setText("全部");
                    anchorCateId = defaultAnchorCateId;
                    triggerRefresh();
                } else {
                    moreText.setText(cateType.getAnchorCateName());
                    anchorCateId = cateType.getAnchorCateId();
                    triggerRefresh();
                }
            }
        });
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();

    }

    /**
     * 注销事件
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onInitValue, so this check avoids unregistering an instance that
        // was never registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        presenter.getCommonAdvert();
        // Seeds the throttle time with 0 so the first event or resume passes the ten-second check;
        // it is set before register because onBackToHomeEvent casts this tag.
        banner.setTag(0L);
        EventBus.getDefault().register(this);
    }

    /**
     * 事件回调
     * @param event
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackToHomeEvent(BooleanFlagEvent event) {
        // Example: with the tag at 0, any current time passes. After a refresh at time t, events
        // up to t + 10000 ms are ignored and the first one after that refreshes again.
        long cutTime = System.currentTimeMillis();
        //每隔10秒刷新一次
        if (cutTime - (long)banner.getTag() >10000) {
            banner.setTag(cutTime);
            // A true flag goes through the base refresh trigger; a false flag asks the presenter
            // directly with the current filters.
            if (event.getFlag()) {
                triggerRefresh();
            } else {
                presenter.refreshRecommendList(anchorCateId, areaCode, type);
            }
        }
    }


    @Override
    public void onInitView() {
        super.onInitView();

        // Arguments are read before the header is built, because anchorCateName picks the branch
        // below and the default values back the "全部" picker entries.
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorCateId = bundle.getString("anchorCateId");
            defaultAnchorCateId = anchorCateId;
            areaCode = bundle.getString("areaCode");
            defaultAreaCode = areaCode;
            anchorCateName = bundle.getString("anchorCateName");
        }

        RecyclerView recyclerView = getRecyclerView();
        adapter = new LiveGridAdapter(null);
        recyclerView.addItemDecoration(new SpaceDividerBuilder(activity).colorResId(R.color.bg_content).sizeResId(R.dimen.item_divider).build());
        recyclerView.addItemDecoration(new DividerBuilder(activity).colorResId(R.color.bg_content).sizeResId(R.dimen.item_divider).build());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);

        setEmptyLayout(R.layout.empty_data);

        // Inflated without a parent and added to the adapter as its header; the banner, section
        // title and more text all live in this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_live_recommend, null);
        banner = (Banner) view.findViewById(R.id.banner);
        bannerHelper = new BannerViewHelper(activity, banner);
        // Height keeps a 280:750 ratio to screen width. For example, a screen 1080 px wide gives
        // 1080 * 280 / 750 = 403 px after integer division.
        bannerHelper.setBannerHeight(ScreenUtil.getScreenWidth(getContext()) * 280 / 750);
        // Auto play stays off here; startAutoPlay is called once adverts arrive in onResult.
        bannerHelper.setAutoPlay(false);
        adapter.addHeaderView(view);

        // Only "商业直播" gets the category picker, which setupCateDialog fills after
        // presenter.cateTypeList returns. Until then, tapping the more text does nothing, because
        // cateDialog is null.
        if ("商业直播".equals(anchorCateName)) {
            view.findViewById(R.id.sectionTitle).setVisibility(View.VISIBLE);
            moreText = (TextView) view.findViewById(R.id.more);
            moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cateDialog != null) {
                        cateDialog.show();
                    }
                }
            });
            presenter.cateTypeList(anchorCateId);
        } else if ("长江之星".equals(anchorCateName)) {
            view.findViewById(R.id.sectionTitle).setVisibility(View.VISIBLE);
            moreText = (TextView) view.findViewById(R.id.more);
            TextView titleText = (TextView) view.findViewById(R.id.title);
            moreText.setText("全部地区");
            titleText.setText("热门推荐");

            new AddressLoadTask().execute();
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof GetCommonAdvertResp) {
                final GetCommonAdvertResp advertResp = (GetCommonAdvertResp) response;
                if (advertResp.getAdverts().size() <= 0) {
                    banner.setVisibility(View.GONE);
                } else {
                    // Image URLs are copied in advert order, so the click position indexes
                    // advertResp.getAdverts() directly.
                    List urls = new ArrayList<String>();
                    for (int i = 0; i < advertResp.getAdverts().size(); i++) {
                        urls.add(advertResp.getAdverts().get(i).getImageUrl());
                    }
                    banner.setVisibility(View.VISIBLE);
                    bannerHelper.startAutoPlay(urls, new BannerPagerAdapter.OnBannerClickListener() {
                        @Override
                        public void onBannerClick(int position) {
                            OpenAdvert advert = advertResp.getAdverts().get(position);
                            //点击事件类型 1=》url 2=》app external方法
                            int type = advert.getOpreateType();
                            String linkUrl = advert.getLinkUrl();

                            // Tapping an advert with an empty link does nothing, and so does any
                            // type other than 1 or 2.
                            if (!TextUtils.isEmpty(linkUrl)) {
                                Bundle bundle = new Bundle();
                                if (type == 1) {
                                    bundle.putString("url", linkUrl);
                                    openPage(WebViewFragment.class, bundle);
                                } else if (type == 2) {
                                    AppHelper.openStore(getContext(), linkUrl, "");
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume goes through the same ten-second throttle as the bus event, using the flag
        // of a freshly made event object.
        onBackToHomeEvent(new BooleanFlagEvent());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && bannerHelper == null) {
        }
    }

    /**
     * Loads the region list off the main thread, then builds the picker from it. The addresses
     * field is shared between doInBackground and the selection callback, whose dialog positions
     * index it directly.
     */
    private class AddressLoadTask extends AsyncTask<Void, Void, List<String>> {
        private List<AddressModel.Address> addresses;

        /**
         * Reads the asset in a single read sized by available(), parses it as JSON into
         * AddressModel and returns its list; any exception is printed and yields an empty list
         * instead.
         */
        private List<AddressModel.Address> loadAddresses() {
            List<AddressModel.Address> result = null;
            InputStream inputStream = null;
            try {
                AssetManager manager = getContext().getResources().getAssets();
                inputStream = manager.open("address.txt");
                int length = inputStream.available();
                byte[] buffer = new byte[length];
                inputStream.read(buffer);
                String jsonStr = new String(buffer, "utf-8");
                AddressModel addressModel = JsonParser.getInstance().fromJson(jsonStr, AddressModel.class);
                result = addressModel.getList();
            } catch (Exception e) {
                e.printStackTrace();
                result = new ArrayList<>();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }

        @Override
        protected List<String> doInBackground(Void... voids) {
            addresses = loadAddresses();
            // Walks backwards so that removing entry i does not shift the indexes still to be
            // visited.
            for (int i = addresses.size() - 1; i >= 0; i--) {
                AddressModel.Address address = addresses.get(i);
                if ("香港".equals(address.getName()) || "台湾".equals(address.getName())) {
                    addresses.remove(i);
                } else {
                    // Keeps the text before the first "省", so a name without it is unchanged; two
                    // names are then shortened further to fixed forms.
                    address.setName(address.getName().split("省")[0]);
                    if ("宁夏回族".equals(address.getName())) {
                        address.setName("宁夏");
                    } else if ("新疆维吾尔".equals(address.getName())) {
                        address.setName("新疆");
                    }
                }
            }
            AddressModel.Address all = new AddressModel.Address();
            all.setName("全部");
            // A "全部" entry with no id is put first, so position 0 maps to it in both lists.
            addresses.add(0, all);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < addresses.size(); i++) {
                names.add(addresses.get(i).getName());
            }
            return names;
        }

        @Override
        protected void onPostExecute(List<String> addressStrs) {
            super.onPostExecute(addressStrs);
            moreText.setVisibility(View.VISIBLE);
            cateDialog = new LiveRecommendDialog(getContext(), addressStrs);
            cateDialog.setSelectListener(new SelectCallback() {
                @Override
                public void onSelect(Object item, int position, Object... args) {
                    AddressModel.Address address = addresses.get(position);
                    // An empty id marks the added entry and restores the area code from the
                    // arguments.
                    if (TextUtils.isEmpty(address.getId())) {
                        areaCode = defaultAreaCode;
                        moreText.setText("全部地区");
                        triggerRefresh();
                    } else {
                        moreText.setText(address.getName());
                        areaCode = address.getId();
                        triggerRefresh();
                    }
                }
            });
            moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cateDialog != null) {
                        cateDialog.show();
                    }
                }
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hidden while loading so the more text cannot be tapped before the dialog exists;
            // onPostExecute shows it again.
            moreText.setVisibility(View.INVISIBLE);
        }
    }
}
