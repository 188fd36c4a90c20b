package com.obratec.ting.android.live.lifecycle;

import android.content.Context;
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

    private final List<Callback> callbacks = new ArrayList<>();
    private int layoutResource;

    public ViewStub2(Context context) {
        this(context, null);
    }

    public ViewStub2(Context context, AttributeSet attrs) {
        super(context, attrs);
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
