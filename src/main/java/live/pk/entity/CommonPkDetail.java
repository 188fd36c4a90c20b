package live.pk.entity;

import PK.Draberex.UserScoreInfo;

import java.util.List;

/**
 * Full PK detail: each side's scores plus any punishment.
 */
public class CommonPkDetail {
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
