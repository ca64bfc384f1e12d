/*
 * Tests the me tab, favourites, points list and salesman binding for the demo user against the
 * stub server. setUp fetches the server and logs in; each test may change server data first, then
 * opens a screen with open() or the me tab through TestSupport.meTab(). The tests wait for views
 * to fill, then check shown text, the intents started by clicks, and the records the server holds
 * afterwards. The taller screen qualifier lets all four menu rows be laid out as children.
 */
package com.bellenor.tianshi.tab5;

import static com.bellenor.tianshi.TestSupport.args;
import static com.bellenor.tianshi.TestSupport.build;
import static com.bellenor.tianshi.TestSupport.click;
import static com.bellenor.tianshi.TestSupport.open;
import static com.bellenor.tianshi.TestSupport.recycler;
import static com.bellenor.tianshi.TestSupport.started;
import static com.bellenor.tianshi.TestSupport.text;
import static com.bellenor.tianshi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellenor.tianshi.R;
import com.bellenor.tianshi.TestSupport;
import com.bellenor.tianshi.order.OrderFragment;
import com.bellenor.tianshi.product.ProductFragment;
import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.StackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The me tab, favourites, points and salesman binding of the demo user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp") // the me tab's menu lists all its rows
public class Tab5FragmentTest {

    /**
     * Reassigned in setUp before each test, so data changes made in one test do not reach the next
     * one.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.loginDemoUser();
    }

    @Test
    public void meTabShowsUserBadgesTotalsAndMenu() {
        // Order "1" is set to status -1 before the tab loads; the wait below then expects
        // tv_count_1 to be hidden.
        server.findOrder("1").status = -1;
        View tab = meTab();
        RecyclerView menu = tab.findViewById(R.id.recyclerView);
        // Waits until the favourites count is 3, the message dot is visible, the first order badge
        // is hidden and the four menu rows are laid out, with the salesman-binding title on row 1
        // because the user has no salesman yet.
        waitFor(() -> "3".equals(text(tab, R.id.tv_sc_count)) && tab.findViewById(R.id.iv_msg_indicator).getVisibility() == View.VISIBLE
                && tab.findViewById(R.id.tv_count_1).getVisibility() == View.GONE && menu.getChildCount() == 4 && "业务员绑定".equals(text(menu.getChildAt(1), R.id.tv_title)));
        assertEquals("黄金会员", text(tab, R.id.tv_level));
        // Points are 138, the same total the points list shows.
        assertEquals("138", text(tab, R.id.tv_jf_count));
        assertEquals("1", text(tab, R.id.tv_count_2));

        click(menu.getChildAt(0));
        // getBoolean with a default of true passes only if the address list was given ARG_DATA
        // explicitly as false.
        assertFalse(args(started(com.bellenor.tianshi.tab4.AddressListFragment.class)).getBoolean(AppDefs.ARG_DATA, true));
        click(menu.getChildAt(1));
        started(YewuyuanListFragment.class);
        click(tab.findViewById(R.id.layour_order_2));
        // The second order shortcut opens OrderFragment with ARG_DATA 2.
        assertEquals(2, args(started(OrderFragment.class)).getInt(AppDefs.ARG_DATA));
        click(tab.findViewById(R.id.layout_jf));
        started(JifenListFragment.class);
        click(menu.getChildAt(2));
        // The third menu row dials a fixed service number through a tel: intent.
        assertEquals("tel:400-800-8888", started().getDataString());
    }

    @Test
    public void favouritesOpenAProductAndDeleteSelectedRows() {
        StackActivity activity = open(CollectListFragment.class, null);
        RecyclerView list = recycler(activity);
        waitFor(() -> list.getChildCount() == 3);
        click(list.getChildAt(0));
        // Clicking a row outside edit mode opens its product, id 14 for the first row.
        assertEquals("14", args(started(ProductFragment.class)).getString(AppDefs.ARG_ID));

        click(activity.findViewById(R.id.toolbar_right_tv));
        click(list.getChildAt(0));
        assertEquals("删除(1)", text(activity, R.id.tv_action));
        click(activity.findViewById(R.id.tv_action));
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(2, server.getCollects().size());
        // After deleting, the toolbar label reverts, so edit mode ends together with the deletion.
        assertEquals("编辑", text(activity, R.id.toolbar_right_tv));

        // a second round counts only its own rows; select-all counts them all
        click(activity.findViewById(R.id.toolbar_right_tv));
        click(list.getChildAt(0));
        assertEquals("删除(1)", text(activity, R.id.tv_action));
        click(activity.findViewById(R.id.cb_select_all));
        // Select-all counts both remaining rows, and not the selection left over from the first
        // round.
        assertEquals("删除(2)", text(activity, R.id.tv_action));
        click(activity.findViewById(R.id.tv_action));
        // Both remaining favourites are removed on the server.
        waitFor(() -> server.getCollects().isEmpty());
    }

    @Test
    public void pointsShowTotalAndRecords() {
        StackActivity activity = open(JifenListFragment.class, null);
        RecyclerView list = recycler(activity);
        View root = activity.getWindow().getDecorView();
        // The total 138 is read from the decor view, and the list shows three records.
        waitFor(() -> list.getChildCount() == 3 && "138".equals(text(root, R.id.tv_jifen)));
        assertEquals("积分抵扣", text(list.getChildAt(0), R.id.tv_title));
        // The first record has a negative score of -20.
        assertEquals("-20", text(list.getChildAt(0), R.id.tv_score));
    }

    @Test
    public void bindingASalesmanShowsHimAndTheMeTabDialsHim() {
        StackActivity activity = open(YewuyuanListFragment.class, null);
        RecyclerView list = recycler(activity);
        waitFor(() -> list.getChildCount() == 3);
        click(list.getChildAt(1).findViewById(R.id.tv_bind));
        // Binding asks for confirmation, and accepting the dialog sends the request and finishes
        // the list.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_yes));
        waitFor(activity::isFinishing);
        // The demo user's salesman_id now refers to the second salesman in the list.
        assertEquals("2", server.findUser(TestSupport.DEMO_MOBILE).salesman_id);
        View result = build(started(BindResultFragment.class)).getWindow().getDecorView();
        assertEquals("赵敏", text(result, R.id.tv_name));
        click(result.findViewById(R.id.tv_mobile));
        // The result page shows the salesman, and tapping his mobile number dials it.
        assertEquals("tel:13900000002", started().getDataString());

        View tab = meTab();
        RecyclerView menu = tab.findViewById(R.id.recyclerView);
        // A new me tab shows the bound salesman on row 1 in place of the binding entry.
        waitFor(() -> menu.getChildCount() == 4 && "我的业务员".equals(text(menu.getChildAt(1), R.id.tv_title)));
        click(menu.getChildAt(1));
        // That row dials the same number as the result page.
        assertEquals("tel:13900000002", started().getDataString());
    }

    /** The me tab of a new main screen, once the demo user's info has arrived. */
    private static View meTab() {
        // The me tab is the fragment tagged "tab3" in the main screen's fragment manager.
        return TestSupport.meTab().getSupportFragmentManager().findFragmentByTag("tab3").getView();
    }
}
