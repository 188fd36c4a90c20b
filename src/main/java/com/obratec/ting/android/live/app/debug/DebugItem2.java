/*
 * Contract for one debug entry: label, grouping category, and action on a value.
 */
package com.obratec.ting.android.live.app.debug;

public interface DebugItem2<T> {
    String getName();

    DebugCategory getCategory();

    void accept(T t);
}
