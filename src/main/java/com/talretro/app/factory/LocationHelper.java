/*
 * Keeps one shared record of the device's last known position, place names and region codes,
 * filled from AMap location callbacks and seeded with fixed defaults by the constructor.
 * startLocation lazily builds a client that reports hourly; each callback updates coordinates and
 * names, writes the coordinates to CacheUtil, starts a background lookup of region codes in the
 * bundled address.txt asset, and forwards the raw result to registered listeners. The code fields
 * are volatile because the lookup thread writes them while getters read them elsewhere.
 * stopLocation drops both the listeners and the client, so a restart needs listeners added again.
 */
package com.talretro.app.factory;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.talretro.app.R;
import com.talretro.app.model.AddressModel;
import com.http.network.json.JsonParser;
import com.http.network.log.NetLog;
import com.work.util.CacheUtil;
import com.work.util.ToastUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * location tool
 */
public class LocationHelper implements AMapLocationListener {
    private volatile String provinceCode;
    private volatile String cityCode;

    private String provinceName;
    private String cityName;

    private String districtName;
    private volatile String districtCode;

    private String address;

    private double longitude;
    private double latitude;

    private String selectedCity;

    private Context context;
    private AMapLocationClient locationClient;
    private static LocationHelper instance;
    private List<OnLocationListener> listeners;

    /**
     * The first call's context is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    /**
     * Creates the list lazily; null listeners and ones already present by equals are skipped, so a
     * listener is notified once per callback.
     */
    public void addListener(OnLocationListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    /**
     * Listeners that are not registered are ignored.
     */
    public void removeListener(OnLocationListener listener){
        if(listeners!=null&&listeners.contains(listener)){
            listeners.remove(listener);
        }
    }
    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    public String getCityName() {
        return cityName;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getDistrictName() {
        return districtName;
    }

    /**
     * A non-empty selectedCity takes precedence over the located city name.
     */
    public String getCurrentCity() {
        return TextUtils.isEmpty(selectedCity) ? cityName : selectedCity;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    /**
     * Parsed tree shared by all instances; once it is set, later lookups return at once.
     */
    private static List<AddressModel.Address> addresses;

    /**
     * Runs on a new thread: reads the asset as UTF-8 JSON into a province, city and district tree
     * and searches it for the located district. A match needs an exactly equal district name and a
     * located province string that contains the tree's province name, so a located 重庆市 would match
     * a tree province named 重庆.
     */
    private void loadAddressCodes(final String provinceName, final String districtName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (addresses != null) return;
                InputStream inputStream = null;
                // Any failure is swallowed and the earlier codes stay; the stream is closed in
                // finally.
                try {
                    inputStream = context.getResources().getAssets().open("address.txt");
                    byte[] buffer = new byte[inputStream.available()];
                    inputStream.read(buffer);
                    String result = new String(buffer, "utf-8");
                    AddressModel addressModel = JsonParser.getInstance().fromJson(result, AddressModel.class);
                    addresses = addressModel.getList();
                    if (addresses != null) {
                        boolean found = false;
                        // The found flag carries the first match out of all three loops, setting
                        // the district, city and province codes in that order.
                        for (AddressModel.Address province : addresses) {
                            for (AddressModel.Address city : province.getChild()) {
                                for (AddressModel.Address district : city.getChild()) {
                                    if (districtName.equals(district.getName())
                                            && provinceName.contains(province.getName())) {
                                        found = true;
                                        districtCode = district.getId();
                                        break;
                                    }
                                }
                                if (found) {
                                    cityCode = city.getId();
                                    break;
                                }
                            }
                            if (found) {
                                provinceCode = province.getId();
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * A null location or a nonzero error code leaves the stored values as they were, but the
     * coordinates are still cached and listeners still run, so they receive null or failed results
     * too.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                String city = aMapLocation.getCity();
                // Keeps the previous city when the new one is empty or 15 characters or longer;
                // province, district and address are overwritten even when empty.
                if (!TextUtils.isEmpty(city) && city.length() < 15)
                    cityName = city;
                provinceName = aMapLocation.getProvince();
                districtName = aMapLocation.getDistrict();
                address = aMapLocation.getAddress();

                // Codes are looked up on a separate thread, so the code getters may still return
                // older values right after listeners run.
                loadAddressCodes(aMapLocation.getProvince(), aMapLocation.getDistrict());
            } else {
                NetLog.error("location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                // Error codes 12 and 4 show a toast; other failures are only logged.
                switch (aMapLocation.getErrorCode()) {
                    case 12:
                        ToastUtil.showTextRes(context, R.string.tips_map_location_error_12);
                        break;
                    case 4:
                        ToastUtil.showTextRes(context, R.string.tips_map_location_error_4);
                        break;
                }
            }
        }

        // Stored as strings; before the first successful fix these are the constructor defaults.
        CacheUtil.put("longitude", String.valueOf(longitude));
        CacheUtil.put("latitude", String.valueOf(latitude));

        if (listeners != null) {
            for (OnLocationListener listener : listeners) {
                listener.onLocation(aMapLocation);
            }
        }
    }

    private void initLocation() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(false);
        // Continuous updates every 60 * 60 * 1000 = 3,600,000 ms, one hour, with address lookup on
        // and Wi-Fi scanning and location caching off.
        option.setInterval(60 * 60 * 1000);
        option.setNeedAddress(true);
        option.setWifiScan(false);
        option.setLocationCacheEnable(false);

        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationClient.setLocationListener(this);
        locationClient.setLocationOption(option);

        NetLog.info("AMapLocation init...");
    }

    /**
     * Reuses the existing client on repeated calls; after stopLocation a fresh one is built.
     */
    public void startLocation() {
        NetLog.info("Start location...");
        if (locationClient == null) {
            initLocation();
        }
        locationClient.startLocation();
    }

    /**
     * Also clears listeners; nulling the destroyed client makes the next startLocation build a new
     * one.
     */
    public void stopLocation() {
        clearListeners();
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.stopAssistantLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Default coordinates, codes and names are returned until a successful fix and code lookup
     * replace them.
     */
    public LocationHelper(Context context) {
        this.context = context;
        this.longitude = 106.537635;
        this.latitude = 29.581821;
        this.provinceCode = "500000";
        this.cityCode = "500100";
        this.districtCode = "500105";
        this.cityName = "重庆市";
        this.provinceName = "重庆";
        this.districtName = "江北区";
    }

    /**
     * Receives the raw AMap result after the helper has updated its fields; it may be null or
     * carry an error code.
     */
    public interface OnLocationListener {
        void onLocation(AMapLocation aMapLocation);
    }
}
