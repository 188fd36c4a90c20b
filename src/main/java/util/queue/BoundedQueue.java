/*
 * Pairs a public capacity value with a public LinkedList of items that starts out empty.
 */
package util.queue;

import java.util.LinkedList;

public class BoundedQueue<T> {
    public int capacity;
    public LinkedList<T> items;

    public BoundedQueue(int capacity) {
        items = new LinkedList<>();
        this.capacity = capacity;
    }
}
