package com.bellenor.tianshi.util;

import com.fennovo.baselibrary.base.AppDefs;
import com.tencent.mmkv.MMKV;

public class CommonUtil {

    /**
     * Forgets the token and the stored login, so no silent re-login happens at the next launch.
     */
    public static void clearUserDataWhenLogout() {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(AppDefs.MMKV_TOKEN, "");
        mmkv.encode(AppDefs.MMKV_LOGIN_TYPE, "");
        mmkv.encode(AppDefs.MMKV_MOBILE, "");
        mmkv.encode(AppDefs.MMKV_PASS, "");
        mmkv.encode(AppDefs.MMKV_UNIQUE, "");
        mmkv.encode(AppDefs.MMKV_OPENID, "");
    }
}
