package com.bellenor.tianshi.util;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import com.fennovo.baselibrary.base.AppDefs;
import com.tencent.mmkv.MMKV;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

public class CommonUtil {

    private static final String PASS_KEY = "mmkv_pass_key";

    /**
     * The login password as MMKV_PASS keeps it for the silent re-login: AES-GCM under a key that
     * never leaves the Android Keystore, stored as Base64 of the 12-byte IV and the ciphertext.
     * Before Android 6, which has no such key, nothing is kept and the re-login is skipped.
     */
    public static String encryptPass(String pass) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (!keyStore.containsAlias(PASS_KEY)) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                generator.init(new KeyGenParameterSpec.Builder(PASS_KEY, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build());
                generator.generateKey();
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, keyStore.getKey(PASS_KEY, null));
            byte[] data = cipher.doFinal(pass.getBytes("UTF-8"));
            byte[] stored = new byte[12 + data.length];
            System.arraycopy(cipher.getIV(), 0, stored, 0, 12);
            System.arraycopy(data, 0, stored, 12, data.length);
            return Base64.encodeToString(stored, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The password that encryptPass made, or "" when none is stored or it can't be read back. */
    public static String decryptPass(String stored) {
        if (TextUtils.isEmpty(stored) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }
        try {
            byte[] data = Base64.decode(stored, Base64.NO_WRAP);
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, keyStore.getKey(PASS_KEY, null), new GCMParameterSpec(128, data, 0, 12));
            return new String(cipher.doFinal(data, 12, data.length - 12), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Forgets the token and the stored login, so no silent re-login happens at the next launch.
     */
    public static void clearUserDataWhenLogout() {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(AppDefs.MMKV_TOKEN, "");
        mmkv.encode(AppDefs.MMKV_LOGIN_TYPE, "");
        mmkv.encode(AppDefs.MMKV_MOBILE, "");
        mmkv.encode(AppDefs.MMKV_PASS, "");
        mmkv.encode(AppDefs.MMKV_UNIQUE, "");
        mmkv.encode(AppDefs.MMKV_OPENID, "");
    }
}
