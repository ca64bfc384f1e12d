/*
 * Drives the search screen under Robolectric against the stub server, checking the list it shows
 * and the keyword history it keeps. An empty keyword leaves the list container hidden and empty. A
 * keyword attaches a ProductListFragment to layout_list, and its row count must match the server
 * products whose names contain that keyword. A second keyword must refresh that same list. Fresh
 * copies of the screen then read the history back, and deleting the history empties it for later
 * screens too.
 */
package com.bellenor.tianshi.tab2;

import static com.bellenor.tianshi.TestSupport.click;
import static com.bellenor.tianshi.TestSupport.fragment;
import static com.bellenor.tianshi.TestSupport.open;
import static com.bellenor.tianshi.TestSupport.recycler;
import static com.bellenor.tianshi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bellenor.tianshi.R;
import com.bellenor.tianshi.TestSupport;
import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.StackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Search: the product list of a keyword, and the keyword history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Counts the stub server's products whose name contains the keyword, as a case-sensitive
     * substring via String.contains, and caps the count at 10 to give the row count the test waits
     * for. For example, 13 matching products give 10 and 4 give 4.
     */
    private static int matches(StubServer server, String keyword) {
        int n = 0;
        for (StubServer.Product p : server.getProducts()) if (p.name.contains(keyword)) n++;
        return Math.min(n, 10);
    }

    @Test
    public void keywordsShowTheirProductsAndStayInTheHistory() {
        // Held so that matches() can derive the expected row counts from the same server's product
        // data.
        StubServer server = TestSupport.server();
        StackActivity activity = open(SearchFragment.class, null);
        View root = activity.findViewById(android.R.id.content);
        EditText search = root.findViewById(R.id.ed_search);
        // The search action fires while the field is still empty.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // an empty keyword does nothing
        assertEquals(View.GONE, root.findViewById(R.id.layout_list).getVisibility());
        SearchFragment screen = fragment(activity);
        // No child fragment in layout_list confirms that the empty keyword attached no list,
        // beyond the container being hidden.
        assertNull(screen.getChildFragmentManager().findFragmentById(R.id.layout_list));

        search.setText("苹果");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list fragment is attached after the action returns, so the test waits until the
        // child fragment manager holds it.
        waitFor(() -> screen.getChildFragmentManager().findFragmentById(R.id.layout_list) != null);
        assertEquals(View.GONE, root.findViewById(R.id.layout_history).getVisibility());
        Fragment list = screen.getChildFragmentManager().findFragmentById(R.id.layout_list);
        assertTrue(list instanceof ProductListFragment);
        // The keyword and the search flag reach the list only through its arguments bundle.
        assertEquals("苹果", list.getArguments().getString(AppDefs.ARG_KEYWORD));
        assertTrue(list.getArguments().getBoolean(AppDefs.ARG_SEARCH));
        // one search bar: the list's own goes with its toolbar
        assertFalse(list.getView().findViewById(R.id.layout_search).isShown());
        // The RecyclerView is captured once and polled again for the second keyword.
        RecyclerView rv = recycler(list.getView());
        waitFor(() -> rv.getAdapter().getItemCount() == matches(server, "苹果"));

        search.setText("橘");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The test polls the first list's RecyclerView, so it passes only if the second search
        // updates the list already on screen.
        waitFor(() -> rv.getAdapter().getItemCount() == matches(server, "橘"));

        // A new instance of the screen, so the tags below come from stored history and not from
        // the first screen's views.
        View again = open(SearchFragment.class, null).findViewById(android.R.id.content);
        ViewGroup tags = again.findViewById(R.id.id_flowlayout_1);
        assertEquals(2, tags.getChildCount());
        // Two keywords are stored, and the most recent one comes first.
        assertEquals("橘", ((TextView) tags.getChildAt(0)).getText().toString());
        click(again.findViewById(R.id.iv_del));
        // This is checked with no wait, so the delete icon must empty the tags on the open screen
        // at once.
        assertEquals(0, tags.getChildCount());
        ViewGroup reopened = open(SearchFragment.class, null).findViewById(R.id.id_flowlayout_1);
        // A further fresh screen also shows no tags, so the deletion was stored and not only
        // shown.
        assertEquals(0, reopened.getChildCount());
    }
}
