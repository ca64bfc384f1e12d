/*
 * Holds three parallel lists of String choices for delivery, with a getter and a setter for each.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

import java.util.List;

/**
 * Delivery choices of order/delivery: the types ("自提" is pickup), pickup points and dates.
 */
public class PeisongData extends BaseEntity {
    /**
     * A pickup choice is found by comparing an entry with "自提" as text.
     */
    private List<String> types;
    /**
     * Each entry is one pickup point as display text.
     */
    private List<String> take_address;
    /**
     * Dates are plain Strings and are not parsed here.
     */
    private List<String> dates;

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public List<String> getTake_address() {
        return take_address;
    }

    public void setTake_address(List<String> take_address) {
        this.take_address = take_address;
    }

    public List<String> getDates() {
        return dates;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }
}
