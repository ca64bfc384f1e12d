// Stand-in for the WeChat open SDK's answer base (WeChat pay and sign-in cannot be reached here);
// the stand-in IWXAPI only ever sends ERR_USER_CANCEL.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
}
