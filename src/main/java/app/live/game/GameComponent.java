/*
 * Runs a mini-game inside a live room and keeps the room's audio streams in step with it.
 * onAttachRoom creates the GameViewModel engine and wires its notice, game-state, join-check and
 * headphone/microphone callbacks, so it must run before switchGame. switchGame either starts the
 * engine and copies each view it emits into the game container, or shows a cover image fetched by
 * game id. Headphone and microphone callbacks pause or resume pulling and publishing and record
 * this in pullPaused and publishPaused. Those flags are re-applied when the stream state changes,
 * and undone when the game ends or is destroyed. Rooms of business type 5 route these calls to
 * StreamStateManager; other rooms route them to the attached mic service.
 */
package app.live.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import app.live.position.LiveViewPositionManager;
import app.live.res.ViewIds;
import app.livestream.LiveClientManager;
import app.log2.BusinessLogger;
import app.log2.Log2;
import app.liveurl.LiveRequestApi;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.support2.NavigationBarUtil;
import live.stream.LiveStreamController;
import login.UserInfoManager;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.lib.base.bean.LiveGameInfoModel;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.view.EatVerticalAndHorizontalScrollFrameLayout;
import com.obratec.ting.android.live.host.components.RoomDataComponent;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNoticeMessage;
import com.obratec.ting.android.live.lib.stream.mediaplayer.manager.LiveMediaPlayerManager;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;

import game.GameViewModel;

import callback.ResultCallback;

import tech.renlefen.gip.SudGIPWrapper.model.GameConfigModel;
import tech.renlefen.gip.SudGIPWrapper.model.GameViewInfoModel;

import streaming.GuideEvents;
import stream.StreamStateManager;

public class GameComponent extends RoomDataComponent<BaseRoomDetail> implements GameComponentApi {

    private static final String TAG = "GameComponent";

    /**
     * Created in onAttachRoom. switchGame and updateGameViewSize use it without a null check, so
     * they assume attach has run.
     */
    private GameViewModel gameEngine;

    /**
     * True from a started switchGame until destroyGameView or a failed start; applyGameConfig,
     * addGameAiPlayers and isPlayerInGame act only while it is set.
     */
    private boolean gameRunning;
    private boolean voiceGame;

    // 是否因游戏暂停了拉流/推流
    private boolean pullPaused;
    /**
     * Both flags are written only by the headphone/microphone callbacks and cleared only by
     * restoreGameStreams. reapplyGameStreamRule reads them without changing them.
     */
    private boolean publishPaused;

    /**
     * Only onStreamStateChanged has a body; it pushes the game's recorded pauses back onto the
     * streams after a stream-state change.
     */
    private final GuideEvents.EventListener gameEventListener = new GuideEvents.EventListener() {
        @Override
        public void onShow() {
        }

        @Override
        public void onHide() {

        }

        @Override
        public void onStreamStateChanged() {
            // 重新应用游戏的推拉流暂停状态
            reapplyGameStreamRule();
        }

        @Override
        public void onDismiss() {

        }
    };

    // 游戏是否处于进行中状态
    private boolean gameInProgress;

    /**
     * Looked up lazily and cached by getGameContainer.
     */
    private ViewGroup gameContainer;
    private ImageView gameImageView;
    /**
     * Together with gameImageView, lets showGameImage skip reloading a cover that is already
     * shown, and lets destroyGameView(true) keep that cover.
     */
    private String gameImageUrl;
    /**
     * Registered with observeForever, so it stays active until destroyGameView removes it
     * explicitly.
     */
    private Observer<View> gameViewObserver;

    /**
     * Defaults to false, so sendGameNotice drops every game notice until setNoticeEnabled(true).
     */
    private boolean noticeEnabled;

    /**
     * Removes the guide listener before tearing the game down. It then clears the engine's
     * callbacks, but keeps the engine reference itself.
     */
    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        GuideEvents.getInstance().removeListener(gameEventListener);
        destroyMG();
        if (gameEngine != null) {
            gameEngine.setNoticeListener(null);
            gameEngine.setStreamSwitchListener(null);
            gameEngine.setJoinGameChecker(null);
        }
        gameImageView = null;
        gameImageUrl = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (gameEngine != null) {
            gameEngine.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (gameEngine != null) {
            gameEngine.onPause();
        }
    }

    @Override
    public void switchGame(String gameRoomId, long mgId) {
        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "switchGame gameRoomId:" + gameRoomId + " mgId:" + mgId);

        ViewGroup gameContainer = getGameContainer();
        if (gameContainer == null) {
            LiveCommonUtils2.LiveLog.logError(TAG, "switchGame failed: gameContainer is null", null);
            return;
        }
        // 非 PGC 房间（业务类型 5）里未关闭的主播不进入游戏
        int isAnchorInRoom = getRoomBizType() != 5 && isAnchor() && !isClosed() ? 1 : 0;
        // 加入游戏需要登录
        if (UserInfoManager.isLoggedIn() && isAnchorInRoom == 0) {
            // Destroys any previous game and its observer first. gameRunning is set afterwards
            // because destroyGameView resets it to false.
            destroyMG();
            gameRunning = true;
            // Each emission replaces everything in the container, including a cover image. A null
            // view just empties the container.
            gameViewObserver = view -> {
                gameContainer.removeAllViews();
                if (view != null) {
                    gameContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            };
            gameEngine.gameViewLiveData.observeForever(gameViewObserver);
            try {
                // Fills the engine's view rect and UI config before switchGame, so both are in
                // place when the game loads.
                updateGameViewSize();
                gameEngine.setAnchor(isAnchor());
                gameEngine.setHostMode(isAnchor());
                gameEngine.switchGame(getActivity(), gameRoomId, mgId);
            } catch (Exception e) {
                LiveCommonUtils2.LiveLog.logError(TAG, "switchGame error", e);
                // The observer stays registered after a failure; the next destroyGameView removes
                // it.
                gameRunning = false;
            }
        } else {
            // 用户未登录或者主播：展示游戏图片并请求游戏信息
            LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "switchGame unLogin or anchor, request gameInfo mgId:" + mgId);
            // keepImageView=true leaves a cover that is already shown. If the fetched URL matches
            // it, showGameImage returns without reloading.
            destroyGameView(true);
            loadGameInfo(mgId, gameContainer);
        }
    }

    @Override
    public String getGameRoomId() {
        return gameEngine == null ? null : gameEngine.getGameRoomId();
    }

    @Override
    public boolean isPlayerInGame() {
        if (gameRunning && gameEngine != null) {
            // Membership is checked against the current user's uid as a string. The result is
            // false whenever no game is running.
            return gameEngine.getGameState().playerIsIn(String.valueOf(UserInfoManager.getUid2()));
        }
        return false;
    }

    @Override
    public void refreshGameViewSize() {
        if (gameEngine == null) {
            return;
        }
        updateGameViewSize();
        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "refreshGameViewSize chatAreaRatio:" + ChatAreaLayout.getChatAreaRatio() + " expanded:" + ChatAreaLayout.isExpanded());
    }

    @Override
    public void applyGameConfig(String mgSimpleInfoJson) {
        if (gameEngine != null && gameRunning) {
            gameEngine.updateGameConfig(mgSimpleInfoJson);
        }
    }

    @Override
    public void onSwitchRoom2(long oldRoomId, Bundle bundle) {
        super.onSwitchRoom2(oldRoomId, bundle);
        // 切换房间时销毁游戏
        destroyMG();
    }

    @Override
    public void addGameAiPlayers(int count) {
        // AI players are added only to a running game; otherwise the request is only logged.
        if (gameEngine != null && gameRunning) {
            gameEngine.addAIPlayers(count);
        } else {
            LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "addGameAIPlayers failed: game not running");
        }
    }

    @Override
    public boolean isGameActive() {
        return gameRunning;
    }

    @Override
    public void setNoticeEnabled(boolean noticeEnabled) {
        this.noticeEnabled = noticeEnabled;
    }

    @Override
    public void destroyMG() {
        destroyGameView(false);
    }

    @Override
    public void setHostData(@NonNull BaseRoomDetail hostData) {
        super.setHostData(hostData);
        // The engine only exists after onAttachRoom, so host data set earlier never reaches it.
        if (gameEngine != null) {
            gameEngine.setRoomBizType(hostData.getRoomBizType());
        }
    }

    @Override
    public long getGameId() {
        // Returns 0 when no engine exists.
        return gameEngine == null ? 0 : gameEngine.getGameId();
    }

    @Override
    public void setVoiceGame(boolean voiceGame) {
        this.voiceGame = voiceGame;
        // The mode is also pushed into the static LiveMediaPlayerManager, so it applies beyond
        // this component.
        LiveMediaPlayerManager.setVoiceGameMode(voiceGame);
        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "setIsVoiceGame isVoice:" + voiceGame);
    }

    @Override
    public void onAttachRoom() {
        super.onAttachRoom();
        // Each attach builds a fresh engine; onDetachRoom only unhooks the old one's callbacks.
        gameEngine = new GameViewModel();
        gameEngine.setNoticeListener(this::sendGameNotice);
        gameEngine.setGameStateListener(this::onGameStateChanged);
        gameEngine.setJoinGameChecker(this::canJoinGame);
        gameEngine.setStreamSwitchListener(new GameViewModel.StreamSwitchListener() {
            @Override
            public void onHeadphoneChanged(boolean isOn) {
                handleHeadphoneChanged(isOn);
            }

            @Override
            public void onMicrophoneChanged(boolean isOn) {
                handleMicrophoneChanged(isOn);
            }
        });

        GuideEvents.getInstance().addListener(gameEventListener);
    }

    /**
     * Outcomes: in type 5 rooms a voice game requires being on mic; any other type 5 game is
     * allowed. In other room types the user must be on mic. Each refusal shows a toast and returns
     * false.
     */
    private boolean canJoinGame(int position) {
        boolean isPgc = getRoomBizType() == 5;
        boolean onMic = isUserOnMic();
        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "canJoinGame seatIndex:" + position + " isPgc:" + isPgc + " isVoiceGame:" + voiceGame + " onMic:" + onMic);
        if (isPgc && voiceGame && !onMic) {
            ToastUtil.showToast("\u52a0\u5165\u8bed\u97f3\u7c7b\u5c0f\u6e38\u620f\uff0c\u8bf7\u5148\u4e0a\u9ea6");
            return false;
        }
        if (isPgc) {
            return true;
        }
        if (!onMic) {
            ToastUtil.showToast("\u4ec5\u9ea6\u4e0a\u89c2\u4f17\u53ef\u52a0\u5165\u5c0f\u6e38\u620f\uff0c\u8bf7\u5148\u7533\u8bf7\u8fde\u7ebf");
            return false;
        }
        return true;
    }

    /**
     * pullPaused is recorded before any stream call, so it is kept even when no mic service is
     * attached and the call is skipped. reapplyGameStreamRule and restoreGameStreams later act on
     * it.
     */
    private void handleHeadphoneChanged(boolean isOn) {
        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "handleHeadphoneChanged isOn:" + isOn);
        pullPaused = !isOn;
        if (getRoomBizType() == 5) {
            StreamStateManager manager = StreamStateManager.getInstance(getActivityContext());
            if (isOn) {
                manager.resumeStreams();
            } else {
                manager.pauseStreams();
            }
        } else {
            // Like the reapply and restore paths, this path skips the stream call when no mic
            // service is attached.
            IXmMicService ktvMicInterface = LiveClientManager.getInstance().attachMicService();
            if (ktvMicInterface == null) {
                return;
            }
            if (isOn) {
                ktvMicInterface.resumeStream();
            } else {
                ktvMicInterface.pauseStreams();
            }
        }
    }

    private void handleMicrophoneChanged(boolean isOn) {
        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "handleMicrophoneChanged isOn:" + isOn);
        // publishPaused is recorded before the stream call for the same reason as pullPaused in
        // handleHeadphoneChanged.
        publishPaused = !isOn;
        if (getRoomBizType() == 5) {
            StreamStateManager manager = StreamStateManager.getInstance(getActivityContext());
            if (isOn) {
                manager.resumePublish();
            } else {
                manager.pausePublish();
            }
        } else {
            IXmMicService ktvMicInterface = LiveClientManager.getInstance().attachMicService();
            if (ktvMicInterface == null) {
                return;
            }
            if (isOn) {
                ktvMicInterface.resumePublish();
            } else {
                ktvMicInterface.pausePublish();
            }
        }
    }

    /**
     * The user counts as on mic if the room fragment reports slide enabled, or if its stream
     * controller is publishing. Either signal alone is enough.
     */
    private boolean isUserOnMic() {
        boolean isOnMic = false;
        if (getFragment() instanceof BaseRoomFragment) {
            isOnMic = ((BaseRoomFragment) getFragment()).isSlideEnabled();
        }
        LiveStreamController streamController = getRoomPlayerManager();
        boolean onMic = false;
        if (streamController != null) {
            if (streamController.isPublishing()) {
                onMic = true;
            }
        }
        return isOnMic || onMic;
    }

    /**
     * Top inset is status bar + header (90dp without position info) + 20dp only in type 5 rooms +
     * 90dp mic panel. Bottom inset is screen height × chat ratio + 4dp + bottom component height.
     * Example at density 3 with a 2400px screen, collapsed ratio 0.33, status bar 80, header 270,
     * bottom component 150, outside type 5: top = 80+270+0+270 = 620, bottom = 792+12+150 = 954.
     */
    private void updateGameViewSize() {
        GameViewModel engine = gameEngine;
        if (engine.gameViewRect == null) {
            engine.gameViewRect = new GameViewInfoModel.GameViewRectModel();
        }

        int statusBarHeight = NavigationBarUtil.getStatusBarHeight();
        LiveViewPositionInfo positionInfo = LiveViewPositionManager.getInstance().getPositionInfo("type_top_two_header");
        // 用二级头部高度作为游戏view上边界
        int headerHeight = positionInfo != null ? positionInfo.getHeight() : DensityUtils.dp2px(getActivityContext(), 90.0f);
        // 麦位栏高度
        int micPanelHeight = DensityUtils.dp2px(getActivityContext(), 90.0f);
        // PGC 房间的游戏座位面板上边距
        int gameSeatPanelTopMargin = 0;
        if (getRoomBizType() == 5) {
            gameSeatPanelTopMargin = DensityUtils.dp2px(getActivityContext(), 20.0f);
        }
        int screenHeightPx = DensityUtils.getScreenHeight(getActivityContext());
        // The ratio comes from ChatAreaLayout, so refreshGameViewSize must run again after the
        // expanded state changes.
        int bottomHeight = (int) (screenHeightPx * ChatAreaLayout.getChatAreaRatio()) + DensityUtils.dp2px(getActivityContext(), 4.0f);

        LiveViewPositionInfo bottomPositionInfo = LiveViewPositionManager.getInstance()
                .getPositionInfo("type_bottom");
        int bottomComponentHeight = bottomPositionInfo != null ? bottomPositionInfo.getHeight() : 0;

        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "initGameViewSize statusBarHeight:" + statusBarHeight
                + " headerHeight:" + headerHeight
                + " gameSeatPanelTopMargin:" + gameSeatPanelTopMargin
                + " micHeight:" + micPanelHeight
                + " bottomHeight:" + bottomHeight
                + " bottomComponentHeight:" + bottomComponentHeight);
        View container = getGameContainer();
        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "[GameLayoutDebug] screenHeight:" + screenHeightPx
                + " bottomInfoNull:" + (bottomPositionInfo == null)
                + " bottomComponentHeight:" + bottomComponentHeight
                + " gameContainerHeight:" + (container != null ? container.getHeight() : -1)
                + " finalBottom:" + (bottomHeight + bottomComponentHeight));
        // Left and right are 0, so the game spans the full width.
        engine.gameViewRect.left = 0;
        engine.gameViewRect.top = statusBarHeight + headerHeight + gameSeatPanelTopMargin + micPanelHeight;
        engine.gameViewRect.right = 0;
        engine.gameViewRect.bottom = bottomHeight + bottomComponentHeight;
        // Edits the engine's own config object in place; nothing is copied or sent back.
        GameConfigModel.GameUi gameUI = engine.getGameConfig().ui;
        // 隐藏延迟显示
        gameUI.ping.hide = true;
        // 加入按钮由业务自定义
        gameUI.join_btn.custom = true;
        // 大厅玩家列表由业务自定义
        gameUI.lobby_players.custom = true;
    }

    private void sendGameNotice(String notice) {
        // A notice is forwarded as a chat-room notice message only when notices are enabled, the
        // text is non-empty and the fragment is a BaseRoomFragment.
        if (noticeEnabled && !TextUtils.isEmpty(notice) && (getFragment() instanceof BaseRoomFragment)) {
            CommonChatRoomNoticeMessage noticeMsg = new CommonChatRoomNoticeMessage();
            noticeMsg.text = notice;
            ((BaseRoomFragment) getFragment()).onNoticeMessage(noticeMsg);
        }
    }

    private LiveStreamController getRoomPlayerManager() {
        if (getFragment() instanceof BaseRoomFragment) {
            return ((BaseRoomFragment) getFragment()).getStreamManager();
        }
        return null;
    }

    /**
     * Called by the engine with the game's running state. When a game stops in a voice game while
     * the user is on mic, the streams the game paused are resumed.
     */
    private void onGameStateChanged(boolean gaming) {
        this.gameInProgress = gaming;
        if (!gaming) {
            Log2.info(TAG, "\u6e38\u620f\u975e\u8fdb\u884c\u4e2d\u72b6\u6001");
            if (voiceGame && isUserOnMic()) {
                restoreGameStreams();
            }
        }
    }


    /**
     * Re-issues only the pauses that are recorded and leaves both flags unchanged. It does nothing
     * if neither is set.
     */
    private void reapplyGameStreamRule() {
        if (pullPaused || publishPaused) {
            LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "reApplyGameStreamRule pull:" + pullPaused + " publish:" + publishPaused);
            BusinessLogger.logWithBusiness(-1, "\u662f\u5426\u505c\u6b62\u62c9\u6d41:" + pullPaused + " " + "\u662f\u5426\u505c\u6b62\u63a8\u6d41:" + publishPaused);
            if (getRoomBizType() == 5) {
                StreamStateManager manager = StreamStateManager.getInstance(getActivityContext());
                if (pullPaused) {
                    manager.pauseStreams();
                }
                if (publishPaused) {
                    manager.pausePublish();
                }
            } else {
                IXmMicService ktvMicInterface = LiveClientManager.getInstance().attachMicService();
                if (ktvMicInterface != null) {
                    if (pullPaused) {
                        ktvMicInterface.pauseStreams();
                    }
                    if (publishPaused) {
                        ktvMicInterface.pausePublish();
                    }
                }
            }
        }
    }

    @Override
    public boolean isGameInProgress() {
        return gameInProgress;
    }

    @Override
    public boolean isVoiceGame() {
        return voiceGame;
    }

    /**
     * A failed lookup is not cached, so the next call searches again. Once the container is found,
     * isPlayerInGame is registered as its scroll-eating provider.
     */
    private ViewGroup getGameContainer() {
        if (gameContainer == null) {
            gameContainer = (ViewGroup) findViewById(ViewIds.livecomm_game_container);
            if (gameContainer == null) {
                return null;
            }
            if (gameContainer instanceof EatVerticalAndHorizontalScrollFrameLayout) {
                ((EatVerticalAndHorizontalScrollFrameLayout) gameContainer).setShouldEatScrollProvider(this::isPlayerInGame);
            }
        }
        return gameContainer;
    }

    /**
     * Clears both state flags, detaches the observer and destroys the engine. It then resumes any
     * paused streams before touching the container. With no container it stops after the stream
     * restore.
     */
    private void destroyGameView(boolean keepImageView) {
        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "destroyMG");
        gameRunning = false;
        gameInProgress = false;
        if (gameEngine != null && gameViewObserver != null) {
            gameEngine.gameViewLiveData.removeObserver(gameViewObserver);
            gameViewObserver = null;
        }
        if (gameEngine != null) {
            gameEngine.destroyGame();
        }
        restoreGameStreams();

        ViewGroup container = getGameContainer();
        if (container == null) {
            return;
        }
        if (keepImageView && gameImageView != null && gameImageView.getParent() == container) {
            // Walks backwards because removeViewAt shifts the indices of the children that follow.
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                final View  child = container.getChildAt(i);
                if (child != gameImageView) {
                    container.removeViewAt(i);
                }
            }
        } else {
            container.removeAllViews();
        }
    }

    private void restoreGameStreams() {
        // Takes a snapshot of the flags and clears them before any stream call, so they are reset
        // even when no mic service is attached.
        boolean pull = pullPaused;
        boolean publish = publishPaused;
        pullPaused = false;
        publishPaused = false;
        if (pull || publish) {
            LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "restoreGameStreams pull:" + pull + " publish:" + publish);
            if (getRoomBizType() == 5) {
                StreamStateManager manager = StreamStateManager.getInstance(getActivityContext());
                if (pull) {
                    manager.resumeStreams();
                }
                if (publish) {
                    manager.resumePublish();
                }
            } else {
                IXmMicService ktvMicInterface = LiveClientManager.getInstance().attachMicService();
                if (ktvMicInterface != null) {
                    if (pull) {
                        ktvMicInterface.resumeStream();
                    }
                    if (publish) {
                        ktvMicInterface.resumePublish();
                    }
                }
            }
        }
    }

    private void loadGameInfo(long mgId, ViewGroup container) {
        LiveRequestApi.getGameInfo(mgId, new ResultCallback<LiveGameInfoModel>() {
            @Override
            public void onSuccess(LiveGameInfoModel response) {
                // A missing response or an empty image URL leaves the container as it is.
                // Otherwise the image is applied on the container's UI thread via post.
                if (response != null && !TextUtils.isEmpty(response.getGameImage())) {
                    container.post(() -> applyImage(container, response));
                }
            }

            @Override
            public void onError(int code, String msg) {
                LiveCommonUtils2.LiveLog.logError(TAG, "requestGameInfo error code:" + code + " message:" + msg, null);
            }

            private void applyImage(ViewGroup container, LiveGameInfoModel responseInfo) {
                showGameImage(container, responseInfo.getGameImage());
            }
        });
    }

    /**
     * Returns early only when the same non-empty URL is already shown in this container. An empty
     * URL clears the container and returns without updating gameImageView or gameImageUrl.
     */
    private void showGameImage(ViewGroup container, String imageUrl) {

        if (!TextUtils.isEmpty(imageUrl) && imageUrl.equals(gameImageUrl) && gameImageView != null
                && gameImageView.getParent() == container) {
            return;
        }
        container.removeAllViews();
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ImageView imageView = new ImageView(getActivityContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageManager.getInstance(getActivityContext()).displayImageDefault(imageView, imageUrl, -1);

        gameImageView = imageView;
        gameImageUrl = imageUrl;
    }
}
