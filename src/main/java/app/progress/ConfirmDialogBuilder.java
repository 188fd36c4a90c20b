/*
 * Builds and shows a confirm dialog: an AlertDialog whose window content is replaced by an
 * inflated framework_alert_dialog layout with a message, an optional title, up to three buttons
 * and a close icon. Most setters only store text, listeners and flags in fields. A few style
 * setters change the inflated views at once. The show* methods read the stored values in a fixed
 * order: showDialog shows the window and fills in the message and title, setup*Button binds text,
 * click handlers and visibility, and setupButtonSeparators sets the dividers. Configure the
 * builder before calling a show* method. After release() the views and dialog are gone, and every
 * show* call returns without doing anything.
 */
package app.progress;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.ColorResources;
import com.obratec.ting.android.framework.FrameworkDrawableIds;
import com.obratec.ting.android.framework.R;
import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.framework.manager.GlobalGrayManager;
import com.obratec.ting.android.framework.util.ViewUtil;

import java.lang.ref.WeakReference;

import app.storage2.MmkvUtil;
import app.stats2.DensityUtils;

/**
 * The type parameter lets the inherited setName return T. The setters declared here return
 * ConfirmDialogBuilder.
 */
public class ConfirmDialogBuilder<T extends ConfirmDialogBuilder> extends DialogBuilder<T> {

    /**
     * A no-argument callback used for button taps, dialog cancels, message taps and the close
     * icon.
     */
    public interface DialogButtonListener {
        void onClick();
    }

    // 默认的标题
    private CharSequence title = "";
    // 默认提示信息
    private CharSequence message = "是否确认？";
    // 默认按钮文案
    private String okText = "确定";
    private String neutralText = "忽略";
    private String cancelText = "取消";
    // 是否是滚动显示的文字
    private boolean scrollable = true;
    /**
     * Passed to the AlertDialog in showDialog. When false, the back key cannot cancel the dialog.
     */
    private boolean cancelable = true;
    // 键盘监听事件
    private DialogInterface.OnKeyListener keyListener;
    // 是否可以点击窗体以外的区域取消弹窗区域
    private boolean canceledOnTouchOutside = true;
    // 与 cancelOnBack 同时为 true 时，弹窗被取消会回调取消按钮的监听，否则回调 onCancelListener
    private boolean cancelOnTouch = true;
    // 是否显示关闭图标
    private boolean showCloseIcon = false;
    // 是否显示头部默认标题
    private boolean showTitle = false;
    /**
     * Held by addFirstButton until showOne moves it into the ok slot, or showTwo and showThree
     * move it into the cancel slot. Nothing shows it by itself.
     */
    private String firstText;
    private DialogButtonListener firstListener;
    // 与 cancelOnTouch 同时为 true 时，弹窗被取消会回调取消按钮的监听
    private boolean cancelOnBack = true;

    private DialogButtonListener okListener;
    @ColorInt
    private int okTextColor;
    private DialogButtonListener cancelListener;
    private DialogButtonListener neutralListener;
    private DialogButtonListener onCancelListener;
    private DialogButtonListener contentClickListener;
    private DialogButtonListener closeListener;
    /**
     * The default listener reports the dialog state as false and then calls onDismissed.
     * showDialog attaches whichever listener this field holds, so setOnDismissListener must be
     * called before a show* method to take effect.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            ViewUtil.notifyDialogState(false);
            onDismissed();
        }
    };
    // 设置对话框宽度
    private int width = -1;
    // 设置对话框左右间距
    private int horizontalPadding;
    // 显示内容是否需要重新设置宽度
    private boolean resetContentWidth = false;
    // 状态栏内容是否为深色(深色前景)（浅色状态栏）
    private boolean lightStatusBar = false;

    /**
     * Set to the given context or, failing that, to the top activity. When both are null it stays
     * null, along with the dialog and all views, and show* then does nothing.
     */
    @Nullable
    private Context context5;
    @Nullable
    private AlertDialog dialog;
    @Nullable
    private View contentView;

    // 内容布局（content_ll）
    @Nullable
    private View contentLayout;
    // 对话框顶部布局
    @Nullable
    private FrameLayout topLayout;
    // 对话框根布局
    private RelativeLayout rootLayout;
    // 对话框内容
    private RelativeLayout contentContainer;
    // 关闭图标
    private ImageView closeIcon;
    // 消息显示区域
    @Nullable
    private TextView messageView;
    // 标题显示区域
    @Nullable
    private TextView titleView;
    // 取消按钮
    @Nullable
    private Button cancelButton;
    // 确定按钮
    @Nullable
    private Button okButton;
    // 中间按钮
    @Nullable
    private Button neutralButton;

    // 消息文字的对齐方式，大于 0 时生效
    private int gravity = -1;

    /**
     * Inflates the layout once and keeps references to its views, so the view-level setters can
     * style them before the dialog is shown.
     */
    @SuppressLint("NewApi")
    public ConfirmDialogBuilder(@Nullable Context context) {
        super(context);
        if (context == null) {
            context = BaseApplication.getTopActivity();
            if (context == null) {
                return;
            }
        }
        this.context5 = context;
        this.dialog = new AlertDialog.Builder(context).create();
        contentView = LayoutInflater.from(context).inflate(R.layout
                .framework_alert_dialog, null);
        if (contentView != null) {
            GlobalGrayManager.applyGrayscaleIfEnabled(contentView);
            contentLayout = contentView.findViewById(ViewIds.content_ll);
            rootLayout = (RelativeLayout) contentView.findViewById(ViewIds.framework_dialog_root_lay);
            topLayout = (FrameLayout) contentView.findViewById(ViewIds.dialog_top_layout);
            contentContainer = (RelativeLayout) contentView.findViewById(ViewIds.framework_dialog_content_lay);
            closeIcon = (ImageView) contentView.findViewById(ViewIds.dialog_close_icon);
            messageView = (TextView) contentView.findViewById(ViewIds.msg_tv);
            titleView = (TextView) contentView.findViewById(ViewIds.title_tv);
            cancelButton = (Button) contentView.findViewById(ViewIds.cancel_btn);
            okButton = (Button) contentView.findViewById(ViewIds.ok_btn);
            // The ok button's text is drawn with fake bold through its Paint instead of a bold
            // typeface.
            final Paint textPaint = okButton.getPaint();
            if (textPaint != null) {
                // 粗体
                textPaint.setFakeBoldText(true);
            }
            // The elderly-mode background replaces the layout's own only when that mode is on. See
            // setViewBackground.
            this.setViewBackground(okButton, FrameworkDrawableIds.framework_round_bottom_btn_right_bg_selector_elderly);
            neutralButton = (Button) contentView.findViewById(ViewIds.neutral_btn);
        }
    }

    /**
     * 设置取消按钮的文字和点击事件
     *
     * @param text     资源id
     * @param listener 点击事件的监听，不需要监听则传null
     * @return ConfirmDialogBuilder实例
     */
    public ConfirmDialogBuilder setCancelButton(int text, final DialogButtonListener listener) {
        // Without a context the default cancel text stays, but the listener is still stored.
        if (context5 != null) {
            this.cancelText = context5.getString(text);
        }
        cancelListener = listener;
        return this;
    }

    public ConfirmDialogBuilder setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    /**
     * 设置取消按钮的文字和点击事件
     *
     * @param text     text
     * @param listener 点击事件的监听，不需要监听则传null
     * @return ConfirmDialogBuilder实例
     */
    public ConfirmDialogBuilder setCancelButton(String text, final DialogButtonListener listener) {
        this.cancelText = text;
        cancelListener = listener;
        return this;
    }

    /**
     * 设置取消按钮的点击事件
     *
     * @param listener 点击事件的监听，不需要监听则传null
     * @return ConfirmDialogBuilder实例
     */
    public ConfirmDialogBuilder setCancelListener(DialogButtonListener listener) {
        cancelListener = listener;
        return this;
    }

    public ConfirmDialogBuilder setCancelButtonBackground(int res) {
        if (cancelButton != null) {
            this.cancelButton.setBackgroundResource(res);
        }
        return this;
    }

    /**
     * Turning cancel off also clears both outside-touch flags, so no cancel listener is attached
     * in setupCancelButton. Passing true leaves those flags as they were.
     */
    public ConfirmDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (!cancelable) {
            setCanceledOnTouchOutside(false);
            setCancelOnTouch(false);
        }
        return this;
    }

    /**
     * 设置内容背景,contentLayout
     */
    public ConfirmDialogBuilder setContentBackground(int background) {
        if (contentLayout != null) {
            this.contentLayout.setBackgroundResource(background);
        }
        return this;
    }

    /**
     * Resolves the string at once. Without a context the default message "是否确认？" stays.
     */
    public ConfirmDialogBuilder setMessage(int message) {
        if (context5 != null) {
            this.message = context5.getString(message);
        }
        return this;
    }

    /**
     * The gravity is stored and applied at show time only when it is above 0. Gravity.NO_GRAVITY
     * is 0, so passing it has no effect.
     */
    public ConfirmDialogBuilder setMessageWithGravity(int message, int gravity) {
        if (context5 != null) {
            this.message = context5.getString(message);
        }
        this.gravity = gravity;
        return this;
    }

    public ConfirmDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    /**
     * 设置文本内容的对齐方式
     */
    public ConfirmDialogBuilder setMessageGravity(int gravity) {
        // Applied to the view at once. A positive gravity stored by setMessageWithGravity is
        // applied later in showDialog and overrides this one.
        if (messageView != null) {
            messageView.setGravity(gravity);
        }
        return this;
    }

    /**
     * 设置显示的最大行数
     */
    public ConfirmDialogBuilder setMessageMaxLines(int maxLines) {
        if (messageView != null) {
            messageView.setMaxLines(maxLines);
        }
        return this;
    }

    public ConfirmDialogBuilder setMessageColor(@ColorInt int textColor) {
        if (messageView != null) {
            messageView.setTextColor(textColor);
        }
        return this;
    }

    /**
     * Sizes of 0 or below are ignored. When the title is shown, showDialog later resets the
     * message size to 13, which overrides this call. setMessageColor is overridden the same way.
     */
    public ConfirmDialogBuilder setMessageTextSize(float textSize) {
        if (textSize > 0 && messageView != null) {
            messageView.setTextSize(textSize);
        }
        return this;
    }

    /**
     * 设置普通按钮（中间按钮）的文字和点击事件
     *
     * @param text     文字
     * @param listener 点击事件的监听，不需要监听则传null
     * @return ConfirmDialogBuilder实例
     */
    public ConfirmDialogBuilder setNeutralButton(String text, final DialogButtonListener listener) {
        this.neutralText = text;
        this.neutralListener = listener;
        return this;
    }

    public ConfirmDialogBuilder setOkButton(int text, final DialogButtonListener listener) {
        if (context5 != null) {
            this.okText = context5.getString(text);
        }
        okListener = listener;
        return this;
    }

    /**
     * 设置确定按钮的文字
     *
     * @param text     text
     * @return ConfirmDialogBuilder实例
     */
    public ConfirmDialogBuilder setOkText(String text) {
        this.okText = text;
        return this;
    }

    /**
     * 设置确定按钮的文字和点击事件
     *
     * @param text     text
     * @param listener 点击事件的监听，不需要监听则传null
     * @return ConfirmDialogBuilder实例
     */
    public ConfirmDialogBuilder setOkButton(String text, final DialogButtonListener listener) {
        this.okText = text;
        okListener = listener;
        return this;
    }

    /**
     * 设置确定按钮的点击事件
     *
     * @param listener 点击事件的监听，不需要监听则传null
     * @return ConfirmDialogBuilder实例
     */
    public ConfirmDialogBuilder setOkListener(DialogButtonListener listener) {
        okListener = listener;
        return this;
    }

    /**
     * Text colour of the ok button, applied when the dialog shows; 0 keeps the layout's colour.
     */
    public ConfirmDialogBuilder setOkBtnTextColor(@ColorInt int textColor) {
        okTextColor = textColor;
        return this;
    }

    public ConfirmDialogBuilder setOkButtonBackground(int res) {
        if (okButton != null) {
            this.okButton.setBackgroundResource(res);
        }
        return this;
    }

    /**
     * Wraps the caller's listener so the state report still comes first and onDismissed still runs
     * last.
     */
    public void setOnDismissListener(final DialogInterface.OnDismissListener listener) {
        this.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ViewUtil.notifyDialogState(false);
                listener.onDismiss(dialog);
                onDismissed();
            }
        };
    }

    /**
     * Holds the caller's listener only weakly. If the reference is null or has been cleared, the
     * dismiss still reports state and calls onDismissed.
     */
    public void setOnDismissListener(final WeakReference<DialogInterface.OnDismissListener> listener) {
        this.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ViewUtil.notifyDialogState(false);
                if (listener != null && listener.get() != null) {
                    listener.get().onDismiss(dialog);
                }
                onDismissed();
            }
        };
    }

    /**
     * Called on a dialog cancel only when the cancel routing in setupCancelButton does not pick
     * cancelListener.
     */
    public ConfirmDialogBuilder setOnCancelListener(final DialogButtonListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    /**
     * Turning outside touch off also forces cancelOnTouch off. Calling setCancelOnTouch afterwards
     * can set it back.
     */
    public ConfirmDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        if (!canceledOnTouchOutside) {
            cancelOnTouch = false;
        }
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public ConfirmDialogBuilder setCancelOnTouch(boolean cancelOnTouch) {
        this.cancelOnTouch = cancelOnTouch;
        return this;
    }

    /**
     * Here the pre-show hook dismisses the current alert, so onCloseClick can use it to close the
     * dialog.
     */
    @Override
    public void onPreShow() {
        super.onPreShow();
        dismissAlert();
    }

    /**
     * Returns the AlertDialog built in the constructor, which is null if no context could be
     * found. DialogBuilder.show then skips showing it.
     */
    @Override
    protected Dialog createDialog() {
        return dialog;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The dialog check is needed because this method attaches the cancel listener to the
     * AlertDialog.
     */
    private void setupCancelButton(boolean cancel) {
        if (contentView == null) {
            return;
        }
        if (dialog == null) {
            return;
        }

        // Each button handler dismisses first and then calls its listener, so the listener runs
        // with the dialog already closing.
        if (cancel) {
            Button cancelButton = (Button) contentView.findViewById(ViewIds.cancel_btn);
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialogBuilder.this.dismissAlert();
                    if (cancelListener != null) {
                        cancelListener.onClick();
                    }
                }
            });
            cancelButton.setVisibility(View.VISIBLE);

        } else {
            contentView.findViewById(ViewIds.cancel_btn).setVisibility(View.GONE);
        }

        // A cancel by the back key or an outside touch calls cancelListener only when
        // cancelOnTouch and cancelOnBack are both true. Otherwise it calls onCancelListener. When
        // canceledOnTouchOutside is false, no cancel listener is attached here.
        if (canceledOnTouchOutside) {
            if (cancelOnTouch && cancelOnBack) {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (cancelListener != null) {
                            cancelListener.onClick();
                        }
                    }
                });
            } else {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        if (onCancelListener != null) {
                            onCancelListener.onClick();
                        }
                    }
                });
            }
        }
    }

    private void setupNeutralButton(boolean neutral) {

        if (contentView == null) {
            return;
        }
        // When false, the neutral button is hidden, which leaves the ok and cancel buttons only.
        if (neutral) {
            Button cancelButton = (Button) contentView.findViewById(ViewIds.neutral_btn);
            cancelButton.setText(this.neutralText);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialogBuilder.this.dismissAlert();
                    if (neutralListener != null) {
                        neutralListener.onClick();
                    }
                }
            });
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(ViewIds.neutral_btn).setVisibility(View.GONE);
        }
    }

    /**
     * Without a context the ok button is neither bound nor hidden, so it keeps its layout state.
     */
    private void setupOkButton(boolean ok) {
        if (contentView == null) {
            return;
        }
        if (context5 == null) {
            return;
        }

        if (ok) {
            Button okButton = (Button) contentView.findViewById(ViewIds.ok_btn);
            okButton.setText(okText);
            if (okTextColor != 0) {
                okButton.setTextColor(okTextColor);
            }
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialogBuilder.this.dismissAlert();
                    if (okListener != null) {
                        okListener.onClick();
                    }
                }
            });
            okButton.setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(ViewIds.ok_btn).setVisibility(View.GONE);
        }
    }

    /**
     * Any exception from dismiss is caught and printed, so the button handlers and close action
     * carry on afterwards.
     */
    private void dismissAlert() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the window, then styles it and fills in content. Window attributes and the content
     * view are set after show(), because the window is set up only then.
     */
    @SuppressLint("NewApi")
    private void showDialog() {
        // The dialog shows only when the context is an Activity that is not finishing. Otherwise
        // nothing shows, though the button setup that follows still binds the views.
        if (!(context5 instanceof Activity) || ((Activity) context5).isFinishing()) {
            return;
        }
        if (dialog == null) {
            return;
        }
        if (contentView == null) {
            return;
        }
        // Insets the dialog from both screen edges. For example, 48 px of padding on a 1080 px
        // wide window leaves 984 px for the content.
        if (rootLayout != null && horizontalPadding > 0) {
            rootLayout.setPadding(horizontalPadding, rootLayout.getPaddingTop(), horizontalPadding, rootLayout.getPaddingBottom());
        }

        // Calls the overridden show, which goes through DialogBuilder.show and createDialog to
        // show the AlertDialog.
        this.show();
        ViewUtil.notifyDialogState(true);
        this.dialog.setOnDismissListener(dismissListener);
        Window window = dialog.getWindow();
        if (window != null) {
            // A positive width is used as given. Otherwise the window takes the full display width
            // in pixels, for example 1080 on a 1080×2400 screen.
            WindowManager.LayoutParams lp = window.getAttributes();
            // 对话框宽度
            if (width > 0) {
                lp.width = width;
            } else {
                lp.width = context5.getResources().getDisplayMetrics().widthPixels;
            }
            window.setAttributes(lp);
            // 居中显示
            window.setGravity(Gravity.CENTER);
            // 背景变暗 FLAG_DIM_BEHIND
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // 变暗程度
            window.setDimAmount(0.5f);
            window.setBackgroundDrawableResource(ColorResources.framework_transparent);
            // 重设内容
            window.setContentView(contentView);

            // Android 13 以下设置状态栏前景色
            if (Build.VERSION.SDK_INT < 33) {
                AppFlags.setLightStatusBar(window, lightStatusBar);
            }
        }
        // These flags are applied at every show, so changes made between shows take effect.
        this.dialog.setCancelable(cancelable);
        this.dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        // This runs once: the flag is cleared after the content is set to wrap its width.
        if (resetContentWidth && contentLayout != null) {
            ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentLayout.setLayoutParams(lp);
            resetContentWidth = false;
        }

        if (keyListener != null) {
            this.dialog.setOnKeyListener(keyListener);
        }

        // The icon is only made visible here. Turning the flag off does not hide an icon shown on
        // an earlier call.
        if (showCloseIcon && closeIcon != null) {
            closeIcon.setVisibility(View.VISIBLE);
            closeIcon.setOnClickListener(v -> ConfirmDialogBuilder.this.onCloseClick(v));
        }
        // A shown title makes the message smaller and lighter, which overrides any earlier
        // setMessageTextSize or setMessageColor.
        if (showTitle) {
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
            if (messageView != null) {
                // 消息说明字体稍微变小点
                messageView.setTextSize(13.0f);
                // 消息说明字体稍微变浅点
                messageView.setTextColor(ContextCompat.getColor(context5, ColorResources.framework_color_666666_888888));
            }
        }

        // Tapping the message, when a content listener exists, dismisses the dialog before calling
        // the listener.
        TextView msgTextView = (TextView) contentView.findViewById(ViewIds.msg_tv);
        msgTextView.setText(message);
        if (contentClickListener != null) {
            msgTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialogBuilder.this.dismissAlert();
                    contentClickListener.onClick();
                }
            });
        }

        if (gravity > 0) {
            ((TextView) contentView.findViewById(ViewIds.msg_tv)).setGravity(gravity);
        }

        // Scrolling is on by default, so a message longer than its maximum lines scrolls inside
        // the view.
        if (scrollable) {
            ((TextView) contentView.findViewById(ViewIds.msg_tv)).setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    /**
     * Notifies the close listener first, then dismisses through onPreShow.
     */
    private void onCloseClick(View view) {
        if (closeListener != null) {
            closeListener.onClick();
        }
        this.onPreShow();
    }

    private void onDismissed() {
    }

    /**
     * Counts other than 0, 1 or 2 leave both separators as they are.
     */
    private void setupButtonSeparators(int separatorsCount) {
        if (contentView == null) {
            return;
        }
        if (separatorsCount == 0) {
            contentView.findViewById(ViewIds.btn_separator_border_1).setVisibility(View.GONE);
            contentView.findViewById(ViewIds.btn_separator_border_2).setVisibility(View.GONE);
        } else if (separatorsCount == 1) {
            contentView.findViewById(ViewIds.btn_separator_border_1).setVisibility(View.VISIBLE);
            contentView.findViewById(ViewIds.btn_separator_border_2).setVisibility(View.GONE);
        } else if (separatorsCount == 2) {
            contentView.findViewById(ViewIds.btn_separator_border_1).setVisibility(View.VISIBLE);
            contentView.findViewById(ViewIds.btn_separator_border_2).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置是否要显示标题
     *
     * @return ConfirmDialogBuilder实例
     */
    public ConfirmDialogBuilder setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public ConfirmDialogBuilder setShowCloseIcon(boolean showCloseIcon) {
        this.showCloseIcon = showCloseIcon;
        return this;
    }

    /**
     * Without a context neither the title text nor showTitle changes.
     */
    public ConfirmDialogBuilder setTitle(int title) {
        if (this.context5 != null) {
            this.showTitle = true;
            this.title = this.context5.getString(title);
        }
        return this;
    }

    /**
     * The text is always stored, but only a non-empty title turns showTitle on. An empty title
     * does not turn it off.
     */
    public ConfirmDialogBuilder setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.showTitle = true;
        }
        this.title = title;
        return this;
    }

    public ConfirmDialogBuilder setTitleColor(@ColorInt int textColor) {
        if (titleView != null) {
            titleView.setTextColor(textColor);
        }
        return this;
    }

    public ConfirmDialogBuilder setTitleTextSize(float textSize) {
        if (textSize > 0 && titleView != null) {
            titleView.setTextSize(textSize);
        }
        return this;
    }

    public ConfirmDialogBuilder setCancelOnBack(boolean cancel) {
        this.cancelOnBack = cancel;
        return this;
    }

    /**
     * Shows ok and cancel with one separator between them, and hides the neutral button.
     */
    public void showConfirm() {
        setName("dialog_builder_show_confirm");
        showDialog();
        setupOkButton(true);
        setupCancelButton(true);
        setupNeutralButton(false);
        setupButtonSeparators(1);
    }

    /**
     * Shows all three buttons with two separators.
     */
    public void showMultiButton() {
        setName("dialog_builder_show_multi_button");
        showDialog();
        setupOkButton(true);
        setupCancelButton(true);
        setupNeutralButton(true);
        setupButtonSeparators(2);
    }

    /**
     * Shows only the ok button, restyled as an orange rounded button with no border line above it
     * and no separators.
     */
    public void showWarning() {
        setName("dialog_builder_show_warning");
        showDialog();
        setupNeutralButton(false);
        setupCancelButton(false);
        setupOkButton(true);
        if (okButton != null) {
            contentView.findViewById(ViewIds.btn_border).setVisibility(View.INVISIBLE);
            this.okButton.setBackgroundResource(FrameworkDrawableIds.framework_round40_orange_btn_bg_selector);
            this.setViewBackground(okButton, FrameworkDrawableIds.framework_round40_orange_btn_bg_selector_elderly);
            // The side margins reuse the 40 dp button height, so the button is inset 40 dp on each
            // side and sits 23 dp above the bottom.
            int btnHeight = DensityUtils.dpToPx(context5, 40.0f);
            int marginBottom = DensityUtils.dpToPx(context5, 23.0f);
            final ViewGroup.LayoutParams layoutParams = okButton.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.height = btnHeight;
                marginLayoutParams.leftMargin = btnHeight;
                marginLayoutParams.rightMargin = btnHeight;
                marginLayoutParams.bottomMargin = marginBottom;
                okButton.requestLayout();
            }
        }
        setupButtonSeparators(0);
    }

    /**
     * The JS SDK's confirm (host.hybrid.providerSdk.ui.ConfirmAction) names its buttons in page
     * order: the first, an optional middle one and the last.
     */
    public ConfirmDialogBuilder addFirstButton(String text, DialogButtonListener listener) {
        this.firstText = text;
        this.firstListener = listener;
        return this;
    }

    public ConfirmDialogBuilder addMiddleButton(String text, DialogButtonListener listener) {
        return setNeutralButton(text, listener);
    }

    public ConfirmDialogBuilder addLastButton(String text, DialogButtonListener listener) {
        return setOkButton(text, listener);
    }

    public ConfirmDialogBuilder setTitleVisible(boolean visible) {
        return setShowTitle(visible);
    }

    public ConfirmDialogBuilder setOutsideCancelable(boolean cancelable) {
        return setCanceledOnTouchOutside(cancelable);
    }

    public ConfirmDialogBuilder setBackCancelable(boolean cancelable) {
        return setCancelOnBack(cancelable);
    }

    /** One button: the first, shown wide as the ok button. */
    public void showOne() {
        // Any ok text and listener set through addLastButton are overwritten with the first
        // button's.
        setOkButton(firstText, firstListener);
        showWarning();
    }

    /**
     * Two buttons: the first on the cancel side, the last on the ok side; a listener set with
     * setCancelListener before answers a cancel of the dialog itself.
     */
    public void showTwo() {
        moveFirstToCancelSide();
        showConfirm();
    }

    /** Three buttons: first, middle (neutral) and last (ok). */
    public void showThree() {
        moveFirstToCancelSide();
        showMultiButton();
    }

    /**
     * The listener currently in cancelListener is saved before the first button replaces it, and
     * it becomes the dialog-cancel listener. Turning cancelOnTouch off routes cancels to that
     * saved listener. For example, after setCancelListener(a) and addFirstButton("No", b), tapping
     * No calls b, and cancelling the dialog calls a.
     */
    private void moveFirstToCancelSide() {
        DialogButtonListener dialogCancelled = cancelListener;
        setCancelButton(firstText, firstListener);
        setOnCancelListener(dialogCancelled);
        setCancelOnTouch(false);
    }

    public void dismiss() {
        dismissAlert();
    }

    /**
     * Unlike dismiss, cancel also fires the dialog's OnCancelListener, so the routing set up in
     * setupCancelButton applies.
     */
    public void cancel() {
        try {
            if (dialog != null) {
                dialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the click, key and scroll handlers, detaches contentView from its parent and drops
     * the dialog, views and listeners. After this, show* and isShowing work as if no dialog
     * existed.
     */
    public void release() {
        if (contentView != null) {
            View button = contentView.findViewById(ViewIds.ok_btn);
            if (button != null) {
                button.setOnClickListener(null);
            }
            button = contentView.findViewById(ViewIds.cancel_btn);
            if (button != null) {
                button.setOnClickListener(null);
            }
            button = contentView.findViewById(ViewIds.neutral_btn);
            if (button != null) {
                button.setOnClickListener(null);
            }
            keyListener = null;
            ((TextView) contentView.findViewById(ViewIds.msg_tv)).setMovementMethod(null);
        }
        if (dialog != null) {
            dialog.setOnKeyListener(null);
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeAllViews();
            }

        }

        okListener = null;
        cancelListener = null;
        neutralListener = null;
        closeListener = null;
        dialog = null;
        contentView = null;
        cancelButton = null;
        okButton = null;
        neutralButton = null;
        messageView = null;
        titleView = null;
        ViewUtil.sendEmptyMessage2(Looper.getMainLooper());
    }

    /**
     * Only when the boolean key_is_elderly_mode is true in MmkvUtil's default store is the
     * drawable, loaded from the application context, set as the background. Otherwise the view
     * keeps its current background.
     */
    public void setViewBackground(View view, int drawableId) {
        if (view != null && BaseApplication.getMyApplicationContext() != null && BaseApplication.getMyApplicationContext().getResources() != null && MmkvUtil.getDefaultStore().getBoolean("key_is_elderly_mode", false)) {
            view.setBackground(BaseApplication.getMyApplicationContext().getResources().getDrawable(drawableId));
        }
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public View getContentLayout() {
        return contentLayout;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Returns false when no dialog was created or after release().
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
