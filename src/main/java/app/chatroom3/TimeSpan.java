/*
 * Holds a start time, an end time and a duration, all in milliseconds.
 */
package app.chatroom3;

public class TimeSpan {

    public long startMs;
    public long endMs;
    public long durationMs;
}
