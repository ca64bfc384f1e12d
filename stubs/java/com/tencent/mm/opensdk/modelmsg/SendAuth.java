// Stand-in for the WeChat open SDK's sign-in request and answer (WeChat sign-in cannot be reached
// here); the stand-in IWXAPI answers a Req with a cancelled Resp that carries no code.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SendAuth {

    public static class Req extends BaseReq {
    }

    public static class Resp extends BaseResp {
        public String code;
    }
}
