/*
 * Wraps another click listener and forwards a click only when the shared ClickDebouncer accepts it
 * under its 600 ms same-view window.
 */
package app.stats2;

import android.view.View;

public class DebounceClickListener implements View.OnClickListener {
    private View.OnClickListener delegateListener;

    public DebounceClickListener(View.OnClickListener l) {
        this.delegateListener = l;
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.getInstance().onClick(v)) {
            if (delegateListener != null) {
                delegateListener.onClick(v);
            }
        }
    }
}
