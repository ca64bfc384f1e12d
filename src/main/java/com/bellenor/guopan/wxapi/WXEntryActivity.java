/*
 * Receives WeChat login callbacks. onCreate passes the launching intent to the shared
 * WechatUtil.wx_api, which calls back onResp on this activity. The response code picks the branch,
 * and every outcome except an ERR_OK SendAuth response closes the activity with finish().
 */
package com.bellenor.guopan.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = WXEntryActivity.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // wx_api is null until something assigns it, and it is dereferenced here, so it must be
        // set before this activity starts.
        WechatUtil.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp instanceof SendAuth.Resp) {//授权登录
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    //用户同意
                    String code = resp.code;
                } else {
                    finish();
                }
                break;
            // Cancel, denial and any other code all end the same way, with finish().
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    public void getWechatAccessToken(String code) {

    }
}
