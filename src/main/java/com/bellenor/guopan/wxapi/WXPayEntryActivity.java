/*
 * Receives WeChat payment results and turns each one into a single app-wide EventBus ActionEvent
 * before closing. Both onCreate and onNewIntent pass their intent to WechatUtil.wx_api, which
 * calls onResp. onResp posts success or failure and then always calls finish(), so the activity
 * lives for one result only.
 */
package com.bellenor.guopan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.fennovo.baselibrary.event.ActionEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WechatUtil.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the result handled now, for an instance that is
        // reused rather than recreated.
        this.setIntent(intent);
        WechatUtil.wx_api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancel and auth-denied both count as a failed payment, and so does any other code but
        // ERR_OK, such as a general or send failure.
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL || resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            // Only the cancel and deny branch shows a toast; other failures post the same failure
            // event without one.
            Toast.makeText(this,"支付取消", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new ActionEvent(ActionEvent.EVENT_WECHAT_PAY_FAILED));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new ActionEvent(ActionEvent.EVENT_WECHAT_PAY_SUCCESS));
        } else {
            EventBus.getDefault().post(new ActionEvent(ActionEvent.EVENT_WECHAT_PAY_FAILED));
        }
        finish();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
