/*
 * Describes one delivery address: the consignee and phone, the area text and a detail line, a
 * default flag and coordinates.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

/**
 * Serializable through BaseEntity: it travels in a Bundle (ARG_ADDRESS).
 */
public class AddressData extends BaseEntity {
    private String id;
    private String consignee;
    private String mobile;
    /**
     * address and detail are separate strings; nothing in this class joins them into one line.
     */
    private String address;
    private String detail;
    /**
     * An int rather than a boolean, so an unset value reads as 0.
     */
    private int is_default;
    /**
     * lon and lat have getters but no setters, so they cannot be changed from outside this class;
     * if never filled they read 0.0.
     */
    private double lon;
    private double lat;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }
}
