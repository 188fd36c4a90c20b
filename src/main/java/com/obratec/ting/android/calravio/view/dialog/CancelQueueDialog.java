/*
 * Two-button confirm dialog that asks "是否取消排麦？". A Builder collects the context, fragment manager
 * and confirm listener, and build() passes them to the private constructor. The constructor fills
 * the base dialog's text fields. bindViews then hides the title and centre button and wires the
 * two side buttons.
 */
package com.obratec.ting.android.calravio.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.view.dialog.LiveBaseDialog;

import app.stats2.ClickDebouncer;

public class CancelQueueDialog extends LiveBaseDialog {
    private View.OnClickListener onConfirmListener;

    @Override
    protected void bindViews(View root) {
        super.bindViews(root);
        ViewUtils.hideViews(titleView, centerButton);
        ViewUtils.showViews(buttonTwoLayout, leftButton, rightButton);

        // The left button is "yes" and runs the confirm path. The right button is "no" and only
        // closes the dialog.
        leftButton.setText("是");
        rightButton.setText("否");

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that ClickDebouncer rejects return here, before the listener runs
                // or the dialog closes.
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }
                if (onConfirmListener != null) {
                    onConfirmListener.onClick(v);
                }
                // The listener runs before dismiss, so it still sees the dialog as showing. A null
                // listener just closes the dialog.
                dismiss();
            }
        });


        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Private, so instances come only from Builder.build(). The empty title and centre-button text
     * pair with bindViews hiding those views.
     */
    private CancelQueueDialog(Context context, FragmentManager fragmentManager,
                              View.OnClickListener onConfirmListener) {
        super(context, fragmentManager);
        title = "";
        content = "是否取消排麦？";
        centerButtonText = "";
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Without setOnConfirmListener, build() creates a dialog whose "yes" button only dismisses.
     */
    public static class Builder extends LiveBaseDialog.Builder {

        private View.OnClickListener listener;

        @Override
        public CancelQueueDialog build() {
            return new CancelQueueDialog(context, fragmentManager, listener);
        }


        /**
         * Sets the inherited context field that build() passes to the constructor.
         */
        public Builder setContext2(Context context) {
            this.context = context;
            return this;
        }

        @Override
        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder setOnConfirmListener(final View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
