package app.live.room;

/**
 * The room core as a room page holds it (RoomCoreHolder): which room it serves and whether it is
 * on its way out, so a page being replaced can mark it as destroying.
 */
public interface RoomCoreSource {

    int getBizType();

    long getRoomId();

    long getLiveId();

    boolean isDestroying();

    void setDestroying(boolean destroying);

    /**
     * True while the core runs its exit.
     */
    boolean isExiting();
}
