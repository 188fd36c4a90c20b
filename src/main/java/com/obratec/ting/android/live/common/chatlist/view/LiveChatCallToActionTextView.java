package com.obratec.ting.android.live.common.chatlist.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.utils.NoUnderlineClickSpan;

import app.text.ClickableLinkMovementMethod;

/**
 * 带行动按钮的系统文本：正文后跟一段可点击的行动文字（如“打招呼”），没有行动时只显示正文。
 */
public class LiveChatCallToActionTextView extends LiveChatCommonGuideActionTextView {

    @Nullable
    private CharSequence mText;

    public LiveChatCallToActionTextView(Context context) {
        super(context);
    }

    public LiveChatCallToActionTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveChatCallToActionTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Nullable
    public CharSequence getText() {
        return mText;
    }

    @Override
    public void setText(@Nullable CharSequence content) {
        mText = content;
        super.setText(content);
    }

    /**
     * 显示正文 + 行动文字，点击行动文字回调 listener
     */
    public void setCallToAction(@Nullable CharSequence content, @Nullable CharSequence action,
                                @Nullable View.OnClickListener listener) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(action)) {
            setText(content);
            return;
        }
        mText = content;
        SpannableString clickableAction = new SpannableString(action);
        clickableAction.setSpan(new NoUnderlineClickSpan(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        }), 0, clickableAction.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setContentWithAction(content, clickableAction, listener);
        setMovementMethod(ClickableLinkMovementMethod.getInstance());
    }
}
