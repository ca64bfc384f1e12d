/*
 * Runs CountDownUtil on Robolectric's paused main looper and records each callback as a
 * days:hours:minutes:seconds string or "finish". One test covers the first report, the next tick,
 * stopping through onDestroy and a start with a time already past.
 */
package com.bellenor.tianshi.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The presale countdown's days/hours split, its ticking, its stop and its end. */
@RunWith(RobolectricTestRunner.class)
public class CountDownUtilTest {

    @Test
    public void reportsTheTimeLeftEachSecondUntilStoppedOrOver() {
        final List<String> seen = new ArrayList<>();
        CountDownUtil.OnCountDownCallBack callBack = new CountDownUtil.OnCountDownCallBack() {
            @Override
            public void onProcess(int days, int hour, int min, int second) {
                seen.add(days + ":" + hour + ":" + min + ":" + second);
            }

            @Override
            public void onFinish() {
                seen.add("finish");
            }
        };
        CountDownUtil util = new CountDownUtil();
        // The target lies 2 days, 3 h, 4 min and 5 s ahead plus 500 ms, so the report made at once
        // during start still reads 2:3:4:5 after a few milliseconds pass.
        util.start(System.currentTimeMillis() + ((2 * 24 + 3) * 3600 + 4 * 60 + 5) * 1000L + 500, callBack);
        assertEquals("2:3:4:5", seen.get(0));
        // One simulated second brings exactly one more report.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, seen.size());

        util.onDestroy();
        // After onDestroy, five more seconds add nothing.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(2, seen.size());

        // A target one second past reports finish at once and schedules no further ticks.
        util.start(System.currentTimeMillis() - 1000, callBack);
        assertEquals("finish", seen.get(2));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(3, seen.size());
    }
}
