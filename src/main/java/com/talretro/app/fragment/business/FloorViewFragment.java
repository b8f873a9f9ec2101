/*
 * Fetches the floor list for the mapId argument and builds one tab and one ItemFloorFragment page
 * per floor, linked through a ViewPager. onInitValue shows a progress indicator and calls
 * presenter.getFloor. onResult hides the indicator, builds the tabs on success, and then shows the
 * bound empty view when no tab exists. Tapping that empty view sends the same request again and
 * hides the view. The shoppingCenterName argument is reported as the page name when the view is
 * set up and again on each resume.
 */
package com.talretro.app.fragment.business;

import com.talretro.app.fragment.PageTracker;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.adapter.FragmentTitlePagerAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.presenter.FloorPresenter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.model.GetFloorResp;
import com.work.api.open.model.client.OpenFloor;

import java.util.ArrayList;
import java.util.List;

public class FloorViewFragment extends BaseFragment<FloorPresenter> {
    private String mapId;
    private String shoppingCenterName;

    /**
     * 设置楼层布局
     */
    private void setupFloorTabs(List<OpenFloor> data) {
        List<BaseFragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        // Each floor supplies a tab title from its map name and a page fragment. That fragment's
        // arguments carry the floor's parent id as "mapId" and its own map id as "floorId". Titles
        // and fragments share the same index order.
        for (int i = 0; i < data.size(); i++) {
            titleList.add(data.get(i).getMapName());
            tabLayout.addTab(tabLayout.newTab().setText(data.get(i).getMapName()));
            ItemFloorFragment fragment = new ItemFloorFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("mapId", data.get(i).getParentId());
            bundle.putSerializable("floorId", data.get(i).getMapId());
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // The child fragment manager ties the page fragments to this fragment's lifecycle instead
        // of the activity's.
        FragmentTitlePagerAdapter fragmentPagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(fragmentPagerAdapter);
        // The pager is attached only after all pages are built, so every tab has a matching page.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mapId = getArguments().getString("mapId");
            shoppingCenterName = getArguments().getString("shoppingCenterName");
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_floor_view;
    }

    @BindView(R.id.table_layout)
    TabLayout tabLayout;

    @BindView(R.id.floor_pager)
    ViewPager viewPager;

    @BindView(R.id.empty_include)
    View view;

    @Override
    public void onInitValue() {
        super.onInitValue();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressLoading();
                // Tapping the empty view is a retry: loading shows, and the view stays hidden
                // until onResult decides again.
                presenter.getFloor(mapId);
                view.setVisibility(View.GONE);
            }
        });
        showProgressLoading();
        presenter.getFloor(mapId);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // The page name is set before the page view is sent; onResume repeats the same pair.
        PageTracker.setPageName(shoppingCenterName);
        PageTracker.sendPageView();
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) {
        super.onResult(requestWork, responseWork);
        dismissProgress();
        // The cast treats any successful response as a GetFloorResp, since getFloor is the only
        // request this class sends.
        if(responseWork.isSuccess()) {
            GetFloorResp resp = (GetFloorResp) responseWork;
            setupFloorTabs(resp.getFloors());
        }
        // The tab count, not the response, decides the empty view. For example, 0 floors or a
        // failed first load show it, while a failure after an earlier success keeps the existing
        // tabs and hides it.
        if (tabLayout.getTabCount() <= 0){
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.setPageName(shoppingCenterName);
        PageTracker.sendPageView();
    }
}
