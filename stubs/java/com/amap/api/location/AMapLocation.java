// Stand-in for the AMap location SDK's fix (the device location service and its reverse-geocoding
// servers are not available here); AMapLocationClient reports one of these.
package com.amap.api.location;

public class AMapLocation {

    private final String province;
    private final String city;
    private final String cityCode;
    private final double latitude;
    private final double longitude;

    AMapLocation(String province, String city, String cityCode, double latitude, double longitude) {
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String toStr() {
        return "province=" + province + "#city=" + city + "#cityCode=" + cityCode
                + "#latitude=" + latitude + "#longitude=" + longitude;
    }
}
