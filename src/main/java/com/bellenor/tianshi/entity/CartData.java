/*
 * Wraps the cart under data as a list of GoodsData, and each goods item carries its own sku rows.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

import java.util.List;

public class CartData extends BaseEntity {
    private List<GoodsData> data;

    public List<GoodsData> getData() {
        return data;
    }

    public void setData(List<GoodsData> data) {
        this.data = data;
    }
}
