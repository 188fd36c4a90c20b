/*
 * Chat-room response holding a full PK panel snapshot: home and visitor anchors, PK id, status and
 * mode, timing, ranks, punishment, prediction, revenge, prop panel and force-close data.
 * hasVisitor and getVisitorUserId are the only logic; everything else is a public field read and
 * written directly.
 */
package live.pk.entity;

import android.text.TextUtils;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPredictInfo;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotifyV2;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkRevengeInfo;

public class CommonPkPanelSyncRsp extends BaseCommonChatRsp {
    /** Panel sync fields the V1/V2 messages carry (PkProtoMapper). */
    public CommonPkRevengeInfo revengeInfo;
    public CommonPkPredictInfo predictionInfo;
    public int randomPkType;
    public int winningStreakCount;
    public boolean audioPkShowVideo;
    public CommonPkPropPanelNotifyV2 propPanelV2;
    public CommonForceClosePkInfo forceClosePkInfo;
    public long startLigatureTime;

    public CommonPkAnchorInfo homeAnchorInfo;
    public long startTime;
    public long totalTime;
    public long timestamp;

    public CommonPkAnchorInfo visitorAnchorInfo;
    public int mode;
    public long pkId;
    public int pkStatus;
    /**
     * pkPredictInfo and pkRevengeInfo are fields separate from predictionInfo and revengeInfo
     * above, just as forceClose is separate from forceClosePkInfo and propInfoExtra from
     * propPanelV2. Writing one does not fill its twin, and toString prints pkPredictInfo and
     * pkRevengeInfo but not their twins.
     */
    public CommonPkPredictInfo pkPredictInfo;
    public CommonPkRevengeInfo pkRevengeInfo;
    public long clearTime;
    public CommonForceClosePkInfo forceClose;
    public CommonPkPropPanelNotify propPanel;
    public long forceCloseTime;

    public int homeRank;
    public boolean isPunished;
    public int visitorRank;

    public int matchType;
    public int remainNumber;

    public CommonPkPropPanelNotifyV2 propInfoExtra;
    public boolean specialOperationTag;
    public boolean voiceTag;

    /**
     * True only when there is a visitor whose uid is non-zero and whose nickname is neither null
     * nor empty. For example, uid 1001 with an empty nickname gives false.
     */
    public boolean hasVisitor() {
        CommonPkAnchorInfo anchorInfo = this.visitorAnchorInfo;
        return (anchorInfo == null || anchorInfo.mUid == 0 || TextUtils.isEmpty(this.visitorAnchorInfo.mNickname)) ? false : true;
    }

    /**
     * Returns 0 when there is no visitor record, the same value that a visitor with uid 0 gives,
     * so 0 cannot tell the two cases apart. Use hasVisitor to check for presence.
     */
    public long getVisitorUserId() {
        CommonPkAnchorInfo anchorInfo = this.visitorAnchorInfo;
        if (anchorInfo != null) {
            return anchorInfo.mUid;
        }
        return 0;
    }

    @Override
    public String toString() {
        return "CommonPkPanelSyncRsp{mPkId=" + this.pkId + ", mPkStatus=" + this.pkStatus + ", mMode=" + this.mode + ", mHomeAnchorInfo=" + this.homeAnchorInfo + ", mVisitorAnchorInfo=" + this.visitorAnchorInfo + ", mStartTime=" + this.startTime + ", mTotalTime=" + this.totalTime + ", mTimestamp=" + this.timestamp + ", mPropPanel=" + this.propPanel + ", voiceTag=" + this.voiceTag + ", remainNumber=" + this.remainNumber + ", clearTime=" + this.clearTime + ", specialOperationTag=" + this.specialOperationTag + ", matchType=" + this.matchType + ", mPkRevengeInfo=" + this.pkRevengeInfo + ", mPkPredictInfo=" + this.pkPredictInfo + '}';
    }
}
