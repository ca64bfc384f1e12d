package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

import java.util.List;

/**
 * Delivery choices of order/delivery: the types ("自提" is pickup), pickup points and dates.
 */
public class PeisongData extends BaseEntity {
    private List<String> types;
    private List<String> take_address;
    private List<String> dates;

    public List<String> getTypes() {
        return types;
    }

    public List<String> getTake_address() {
        return take_address;
    }

    public List<String> getDates() {
        return dates;
    }
}
