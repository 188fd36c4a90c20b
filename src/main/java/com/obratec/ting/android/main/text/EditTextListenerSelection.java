package com.obratec.ting.android.main.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that tells a listener each time its selection (cursor) changes, so the owner can
 * keep the cursor out of a fixed suffix.
 */
public class EditTextListenerSelection extends AppCompatEditText {

    public interface SelectionListener {
        void onSelectionChanged(int selStart, int selEnd);
    }

    private SelectionListener listener;

    public EditTextListenerSelection(Context context) {
        super(context);
    }

    public EditTextListenerSelection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextListenerSelection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (listener != null) {
            listener.onSelectionChanged(selStart, selEnd);
        }
    }
}
