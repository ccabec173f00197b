/*
 * Runs one-shot delays keyed by a byte id, each on its own Timer thread, and reports each expiry
 * to the callback on the Android main thread.
 */
package com.inmobi.media;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class TimerManager {

    private static final String tag = TimerManager.class.getSimpleName();

    private static byte emptyId = -1;

    /**
     * Holds at most one Timer per id; a fired timer stays here until its id is cancelled or
     * rescheduled, and cancelling a finished Timer does nothing.
     */
    private HashMap<Byte, Timer> timers;
    TimerCallback listener;

    public TimerManager(TimerCallback timerCallback) {
        this.timers = new HashMap<>();
        this.listener = timerCallback;
    }

    // Schedules a timer for the given id, replacing any timer already running for it.
    public final boolean schedule(final byte id, long j) {
        if (this.timers.containsKey(id)) {
            cancel(id);
        }
        try {
            final Timer timer = new Timer(tag);
            this.timers.put(id, timer);
            timer.schedule(new TimerTask() {
                @Override
                public final void run() {
                    // Deliver the expiry on the main thread
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            TimerManager.this.listener.onTimeout(id);
                        }
                    });
                    // One-shot: end this timer's thread.
                    timer.cancel();
                }
            }, j);
            return true;
        } catch (OutOfMemoryError unused) {
            Log.log((byte) 1, tag, "Could not execute timer due to OutOfMemory.");
            // If the timer cannot be created, the timeout is reported at once on the calling
            // thread, so the caller still gets its callback.
            this.listener.onTimeout(id);
            return false;
        }
    }

    public final void cancel(byte id) {
        Timer timer = this.timers.get(id);
        if (timer != null) {
            // A timeout already posted to the main looper still arrives after this.
            timer.cancel();
            this.timers.remove(id);
        }
    }
}
