package mvp;

import androidx.annotation.Nullable;

/**
 * Presenter that holds its view only between attachView and detachView, so it never talks to a
 * screen that is gone.
 */
public abstract class BasePresenter<V extends BaseView> {
    @Nullable
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    /** Drops the view only when it is the one attached. */
    public void detachView(V view) {
        if (this.view == view) {
            this.view = null;
        }
    }
}
