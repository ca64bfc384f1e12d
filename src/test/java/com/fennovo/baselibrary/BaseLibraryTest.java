/*
 * Exercises the base library's PullRecycler paging and its handling of a refused request through
 * ProductListFragment and ProductFragment. Each test starts the stub server, opens the screen in a
 * StackActivity and polls with waitFor, since results arrive after the calls return.
 */
package com.fennovo.baselibrary;

import static com.bellenor.tianshi.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.bellenor.tianshi.TestSupport;
import com.bellenor.tianshi.product.ProductFragment;
import com.bellenor.tianshi.tab2.ProductListFragment;
import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.StackActivity;
import com.fennovo.baselibrary.widget.pullrecycler.PullRecycler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The base library's list paging and its error path, through real screens and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    @Test
    public void listLoadsTheNextPageAtTheEndAndRefreshStartsAgainFromPage1() {
        TestSupport.server();
        StackActivity a = TestSupport.open(ProductListFragment.class, null);
        PullRecycler pull = a.findViewById(R.id.base_pull_recycler);
        RecyclerView list = pull.mRecyclerView;
        // The first page holds 10 products; scrolling far past the end loads the next page, which
        // brings the total to 18.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 18);
        // Refresh drops the loaded pages and reloads page 1, so the count falls back to 10.
        pull.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void refusedRequestShowsTheServersMessageAndClosesTheProgressDialog() {
        TestSupport.server();
        Bundle args = new Bundle();
        // Id 999 names no product, so the server refuses it; its message must reach the user as a
        // toast, and the progress dialog shown for the request must be closed.
        args.putString(AppDefs.ARG_ID, "999");
        TestSupport.open(ProductFragment.class, args);
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
