// Stand-in for JPush's (JCore) data-collection consent switch; the push service is not served
// here and its servers cannot be reached, so it does nothing and sends nothing.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
    }
}
