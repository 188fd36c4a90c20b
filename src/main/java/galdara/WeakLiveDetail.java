/*
 * Adapts a GaldaRaComponent to LiveRoomInfo and reaches it only through a SoftReference, so this
 * adapter does not keep the component strongly reachable. Every getter re-reads the component's
 * current PersonLiveDetail through getLiveDetail, so results follow the latest detail. Once the
 * component is collected or holds no detail, each getter returns a fixed fallback.
 */
package galdara;

import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.calravio.view.mode.LiveRoomInfo;

import java.lang.ref.SoftReference;

class WeakLiveDetail implements LiveRoomInfo {

    /**
     * The garbage collector may clear this under memory pressure, after which every getter returns
     * its fallback.
     */
    private final SoftReference<GaldaRaComponent> detailRef;

    public WeakLiveDetail(GaldaRaComponent detail1) {
        detailRef = new SoftReference<>(detail1);
    }

    /**
     * Returns null when the reference has been cleared; otherwise returns whatever detail the
     * component holds now, which may itself be null.
     */
    private PersonLiveDetail getLiveDetail() {
        if (detailRef != null && detailRef.get() != null) {
            return detailRef.get().getLiveDetail();
        }
        return null;
    }

    @Override
    public long getUid() {
        // getLiveDetail runs once for the check and again for the value. 0 stands for "no host uid
        // available".
        return getLiveDetail() != null ? getLiveDetail().getHostUid() : 0;
    }

    @Override
    public long getCreateTime() {
        return getLiveDetail() != null && getLiveDetail().getPkRankInfo() != null ? getLiveDetail().getPkRankInfo().grade : 0;
    }

    @Override
    public int getStatus() {
        return getLiveDetail() != null ? getLiveDetail().getRoomBizType() : 0;
    }

    @Override
    public String getNickname() {
        return getLiveDetail() != null && getLiveDetail().getPkRankInfo() != null ? getLiveDetail().getPkRankInfo().icon : null;
    }

    @Override
    public String getAvatarUrl() {
        // Unlike the other getters, this falls back to an empty string rather than 0 or null.
        return getLiveDetail() != null ? getLiveDetail().getLargeAvatar() : "";
    }

    @Override
    public long getLiveId() {
        return getLiveDetail() != null ? getLiveDetail().getLiveId() : 0;
    }

    @Override
    public long getRoomId() {
        return getLiveDetail() != null ? getLiveDetail().getRoomId() : 0;
    }
}
