/*
 * Declares what a hybrid page asks of its tip overlay: a general or component loading state,
 * progress given as a percent and a size, an error with two click actions, an action button for a
 * component's page, and hiding.
 */
package pagetip;

import android.view.View;

import com.obratec.ting.android.hybridview.component.CompPage;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.view.LoadingIndicator;

/**
 * The view over a hybrid page that shows its loading, progress and error states.
 */
public interface PageTipView {

    View getView();

    void showLoading();

    /**
     * Takes the same four arguments in the same order as ErrorTipView.showError.
     */
    void showError(int errorCode, String errorMsg, View.OnClickListener okListener, View.OnClickListener backListener);

    void hide();

    void showCompLoading(String tip);

    boolean setLoadingIndicator(LoadingIndicator loadingIndicator);

    void showProgress(int percent, long size);

    void showActionButton(Component component, CompPage page, View.OnClickListener clickListener);

    void hideLoading();
}
