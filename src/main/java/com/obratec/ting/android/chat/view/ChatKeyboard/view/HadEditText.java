/*
 * An EditText that passes every text change to an optional callback set through
 * setOnTextChangedInterface. The callback runs after the platform's own onTextChanged handling. It
 * receives the full current text, not only the changed range.
 */
package com.obratec.ting.android.chat.view.ChatKeyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class HadEditText extends EditText {
    public HadEditText(Context context) {
        super(context);
        mContext = context;
    }

    public HadEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Null until setOnTextChangedInterface is called; setting it again replaces the earlier
     * callback.
     */
    OnTextChangedInterface onTextChangedInterface;

    public HadEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    private Context mContext;



    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // With no callback registered, a text change runs only the base handling.
        if(onTextChangedInterface!=null){
            onTextChangedInterface.onTextChanged(text);
        }
        CharSequence charSequence = text.subSequence(0, start + lengthAfter);
        String s = charSequence.toString();


    }




    /**
     * Callback that gets the widget's whole text after each change.
     */
    public interface OnTextChangedInterface {
         void onTextChanged(CharSequence text);
    }

    public void setOnTextChangedInterface(OnTextChangedInterface onTextChangedInterface) {
        this.onTextChangedInterface = onTextChangedInterface;
    }
}
