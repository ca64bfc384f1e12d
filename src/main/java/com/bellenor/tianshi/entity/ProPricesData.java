/*
 * Describes one sku price: the key and spec names that select it, the current and raw prices, two
 * boolean flags, and an optional activity. The activity nests as ActivityCon holding a type and a
 * Data with its own price, step and time bounds. All prices and times are Strings, so callers
 * parse them before comparing or computing.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

import java.util.List;

/**
 * One sku price. activity_con.type is "presale" or "discount"; data.step 0 = presale not
 * started, 1 = running; sale_time and end_time are epoch seconds.
 */
public class ProPricesData extends BaseEntity {
    private String id;
    /**
     * key identifies the spec combination as one string, while key_name holds the readable labels.
     */
    private String key;
    private List<String> key_name;
    /**
     * price and raw_price are both Strings; nothing here derives one from the other.
     */
    private String price;
    private String raw_price;
    /**
     * A boolean, so a missing value reads as false, and its getter is named isIs_activity because
     * of the field name.
     */
    private boolean is_activity;
    /**
     * Also false by default; its getter is isIs_length.
     */
    private boolean is_length;
    /**
     * activity_con is a separate field from is_activity, and nothing here keeps the two
     * consistent, so check it for null before reading it.
     */
    private ActivityCon activity_con;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<String> getKey_name() {
        return key_name;
    }

    public void setKey_name(List<String> key_name) {
        this.key_name = key_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRaw_price() {
        return raw_price;
    }

    public void setRaw_price(String raw_price) {
        this.raw_price = raw_price;
    }

    public boolean isIs_activity() {
        return is_activity;
    }

    public void setIs_activity(boolean is_activity) {
        this.is_activity = is_activity;
    }

    public boolean isIs_length() {
        return is_length;
    }

    public void setIs_length(boolean is_length) {
        this.is_length = is_length;
    }

    public ActivityCon getActivity_con() {
        return activity_con;
    }

    public void setActivity_con(ActivityCon activity_con) {
        this.activity_con = activity_con;
    }

    public static class ActivityCon extends BaseEntity {
        private String type;
        /**
         * data is always the nested Data type, whichever of the two type values is set.
         */
        private Data data;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    /**
     * The activity's details; price here is the activity price, separate from the outer price and
     * raw_price.
     */
    public static class Data extends BaseEntity {
        /**
         * An int, so an unset step reads as 0, the same value as "not started".
         */
        private int step;
        private String price;
        /**
         * sale_time and end_time are seconds as Strings; Long.parseLong(sale_time) * 1000 gives
         * the milliseconds that java.util.Date expects.
         */
        private String sale_time;
        private String end_time;

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSale_time() {
            return sale_time;
        }

        public void setSale_time(String sale_time) {
            this.sale_time = sale_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
