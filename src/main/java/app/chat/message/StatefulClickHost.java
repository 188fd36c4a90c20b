/*
 * Host that keeps a boolean active state, can be reset, and manages click listeners.
 */
package app.chat.message;

import android.view.View;

public interface StatefulClickHost {
    void addOnClickListener(ClickListener listener);

    void removeOnClickListener(ClickListener listener);

    void reset();

    void setState(boolean active);

    interface ClickListener {
        void onClick(View view);
    }

    interface StateChangeListener {
        void onStateChanged(boolean active);
    }
}
