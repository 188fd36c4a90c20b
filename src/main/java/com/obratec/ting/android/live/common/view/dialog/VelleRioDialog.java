/*
 * Shows a confirmation dialog with left and right buttons, built on LiveBaseDialog and configured
 * through ConfirmDialogBuilder, whose build is the only way to construct it. The constructor
 * copies builder text into the base fields. bindViews runs when the fragment view is created: it
 * hides the center button, shows the title only when one is set, and rewires both buttons to call
 * the builder's listeners and then close.
 */
package com.obratec.ting.android.live.common.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.resources2.StyleIds;
import app.stats2.ClickDebouncer;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;

/**
 * 带左右两个按钮的确认弹窗
 */
public class VelleRioDialog extends LiveBaseDialog {

    private ConfirmDialogBuilder builder;

    private VelleRioDialog(@NonNull ConfirmDialogBuilder builder) {
        super(builder.context, builder.fragmentManager);
        this.builder = builder;

        // The displayed title takes the builder's content value and the body takes heading, while
        // the center button gets no text.
        title = builder.content;
        content = builder.heading;
        centerButtonText = "";

        // Switches the window style only when halfTransparent is set and params exist.
        if (builder.halfTransparent && params != null) {
            params.style = StyleIds.LiveHalfTransparentDialog;
        }
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // The title starts hidden and is shown again only for non-empty text.
        ViewUtils.hideViews(titleView, centerButton);
        // 标题只有传入的时候才显示
        if (!TextUtils.isEmpty(title)) {
            ViewUtils.showViews(titleView);
        }
        if (builder.hideCancel) {
            if (cancelView != null) {
                // INVISIBLE rather than GONE keeps the cancel view's space in the layout.
                cancelView.setVisibility(View.INVISIBLE);
            }
        }

        ViewUtils.showViews(buttonTwoLayout, leftButton, rightButton);
        // Empty or null button text falls back to the default labels on this line and the next.
        leftButton.setText(TextUtils.isEmpty(builder.leftText) ? "是" : builder.leftText);
        rightButton.setText(TextUtils.isEmpty(builder.rightText) ? "否" : builder.rightText);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap rejected by the debouncer is dropped entirely, with no listener call and
                // no dismiss.
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }
                if (builder.leftClickListener != null) {
                    builder.leftClickListener.onClick(v);
                }
                dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }
                if (builder.rightClickListener != null) {
                    builder.rightClickListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    public static class ConfirmDialogBuilder extends Builder {
        private boolean hideCancel;
        private View.OnClickListener leftClickListener;
        private View.OnClickListener rightClickListener;
        private String leftText;
        private String rightText;
        private String heading;
        private boolean halfTransparent;

        @Override
        public VelleRioDialog build() {
            return new VelleRioDialog(this);
        }

        public ConfirmDialogBuilder setHeading(String heading) {
            this.heading = heading;
            return this;
        }

        /**
         * Has the same effect as setContext but returns ConfirmDialogBuilder, so the subtype's
         * setters can still be chained.
         */
        public ConfirmDialogBuilder setOwnerContext(Context context) {
            this.context = context;
            return this;
        }

        public ConfirmDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        @Override
        public ConfirmDialogBuilder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public ConfirmDialogBuilder setLeftButton(String text, View.OnClickListener listener) {
            leftText = text;
            leftClickListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setHideCancel(boolean hideCancel) {
            this.hideCancel = hideCancel;
            return this;
        }

        public ConfirmDialogBuilder setRightButton(String text, View.OnClickListener listener) {
            rightText = text;
            rightClickListener = listener;
            return this;
        }
    }
}
