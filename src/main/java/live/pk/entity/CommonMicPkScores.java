/*
 * Chat user with a rank, a score, and score details kept both as a single UserScoreInfo and as a
 * list. Nothing here links the single entry to the list.
 */
package live.pk.entity;

import PK.Draberex.UserScoreInfo;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;

import java.util.List;

public class CommonMicPkScores extends BaseCommonChatUser {
    private int rank;
    private UserScoreInfo scoreInfo;
    private List<UserScoreInfo> scoreInfos;
    private long score;

    public UserScoreInfo getScoreInfo() {
        return this.scoreInfo;
    }

    public int getRank() {
        return this.rank;
    }

    public long getScore() {
        return this.score;
    }

    public List<UserScoreInfo> getScoreInfos() {
        return this.scoreInfos;
    }

    public void setScoreInfo(UserScoreInfo userScoreInfo) {
        this.scoreInfo = userScoreInfo;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setScoreInfos(List<UserScoreInfo> scoreInfos) {
        this.scoreInfos = scoreInfos;
    }

    @Override
    public String toString() {
        // Prints score, rank and the inherited uid, nickname and invisible flag; scoreInfo and
        // scoreInfos are left out.
        return "CommonMicPkScores{score=" + this.score + ", rank=" + this.rank + ", mUid=" + this.mUid + ", mNickname='" + this.mNickname + '\'' + ", mInvisible=" + this.mInvisible + '}';
    }
}
