/*
 * Pairs a byte array with a long timestamp.
 */
package com.evvemex.liveness;

public class TimedFrame {
    public byte[] data;
    public long timestamp;

    public TimedFrame(byte[] data) {
        this.data = data;
        // Monotonic microseconds from System.nanoTime, not wall-clock time.
        this.timestamp = System.nanoTime() / 1000;
    }

    public TimedFrame(byte[] data, long timestamp) {
        this.data = data;
        this.timestamp = timestamp;
    }
}
