/*
 * Holds one ranked user's entry: id, nickname, avatar path, position, contribution score and an
 * invisibility flag, plus noble, wealth-grade and fan-club details. The class extends
 * CommonRoomOnlineUserModel, so an entry can be passed wherever that model is expected. It only
 * stores and returns values through plain getters and setters, with no checks or derived fields.
 * Fan-club data sits in the nested PgcFansInfo, whose fields carry explicit JSON key names.
 */
package com.obratec.ting.android.live.hall.entity.rank;

import com.google.gson.annotations.SerializedName;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.entity.rank.CommonRoomOnlineUserModel;

public class RankInfo extends CommonRoomOnlineUserModel {

    private long uid;
    private String nickname;
    private String avatarPath;
    private int rank;
    /**
     * Stored as an int, so a contribution above Integer.MAX_VALUE cannot be held here.
     */
    private int contribution;
    private boolean invisible;
    /**
     * This field and the next are public and also have accessors further down, so code may read or
     * replace them directly without calling setNobleInfo or setWealthGrade.
     */
    public LiveUserInfo.NobleInfoVoBean nobleInfo;//贵族信息
    public LiveUserInfo.WealthGradeBean wealthGrade;//财富等级信息
    /**
     * Null unless assigned, and getFansClubVo returns it as is, so callers must handle an entry
     * with no fan-club data.
     */
    private PgcFansInfo fansClubVo;




    public static class PgcFansInfo{
        /**
         * Each SerializedName value equals its field name. Renaming a Java field here therefore
         * leaves the JSON key unchanged, while changing the annotation string changes which key is
         * read.
         */
        @SerializedName("fansGrade")
        private int fansGrade ;
        @SerializedName("clubName")
        private String clubName;
        @SerializedName("onSale")
        private boolean onSale ;
        @SerializedName("fansGradePath")
        private String fansGradePath;
        @SerializedName("fansGradeColorLeft")
        private String fansGradeColorLeft;
        @SerializedName("fansGradeColorRight")
        private String fansGradeColorRight;

        public String getClubName() {
            return clubName;
        }

        public void setClubName(String clubName) {
            this.clubName = clubName;
        }

        public int getFansGrade() {
            return fansGrade;
        }

        public void setFansGrade(int fansGrade) {
            this.fansGrade = fansGrade;
        }

        public String getFansGradeColorLeft() {
            return fansGradeColorLeft;
        }

        public void setFansGradeColorLeft(String fansGradeColorLeft) {
            this.fansGradeColorLeft = fansGradeColorLeft;
        }

        public String getFansGradeColorRight() {
            return fansGradeColorRight;
        }

        public void setFansGradeColorRight(String fansGradeColorRight) {
            this.fansGradeColorRight = fansGradeColorRight;
        }

        public String getFansGradePath() {
            return fansGradePath;
        }

        public void setFansGradePath(String fansGradePath) {
            this.fansGradePath = fansGradePath;
        }

        public boolean isOnSale() {
            return onSale;
        }

        public void setOnSale(boolean onSale) {
            this.onSale = onSale;
        }
    }

    public PgcFansInfo getFansClubVo() {
        return fansClubVo;
    }

    public void setFansClubVo(PgcFansInfo fansClubVo) {
        this.fansClubVo = fansClubVo;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getContribution() {
        return contribution;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public void setNobleInfo(LiveUserInfo.NobleInfoVoBean nobleInfo) {
        this.nobleInfo = nobleInfo;
    }

    public LiveUserInfo.NobleInfoVoBean getNobleInfo() {
        return nobleInfo;
    }

    public void setWealthGrade(LiveUserInfo.WealthGradeBean wealthGrade) {
        this.wealthGrade = wealthGrade;
    }

    public LiveUserInfo.WealthGradeBean getWealthGrade() {
        return wealthGrade;
    }
}
