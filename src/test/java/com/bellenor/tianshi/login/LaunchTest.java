/*
 * Drives the splash screen under Robolectric against a stub server, in three launch paths. On a
 * first launch a consent dialog shows; its two text links open titled web pages, and its buttons
 * either store the first-enter flag and hand over to the main screen, or close with nothing stored
 * or started. Once the flag is stored, later launches skip the dialog. With a stored mobile and
 * encrypted password, the splash renews the login, stores a token the server knows, and then opens
 * a main screen whose four tab buttons each put their fragment under the tag "tab" plus the
 * button's index. State passes between steps only through MMKV and the intents the splash starts.
 */
package com.bellenor.tianshi.login;

import static com.bellenor.tianshi.TestSupport.args;
import static com.bellenor.tianshi.TestSupport.click;
import static com.bellenor.tianshi.TestSupport.clickSpan;
import static com.bellenor.tianshi.TestSupport.started;
import static com.bellenor.tianshi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.bellenor.tianshi.MainActivity;
import com.bellenor.tianshi.tab1.Tab1Fragment;
import com.bellenor.tianshi.tab2.Tab2Fragment;
import com.bellenor.tianshi.tab4.Tab4Fragment;
import com.bellenor.tianshi.tab5.Tab5Fragment;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.TestSupport;
import com.bellenor.tianshi.common.OnApiResultListener;
import com.bellenor.tianshi.common.UserInfoData;
import com.bellenor.tianshi.common.UserInfoManager;
import com.bellenor.tianshi.util.CommonUtil;
import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.WebViewFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** SplashActivity: the consent dialog of the first launch and the silent re-login, each into the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchAsksConsentWhoseLinksOpenThePages() {
        TestSupport.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no first-enter flag stored, setup alone shows the consent dialog, so the latest
        // shown dialog is the one checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.base_dialog_message);

        // Positions 35 and 42 in the message are where the test expects the user-agreement and
        // privacy-policy links; rewording the message means checking both positions again.
        clickSpan(message, 35);
        assertEquals("用户协议", args(started(WebViewFragment.class)).getString(AppDefs.ARG_TITLE));
        clickSpan(message, 42);
        assertEquals("隐私政策", args(started(WebViewFragment.class)).getString(AppDefs.ARG_TITLE));

        click(dialog.findViewById(R.id.base_dialog_yes));
        // Agreeing stores "0" under the first-enter key. The second test shows that this value
        // makes later launches skip the dialog.
        assertEquals("0", MMKV.defaultMMKV().decodeString(AppDefs.MMKV_FIRST_ENTER));
        // The main activity is built from the intent the splash started, so it gets whatever
        // extras the splash put in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
        assertTrue(splash.isFinishing());
        // The home fragment is the first tab, found under tag "tab0" right after setup.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0") instanceof Tab1Fragment);
    }

    @Test
    public void declineClosesAndLaterLaunchesSkipTheDialog() {
        TestSupport.server();
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Declining finishes the splash without storing the flag or starting any activity, so the
        // next launch asks again.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_no));
        assertTrue(first.isFinishing());
        assertNull(MMKV.defaultMMKV().decodeString(AppDefs.MMKV_FIRST_ENTER));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // Stands in for an earlier agreement by storing the flag directly.
        MMKV.defaultMMKV().encode(AppDefs.MMKV_FIRST_ENTER, "0");
        // Dialogs shown so far; a launch that shows no dialog leaves this count unchanged.
        int dialogs = ShadowDialog.getShownDialogs().size();
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // Only checks that the main activity was launched; its intent is not used here.
        started(MainActivity.class);
        assertTrue(later.isFinishing());
    }

    @Test
    public void storedPasswordLoginIsRenewedThenTheMainScreenFollows() {
        StubServer server = TestSupport.server();
        MMKV mmkv = MMKV.defaultMMKV();
        // First-enter "0" skips the consent dialog, and login type "APP" with the stored mobile
        // and encrypted password lets the splash log in without asking.
        mmkv.encode(AppDefs.MMKV_FIRST_ENTER, "0");
        mmkv.encode(AppDefs.MMKV_LOGIN_TYPE, "APP");
        mmkv.encode(AppDefs.MMKV_MOBILE, TestSupport.DEMO_MOBILE);
        mmkv.encode(AppDefs.MMKV_PASS, CommonUtil.encryptPass(TestSupport.DEMO_PASSWORD));
        final List<UserInfoData> infos = new ArrayList<>();
        // Collects every user info published, so the wait below can end on the first one.
        OnApiResultListener<UserInfoData> listener = infos::add;
        UserInfoManager.getInstance().subscribe(listener);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // user info is fetched once the new token is stored
        waitFor(() -> !infos.isEmpty());
        // Unsubscribed before the asserts so this listener does not stay registered on the
        // singleton.
        UserInfoManager.getInstance().unsubscribe(listener);
        assertEquals(TestSupport.DEMO_MOBILE, infos.get(0).getMobile());
        // The stored token must be one the stub server issued, which shows the login was renewed.
        assertTrue(server.getTokens().containsKey(mmkv.decodeString(AppDefs.MMKV_TOKEN)));

        // Runs any work the splash posted with a delay before its started intent is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Set before the main screen is built so that it shows no location prompt; the home test
        // shows that prompt when this key is unset.
        mmkv.encode(AppDefs.MMKV_FIRST_GET_LOCATION, "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
        assertTrue(splash.isFinishing());
        // the main screen's four tabs, in their order
        Class<?>[] tabs = {Tab1Fragment.class, Tab2Fragment.class, Tab4Fragment.class, Tab5Fragment.class};
        // Button 3 maps to Tab4Fragment and button 4 to Tab5Fragment: fragment tags follow the
        // button index, not the class's number.
        int[] tabViews = {R.id.base_main_tab_1, R.id.base_main_tab_2, R.id.base_main_tab_3, R.id.base_main_tab_4};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabViews[i]));
            assertTrue(tabs[i].isInstance(main.getSupportFragmentManager().findFragmentByTag("tab" + i)));
        }
    }
}
