/*
 * Forwards tagged messages to the Android system log, writing every level other than 1 at debug
 * priority.
 */
package com.inmobi.media;

public class Log {

    // Level 1 is the error level.
    public static void log(final byte level, final String tag, final String message) {
        android.util.Log.println(level == 1 ? android.util.Log.ERROR : android.util.Log.DEBUG, tag, message);
    }
}
