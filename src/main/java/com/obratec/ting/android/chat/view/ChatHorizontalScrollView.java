package com.obratec.ting.android.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal strip of the private chat page (chat_ll_user_photo) that scrolls its row of items
 * sideways; the page only shows and hides it.
 */
public class ChatHorizontalScrollView extends HorizontalScrollView {

    public ChatHorizontalScrollView(Context context) {
        super(context);
    }

    public ChatHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
