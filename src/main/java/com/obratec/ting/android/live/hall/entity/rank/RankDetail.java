/*
 * Rank data: a nullable current-rank entry and a list of online user models; @Keep stops code
 * shrinking from removing the class.
 */
package com.obratec.ting.android.live.hall.entity.rank;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.entity.rank.CommonRoomOnlineUserModel;
import com.obratec.ting.android.live.hall.view.rank.entity.RankCurrentInfo;

import java.util.List;

@Keep
public class RankDetail {
    @Nullable
    public RankCurrentInfo currentRankInfo;

    public List<CommonRoomOnlineUserModel> list;


}
