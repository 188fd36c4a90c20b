/*
 * Receives the game SDK's state callbacks and turns them into app behaviour: UI listeners are
 * notified by posting to headerView, and replies such as seat joins, keyword hits, AI players and
 * captain claims go back through appStateNotifier. A werewolf day/night event pauses or resumes
 * the mixed audio input, choosing the stream manager when roomMode is 5 and the mic service
 * otherwise. The mixPaused flag records that pause so restoreMixInputIfPaused can undo it when the
 * game stops playing or is destroyed. The keyword from onGameMGCommonKeyWordToHit is kept and
 * checked by later checkSelfText calls, and pendingGameStart is consumed once in onGameStarted.
 * Listeners, interceptor, roomMode and grabCaptain are plain fields read when each callback
 * arrives, so they should be set before the game sends events.
 */
package app.live.quickstart;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import login.UserInfoManager;

import app.liveurl.LiveRequestApi;

import app.livestream.LiveClientManager;

import app.log2.BusinessLogger;
import app.log2.Log2;

import stream.StreamStateManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.common.lib.base.bean.LiveGameCodeModel;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import tech.renlefen.gip.SudGIPWrapper.decorator.SudFSMMGListener;
import tech.renlefen.gip.SudGIPWrapper.model.GameConfigModel;
import tech.renlefen.gip.SudGIPWrapper.model.GameViewInfoModel;
import tech.renlefen.gip.SudGIPWrapper.state.SudGIPAPPState;
import tech.renlefen.gip.SudGIPWrapper.state.SudGIPMGState;
import tech.renlefen.gip.SudGIPWrapper.utils.GameCommonStateUtils;
import tech.renlefen.gip.core.ISudFSMStateHandle;

import upload2.ResultCallback;

/**
 * 快速开始游戏的 GIP 游戏事件处理。
 */
public class QuickStartGameViewModel extends GiftAnimView implements SudFSMMGListener {

    /**
     * Returned by getLanguage and also used to pick the localized text when parsing public-screen
     * messages.
     */
    public String language = "zh-CN";
    /**
     * Returned as-is by getAppId.
     */
    @Deprecated
    public static String appId = "YOUR_SUD_APP_ID";

    /**
     * 游戏初始化用的“自身用户 ID”。
     */
    public static String selfUserId = String.valueOf(UserInfoManager.getUid2());

    /**
     * Receives true only when the game reports gameState 2, and false for any other state or a
     * null state.
     */
    public interface GameStateListener {
        void onGameStateChanged(boolean isPlaying);
    }

    public interface PublicMessageListener {
        void onPublicMessage(String content);
    }

    public interface MediaStateListener {
        void onMicrophoneChanged(boolean isOn);
        void onHeadphoneChanged(boolean isOn);
    }

    /**
     * Consulted only when the player taps the game's join button; when none is set, every join is
     * allowed.
     */
    public interface SeatJoinInterceptor {
        /**
         * 返回 true 允许加入游戏，false 拦截。
         */
        boolean canJoinSeat(int seatIndex);
    }

    /**
     * 游戏视图，供界面订阅并挂载
     */
    public final MutableLiveData<View> gameViewLiveData = new MutableLiveData<>();

    /**
     * All four callbacks are optional: each event checks its field for null before posting the
     * notification to headerView.
     */
    private GameStateListener gameStateListener;
    private PublicMessageListener publicMessageListener;
    private MediaStateListener mediaStateListener;
    private SeatJoinInterceptor seatJoinInterceptor;
    /**
     * When true, the player's own entry into the game triggers a captain claim in
     * onPlayerMGCommonPlayerIn.
     */
    private boolean grabCaptain;
    /**
     * The value 5 routes mix pause and resume to StreamStateManager; any other value uses the mic
     * service from LiveClientManager.
     */
    private int roomMode;
    /**
     * True while a werewolf night has paused the mix input; cleared only by a day event or
     * restoreMixInputIfPaused.
     */
    private boolean mixPaused;
    /**
     * When set, the next onGameStarted seats the player at index 0 and then clears the flag, so it
     * fires only once per set.
     */
    private boolean pendingGameStart;

    /**
     * Overrides the game's view rect only when non-null.
     */
    public GameViewInfoModel.GameViewRectModel viewRect;
    /**
     * The latest keyword request from the game; null means checkSelfText does nothing.
     */
    private SudGIPMGState.MGCommonKeyWordToHit keyWordHit;

    @Override
    protected void log(String msg) {
        // Prefixes each message with the millisecond timestamp and UTC offset from
        // LogTimestamp.now().
        LiveCommonUtils2.LiveLog.logInfoWithTag("QuickStartGameViewModel", LogTimestamp.now() + msg);
    }

    public GameConfigModel getGameConfig() {
        return gameConfig;
    }

    public void setPendingGameStart(boolean pending) {
        this.pendingGameStart = pending;
    }

    public void setMediaStateListener(MediaStateListener listener) {
        this.mediaStateListener = listener;
    }

    public void setSeatJoinInterceptor(SeatJoinInterceptor interceptor) {
        this.seatJoinInterceptor = interceptor;
    }

    public void setPublicMessageListener(PublicMessageListener listener) {
        this.publicMessageListener = listener;
    }

    public void setGameStateListener(GameStateListener listener) {
        this.gameStateListener = listener;
    }

    public void setGrabCaptain(boolean grabCaptain) {
        this.grabCaptain = grabCaptain;
    }

    public void setRoomMode(int roomMode) {
        this.roomMode = roomMode;
    }

    /**
     * Reports to the game whether the player's own text hits the current keyword. If the game sent
     * neither a word nor a list, it reports a miss with an empty hit word.
     */
    public void checkSelfText(String text) {
        if (TextUtils.isEmpty(text) || keyWordHit == null) {
            return;
        }
        if (TextUtils.isEmpty(keyWordHit.word) &&
                (keyWordHit.wordList == null || keyWordHit.wordList.isEmpty())) {
            appStateNotifier.notifyAPPCommonSelfTextHitState(false, "", text);
            return;
        }
        String hitWord = matchKeyWord(keyWordHit, text);
        boolean isHit = !TextUtils.isEmpty(hitWord);
        appStateNotifier.notifyAPPCommonSelfTextHitState(isHit, isHit ? hitWord : "", text);
    }

    /**
     * Forwards the seat state straight to the game with no local bookkeeping.
     */
    public void notifySelfIn(boolean isIn, int seatIndex, boolean isOnlyUpdateKtv, int seatCount) {
        appStateNotifier.notifyAPPCommonSelfInV2(isIn, seatIndex, isOnlyUpdateKtv, seatCount);
    }

    /**
     * Builds placeholder AI players made unique per call by the current millis, so number 3 yields
     * ids ai_<millis>_0 to _2, names 机器人1 to 3, and genders male, female, male.
     */
    public void addAiPlayers(int number) {
        if (number <= 0) {
            return;
        }
        List<SudGIPAPPState.AIPlayers> aiPlayersList = new ArrayList<>();
        long timestamp = System.currentTimeMillis();
        for (int i = 0; i < number; i++) {
            SudGIPAPPState.AIPlayers aiPlayers = new SudGIPAPPState.AIPlayers();
            aiPlayers.userId = "ai_" + timestamp + "_" + i;
            aiPlayers.name = "机器人" + (i + 1);
            aiPlayers.gender = (i % 2 == 0) ? "male" : "female";
            aiPlayers.level = 2;
            aiPlayers.avatar = "";
            aiPlayersList.add(aiPlayers);
        }
        submitAiPlayers(aiPlayersList);
    }

    /**
     * Null or empty lists are ignored, so the game is never sent an empty add request.
     */
    public void submitAiPlayers(List<SudGIPAPPState.AIPlayers> aiPlayersList) {
        if (aiPlayersList == null || aiPlayersList.isEmpty()) {
            return;
        }
        appStateNotifier.notifyAPPCommonGameAddAIPlayers(aiPlayersList, 1);
    }

    /**
     * Falls back to the single word when the list is empty and returns the first entry that
     * matches, or null. Number keywords must equal the whole text (word "12" misses text "123");
     * others match as substrings (list ["cat","dog"] with text "hotdog" returns "dog").
     */
    private String matchKeyWord(SudGIPMGState.MGCommonKeyWordToHit keyWordObj, String text) {
        List<String> keyWordList = keyWordObj.wordList;
        if (keyWordList == null || keyWordList.isEmpty()) {
            keyWordList = new ArrayList<>();
            keyWordList.add(keyWordObj.word);
        }
        boolean isNumber = "number".equals(keyWordObj.wordType);
        for (String keyWord : keyWordList) {
            if (!TextUtils.isEmpty(keyWord)) {
                if (isNumber) {
                    if (text.equals(keyWord)) {
                        return keyWord;
                    }
                } else {
                    if (text.contains(keyWord)) {
                        return keyWord;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Resumes any paused mix before the base teardown, so leaving during a night does not keep
     * audio paused, and drops the keyword so later checkSelfText calls return early.
     */
    @Override
    public void destroyGame() {
        restoreMixInputIfPaused();
        super.destroyGame();
        keyWordHit = null;
        Log2.info("lgq", "destroyMG()");
    }

    @Override
    protected String getSelfUserId() {
        return selfUserId;
    }

    @Override
    protected String getAppId() {
        return appId;
    }

    /**
     * Both outcomes are posted to headerView so the action runs on its thread; a null model on
     * success is treated as a failure.
     */
    @Override
    protected void requestGameCode(Activity activity, String roomId, String gameId, SaveSuccessAction action) {
        LiveRequestApi.getGameCode(new ResultCallback<LiveGameCodeModel>() {
            @Override
            public void onSuccess(@Nullable LiveGameCodeModel liveGameCodeModel) {
                headerView.post(() -> {
                    if (liveGameCodeModel != null) {
                        action.onGameCodeLoaded(liveGameCodeModel);
                    } else {
                        action.onGameCodeFailed();
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                headerView.post(action::onGameCodeFailed);
            }
        });
    }

    @Override
    protected boolean isFloatingWindowEnabled() {
        return false;
    }

    /**
     * Leaves the rect the base class supplied when viewRect was never set.
     */
    @Override
    protected void applyViewRect(GameViewInfoModel gameViewInfoModel) {
        if (viewRect != null) {
            gameViewInfoModel.view_game_rect = viewRect;
        }
    }

    @Override
    protected String getLanguage() {
        return language;
    }

    /**
     * LiveData.setValue must run on the main thread, so callers of these two methods must already
     * be on it.
     */
    @Override
    protected void setGameView(View gameView) {
        gameViewLiveData.setValue(gameView);
    }

    @Override
    protected void clearGameView() {
        gameViewLiveData.setValue(null);
    }

    @Override
    public void onGameMGCommonGameAddAIPlayers(ISudFSMStateHandle handler, SudGIPMGState.MGCommonGameAddAIPlayers state) {
        SudFSMMGListener.super.onGameMGCommonGameAddAIPlayers(handler, state);
        if (state != null) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("QuickStartGameViewModel", "addGameAIPlayers resultCode:" + state.resultCode + " userIds:" + state.userIds);
        }
    }

    @Override
    public void onGameMGCommonGameBgMusicState(ISudFSMStateHandle handler, SudGIPMGState.MGCommonGameBgMusicState state) {
        SudFSMMGListener.super.onGameMGCommonGameBgMusicState(handler, state);
        // A null state is treated as music off.
        boolean playing = state != null && state.state;
        Log2.info("lgq", "游戏背景音乐状态: " + (playing ? "播放中" : "已关闭"));
    }

    @Override
    public void onGameMGCommonGameInfoX(ISudFSMStateHandle handler, SudGIPMGState.MGCommonGameInfoX state) {
        SudFSMMGListener.super.onGameMGCommonGameInfoX(handler, state);
        if (state == null) {
            return;
        }
        Log2.info("lgq", "游戏向app发送通用状态数据：" + state.eventName + ",data:" + state.data);
        // Day/night data arrives as a JSON string; a missing isDay defaults to 1, which counts as
        // day, and a parse error returns without changing mixPaused.
        if ("werewolf_day_night_state".equals(state.eventName)) {
            int isDay;
            try {
                JSONObject dataJson = new JSONObject(state.data);
                isDay = dataJson.optInt("isDay", 1);
            } catch (Exception e) {
                Log2.info("lgq", "解析 werewolf_day_night_state 失败: " + e.getMessage());
                return;
            }
            // 只有 isDay == 2 表示夜晚
            boolean isDayTime = (isDay != 2);
            // Set before the service lookup, so even when the mic service is null the flag stays
            // true and a later restore will still try to resume.
            mixPaused = !isDayTime;
            if (roomMode == 5) {
                StreamStateManager streamStateManager = StreamStateManager.getInstance(BaseApplication.getMyApplicationContext());
                if (isDayTime) {
                    streamStateManager.resume();
                } else {
                    streamStateManager.pause();
                }
            } else {
                IXmMicService quataTixService = LiveClientManager.getInstance().getQuataTixService();
                if (quataTixService == null) {
                    Log2.info("lgq", "getQuataTixService 为空，无法控制混流");
                    return;
                }
                if (isDayTime) {
                    quataTixService.resumeMixInputStream();
                } else {
                    quataTixService.pauseMixInputStream();
                }
            }
            Log2.info("lgq", "狼人杀昼夜状态: " + (isDayTime ? "白天，恢复混流" : "夜晚，暂停混流"));
        }
    }

    @Override
    public void onGameMGCommonGameSound(ISudFSMStateHandle handler, SudGIPMGState.MGCommonGameSound state) {
        SudFSMMGListener.super.onGameMGCommonGameSound(handler, state);
        if (state != null) {
            // 游戏播放声音
            Log2.info("lgq", "游戏播放声音: " + "isPlay=" + state.isPlay + " name=" + state.name + " url=" + state.url);
        }
    }

    @Override
    public void onGameMGCommonGameSoundState(ISudFSMStateHandle handler, SudGIPMGState.MGCommonGameSoundState state) {
        SudFSMMGListener.super.onGameMGCommonGameSoundState(handler, state);
        boolean enabled = state != null && state.state;
        Log2.info("lgq", "游戏音效状态: " + (enabled ? "开" : "关"));
    }

    @Override
    public void onGameMGCommonGameState(ISudFSMStateHandle handler, SudGIPMGState.MGCommonGameState state) {
        SudFSMMGListener.super.onGameMGCommonGameState(handler, state);
        // Only gameState 2 counts as playing; any other value, or a null state, ends the game for
        // this purpose and undoes a night pause.
        boolean isPlay = state != null && state.gameState == 2;
        if (!isPlay) {
            restoreMixInputIfPaused();
        }
        // The listener is only null-checked here; the posted task reads the field again when it
        // runs.
        if (gameStateListener != null) {
            headerView.post(() -> notifyGameStateChanged(isPlay));
        }
    }

    /**
     * The flag makes this a no-op unless a night pause is active, so destroyGame and non-playing
     * states can both call it safely.
     */
    private void restoreMixInputIfPaused() {
        if (!mixPaused) {
            return;
        }
        // Cleared before the resume call, so a missing mic service still resets the state.
        mixPaused = false;
        if (roomMode == 5) {
            StreamStateManager.getInstance(BaseApplication.getMyApplicationContext()).resume();
        } else {
            IXmMicService quataTixService = LiveClientManager.getInstance().getQuataTixService();
            if (quataTixService != null) {
                quataTixService.resumeMixInputStream();
            }
        }
        Log2.info("lgq", "restoreMixInputIfPaused 恢复混流输入");
    }

    private void notifyGameStateChanged(boolean isPlay) {
        gameStateListener.onGameStateChanged(isPlay);
    }

    /**
     * A null state also overwrites the field, which turns keyword checking off.
     */
    @Override
    public void onGameMGCommonKeyWordToHit(ISudFSMStateHandle handler, SudGIPMGState.MGCommonKeyWordToHit state) {
        SudFSMMGListener.super.onGameMGCommonKeyWordToHit(handler, state);
        this.keyWordHit = state;
        Log2.info("lgq", "onGameMGCommonKeyWordToHit word:" + (state == null ? null : state.word) + " wordType:" + (state != null ? state.wordType : null));
    }

    @Override
    public void onGameMGCommonPublicMessage(ISudFSMStateHandle handler, SudGIPMGState.MGCommonPublicMessage state) {
        SudFSMMGListener.super.onGameMGCommonPublicMessage(handler, state);
        // Empty parse results are logged but not forwarded to the listener.
        String content = GameCommonStateUtils.parseMGCommonPublicMessage(state, language);
        Log2.info("lgq", "公屏消息：" + content);
        if (!TextUtils.isEmpty(content) && publicMessageListener != null) {
            headerView.post(() -> notifyPublicMessage(content));
        }
    }

    private void notifyPublicMessage(String content) {
        publicMessageListener.onPublicMessage(content);
    }

    /**
     * A false answer from the interceptor blocks the join with no reply to the game; otherwise the
     * player is seated at the tapped index.
     */
    @Override
    public void onGameMGCommonSelfClickJoinBtn(ISudFSMStateHandle handler, SudGIPMGState.MGCommonSelfClickJoinBtn state) {
        SudFSMMGListener.super.onGameMGCommonSelfClickJoinBtn(handler, state);
        if (state == null) {
            return;
        }
        int seatIndex = state.seatIndex;
        Log2.info("lgq", "点击加入游戏 seatIndex:" + seatIndex);
        if (seatJoinInterceptor != null && !seatJoinInterceptor.canJoinSeat(seatIndex)) {
            Log2.info("lgq", "前置判断拦截加入游戏 seatIndex:" + seatIndex);
            return;
        }
        notifySelfIn(true, seatIndex, true, 1);
    }

    @Override
    public void onGameMGCommonSelfHeadphone(ISudFSMStateHandle handler, SudGIPMGState.MGCommonSelfHeadphone state) {
        SudFSMMGListener.super.onGameMGCommonSelfHeadphone(handler, state);
        // A null state is treated as off; the same rule applies to the microphone below.
        boolean isOn = state != null && state.isOn;
        Log2.info("lgq", isOn ? "开启RTC拉流" : "关闭RTC拉流");
        BusinessLogger.log(-1, isOn ? "开启RTC拉流" : "关闭RTC拉流");
        if (mediaStateListener != null) {
            headerView.post(() -> notifyHeadphoneState(isOn));
        }
    }

    private void notifyHeadphoneState(boolean isOn) {
        mediaStateListener.onHeadphoneChanged(isOn);
    }

    @Override
    public void onGameMGCommonSelfMicrophone(ISudFSMStateHandle handler, SudGIPMGState.MGCommonSelfMicrophone state) {
        SudFSMMGListener.super.onGameMGCommonSelfMicrophone(handler, state);
        boolean isOn = state != null && state.isOn;
        Log2.info("lgq", isOn ? "开启RTC推流" : "关闭RTC推流");
        BusinessLogger.log(-1, isOn ? "开启RTC推流" : "关闭RTC推流");
        if (mediaStateListener != null) {
            headerView.post(() -> notifyMicrophoneState(isOn));
        }
    }

    private void notifyMicrophoneState(boolean isOn) {
        mediaStateListener.onMicrophoneChanged(isOn);
    }

    /**
     * The base start logic runs first, then a pending start is consumed by seating the player at
     * index 0.
     */
    @Override
    public void onGameStarted() {
        super.onGameStarted();
        if (pendingGameStart) {
            pendingGameStart = false;
            notifySelfIn(true, 0, true, 1);
        }
    }

    @Override
    public void onPlayerMGCommonPlayerIn(ISudFSMStateHandle handler, String userId, SudGIPMGState.MGCommonPlayerIn state) {
        Log2.info("lgq", "onPlayerMGCommonPlayerIn userId:" + userId + " selfUserId:" + getSelfUserId()
            + " isIn:" + (state == null ? "null" : state.isIn));
        SudFSMMGListener.super.onPlayerMGCommonPlayerIn(handler, userId, state);
        // Claims captain only when the game reports the player's own user id entering, not other
        // players or exits.
        if (grabCaptain && state != null && state.isIn && getSelfUserId().equals(userId)) {
            Log2.info("lgq", "onPlayerMGCommonPlayerIn 抢占队长 selfUserId:" + getSelfUserId());
            appStateNotifier.notifyAPPCommonSelfCaptain(getSelfUserId());
        }
    }
}
