/*
 * Holds the WeChat payment parameters as a plain nested bean with one getter and one setter per
 * field; the outer class declares no members of its own.
 */
package com.bellenor.guopan.wxapi;

/**
 * WechatPayParam is read from PayData.content for a WeChat payment (package_w carries WeChat's
 * "package" value, a Java keyword).
 */
public class PayResultData {

    /**
     * All six fields start null and stay null until their setter runs; every value, timestamp
     * included, is held as a String rather than a number.
     */
    public static class WechatPayParam {
        private String partnerid;
        private String prepayid;
        private String package_w;
        private String noncestr;
        private String timestamp;
        /**
         * sign is only stored here; nothing in this class computes or checks it against the other
         * five fields.
         */
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackage_w() {
            return package_w;
        }

        public void setPackage_w(String package_w) {
            this.package_w = package_w;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
