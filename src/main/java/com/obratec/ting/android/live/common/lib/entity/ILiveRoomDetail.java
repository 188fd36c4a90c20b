package com.obratec.ting.android.live.common.lib.entity;

/**
 * 直播间详情
 */
public interface ILiveRoomDetail {

    /**
     * 获取直播间id
     *
     * @return id
     */
    long getRoomId();

    /**
     * 获取直播id
     *
     * @return id
     */
    long getLiveId();

    /**
     * 获取直播主id
     *
     * @return id
     */
    long getHostUid();

    /**
     * 获取直播间标题
     *
     * @return roomTitle
     */
    String getRoomTitle();

    /**
     * 获取直播间背景图
     *
     * @return bgimg
     */
    String getBgImage();

    /**
     * 获取直播间封面
     *
     * @return 封面图片
     */
    String getLargeCoverPath();

    /**
     * 获取直播间小封面
     *
     * @return 封面图片
     */
    String getSmallCoverPath();

    /**
     * 获取主播名字
     *
     * @return 名字
     */
    String getAnchorName();

    /**
     * 获取主播头像
     *
     * @return Avatar
     */
    String getAnchorAvatar();

    /**
     * 获取游戏房的头像，返回null则使用getAnchorAvatar中的头像
     *
     * @return Avatar
     */
    String getLargeAvatar();

    /**
     * 获取直播间在线人数
     *
     * @return count
     */
    int getOnlineCount();

    /**
     * 获取参与人数
     *
     * @return count
     */
    int getParticipateCount();

    /**
     * No doc on the meaning of the value. setLiveStatus below is a no-op by default, so getStatus
     * need not reflect it.
     */
    int getStatus();

    /**
     * The default does nothing, so implementations that do not override it ignore status updates.
     */
    default void setLiveStatus(int status) {

    }

    /**
     * 房间业务类型
     *
     * @return type
     */
    int getRoomBizType();

    /**
     * 获取房间子业务类型
     *
     * @return type
     */
    int getRoomSubBizType();

    /**
     * 获取礼物榜弹窗地址
     *
     * @return url
     */
    String getRoomGalvoVioPopUrl();

    /**
     * 获取billingId 计费id
     *
     * @return 计费id
     */
    long getFMId();

    /**
     * 获取聊天室id
     *
     * @return 聊天室id
     */
    long getChatId();


    /**
     * 是否是匿名房间
     *
     * @return bool
     */
    boolean isAnonymousRoom();

    /**
     * 房间描述
     */
    default String getDescription() {
        // The default is an empty string, not null, so callers can skip null checks on this and
        // the other default string getters.
        return "";
    }

    /**
     * 更新房间描述
     *
     * @param description 房间描述
     */
    default void updateDescription(String description) {

    }

    /**
     * The topic is an empty string by default, and a topicId of 0 means there is no topic.
     */
    default String getTopic() {
        return "";
    }

    default long getTopicId() {
        return 0;
    }

    /**
     * The default does nothing, so the update takes effect only where an implementation overrides
     * it. The same holds for the other default setters and updaters here.
     */
    default void updateTopicId(long topicId) {

    }

    default void updateTopic(String topic) {

    }


    /**
     * Defaults to true, so a landscape layout is assumed unless overridden.
     */
    default boolean isHorizontal() {
        return true;
    }

    /**
     * 是否卖货房
     *
     * @return 是不是卖货房
     */
    default boolean isOpenGoods() {
        return false;
    }

    /**
     * 是否可以播放直播视频
     */
    default boolean canPlayLive() {
        // Defaults to true, so playback is allowed unless an implementation says otherwise.
        return true;
    }

    /**
     * An empty string means no play URL is available.
     */
    default String getPlayUrl() {
        return "";
    }

    /**
     * 是否在小黄车显示
     *
     * @return true 显示小黄车
     */
    default boolean isHasGoods() {
        return false;
    }

    /**
     * 用户是否关注
     *
     * @return boolean
     */
    default boolean isFollowed() {
        return false;
    }

    /**
     * 是否关注 （更新是否关注
     */
    default void setFollowed(boolean isFollowed) {
    }

    /**
     * 更新粉丝团人数
     *
     * @param count 粉丝团人数
     */
    default void updateFansClubCount(int count) {
    }

    /**
     * 更新是否加入粉丝团
     *
     * @param isJoined 是否加入粉丝团
     */
    default void updateFansClubJoinStatus(boolean isJoined) {
    }

    /**
     * 更新粉丝团等级
     *
     * @param grade 粉丝团等级
     */
    default void updateFansClubGrade(int grade) {
    }

    /**
     * 更新正在活动的贵族人数
     *
     * @param onlineCount 正在活动的贵族人数
     */
    default void updateOnlineNobleCount(int onlineCount) {
    }

    /**
     * 获取取消预约状态
     *
     * @return boolean
     */
    default boolean isBooking() {
        // These booking flags default to false, so a room is not bookable unless an implementation
        // overrides them.
        return false;
    }

    /**
     * 获取预约状态
     *
     * @return boolean
     */
    default boolean isCanBooking() {
        return false;
    }

    /**
     * 获取是否预约此次直播，true已预约
     *
     * @return boolean
     */
    default boolean isBookingThisRecord() {
        return false;
    }

    /**
     * 获取是否有回放
     *
     * @return 是否有回放
     */
    default boolean hasPlayBack() {
        return false;
    }


    /**
     * 获取直播回放地址
     *
     * @return 路径
     */
    default String getPlayBackPath() {
        return "";
    }


    /**
     * 获取直播真实开始时间 单位毫秒
     *
     * @return 开始时间
     */
    default long getLiveStartAt() {
        // The default of 0 means the start time is unknown. The same holds for the stop and
        // planned-start times.
        return 0;
    }

    /**
     * 获取直播停止时间 单位毫秒
     *
     * @return 停止时间
     */
    default long getLiveStopAt() {
        return 0;
    }


    /**
     * The planned start time, defaulting to 0. The unit is not stated here.
     */
    default long getLivePlanToStartAt() {
        return 0;
    }


    /**
     * May return null, so callers must null-check.
     */
    default LiveUserInfo.FansClubVoBean getRoomFansClubVo() {
        return null;
    }

    /**
     * No default is given, so every implementation must supply the media type.
     */
    int getMediaType();

    /**
     * AI房间 状态
     *
     * @return true AI房间
     */
    default boolean getAiRoomState() {
        return false;
    }


    /**
     * 车车礼物
     *
     * @return url
     */
    default String getCarGifUrl() {
        return "";
    }

    /**
     * 是否禁播
     *
     * @return true代表是禁播
     */
    default boolean isRoomForbidden() {
        return false;
    }

    /**
     * 设置是否禁播
     *
     * @param isForbidden true代表是禁播
     */
    default void setRoomForbidden(boolean isForbidden) {
    }

    /**
     * 获取禁播信息
     *
     * @return 禁播说明
     */
    default String getRoomForbiddenHint() {
        return "";
    }

}
