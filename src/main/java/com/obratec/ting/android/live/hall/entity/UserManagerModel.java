/*
 * One page of managed users plus a flag for whether more follow. Users are identified by uid
 * alone.
 */
package com.obratec.ting.android.live.hall.entity;

import java.util.List;

public class UserManagerModel {

    public static class UserInfo {
        public String avatarUrl;
        public String nickName;
        public long uid;

        /**
         * Two entries with the same uid are equal even when avatar or nickname differ, so list and
         * set lookups match by uid.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            UserInfo userInfo = (UserInfo) obj;
            return uid == userInfo.uid;
        }

        /**
         * Folds the 64-bit uid into 32 bits by XOR-ing its high and low halves. uid (1L<<32)|1
         * gives 0.
         */
        @Override
        public int hashCode() {
            return (int) (uid ^ (uid >>> 32));
        }
    }

    public boolean hasMore;
    public List<UserInfo> rows;
}
