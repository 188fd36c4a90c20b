/*
 * Declares the presenter contract for a live room: gift animation, emoji sending, toasts and
 * notices, user leave, kick and mute events, room state updates, and access to component host and
 * manager objects. It extends LifecycleObserver and annotates onDestroy with ON_DESTROY, so an
 * instance registered through Lifecycle.addObserver has onDestroy invoked when that lifecycle is
 * destroyed.
 */
package live.room.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.lifecycle.ComponentHost;
import com.obratec.ting.android.live.lifecycle.ComponentManager;

public interface LiveRoomPresenter extends LifecycleObserver {

    /**
     * Seven primitive parameters; giftType and quantity are ints and the rest longs, with hasSvga
     * a boolean, so callers must keep this argument order exactly.
     */
    void playGiftAnimation(long senderId, long receiverId, long giftId, long amount, int giftType, int quantity, boolean hasSvga);

    ComponentHost getInteractionHelper();

    void sendEmoji(IEmojiItem emojiItem);

    void showToast(String content);

    void onUserLeft(long userId);

    void showNotice(String notice);

    void updateRoomState(long roomId, Object stateData);

    void onRoomClosed(long roomId);

    /**
     * Invoked by the lifecycle only after the presenter is added as an observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();

    void onUserKicked(long userId);

    void onUserMuted(long userId);

    ComponentManager getPlayerController();
}
