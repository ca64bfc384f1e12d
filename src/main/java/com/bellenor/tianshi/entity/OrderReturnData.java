/*
 * Describes one goods line in a return: the goods as an OrderData.Goods, plus a separate Sku
 * holding spec names, quantity and price.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

import java.util.List;

public class OrderReturnData extends BaseEntity {
    private OrderData.Goods goods;
    /**
     * The JSON-named sku_price field uses the local Sku type, not OrderData.SkuPrice, even though
     * OrderData.Goods carries its own sku_price.
     */
    private Sku sku_price;

    public OrderData.Goods getGoods() {
        return goods;
    }

    public void setGoods(OrderData.Goods goods) {
        this.goods = goods;
    }

    public Sku getSku_price() {
        return sku_price;
    }

    public void setSku_price(Sku sku_price) {
        this.sku_price = sku_price;
    }

    /**
     * Unlike OrderData.SkuPrice, this type has no total, so the line amount needs num and price
     * parsed and multiplied, for example "2" × "4.50" = 9.00.
     */
    public static class Sku extends BaseEntity {
        private List<String> key_name;
        private String num;
        private String price;

        public List<String> getKey_name() {
            return key_name;
        }

        public void setKey_name(List<String> key_name) {
            this.key_name = key_name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
