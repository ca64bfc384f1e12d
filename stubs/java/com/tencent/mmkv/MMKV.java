// Stand-in for Tencent's MMKV key-value store, which ships only with Android-native code that cannot
// load here: a working store on the application's SharedPreferences, with the calls the app makes.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static MMKV sDefault;

    private final SharedPreferences mPrefs;

    private MMKV(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    /** Opens the default store of this application; call it once from Application.onCreate. */
    public static void initialize(Context context) {
        sDefault = new MMKV(context.getApplicationContext().getSharedPreferences("mmkv_default", Context.MODE_PRIVATE));
    }

    public static MMKV defaultMMKV() {
        if (sDefault == null) {
            throw new IllegalStateException("MMKV.initialize(Context) was not called");
        }
        return sDefault;
    }

    public boolean encode(String key, String value) {
        return mPrefs.edit().putString(key, value).commit();
    }

    /** The stored string, or null when the key holds none. */
    public String decodeString(String key) {
        return mPrefs.getString(key, null);
    }
}
