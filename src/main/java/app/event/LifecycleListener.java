/*
 * Joins UpdateListener and AttachListener, so implementers must handle both callbacks.
 */
package app.event;

public interface LifecycleListener extends UpdateListener, AttachListener {
}
