/*
 * Defines a chat-room presenter that observes a lifecycle and is bound to a view type extending
 * LiveChatView through attachView. It receives room-mode query results, controls a loading
 * indicator, and exposes a seat listener. release() carries the ON_DESTROY annotation, so it is
 * called on destroy once the presenter is added as an observer to a Lifecycle.
 */
package live.audience.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatQueryRoomModeRsp;

import live.room.view.LiveChatView;

public interface BasePresenter<F extends LiveChatView> extends LifecycleObserver {

    void onRoomModeQueried(CommonChatQueryRoomModeRsp commonChatQueryRoomModeRsp);

    com.obratec.ting.android.calravio.fragment.love.BaseLoveSeatListener getMicFragment();

    void showLoading();

    void hideLoading();

    void attachView(F view);

    void onStart();

    void onStop();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void release();

}
