/*
 * Chat user extended with one PK participant's public state: room, score and result, status and
 * timing, media and mute flags, frames and title, and rank, kill, round and win counters.
 * CommonPkPanelSyncRsp uses it for the home and visitor entries, and CommonPkAnchorWrapper also
 * holds it.
 */
package live.pk.entity;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;

public class CommonPkAnchorInfo extends BaseCommonChatUser {
    /** Grade, templates and win streak of the anchor (PkProtoMapper). */
    public int pkGrade;
    public int pkMicWaveTemplateId;
    public int pkTagTemplateId;
    public int winStreak;
    public int winLevel;
    public int appId;
    public String coverUrl;

    public String avatarFrame;
    public long bounty;
    public int killCount;
    public boolean mute;
    public String panelFrame;
    public int pkResult;
    public int pkStatus;
    public int mediaType;
    public int rank;
    public int roundCount;
    public long roomId;
    public long score;
    public long startTime;
    public String title;
    public long totalTime;
    public String videoFrame;
    public int winCount;

    @Override
    public String toString() {
        // Prints a subset: uid, room, score, result, mute, bounty, media type and the three
        // frames.
        return "CommonPkAnchorInfo{ uid=" + this.mUid + "mRoomId=" + this.roomId + ", mScore=" + this.score + ", mPkResult=" + this.pkResult + ", mute=" + this.mute + ", bounty=" + this.bounty + ", mediaType=" + this.mediaType + ", avatarFrame=" + this.avatarFrame + ", videoFrame=" + this.videoFrame + ", panelFrame=" + this.panelFrame + '}';
    }
}
