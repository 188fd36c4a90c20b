/*
 * Per-toast display settings; a gravity of -1 keeps the default placement.
 */
package app.toast;

import android.view.View;

public class ToastOptions {

    public int gravity = -1;

    public int yOffset = -1;

    public boolean enabled = false;

    public View.OnClickListener clickListener;

}
