/*
 * Handler that is given a key event and returns a boolean.
 */
package app.chat.message;

import android.view.KeyEvent;

public interface KeyEventHandler {
    boolean dispatchKeyEvent(KeyEvent event);
}
