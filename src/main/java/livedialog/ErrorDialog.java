package livedialog;

import android.content.Context;

import com.obratec.ting.android.live.host.dialog.NormalDialog;

/**
 * A confirm dialog over the room's NormalDialog: a message (given at creation or set before each
 * show), an optional confirm text, and a listener told of cancel and confirm.
 */
public class ErrorDialog extends NormalDialog {

    public interface ActionListener extends NormalDialog.ButtonListener {
    }

    public ErrorDialog(Context context, String message, ActionListener listener) {
        super(context);
        setContentText(message);
        setListener(listener);
    }

    public void setMessage(String message) {
        setContentText(message);
    }

    public void setPositiveText(String text) {
        setOkText(text);
    }

    public void setCancelEnabled(boolean enabled) {
        enableCancel(enabled);
    }
}
