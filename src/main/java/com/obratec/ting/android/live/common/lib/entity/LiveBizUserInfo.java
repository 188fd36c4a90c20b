/*
 * Holds role and display details for a live room action between the current user (operator) and
 * the user acted on (target). The class is a plain getter and setter bean with no logic. Every
 * boolean starts false, the ints and uid start at 0, and medalInfoVo starts null until it is set.
 * @Keep keeps the class and its members through code shrinking.
 */
package com.obratec.ting.android.live.common.lib.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LiveBizUserInfo {

    /**
     * 当前用户
     */
    private boolean operatorIsAnchor;

    /**
     * Whether the operator is an admin; false until set.
     */
    private boolean operatorIsAdmin;



    /**
     * 被操作对象
     */
    private boolean targetIsAnchor;

    /**
     * Target-side counterpart of operatorIsAdmin.
     */
    private boolean targetIsAdmin;

    /**
     * Read and written only through isTargetIsForbbident and setTargetIsForbbident, which carry
     * the same spelling.
     */
    private boolean targetIsForbbident;

    /**
     * 当前气泡id
     */
    private int bubbleType;
    /**
     * 当前头像框标识
     */
    private int hangerType;


    /**
     * 当前用户uid
     */
    private long uid;
    /**
     * Null until setMedalInfoVo is called, so readers must check it before use.
     */
    private MedalInfoVoBean medalInfoVo;


    /**
     * Boolean getters keep the is prefix in front of field names that already start with is, as in
     * isOperatorIsAnchor.
     */
    public boolean isOperatorIsAnchor() {
        return operatorIsAnchor;
    }

    public void setOperatorIsAnchor(boolean operatorIsAnchor) {
        this.operatorIsAnchor = operatorIsAnchor;
    }

    public boolean isOperatorIsAdmin() {
        return operatorIsAdmin;
    }

    public void setOperatorIsAdmin(boolean operatorIsAdmin) {
        this.operatorIsAdmin = operatorIsAdmin;
    }

    public boolean isTargetIsAnchor() {
        return targetIsAnchor;
    }

    public void setTargetIsAnchor(boolean targetIsAnchor) {
        this.targetIsAnchor = targetIsAnchor;
    }

    public boolean isTargetIsAdmin() {
        return targetIsAdmin;
    }

    public void setTargetIsAdmin(boolean targetIsAdmin) {
        this.targetIsAdmin = targetIsAdmin;
    }

    public boolean isTargetIsForbbident() {
        return targetIsForbbident;
    }

    public void setTargetIsForbbident(boolean targetIsForbbident) {
        this.targetIsForbbident = targetIsForbbident;
    }

    public int getBubbleType() {
        return bubbleType;
    }

    public void setBubbleType(int bubbleType) {
        this.bubbleType = bubbleType;
    }

    public int getHangerType() {
        return hangerType;
    }

    public void setHangerType(int hangerType) {
        this.hangerType = hangerType;
    }


    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public MedalInfoVoBean getMedalInfoVo() {
        return medalInfoVo;
    }

    public void setMedalInfoVo(MedalInfoVoBean medalInfoVo) {
        this.medalInfoVo = medalInfoVo;
    }

    /**
     * tagsNo is a wildcard list, so callers can read its elements only as Object and cannot add
     * anything to it except null.
     */
    public static class MedalInfoVoBean {
        /**
         * tagsNo : []
         */

        private List<?> tagsNo;

        public List<?> getTagsNo() {
            return tagsNo;
        }

        public void setTagsNo(List<?> tagsNo) {
            this.tagsNo = tagsNo;
        }
    }
}
