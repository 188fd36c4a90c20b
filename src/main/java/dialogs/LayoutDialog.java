/*
 * Builds a dialog from a layout resource. A Builder collects the context, layout id and window
 * size into a LayoutDialog. createDialog inflates that layout, hands the view to a Callback, and
 * wraps it in a CommonDialog whose window takes the stored width, height and gravity.
 * Callback.onStart runs from the dialog's onStart.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.view.dialog.CommonDialog;

import app.resources2.StyleIds;

public class LayoutDialog {
    Context context;
    @LayoutRes
    int layoutId;
    int width;
    int height;
    int gravity = Gravity.CENTER;
    boolean cancelable;
    long delay;
    private LayoutDialog(Builder builder) {
        context = builder.context;
        layoutId = builder.layoutId;
        width = builder.width;
        height = builder.height;
        // Replaces the CENTER initializer with the builder's gravity. Builder has no setter for
        // gravity, cancelable or delay, so these arrive as 0 or false.
        gravity = builder.gravity;
        cancelable = builder.cancelable;
        delay = builder.delay;
    }
    /**
     * Returns null for a null layout. The view is inflated without a parent before the dialog
     * exists, so onViewInflated can bind it first.
     */
    public static Dialog createDialog(LayoutDialog layout,Callback callback){
        if(layout == null){
            return null;
        }
        ViewGroup inflate =(ViewGroup) LayoutInflater.from(layout.context).inflate(layout.layoutId,null);
        if(callback != null){
            callback.onViewInflated(inflate);
        }
        // Prefers the main activity as the dialog's context and falls back to the layout's own
        // context when there is none.
        Context currentActivity = BaseApplication.getMainActivity();
        if(currentActivity == null){
            currentActivity = layout.context;
        }
        // 创建悬浮的弹窗
        Dialog dialog = new CommonDialog(currentActivity,inflate, Gravity.CENTER, StyleIds.LiveTransparentDialog) {
            @Override
            public void setupWindow() {
                super.setupWindow();
                final Window dialogWindow = this.getWindow();
                if(dialogWindow != null){
                    final WindowManager.LayoutParams params = dialogWindow.getAttributes();
                    // Width and height come straight from the builder, so an unset value is 0.
                    // Pixel sizes or ViewGroup.LayoutParams constants such as MATCH_PARENT can be
                    // passed.
                    params.width = layout.width;
                    params.height = layout.height;
                    dialogWindow.setGravity(layout.gravity);
                    dialogWindow.setAttributes(params);
                    dialogWindow.setWindowAnimations(android.R.style.Theme_Holo_Dialog);
                }
            }

            @Override
            protected void onStart() {
                // Runs the callback here in place of the inherited onStart.
                if(callback != null){
                    callback.onStart();
                }
            }
        };
        return dialog;
    }

    public static final class Builder {
        private Context context;
        private int layoutId;
        private int width;
        private int height;
        private int gravity;
        private boolean cancelable;
        private long delay;
        public Builder() {
        }



        public Builder setContext(Context val) {
            context = val;
            return this;
        }

        public Builder setLayoutId(int val) {
            layoutId = val;
            return this;
        }

        public Builder setWidth(int val) {
            width = val;
            return this;
        }

        public Builder setHeight(int val) {
            height = val;
            return this;
        }


        public LayoutDialog build() {
            return new LayoutDialog(this);
        }
    }

    public interface Callback{
        // 当view装载入dialog时的callback
        void onViewInflated(@NonNull View view);

        void onStart();

    }
}
