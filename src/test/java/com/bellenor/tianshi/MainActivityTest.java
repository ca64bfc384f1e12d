package com.bellenor.tianshi;

import static com.bellenor.tianshi.TestSupport.build;
import static com.bellenor.tianshi.TestSupport.click;
import static com.bellenor.tianshi.TestSupport.open;
import static com.bellenor.tianshi.TestSupport.recycler;
import static com.bellenor.tianshi.TestSupport.started;
import static com.bellenor.tianshi.TestSupport.type;
import static com.bellenor.tianshi.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bellenor.tianshi.info.InfoFragment;
import com.bellenor.tianshi.login.LoginFragment;
import com.bellenor.tianshi.tab1.Tab1Fragment;
import com.bellenor.tianshi.tab2.Tab2Fragment;
import com.bellenor.tianshi.tab4.Tab4Fragment;
import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.event.ActionEvent;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The main screen: its four tabs, tab switching by event, the message badge, an expired session and login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the first fragment tagged tab0 to tab3 that is not hidden, or null when none is
     * attached or all are hidden.
     */
    private static Fragment shownTab(MainActivity main) {
        for (int i = 0; i < 4; i++) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (f != null && !f.isHidden()) return f;
        }
        return null;
    }

    /**
     * Robolectric's shadow records which resource the drawable was made from, so icons are
     * compared by that id.
     */
    private static int icon(ImageView iv) {
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsSwitchByTapAndByEventAndTheBadgeFollowsUnreadMessages() {
        StubServer server = TestSupport.server();
        TestSupport.loginDemoUser();
        MMKV.defaultMMKV().encode(AppDefs.MMKV_FIRST_GET_LOCATION, "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shownTab(main) instanceof Tab1Fragment);
        // The icon lives in the first tab's view; it is fetched once and reused by the waits
        // below.
        final ImageView msg = shownTab(main).getView().findViewById(R.id.iv_msg);
        // the seeded demo user has unread messages
        waitFor(() -> icon(msg) == R.mipmap.ic_msg_red);
        // all read: the message centre's reload has the main screen recount
        for (StubServer.Message m : server.getMessages()) m.is_read = 1;
        // Nothing on the main screen is touched here, so the badge change has to come from this
        // screen's load.
        open(InfoFragment.class, null);
        waitFor(() -> icon(msg) == R.mipmap.ic_msg);

        click(main.findViewById(R.id.base_main_tab_2));
        assertTrue(shownTab(main) instanceof Tab2Fragment);
        EventBus.getDefault().post(new ActionEvent<>(AppDefs.MAIN_ACTIVITY_NAVIGATE_TO_TAB_3, ActionEvent.EVENT_NAVIGATE_TO_TAB));
        // waitFor idles the main looper, so a tab switch posted there is carried out before the
        // check.
        waitFor(() -> shownTab(main) instanceof Tab4Fragment);
    }

    @Test
    public void theCartWithAnExpiredTokenOpensTheLoginScreenAndShowsTheCartAfterLogin() {
        TestSupport.server();
        MMKV.defaultMMKV().encode(AppDefs.MMKV_FIRST_GET_LOCATION, "0");
        // A token that loginDemoUser never registered with the server; the test expects the cart
        // tap to lead to login.
        MMKV.defaultMMKV().encode(AppDefs.MMKV_TOKEN, "expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.base_main_tab_3));
        // started(LoginFragment.class) asserts that the next started activity hosts the login
        // fragment; build starts it, and its content view is the root for typing.
        View login = build(started(LoginFragment.class)).findViewById(android.R.id.content);
        type(login, R.id.ed_phone, TestSupport.DEMO_MOBILE);
        type(login, R.id.ed_pass, TestSupport.DEMO_PASSWORD);
        click(login.findViewById(R.id.btn_login));
        // Passes only when the fourth tab is shown, has a view, and its list has at least one row.
        waitFor(() -> shownTab(main) instanceof Tab4Fragment && shownTab(main).getView() != null
                && recycler(shownTab(main).getView()).getChildCount() > 0);
    }
}
