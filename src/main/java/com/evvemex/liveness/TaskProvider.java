/*
 * A list item that can also supply a CharBuffer2 task.
 */
package com.evvemex.liveness;

public interface TaskProvider extends ListItem {
    CharBuffer2 getTask();
}
