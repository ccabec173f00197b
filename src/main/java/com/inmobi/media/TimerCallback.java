/*
 * Receives the byte id of a timer whose delay has run out.
 */
package com.inmobi.media;

public interface TimerCallback {
    void onTimeout(byte id);
}
