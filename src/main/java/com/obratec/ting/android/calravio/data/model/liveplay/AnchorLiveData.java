/*
 * Process-wide singleton holding the current anchor live session. setDetailInfo splits one detail
 * object into its record part and anchor part. Each part is cached in a field and pushed to its
 * own lazily created MutableLiveData so that observers react. The record setter and anchor setter
 * also copy the live id, room id and anchor uid into public fields. Read-only queries such as
 * status, liveness, nickname and uid are derived from those cached parts.
 */
package com.obratec.ting.android.calravio.data.model.liveplay;

import androidx.lifecycle.MutableLiveData;

import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.manager.AbsRoomDependentManager;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;

/**
 * 直播-主播
 */
public class AnchorLiveData extends AbsRoomDependentManager implements PlayLiveData<PersonLiveDetail, PersonLiveDetail.LiveRecordInfo, PersonLiveDetail.LiveAnchorInfo> {

    /**
     * Volatile so that the double-checked lock in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile AnchorLiveData mInstance;
    //直播详情
    private PersonLiveDetail mDetailInfo;
    //直播间信息
    private PersonLiveDetail.LiveRecordInfo mRecordInfo;
    //主播信息
    private PersonLiveDetail.LiveAnchorInfo mUserInfo;
    public final String TAG = getClass().getSimpleName();

    {
        // The instance initializer turns off both inherited room-switch flags for every instance
        // this class creates.
        this.releaseWhenRoomSwitch = false;
        this.clearWhenRoomSwitch = false;
    }
    /**
     * 直播间ID
     */
    public long roomId = -1;
    /**
     * 直播ID
     */
    public long liveId = -1;
    /**
     * 聊天室ID
     */
    public long chatId = -1;
    /**
     * anchoruid
     */
    public long anchorUid = -1;

    /**
     * 是否为页面暂停状态
     */
    public boolean isPagePaused = false;

    /**
     * 播放来源
     */
    private int mPlaySource;

    /**
     * Created on first access through the matching getter, and the setters also go through that
     * getter, so none of these is read as null there.
     */
    private MutableLiveData<PersonLiveDetail> mDetailInfoLiveData;
    private MutableLiveData<PersonLiveDetail.LiveRecordInfo> mRecordInfoLiveData;
    private MutableLiveData<PersonLiveDetail.LiveAnchorInfo> mUserInfoLiveData;

    private AnchorLiveData() {
    }

    /**
     * The outer check skips locking once the instance exists. The inner check, inside the lock,
     * stops two threads from both constructing one.
     */
    public static AnchorLiveData getInstance() {
        if (mInstance == null) {
            synchronized (AnchorLiveData.class) {
                if (mInstance == null) {
                    mInstance = new AnchorLiveData();
                }
            }

        }
        return mInstance;
    }


    @Override
    public void release() {
        // Drops only the static reference, so the next getInstance call builds a new instance with
        // -1 ids. Anyone still holding the old instance keeps its data.
        mInstance = null;
    }

    @Override
    public PersonLiveDetail getDetailInfo() {
        return mDetailInfo;
    }

    public MutableLiveData<PersonLiveDetail> getDetailInfoLiveData() {
        if (mDetailInfoLiveData == null) {
            mDetailInfoLiveData = new MutableLiveData<>();
        }
        return mDetailInfoLiveData;
    }

    @Override
    public long getLiveId() {
        return liveId;
    }

    @Override
    public int getPlaySource() {
        return mPlaySource;
    }

    @Override
    public PersonLiveDetail.LiveRecordInfo getRecordInfo() {
        return mRecordInfo;
    }

    public MutableLiveData<PersonLiveDetail.LiveRecordInfo> getRecordInfoLiveData() {
        if (mRecordInfoLiveData == null) {
            mRecordInfoLiveData = new MutableLiveData<>();
        }
        return mRecordInfoLiveData;
    }

    @Override
    public long getRoomId() {
        return roomId;
    }

    @Override
    public int getStatus() {
        // Returns -1 when no record has been set yet.
        if (getRecordInfo() != null) {
            return getRecordInfo().status;
        }
        return -1;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public PersonLiveDetail.LiveAnchorInfo getUserInfo() {
        return mUserInfo;
    }

    public MutableLiveData<PersonLiveDetail.LiveAnchorInfo> getUserInfoLiveData() {
        if (mUserInfoLiveData == null) {
            mUserInfoLiveData = new MutableLiveData<>();
        }
        return mUserInfoLiveData;
    }

    @Override
    public String getUserNickName() {
        // Falls back to an empty nickname and, in getUserUid, to uid 0 when no anchor info is
        // cached.
        return getUserInfo() != null ? getUserInfo().nickname : "";
    }

    @Override
    public long getUserUid() {
        return getUserInfo() != null ? getUserInfo().uid : 0;
    }

    @Override
    public boolean isAnchorLive() {
        return true;
    }

    @Override
    public boolean isLiveIng() {
        // Live only when a record exists and its status equals 9, so a missing record reads as not
        // live.
        return getRecordInfo() != null && getRecordInfo().status == 9;
    }

    @Override
    public void setDetailInfo(PersonLiveDetail detail) {
        mDetailInfo = detail;
        // A null detail still reaches observers, but the previous record, anchor info and ids stay
        // in place.
        if (mDetailInfo != null) {
            // The record and anchor info are pushed before the detail LiveData. Observers of the
            // detail can therefore already read both cached parts and the derived ids.
            setRecordInfo(mDetailInfo.getLiveRecordInfo());
            setUserInfo(mDetailInfo.getLiveAnchorInfo());
        }
        // MutableLiveData.setValue must be called on the main thread, so this setter and the
        // nested setters may only run there.
        getDetailInfoLiveData().setValue(detail);
    }

    @Override
    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setPlaySource(int playSource) {
        mPlaySource = playSource;
    }

    @Override
    public void setRecordInfo(PersonLiveDetail.LiveRecordInfo recordInfo) {
        mRecordInfo = recordInfo;
        if (mRecordInfo != null) {
            // Keeps liveId and roomId in step with the record. A null record posts a log and
            // leaves both ids as they were.
            setLiveId(mRecordInfo.id);
            setRoomId(mRecordInfo.roomId);
        } else {
            LiveXdcsReporter.postXdcsLog(TAG, "setRecordInfo error recordInfo == null");
        }
        // Observers are notified even when the record is null.
        getRecordInfoLiveData().setValue(recordInfo);
    }

    @Override
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public void setUserInfo(PersonLiveDetail.LiveAnchorInfo userInfo) {
        mUserInfo = userInfo;
        if (mUserInfo != null) {
            // anchorUid is updated only for non-null info. A null value posts a log, but observers
            // still get the null.
            anchorUid = mUserInfo.uid;
        } else {
            LiveXdcsReporter.postXdcsLog(TAG, "setUserInfo error userInfo == null");
        }
        getUserInfoLiveData().setValue(userInfo);
    }
}
