// Stand-in for the AMap location SDK's listener (the device location service and its servers are
// not available here); see AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
