/*
 * One page of a PK contribution ranking: paging counters plus a list of ranked users with amounts.
 */
package com.obratec.ting.android.calravio.data.model.pk;

import java.util.List;

/**
 * pk贡献排行榜
 */
public class PkContributeListModel {

    public int pageId;
    public int pageSize;
    public int totalSize;
    public List<RankItemVos> rankItemVos;

    /**
     * Non-static inner class, so each item belongs to an outer model instance.
     */
    public class RankItemVos{

        public String avatarPath;
        public boolean invisible;
        public boolean firstKill;
        public int amount;
        public String nickname;
        public long uid;
        public int rank;

    }
}
