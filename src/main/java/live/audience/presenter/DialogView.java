/*
 * Declares the callbacks a dialog exposes: cancel, result and dismiss.
 */
package live.audience.presenter;

public interface DialogView {


    void onCancel();

    void onResult(boolean isOpt, int anchorSeatIndex, String text);

    void dismiss();

}
