/*
 * Holds one user's follow relation, with relationType read against the FollowType codes.
 * isUnfollow returns true only for code 3.
 */
package com.obratec.ting.android.live.common.lib.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DrabeVanFollowStatusModel {
    /**
     * 1单向关注
     * 2互相关注
     * 3.取关(服务端此状态欠缺，这里只用来判定关注和取关)
     */
    public int relationType;

    /**
     * 用户uid
     */
    public long toUid;

    /**
     * 是否取关
     * @return bool
     */
    public boolean isUnfollow() {
        return relationType == FollowType.TYPE_FOLLOW_UNFOLLOW;
    }

    /**
     * With SOURCE retention these codes exist only at compile time, and nothing checks that
     * relationType holds one of them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FollowType {
        /**
         * 单向关注
         */
        int TYPE_FOLLOW_SINGLE = 1;
        /**
         * 互相关注
         */
        int TYPE_FOLLOW_MUTUAL = 2;
        /**
         * 取消关注
         */
        int TYPE_FOLLOW_UNFOLLOW = 3;
    }
}
