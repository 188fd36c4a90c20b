/*
 * Plain holder for both sides of a PK: room ids, scores, per-user score lists, first-kill users, a
 * score summary per side, punishment and supply package, plus id, mode and timing. The fully
 * qualified and the imported UserScoreInfo name the same class.
 */
package live.pk.entity;

import PK.Draberex.UserScoreInfo;

import java.util.List;

public class CommonPkDetail {
    /** The panel score message (PkProtoMapper.toPanelScore). */
    public long homeRoomId;
    public long homeScore;
    public long visitorRoomId;
    public long visitorScore;
    public List<PK.Draberex.UserScoreInfo> homeUserScoreInfo;
    public List<PK.Draberex.UserScoreInfo> visitorUserScoreInfo;
    public PK.Draberex.UserScoreInfo homeFirstKillUser;
    public PK.Draberex.UserScoreInfo visitorFirstKillUser;
    public CommonPkPunishment supplyPackage;

    public UserScoreInfo homeScoreInfo;
    public List<UserScoreInfo> homeUserScores;
    public long mode;
    public long pkId;
    public CommonPkPunishment punishment;
    public long startTime;
    public long timestamp;
    public long totalTime;
    public UserScoreInfo visitorScoreInfo;
    public List<UserScoreInfo> visitorUserScores;
}
