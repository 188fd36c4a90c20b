/*
 * Wraps a platform Toast, forwards its getters and setters to it, and decides at show time how the
 * text appears. Plain toasts go to ToastManager2 with the text captured at creation and the
 * delegate's duration. Once gravity or a custom view has been set, the delegate itself is shown.
 * Creation hands the delegate to ToastTracker and passes its view through hookView.
 */
package app.ui.toast;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.toast.ToastManager2;
import app.toast.ToastTracker;

public final class DelegatingToast extends Toast {
    @NonNull
    private final Toast delegate;
    private CharSequence text;
    /**
     * Starts true; setGravity and setView clear it and nothing sets it back, so show keeps using
     * the platform path after that.
     */
    private boolean useBasicToast = true;
    private Context context;

    private DelegatingToast(Context context, @NonNull Toast delegate, CharSequence text) {
        super(context);
        this.delegate = delegate;
        this.text = text;
        this.context = context;
        ToastTracker.getInstance().setToast(delegate);
    }

    private static void hookView(@NonNull View view, @NonNull Context context) {
    }

    public static DelegatingToast makeSafeText(Context context, CharSequence text, int duration) {
        // The platform toast is built first; a failure in the view step is printed and ignored, so
        // a wrapper is still returned.
        Toast original = Toast.makeText(context, text, duration);
        try {
            hookView(original.getView(), new ToastContextWrapper(context, original));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DelegatingToast(context, original, text);
    }

    public static Toast makeText(Context context, @StringRes int body, int duration)
            throws Resources.NotFoundException {
        // getText throws Resources.NotFoundException for an unknown id before any toast is made.
        return makeSafeText(context, context.getResources().getText(body), duration);
    }

    @Override
    public int getDuration() {
        return delegate.getDuration();
    }

    @Override
    public int getGravity() {
        return delegate.getGravity();
    }

    @Override
    public float getHorizontalMargin() {
        return delegate.getHorizontalMargin();
    }

    @Override
    public float getVerticalMargin() {
        return delegate.getVerticalMargin();
    }

    @Override
    public View getView() {
        return delegate.getView();
    }

    @Override
    public int getXOffset() {
        return delegate.getXOffset();
    }

    @Override
    public int getYOffset() {
        return delegate.getYOffset();
    }

    @Override
    public void setDuration(int duration) {
        delegate.setDuration(duration);
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        useBasicToast = false;
        delegate.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public void setMargin(float horizontalMargin, float verticalMargin) {
        delegate.setMargin(horizontalMargin, verticalMargin);
    }

    @Override
    public void setText(int arg) {
        delegate.setText(arg);
    }

    @Override
    public void setText(CharSequence arg) {
        delegate.setText(arg);
    }

    @Override
    public void setView(View view) {
        useBasicToast = false;
        delegate.setView(view);
        // Unlike makeSafeText, the wrapper here gets this object rather than the delegate.
        hookView(view, new ToastContextWrapper(view.getContext(), this));
    }

    @Override
    public void show() {
        if (useBasicToast) {
            // On the basic path the delegate is never shown, but its duration is still read, so
            // setDuration still takes effect.
            ToastManager2.showToast(text, this.getDuration());
            return;
        }
        delegate.show();
    }
}
