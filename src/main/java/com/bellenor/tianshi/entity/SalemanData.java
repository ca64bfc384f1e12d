/*
 * Plain holder for a salesman record: id, real name, avatar and mobile, all kept as strings
 * exactly as set, with no checks or formatting.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

/**
 * A salesman the user can bind (GET salesman).
 */
public class SalemanData extends BaseEntity {
    private String id;
    private String realname;
    private String avatar;
    /**
     * The mobile number is stored as given; nothing validates its format.
     */
    private String mobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
