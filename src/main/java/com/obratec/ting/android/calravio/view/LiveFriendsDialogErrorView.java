/*
 * Inflates a fixed error layout into this frame and exposes its message text, reload button and
 * inner root, so callers can set text, listeners and background.
 */
package com.obratec.ting.android.calravio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.R;

import app.resources4.LiveViewIds;

public class LiveFriendsDialogErrorView extends FrameLayout {
    private TextView reloadBtnTv;
    private TextView contentTv;
    private View rootView;

    public LiveFriendsDialogErrorView(Context context) {
        super(context);
        initView();
    }

    public LiveFriendsDialogErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // With a non-null root, the layout is attached to this view and the returned view is this
        // frame, so the lookups search the inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.calravio_friends_dialog_no_content_view,this);
        rootView=view.findViewById(LiveViewIds.root);
        reloadBtnTv = (TextView) view.findViewById(LiveViewIds.live_reload_btn);
        contentTv = (TextView) view.findViewById(LiveViewIds.live_msg_tv);
    }

    /**
     * Returns this so calls can be chained.
     */
    public LiveFriendsDialogErrorView setContentClickListener(OnClickListener listener){
        contentTv.setOnClickListener(listener);
        return this;
    }

    public TextView getContentTv() {
        return contentTv;
    }

    public TextView getReloadBtnTv() {
        return reloadBtnTv;
    }

    @Override
    public void setBackgroundResource(@DrawableRes int backgroundRes){
        rootView.setBackgroundResource(backgroundRes);
    }
}
