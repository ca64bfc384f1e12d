/*
 * Holds the WeChat app ID and the shared API handle, initially null.
 */
package com.bellenor.guopan.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WechatUtil {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	public static IWXAPI wx_api = null;
}
