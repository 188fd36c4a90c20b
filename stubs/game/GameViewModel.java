package game;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import tech.renlefen.gip.SudGIPWrapper.model.GameConfigModel;
import tech.renlefen.gip.SudGIPWrapper.model.GameViewInfoModel;

/**
 * Stand-in for the room game engine (the Sud game SDK and its wrapper are in no registry): it keeps
 * what GameComponent sets (ids, role, config, view rect, listeners) but loads no game, so it never
 * emits a game view, reports no player in the game and never changes the game state.
 */
public class GameViewModel {

    public interface StreamSwitchListener {
        void onHeadphoneChanged(boolean isOn);

        void onMicrophoneChanged(boolean isOn);
    }

    public interface NoticeListener {
        void onNotice(String notice);
    }

    public interface GameStateListener {
        void onGameStateChanged(boolean gaming);
    }

    public interface JoinGameChecker {
        boolean canJoin(int seatIndex);
    }

    /** The players of the running game: none without an engine. */
    public static class GameState {
        public boolean playerIsIn(String userId) {
            return false;
        }
    }

    public final MutableLiveData<View> gameViewLiveData = new MutableLiveData<>();
    public GameViewInfoModel.GameViewRectModel gameViewRect;

    private final GameConfigModel gameConfig = new GameConfigModel();
    private final GameState gameState = new GameState();
    private StreamSwitchListener streamSwitchListener;
    private NoticeListener noticeListener;
    private GameStateListener gameStateListener;
    private JoinGameChecker joinGameChecker;
    private boolean anchor;
    private boolean hostMode;
    private int roomBizType;
    private String gameRoomId;
    private long gameId;
    private String gameConfigJson;

    public GameConfigModel getGameConfig() {
        return gameConfig;
    }

    public GameState getGameState() {
        return gameState;
    }

    public void setStreamSwitchListener(StreamSwitchListener listener) {
        this.streamSwitchListener = listener;
    }

    public void setNoticeListener(NoticeListener listener) {
        this.noticeListener = listener;
    }

    public void setGameStateListener(GameStateListener listener) {
        this.gameStateListener = listener;
    }

    public void setJoinGameChecker(JoinGameChecker checker) {
        this.joinGameChecker = checker;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public void setHostMode(boolean hostMode) {
        this.hostMode = hostMode;
    }

    public void setRoomBizType(int roomBizType) {
        this.roomBizType = roomBizType;
    }

    /** Records the game room and game; no engine loads it. */
    public void switchGame(Activity activity, String gameRoomId, long mgId) {
        this.gameRoomId = gameRoomId;
        this.gameId = mgId;
    }

    public String getGameRoomId() {
        return gameRoomId;
    }

    public long getGameId() {
        return gameId;
    }

    public void updateGameConfig(String configJson) {
        this.gameConfigJson = configJson;
    }

    public void addAIPlayers(int count) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destroyGame() {
        gameRoomId = null;
        gameId = 0;
        gameViewLiveData.setValue(null);
    }
}
