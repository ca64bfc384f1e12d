/*
 * Checks the order screens against the stub server's seeded orders, logged in as the demo user.
 * The order pager opens on a chosen status tab, lists that status's orders and opens their detail.
 * The detail's action buttons pay, copy, cancel, confirm receipt, open the comment screen and buy
 * again, and the server's order status is read after each change. The comment screen requires text
 * for its goods, then posts one comment per goods and marks the order commented. setUp gives each
 * test a new server and login, and action finds buttons by label, so the tests do not depend on
 * button order.
 */
package com.bellenor.tianshi.order;

import static com.bellenor.tianshi.TestSupport.args;
import static com.bellenor.tianshi.TestSupport.click;
import static com.bellenor.tianshi.TestSupport.fragment;
import static com.bellenor.tianshi.TestSupport.open;
import static com.bellenor.tianshi.TestSupport.recycler;
import static com.bellenor.tianshi.TestSupport.started;
import static com.bellenor.tianshi.TestSupport.text;
import static com.bellenor.tianshi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellenor.tianshi.R;
import com.bellenor.tianshi.TestSupport;
import com.bellenor.tianshi.product.ProductFragment;
import com.bellenor.tianshi.tab4.PayFragment;
import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.StackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** My orders, order detail with its actions, and the order comment, on the seeded orders 1-5. */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    /**
     * The current test's server, read back to check what the screens sent.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // The order screens need a logged-in user, so every test starts logged in.
        TestSupport.loginDemoUser();
    }

    @Test
    public void ordersTabListsThatStatusAndOpensTheDetail() {
        Bundle args = new Bundle();
        // ARG_DATA picks the starting tab by index: 1 opens the second of the six tabs, the 待付款
        // one.
        args.putInt(AppDefs.ARG_DATA, 1);
        StackActivity activity = open(OrderFragment.class, args);
        ViewPager pager = activity.findViewById(R.id.base_view_pager);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("待付款", pager.getAdapter().getPageTitle(pager.getCurrentItem()));

        Fragment orders = fragment(activity);
        // Child pages carry their status filter as ARG_TYPE, and "0" marks the 待付款 page, so the
        // loop finds it in any child order; if none matches, page stays null and the next line
        // fails.
        Fragment page = null;
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            if ("0".equals(f.getArguments().getString(AppDefs.ARG_TYPE))) page = f;
        }
        final RecyclerView list = recycler(page.getView());
        // The seed gives this status one order, so the list shows one row.
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("待付款", text(row, R.id.tv_status));
        // The row shows the server's actual_amount, while the pay screen below gets the order's
        // amount field.
        assertEquals("实付款：¥" + server.findOrder("1").actual_amount, text(row, R.id.tv_amount));
        assertEquals(1, ((LinearLayout) row.findViewById(R.id.layout_pro)).getChildCount());

        click(row);
        assertEquals("1", args(started(OrderDetailFragment.class)).getString(AppDefs.ARG_ID));
    }

    @Test
    public void detailActionsCancelPayConfirmCommentAndCopy() {
        // Order 1 is unpaid and is used for pay, copy and cancel; order 3 is used for confirm
        // receipt, comment and buy again.
        final Activity unpaid = openDetail("1");
        // The buttons appear only after the detail loads, so the test waits for the pay button
        // instead of a fixed delay.
        waitFor(() -> action(unpaid, "立即支付") != null);
        assertEquals("待付款", text(unpaid, R.id.tv_status));
        click(action(unpaid, "立即支付"));
        Bundle pay = args(started(PayFragment.class));
        assertEquals("1", pay.getString(AppDefs.ARG_ID));
        // The pay screen gets the order amount as ARG_DATA_1 and the first goods id under
        // "product_id".
        assertEquals(server.findOrder("1").amount, pay.getString(AppDefs.ARG_DATA_1));
        assertEquals(server.findOrder("1").goods.get(0).id, pay.getString("product_id"));
        click(unpaid.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) unpaid.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("T20240601093001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // After cancelling, the detail shows the buy-again action and the server stores status -1
        // for order 1.
        click(action(unpaid, "取消订单"));
        waitFor(() -> action(unpaid, "再次购买") != null);
        assertEquals(-1, server.findOrder("1").status);

        final Activity shipped = openDetail("3");
        waitFor(() -> action(shipped, "确认收货") != null);
        click(action(shipped, "确认收货"));
        waitFor(() -> action(shipped, "评价一下") != null);
        // Confirming receipt sets order 3 to status 3, shows a toast and brings up the comment
        // action.
        assertEquals(3, server.findOrder("3").status);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        click(action(shipped, "评价一下"));
        assertEquals("3", args(started(CommentFragment.class)).getString(AppDefs.ARG_ID));
        // Buy again opens the product page of the order's first goods.
        click(action(shipped, "再次购买"));
        assertEquals(server.findOrder("3").goods.get(0).id, args(started(ProductFragment.class)).getString(AppDefs.ARG_ID));
    }

    @Test
    public void commentNeedsATextAndMarksTheOrderCommented() {
        Bundle args = new Bundle();
        args.putString(AppDefs.ARG_ID, "4");
        // Order 4 has two goods, so the list shows two rows, each with its own comment box.
        StackActivity activity = open(CommentFragment.class, args);
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        // The comment count before posting, so the two new comments are the last two entries
        // afterwards.
        int comments = server.getComments().size();

        // Posting with empty boxes is refused with a toast; the final count check shows nothing
        // was sent.
        click(activity.findViewById(R.id.tv_action));
        assertEquals("请填写您的评价", ShadowToast.getTextOfLatestToast());

        EditText box = list.getChildAt(0).findViewById(R.id.ed_comment);
        box.setText("很新鲜");
        // the first row's box recycled for the second goods: empty, and its text is the second's
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 1);
        // Rebinding the row to goods 1 clears the box; the first goods' text must be kept outside
        // the view, or it would be posted for the second goods.
        assertEquals("", box.getText().toString());
        box.setText("不错");
        click(activity.findViewById(R.id.tv_action));
        // A successful post finishes the screen, so this wait also covers the server's reply.
        waitFor(activity::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.findOrder("4").is_comment);
        assertEquals(comments + 2, server.getComments().size());
        Map<String, String> sent = new HashMap<>();
        // Maps goods id to text for the two newest comments, so the checks do not depend on the
        // order they were posted in.
        for (StubServer.Comment c : server.getComments().subList(comments, comments + 2)) sent.put(c.goods_id, c.content);
        assertEquals("很新鲜", sent.get(server.findOrder("4").goods.get(0).id));
        assertEquals("不错", sent.get(server.findOrder("4").goods.get(1).id));
    }

    private static StackActivity openDetail(String id) {
        Bundle args = new Bundle();
        args.putString(AppDefs.ARG_ID, id);
        return open(OrderDetailFragment.class, args);
    }

    /**
     * Returns the action whose label equals the given text, or null, so the waits can tell which
     * state the detail has loaded into; each child of layout_action must hold a tv_action.
     */
    private static TextView action(Activity activity, String label) {
        LinearLayout actions = activity.findViewById(R.id.layout_action);
        for (int i = 0; i < actions.getChildCount(); i++) {
            TextView tv = actions.getChildAt(i).findViewById(R.id.tv_action);
            if (label.equals(tv.getText().toString())) return tv;
        }
        return null;
    }
}
