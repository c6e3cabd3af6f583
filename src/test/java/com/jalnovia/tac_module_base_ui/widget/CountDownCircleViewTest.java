/*
 * Checks that CountDownCircleView's animator calls the time-out listener while it runs and stops
 * calling it once cancelled.
 */
package com.jalnovia.tac_module_base_ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountDownCircleViewTest {

    @Test
    public void aRunningRingReportsTimeOutsUntilCancelled() {
        CountDownCircleView view = new CountDownCircleView(RuntimeEnvironment.getApplication());
        // A one-element array, so the lambda can count.
        int[] timeOuts = {0};
        view.setOnTimeOutListener(() -> timeOuts[0]++);
        view.animator.start();
        // 61 simulated seconds on the main looper, which the test expects to include at least one
        // time-out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(timeOuts[0] > 0);
        view.animator.cancel();
        int seen = timeOuts[0];
        // Another 120 seconds after cancel must add none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals(seen, timeOuts[0]);
    }
}
