/*
 * Result report for a finished PK: outcome code, amount, bounty, weekly mark and rank, win streak,
 * grade icon, the assisting users and an MVP. Plain getters and setters carry the data. result is
 * compared against the WIN, FAILED and TIE codes.
 */
package com.obratec.ting.android.calravio.data.model.pk;

import java.util.List;

public class PkReportInfo {

    /**
     * No constant covers 0, which result holds until it is set.
     */
    public static final int TIE = 3; // 平局
    public static final int WIN = 1;
    public static final int FAILED = 2;
    private int amount;
    private int bounty;
    private String currentGradeIcon;
    private int mark;
    /**
     * 1:胜利
     * 2:失败
     * 3:平局
     */
    private int result;
    private int totalBounty;
    private int weekMark;
    private int weekRank;
    private int winStreak;

    public int getAmount() {
        return amount;
    }

    public List<AssistsListBean> getAssistsList() {
        return assistsList;
    }

    public int getBounty() {
        return bounty;
    }

    public String getCurrentGradeIcon() {
        return this.currentGradeIcon;
    }

    public int getMark() {
        return mark;
    }

    public MvpBean getMvp() {
        return mvp;
    }

    public int getResult() {
        return result;
    }

    public int getTotalBounty() {
        return totalBounty;
    }

    public int getWeekMark() {
        return weekMark;
    }

    public int getWeekRank() {
        return weekRank;
    }

    public int getWinStreak() {
        return winStreak;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAssistsList(List<AssistsListBean> assistsList) {
        this.assistsList = assistsList;
    }

    public void setBounty(int bounty) {
        this.bounty = bounty;
    }

    /**
     * Unlike the other setters, this one returns this so calls can be chained, e.g. new
     * PkReportInfo().setCurrentGradeIcon(icon).
     */
    public PkReportInfo setCurrentGradeIcon(String currentGradeIcon) {
        this.currentGradeIcon = currentGradeIcon;
        return this;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setMvp(MvpBean mvp) {
        this.mvp = mvp;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTotalBounty(int totalBounty) {
        this.totalBounty = totalBounty;
    }

    public void setWeekMark(int weekMark) {
        this.weekMark = weekMark;
    }

    public void setWeekRank(int weekRank) {
        this.weekRank = weekRank;
    }

    public void setWinStreak(int winStreak) {
        this.winStreak = winStreak;
    }

    /**
     * Both stay null until set, so callers of getAssistsList and getMvp must handle null.
     */
    private List<AssistsListBean> assistsList;
    private MvpBean mvp;


    /**
     * One assisting user. Being static, it can be created without a report instance.
     */
    public static class AssistsListBean {

        private String avatarPath;
        private boolean invisible;
        private boolean firstKill;
        private int contribution;
        private String nickname;
        /**
         * uid is an int here, unlike the long uid in the contribution ranking items.
         */
        private int uid;

        public String getAvatarPath() {
            return avatarPath;
        }

        public int getContribution() {
            return contribution;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUid() {
            return uid;
        }

        public boolean isFirstKill() {
            return firstKill;
        }

        public boolean isInvisible() {
            return invisible;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public void setContribution(int contribution) {
            this.contribution = contribution;
        }

        public void setFirstKill(boolean firstKill) {
            this.firstKill = firstKill;
        }

        public void setInvisible(boolean invisible) {
            this.invisible = invisible;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }


    /**
     * The subtype adds no fields or methods, so an MVP carries exactly the assist fields.
     */
    public static class MvpBean extends AssistsListBean{

    }
}
