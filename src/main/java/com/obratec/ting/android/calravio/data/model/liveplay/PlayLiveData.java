/*
 * Contract for shared live-session state, generic over detail type T, record type M and user type
 * N, with status, liveness and user fields derived from them.
 */
package com.obratec.ting.android.calravio.data.model.liveplay;

public interface PlayLiveData<T, M, N> {

    T getDetailInfo();

    void setDetailInfo(T detailInfo);

    long getLiveId();

    void setLiveId(long liveId);

    int getPlaySource();

    M getRecordInfo();

    void setRecordInfo(M recordInfo);

    long getRoomId();

    void setRoomId(long roomId);

    int getStatus();

    int getType();

    N getUserInfo();

    void setUserInfo(N userInfo);
    String getUserNickName();

    long getUserUid();

    boolean isAnchorLive();

    boolean isLiveIng();
}
