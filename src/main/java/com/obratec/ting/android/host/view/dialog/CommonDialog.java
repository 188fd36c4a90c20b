/*
 * Builds dialogs whose window spans the screen width, wraps its content height and slides in with
 * a bottom animation. The content comes from a layout id supplied by a subclass or from a view
 * given to the constructor. onCreate sets the window attributes first and calls the setupWindow
 * hook last, so a subclass can override any of them. The nested Builder collects texts, callbacks
 * and a theme, then inflates a fixed layout. It returns an anonymous subclass that narrows the
 * window to a centred fixed width and, on a cancel, OK or close tap, dismisses first and then runs
 * the matching callback.
 */
package com.obratec.ting.android.host.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.progress.SafeDialog;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.R;

import app.stats2.DensityUtils;

public class CommonDialog extends SafeDialog implements View.OnClickListener {
    private View contentView;
    private int gravity;

    /**
     * Always uses the bottom action style; a gravity of -1 leaves the style's own gravity in
     * place.
     */
    public CommonDialog(Activity activity, View contentView, int gravity) {
        super(activity, StyleIds.host_bottom_action_dialog);
        this.contentView = contentView;
        this.gravity = gravity;
    }

    /**
     * A style of 0 falls back to the bottom action style, so callers can pass 0 to mean the
     * default.
     */
    public CommonDialog(Context context, View contentView, int gravity, int style) {
        super(context, style == 0 ? StyleIds.host_bottom_action_dialog : style);
        this.contentView = contentView;
        this.gravity = gravity;
    }


    /**
     * Hook called at the very end of onCreate, after the default width, height, gravity and
     * animation are set, so an override wins over them; it does nothing here.
     */
    public void setupWindow() {

    }

    /**
     * Single-method callback that the Builder's dialog runs after it has dismissed itself on a
     * button tap.
     */
    public interface ButtonCallback {
        void onClick3();
    }

    /**
     * Empty so that the Builder's subclass can call super and add its own routing by view id.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A positive layout id from a subclass takes precedence; the constructor's view is used
        // only when getLayoutResId returns 0 or less, and with neither no content is set.
        if (getLayoutResId() > 0) {
            setContentView(getLayoutResId());
        } else if (contentView != null) {
            setContentView(contentView);
        }
        Window window = getWindow();
        // Without a window, none of the size or animation settings are applied and setupWindow is
        // never called.
        if (window == null) {
            return;
        }
        // -1 is the sentinel for keeping whatever gravity the style already defines.
        if (gravity != -1) {
            window.setGravity(gravity);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(StyleIds.host_bottom_slide_and_fade_animation);

        setupWindow();

    }

    /**
     * Returns 0, so by default the view passed to the constructor is shown; a subclass returns a
     * layout id to replace it.
     */
    public int getLayoutResId() {
        return 0;
    }


    /**
     * Each create call inflates a fresh layout and a new dialog. Texts, title, message and close
     * visibility are copied into the views at that point, but the three listeners are read from
     * the builder only when a button is tapped, so changing a listener later still takes effect.
     */
    public static class Builder {
        private Context context;
        private Dialog dialog;
        /**
         * 0 means the constructor's default bottom action style.
         */
        private int theme = 0;

        /**
         * Applied in onCreate; the setupWindow override in create then sets the window to CENTER
         * again.
         */
        public int gravity = Gravity.CENTER;

        public ButtonCallback okListener;
        public String okText;
        public ButtonCallback cancelListener;
        public String cancelText;
        public ButtonCallback closeListener;
        private String title;
        private String message;
        /**
         * When false, create makes the close control invisible but keeps its space.
         */
        private boolean closeVisible = true;

        public Builder(Context context) {
            // A null context falls back to the application context, so inflation still has a
            // context.
            if (context == null) {
                context = BaseApplication.getMyApplicationContext();
            }
            this.context = context;
        }

        public Dialog create() {
            // Inflated with no parent; the dialog keeps it, and onCreate sets it as content
            // because this subclass has no layout id.
            ViewGroup contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.host_simple_dialog_common, null);
            // A theme of 0 becomes the bottom action style through the four-argument constructor.
            CommonDialog dialog = new CommonDialog(context, contentView, gravity, theme) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    int id = v.getId();
                    // Each button dismisses before running its callback, so a callback that opens
                    // another dialog runs after this one is closed.
                    if (id == HostResourceIds.host_cancel) {
                        this.dismiss();
                        if (cancelListener != null) {
                            cancelListener.onClick3();
                        }
                    } else if (id == HostResourceIds.host_ok) {
                        this.dismiss();
                        if (okListener != null) {
                            okListener.onClick3();
                        }
                    } else if (id == HostResourceIds.host_close) {
                        this.dismiss();
                        if (closeListener != null) {
                            closeListener.onClick3();
                        }
                    }
                }

                @Override
                public void setupWindow() {
                    super.setupWindow();

                    Window window = this.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        // A fixed width of 280, passed through DensityUtils.toPx, replaces the
                        // MATCH_PARENT width that onCreate just set; this wins only because it
                        // runs as the setupWindow hook.
                        attributes.width = DensityUtils.toPx(Builder.this.context, 280);
                        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setGravity(Gravity.CENTER);
                        window.setAttributes(attributes);
                        window.setWindowAnimations(android.R.style.Theme_Holo_Dialog);
                    }
                }
            };


            TextView cancelTxt = contentView.findViewById(HostResourceIds.host_cancel);
            TextView okTxt = contentView.findViewById(HostResourceIds.host_ok);
            View close = contentView.findViewById(HostResourceIds.host_close);
            TextView messageView = contentView.findViewById(HostResourceIds.host_message);

            // The dialog itself is the click listener, so taps reach the onClick override above;
            // the inflated layout is expected to hold all of these ids.
            cancelTxt.setOnClickListener(dialog);
            okTxt.setOnClickListener(dialog);
            close.setOnClickListener(dialog);

            TextView titleTxt = contentView.findViewById(HostResourceIds.host_title);

            // A null or empty text keeps whatever label the layout defines.
            if (!TextUtils.isEmpty(okText)) {
                okTxt.setText(okText);
            }

            if (!TextUtils.isEmpty(cancelText)) {
                cancelTxt.setText(cancelText);
            }

            // GONE removes the title's space entirely when there is no title; the message below
            // follows the same rule.
            if (TextUtils.isEmpty(title)) {
                titleTxt.setVisibility(View.GONE);
            } else {
                titleTxt.setVisibility(View.VISIBLE);
                titleTxt.setText(title);
            }

            if (TextUtils.isEmpty(message)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
            }
            // INVISIBLE rather than GONE keeps the close control's space, so the rest of the
            // layout does not shift.
            if (!closeVisible) {
                close.setVisibility(View.INVISIBLE);
            }
            // Remembered so that dismiss2 can close the most recent dialog; a later create call
            // replaces it.
            this.dialog = dialog;
            return dialog;
        }

        public void dismiss2() {
            // Does nothing before create or when the dialog is not showing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        /**
         * A null or empty text still sets the listener but keeps the layout's default label.
         */
        public Builder setCancel(String text, ButtonCallback listener) {
            this.cancelListener = listener;
            this.cancelText = text;
            return this;
        }

        public Builder setCloseListener(ButtonCallback listener) {
            this.closeListener = listener;
            return this;
        }

        public Builder setMessage(String value) {
            this.message = value;
            return this;
        }

        public Builder setOkButton(String text, ButtonCallback listener) {
            this.okListener = listener;
            this.okText = text;
            return this;
        }

        public Builder setCloseVisible(boolean isVisiable) {
            this.closeVisible = isVisiable;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


    }
}
