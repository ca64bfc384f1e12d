/*
 * Models a full order: its status code and text, a nested AddressData, the money amounts, delivery
 * and payment details, and a list of Goods each with a nested SkuPrice. Every money value is a
 * String, so any arithmetic needs parsing first. The same Goods type is reused by OrderPreviewData
 * and OrderReturnData.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

import java.util.List;

/**
 * status: -1 cancelled, 0 unpaid, 1 to ship, 2 to receive, 3 done. Goods.id is the goods id.
 */
public class OrderData extends BaseEntity {
    private String id;
    /**
     * status is an int code and status_str is a separate text field; nothing in this class keeps
     * the two in step, so branching should use status, for example 0 for unpaid.
     */
    private int status;
    private String status_str;
    /**
     * The address is a full AddressData nested in the order, including its coordinates.
     */
    private AddressData address;
    /**
     * goods_amount, score_deduct and actual_amount are three separate Strings; nothing here
     * derives one from the others, so display each one as given.
     */
    private String goods_amount;
    private String score_deduct;
    private String actual_amount;
    private String delivery_type;
    /**
     * A single String here, while PeisongData offers a list of pickup points.
     */
    private String take_address;
    /**
     * delivery_date is a String, matching the String entries in PeisongData.dates.
     */
    private String delivery_date;
    /**
     * trade_no is separate from id, so an order has two distinct identifiers.
     */
    private String trade_no;
    private String created_at;
    private String remark;
    private String pay_type;
    /**
     * Each Goods entry has its own nested sku_price, so a single goods id can appear in several
     * entries with different specs.
     */
    private List<Goods> goods;
    /**
     * An int flag; if never set, it reads as 0.
     */
    private int is_comment;
    /**
     * amount is a separate field from actual_amount, and nothing here links the two.
     */
    private String amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public AddressData getAddress() {
        return address;
    }

    public void setAddress(AddressData address) {
        this.address = address;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getScore_deduct() {
        return score_deduct;
    }

    public void setScore_deduct(String score_deduct) {
        this.score_deduct = score_deduct;
    }

    public String getActual_amount() {
        return actual_amount;
    }

    public void setActual_amount(String actual_amount) {
        this.actual_amount = actual_amount;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getTake_address() {
        return take_address;
    }

    public void setTake_address(String take_address) {
        this.take_address = take_address;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Shared with OrderPreviewData and OrderReturnData, so any change to its fields affects all
     * three payloads.
     */
    public static class Goods extends BaseEntity {
        private String id;
        private String image;
        private String name;
        private String unit;
        /**
         * length_unit is kept separate from unit.
         */
        private String length_unit;
        private SkuPrice sku_price;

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

        public String getLength_unit() {
            return length_unit;
        }

        public void setLength_unit(String length_unit) {
            this.length_unit = length_unit;
        }

        public SkuPrice getSku_price() {
            return sku_price;
        }

        public void setSku_price(SkuPrice sku_price) {
            this.sku_price = sku_price;
        }
    }

    /**
     * The priced line for one spec: num, price and total are Strings, for example num "3", price
     * "2.00" and total "6.00"; nothing here checks that total equals num times price.
     */
    public static class SkuPrice extends BaseEntity {
        private List<String> key_name;
        private String num;
        private String price;
        private String total;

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

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
