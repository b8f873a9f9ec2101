// Stand-in for the AMap location SDK (com.amap.api:location): the device's fix is a host service
// that the served SDK cannot give here (it asks the phone's radios and AMap's servers), so the fix
// comes from a setting (AMapLocationClient reads it). Called members only.
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;
    private final String errorInfo;
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String address;

    AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    AMapLocation(double latitude, double longitude, String province, String city, String district, String address) {
        this(0, "success");
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
