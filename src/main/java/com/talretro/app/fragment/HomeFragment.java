/*
 * Builds the home screen's category tabs and their pager pages from a category list that arrives
 * first from a local cache and then from the network. onInitView finds the views, and onInitValue
 * sets a loading state. After 500 ms, onInitValue shows any cached categories and requests fresh
 * ones. onResult caches a successful response and passes it to showCategories, or shows the
 * empty/retry layout. showCategories prepends two fixed entries, creates one tab and one page per
 * entry, and links the MoreTabPopup and the pager in both directions. adjustTabIndicator restyles
 * the tab views through reflection after layout, and it runs again on every resume.
 */
package com.talretro.app.fragment;

import com.talretro.app.presenter.BasePresenter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.adapter.FragmentListAdapter;
import com.talretro.app.fragment.home.MoreTabPopup;
import com.talretro.app.fragment.home.NearbyFragment;
import com.talretro.app.fragment.home.RecommendFragment;
import com.talretro.app.fragment.home.SelectCallback;
import com.http.network.json.JsonParser;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenCateType;
import com.work.api.open.model.live.CateTypeReq;
import com.work.api.open.model.live.CateTypeResp;
import com.work.util.CacheUtil;
import com.work.util.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<BasePresenter> {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RelativeLayout tabRelativeLayout;
    private MoreTabPopup moreTabPopup;

    private LinearLayout emptyLayout;
    private TextView refreshText;
    private TextView tipsText;
    private ImageView emptyImage;
    private View loadingView;

    private ImageView startLiveView;

    /**
     * Posted to the tab layout so it runs after layout, when tab widths can be read. It reads
     * TabLayout's private mTabStrip and each tab view's private mTextView by reflection. Any
     * exception, such as a missing field, is swallowed, and the tabs keep their default look.
     */
    private void adjustTabIndicator() {
        if (tabLayout == null) {
            return;
        }
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Class tabStripClass = tabLayout.getClass();
                    Field tabStripField = tabStripClass.getDeclaredField("mTabStrip");
                    tabStripField.setAccessible(true);
                    LinearLayout tabStrip = (LinearLayout) tabStripField.get(tabLayout);

                    // 10 dp in pixels, used whole as each tab's left margin and halved by integer
                    // division as its bottom margin.
                    int paddingHorizontal = DensityUtil.dip2px(activity, 10.0F);
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View lineView = tabStrip.getChildAt(i);
                        Class lineViewClazz = lineView.getClass();
                        Field field_mTextView = lineViewClazz.getDeclaredField("mTextView");
                        field_mTextView.setAccessible(true);
                        TextView tabTitle = (TextView) field_mTextView.get(lineView);
                        // Clearing the tab view's padding lets its width below equal the text
                        // width alone.
                        lineView.setPadding(0, 0, 0, 0);

                        tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_subhead));
                        tabTitle.getPaint().setFakeBoldText(false);

                        int lineWidth = tabTitle.getWidth();
                        // Before the first layout pass the width is 0, so the title is measured
                        // with a zero spec, which is MeasureSpec.UNSPECIFIED, to get its natural
                        // width.
                        if (lineWidth == 0) {
                            tabTitle.measure(0, 0);
                            lineWidth = tabTitle.getMeasuredWidth();
                        }

                        // Index 2 is the first server category, after the two entries that
                        // showCategories prepends. It gets an icon above its text, and its tab is
                        // sized to the icon's width instead of the text's.
                        if (i == 2) {
                            tabTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.changjiangzhixing, 0, 0);
                            lineWidth = getResources().getDrawable(R.mipmap.changjiangzhixing).getMinimumWidth();
                        }

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lineView.getLayoutParams();
                        // Sizing each tab view to its content width makes the tabs, and the
                        // indicator under them, only as wide as their titles.
                        params.width = lineWidth;
                        params.leftMargin = paddingHorizontal;
                        params.bottomMargin = paddingHorizontal / 2;
                        lineView.setLayoutParams(params);
                        lineView.invalidate();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * A null list does nothing. The given list is modified in place: two fixed entries are
     * inserted at its front before the tabs and pages are built.
     */
    public void showCategories(List<OpenCateType> cateTypes) {
        if (cateTypes != null) {
            OpenCateType nearbyType = new OpenCateType();
            nearbyType.setAnchorCateName("");
            nearbyType.setAnchorCateId("");
            // Both fixed entries go in at index 0, so the one added second ends up first. A server
            // list [A, B] becomes [categoryType, nearbyType, A, B], which gives four tabs.
            cateTypes.add(0, nearbyType);

            OpenCateType categoryType = new OpenCateType();
            categoryType.setAnchorCateName("");
            categoryType.setAnchorCateId("");
            cateTypes.add(0, categoryType);

            List<String> sessions = new ArrayList<String>();
            List<BaseFragment> fragments = new ArrayList<BaseFragment>();
            for (int i = 0; i < cateTypes.size(); i++) {
                sessions.add(cateTypes.get(i).getAnchorCateName());
                TabLayout.Tab tab = tabLayout.newTab();
                tabLayout.addTab(tab.setText(sessions.get(i)));
                Bundle bundle = new Bundle();
                bundle.putString("anchorCateId", cateTypes.get(i).getAnchorCateId());
                // Only pages from index 2 on receive this bundle; the first two fragments are
                // created without arguments.
                bundle.putInt("cateType", cateTypes.get(i).getCateType());

                bundle.putInt("liveType", cateTypes.get(i).getLiveType());

                // Index 0 becomes a RecommendFragment, index 1 a NearbyFragment, and every later
                // index a LiveRecommendFragment for that category.
                if (i == 0) {
                    RecommendFragment recommendFragment = new RecommendFragment();
                    recommendFragment.attachActivity(activity);
                    fragments.add(recommendFragment);
                } else if (i == 1) {
                    NearbyFragment nearByFragment = new NearbyFragment();
                    nearByFragment.attachActivity(activity);
                    fragments.add(nearByFragment);
                } else {
                    LiveRecommendFragment shopRecommendFragment = new LiveRecommendFragment();
                    shopRecommendFragment.attachActivity(activity);
                    bundle.putString("anchorCateId", cateTypes.get(i).getAnchorCateId());
                    bundle.putString("anchorCateName", cateTypes.get(i).getAnchorCateName());
                    shopRecommendFragment.setArguments(bundle);
                    fragments.add(shopRecommendFragment);
                }
            }

            // The adapter pairs titles and fragments by index, so both lists must stay the same
            // length and order.
            FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(getFragmentManager(), sessions, fragments);
            viewPager.setAdapter(fragmentListAdapter);
            tabLayout.setupWithViewPager(viewPager);

            // The popup gets the same names in the same order, so a popup position is also a pager
            // index.
            List<String> categories = new ArrayList<String>();
            for (int i = 0; i < cateTypes.size(); i++) {
                categories.add(cateTypes.get(i).getAnchorCateName());
            }

            moreTabPopup = new MoreTabPopup(getContext(), categories);
            // The indicator is restyled once the new tabs exist.
            adjustTabIndicator();
            moreTabPopup.setSelectListener(new SelectCallback() {
                @Override
                public void onSelect(Object obj, int position, Object... args) {
                    // Choosing an entry in the popup moves the pager to that page.
                    viewPager.setCurrentItem(position);
                }
            });

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Each page change moves the popup's selection as well, passing false where
                    // the more-tab click passes true.
                    moreTabPopup.showAt(tabRelativeLayout, position, false);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The tab bar stays hidden until a non-null category list has been shown.
            tabRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.more_tab:
                // moreTabPopup is null until showCategories has run, so taps before then do
                // nothing; otherwise the tap toggles the popup at the current page.
                if (moreTabPopup != null) {
                    if (moreTabPopup.isShowing()) {
                        moreTabPopup.dismissIfShowing();
                    } else {
                        moreTabPopup.showAt(tabRelativeLayout, viewPager.getCurrentItem(), true);
                    }
                }
                break;
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        findViewById(R.id.more_tab).setOnClickListener(this);
        refreshText.setVisibility(View.INVISIBLE);
        tipsText.setText("");
        emptyImage.setImageResource(R.mipmap.icon_default_center_271);
        // The loading view stays visible until onResult hides it, and the empty-layout click uses
        // it to ignore taps while a request is running.
        loadingView.setVisibility(View.VISIBLE);

        //首次进来时，先隐藏tab，等数据返回无异常之后再显示
        tabRelativeLayout.setVisibility(View.INVISIBLE);

        // Keeps one page on each side of the current page alive in the pager.
        viewPager.setOffscreenPageLimit(1);

        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击重新加载分类
                if (!loadingView.isShown()) {
                    showProgressLoading();
                    emptyLayout.setVisibility(View.GONE);

                    CateTypeReq cateTypeReq = null;
                    LiveApi.getInstance().sendCateType(cateTypeReq, HomeFragment.this);
                }
            }
        });

        startLiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(LiveStartFragment.class);
            }
        });

        // After 500 ms, categories cached under "CATE_TYPE" are shown at once if present, and a
        // JSON parse failure is printed and skipped. The network request is sent in every case,
        // whether or not a cache existed.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                String json = CacheUtil.getString("CATE_TYPE");
                if (!TextUtils.isEmpty(json)) {
                    try {
                        CateTypeResp cateTypeResp = JsonParser.getInstance().fromJson(json, CateTypeResp.class);
                        showCategories(cateTypeResp.getCateTypes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                CateTypeReq cateTypeReq = null;
                LiveApi.getInstance().sendCateType(cateTypeReq, HomeFragment.this);
            }
        }, 500);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabRelativeLayout = (RelativeLayout) findViewById(R.id.tab_relative_layout);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_include);
        refreshText = (TextView) findViewById(R.id.refresh);
        tipsText = (TextView) findViewById(R.id.tips);
        loadingView = findViewById(R.id.loading);
        emptyImage = (ImageView) findViewById(R.id.image);

        startLiveView = (ImageView) findViewById(R.id.startLive);
    }

    @Override
    public void onResult(RequestWork reqwork, ResponseWork respwork) {
        super.onResult(reqwork, respwork);
        // The progress dialog and loading view are cleared for every result, successful or not.
        dismissProgress();

        //网络无法连接
        tipsText.setText("网络无法连接");
        // The empty layout is set to its network-failure look before the result is checked, so
        // whenever it is shown it offers a refresh.
        refreshText.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyImage.setImageResource(R.mipmap.img_wangluowufalianjie);
        if (respwork.isSuccess()) {
            emptyLayout.setVisibility(View.GONE);

            // The response is cast straight to CateTypeResp, since the category request is the
            // only one this fragment sends.
            CateTypeResp cateTypeResp = (CateTypeResp) respwork;
            // A successful response is saved as JSON under "CATE_TYPE", which the next start-up
            // reads before its network call returns.
            CacheUtil.putString("CATE_TYPE", JsonParser.getInstance().toJson(cateTypeResp));
            showCategories(cateTypeResp.getCateTypes());
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The tab styling is reapplied each time the fragment resumes.
        adjustTabIndicator();
    }
}
