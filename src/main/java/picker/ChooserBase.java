package picker;

import android.app.Dialog;
import android.content.DialogInterface;

/** A choice dialog that tells its cancel listener when it is closed without a choice. */
public abstract class ChooserBase {

    public interface CancelListener {
        void onCancel();
    }

    private CancelListener cancelListener;
    private boolean chosen;

    protected abstract Dialog dialog();

    protected void watchCancel() {
        dialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!chosen && cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    protected void markChosen() {
        chosen = true;
    }

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    public void show() {
        chosen = false;
        dialog().show();
    }

    /** Closes the dialog without an answer to the cancel listener. */
    public void dismiss() {
        chosen = true;
        dialog().dismiss();
    }

    public boolean isShowing() {
        return dialog().isShowing();
    }
}
