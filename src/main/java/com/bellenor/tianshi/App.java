package com.bellenor.tianshi;

import android.app.Application;

import com.bellenor.guopan.wxapi.WechatUtil;
import com.fennovo.baselibrary.base.ApplicationDelegate;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

/**
 * The application: sets up the key-value store, the base library and the WeChat API before any
 * screen starts.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        ApplicationDelegate.getInstance().init(this);
        WechatUtil.wx_api = WXAPIFactory.createWXAPI(this, WechatUtil.APP_ID);
    }
}
