/*
 * Carries one app event: an int action code taken from the constants below, plus an optional
 * payload of type T. Whoever receives the event reads both back through the getters.
 */
package com.fennovo.baselibrary.event;

public class ActionEvent<T> {

    //******************* 使用整形 100, 在后面添加进行递增
    private static int EVENT_BASE = 100;
    /**
     * Codes are computed at class load as EVENT_BASE plus an offset, so this one is 101 and
     * EVENT_LOGIN_SUCCESS is 103. EVENT_BASE must stay declared above them, because Java rejects
     * these simple-name forward references. The fields are not final, so they are not compile-time
     * constants and cannot be switch case labels; compare them with ==.
     */
    public static int EVENT_MAIN_ACTIVITY_NAVIGATE_TO = EVENT_BASE + 1;
    public static int EVENT_NAVIGATE_TO_TAB = EVENT_BASE + 2;
    public static int EVENT_LOGIN_SUCCESS = EVENT_BASE + 3;
    public static int EVENT_SESSION_EXPIRED = EVENT_BASE + 4;
    public static int EVENT_LOGOUT = EVENT_BASE + 5;
    public static int EVENT_ERROR_CODE = EVENT_BASE + 6;
    public static int EVENT_WECHAT_PAY_SUCCESS = EVENT_BASE + 7;
    public static int EVENT_WECHAT_PAY_FAILED = EVENT_BASE + 8;
    public static int EVENT_USER_INFO_UPDATE = EVENT_BASE + 9;
    public static int EVENT_ADDRESS_UPDATE = EVENT_BASE + 10;
    public static int EVENT_PAY_SUCCESS = EVENT_BASE + 11;
    public static int EVENT_PAY_OFFLINE = EVENT_BASE + 12;
    public static int EVENT_COMMIT_ORDER = EVENT_BASE + 13;
    public static int EVENT_ORDER_UPDATE = EVENT_BASE + 14;
    public static int EVENT_INVOICE_UPDATE = EVENT_BASE + 15;
    public static int EVENT_INFO_COUNT = EVENT_BASE + 16;
    public static int EVENT_INFO_UPDATE = EVENT_BASE + 17;

    public static int EVENT_CITY_SELECTED = EVENT_BASE + 18;
    public static int EVENT_ADDRESS_SELECTED = EVENT_BASE + 19;
    public static int EVENT_PRODUCT_SEARCH = EVENT_BASE + 20;

    /**
     * These four take 121 to 124, and EVENT_YEWU_ORDER_TOTAL_PRICE takes 125. A new code should
     * use the next unused offset, 26, so that no two codes share a value.
     */
    public static int EVENT_YEWU_ORDER_1 = EVENT_BASE + 21;
    public static int EVENT_YEWU_ORDER_2 = EVENT_BASE + 22;
    public static int EVENT_YEWU_ORDER_3 = EVENT_BASE + 23;
    public static int EVENT_YEWU_ORDER_4 = EVENT_BASE + 24;

    public static int EVENT_YEWU_ORDER_TOTAL_PRICE = EVENT_BASE + 25;

    private int mAction;
    private T mObject;

    /**
     * Leaves the payload null, so getObject returns null for events built this way.
     */
    public ActionEvent(int action) {
        mAction = action;
    }

    /**
     * The payload comes first and the action second, which is the reverse of how the getters are
     * usually read.
     */
    public ActionEvent(T object, int action) {
        mObject = object;
        mAction = action;
    }

    public int getAction() {
        return mAction;
    }

    public void setAction(int action) {
        mAction = action;
    }

    public T getObject() {
        return mObject;
    }

    public void setObject(T object) {
        mObject = object;
    }


}
