/*
 * Mutable holder for a single long count value, with no logic of its own.
 */
package app.chatroom3;

public class CountData {
    public long value;
}
