package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

/**
 * The unpaid order that order/submit created.
 */
public class OrderSubmitData extends BaseEntity {
    /**
     * The id used to identify the new order.
     */
    private String id;
    /**
     * amount is a String, so it must be parsed before any numeric use.
     */
    private String amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
