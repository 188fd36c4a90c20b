/*
 * Contract for room-level actions and state: gift panel, mic start and stop, seats, playback and
 * recording, connection, dialogs, random PK and camera toggle. It also has accessors for the mic
 * service, which may be null, and for the AiHelperViewModel and PrivateChatViewModel instances.
 */
package app.liveroom;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.biz.mode.data.PrivateChatViewModel;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;

import app.priletec.AiHelperViewModel;

public interface RoomStateProvider {

	void onError3();

	boolean isInteractive();

	void showGiftPanel();

	void hideGiftPanel();

	void onRefresh2();

	void onMicStart();

	void onMicStop();

	void refreshSeats();

	void onPause2();

	void clearQueue();

	void onResume3();

	void onPlay();

	void onStop();

	void onStart();

	void setRecording(boolean recording);

	boolean isOnMic();

	@Nullable
	IXmMicService getMicService3();

	AiHelperViewModel getStatusCallback();

	PrivateChatViewModel getChatViewModel();

	void onConnect();

	void onDisconnect();

	void dismissDialog();

	void onHide();

	void onDestroy();

	/**
	 * Starts a random PK match for the room (the bottom bar's PK button).
	 */
	void startRandomPk();

	void toggleCamera();
}
