// Stand-in for the AMap location SDK (see AMapLocation): the fix listener.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
