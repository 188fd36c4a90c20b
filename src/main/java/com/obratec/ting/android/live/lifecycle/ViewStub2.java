package com.obratec.ting.android.live.lifecycle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A zero-sized, invisible placeholder like ViewStub: it puts the real view in its own place in the
 * parent when inflated, and tells the callbacks added with addCallback which view replaced it.
 */
public class ViewStub2 extends View {

    public interface Callback {
        void onViewStubReplaced(ViewStub2 viewStub2, View realView, ViewGroup parent);
    }

    /**
     * Told on the main thread when inflateAsync has put the inflated view in the stub's place.
     */
    public interface AsyncInflateListener {
        void onInflateFinished(View view, int resid, String tag, ViewGroup container, Exception exception, long loadTime);
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private int layoutResource;
    private AttributeSet attributeSet;

    public ViewStub2(Context context) {
        this(context, null);
    }

    public ViewStub2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attributeSet = attrs;
        setVisibility(GONE);
        setWillNotDraw(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void addCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void setLayoutResource(int layoutResource) {
        this.layoutResource = layoutResource;
    }

    /**
     * Inflates the layout resource and puts it where this stub stands; null while the stub has no
     * parent (already replaced) or no layout resource.
     */
    public View inflate() {
        if (!(getParent() instanceof ViewGroup) || layoutResource == 0) {
            return null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        View view = LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);
        return replaceWith(view);
    }

    /**
     * The attributes the stub was declared with in its layout; null after release.
     */
    public AttributeSet getAttributeSet() {
        return attributeSet;
    }

    public void release() {
        attributeSet = null;
        callbacks.clear();
    }

    public View inflate(boolean cacheable) {
        return inflate();
    }

    /**
     * Puts a view made elsewhere in the stub's place; null while the stub has no parent.
     */
    public View inflateInto(View view, boolean cacheable) {
        if (view == null || !(getParent() instanceof ViewGroup)) {
            return null;
        }
        return replaceWith(view);
    }

    /**
     * Inflates the layout resource off the main thread, then on the main thread puts it in the
     * stub's place and tells the listener.
     */
    public void inflateAsync(boolean cacheable, final AsyncInflateListener listener) {
        if (!(getParent() instanceof ViewGroup) || layoutResource == 0) {
            return;
        }
        final ViewGroup parent = (ViewGroup) getParent();
        final int resid = layoutResource;
        final long start = System.currentTimeMillis();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                View inflated = null;
                Exception error = null;
                try {
                    inflated = LayoutInflater.from(getContext()).inflate(resid, parent, false);
                } catch (Exception e) {
                    error = e;
                }
                final View result = inflated;
                final Exception exception = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Views that cannot be inflated off the main thread are inflated here.
                        View view = result != null ? result : LayoutInflater.from(getContext()).inflate(resid, parent, false);
                        if (getParent() == parent) {
                            replaceWith(view);
                        }
                        if (listener != null) {
                            listener.onInflateFinished(view, resid, null, parent, exception, System.currentTimeMillis() - start);
                        }
                    }
                });
            }
        }, "ViewStub2-inflate").start();
    }

    private View replaceWith(View view) {
        ViewGroup parent = (ViewGroup) getParent();
        int index = parent.indexOfChild(this);
        parent.removeViewInLayout(this);
        if (getId() != NO_ID && view.getId() == NO_ID) {
            view.setId(getId());
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            parent.addView(view, index, lp);
        } else {
            parent.addView(view, index);
        }
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onViewStubReplaced(this, view, parent);
        }
        callbacks.clear();
        return view;
    }
}
