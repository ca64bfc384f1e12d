// Stand-in for the WeChat open SDK's request base (WeChat pay and sign-in are billing and sign-in
// services this machine cannot reach); see openapi.WXAPIFactory.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
