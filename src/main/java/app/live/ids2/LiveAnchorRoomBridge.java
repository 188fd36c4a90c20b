/*
 * Adapts the anchor room fragment to the room-state and room-page listener interfaces, with a
 * ScrollRoomPresenter doing the background work. The constructor creates the presenter for the
 * fragment and registers this bridge as its page listener, so the presenter's scroll callbacks
 * come back here and are passed on to the fragment. Background, offset and detail calls go the
 * other way, into the presenter. The state queries return fixed false or null, and the refresh and
 * playback hooks do nothing.
 */
package app.live.ids2;

import android.widget.ImageView;

import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.host.view.RoomBackgroundView;
import com.obratec.ting.android.liveanchor.LiveAnchorRoomFragment;

import app.live.roombackground.RoomPageListener;
import app.live.roombackground.ScrollRoomPresenter;

import live.room.ui.LiveRoomStateView;

public class LiveAnchorRoomBridge implements LiveRoomStateView, RoomPageListener {
    protected LiveAnchorRoomFragment fragment;
    protected ScrollRoomPresenter presenter;

    public LiveAnchorRoomBridge(LiveAnchorRoomFragment fragment) {
        this.fragment = fragment;
        // The presenter must exist before it is told about this listener; because both happen in
        // the constructor, callbacks can arrive as soon as the bridge is built.
        presenter = new ScrollRoomPresenter(fragment);
        presenter.setPageListener(this);
    }

    @Override
    public boolean isRoomLocked() {
        return false;
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    public boolean isRoomPaused() {
        return false;
    }

    @Override
    public void refreshRoomState() {

    }

    @Override
    public boolean isInRoom() {
        return false;
    }

    @Override
    public RoomBackgroundView getBackgroundView() {
        // Always null, so callers get no background view from this bridge.
        return null;
    }

    public void setRoomBackground(String picUrl, boolean isMp4, boolean forceRefresh) {
        presenter.updateBackground(picUrl, isMp4, forceRefresh);
    }

    public void onCurrentOffsetChanged(int top) {
        presenter.setCurrentOffset(top);
    }

    @Override
    public void onScrollOffset(int dy) {
        // The scroll delta from the presenter goes straight to the fragment.
        fragment.onScrollOffsetChanged(dy);
    }

    @Override
    public void onScrollState(int offset) {
        fragment.onHeaderHeightChanged(offset);
    }


    // AppHub: the anchor room is no page of a scroll host, so nothing scrolls or switches here.
    @Override
    public void onChildStateChanged(String pageName, boolean isScrollIdle, boolean isPageSelected) {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isFlagSet() {
        return false;
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public boolean isScrollEnabled() {
        return false;
    }

    @Override
    public boolean isHostScrollable() {
        return false;
    }

    @Override
    public boolean isScrolling() {
        return false;
    }

    @Override
    public void onVideoStarted() {

    }

    public void showLiveDetail(PersonLiveDetail data) {
        presenter.onRoomDetailLoaded(data);
    }

    public void loadRoomBackground(ImageView ivBackground, int roomId) {
        // Both the room id given by the caller and the fragment's own room id are handed to the
        // presenter.
        presenter.bindRoom(ivBackground, roomId, fragment.getRoomId());
    }
}
