// Stand-in for CityPicker's located-city model (the CityPicker library is not served here).
package com.zaaach.citypicker.model;

public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
