package com.bellenor.tianshi.login;

import static com.bellenor.tianshi.TestSupport.DEMO_MOBILE;
import static com.bellenor.tianshi.TestSupport.args;
import static com.bellenor.tianshi.TestSupport.click;
import static com.bellenor.tianshi.TestSupport.clickSpan;
import static com.bellenor.tianshi.TestSupport.open;
import static com.bellenor.tianshi.TestSupport.started;
import static com.bellenor.tianshi.TestSupport.text;
import static com.bellenor.tianshi.TestSupport.type;
import static com.bellenor.tianshi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bellenor.tianshi.MainActivity;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.TestSupport;
import com.bellenor.tianshi.util.CommonUtil;
import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.StackActivity;
import com.fennovo.baselibrary.base.WebViewFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** Password login, SMS login, register and forgot password against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private StubServer server;

    @Before
    public void setUp() {
        // A fresh seed for each test, so a password changed or a user registered in one test is
        // gone in the next.
        server = TestSupport.server();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Null until a login stores a token, which the waits below rely on.
     */
    private static String token() {
        return MMKV.defaultMMKV().decodeString(AppDefs.MMKV_TOKEN);
    }

    /** Asks for a code, waits until the app has the server's answer, and types the code sent. */
    private void smsCode(View root, String mobile, String type) {
        type(root, R.id.ed_phone, mobile);
        View getCode = root.findViewById(R.id.tv_get_sms_code);
        click(getCode);
        // the server keeps the code before its answer reaches the app, which then disables the button
        waitFor(() -> server.lastSmsCode(mobile) != null && !getCode.isEnabled());
        // The newest outbox entry names the code's purpose in parentheses, e.g. "(login)" for the
        // SMS login.
        assertTrue(server.getOutbox().get(server.getOutbox().size() - 1).contains("(" + type + ")"));
        type(root, R.id.ed_sms_code, server.lastSmsCode(mobile));
    }

    @Test
    public void passwordLoginAndItsLinks() {
        StackActivity activity = open(LoginFragment.class, null);
        View root = activity.findViewById(android.R.id.content);
        // Each link tap starts a screen; started consumes that intent and checks its fragment, so
        // the next started call sees the next link.
        click(root.findViewById(R.id.toolbar_right_tv));
        started(Login2Fragment.class);
        click(root.findViewById(R.id.tv_forget_pass));
        // The forgot-password link passes type 100, the value the reset test below opens with.
        assertEquals(100, args(started(ForgetPasswordFragment.class)).getInt(AppDefs.ARG_TYPE));
        click(root.findViewById(R.id.tv_register));
        started(RegisterFragment.class);

        View button = root.findViewById(R.id.btn_login);
        assertFalse(button.isEnabled());
        // performClick runs the listener even on a disabled view, so the empty-mobile check is
        // reached.
        click(button);
        assertEquals("请输入手机号码", toast());
        type(root, R.id.ed_phone, DEMO_MOBILE);
        // A mobile alone keeps the button off; it turns on once the password has text too.
        assertFalse(button.isEnabled());
        type(root, R.id.ed_pass, "wrong");
        assertTrue(button.isEnabled());
        click(button);
        // The server refuses the wrong password, so the toast arrives only after the request.
        waitFor(() -> "手机号或密码错误".equals(toast()));

        type(root, R.id.ed_pass, TestSupport.DEMO_PASSWORD);
        click(button);
        waitFor(() -> token() != null);
        assertTrue(server.getTokens().containsKey(token()));
        assertEquals("APP", MMKV.defaultMMKV().decodeString(AppDefs.MMKV_LOGIN_TYPE));
        assertEquals(DEMO_MOBILE, MMKV.defaultMMKV().decodeString(AppDefs.MMKV_MOBILE));
        // kept for the silent re-login, not in plain text
        String stored = MMKV.defaultMMKV().decodeString(AppDefs.MMKV_PASS);
        assertFalse(stored.contains(TestSupport.DEMO_PASSWORD));
        // CommonUtil.decryptPass reverses what was stored and gives back the typed password.
        assertEquals(TestSupport.DEMO_PASSWORD, CommonUtil.decryptPass(stored));
        started(MainActivity.class);
        // Logging in starts MainActivity and finishes the login screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void smsCodeCountsDownAndLogsIn() {
        StackActivity activity = open(Login2Fragment.class, null);
        View root = activity.findViewById(android.R.id.content);
        TextView getCode = root.findViewById(R.id.tv_get_sms_code);
        // The toast is asserted without waiting, so the code request checks for a mobile on the
        // click itself.
        click(getCode);
        assertEquals("请输入手机号码", toast());

        smsCode(root, DEMO_MOBILE, "login");
        assertFalse(getCode.isEnabled());
        // The countdown starts at 30 seconds once the server's answer arrives.
        assertEquals("30秒后重新获取", getCode.getText().toString());
        // idleFor moves the looper clock ahead one second, which runs the countdown tick that
        // lowers the label to 29.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("29秒后重新获取", getCode.getText().toString());

        // With the code typed by smsCode, the next button logs in.
        click(root.findViewById(R.id.btn_next));
        waitFor(() -> token() != null);
        assertTrue(server.getTokens().containsKey(token()));
        started(MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registerInTwoStepsLogsTheNewUserIn() {
        StackActivity activity = open(RegisterFragment.class, new Bundle());
        View root = activity.findViewById(android.R.id.content);
        TextView agreement = root.findViewById(R.id.tv_xieyi);
        // Characters 8 and 13 fall in the two link spans of the agreement text; each opens a
        // WebViewFragment with its own title.
        clickSpan(agreement, 8);
        assertEquals("用户协议", args(started(WebViewFragment.class)).getString(AppDefs.ARG_TITLE));
        clickSpan(agreement, 13);
        assertEquals("隐私政策", args(started(WebViewFragment.class)).getString(AppDefs.ARG_TITLE));

        // A number other than the demo user's, used for the new account.
        String mobile = "13900000009";
        smsCode(root, mobile, "register");
        View next = root.findViewById(R.id.btn_next);
        assertFalse(next.isEnabled());
        ((CheckBox) root.findViewById(R.id.checkbox)).setChecked(true);
        assertTrue(next.isEnabled());
        click(next);
        waitFor(() -> root.findViewById(R.id.layout_2).getVisibility() == View.VISIBLE);

        type(root, R.id.ed_pass_1, "abc123");
        type(root, R.id.ed_pass_2, "abc124");
        click(root.findViewById(R.id.btn_next_2));
        // The mismatch toast is asserted without waiting, so it is raised on the click, before any
        // request.
        assertEquals("两次输入密码不一致", toast());
        type(root, R.id.ed_pass_2, "abc123");
        click(root.findViewById(R.id.btn_next_2));
        waitFor(() -> token() != null);
        // The server now holds the new user with the chosen password.
        assertEquals("abc123", server.findUser(mobile).password);
        assertEquals(mobile, MMKV.defaultMMKV().decodeString(AppDefs.MMKV_MOBILE));
        String stored = MMKV.defaultMMKV().decodeString(AppDefs.MMKV_PASS);
        assertFalse(stored.contains("abc123"));
        assertEquals("abc123", CommonUtil.decryptPass(stored));
        started(MainActivity.class);
    }

    @Test
    public void forgotPasswordResetsItInTwoSteps() {
        Bundle args = new Bundle();
        args.putInt(AppDefs.ARG_TYPE, 100);
        StackActivity activity = open(ForgetPasswordFragment.class, args);
        View root = activity.findViewById(android.R.id.content);
        click(root.findViewById(R.id.btn_next));
        assertEquals("请输入手机号码", toast());

        smsCode(root, DEMO_MOBILE, "forget");
        click(root.findViewById(R.id.btn_next));
        waitFor(() -> root.findViewById(R.id.layout_2).getVisibility() == View.VISIBLE);
        // Step two replaces step one, and its info line repeats the mobile.
        assertEquals(View.GONE, root.findViewById(R.id.layout_1).getVisibility());
        assertTrue(text(root, R.id.tv_info).contains(DEMO_MOBILE));

        type(root, R.id.ed_pass_1, "654321");
        type(root, R.id.ed_pass_2, "654320");
        click(root.findViewById(R.id.btn_confirm));
        assertEquals("两次输入密码不一致", toast());
        type(root, R.id.ed_pass_2, "654321");
        click(root.findViewById(R.id.btn_confirm));
        // The screen finishes after the reset.
        waitFor(activity::isFinishing);
        // The server's copy of the demo user now has the new password.
        assertEquals("654321", server.findUser(DEMO_MOBILE).password);
    }
}
