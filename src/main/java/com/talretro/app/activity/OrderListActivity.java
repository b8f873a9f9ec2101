/*
 * Builds a scrollable six-tab order list with one pager page per status title. A single fixed
 * title list drives both the pages and the choice of opening tab. initViews must run before
 * initData, because initData uses the tab layout and pager that initViews looks up. The first five
 * pages are order lists, each told its status through a "TYPE" argument equal to its tab title;
 * the last page is the after-sale page.
 */
package com.talretro.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.talretro.app.R;
import com.talretro.app.adapter.FragmentListAdapter;
import com.talretro.app.fragment.AfterSaleFragment;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {

    /**
     * TabLayout
     */
    private TabLayout tabLayout;

    /**
     * ViewPager
     */
    private ViewPager viewPager;

    /**
     * 选中指定的选项卡
     *
     * @param titles 选项卡标题
     */
    private void selectInitialTab(List<String> titles) {
        // The "position" extra holds a tab title, not an index; for example "待收货" matches index 2.
        // With no extras or no matching title, the pager stays on its first page.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String position = bundle.getString("position");
            for (int i = 0; i < titles.size(); i++) {
                String title = titles.get(i);
                if (title.equals(position)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        tabLayout = (TabLayout) findView(R.id.table_layout);
        viewPager = (ViewPager) findView(R.id.viewpager);
    }

    @Override
    public void initData() {
        super.initData();
        // 设置标题
        setTitleText("订单列表");

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待收货");
        titles.add("待发货");
        titles.add("待评价");
        titles.add("退款/售后");

        List<BaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
            // Only the final title, 退款/售后, gets the after-sale page; every other title becomes an
            // order list filtered by that title.
            if (i == titles.size() - 1) {
                fragments.add(new AfterSaleFragment());
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("TYPE", titles.get(i));
                OrderListFragment fragment = new OrderListFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        // With six pages, a limit of 5 keeps every page alive whichever one is showing, so
        // switching tabs never recreates a fragment.
        viewPager.setOffscreenPageLimit(5);

        // 设置viewpager的适配器
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);
        afterDataLoaded();

        // Runs only after the adapter is set and the tabs are linked, because setCurrentItem needs
        // the pages to exist.
        selectInitialTab(titles);
    }
}
