/*
 * Plain holder for one queued toast's text, duration, gravity and options.
 */
package app.toast;

public class ToastItem {

    public CharSequence text = "";

    public int duration = 0;

    public int gravity = 0;

    public ToastOptions options;

}
