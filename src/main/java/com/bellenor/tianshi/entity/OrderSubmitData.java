package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

/**
 * The unpaid order that order/submit created.
 */
public class OrderSubmitData extends BaseEntity {
    private String id;
    private String amount;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }
}
