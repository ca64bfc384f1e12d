// Stand-in for the WeChat open SDK's API (WeChat pay and sign-in are services this machine cannot
// reach); WXAPIFactory makes the one implementation, which answers unpaid / not signed in.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
