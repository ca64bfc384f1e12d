package com.bellenor.tianshi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.bellenor.tianshi.common.UserInfoManager;
import com.fennovo.baselibrary.base.AppDefs;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

import stubserver.StubServer;

/**
 * Shared by the job tests: the stand-in server on the port of the app's api_base_url, waiting for
 * the app's requests, and a logged-in demo user.
 */
public class TestSupport {

    public static final String DEMO_MOBILE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";

    private static StubServer server;

    /**
     * Starts the server once, and puts it back to its seed state on every call. The app's
     * singletons outlive a test in Robolectric's sandbox, so the event bus, the user-info cache and
     * ButterKnife's click debouncing start afresh too.
     */
    public static StubServer server() {
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(UserInfoManager.class, "sUserInfoManager", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        if (server == null) {
            server = StubServer.start(8090);
        } else {
            server.reset();
        }
        return server;
    }

    private static void setStatic(Class<?> type, String field, Object value) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper, giving RxJava's threads time, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stores a valid token and the login details of the demo user as a password login does. */
    public static void loginDemoUser() {
        StubServer s = server == null ? server() : server;
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (s) {
            s.getTokens().put(token, s.findUser(DEMO_MOBILE).id);
        }
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(AppDefs.MMKV_TOKEN, token);
        mmkv.encode(AppDefs.MMKV_LOGIN_TYPE, "APP");
        mmkv.encode(AppDefs.MMKV_MOBILE, DEMO_MOBILE);
        mmkv.encode(AppDefs.MMKV_PASS, DEMO_PASSWORD);
        mmkv.encode(AppDefs.MMKV_UNIQUE, "");
        mmkv.encode(AppDefs.MMKV_OPENID, "");
    }
}
