package com.bellenor.tianshi.product;

import static com.bellenor.tianshi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellenor.tianshi.R;
import com.bellenor.tianshi.TestSupport;
import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.StackActivity;
import com.fennovo.baselibrary.util.UIDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The product page (issue 9) on the seeded goods: 1 has two sku groups, 13 a presale, 14 a discount. */
@RunWith(RobolectricTestRunner.class)
public class ProductFragmentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void detailShowsTheGoodsAndResolvesTheChosenPrice() {
        StackActivity a = open("1:3");
        waitFor(() -> text(a, R.id.tv_title).equals("红富士苹果"));
        assertEquals("50.00", text(a, R.id.tv_price));
        assertEquals(" /箱", text(a, R.id.tv_unit));
        assertEquals("已销100", text(a, R.id.tv_sale_count));
        assertEquals("库存200件", text(a, R.id.tv_kucun_g));
        assertEquals("已选：“10斤装”“一级”", text(a, R.id.tv_guige_select));
        assertTrue(text(a, R.id.tv_detail).length() > 0);
        RecyclerView recommend = a.findViewById(R.id.recyclerView);
        assertEquals(6, recommend.getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.recyclerView_hot)).getAdapter().getItemCount());

        click(tag(a, 1, 1)); // 特级
        assertEquals("60.00", text(a, R.id.tv_price));
        assertEquals("10斤装,特级", text(a, R.id.tv_sku_result));
        click(tag(a, 0, 0)); // 5斤装
        assertEquals("40.00", text(a, R.id.tv_g_price));
        click(tag(a, 0, 0)); // off again: no price entry
        assertEquals("请选择规格", text(a, R.id.tv_guige_select));
        assertFalse(a.findViewById(R.id.tv_cart).isEnabled());

        click(recommend.getChildAt(0));
        assertEquals(server.getProducts().get(1).id, started(ProductFragment.class).getBundleExtra(StackActivity.EXTRA_ARGS).getString(AppDefs.ARG_ID));
    }

    private static StackActivity open(String id) {
        Bundle args = new Bundle();
        args.putString(AppDefs.ARG_ID, id);
        UIDevice.showAdaptiveUI(Robolectric.buildActivity(Activity.class).create().get(), ProductFragment.class.getName(), args);
        return Robolectric.buildActivity(StackActivity.class, started(ProductFragment.class)).setup().get();
    }

    private static Intent started(Class<?> fragment) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(fragment.getName(), intent.getStringExtra(StackActivity.EXTRA_FRAGMENT));
        return intent;
    }

    /** Option i of sku group g in the spec panel. */
    private static View tag(StackActivity a, int g, int i) {
        ViewGroup sku = a.findViewById(R.id.ll_sku);
        return ((ViewGroup) sku.getChildAt(g).findViewById(R.id.id_flowlayout_1)).getChildAt(i);
    }

    private static String text(StackActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
