/*
 * Carries the signed-in user's profile as a bean with nested entities: salesman details in
 * Salesman and order counts in Order, each exposed through a getter and a setter per field.
 */
package com.bellenor.tianshi.common;

import com.fennovo.baselibrary.base.entity.BaseEntity;

/**
 * The signed-in user (POST user). salesman_id "0" means no salesman is bound; order holds the
 * counts of orders to pay, to ship and to receive.
 */
public class UserInfoData extends BaseEntity {
    private String id;
    private String name;
    private String avatar;
    private String mobile;
    private String grade;
    /**
     * consume_score is held as a String, so any arithmetic on it needs parsing first.
     */
    private String consume_score;
    /**
     * Held as a String, so the unbound check is a string comparison, "0".equals(salesman_id), not
     * a numeric one.
     */
    private String salesman_id;
    /**
     * salesman is a separate field from salesman_id, and nothing here keeps the two consistent;
     * check salesman_id before reading salesman's details.
     */
    private Salesman salesman;
    /**
     * order holds the three counts as ints in a nested Order.
     */
    private Order order;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getConsume_score() {
        return consume_score;
    }

    public void setConsume_score(String consume_score) {
        this.consume_score = consume_score;
    }

    public String getSalesman_id() {
        return salesman_id;
    }

    public void setSalesman_id(String salesman_id) {
        this.salesman_id = salesman_id;
    }

    public Salesman getSalesman() {
        return salesman;
    }

    public void setSalesman(Salesman salesman) {
        this.salesman = salesman;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * Holds only a name and a phone number; this mobile is the salesman's and is separate from the
     * user's own mobile field.
     */
    public static class Salesman extends BaseEntity {
        private String realname;
        private String mobile;

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * pay, delivery and receiving are ints, so a count that is never set reads as 0 rather than
     * null, for example 0 orders to ship.
     */
    public static class Order extends BaseEntity {
        private int pay;
        private int delivery;
        private int receiving;

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public int getDelivery() {
            return delivery;
        }

        public void setDelivery(int delivery) {
            this.delivery = delivery;
        }

        public int getReceiving() {
            return receiving;
        }

        public void setReceiving(int receiving) {
            this.receiving = receiving;
        }
    }
}
