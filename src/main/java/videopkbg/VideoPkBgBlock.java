package videopkbg;

import live.bgsound.player.RoomModeBlock;

/**
 * The background behind a PK in a video room: the blurred avatar of the other side.
 */
public interface VideoPkBgBlock extends RoomModeBlock {
    void setVisitorUid(long visitorUid);

    void setVisible(boolean isVisible, boolean isAvPk);
}
