/*
 * Wraps a single length of time in milliseconds as a public mutable field.
 */
package app.chatroom3;

public class Duration {
    public long millis;
}
