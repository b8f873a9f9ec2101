/*
 * Builds a fixed list of provinces and municipalities with their area codes, moves the province
 * the device is located in to the front when it matches an entry, and shows the result as a
 * four-column grid. filterCities both builds the list and rewrites the passed item in place, and
 * onInitView relies on that. Its click handler compares the tapped row with that same located
 * object, and checks for the "其他" name, to choose between a coordinate search and an area-code
 * search in NearbyAdapterFragment.
 */
package com.talretro.app.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AllCityFragment extends BaseFragment {

    private CategoryAdapter cityAdapter;
    private RecyclerView cityRecyclerView;


    /**
     * Returns all entries when limit is -1 or larger than the list, otherwise the first limit
     * entries as a subList view. Matching goes through CityItem's equals via indexOf.
     */
    public static List<CityItem> filterCities(int limit, CityItem cityItem) {
        List<CityItem> cities = new ArrayList<CityItem>();
        cities.add(new CityItem("重庆", "渝", "500000"));//中国直辖市

        cities.add(new CityItem("北京", "京", "110000"));
        cities.add(new CityItem("上海", "沪", "310100"));
        cities.add(new CityItem("天津", "津", "120100"));

        cities.add(new CityItem("河北", "翼", "130000"));
        cities.add(new CityItem("山西", "晋", "140000"));
        cities.add(new CityItem("辽宁", "辽", "210000"));
        cities.add(new CityItem("吉林", "吉", "220000"));
        cities.add(new CityItem("黑龙江", "黑", "230000"));
        cities.add(new CityItem("江苏", "苏", "320000"));
        cities.add(new CityItem("浙江", "浙", "330000"));
        cities.add(new CityItem("安徽", "皖", "340000"));
        cities.add(new CityItem("福建", "闽", "350000"));
        cities.add(new CityItem("江西", "赣", "360000"));
        cities.add(new CityItem("山东", "鲁", "370000"));
        cities.add(new CityItem("河南", "豫", "410000"));
        cities.add(new CityItem("湖北", "鄂", "420000"));
        cities.add(new CityItem("湖南", "湘", "430000"));
        cities.add(new CityItem("广东", "粤", "440000"));
        cities.add(new CityItem("四川", "川", "510000"));
        cities.add(new CityItem("云南", "云", "530000"));
        cities.add(new CityItem("陕西", "陕", "610000"));

        cities.add(new CityItem("广西", "桂", "450000"));//中国自治区
        cities.add(new CityItem("新疆", "新", "650000"));
        cities.add(new CityItem("其他", "其他", "-1"));///定位失败

        // On a match the caller's item takes the entry's extra, city name and category name and
        // replaces the entry at index 0, so the size stays 25. For example, a match on 广东 at index
        // 18 moves it first with code 440000, and a limit of 8 then returns it plus the seven
        // entries 重庆 through 辽宁.
        int index = cities.indexOf(cityItem);
        if (index != -1) {
            CityItem item = cities.get(index);
            cityItem.setExtra(item.getExtra());
            cityItem.setCityName(item.getCityName());
            cityItem.setCategoryName(item.getCategoryName());
            cities.remove(index);
            cities.add(0, cityItem);
        }else{
            // Without a match the item is renamed "其他" but not inserted, so the list keeps its
            // built order with the "其他" entry last.
            cityItem.setCityName("其他");
        }
        if (limit == -1) {
            return cities;
        }
        if (limit > cities.size()) {
            return cities;
        }
        return cities.subList(0, limit);
    }


    @Override
    public boolean isScrollLoadEnabled() {
        return false;
    }

    @Override
    public boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        titleBar.setTitle("全部地区");

        cityRecyclerView = getRecyclerView();
        cityRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        LocationHelper locationHelper = new LocationHelper(getContext());
        // The located item starts with the province name from LocationHelper and code "-1".
        // filterCities then overwrites its fields when that province is in the list.
        CityItem located = new CityItem(locationHelper.getProvinceName(), "其他", "-1");
        List<CityItem> temp = filterCities(-1, located);
        cityAdapter = new CategoryAdapter(temp,R.layout.item_nearby_city2);

        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows named "其他" search around the current coordinates rather than by their code
                // of "-1".
                if("其他".equals(cityAdapter.getItem(position).getCityName())){
                    Bundle bundle = new Bundle();
                    bundle.putDouble("GeoLng",locationHelper.getLongitude());
                    bundle.putDouble("GeoLat",locationHelper.getLatitude());
                    bundle.putString("name", cityAdapter.getItem(position).getCityName());
                    openPage(NearbyAdapterFragment.class, bundle);
                } else if (position == 0 && cityAdapter.getItem(position) == located) {//定位
                    Bundle bundle = new Bundle();
                    bundle.putDouble("GeoLng",locationHelper.getLongitude());
                    bundle.putDouble("GeoLat",locationHelper.getLatitude());
                    bundle.putString("name", cityAdapter.getItem(position).getCityName());
                    openPage(NearbyAdapterFragment.class, bundle);
                }else{
                    // Every other row passes its getExtra value as the area code.
                    Bundle bundle = new Bundle();
                    bundle.putString("areaCode", cityAdapter.getItem(position).getExtra());
                    bundle.putString("name", cityAdapter.getItem(position).getCityName());
                    openPage(NearbyAdapterFragment.class, bundle);
                }

            }
        });

        cityRecyclerView.setAdapter(cityAdapter);

    }
}
