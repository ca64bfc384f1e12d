/*
 * Tests the cart tab, checkout, address list and editor, payment and pay-result screens under
 * Robolectric, with the demo user logged in against the stub server. Each test opens a screen,
 * waits for its views to fill, clicks and types, then checks both what is shown and what the
 * server recorded, such as cart quantities, orders and addresses. When a screen starts another
 * one, started() gives the intent, args() gives its arguments, and build() turns it into the next
 * activity, so flows are followed step by step. The helpers open the cart tab inside MainActivity,
 * open PayFragment with an order's arguments, read a SKU price id's cart quantity from the server,
 * and count the address editor's provinces through reflection.
 */
package com.bellenor.tianshi.tab4;

import static com.bellenor.tianshi.TestSupport.args;
import static com.bellenor.tianshi.TestSupport.build;
import static com.bellenor.tianshi.TestSupport.click;
import static com.bellenor.tianshi.TestSupport.open;
import static com.bellenor.tianshi.TestSupport.recycler;
import static com.bellenor.tianshi.TestSupport.started;
import static com.bellenor.tianshi.TestSupport.text;
import static com.bellenor.tianshi.TestSupport.type;
import static com.bellenor.tianshi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.bellenor.guopan.wxapi.WXPayEntryActivity;
import com.bellenor.tianshi.MainActivity;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.TestSupport;
import com.bellenor.tianshi.product.ProductFragment;
import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.StackActivity;
import com.fennovo.baselibrary.event.ActionEvent;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Cart, checkout, addresses, payment and pay result, against the seeded demo user. */
@RunWith(RobolectricTestRunner.class)
public class Tab4FragmentTest {

    /**
     * Reassigned in setUp before each test; the tests read and change its carts, orders and
     * addresses directly.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.loginDemoUser();
    }

    @Test
    public void cartChangesQuantityTotalsDeletesAndChecksOut() {
        View cart = openCart().getView();
        final RecyclerView list = recycler(cart);
        // The demo user's cart starts with two rows.
        waitFor(() -> list.getChildCount() == 2);
        // rows span the list, their −/count/+ wholly on screen
        assertEquals(list.getWidth() - list.getPaddingLeft() - list.getPaddingRight(), list.getChildAt(0).getWidth());
        View plus = list.getChildAt(0).findViewById(R.id.iv_add_count);
        Rect shown = new Rect();
        // getGlobalVisibleRect returns true and a rect as wide as the view only when the plus
        // button is fully on screen.
        assertTrue(plus.getGlobalVisibleRect(shown) && shown.width() == plus.getWidth());
        // The checkbox tag of the bound row is kept so a later wait can tell when the row has been
        // bound again after the quantity change.
        final Object bound = list.getChildAt(0).findViewById(R.id.googs_cb).getTag();
        // a row's holder recycled for the other row and back: each row keeps its count
        RecyclerView.ViewHolder first = list.getChildViewHolder(list.getChildAt(0));
        list.getAdapter().bindViewHolder(first, 1);
        // The first holder is bound to row 1 and then back to row 0, as recycling would do, and it
        // must show row 0's own count of 2 again.
        list.getAdapter().bindViewHolder(first, 0);
        assertEquals("2", text(list.getChildAt(0), R.id.ed_count));
        click(list.getChildAt(0).findViewById(R.id.iv_add_count));
        // Advances the main looper's clock by 200 ms so work that the click posted with a delay
        // can run before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> list.getChildAt(0).findViewById(R.id.googs_cb).getTag() != bound);
        // The server's quantity for SKU price 5 went from 2 to 3.
        assertEquals(3, cartNum("5"));

        click(list.getChildAt(0).findViewById(R.id.googs_cb));
        // The price text has its first character, the currency sign, removed before parsing.
        String unitPrice = text(list.getChildAt(0), R.id.tv_price).substring(1);
        // Expected total is unit price × 3 at scale 2; for example "¥12.5" gives 37.5, shown as
        // "¥37.50". setScale(2) without a rounding mode throws ArithmeticException if the price
        // has more than two decimals.
        String total = "¥" + new BigDecimal(unitPrice).multiply(BigDecimal.valueOf(3)).setScale(2);
        waitFor(() -> total.equals(text(cart, R.id.tv_total_price)));

        click(cart.findViewById(R.id.toolbar_right_tv));
        // The toolbar button switches to edit mode, and the action label counts the one selected
        // row.
        assertEquals("删除(1)", text(cart, R.id.tv_action));
        click(cart.findViewById(R.id.tv_action));
        waitFor(() -> list.getChildCount() == 1);
        // A result of -1 means no server cart row with SKU price 5 is left.
        assertEquals(-1, cartNum("5"));

        click(cart.findViewById(R.id.toolbar_right_tv));
        click(list.getChildAt(0).findViewById(R.id.googs_cb));
        click(cart.findViewById(R.id.tv_action));
        // Leaving edit mode and checking out the remaining row starts the checkout with that
        // single row as its compose argument.
        assertEquals("29:1:0", args(started(CommitOrderFragment.class)).getString("compose"));
    }

    @Test
    public void orderSubmittedFromTheCartIsUnpaidAndGoesToPay() {
        Fragment cartTab = openCart();
        View cart = cartTab.getView();
        final RecyclerView list = recycler(cart);
        waitFor(() -> list.getChildCount() == 2);
        click(list.getChildAt(0).findViewById(R.id.googs_cb));
        click(list.getChildAt(1).findViewById(R.id.googs_cb));
        click(cart.findViewById(R.id.tv_action));
        Intent checkout = started(CommitOrderFragment.class);
        // The two selected rows are joined with a comma in list order, each as SKU price id,
        // quantity and a third field.
        assertEquals("5:2:0,29:1:0", args(checkout).getString("compose"));
        final StackActivity commit = build(checkout);
        final LinearLayout goods = commit.findViewById(R.id.layout_pro);
        final LinearLayout notes = commit.findViewById(R.id.layout_notes);
        // Loading is done once the two goods, three note options and the default address name are
        // all shown.
        waitFor(() -> goods.getChildCount() == 2 && notes.getChildCount() == 3
                && "张三".equals(text(commit, R.id.tv_addr_name)));

        // The second address, chosen from the address list.
        click(commit.findViewById(R.id.layout_address));
        Intent choose = started(AddressListFragment.class);
        // Opened here with ARG_DATA true, while the me tab opens the same list with false.
        assertTrue(args(choose).getBoolean(AppDefs.ARG_DATA));
        StackActivity addresses = build(choose);
        final RecyclerView rows = recycler(addresses);
        waitFor(() -> rows.getChildCount() == 2);
        click(rows.getChildAt(1));
        // Clicking a row in this mode finishes the list and hands the address back to the
        // checkout.
        assertTrue(addresses.isFinishing());
        StubServer.Address second = server.getAddresses().get(1);
        // The checkout shows the chosen address as address followed by detail.
        assertEquals(second.address + second.detail, text(commit, R.id.tv_address));

        // The first note option becomes the order remark checked below.
        click(notes.getChildAt(0));
        // The new order is appended, so it is read at this index.
        int before = server.getOrders().size();
        click(commit.findViewById(R.id.tv_action));
        waitFor(commit::isFinishing);
        // Submitting finishes the checkout; the stored order is unpaid, uses the chosen address
        // and note, and keeps the items in compose order.
        StubServer.Order order = server.getOrders().get(before);
        assertEquals(0, order.status);
        assertEquals(second.id, order.address_id);
        assertEquals("请尽快发货", order.remark);
        assertEquals("5", order.items.get(0).sku_price_id);
        assertEquals(2, order.items.get(0).num);
        assertEquals("29", order.items.get(1).sku_price_id);
        // The submitted SKU price 29 is no longer in the server cart.
        assertEquals(-1, cartNum("29"));

        // The pay screen receives the same three arguments that openPay builds.
        Bundle pay = args(started(PayFragment.class));
        assertEquals(order.id, pay.getString(AppDefs.ARG_ID));
        assertEquals(order.amount, pay.getString(AppDefs.ARG_DATA_1));
        assertEquals(order.goods.get(0).id, pay.getString("product_id"));
        // EVENT_COMMIT_ORDER reloaded the cart.
        waitFor(() -> list.getChildCount() == 0);
        // The cart's empty-state text is shown once every row is gone.
        assertEquals("购物车里空空如也", text(cart, R.id.base_empty_tv));
    }

    @Test
    public void checkoutWithoutAddressDoesNotSubmit() {
        // With no addresses on the server, the checkout has no default address to fill in.
        server.getAddresses().clear();
        Bundle args = new Bundle();
        // A hand-built compose argument of one row, SKU price 5 with quantity 1, so no cart is
        // needed.
        args.putString("compose", "5:1:0");
        StackActivity commit = open(CommitOrderFragment.class, args);
        final LinearLayout notes = commit.findViewById(R.id.layout_notes);
        // Waiting for the note options makes sure the screen has loaded before the submit click.
        waitFor(() -> notes.getChildCount() == 3);
        click(commit.findViewById(R.id.tv_action));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // The server still holds 5 orders, so the refused click created none.
        assertEquals(5, server.getOrders().size());
    }

    @Test
    public void addressesAddWithMapPickEditAndDelete() {
        Bundle args = new Bundle();
        args.putBoolean(AppDefs.ARG_DATA, false);
        // ARG_DATA false opens the list from the management side rather than from checkout.
        StackActivity manage = open(AddressListFragment.class, args);
        final RecyclerView rows = recycler(manage);
        waitFor(() -> rows.getChildCount() == 2);

        click(manage.findViewById(R.id.tv_action));
        final StackActivity add = build(started(AddAddressFragment.class));
        // the province data comes from the packaged asset
        waitFor(() -> provinces(add) == 3);
        click(add.findViewById(R.id.btn_save));
        // Saving the empty form is refused with a toast and the editor stays open.
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        type(add, R.id.ed_name, "李四");
        type(add, R.id.ed_phone, "13900000000");
        type(add, R.id.ed_address, "8号");
        click(add.findViewById(R.id.layout_area));
        // The area row opens the map select screen, and its four typed fields come back joined in
        // order.
        StackActivity map = build(started(MapSelectFragment.class));
        type(map, R.id.ed_province, "广东省");
        type(map, R.id.ed_city, "广州市");
        type(map, R.id.ed_district, "海珠区");
        type(map, R.id.ed_place, "新港中路");
        click(map.findViewById(R.id.tv_action));
        assertTrue(map.isFinishing());
        assertEquals("广东省广州市海珠区新港中路", text(add, R.id.tv_area));
        click(add.findViewById(R.id.btn_save));
        waitFor(add::isFinishing);
        // The new address is appended after the two seeded ones.
        final StubServer.Address added = server.getAddresses().get(2);
        assertEquals("李四", added.consignee);
        assertEquals("广东省广州市海珠区新港中路", added.address);
        // The list reloads to show the new third row.
        waitFor(() -> rows.getChildCount() == 3);

        click(rows.getChildAt(2).findViewById(R.id.tv_edit));
        final StackActivity edit = build(started(AddAddressFragment.class));
        assertEquals("李四", text(edit, R.id.ed_name));
        type(edit, R.id.ed_address, "9号");
        click(edit.findViewById(R.id.btn_save));
        // This polls the same Address object, so it passes only if the server updates the stored
        // record in place.
        waitFor(() -> edit.isFinishing() && "9号".equals(added.detail));
        // a new phone number alone leaves the address where it is on the map
        final StubServer.Address seeded = server.getAddresses().get(0);
        click(rows.getChildAt(0).findViewById(R.id.tv_edit));
        final StackActivity phone = build(started(AddAddressFragment.class));
        type(phone, R.id.ed_phone, "13900000001");
        click(phone.findViewById(R.id.btn_save));
        waitFor(() -> phone.isFinishing() && "13900000001".equals(seeded.mobile));
        // Longitude and latitude must keep their seeded values exactly, since the delta is 0.
        assertEquals(113.33, Double.parseDouble(seeded.lon), 0);
        assertEquals(23.14, Double.parseDouble(seeded.lat), 0);

        // Clicking the row itself, and not its edit icon, also opens the editor, which offers
        // delete.
        click(rows.getChildAt(2));
        final StackActivity delete = build(started(AddAddressFragment.class));
        click(delete.findViewById(R.id.btn_del));
        waitFor(delete::isFinishing);
        // Deleting brings the server back to its two seeded addresses.
        assertEquals(2, server.getAddresses().size());
        waitFor(() -> rows.getChildCount() == 2);
    }

    @Test
    public void payAnswersUnpaidForWechatAndAlipayAndBackAsks() {
        // Seeded order "1" supplies the id, amount and first goods id for the pay screen.
        StubServer.Order order = server.findOrder("1");
        final StackActivity wechat = openPay(order);
        // The amount is shown with the currency sign in front.
        assertEquals("¥" + order.amount, text(wechat, R.id.tv_pay_count));
        click(wechat.findViewById(R.id.btn_action));
        // The intent the pay click started is handed to WXPayEntryActivity; creating it shows the
        // cancel toast and finishes the pay screen.
        Robolectric.buildActivity(WXPayEntryActivity.class, started()).create();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(wechat.isFinishing());

        final StackActivity alipay = openPay(order);
        alipay.onBackPressed();
        // Pressing back does not leave the screen but shows a confirmation dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定放弃支付吗？", text(dialog.getWindow().getDecorView(), R.id.base_dialog_title));
        click(dialog.findViewById(R.id.base_dialog_yes));
        assertFalse(dialog.isShowing());
        // Confirming closes the dialog, while the pay screen is still open.
        assertFalse(alipay.isFinishing());
        click(alipay.findViewById(R.id.layout_2));
        // Tapping the second option's row checks its checkbox.
        assertTrue(((CheckBox) alipay.findViewById(R.id.checkbox2)).isChecked());
        click(alipay.findViewById(R.id.btn_action));
        waitFor(alipay::isFinishing);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // Paying with the second option finishes with a cancelled toast, and order "1" stays at
        // status 0.
        assertEquals(0, server.findOrder("1").status);
    }

    @Test
    public void paidOrderShowsRecommendationsOfItsCategory() {
        StackActivity pay = openPay(server.findOrder("1"));
        // The pay stand-ins never answer paid: the app's own WeChat success event stands in.
        EventBus.getDefault().post(new ActionEvent(ActionEvent.EVENT_WECHAT_PAY_SUCCESS));
        // Posting the success event on the default bus finishes the pay screen before post
        // returns, since no wait precedes this check.
        assertTrue(pay.isFinishing());
        StackActivity result = build(started(PayResultFragment.class));
        final RecyclerView grid = result.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getChildCount() > 0);
        // The result page lists ten recommended products, and the first one is product id 1.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("红富士苹果", text(grid.getChildAt(0), R.id.tv_title));
        click(grid.getChildAt(0));
        assertEquals("1", args(started(ProductFragment.class)).getString(AppDefs.ARG_ID));
        click(result.findViewById(R.id.toolbar_right_tv));
        // The toolbar's right button closes the result page.
        assertTrue(result.isFinishing());
    }

    /**
     * Reads the size of the private options1Items list of the editor's fragment through
     * reflection, so that field's name must stay as it is; reflection failures are rethrown as
     * AssertionError so the test fails with the cause attached.
     */
    private static int provinces(StackActivity activity) {
        try {
            Field field = AddAddressFragment.class.getDeclaredField("options1Items");
            field.setAccessible(true);
            return ((List<?>) field.get(TestSupport.fragment(activity))).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * setup() runs the full lifecycle, and the intents started so far are cleared so that later
     * started() calls only see what the test itself caused. The click on base_main_tab_3 brings up
     * the fragment tagged "tab2", which holds the cart.
     */
    private static Fragment openCart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(main.findViewById(R.id.base_main_tab_3));
        return main.getSupportFragmentManager().findFragmentByTag("tab2");
    }

    /**
     * Builds the same arguments the checkout passes to PayFragment: order id, amount and the first
     * goods id.
     */
    private static StackActivity openPay(StubServer.Order order) {
        Bundle args = new Bundle();
        args.putString(AppDefs.ARG_ID, order.id);
        args.putString(AppDefs.ARG_DATA_1, order.amount);
        args.putString("product_id", order.goods.get(0).id);
        return open(PayFragment.class, args);
    }

    /**
     * Returns the quantity of the first server cart row with this SKU price id, or -1 when no row
     * matches.
     */
    private int cartNum(String skuPriceId) {
        for (StubServer.CartItem c : server.getCarts()) if (c.sku_price_id.equals(skuPriceId)) return c.num;
        return -1;
    }

}
