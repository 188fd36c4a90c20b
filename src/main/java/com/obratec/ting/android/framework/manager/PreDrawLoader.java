/*
 * Delays an image request until its ImageView is attached and about to draw, then passes the view
 * and the request to imageManager.displayRequest at most once. It listens for attach to register a
 * pre-draw listener, and for detach to drop both listeners. The view is held weakly, so a pending
 * load does not keep it alive.
 */
package com.obratec.ting.android.framework.manager;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class PreDrawLoader implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    ImageManager imageManager;
    WeakReference<ImageView> viewRef;
    ImageRequest request;

     PreDrawLoader(ImageManager imageManager,ImageView imageView,ImageRequest request){
         this.imageManager = imageManager;
        this.request = request;
        if(imageView!=null) {
            this.viewRef = new WeakReference<>(imageView);
            imageView.addOnAttachStateChangeListener(this);
            // A view that is already attached never gets the attach callback, so the pre-draw
            // listener is added here directly.
            if(imageView.getWindowToken()!=null)
                onViewAttachedToWindow(imageView);
        }
    }

    public void cancel(){
        final ImageView view = viewRef!=null?viewRef.get():null;
        if(view!=null) {
            if(viewRef!=null) viewRef.clear();
            view.removeOnAttachStateChangeListener(this);
            final ViewTreeObserver vto = view.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.removeOnPreDrawListener(this);
            }
        }
    }

    @Override
    public boolean onPreDraw() {
        final ImageView view = viewRef!=null?viewRef.get():null;
        if (view == null) {
            return true;
        }

        view.removeOnAttachStateChangeListener(this);
        final ViewTreeObserver vto = view.getViewTreeObserver();
        if (!vto.isAlive()) {
            return true;
        }

        if(viewRef!=null) viewRef.clear();
        vto.removeOnPreDrawListener(this);

        imageManager.displayRequest(view, request);

        return true;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (view != null) {
            ViewTreeObserver vto = view.getViewTreeObserver();
            vto.addOnPreDrawListener(this);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        cancel();
    }
}
