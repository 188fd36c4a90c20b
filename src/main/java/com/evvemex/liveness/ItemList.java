/*
 * Holds a list of ListItem values with initial capacity 16; toString shows the list.
 */
package com.evvemex.liveness;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemList implements Cloneable, Serializable {
    public final List<ListItem> items = new ArrayList<>(16);

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone is shallow, so a clone shares the same items list.
        return super.clone();
    }

    @Override
    public String toString() {
        return this.items.toString();
    }
}
