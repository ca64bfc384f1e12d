/*
 * Holds one setting, kf_phone, as a String with a getter and a setter.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

public class ConfigsData extends BaseEntity {
    private String kf_phone;

    public String getKf_phone() {
        return kf_phone;
    }

    public void setKf_phone(String kf_phone) {
        this.kf_phone = kf_phone;
    }
}
