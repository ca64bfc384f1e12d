/*
 * One favourite entry, with the whole product nested under goods as a ProductData.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

public class CollectData extends BaseEntity {
    private ProductData goods;

    public ProductData getGoods() {
        return goods;
    }

    public void setGoods(ProductData goods) {
        this.goods = goods;
    }
}
