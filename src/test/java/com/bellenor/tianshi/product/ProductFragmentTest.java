/*
 * Opens the product page through its id argument and checks what it shows and what it sends to the
 * stub server. The id is a goods id, optionally followed by a colon and a second part that
 * preselects a price: for "1:3" the page opens with 10斤装 and 一级 chosen. The tests cover the price
 * chosen from sku options, presale and discount prices with countdown text, the latest comment and
 * the full comment list, favourites added and removed on the server, the spec panel's count limits
 * with add-to-cart and buy-now, and the tab scrolling, dial and go-to-cart links. open builds the
 * arguments, tag finds an option in the spec panel, and collected reads the server's favourites
 * for user "1".
 */
package com.bellenor.tianshi.product;

import static com.bellenor.tianshi.TestSupport.args;
import static com.bellenor.tianshi.TestSupport.build;
import static com.bellenor.tianshi.TestSupport.click;
import static com.bellenor.tianshi.TestSupport.recycler;
import static com.bellenor.tianshi.TestSupport.started;
import static com.bellenor.tianshi.TestSupport.text;
import static com.bellenor.tianshi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bellenor.tianshi.MainActivity;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.TestSupport;
import com.bellenor.tianshi.tab4.CommitOrderFragment;
import com.bellenor.tianshi.tab4.Tab4Fragment;
import com.bellenor.tianshi.tab5.CollectListFragment;
import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.StackActivity;
import com.fennovo.baselibrary.util.UIDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The product page on the seeded goods: 1 has two sku groups, 13 a presale, 14 a discount. */
@RunWith(RobolectricTestRunner.class)
public class ProductFragmentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void detailShowsTheGoodsAndResolvesTheChosenPrice() {
        // With "1:3" the page opens with its options already chosen and their price shown.
        StackActivity a = open("1:3", false);
        waitFor(() -> text(a, R.id.tv_title).equals("红富士苹果"));
        assertEquals("50.00", text(a, R.id.tv_price));
        assertEquals(" /箱", text(a, R.id.tv_unit));
        assertEquals("已销100", text(a, R.id.tv_sale_count));
        assertEquals("库存200件", text(a, R.id.tv_kucun_g));
        // The chosen options are listed in group order, each in quotes.
        assertEquals("已选：“10斤装”“一级”", text(a, R.id.tv_guige_select));
        assertTrue(text(a, R.id.tv_detail).length() > 0);
        RecyclerView recommend = a.findViewById(R.id.recyclerView);
        assertEquals(6, recommend.getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.recyclerView_hot)).getAdapter().getItemCount());

        // In group 1, 特级 with 10斤装 kept resolves to 60.00, against 50.00 for 一级.
        click(tag(a, 1, 1)); // 特级
        assertEquals("60.00", text(a, R.id.tv_price));
        assertEquals("10斤装,特级", text(a, R.id.tv_sku_result));
        click(tag(a, 0, 0)); // 5斤装
        // With 5斤装 and 特级 chosen, the spec panel's price shows 40.00.
        assertEquals("40.00", text(a, R.id.tv_g_price));
        // Clicking a chosen option clears it; with one group unset, no price matches, so the
        // summary asks for a spec and the cart button is disabled.
        click(tag(a, 0, 0)); // off again: no price entry
        assertEquals("请选择规格", text(a, R.id.tv_guige_select));
        assertFalse(a.findViewById(R.id.tv_cart).isEnabled());
        // The click still reaches the page and is answered with a toast asking for the spec.
        click(a.findViewById(R.id.tv_cart));
        assertEquals("请选择规格信息", ShadowToast.getTextOfLatestToast());

        click(recommend.getChildAt(0));
        assertEquals("2", args(started(ProductFragment.class)).getString(AppDefs.ARG_ID));
    }

    @Test
    public void presaleAndDiscountPricesWithTheCountdown() {
        StackActivity a = open("13", false); // its first price runs a presale
        waitFor(() -> text(a, R.id.tv_price).equals("49.00"));
        // The struck-through original price is shown beside the presale price.
        assertEquals("¥69.00", text(a, R.id.tv_price_del));
        assertEquals(View.VISIBLE, a.findViewById(R.id.yszq_layout).getVisibility());
        // The remaining time is shown in whole days and hours only.
        assertEquals("距离预售结束还剩：9天23小时", text(a, R.id.time_count_tv));

        // The test relies on index 12 being goods 13. A start 2 days plus 600 seconds away makes
        // the presale not yet begun, and the 10 minutes are dropped from the text; a new page is
        // opened because the first one has already loaded.
        server.getProducts().get(12).prices.get(0).activity.starts_in = 2 * 86400 + 600;
        StackActivity b = open("13", false);
        waitFor(() -> text(b, R.id.tv_price).equals("49.00"));
        assertEquals("距离预售开始还剩：2天0小时", text(b, R.id.time_count_tv));

        StackActivity c = open("14", false); // its first price is on discount
        waitFor(() -> text(c, R.id.tv_price).equals("29.90"));
        assertEquals(View.VISIBLE, c.findViewById(R.id.tejia_icon).getVisibility());
        assertEquals("¥49.00", text(c, R.id.tv_price_del));
    }

    @Test
    public void latestCommentAndTheCommentList() {
        StackActivity a = open("1", false);
        // Goods 1 has two seeded comments, so the count text reads 2条评论.
        waitFor(() -> text(a, R.id.comment_count_tv).equals("2条评论"));
        View latest = ((ViewGroup) a.findViewById(R.id.layout_comment)).getChildAt(0);
        // The page's latest comment is not the list's first row below, so the page and the list
        // order comments differently.
        assertEquals("包装很好，下次还买", text(latest, R.id.tv_content));
        assertEquals("演示用户", text(latest, R.id.tv_name));

        click(a.findViewById(R.id.tv_more_comment));
        Intent intent = started(CommentListFragment.class);
        assertEquals("1", args(intent).getString(AppDefs.ARG_ID));
        // The comment list is built from the started intent and loads on its own.
        RecyclerView list = recycler(build(intent));
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("很甜，很新鲜", text(list.getChildAt(0), R.id.tv_content));
    }

    @Test
    public void favouriteIsAddedAndRemovedOnTheServer() {
        // Favourites are stored per user; collected looks for user "1".
        TestSupport.loginDemoUser();
        StackActivity a = open("2:6", false); // with a chosen price: the goods is collected
        waitFor(() -> text(a, R.id.tv_title).equals("烟台苹果"));
        View icon = a.findViewById(R.id.iv_collect);
        assertFalse(icon.isSelected());
        click(a.findViewById(R.id.layout_collect));
        // The icon's state changes after the click's request completes, so the test waits instead
        // of checking at once.
        waitFor(icon::isSelected);
        assertTrue(collected("2"));

        // Opens the favourites list to check that the new favourite appears there.
        UIDevice.showAdaptiveUI(a, CollectListFragment.class.getName(), null);
        RecyclerView list = recycler(build(started(CollectListFragment.class)));
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("烟台苹果", text(list.getChildAt(0), R.id.tv_title));

        // A second click removes the favourite on the server and clears the icon.
        click(a.findViewById(R.id.layout_collect));
        waitFor(() -> !icon.isSelected());
        assertFalse(collected("2"));
    }

    @Test
    public void specPanelAddsToTheServerCartAndBuysNow() {
        TestSupport.loginDemoUser();
        // With the add-cart flag, the spec panel opens by itself with the cart button.
        StackActivity a = open("1", true);
        View panel = a.findViewById(R.id.layout_guige);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("加入购物车", text(a, R.id.tv_cart));
        EditText count = a.findViewById(R.id.ed_count);
        // The count does not go below 1.
        click(a.findViewById(R.id.iv_reduce_count));
        assertEquals("1", count.getText().toString());
        // Raising 200 is refused: the count stays and the low-stock toast shows.
        count.setText("200");
        click(a.findViewById(R.id.iv_add_count));
        assertEquals("200", count.getText().toString());
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        count.setText("1");
        click(a.findViewById(R.id.iv_add_count));
        assertEquals("2", count.getText().toString());
        // An empty box is raised to 1.
        count.setText("");
        click(a.findViewById(R.id.iv_add_count));
        assertEquals("1", count.getText().toString());
        count.setText("2");

        click(a.findViewById(R.id.tv_cart));
        waitFor(() -> panel.getVisibility() == View.GONE);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        boolean inCart = false;
        for (StubServer.CartItem c : server.getCarts()) {
            // OR-ing over all cart rows passes if any one row is user "1", price "1", count 2.
            inCart |= c.user_id.equals("1") && c.sku_price_id.equals("1") && c.num == 2;
        }
        assertTrue(inCart);

        // Buy now reopens the panel with a relabelled button. The order confirmation it opens gets
        // compose "1:2:0", starting with price 1 and count 2.
        click(a.findViewById(R.id.tv_buy_now));
        assertEquals("立即购买", text(a, R.id.tv_cart));
        click(a.findViewById(R.id.tv_cart));
        assertEquals("1:2:0", args(started(CommitOrderFragment.class)).getString("compose"));
    }

    @Test
    public void tabsScrollCallDialsAndGoToCartShowsTheCartTab() {
        TestSupport.loginDemoUser();
        // Built first so that go-to-cart has a main screen to switch to.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StackActivity a = open("1", false);
        waitFor(() -> text(a, R.id.comment_count_tv).equals("2条评论"));
        NestedScrollView scroll = a.findViewById(R.id.scrollView);
        click(a.findViewById(R.id.tab_rl_2));
        // Tab 2 scrolls exactly to the top of the recommendation title; tab 3 scrolls past it and
        // moves the indicator.
        assertEquals(a.findViewById(R.id.tv_tj_result).getTop(), scroll.getScrollY());
        click(a.findViewById(R.id.tab_rl_3));
        assertTrue(scroll.getScrollY() > a.findViewById(R.id.tv_tj_result).getTop());
        assertEquals(View.VISIBLE, a.findViewById(R.id.indicator_3).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.indicator_2).getVisibility());

        click(a.findViewById(R.id.tv_call));
        // started() without a class takes the dial intent, which names no activity.
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8888", dial.getData().toString());

        click(a.findViewById(R.id.tv_goto_cart));
        // Go to cart finishes the product page and shows the cart fragment at tag "tab2".
        assertTrue(a.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab2") instanceof Tab4Fragment);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab2").isVisible());
    }

    /**
     * True if the server has a favourite for user "1" and that goods.
     */
    private boolean collected(String goodsId) {
        for (StubServer.Collect c : server.getCollects()) {
            if (c.user_id.equals("1") && c.goods_id.equals(goodsId)) return true;
        }
        return false;
    }

    /**
     * The bundle holds the id string, plus the add-cart flag only when asked, which opens the spec
     * panel at once.
     */
    private static StackActivity open(String id, boolean addCart) {
        Bundle args = new Bundle();
        args.putString(AppDefs.ARG_ID, id);
        if (addCart) args.putBoolean(AppDefs.ARG_ADD_CART, true);
        return TestSupport.open(ProductFragment.class, args);
    }

    /** Option i of sku group g in the spec panel. */
    private static View tag(Activity a, int g, int i) {
        // ll_sku has one child per sku group, and each holds its options in a flow layout.
        ViewGroup sku = a.findViewById(R.id.ll_sku);
        return ((ViewGroup) sku.getChildAt(g).findViewById(R.id.id_flowlayout_1)).getChildAt(i);
    }
}
