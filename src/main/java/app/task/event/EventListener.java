/*
 * Extends ResolutionChangeListener with one onEvent callback that takes an id, a text and a value.
 */
package app.task.event;

import live.course.ResolutionChangeListener;

public interface EventListener extends ResolutionChangeListener {
    void onEvent(long id, String text, long value);
}
