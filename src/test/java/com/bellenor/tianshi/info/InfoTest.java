/*
 * Opens the message centre for the logged-in demo user and checks a section's unread count, latest
 * message and time. It then opens that section's list and checks its rows, and that the server
 * marked its messages read.
 */
package com.bellenor.tianshi.info;

import static com.bellenor.tianshi.TestSupport.build;
import static com.bellenor.tianshi.TestSupport.click;
import static com.bellenor.tianshi.TestSupport.open;
import static com.bellenor.tianshi.TestSupport.recycler;
import static com.bellenor.tianshi.TestSupport.started;
import static com.bellenor.tianshi.TestSupport.text;
import static com.bellenor.tianshi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellenor.tianshi.R;
import com.bellenor.tianshi.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The message centre and the message list of one section. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    @Test
    public void sectionsShowTheirLatestMessageAndOpenTheirList() {
        StubServer server = TestSupport.server();
        TestSupport.loginDemoUser();
        View root = open(InfoFragment.class, null).findViewById(android.R.id.content);
        // logistics: two unread messages in the seed, the newer one shown
        waitFor(() -> "2".equals(text(root, R.id.tv_count_3)));
        assertEquals("您的订单T20240603093003正在派送", text(root, R.id.tv_msg_3));
        assertEquals("2024-06-04 08:00:00", text(root, R.id.tv_time_3));
        // Section 1 holds one unread message in the seed.
        assertEquals("1", text(root, R.id.tv_count_1));

        click(root.findViewById(R.id.layout_3));
        RecyclerView rv = recycler(build(started(MsgListFragment.class)));
        // Rows appear once the list request returns; the two rows match the two seeded logistics
        // messages.
        waitFor(() -> rv.getChildCount() == 2);
        assertEquals("派送中", text(rv.getChildAt(0), R.id.tv_title));
        assertEquals("已发货", text(rv.getChildAt(1), R.id.tv_title));
        // Opening the list must have set is_read on every logistics message on the server.
        for (StubServer.Message m : server.getMessages()) {
            if (m.type.equals("logistics")) assertEquals(1, m.is_read);
        }
    }
}
