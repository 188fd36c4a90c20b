/*
 * Shows user join messages one at a time as a banner in one of three child views: shop, noble or
 * fans. Messages go in through enqueueEnterWithFlag to a UserJoinManager, and enqueueEnter picks
 * the view and marks the layout as processing. The child views report back through this layout's
 * ChatCallback methods. onLoading and onError both end the current banner; after that the next
 * queued message is processed, or, if none remains, the listener is asked to hide after 500 ms.
 * The processing flag, the pending hide task and the queue are the state these paths share, and
 * resetState clears all three.
 */
package com.obratec.ting.android.live.common.enterroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.enterroom.view.GoShoppingFloatView;
import com.obratec.ting.android.live.common.enterroom.view.HighCommonEnterRoomView;
import com.obratec.ting.android.live.common.enterroom.view.NobleEnterRoomView;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;

import app.chat.callback2.ChatCallback;

import app.resources2.ViewIds;

import chatroom.join.UserJoinManager;

import java.lang.ref.WeakReference;

public class HighEnterRoomLayout extends FrameLayout implements ChatCallback {

    private HighCommonEnterRoomView fansView;
    private NobleEnterRoomView nobleView;

    /**
     * Inflation in initLayout uses this application context rather than the context passed to the
     * constructor.
     */
    private final Context appContext;
    private boolean enabled = true;
    /**
     * Holds the fans flag from the latest enqueueEnterWithFlag call. It is a single field, so it
     * applies to whichever noble message is shown next, not to the message it arrived with.
     */
    private boolean nobleFlag;
    private UserJoinManager joinQueue;
    private GoShoppingFloatView shopView;
    /**
     * True from enqueueEnter until the banner ends or resetState runs. Callers outside the class
     * read it through isProcessing.
     */
    private boolean processing;
    /**
     * Held weakly, so the layout does not keep the listener alive. Each use checks get() for null
     * first.
     */
    private WeakReference<EnterRoomLayoutListener> listenerRef;

    /**
     * Posted 500 ms after the last banner ends. enqueueEnter and resetState remove it again, so a
     * new banner or a reset is not followed by a stale hide request.
     */
    private final Runnable hideRunnable = () -> runHideCallback();

    public interface EnterRoomLayoutListener {
        void onEnterBegin();

        void onEnterHideRequest();
    }


    public HighEnterRoomLayout(@NonNull Context context) {
        super(context);
        appContext = context.getApplicationContext();

        initLayout();
    }

    public HighEnterRoomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        appContext = context.getApplicationContext();

        initLayout();
    }

    public HighEnterRoomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext = context.getApplicationContext();

        initLayout();
    }

    private void onEnterAnimFinished() {
        setUserJoinMessageProcessing(false);

        // play the next queued message, or ask the listener to hide after a short delay
        if (joinQueue.size() > 0) {
            joinQueue.processNext();
        } else {
            postDelayed(hideRunnable, 500);
        }
    }

    private void showFansEnter(CommonChatUserJoinMessage message) {
        ViewUtils.showViews(fansView);
        ViewUtils.hideViews(nobleView, shopView);
        fansView.setData(message);
    }

    private void showShopEnter(CommonChatUserJoinMessage message) {
        // A null message leaves the currently visible views as they were.
        if (message == null) {
            return;
        }

        ViewUtils.hideViews(fansView, nobleView);
        ViewUtils.showViews(shopView);
        shopView.setContent(message.getGoShoppingMessage());
    }

    private void showNobleEnter(CommonChatUserJoinMessage message, boolean fansFlag) {
        ViewUtils.hideViews(fansView, shopView);
        ViewUtils.showViews(nobleView);
        nobleView.showEnter(message, fansFlag);
    }

    private void showHighFansEnter(CommonChatUserJoinMessage message) {
        ViewUtils.showViews(fansView);
        ViewUtils.hideViews(nobleView, shopView);
        fansView.setData(message);
    }

    private void initLayout() {
        LayoutInflater.from(appContext).inflate(R.layout.live_common_layout_enter_room, this, true);

        fansView = findViewById(ViewIds.live_common_fans_enter_room);
        fansView.setEnterAnimCallback(this);
        nobleView = findViewById(ViewIds.live_common_noble_enter_room);
        nobleView.setEnterAnimCallback(this);
        shopView = findViewById(ViewIds.live_common_shop_view);
        shopView.setEnterAnimCallback(this);
        joinQueue = new UserJoinManager(this);
    }

    private void runHideCallback() {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onEnterHideRequest();
        }
    }

    /**
     * onLoading and onError both end the current banner in the same way; onSuccess does nothing.
     */
    @Override
    public void onLoading() {
        onEnterAnimFinished();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        onEnterAnimFinished();
    }

    public void hideAllViews() {
        ViewUtils.hideViews(fansView, nobleView, shopView);
    }

    public boolean isProcessing() {
        return this.processing;
    }

    public void enqueueEnter(CommonChatUserJoinMessage message) {
        // Null input, or input arriving while entry is disabled, is dropped without touching the
        // processing flag or the pending hide.
        if (message == null || !enabled) {
            return;
        }

        setUserJoinMessageProcessing(true);
        // Cancels a hide still pending from the previous banner, so the listener is not told to
        // hide while this banner shows.
        removeCallbacks(hideRunnable);

        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onEnterBegin();
        }

        // Priority is shop, then noble, then fans. A message that matches none of these still goes
        // to the fans view through showHighFansEnter.
        if (message.isShop) {
            showShopEnter(message);
        } else if (message.mIsNoble) {
            showNobleEnter(message, nobleFlag);
        } else if (message.isHighFansClubUser()) {
            showFansEnter(message);
        } else showHighFansEnter(message);
    }

    public void enqueueEnterWithFlag(CommonChatUserJoinMessage message, boolean fansFlag){
        nobleFlag = fansFlag;
        joinQueue.submit(message);
    }

    public void resetState() {
        // Re-enables entry even after setEnterEnabled(false), and empties the queue before
        // stopping and hiding the three views.
        enabled = true;
        joinQueue.clear();
        removeCallbacks(hideRunnable);
        setUserJoinMessageProcessing(false);
        nobleView.cancelAnimation();
        fansView.reset();
        shopView.reset();
        hideAllViews();
    }

    public void setEnterEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnterRoomLayoutListener(EnterRoomLayoutListener listener) {
        // A null listener is ignored, so the previously set listener stays registered.
        if (listener != null) {
            listenerRef = new WeakReference<>(listener);
        }
    }

    public void setUserJoinMessageProcessing(boolean processing) {
        this.processing = processing;
    }
}
