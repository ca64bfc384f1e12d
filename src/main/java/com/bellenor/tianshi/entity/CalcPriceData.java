/*
 * Holds one computed price as a String, so it must be parsed before any arithmetic.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

public class CalcPriceData extends BaseEntity {
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
