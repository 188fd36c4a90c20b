package listener;

import com.obratec.ting.android.framework.view.snackbar.Snackbar;

/**
 * Events of a {@link Snackbar}: showing (normally or in place of another bar), shown, and the
 * steps of its dismissal (normal or because another bar replaces it).
 */
public interface SnackbarListener {
    void onShow(Snackbar snackbar);

    void onShowByReplace(Snackbar snackbar);

    void onShown(Snackbar snackbar);

    void onDismiss(Snackbar snackbar);

    /** Right before the bar leaves its parent. */
    void onBeforeDismiss(Snackbar snackbar);

    /** Right after the bar left its parent. */
    void onAfterDismiss(Snackbar snackbar);

    void onDismissByReplace(Snackbar snackbar);

    void onDismissed(Snackbar snackbar);
}
