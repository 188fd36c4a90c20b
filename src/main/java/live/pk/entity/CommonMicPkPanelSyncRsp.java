/*
 * Chat-room response for mic PK panel sync, holding the PK id, status, mode, per-anchor info list
 * and the start, total and timestamp times as public fields. The NonNull on toString declares that
 * it never returns null.
 */
package live.pk.entity;

import androidx.annotation.NonNull;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

import java.util.List;

public class CommonMicPkPanelSyncRsp extends BaseCommonChatRsp {
    public List<CommonPkAnchorInfo> anchorInfos;
    public int mode;
    public long pkId;
    public int pkStatus;
    public long startTime;
    public long timestamp;
    public long totalTime;

    @Override
    @NonNull
    public String toString() {
        return "CommonMicPkPanelSyncRsp{mPkId=" + this.pkId + ", mPkStatus=" + this.pkStatus + ", mMode=" + this.mode + ", anchorInfos=" + this.anchorInfos + ", mStartTime=" + this.startTime + ", mTotalTime=" + this.totalTime + ", mTimestamp=" + this.timestamp + '}';
    }
}
