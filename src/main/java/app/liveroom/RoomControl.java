/*
 * Contract for a live room's controls: lifecycle notifications, mic and volume, room mode, seat
 * count, chat, follow, loading and gift-panel toggles, tips, bottom-button changes and mic PK
 * panel sync data, with effects left to each implementation.
 */
package app.liveroom;

import live.pk.entity.CommonMicPkPanelSyncRsp;

public interface RoomControl {

	void onRoomClosed();

	void onDismiss();

	void onReset();

	void enableButtonTips();

	boolean isNotOnMic();

	void setVolume(int volume);

	void onMicPkPanelSync(CommonMicPkPanelSyncRsp panelSyncRsp);

	void setRoomMode(int mode);

	void setSeatCount(int seatCount);

	void setChatEnabled(boolean enabled);

	void setMicEnabled(boolean enabled);

	void setFollowed(boolean followed);

	void setLoading(boolean loading);

	void showTip(String tip);

	void setGiftPanelVisible(boolean visible);

	void onBottomButtonsChanged(int type, boolean changed);

	void onLoadFinish();
}
