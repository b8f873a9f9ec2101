/*
 * Lets the user pick a city or district from an indexed list and records the choice. onInitValue
 * reads the current "city,district" argument, shows up to three recent choices from the cached
 * history, starts location for a tap-to-pick current place, and loads the bundled address JSON on
 * a background task. buildCityList then fills the district grid for the current city and the list
 * of all cities. Every pick posts the new "city,district" string on the EventBus, caches it with
 * its area code, prepends it to the history string and leaves through onBackPressed.
 */
package com.talretro.app.fragment;

import android.os.AsyncTask;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.amap.api.location.AMapLocation;
import com.talretro.app.R;
import com.talretro.app.adapter.CityAdapter;
import com.talretro.app.adapter.SelectCityAdapter;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.holder.CityViewHolder;
import com.talretro.app.model.AddressModel;
import com.talretro.app.model.FriendItem;
import com.talretro.app.navigation.WeakTargetTask;
import com.talretro.app.widget.GridItemDecoration;
import com.talretro.app.widget.IndexBar.widget.IndexBar;
import com.talretro.app.widget.decoration.StickyHeaderDecoration;
import com.http.network.json.JsonParser;
import com.work.util.CacheUtil;
import com.work.util.DensityUtil;
import com.work.util.ScreenUtil;
import com.pelrono.android.PullToRefreshActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*************************************************************************
 * 选择城市
 **************************************************************************/
public class CityFragment extends BaseFragment implements com.talretro.app.factory.LocationHelper.OnLocationListener {

    @BindView(R.id.chat_friend_recycler)
    RecyclerView mCityRecycler;
    @BindView(R.id.chat_friend_indexBar)
    IndexBar mCityIndexBar;
    @BindView(R.id.chat_friend_tvSideBarHint)
    TextView mCityTvSideBarHint;
    @BindView(R.id.tv_current_city)
    TextView tvCurrentCity;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_town_name)
    TextView tvTownName;
    @BindView(R.id.tv_history_one)
    TextView tvHistoryOne;
    @BindView(R.id.tv_history_two)
    TextView tvHistoryTwo;
    @BindView(R.id.tv_history_three)
    TextView tvHistoryThree;
    @BindView(R.id.iv_select_city)
    ImageView ivSelectCity;
    @BindView(R.id.rv_select_city)
    RecyclerView rvSelectCity;
    @BindView(R.id.scrollview)
    NestedScrollView myScrollView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * Shared instance from LocationHelper.getInstance; startLocation registers this fragment as
     * its only listener and onDestroy unregisters it.
     */
    private LocationHelper locationHelper;

    /**
     * Parsed address tree of provinces, their cities and their districts, set on the background
     * thread by LoadAddressTask; it stays null until that finishes, or when the asset cannot be
     * read.
     */
    private AddressModel addressModel;
    private LoadAddressTask loadTask;

    private SelectCityAdapter areaAdapter;
    private CityAdapter cityAdapter;

    /**
     * Grid items for the current city: a whole-city entry followed by its districts, each with the
     * name as title and the area id as subtitle.
     */
    private List<FriendItem.ItemState> areaList = new ArrayList<>();
    /**
     * Every city of every province, with the city id stored as the header; the index bar, the
     * sticky header decoration and the city adapter are all given this same list.
     */
    private List<FriendItem> cityList;

    private StickyHeaderDecoration headerDecoration;

    /**
     * Up to three distinct entries from cityHistory, newest first; an entry is either a city name
     * or a city and district joined by "a", and an empty string hides its view.
     */
    private String historyOne = "";
    private String historyTwo = "";
    private String historyThree = "";
    private String cityHistory; //搜索城市的历史
    private String areaCode;    //新城市的code
    private String cityName; //当前的城市
    private String townName; //当前的区县

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_city;
    }

    /**
     * The arguments set cityName and townName here, and buildCityList later compares against them
     * to choose the checked grid item.
     */
    @Override
    public void onInitValue() {
        super.onInitValue();
        if (getArguments() != null) {
            // The argument is "city,district" or "city,"; for "P," split drops the trailing empty
            // piece and gives one part, so townName becomes empty and only the city is shown.
            String name = getArguments().getString("cityName");
            String[] split = name.split(",");
            cityName = split[0];
            if (split.length == 2) {
                townName = split[1];
            } else {
                townName = "";
            }
            activity.showTitleBar();
            activity.setTitleText("当前地区-"+cityName+townName);
           tvCurrentCity.setText("当前："+(TextUtils.isEmpty(townName)?cityName:cityName+townName));
        }
        // cityList must exist before headerDecoration is built below, because the decoration is
        // handed this list.
        cityList = new ArrayList<>();
        areaList = new ArrayList<>();
        //历史搜索城市
        loadHistory();
        //定位当前城市
        startLocation();
        // The task runs loadAddressModel off the main thread; the progress indicator shown next is
        // dismissed in afterExecute once the lists are built.
        loadTask = new LoadAddressTask(activity);
        loadTask.execute();
        showProgressLoading();

        //区
        areaAdapter = new SelectCityAdapter(null);
        // Three columns with a 10dp white gap between cells; nested scrolling is off so the grid
        // moves with the outer NestedScrollView.
        rvSelectCity.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        rvSelectCity.addItemDecoration(new GridItemDecoration(getContext(), DensityUtil.dp2px(getContext(), 10), getResources().getColor(R.color.white)));
        rvSelectCity.setNestedScrollingEnabled(false);
        rvSelectCity.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter b2, View view, int position) {
                final FriendItem.ItemState data = (FriendItem.ItemState) b2.getData().get(position);
                // The whole-city item carries the city id as its subtitle, so choosing it stores
                // the city alone: it is posted and cached as "city," and added to history as the
                // bare city name.
                if (data.getTitle().equals("全城")) {
                    FriendItem loc = new FriendItem();
                    loc.setName(cityName);
                    loc.setHeader(data.getSubtitle());
                    //选择成功发送广播页面更新
                    EventBus.getDefault().post(cityName + ",");
                    CacheUtil.put("cityName", cityName + ",");
                    CacheUtil.remove("areaCode");
                    CacheUtil.put("areaCode", data.getSubtitle());
                    CacheUtil.put("search_city_history", cityName + "," + cityHistory);
                } else {
                    //选择成功发送广播页面更新
                    EventBus.getDefault().post(cityName + "," + data.getTitle());
                    CacheUtil.put("cityName", cityName + "," + data.getTitle());
                    CacheUtil.remove("areaCode");
                    CacheUtil.put("areaCode", data.getSubtitle());
                    // History entries join city and district with "a" and are prepended with a
                    // comma; e.g. choosing district Q of city P with history "R" gives "PaQ,R",
                    // which loadHistory splits on both separators.
                    CacheUtil.put("search_city_history", cityName + "a" + data.getTitle() + "," + cityHistory);
                }
                activity.onBackPressed();
            }
        });

        //城市
        cityAdapter = new CityAdapter(getContext());
        LinearLayoutManager mManager = new LinearLayoutManager(getContext());
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCityRecycler.setLayoutManager(mManager);
        mCityRecycler.setAdapter(cityAdapter);
        mCityRecycler.setNestedScrollingEnabled(false);
        // The decoration gets cityList while it is still empty; buildCityList fills that same list
        // and passes it in again through setData.
        headerDecoration = new StickyHeaderDecoration(getActivity(), cityList);
        mCityRecycler.addItemDecoration(headerDecoration);
        // Touches on the index bar move mCityRecycler through the shared layout manager, with the
        // hint shown in mCityTvSideBarHint.
        mCityIndexBar.setHintTextView(mCityTvSideBarHint)
                .setNeedRealIndex(true)
                .setLayoutManager(mManager);
        cityAdapter.setListener(new CityViewHolder.CityClickListener() {
            @Override
            public void onCityClick(int position) {
                // position indexes cityList directly, which lines up with the adapter because
                // cityAdapter is given the same list; a city pick is stored without a district,
                // using the city id kept in the header.
                FriendItem friend = cityList.get(position);
                //选择成功发送广播页面更新
                EventBus.getDefault().post(friend.getName() + ",");
                CacheUtil.put("cityName", friend.getName() + ",");
                CacheUtil.remove("areaCode");
                CacheUtil.put("areaCode", friend.getHeader());
                CacheUtil.put("search_city_history", friend.getName() + "," + cityHistory);
                activity.onBackPressed();
            }
        });

        ViewGroup.LayoutParams layoutParams = rlBottom.getLayoutParams();
        // Sizes the bottom block to screen height minus status bar minus 48dp; e.g. 1920 - 60 -
        // 144 (48dp at density 3) = 1716 px, so once scrolled to, the block fills the area below a
        // 48dp bar.
        layoutParams.height = ScreenUtil.getScreenHeight(getContext()) - ScreenUtil.getStatusBarHeight(getContext()) - DensityUtil.dp2px(activity, 48);
        rlBottom.setLayoutParams(layoutParams);
        myScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The city list takes part in nested scrolling only after the outer view has
                // scrolled to the top of rlBottom, so earlier drags move the whole page.
                if (scrollY >= rlBottom.getTop()) {        // 判断滚动到底部
                    mCityRecycler.setNestedScrollingEnabled(true);
                } else {
                    mCityRecycler.setNestedScrollingEnabled(false);
                }
            }
        });
    }

    /**
     * parts is a history entry split on "a". Two parts mean city plus district, and any other
     * count treats name as a city. areaCode is the tapped entry's code.
     */
    private void selectCity(String[] parts, String name, String areaCode) {
        if (parts.length == 2) {
            //选择成功发送广播页面更新
            EventBus.getDefault().post(parts[0] + "," + parts[1]);
            CacheUtil.put("cityName", parts[0] + "," + parts[1]);
            CacheUtil.remove("areaCode");
            CacheUtil.put("areaCode",areaCode);
            // The entry is rebuilt and placed in front of the whole history, so a re-chosen entry
            // comes first and loadHistory's dedup skips its older copies.
            CacheUtil.put("search_city_history", parts[0] + "a" + parts[1] + "," + cityHistory);
        } else {
            //选择成功发送广播页面更新
            EventBus.getDefault().post(name + ",");
            CacheUtil.put("cityName", name + ",");
            CacheUtil.remove("areaCode");
            CacheUtil.put("areaCode",areaCode);
            CacheUtil.put("search_city_history", name + "," + cityHistory);
        }
        activity.onBackPressed();
    }

    /**
     * The code of a history entry's place in the address data: its district's for a
     * city-plus-district entry, else its city's. While the data is loading or holds no such place,
     * the last chosen code.
     */
    private String findAreaCode(String[] parts) {
        // Example: parts ["P","Q"] returns the id of district Q under the first city named P that
        // has it, and parts ["P"] returns the id of the first city named P. A city with a matching
        // name but no such district is skipped and the search goes on.
        if (addressModel != null) {
            for (AddressModel.Address province : addressModel.getList()) {
                for (AddressModel.Address city : province.getChild()) {
                    if (!city.getName().equals(parts[0])) {
                        continue;
                    }
                    if (parts.length != 2) {
                        return city.getId();
                    }
                    for (AddressModel.Address district : city.getChild()) {
                        if (district.getName().equals(parts[1])) {
                            return district.getId();
                        }
                    }
                }
            }
        }
        // Reached when addressModel is null or nothing matched; falls back to the code read from
        // the cache in loadHistory.
        return areaCode;
    }

    /**
     * 加载历史地址
     */
    private void loadHistory() {
        // Both values come from CacheUtil; a missing or empty value becomes "" so the split below
        // never sees null.
        if (!TextUtils.isEmpty(CacheUtil.get("search_city_history"))) {
            cityHistory = CacheUtil.get("search_city_history");
        } else {
            cityHistory = "";
        }
        if (!TextUtils.isEmpty(CacheUtil.get("areaCode"))) {
            areaCode = CacheUtil.get("areaCode");
        } else {
            areaCode = "";
        }
        // The history is comma separated, newest first. An empty history splits to one empty part,
        // so historyOne stays empty and every history view is hidden; only a string made of commas
        // gives zero parts.
        final String[] parts = cityHistory.split(",");
        if (parts.length == 0) {
            cityHistory = "";
            areaCode = "";
        } else if (parts.length == 1) {
            historyOne = parts[0];
        } else if (parts.length == 2) {
            if (!parts[0].equals(parts[1])) {
                historyOne = parts[0];
                historyTwo = parts[1];
            } else {
                historyOne = parts[0];
            }
        } else if (parts.length >= 3) {
            // Three or more parts: the first is kept, then the first part unlike it, then the
            // first part unlike both; e.g. "PaQ,R,PaQ,S" gives PaQ, R and S. Fewer than three
            // distinct values leave the rest empty.
            historyOne = parts[0];
            for (String part : parts) {
                if (!part.equals(historyOne)) {
                    historyTwo = part;
                    break;
                }
            }
            for (String part : parts) {
                if (!part.equals(historyOne) && !part.equals(historyTwo)) {
                    historyThree = part;
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(historyOne)) {
            // A city-and-district entry shows only its district, e.g. "PaQ" shows Q; a bare city
            // is shown as stored.
            final String[] entryParts = historyOne.split("a");
            if (entryParts.length == 2) {
                tvHistoryOne.setText(entryParts[1]);
            } else {
                tvHistoryOne.setText(historyOne);
            }
            tvHistoryOne.setVisibility(View.VISIBLE);
            tvHistoryOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // entryParts is captured here, so a click uses the split made when the history
                    // was loaded.
                    selectCity(entryParts,historyOne,areaCode);
                }
            });
        } else {
            tvHistoryOne.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(historyTwo)) {
            final String[] entryParts = historyTwo.split("a");
            if (entryParts.length == 2) {
                tvHistoryTwo.setText(entryParts[1]);
            } else {
                tvHistoryTwo.setText(historyTwo);
            }
            tvHistoryTwo.setVisibility(View.VISIBLE);
            tvHistoryTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code is looked up at click time, so it comes from the address data if
                    // loading has finished by then.
                    selectCity(entryParts,historyTwo,findAreaCode(entryParts));
                }
            });
        } else {
            tvHistoryTwo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(historyThree)) {
            final String[] entryParts = historyThree.split("a");
            if (entryParts.length == 2) {
                tvHistoryThree.setText(entryParts[1]);
            } else {
                tvHistoryThree.setText(historyThree);
            }
            tvHistoryThree.setVisibility(View.VISIBLE);
            tvHistoryThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCity(entryParts,historyThree,findAreaCode(entryParts));
                }
            });
        } else {
            tvHistoryThree.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the activity through WeakTargetTask. The background step only sets addressModel, and
     * the lists are built afterwards in afterExecute.
     */
    private class LoadAddressTask extends WeakTargetTask<Void, Void, String, PullToRefreshActivity> {

        public LoadAddressTask(PullToRefreshActivity pullToRefreshActivity) {
            super(pullToRefreshActivity);
        }

        @Override
        protected String executeInBackground(PullToRefreshActivity obj, Void... params) {
            if (isCancelled()) {
                return null;
            }
            addressModel = loadAddressModel();
            return "success";
        }

        @Override
        protected void afterExecute(PullToRefreshActivity obj, String data) {
            // Runs after the background step and is skipped for a cancelled task, in which case
            // onStart starts a new one.
            if (!isCancelled()) {
                buildCityList();
                dismissProgress();
            }
        }
    }

    /**
     * Reads the bundled asset address.txt in one read sized by available(), decodes it as UTF-8
     * and parses it into an AddressModel; an IOException is printed and yields null. The stream is
     * closed in finally whether or not reading succeeded.
     */
    private AddressModel loadAddressModel() {
        AddressModel addressModel = null;
        InputStream is = null;
        try {
            is = getResources().getAssets().open("address.txt");
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            String result = new String(buffer, "utf-8");
            addressModel = JsonParser.getInstance().fromJson(result, AddressModel.class);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return addressModel;
    }

    @Override
    public void onLocation(AMapLocation amapLocation) {
        // A null location leaves the current-place views unchanged. The click handlers read the
        // helper's getters when tapped, not the values present now.
        if (amapLocation != null) {
            // Picking the located district stores city and district with the district code, as a
            // district picked from the grid would.
            tvTownName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //选择成功发送广播页面更新
                    EventBus.getDefault().post(locationHelper.getCityName() + "," + locationHelper.getDistrictName());
                    CacheUtil.put("cityName", locationHelper.getCityName() + "," + locationHelper.getDistrictName());
                    CacheUtil.remove("areaCode");
                    CacheUtil.put("areaCode",locationHelper.getDistrictCode());
                    CacheUtil.put("search_city_history", locationHelper.getCityName() + "a" + locationHelper.getDistrictName() + "," + cityHistory);
                    activity.onBackPressed();
                }
            });
            // With no district name only the city is shown and the district view is hidden.
            if (TextUtils.isEmpty(locationHelper.getDistrictName())) {
                tvCityName.setText(locationHelper.getCityName());
                tvTownName.setVisibility(View.GONE);
            } else {
                tvCityName.setText(locationHelper.getCityName());
                tvTownName.setVisibility(View.VISIBLE);
                tvTownName.setText(locationHelper.getDistrictName());
            }

            // Picking the located city stores the city code and adds a bare city entry to history.
            tvCityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //选择成功发送广播页面更新
                    EventBus.getDefault().post(locationHelper.getCityName() + ",");
                    CacheUtil.put("cityName", locationHelper.getCityName());
                    CacheUtil.remove("areaCode");
                    CacheUtil.put("areaCode",locationHelper.getCityCode());
                    CacheUtil.put("search_city_history", locationHelper.getCityName() + "," + cityHistory);
                    activity.onBackPressed();
                }
            });
        }
    }


    /**
     * 开始定位
     */
    public void startLocation() {
        //定位
        locationHelper = LocationHelper.getInstance(getContext());
        // Stopping and clearing first leaves this fragment as the helper's only listener before a
        // fresh location request starts.
        locationHelper.stopLocation();
        locationHelper.clearListeners();
        locationHelper.addListener(this);
        locationHelper.startLocation();
    }

    /**
     * 一、添加当前城市的区县列表
     * 二、绑定并更新区县列表和城市列表
     */
    public void buildCityList() {
        // Needs addressModel to be loaded; cityList is rebuilt from scratch on each call, and grid
        // items are appended to areaList.
        cityAdapter.clear();
        cityList.clear();
        for (AddressModel.Address province : addressModel.getList()) {
            for (AddressModel.Address city : province.getChild()) {
                FriendItem friend = new FriendItem();
                friend.setName(city.getName());
                friend.setHeader(city.getId());
                cityList.add(friend);

                // Only the city whose name equals cityName gets grid items; if no city matches,
                // the grid stays empty.
                if(city.getName().equals(cityName)){
                    FriendItem.ItemState wholeCityItem = new FriendItem.ItemState();
                    wholeCityItem.setTitle("全城");
                    wholeCityItem.setSubtitle(city.getId());
                    // The whole-city item is checked only when townName is empty; otherwise only
                    // the district named townName is checked, e.g. townName Q checks only Q.
                    if(TextUtils.isEmpty(townName)){
                        wholeCityItem.setChecked(true);
                    }else{
                        wholeCityItem.setChecked(false);
                    }
                    areaList.add(wholeCityItem);

                    for (AddressModel.Address district : city.getChild()) {
                        FriendItem.ItemState districtItem = new FriendItem.ItemState();
                        districtItem.setTitle(district.getName());
                        districtItem.setSubtitle(district.getId());
                        if(TextUtils.isEmpty(townName)){
                            districtItem.setChecked(false);
                        }else if(district.getName().equals(townName)){
                            districtItem.setChecked(true);
                        }else {
                            districtItem.setChecked(false);
                        }
                        areaList.add(districtItem);
                    }
                }
            }
        }
        // addData appends to whatever the grid already holds.
        if (areaList != null && !areaList.isEmpty()) {
            areaAdapter.addData(areaList);
        }
        // The index bar, decoration and adapter all receive the same cityList, and the adapter
        // then redraws with notifyDataSetChanged.
        mCityIndexBar.setSourceData(cityList).invalidate();
        headerDecoration.setData(cityList);
        cityAdapter.setData(cityList);
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop cancels a running task, and an AsyncTask instance cannot be executed twice, so a
        // cancelled task is replaced by a new one when the fragment starts again.
        if (loadTask != null && loadTask.isCancelled()) {
            loadTask = new LoadAddressTask(activity);
            loadTask.execute();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the shared LocationHelper so it stops calling back into this destroyed
        // fragment.
        if (locationHelper != null) {
            locationHelper.removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a task that is still running is cancelled. Once cancelled, afterExecute skips
        // building the lists.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
    }

    @OnClick(R.id.tv_select_city)
    public void onViewClicked() {
        // Toggles the district grid. A visible grid shrinks its vertical scale from 1 to 0 about
        // its top centre over 500 ms while the arrow turns from 180 to 0 degrees, and is hidden at
        // the end. A gone grid is shown at scale 0 and grows back while the arrow turns to 180. An
        // INVISIBLE grid matches neither case and nothing happens.
        switch (rvSelectCity.getVisibility()) {
            case View.VISIBLE:
                com.nineoldandroids.view.ViewHelper.setPivotX(rvSelectCity,ScreenUtil.getScreenWidth(getContext())/2);
                com.nineoldandroids.view.ViewHelper.setPivotY(rvSelectCity,0f);
                com.nineoldandroids.view.ViewHelper.setScaleY(rvSelectCity,1f);
                com.nineoldandroids.view.ViewHelper.setRotation(ivSelectCity,180f);
                com.nineoldandroids.view.ViewPropertyAnimator.animate(rvSelectCity).scaleY(0f).setListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                        // Hiding only after the shrink ends keeps the grid on screen during the
                        // animation; GONE then lets the content below move up.
                        rvSelectCity.setVisibility(View.GONE);
                        rvSelectCity.clearAnimation();
                        ivSelectCity.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

                    }

                    @Override
                    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

                    }
                }).setDuration(500L).start();
                com.nineoldandroids.view.ViewPropertyAnimator.animate(ivSelectCity).rotation(0f).setDuration(500L).start();
                break;
            case View.GONE:
                // Made visible before its scale is set to 0, so it can be animated back to full
                // height.
                rvSelectCity.setVisibility(View.VISIBLE);
                com.nineoldandroids.view.ViewHelper.setPivotX(rvSelectCity,ScreenUtil.getScreenWidth(getContext())/2);
                com.nineoldandroids.view.ViewHelper.setPivotY(rvSelectCity,0f);
                com.nineoldandroids.view.ViewHelper.setScaleY(rvSelectCity,0f);
                com.nineoldandroids.view.ViewHelper.setRotation(ivSelectCity,0f);
                com.nineoldandroids.view.ViewPropertyAnimator.animate(rvSelectCity).scaleY(1f).setListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                        rvSelectCity.clearAnimation();
                        ivSelectCity.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

                    }

                    @Override
                    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

                    }
                }).setDuration(500L).start();
                com.nineoldandroids.view.ViewPropertyAnimator.animate(ivSelectCity).rotation(180f).setDuration(500L).start();
                break;
        }
    }
}
