/*
 * Carries the priced goods of an order preview together with the three money amounts, reusing
 * OrderData.Goods so that preview rows have the same shape as placed-order rows.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

import java.util.List;

/**
 * The priced goods of a compose string (order/preview), as CommitOrderFragment shows them.
 */
public class OrderPreviewData extends BaseEntity {
    /**
     * OrderData.Goods brings its nested SkuPrice, so each row already carries its num, price and
     * total.
     */
    private List<OrderData.Goods> goods;
    private String goods_amount;
    private String score_deduct;
    /**
     * actual_amount is a String like the other amounts and is not computed in this class.
     */
    private String actual_amount;

    public List<OrderData.Goods> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderData.Goods> goods) {
        this.goods = goods;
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
}
