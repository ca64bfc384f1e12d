/*
 * Plain holder for parsed address data: a list of cities, each with a name and its list of area
 * names. Fields stay null until set, and nothing stored is checked.
 */
package com.bellenor.tianshi.tab4.bean;

import java.util.List;

/**
 * A province of the asset province.json, with its cities and their areas.
 */
public class JsonBean {
    private List<CityBean> cityList;

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
