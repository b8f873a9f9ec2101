/*
 * Bottom dialog with three linked wheels for province, city and district, built from a nested
 * AddressModel.Address tree in which each node's getChild() holds the next level down.
 * onCreateView() inflates the layout, binds the wheels and fills them from the province at the
 * current index downward. setUiBeforShow() then registers this class for wheel changes, so moving
 * the province wheel refills the cities and moving the city wheel refills the districts.
 * selectByAddressId() and selectByName() move the wheels to an existing address, and confirm()
 * turns the three indexes back into names and a district id for the listener before dismissing.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.talretro.app.R;
import com.talretro.app.adapter.AddressAdapter;
import com.talretro.app.adapter.AddressNameAdapter;
import com.talretro.app.adapter.AddressWheelAdapter;
import com.talretro.app.model.AddressModel;
import com.talretro.app.widget.wheelview.MyWheelView;
import com.talretro.app.widget.wheelview.OnWheelChangedListener;

import java.util.List;

/**
 * 选择地址轮盘
 */
public class ChooseAddressWheel extends BottomBaseDialog implements OnWheelChangedListener {

    /**
     * The three wheels are null until onCreateView() binds the layout. That is why the lookup
     * methods check each wheel for null before using it.
     */
    @BindView(R.id.first_wheel)
    MyWheelView provinceWheel;
    @BindView(R.id.second_wheel)
    MyWheelView cityWheel;
    @BindView(R.id.third_wheel)
    MyWheelView districtWheel;
    private LayoutInflater inflater = null;
    /**
     * 地址参数
     */
    private List<AddressModel.Address> addresses = null;

    /**
     * Null until setListener(). confirm() skips its callbacks while it is null, but
     * selectByAddressId() invokes it with no check, so it must be set before that call.
     */
    private OnAddressSelectListener listener = null;

    public ChooseAddressWheel(Context context) {
        super(context);
    }

    /**
     * 设置省/自治区数据
     */
    private void populateProvinces() {
        // The cities and districts below are filled from whatever index the province wheel is at
        // when this runs.
        provinceWheel.setViewAdapter(new AddressNameAdapter(mContext, addresses));
        populateCities();
        populateDistricts();
    }

    /**
     * 根据当前的省/自治区, 设置城市数据
     */
    private void populateCities() {
        int current = provinceWheel.getCurrentItem();
        List<AddressModel.Address> cities = addresses.get(current).getChild();
        // The city wheel is replaced only when the selected province has at least one city;
        // otherwise it keeps the previous province's cities and index.
        if (cities != null && cities.size() > 0) {
            cityWheel.setViewAdapter(new AddressAdapter(mContext, cities));
            // Resetting to the first city before populateDistricts() makes the districts come from
            // that first city.
            cityWheel.setCurrentItem(0);
            populateDistricts();
        }
    }

    /**
     * Fills the district wheel from the city at the city wheel's index, inside the province at the
     * province wheel's index, and moves it back to the first district. A null or empty district
     * list leaves the wheel showing its previous content.
     */
    private void populateDistricts() {
        int current = provinceWheel.getCurrentItem();
        AddressModel.Address province = addresses.get(current);
        // The province needs a city at the city wheel's index. A province whose child list is null
        // or too short (the city wheel still shows another province's cities) changes nothing.
        if (province.getChild() == null || province.getChild().size() <= cityWheel.getCurrentItem()) {
            return;
        }
        // Example: province index 2 and city index 1 read
        // addresses.get(2).getChild().get(1).getChild().
        List<AddressModel.Address> district = province.getChild().get(cityWheel.getCurrentItem()).getChild();
        if (district != null && district.size() > 0) {
            districtWheel.setViewAdapter(new AddressWheelAdapter(mContext, district));
            districtWheel.setCurrentItem(0);
        }
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_choose_wheel, null);
        // Binding has to come before populateProvinces(), which dereferences the wheel fields and
        // the addresses list.
        ButterKnife.bind(this, view);
        populateProvinces();
        return view;
    }

    public void setListener(OnAddressSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onWheelChanged(MyWheelView wheel, int oldValue, int newValue) {
        // Dispatch is by identity. Only province and city moves cascade; a district move changes
        // nothing else.
        if (wheel == provinceWheel) {
            populateCities();
        } else if (wheel == cityWheel) {
            populateDistricts();
        } else if (wheel == districtWheel) {

        }
    }

    /**
     * 根据id回显
     */
    public void selectByAddressId(String id) {
        // Ids are compared as text: getId() is concatenated with "", so a numeric id 1203 matches
        // the string "1203". A null or empty id returns before any wheel or listener is touched.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        AddressModel.Address tempProvince;
        List<AddressModel.Address> tempCities;
        AddressModel.Address tempCity;
        List<AddressModel.Address> tempDistricts;
        AddressModel.Address tempDistrict;
        String provinceName = "";
        String cityName = "";
        String districtName = "";
        // Walk every province, city and district until a district id matches; a null city or
        // district list is passed over. All three names stay empty if none does.
        for (int i = 0; i < addresses.size(); i++) {
            tempProvince = addresses.get(i);
            tempCities = tempProvince.getChild();
            for (int j = 0; tempCities != null && j < tempCities.size(); j++) {
                tempCity = tempCities.get(j);
                // During the search, the city wheel's adapter is set to each visited province's
                // city list. After the walk it holds the list of the last province visited, and
                // selectByName() below sets it again on a match.
                if (cityWheel != null) {
                    cityWheel.setViewAdapter(new AddressAdapter(mContext, tempCities));
                }
                tempDistricts = tempCity.getChild();
                for (int k = 0; tempDistricts != null && k < tempDistricts.size(); k++) {
                    tempDistrict = tempDistricts.get(k);
                    if (tempDistrict != null && (tempDistrict.getId() + "").equals(id)) {
                        if (districtWheel != null) {
                            // Only the matching district list reaches the district wheel. The
                            // break ends the district loop, and the non-empty districtName then
                            // ends the city loop and the province loop in turn.
                            districtWheel.setViewAdapter(new AddressWheelAdapter(mContext, tempDistricts));
                        }
                        districtName = tempDistrict.getName();
                        break;
                    }
                }
                if (!TextUtils.isEmpty(districtName)) {
                    cityName = tempCity.getName();
                    break;
                }
            }
            if (!TextUtils.isEmpty(districtName)) {
                provinceName = tempProvince.getName();
                break;
            }
        }
        // With no match all three names are empty, so selectByName() returns at once. The listener
        // still receives three empty names and the original id.
        selectByName(provinceName, cityName, districtName);
        listener.onAddressSelected(provinceName, cityName, districtName, id);
    }

    /**
     * 地址回显
     */
    public void selectByName(String provinceName, String cityName, String districtName) {
        // Matching is case-insensitive at each level and nested. An empty cityName stops once the
        // province wheel has moved, and an empty districtName stops once the city wheel has moved.
        // The loops do not break on a match, so when two siblings share a name, the later one sets
        // the index.
        if (TextUtils.isEmpty(provinceName)) {
            return;
        }
        for (int i = 0; i < addresses.size(); i++) {
            AddressModel.Address provinceItem = addresses.get(i);
            if (provinceItem != null && provinceItem.getName().equalsIgnoreCase(provinceName)) {
                if (provinceWheel != null) {
                    provinceWheel.setCurrentItem(i);
                }
                if (TextUtils.isEmpty(cityName)) {
                    return;
                }
                List<AddressModel.Address> cityList = provinceItem.getChild();
                for (int j = 0; cityList != null && j < cityList.size(); j++) {
                    AddressModel.Address cityItem = cityList.get(j);
                    if (cityItem != null && cityItem.getName().equalsIgnoreCase(cityName)) {
                        if (cityWheel != null) {
                            // The city adapter is set to this province's list before the index is
                            // applied, so index j refers to the right list whatever the wheel
                            // showed before.
                            cityWheel.setViewAdapter(new AddressAdapter(mContext, cityList));
                            cityWheel.setCurrentItem(j);
                        }
                        if (TextUtils.isEmpty(districtName)) {
                            return;
                        }
                        List<AddressModel.Address> districtList = cityItem.getChild();
                        for (int k = 0; districtList != null && k < districtList.size(); k++) {
                            AddressModel.Address districtItem = districtList.get(k);
                            if (districtItem != null && districtItem.getName().equalsIgnoreCase(districtName)) {
                                if (districtWheel != null) {
                                    districtWheel.setViewAdapter(new AddressWheelAdapter(mContext, districtList));
                                    districtWheel.setCurrentItem(k);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Call before the view is built, since onCreateView() reads this list at once.
     */
    public void setAddresses(List<AddressModel.Address> addresses) {
        this.addresses = addresses;
    }

    /**
     * Dereferences the bound wheels, so it works only after onCreateView() has bound them.
     * Registering this class as the changing listener is what makes province and city moves
     * cascade.
     */
    @Override
    public void setUiBeforShow() {
        // 设置可见条目数量
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
    }

    @Override
    @OnClick(R.id.cancel_button)
    public void cancel() {
        dismiss();
    }

    @OnClick(R.id.confirm_button)
    public void confirm() {
        // Each index is checked against its list's size, because a wheel can point past the end of
        // a shorter list. Example: if the current province has 3 cities and the city wheel sits at
        // index 5, cityName and districtName stay null and districtId stays "".
        if (listener != null) {
            int provinceIndex = provinceWheel.getCurrentItem();
            int cityIndex = cityWheel.getCurrentItem();
            int districtIndex = districtWheel.getCurrentItem();
            AddressModel.Address province = null;
            String provinceName = null;
            if (addresses != null && addresses.size() > provinceIndex) {
                province = addresses.get(provinceIndex);
                provinceName = province.getName();
            }
            List<AddressModel.Address> cities = null;
            if (province != null) {
                cities = province.getChild();
            }
            String cityName = null;
            AddressModel.Address city = null;
            if (cities != null && cities.size() > cityIndex) {
                city = cities.get(cityIndex);
                cityName = city.getName();
            }
            List<AddressModel.Address> districts = null;
            if (city != null) {
                districts = city.getChild();
            }
            String districtName = null, districtId = "";
            if (districts != null && districts.size() > districtIndex) {
                AddressModel.Address district = districts.get(districtIndex);
                districtName = district.getName();
                // The id becomes text the same way that selectByAddressId() compares it.
                districtId = district.getId() + "";
            }
            listener.onAddressSelected(provinceName, cityName, districtName, districtId);
            listener.onDismissed();
        }
        // The dialog closes whether or not a listener is set, and only after onDismissed() has
        // run.
        cancel();
    }

    /**
     * 地址选择回调
     */
    public interface OnAddressSelectListener {
        /**
         * 地址发生变化
         */
        void onAddressSelected(String province, String city, String district, String code);

        /**
         * 弹窗关闭了
         */
        void onDismissed();
    }

}
