/*
 * Plain holder for one priced item: its id and sku_price_id, price and raw_price, a sale_num count
 * and the linked ProductData, each read and written through a plain getter and setter.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

public class TejiaData extends BaseEntity {

    private String id;
    private String sku_price_id;
    /**
     * Both price fields are strings, so any comparison or arithmetic has to parse them first.
     */
    private String price;
    private ProductData goods;
    private String raw_price;
    /**
     * Holds 0 until it is set.
     */
    private int sale_num;

    public int getSale_num() {
        return sale_num;
    }

    public void setSale_num(int sale_num) {
        this.sale_num = sale_num;
    }

    public String getRaw_price() {
        return raw_price;
    }

    public void setRaw_price(String raw_price) {
        this.raw_price = raw_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSku_price_id() {
        return sku_price_id;
    }

    public void setSku_price_id(String sku_price_id) {
        this.sku_price_id = sku_price_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public ProductData getGoods() {
        return goods;
    }

    public void setGoods(ProductData goods) {
        this.goods = goods;
    }
}
