package pagetip;

import android.view.View;

/**
 * The error part of a page tip view: shows an error code and message with retry and back actions.
 */
public interface ErrorTipView {

    void showError(int errorCode, String message, View.OnClickListener okListener, View.OnClickListener exitListener);

    View getView();
}
