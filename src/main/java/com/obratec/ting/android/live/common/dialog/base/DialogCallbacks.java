package com.obratec.ting.android.live.common.dialog.base;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Callbacks and a small alert builder for the live pages' plain dialogs (title, message and up to
 * three buttons, each running its action when tapped).
 */
public class DialogCallbacks {

    public interface OnDialogAction {
        void onAction();
    }

    public static class DialogBuilder {
        private final Context context;
        private int style;
        private String title;
        private String message;
        private String positiveText;
        private OnDialogAction positiveAction;
        private String neutralText;
        private OnDialogAction neutralAction;
        private String negativeText;
        private OnDialogAction negativeAction;
        private AlertDialog dialog;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setStyle(int style) {
            this.style = style;
            return this;
        }

        public DialogBuilder setPositive(String text, OnDialogAction action) {
            this.positiveText = text;
            this.positiveAction = action;
            return this;
        }

        public DialogBuilder setNeutral(String text, OnDialogAction action) {
            this.neutralText = text;
            this.neutralAction = action;
            return this;
        }

        public DialogBuilder setNegative(String text, OnDialogAction action) {
            this.negativeText = text;
            this.negativeAction = action;
            return this;
        }

        public DialogBuilder create() {
            AlertDialog.Builder builder = style != 0 ? new AlertDialog.Builder(context, style) : new AlertDialog.Builder(context);
            builder.setTitle(title).setMessage(message);
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, (d, which) -> run(positiveAction));
            }
            if (neutralText != null) {
                builder.setNeutralButton(neutralText, (d, which) -> run(neutralAction));
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, (d, which) -> run(negativeAction));
            }
            dialog = builder.create();
            return this;
        }

        public void show() {
            if (dialog == null) {
                create();
            }
            dialog.show();
        }

        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        private static void run(OnDialogAction action) {
            if (action != null) {
                action.onAction();
            }
        }
    }
}
