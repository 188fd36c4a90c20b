/*
 * Supplies a single message-name string through getMessageNameFilter.
 */
package im.callback;

public interface MessageFilterProvider {
    String getMessageNameFilter();
}
