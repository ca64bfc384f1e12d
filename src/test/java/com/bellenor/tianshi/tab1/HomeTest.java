/*
 * Runs the main screen's home tab against the stub server. The first test waits for the
 * categories, banners and specials list, follows each link to the screen it opens, and switches
 * between the specials and the paged new-goods list. Through mPageIndex it checks that scrolling
 * to the bottom asks for a next page only once the current list has arrived, retries after a
 * failed request, and stops once every goods is shown. The second test grants location
 * permissions, accepts the background-location prompt, and sets the city text first by locating
 * and then by picking from the city list. home, scrollToBottom and find are shared lookups.
 */
package com.bellenor.tianshi.tab1;

import static com.bellenor.tianshi.TestSupport.args;
import static com.bellenor.tianshi.TestSupport.click;
import static com.bellenor.tianshi.TestSupport.started;
import static com.bellenor.tianshi.TestSupport.text;
import static com.bellenor.tianshi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellenor.tianshi.MainActivity;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.TestSupport;
import com.bellenor.tianshi.info.InfoFragment;
import com.bellenor.tianshi.product.ProductFragment;
import com.bellenor.tianshi.tab2.ProductListFragment;
import com.bellenor.tianshi.tab2.SearchFragment;
import com.bellenor.tianshi.tab2.Tab2Fragment;
import com.fennovo.baselibrary.base.AppDefs;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.bingoogolapple.bgabanner.BGABanner;
import stubserver.StubServer;

/** The home tab: banners, categories, the two paged goods lists, its links; the city choice. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static Tab1Fragment home(MainActivity main) {
        // The home fragment sits at tag "tab0".
        return (Tab1Fragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
    }

    /** Lays out what arrived, then scrolls the page to its bottom. */
    private static void scrollToBottom(NestedScrollView scroll) {
        // Idling first lays out rows that just arrived, so the content height includes them;
        // without it the scroll could stop short of the new bottom.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
    }

    @Test
    public void homeShowsBannersCategoriesAndPagesTheGoodsLists() {
        StubServer server = TestSupport.server();
        // Set so that the background-location prompt does not show over the home tab.
        MMKV.defaultMMKV().encode(AppDefs.MMKV_FIRST_GET_LOCATION, "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Tab1Fragment home = home(main);
        View root = home.getView();
        RecyclerView cates = root.findViewById(R.id.category_recyclerview);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        BGABanner banner = root.findViewById(R.id.banner_guide_content);
        // 3 categories and 4 banners are the seeded counts.
        waitFor(() -> cates.getAdapter().getItemCount() == 3 && banner.getItemCount() == 4);
        // the specials first: one discounted price in the seed
        waitFor(() -> list.getAdapter() instanceof HomeType2Adapter && list.getAdapter().getItemCount() == 1);

        // Advances the looper so that the banner's item views exist before item 0 is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(banner.getItemView(0));
        assertEquals("1", args(started(ProductFragment.class)).getString(AppDefs.ARG_ID));
        click(cates.getChildAt(0));
        assertEquals("1", args(started(ProductListFragment.class)).getString(AppDefs.ARG_CATEGORY_ID));
        click(root.findViewById(R.id.iv_msg));
        started(InfoFragment.class);
        click(root.findViewById(R.id.layout_search));
        started(SearchFragment.class);

        // new goods: 18 in the seed, 10 a page, the next page when scrolled to the bottom
        click(root.findViewById(R.id.home_type_3));
        // The first page of new goods holds 10 of the 18.
        waitFor(() -> list.getAdapter() instanceof HomeType3Adapter && list.getAdapter().getItemCount() == 10);
        NestedScrollView scroll = root.findViewById(R.id.nestedScrollView);
        // back to the specials, scrolled before their page arrives: no second page is asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(root.findViewById(R.id.home_type_2));
        // Scrolling to the bottom while the specials are still loading must not ask for another
        // page, so mPageIndex stays 1.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        assertEquals(1, home.mPageIndex);
        // Back to the top, so that the next scroll to the bottom counts as a new one.
        scroll.scrollTo(0, 0);
        click(root.findViewById(R.id.home_type_3));
        waitFor(() -> list.getAdapter() instanceof HomeType3Adapter && list.getAdapter().getItemCount() == 10);
        // a next page that fails is asked for again at the next scroll
        server.stop();
        // Clears earlier toasts so the wait below sees only the failure's toast.
        ShadowToast.reset();
        scrollToBottom(scroll);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        // The failed page is not counted, so the next scroll asks for the same page again.
        assertEquals(1, home.mPageIndex);
        // The new server's product count is the list size expected once the second page brings the
        // remaining 8.
        StubServer restarted = TestSupport.restartServer();
        scroll.scrollTo(0, 0);
        scrollToBottom(scroll);
        waitFor(() -> list.getAdapter().getItemCount() == restarted.getProducts().size());
        assertEquals(2, home.mPageIndex);
        // With every goods shown, a further scroll asks for nothing and the index stays 2.
        scrollToBottom(scroll);
        assertEquals(2, home.mPageIndex);

        // "more" goes to the category tab
        click(root.findViewById(R.id.tv_course_more));
        // Waited on, since the category fragment appears after the click's work runs.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab1") instanceof Tab2Fragment);
    }

    @Test
    public void locationPromptAndCityChoiceShowInTheCityText() {
        TestSupport.server();
        // Permissions are granted up front so the home tab can locate as soon as the prompt is
        // accepted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // With no first-get-location flag stored, the main screen shows the background-location
        // prompt.
        assertEquals("后台定位提醒", text(prompt.getWindow().getDecorView(), R.id.base_dialog_title));
        click(prompt.findViewById(R.id.base_dialog_yes));
        // Accepting stores the flag, which makes later launches skip the prompt.
        assertEquals("0", MMKV.defaultMMKV().decodeString(AppDefs.MMKV_FIRST_GET_LOCATION));
        View root = home(main).getView();
        waitFor(() -> "北京市".equals(text(root, R.id.tv_city)));

        ((TextView) root.findViewById(R.id.tv_city)).setText("");
        click(root.findViewById(R.id.tv_city));
        CitySelectActivity select = Robolectric.buildActivity(CitySelectActivity.class, started(CitySelectActivity.class)).setup().get();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The locate entry is found by its text anywhere in the dialog's view tree.
        TextView located = find(picker.getWindow().getDecorView(), "点击定位");
        // with location off the picker says that locating failed; once it is on, it locates
        ShadowLocationManager location = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // Both providers off, so the first locate attempt fails.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        click(located);
        // Runs the posted location work before the wait checks the text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> "定位失败，点击重试".equals(located.getText().toString()));
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        click(located);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> "北京市".equals(located.getText().toString()));
        // Clicking the located city picks it: the picker finishes and the home city text takes
        // that name.
        click(located);
        assertTrue(select.isFinishing());
        assertEquals("北京市", text(root, R.id.tv_city));

        // any listed city can be picked too
        click(root.findViewById(R.id.tv_city));
        select = Robolectric.buildActivity(CitySelectActivity.class, started(CitySelectActivity.class)).setup().get();
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "广州市"));
        assertTrue(select.isFinishing());
        assertEquals("广州市", text(root, R.id.tv_city));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly; returns
     * null if there is none.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
