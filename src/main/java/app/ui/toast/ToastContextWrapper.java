package app.ui.toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

/**
 * The context handed with a toast's view to DelegatingToast.hookView: the view's own context,
 * kept together with the toast that shows that view.
 */
public class ToastContextWrapper extends ContextWrapper {
    private final Toast toast;

    public ToastContextWrapper(Context base, Toast toast) {
        super(base);
        this.toast = toast;
    }
}
