// Stand-in for the AMap location SDK's options (the device location service is not available
// here); the stand-in client always reports a single fresh fix, so these change nothing.
package com.amap.api.location;

public class AMapLocationClientOption {

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        return this;
    }
}
