// Stand-in for CityPicker's hot-city model (the CityPicker library is not served here).
package com.zaaach.citypicker.model;

public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
