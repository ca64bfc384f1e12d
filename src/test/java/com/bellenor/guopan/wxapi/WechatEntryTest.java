/*
 * Checks that the WeChat pay and sign-in entry activities turn the answers they receive into
 * ActionEvents, toasts and finishing. A Relay on the default EventBus collects the posted action
 * codes. After each sendReq the test takes the next started intent and builds that activity with
 * Robolectric, sometimes with its error code overwritten.
 */
package com.bellenor.guopan.wxapi;

import static com.bellenor.tianshi.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.fennovo.baselibrary.event.ActionEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The WeChat entry activities relay the answers that WechatUtil.wx_api hands them. */
@RunWith(RobolectricTestRunner.class)
public class WechatEntryTest {

    public static class Relay {
        /**
         * Collects the action code of every ActionEvent posted while this relay is registered.
         */
        final List<Integer> actions = new ArrayList<>();

        @Subscribe
        public void onEvent(ActionEvent event) {
            actions.add(event.getAction());
        }
    }

    @Test
    public void payAnswersAreRelayedAndTheSignInAnswerCloses() {
        Relay relay = new Relay();
        EventBus.getDefault().register(relay);
        try {
            WechatUtil.wx_api.sendReq(new PayReq());
            // started(Class) also asserts that the intent targets WXPayEntryActivity; the intent
            // carries the cancel answer.
            Intent cancelled = started(WXPayEntryActivity.class);
            Activity pay = Robolectric.buildActivity(WXPayEntryActivity.class, cancelled).setup().get();
            assertTrue(relay.actions.contains(ActionEvent.EVENT_WECHAT_PAY_FAILED));
            assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
            assertTrue(pay.isFinishing());

            // a paid answer, which only a test can make
            Intent paid = new Intent(cancelled).putExtra("wxapi_resp_err_code", BaseResp.ErrCode.ERR_OK);
            Robolectric.buildActivity(WXPayEntryActivity.class, paid).setup();
            assertTrue(relay.actions.contains(ActionEvent.EVENT_WECHAT_PAY_SUCCESS));
            // a general failure (code -1) is a failed payment too
            relay.actions.clear();
            Robolectric.buildActivity(WXPayEntryActivity.class, new Intent(cancelled).putExtra("wxapi_resp_err_code", -1)).setup();
            assertTrue(relay.actions.contains(ActionEvent.EVENT_WECHAT_PAY_FAILED));

            WechatUtil.wx_api.sendReq(new SendAuth.Req());
            Activity auth = Robolectric.buildActivity(WXEntryActivity.class, started()).setup().get();
            assertTrue(auth.isFinishing());
        } finally {
            // Unregistered in finally so the default bus never keeps this relay after the test.
            EventBus.getDefault().unregister(relay);
        }
    }
}
