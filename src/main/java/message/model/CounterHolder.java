/*
 * Holds a mutable long counter set by the constructor.
 */
package message.model;

public class CounterHolder {
    public long counter;

    public CounterHolder(String messageType, long counter) {
        this.counter = counter;
    }
}
