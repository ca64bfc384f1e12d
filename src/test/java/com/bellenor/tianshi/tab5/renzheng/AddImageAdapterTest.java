/*
 * Builds a bare Activity holding a vertical RecyclerView with AddImageAdapter over three paths,
 * then taps one row's remove icon and checks that the adapter's list and the shown rows both lose
 * that path.
 */
package com.bellenor.tianshi.tab5.renzheng;

import static com.bellenor.tianshi.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bellenor.tianshi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AddImageAdapterTest {

    @Test
    public void removeDropsThatImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        AddImageAdapter adapter = new AddImageAdapter();
        adapter.setDataList(new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg", "/c.jpg")));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // The looper is idled so the RecyclerView lays out its three children before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());

        // Removing index 1 must drop only "/b.jpg" and keep the others in order, so both the data
        // and the child count go from 3 to 2.
        click(list.getChildAt(1).findViewById(R.id.iv_remove));
        assertEquals(Arrays.asList("/a.jpg", "/c.jpg"), adapter.getDataList());
        assertEquals(2, list.getChildCount());
    }
}
