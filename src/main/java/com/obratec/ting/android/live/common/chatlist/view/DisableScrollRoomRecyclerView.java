/*
 * RecyclerView that finds its nearest ancestor acting as a ChatListInteractHost and registers
 * itself with that host after each layout. It records its visible rectangle, so the host can ask
 * whether a touch point lies on the list. It also stores the time of every touch release in
 * ChatListScrollConfig. Touch dispatch is logged but otherwise left to RecyclerView.
 */
package com.obratec.ting.android.live.common.chatlist.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.xmutil.Logger;

import app.chatlist.ChatListInteract;
import app.chatlist.ChatListInteractHost;
import app.chatlist.ChatListScrollConfig;

public class DisableScrollRoomRecyclerView extends RecyclerView implements ChatListInteract {
    protected ChatListInteractHost chatListInteract;

    private final Rect visibleRect = new Rect();

    public DisableScrollRoomRecyclerView(Context context) {
        super(context);
    }

    public DisableScrollRoomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableScrollRoomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Refreshed on every layout, so canMoveItem tests against the current visible area in the
        // coordinates that getGlobalVisibleRect uses.
        getGlobalVisibleRect(visibleRect);

        bindChatListInteract();
    }

    protected void bindChatListInteract() {
        // Once a host is cached, each layout registers this view with it again without searching.
        if (this.chatListInteract != null) {
            this.chatListInteract.setChatListInteract(this);
            return;
        }

        ViewGroup parent = (ViewGroup) getParent();
        // Climbs the parent chain to the first ChatListInteractHost. It stops, leaving the host
        // null, at the first ancestor whose parent is not a ViewGroup.
        while (this.chatListInteract == null && parent != null) {
            if (parent instanceof ChatListInteractHost) {
                this.chatListInteract = (ChatListInteractHost) parent;
                this.chatListInteract.setChatListInteract(this);
                return;
            } else if (parent.getParent() != null && parent.getParent() instanceof ViewGroup) {
                parent = (ViewGroup) parent.getParent();
            } else {
                return;
            }
        }
    }

    @Override
    public boolean canMoveItem(int x, int y) {
        // Returns false until the first layout has filled visibleRect, because an empty Rect
        // contains no point.
        return visibleRect.contains(x, y);
    }

    ///////////////////////////////////////////////////////////////////////
    // RecyclerView Scroll Handle                                        //
    ///////////////////////////////////////////////////////////////////////

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        Logger.d("LiveScrollRoom", "RC onTouchEvent(" + e.getAction() + ")");
        if (e.getAction() == MotionEvent.ACTION_UP) {
            // Records the time of each finger-up, whether or not the list then flings.
            ChatListScrollConfig.setLastFlingTime(System.currentTimeMillis());
        }
        boolean consumed = super.onTouchEvent(e);
        Logger.d("LiveScrollRoom", "RC onTouchEvent(" + e.getAction() + ") -> " + consumed);

        return consumed;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        Logger.d("LiveScrollRoom", "RC dispatchTouchEvent(" + e.getAction() + ")");
        boolean consumed = super.dispatchTouchEvent(e);
        Logger.d("LiveScrollRoom", "RC dispatchTouchEvent(" + e.getAction() + ") -> " + consumed);

        return consumed;
    }

    @Override
    public boolean isAtBottom() {
        // Fixed answers: isAtBottom always reports true and isAtTop always reports false, whatever
        // the scroll position. isAtTop2 checks the real position.
        return true;
    }

    @Override
    public boolean isAtTop() {
        return false;
    }

    public boolean isAtTop2() {
        // True when the list cannot scroll any further up, meaning its first row is fully in view
        // at the top.
        return !canScrollVertically(-1);
    }

}
