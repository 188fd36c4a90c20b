/*
 * Wraps an array as a List through Arrays.asList for package callers.
 */
package app.util;

import java.util.Arrays;
import java.util.List;

class TaskHolder {

    static <T> List<T> toList(T[] items) {
        return Arrays.asList(items);
    }
}
