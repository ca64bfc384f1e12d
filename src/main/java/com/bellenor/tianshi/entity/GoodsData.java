/*
 * Models cart goods: the item's id, image, name and unit, plus a list of Sku rows with their own
 * quantity, length, spec names and unit price. Every numeric value is a String, so any totals must
 * be parsed and computed by whoever reads it.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

import java.util.List;

/**
 * A cart goods item; each Sku is one cart row, its id the sku_price_id.
 */
public class GoodsData extends BaseEntity {
    private String id;
    private String image;
    private String name;
    /**
     * unit applies to every Sku in the list, since the rows carry no unit of their own.
     */
    private String unit;
    /**
     * Each entry is a separate row for the same goods item, so one goods item can produce several
     * rows.
     */
    private List<Sku> sku;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<Sku> getSku() {
        return sku;
    }

    public void setSku(List<Sku> sku) {
        this.sku = sku;
    }

    /**
     * One priced row; num and unit_price must be parsed before use, for example num "2" and
     * unit_price "9.50" give a row total of 19.00. Nothing in this class computes that total.
     */
    public static class Sku extends BaseEntity {
        private String id;
        private String num;
        /**
         * length is a String, separate from num.
         */
        private String length;
        /**
         * key_name lists the spec labels of this row, one string per spec.
         */
        private List<String> key_name;
        private String unit_price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public List<String> getKey_name() {
            return key_name;
        }

        public void setKey_name(List<String> key_name) {
            this.key_name = key_name;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }
    }
}
