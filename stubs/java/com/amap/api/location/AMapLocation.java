// Stand-in for the AMap location SDK's fix (the device location service and its reverse-geocoding
// servers are not available here); AMapLocationClient reports one of these. Error code 0 is a fix;
// any other code is a failure with no place.
package com.amap.api.location;

public class AMapLocation {

    private final String province;
    private final String city;
    private final String cityCode;
    private final double latitude;
    private final double longitude;
    private final int errorCode;

    AMapLocation(int errorCode) {
        this("", "", "", 0, 0, errorCode);
    }

    AMapLocation(String province, String city, String cityCode, double latitude, double longitude) {
        this(province, city, cityCode, latitude, longitude, 0);
    }

    private AMapLocation(String province, String city, String cityCode, double latitude, double longitude, int errorCode) {
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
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
        return "errorCode=" + errorCode + "#province=" + province + "#city=" + city + "#cityCode=" + cityCode
                + "#latitude=" + latitude + "#longitude=" + longitude;
    }
}
