package com.bellenor.tianshi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bellenor.tianshi.common.UserInfoManager;
import com.bellenor.tianshi.util.CommonUtil;
import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.StackActivity;
import com.fennovo.baselibrary.util.UIDevice;
import com.fennovo.baselibrary.widget.pullrecycler.PullRecycler;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import stubserver.StubServer;

/**
 * Shared by the tests: the stand-in server on the port of the app's api_base_url, waiting for
 * the app's requests, a logged-in demo user, and opening and driving the screens.
 */
public class TestSupport {

    public static final String DEMO_MOBILE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";

    private static StubServer server;

    /**
     * Starts the server once (again if a test stopped it), and puts it back to its seed state on
     * every call. The app's singletons outlive a test in Robolectric's sandbox, so the event bus,
     * the user-info cache, ButterKnife's click debouncing and the keystore start afresh too.
     */
    public static StubServer server() {
        TestKeyStore.install();
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(UserInfoManager.class, "sUserInfoManager", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        if (server == null || System.getProperties().get("stubserver.http") == null) {
            server = StubServer.start(8090);
        } else {
            server.reset();
        }
        return server;
    }

    /** Starts the server again, in its seed state, after a test stopped it to have requests fail. */
    public static StubServer restartServer() {
        server = StubServer.start(8090);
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
        mmkv.encode(AppDefs.MMKV_PASS, CommonUtil.encryptPass(DEMO_PASSWORD));
        mmkv.encode(AppDefs.MMKV_UNIQUE, "");
        mmkv.encode(AppDefs.MMKV_OPENID, "");
    }

    /**
     * A new main screen on its me tab, once the demo user's info has arrived; what the screen
     * started by then is dropped.
     */
    public static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.base_main_tab_4));
        waitFor(() -> "演示用户".equals(text(main, R.id.tv_name)));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** The next activity the app asked to start (waiting for it as waitFor does). */
    public static Intent started() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** The next started activity, which must be that activity or a StackActivity hosting that fragment. */
    public static Intent started(Class<?> screen) {
        Intent intent = started();
        if (Activity.class.isAssignableFrom(screen)) {
            assertEquals(screen.getName(), intent.getComponent().getClassName());
        } else {
            assertEquals(screen.getName(), intent.getStringExtra(StackActivity.EXTRA_FRAGMENT));
        }
        return intent;
    }

    /** The fragment arguments of a started StackActivity (empty when none). */
    public static Bundle args(Intent intent) {
        Bundle args = intent.getBundleExtra(StackActivity.EXTRA_ARGS);
        return args == null ? new Bundle() : args;
    }

    /** Opens the fragment the way the app does, through UIDevice and StackActivity. */
    public static StackActivity open(Class<?> fragment, Bundle args) {
        UIDevice.showAdaptiveUI(Robolectric.buildActivity(Activity.class).create().get(), fragment.getName(), args);
        return build(started(fragment));
    }

    /** Starts the StackActivity of a started intent. */
    public static StackActivity build(Intent intent) {
        return Robolectric.buildActivity(StackActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F fragment(FragmentActivity activity) {
        return (F) activity.getSupportFragmentManager().findFragmentById(R.id.base_stack_container);
    }

    /** Clicks, then idles the main looper so that the debounced click listeners take the next one. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the link span covering that character of the text view. */
    public static void clickSpan(TextView tv, int at) {
        ((Spanned) tv.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(tv);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The list of a BaseListFragment's PullRecycler. */
    public static RecyclerView recycler(View root) {
        return ((PullRecycler) root.findViewById(R.id.base_pull_recycler)).mRecyclerView;
    }

    public static RecyclerView recycler(Activity activity) {
        return recycler(activity.getWindow().getDecorView());
    }
}
