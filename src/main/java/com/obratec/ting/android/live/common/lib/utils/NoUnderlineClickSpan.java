/*
 * A clickable text span that forwards clicks to an optional listener and draws its text without an
 * underline.
 */
package com.obratec.ting.android.live.common.lib.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class NoUnderlineClickSpan extends ClickableSpan {

    private final View.OnClickListener listener;

    public NoUnderlineClickSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }

    /**
     * super is not called, so the link colour ClickableSpan would set is skipped too, and the text
     * keeps the paint's current colour.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // 去掉下划线
        ds.setUnderlineText(false);
    }
}
