// Stand-in for the WeChat open SDK's factory (WeChat pay and sign-in cannot be reached here): its
// IWXAPI answers every request as cancelled by the user, through the app's own wxapi activities.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new CancellingApi(context.getApplicationContext());
    }

    private static class CancellingApi implements IWXAPI {
        private static final String EXTRA_KIND = "wxapi_resp_kind";
        private static final String EXTRA_ERR_CODE = "wxapi_resp_err_code";
        private static final String KIND_PAY = "pay";
        private static final String KIND_AUTH = "auth";

        private final Context mContext;

        CancellingApi(Context context) {
            mContext = context;
        }

        /** Starts <package>.wxapi.WXPayEntryActivity or WXEntryActivity with a cancelled answer. */
        @Override
        public boolean sendReq(BaseReq req) {
            String activity;
            String kind;
            if (req instanceof PayReq) {
                activity = ".wxapi.WXPayEntryActivity";
                kind = KIND_PAY;
            } else if (req instanceof SendAuth.Req) {
                activity = ".wxapi.WXEntryActivity";
                kind = KIND_AUTH;
            } else {
                return false;
            }
            Intent intent = new Intent()
                    .setClassName(mContext, mContext.getPackageName() + activity)
                    .putExtra(EXTRA_KIND, kind)
                    .putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return true;
        }

        /** Turns an answer intent made by sendReq back into its BaseResp for the handler. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            String kind = intent == null ? null : intent.getStringExtra(EXTRA_KIND);
            BaseResp resp;
            if (KIND_PAY.equals(kind)) {
                resp = new PayResp();
            } else if (KIND_AUTH.equals(kind)) {
                resp = new SendAuth.Resp();
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            handler.onResp(resp);
            return true;
        }
    }
}
