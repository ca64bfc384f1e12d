/*
 * Drives the settings, profile and change-password screens with the demo user logged in, and
 * checks what the screens show, what the stub server holds afterwards and what is stored in MMKV.
 * setUp runs before each test, keeping the server and logging in, so each test opens its fragment
 * in a StackActivity as that user. The row helper finds a settings row by its title text, and
 * write fills a file of a given size for the cache and avatar cases.
 */
package com.bellenor.tianshi.tab5.settings;

import static com.bellenor.tianshi.TestSupport.args;
import static com.bellenor.tianshi.TestSupport.click;
import static com.bellenor.tianshi.TestSupport.open;
import static com.bellenor.tianshi.TestSupport.started;
import static com.bellenor.tianshi.TestSupport.text;
import static com.bellenor.tianshi.TestSupport.type;
import static com.bellenor.tianshi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellenor.tianshi.MainActivity;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.TestSupport;
import com.bellenor.tianshi.login.LoginFragment;
import com.bellenor.tianshi.util.CommonUtil;
import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.StackActivity;
import com.fennovo.baselibrary.base.WebViewFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;

/** Settings, profile and password change of the demo user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SettingsFragmentTest {

    /**
     * Kept so the tests can read back the users, tokens and uploads the app sent.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.loginDemoUser();
    }

    @Test
    public void settingsPagesCacheSwitchAndLogout() throws IOException {
        // With an otherwise empty cache, this 2048-byte file makes the cache row read "2.00KB"
        // (2048 / 1024 = 2.00) before the tap and "0K" after it.
        write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.tmp"), 2048);
        StackActivity activity = open(SettingsFragment.class, null);
        RecyclerView rows = activity.findViewById(R.id.rv_links);
        assertEquals("2.00KB", text(row(rows, "清除缓存"), R.id.tv_info));
        click(row(rows, "清除缓存"));
        assertEquals("0K", text(row(rows, "清除缓存"), R.id.tv_info));

        // The recommendation switch starts on, so one tap turns it off, stored as the string "0".
        click(row(rows, "开启商品推荐").findViewById(R.id.switch_compat));
        assertEquals("0", MMKV.defaultMMKV().decodeString(AppDefs.MMKV_PRODUCT_TUIJIAN));

        click(row(rows, "关于我们"));
        // The about row opens a WebViewFragment titled with the row's own title.
        assertEquals("关于我们", args(started(WebViewFragment.class)).getString(AppDefs.ARG_TITLE));

        // logging out from over the main screen's me tab
        MainActivity main = TestSupport.meTab();
        // The token is read before logout so the server can be checked afterwards for its removal.
        String token = MMKV.defaultMMKV().decodeString(AppDefs.MMKV_TOKEN);
        click(row(rows, "退出登录"));
        // Logout asks for confirmation first; only the dialog's yes button ends the session,
        // clears the stored token to "" and opens the login screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_yes));
        // The logout request answers after the click returns, so the test polls until the settings
        // activity finishes.
        waitFor(activity::isFinishing);
        assertFalse(server.getTokens().containsKey(token));
        assertEquals("", MMKV.defaultMMKV().decodeString(AppDefs.MMKV_TOKEN));
        started(LoginFragment.class);
        // the me tab underneath shows no user
        waitFor(() -> "".equals(text(main, R.id.tv_name)));
        // With no user the points count shows "0", not an empty string.
        assertEquals("0", text(main, R.id.tv_jf_count));
    }

    @Test
    public void profileUploadsTheAvatarAndSavesTheName() throws IOException {
        // Granted up front, these permissions let the RxPermissions stub answer true at once, with
        // no request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StackActivity activity = open(ProfileFragment.class, null);
        View root = activity.getWindow().getDecorView();
        // The profile arrives from the server, so the test waits for the demo user's name to show.
        waitFor(() -> "演示用户".equals(text(root, R.id.tv_name)));
        assertEquals(TestSupport.DEMO_MOBILE, text(root, R.id.tv_phone));

        click(root.findViewById(R.id.iv_avatar));
        // The avatar tap starts the system picker through the PictureSelectionModel stub; the test
        // answers it with a 300-byte file.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "face.jpg");
        write(image, 300);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        type(root, R.id.tv_name, "新名字");
        // Saving sends the name and the picked image; the first stored upload is checked for
        // exactly the 300 bytes written above.
        click(root.findViewById(R.id.tv_action));
        waitFor(activity::isFinishing);
        StubServer.User user = server.findUser(TestSupport.DEMO_MOBILE);
        assertEquals("新名字", user.name);
        assertTrue(user.avatar, user.avatar.contains("/uploads/"));
        assertEquals(300, server.getUploads().values().iterator().next().length);
    }

    @Test
    public void changePasswordChecksTheRepeatAndStoresTheNewOne() {
        StackActivity activity = open(ChangePassFragment.class, null);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.ed_old_pass, TestSupport.DEMO_PASSWORD);
        type(root, R.id.ed_new_pass, "654321");
        // The repeat differs from the new password in its last digit, so saving is refused with a
        // toast and the screen stays open.
        type(root, R.id.ed_repeat_pass, "654320");
        click(root.findViewById(R.id.tv_action));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // Once the repeat matches, the server stores 654321 and the app keeps it in MMKV_PASS in a
        // form that decryptPass turns back.
        type(root, R.id.ed_repeat_pass, "654321");
        click(root.findViewById(R.id.tv_action));
        waitFor(activity::isFinishing);
        assertEquals("654321", server.findUser(TestSupport.DEMO_MOBILE).password);
        assertEquals("654321", CommonUtil.decryptPass(MMKV.defaultMMKV().decodeString(AppDefs.MMKV_PASS)));
    }

    /** The settings row with that title. */
    private static View row(RecyclerView rows, String title) {
        // Only rows laid out as children are searched, so a title below the visible area throws
        // AssertionError; the h1000dp qualifier gives the list a tall screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.equals(text(rows.getChildAt(i), R.id.tv_title))) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    private static void write(File file, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the file's length matters to the tests; its bytes are all zero.
            out.write(new byte[size]);
        }
    }
}
