// Stand-in for the WeChat open SDK's payment answer (WeChat pay cannot be reached here); the
// stand-in IWXAPI hands it to WXPayEntryActivity's handler.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
}
