// Stand-in for CityPicker's city model (the CityPicker library is not served here); a plain value.
package com.zaaach.citypicker.model;

public class City {

    private final String name;

    /** Only the name is kept: nothing here reads the province or the code. */
    public City(String name, String province, String code) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
