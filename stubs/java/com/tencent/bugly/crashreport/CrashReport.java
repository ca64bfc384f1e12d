// Stand-in for the Bugly crash-report client, a service whose server this machine cannot reach:
// it does nothing and sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
