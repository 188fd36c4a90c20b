/*
 * Argument-less action run through its run method.
 */
package app.chat.message;

public interface SimpleAction {
    void run();
}
