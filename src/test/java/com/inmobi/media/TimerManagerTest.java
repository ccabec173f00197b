/*
 * Checks under Robolectric that timer callbacks run on the main looper thread, rescheduling an id
 * replaces its delay, cancelled timers never fire, and timer threads exit.
 */
package com.inmobi.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimerManagerTest {

    private final List<Byte> fired = new CopyOnWriteArrayList<>();

    @Test
    public void firesLatestTimersOnMainThreadAndSkipsCancelled() throws Exception {
        final TimerManager manager = new TimerManager(id -> {
            assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
            this.fired.add(id);
        });
        // Baseline thread count, checked again once the timers finish.
        final int threads = Thread.activeCount();
        manager.cancel((byte) 9);
        manager.schedule((byte) 1, 20);
        assertTrue(manager.schedule((byte) 1, 200));
        manager.schedule((byte) 2, 100);
        manager.schedule((byte) 3, 50);
        manager.cancel((byte) 3);
        // Polls up to 200 times at 10 ms, idling the main looper so posted callbacks run.
        for (int i = 0; i < 200 && (this.fired.size() < 2 || Thread.activeCount() > threads); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Id 1's 200 ms delay replaced its 20 ms one, so id 2 fires first.
        assertEquals(Arrays.asList((byte) 2, (byte) 1), this.fired);
        assertEquals(threads, Thread.activeCount());
    }
}
