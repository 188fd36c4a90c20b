package app.live.room;

import androidx.annotation.NonNull;

/**
 * Everything needed to enter a room: the business type, room and live ids, how the room is
 * entered, and the recommendation fields (source, track, content, ad cid and payload) that the
 * IM join and the stay trace pass on. Setters return this, so an intent is built in one chain and
 * handed to RoomCoreManager.enterRoom.
 */
public class RecommendInfo {
    private int bizType;
    private long roomId;
    private long liveId;
    /**
     * 0 enters or re-enters the room; any other type leaves a running core of the same room as it
     * is (see RoomCoreManager).
     */
    private int enterType;
    private int position;
    private int playSource;
    private String recSrc;
    private String recTrack;
    private String recContent;
    private String cid;
    private String adPayload;

    public int getBizType() {
        return bizType;
    }

    public RecommendInfo setBizType(int bizType) {
        this.bizType = bizType;
        return this;
    }

    /**
     * The room type is the business type of the room, so this sets the same value as setBizType.
     */
    public RecommendInfo setRoomType(int roomType) {
        return setBizType(roomType);
    }

    public long getRoomId() {
        return roomId;
    }

    public RecommendInfo setRoomId(long roomId) {
        this.roomId = roomId;
        return this;
    }

    public long getLiveId() {
        return liveId;
    }

    public RecommendInfo setLiveId(long liveId) {
        this.liveId = liveId;
        return this;
    }

    public int getEnterType() {
        return enterType;
    }

    public RecommendInfo setEnterType(int enterType) {
        this.enterType = enterType;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public RecommendInfo setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getPlaySource() {
        return playSource;
    }

    public RecommendInfo setPlaySource(int playSource) {
        this.playSource = playSource;
        return this;
    }

    public String getRecSrc() {
        return recSrc;
    }

    public RecommendInfo setRecSrc(String recSrc) {
        this.recSrc = recSrc;
        return this;
    }

    public String getRecTrack() {
        return recTrack;
    }

    public RecommendInfo setRecTrack(String recTrack) {
        this.recTrack = recTrack;
        return this;
    }

    public String getRecContent() {
        return recContent;
    }

    public RecommendInfo setRecContent(String recContent) {
        this.recContent = recContent;
        return this;
    }

    /**
     * The live ad cid, sent as "cid" in the IM join extend.
     */
    public String getCid() {
        return cid;
    }

    public RecommendInfo setAdCid(String cid) {
        this.cid = cid;
        return this;
    }

    /**
     * Same ad cid as setAdCid.
     */
    public RecommendInfo setLiveAdCid(String cid) {
        return setAdCid(cid);
    }

    public String getAdPayload() {
        return adPayload;
    }

    public RecommendInfo setAdPayload(String adPayload) {
        this.adPayload = adPayload;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return "RecommendInfo{bizType=" + bizType + ", roomId=" + roomId + ", liveId=" + liveId
                + ", enterType=" + enterType + ", position=" + position + ", playSource=" + playSource
                + ", recSrc=" + recSrc + ", recTrack=" + recTrack + ", recContent=" + recContent
                + ", cid=" + cid + "}";
    }
}
