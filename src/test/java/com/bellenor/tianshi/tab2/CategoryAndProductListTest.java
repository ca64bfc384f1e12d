/*
 * Checks the category tab and the product list against the stub server's seeded categories and
 * goods. The category test adds twelve children to the last parent so that the grid has room to
 * bring the middle parent to its top. It then checks the grid's rows (one per category plus a
 * brand row per parent), the links from a child and from a brand, and that choosing a parent
 * selects it and scrolls the grid to its group. The list test pages a category's goods, changes
 * category and sort through the filter panel, switches to the two-column grid, and follows the row
 * and add-cart links. goods and title read the server's data and the list's rows for the
 * comparisons.
 */
package com.bellenor.tianshi.tab2;

import static com.bellenor.tianshi.TestSupport.args;
import static com.bellenor.tianshi.TestSupport.click;
import static com.bellenor.tianshi.TestSupport.open;
import static com.bellenor.tianshi.TestSupport.recycler;
import static com.bellenor.tianshi.TestSupport.started;
import static com.bellenor.tianshi.TestSupport.text;
import static com.bellenor.tianshi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellenor.tianshi.MainActivity;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.TestSupport;
import com.bellenor.tianshi.product.ProductFragment;
import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.StackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The category tab and the product list on the seeded categories and goods. */
@RunWith(RobolectricTestRunner.class)
public class CategoryAndProductListTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void categoryTabOpensChildAndBrandListsAndScrollsToAParent() {
        for (int i = 0; i < 12; i++) { // a long last group, so that the grid can bring 蔬菜 to its top
            StubServer.Category c = new StubServer.Category();
            c.id = "30" + i;
            // Every added category is a child of parent "3", so all twelve join that parent's
            // group.
            c.parent_id = "3";
            c.title = "杂粮" + i;
            server.getCategories().add(c);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.base_main_tab_2));
        RecyclerView parents = main.findViewById(R.id.recyclerView_p);
        RecyclerView grid = main.findViewById(R.id.recyclerView_c);
        // Both lists fill once the categories arrive, so the test waits for the 3 parents and some
        // grid rows.
        waitFor(() -> parents.getChildCount() == 3 && grid.getChildCount() > 0);
        assertEquals("蔬菜", text(parents.getChildAt(1), R.id.tv_title));
        // a row per category, and a row of brands closing each of the 3 parents' groups
        assertEquals(server.getCategories().size() + 3, grid.getAdapter().getItemCount());
        // Row 0 is the first parent's header.
        assertEquals("水果", text(grid.getChildAt(0), R.id.tv_header));

        click(grid.getChildAt(1)); // 苹果
        // The child 苹果 has id "11".
        assertEquals("11", args(started(ProductListFragment.class)).getString(AppDefs.ARG_CATEGORY_ID));
        // Position 3 is the first group's brand row, after the header and the two children.
        ViewGroup brands = grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.id_flowlayout_1);
        assertEquals("果园鲜", ((TextView) brands.getChildAt(0)).getText().toString());
        click(brands.getChildAt(0));
        assertEquals("1", args(started(ProductListFragment.class)).getString(AppDefs.ARG_BRAND_ID));

        click(parents.getChildAt(1));
        // Lets the scroll started by the click finish before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(parents.getChildAt(1).isSelected());
        // Position 4 is 蔬菜's header, right after the first group's four rows; the added children
        // leave room to scroll it to the top.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void productListPagesFiltersSortsAndSwitchesToTheGrid() {
        Bundle args = new Bundle();
        args.putString(AppDefs.ARG_CATEGORY_ID, "11");
        StackActivity a = open(ProductListFragment.class, args);
        RecyclerView list = recycler(a);
        List<StubServer.Product> apples = goods("11");
        // More than 10 apples, so a second page is needed.
        assertTrue(apples.size() > 10);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(apples.get(0).name, title(list, 0));
        // Scrolling to the tenth row asks for the next page, which brings the rest of the apples.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == apples.size());

        // category panel: 苹果 is preselected; 柑橘 re-queries
        View expand1 = a.findViewById(R.id.expand_view_1);
        assertEquals("苹果", text(expand1, R.id.expand_type_title));
        click(expand1);
        RecyclerView panel = a.findViewById(R.id.recyclerView_type);
        waitFor(() -> panel.getChildCount() > 3);
        assertEquals(3 * 4, panel.getAdapter().getItemCount()); // header, 全部 and two children each
        // Rows are header, 全部, then children, so position 2 is 苹果 and position 3 is 柑橘.
        assertTrue(panel.getChildAt(2).findViewById(R.id.tv_type).isSelected());
        click(panel.getChildAt(3));
        // Choosing 柑橘 closes the panel and reloads the list with category "12".
        assertEquals(View.GONE, a.findViewById(R.id.layout_select).getVisibility());
        List<StubServer.Product> oranges = goods("12");
        waitFor(() -> list.getAdapter().getItemCount() == oranges.size() && title(list, 0).equals(oranges.get(0).name));
        assertEquals("柑橘", text(expand1, R.id.expand_type_title));

        // sort panel: lowest price first
        click(a.findViewById(R.id.expand_view_3));
        // The sort panel reuses recyclerView_type, this time with three rows.
        waitFor(() -> panel.getAdapter().getItemCount() == 3 && panel.getChildCount() == 3);
        assertEquals("价格由低到高", text(panel.getChildAt(1), R.id.tv_title));
        click(panel.getChildAt(1));
        // Keeps the first goods with the lowest first price; because the comparison is strict, a
        // later goods that ties does not replace it.
        StubServer.Product cheapest = oranges.get(0);
        for (StubServer.Product p : oranges) {
            if (Double.parseDouble(p.prices.get(0).price) < Double.parseDouble(cheapest.prices.get(0).price)) cheapest = p;
        }
        // Copied into a final local so that the lambda can use it, since cheapest is reassigned
        // above.
        String first = cheapest.name;
        waitFor(() -> title(list, 0).equals(first));

        click(a.findViewById(R.id.iv_show_type));
        // The show-type button switches to a two-column grid, whose rows show the sales count.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        waitFor(() -> list.getChildAt(0).findViewById(R.id.tv_sales_count) != null);
        assertEquals("已销" + cheapest.sale_num, text(list.getChildAt(0), R.id.tv_sales_count));

        click(list.getChildAt(0));
        assertEquals(cheapest.id, args(started(ProductFragment.class)).getString(AppDefs.ARG_ID));
        // The row's cart icon opens the same product page with the add-cart flag set.
        click(list.getChildAt(0).findViewById(R.id.iv_add_cart));
        Bundle addCart = args(started(ProductFragment.class));
        assertEquals(cheapest.id, addCart.getString(AppDefs.ARG_ID));
        assertTrue(addCart.getBoolean(AppDefs.ARG_ADD_CART));
    }

    /** The server's goods of that category, in its order. */
    private List<StubServer.Product> goods(String categoryId) {
        List<StubServer.Product> found = new ArrayList<>();
        for (StubServer.Product p : server.getProducts()) {
            if (p.category_id.equals(categoryId)) found.add(p);
        }
        return found;
    }

    private static String title(RecyclerView list, int i) {
        // Returns an empty string while row i is not laid out, so the waits can compare without a
        // null check.
        return list.getChildCount() > i ? text(list.getChildAt(i), R.id.tv_title) : "";
    }
}
