/*
 * Lists the kinds of message a live-room chat list can show, each with a fixed Chinese
 * description. Names start with TYPE_COMMON_, TYPE_PERSONAL_ or TYPE_PGC_. Nothing here ties a
 * constant to a layout or a handler; the file holds only the constants and their text.
 */
package app.chatlist.model

/**
 * 直播间聊天消息类型枚举（中文描述版）
 */
enum class MessageType2(val description: String) {
    /**
     * Declaration order sets ordinal() and the order of values(). Inserting or moving a constant
     * shifts the index of every constant after it.
     */
    TYPE_COMMON_DEFAULT_PLAINTEXT("默认普通发言文本消息类型"),
    TYPE_COMMON_IMG("普通发言图片消息类型"),
    TYPE_COMMON_EMOJI_STATIC("普通发言静态表情消息类型：非 GIF"),
    TYPE_COMMON_EMOJI_DYNAMIC("普通发言动态表情消息类型：GIF"),
    TYPE_COMMON_SYSTEM_RULE_HINT("合规宣导消息类型"),
    TYPE_COMMON_SYSTEM_HINT("系统功能提示消息类型"),
    TYPE_COMMON_SYSTEM_CALL_TO_ACTION("系统行为召唤(系统21)消息类型"),
    TYPE_COMMON_SYSTEM_NOTICE("系统通知(系统21)消息类型"),
    TYPE_COMMON_SYSTEM_WARNING("系统警告消息类型"),
    TYPE_COMMON_GIFT("送礼消息类型"),
    TYPE_COMMON_ANCHOR_AUTO_SPEAK("推送的主播口吻(纯文本)消息类型"),
    TYPE_COMMON_AUDIENCE_AUTO_SPEAK("推送的用户口吻(纯文本)消息类型"),
    TYPE_COMMON_ADMIN_CHANGE("管理员变更消息类型"),
    TYPE_COMMON_REQUEST_MIC("申请上麦消息类型"),
    TYPE_COMMON_INVITE_MIC_ACCEPTED("成功邀请上麦消息类型"),
    TYPE_COMMON_SEND_RED_PACKET("发出红包消息类型"),
    TYPE_COMMON_CLAIM_RED_PACKET("抢到红包消息类型"),
    TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET("抢到传送门宝箱、新年红包消息类型"),
    TYPE_COMMON_SEND_LUCKY_BAG("发出福袋消息类型"),
    TYPE_COMMON_CLAIM_LUCKY_BAG("抢到福袋消息类型"),
    TYPE_COMMON_WELCOME("进房自动欢迎语消息类型"),
    TYPE_COMMON_FREE_DANMU("普通弹幕体验消息"),
    TYPE_COMMON_TOPIC("话题/公告消息类型"),
    TYPE_COMMON_SHARE_ROOM("分享房间消息类型"),
    TYPE_COMMON_FOLLOW_HOST("关注主播消息类型"),
    TYPE_COMMON_OLD_SYSTEM_NOTICE("旧系统提示消息类型"),
    TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM("高财富等级进场消息类型"),
    TYPE_COMMON_FANS_CLUB_ENTER_ROOM("普通粉丝团用户进场消息类型"),
    TYPE_COMMON_NORMAL_ENTER_ROOM("普通用户进场消息类型"),
    TYPE_COMMON_JOIN_FANS_CLUB("用户加入粉丝团消息类型"),
    TYPE_COMMON_WANT_PLAY_GAME("用户想玩小游戏消息类型"),
    TYPE_PERSONAL_REWARD_HOST("个播用户鼓励主播消息类型"),
    TYPE_PERSONAL_JOIN_FANS_CLUB_GUIDE("个播引导加入粉丝团消息类型"),
    TYPE_PERSONAL_ANNOUNCEMENT_AUDIT_MSG("个播公告相册审核状态消息类型"),
    TYPE_PERSONAL_HOST_CHAT_AI_HELPER_MSG("个播主播侧Ai生成话题消息类型"),
    TYPE_PGC_FOLLOW_ROOM("PGC 关注房间消息类型"),
    TYPE_PGC_PHOTO_ALBUM("PGC 相册消息类型"),
    TYPE_PGC_JOIN_PERSONAL_FANS_CLUB("PGC 加入主播粉丝团消息类型"),
    TYPE_PGC_USER_RELATION_BIND_SUCCESS("PGC 绑定关系成功类型")
}
