/*
 * Declares the commands a live room controller accepts: preparing, starting the countdown,
 * stopping PK, managing seats and the microphone, kicking users, switching mode and reconnecting.
 * It also has queries for play, anchor and mic state, and for the mic service, friends mic info
 * and mode view.
 */
package live.chat3;

import com.obratec.ting.android.calravio.data.model.friends.FriendsMicInfoWrapper;
import com.obratec.ting.android.calravio.view.mode.RoomModeCallback;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;

import app.livechat.MicController;

public interface LiveRoomControl {
    void prepare();
    void startCountdown();
    void stopPk();
    void refreshSeats();
    void onAnchorChanged();
    void stopMic();
    void resumeMic();
    void updatePkState(long pkId, boolean inWhitelist, long startTime, long endTime, int result, String winnerAvatar, String loserAvatar);
    boolean isPlaying();
    boolean isAnchor();
    MicController.Listener getPkBuffInfo();
    IXmMicService getMicService();
    FriendsMicInfoWrapper getFriendsMicInfo();
    boolean isMicOpen();
    void kickUser(long uid);
    void showMicEntry();
    void hideMicPanel();
    void removeSeat(long seatId);
    void clearSeats();
    void switchMode();
    RoomModeCallback getModeView();
    void hidePanel();
    void reconnect();
}
