/*
 * Contract a room uses to drive the mini-game: start or switch a game, resize its view, tear it
 * down, and query its state.
 */
package app.live.game;

public interface GameComponentApi {
    /**
     * Starts the given game, or shows its cover image instead.
     */
    void switchGame(String mgRoomId, long mgId);

    String getGameRoomId();

    boolean isPlayerInGame();

    void refreshGameViewSize();

    void applyGameConfig(String mgSimpleInfoJson);

    void addGameAiPlayers(int count);

    void setNoticeEnabled(boolean noticeEnabled);

    void destroyMG();

    boolean isGameActive();

    long getGameId();

    void setVoiceGame(boolean voiceGame);

    boolean isVoiceGame();

    boolean isGameInProgress();
}
