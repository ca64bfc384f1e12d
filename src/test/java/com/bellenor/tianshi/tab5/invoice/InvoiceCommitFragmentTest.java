/*
 * Walks through the invoice request reached from the me tab's fourth menu row. The form fills in
 * the demo user's mobile number and refuses to submit first without a title, then without the
 * agreement checkbox. Once both are given, it stores a bill on the stub server with the title and
 * mobile, closes, and starts a result page whose toolbar button closes it.
 */
package com.bellenor.tianshi.tab5.invoice;

import static com.bellenor.tianshi.TestSupport.build;
import static com.bellenor.tianshi.TestSupport.click;
import static com.bellenor.tianshi.TestSupport.started;
import static com.bellenor.tianshi.TestSupport.text;
import static com.bellenor.tianshi.TestSupport.type;
import static com.bellenor.tianshi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellenor.tianshi.MainActivity;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.TestSupport;
import com.fennovo.baselibrary.base.StackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** 我的 → 申请开票: the invoice form and its result page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp") // the me tab's menu lists all its rows
public class InvoiceCommitFragmentTest {

    @Test
    public void invoiceNeedsTitleAndAgreementThenShowsTheResult() {
        StubServer server = TestSupport.server();
        // The demo user is logged in before the main screen is created, so the me tab can load
        // that user's data.
        TestSupport.loginDemoUser();
        MainActivity main = TestSupport.meTab();
        RecyclerView menu = main.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(R.id.recyclerView);
        // All four menu rows must be laid out before the last one can be clicked.
        waitFor(() -> menu.getChildCount() == 4);
        click(menu.getChildAt(3));
        StackActivity activity = build(started(InvoiceCommitFragment.class));
        View root = activity.getWindow().getDecorView();
        // The form has loaded once tv_7 shows the demo user's mobile number.
        waitFor(() -> TestSupport.DEMO_MOBILE.equals(text(root, R.id.tv_7)));
        click(root.findViewById(R.id.tv_action));
        // Submitting with nothing typed is refused for the missing title first.
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());

        type(root, R.id.ed_1, "某某科技有限公司");
        type(root, R.id.ed_2, "91440000MA0000000X");
        click(root.findViewById(R.id.tv_action));
        // With the title and the second field filled in, submission is still refused until the
        // agreement checkbox is checked.
        assertEquals("请阅读并同意《开票须知》", ShadowToast.getTextOfLatestToast());
        click(root.findViewById(R.id.checkbox));
        click(root.findViewById(R.id.tv_action));
        waitFor(activity::isFinishing);
        assertEquals("某某科技有限公司", server.getBills().get(0).fields.get("title"));
        // The stored bill takes its mobile from the prefilled field, which was never typed into.
        assertEquals(TestSupport.DEMO_MOBILE, server.getBills().get(0).fields.get("mobile"));

        StackActivity result = build(started(InvoiceResultFragment.class));
        click(result.findViewById(R.id.toolbar_right_tv));
        // The result page's toolbar button finishes it.
        assertTrue(result.isFinishing());
    }
}
