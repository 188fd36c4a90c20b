/*
 * Declares the integer codes that mark which screen or entry point starts live playback, going by
 * the constant comments, as an Android @IntDef type. Each code is a plain int constant on the
 * annotation interface. An int parameter, field or return value annotated with @ILivePlaySource is
 * limited by lint to the listed constants. The values are neither contiguous nor in declaration
 * order: most sit in 4001–4429, the rest are 0, 5001, 10000 and 100001–100003, and gaps such as
 * 4022 and 4023 are unused. For example, push type 52 is 4031 in-app and 4030 through MiPush,
 * while type 122 is 4032 through MiPush and 4033 in-app. Every constant in the body is also named
 * in the @IntDef list, and no two share a value. A new code therefore needs an unused value plus
 * an entry in both places, or receivers could not tell two sources apart.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.live;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
        ILivePlaySource.SOURCE_DEFAULT,
        ILivePlaySource.UGC_PLAY_SOURCE_PARTIES,
        ILivePlaySource.SOURCE_MAIN_RECOMMEND_ROW_LIVE_CARD,
        ILivePlaySource.SOURCE_MAIN_RECOMMEND_STEAM_LIVE_CARD,
        ILivePlaySource.SOURCE_MAIN_CATEGORY_PAGE_LIVE_CARD,
        ILivePlaySource.SOURCE_SEARCH_HOT_WORD,
        ILivePlaySource.SOURCE_SEARCH_WORD_DIRECT_TO_LIVE,
        ILivePlaySource.SOURCE_SEARCH_RESULT_LIVE_TAB,
        ILivePlaySource.SOURCE_SEARCH_RESULT_ESSENCE_TAB_LIVE_CARD,
        ILivePlaySource.SOURCE_SEARCH_RESULT_ANCHOR_TAB,
        ILivePlaySource.SOURCE_SEARCH_RESULT_ESSENCE_TAB_ANCHOR,
        ILivePlaySource.SOURCE_ZONE_COMMUNITY_HOME_HEADER,
        ILivePlaySource.SOURCE_MAIN_ANCHOR_PAGE_LIVE_GUIDE,
        ILivePlaySource.SOURCE_RADIO_PLAY_PAGE,
        ILivePlaySource.SOURCE_MAIN_ALBUM_LIVE_GUIDE,
        ILivePlaySource.SOURCE_FEED_FOLLOW_ANCHOR_AVATAR,
        ILivePlaySource.SOURCE_FEED_LIVE_PARTY,
        ILivePlaySource.SOURCE_FEED_RECOMMEND_ANCHOR_AVATAR,
        ILivePlaySource.SOURCE_FEED_SHORT_VIDEO_PLAY_PAGE_AVATAR,
        ILivePlaySource.SOURCE_MAIN_LISTEN_NOTE_HOT_LIST,
        ILivePlaySource.SOURCE_MAIN_LISTEN_NOTE_ANCHOR_LIVE_GUIDE,
        ILivePlaySource.SOURCE_RADIO_HOME_PAGE,
        ILivePlaySource.SOURCE_LIVE_DYNAMIC,
        ILivePlaySource.SOURCE_LIVE_HOME_PAGE_CATEGORY_TAB,
        ILivePlaySource.SOURCE_LIVE_ANCHOR_RANK_PAGE,
        ILivePlaySource.SOURCE_MAIN_ANCHOR_DYNAMIC_LIVE_ITEM,
        ILivePlaySource.SOURCE_FEED_DYNAMIC_DETAIL_LIVE_ITEM,
        ILivePlaySource.SOURCE_FEED_RECOMMEND_TAB_LIVE_ITEM,
        ILivePlaySource.SOURCE_FEED_FOLLOW_TAB_LIVE_ITEM,
        ILivePlaySource.SOURCE_LIVE_ROOM_FINISH_RECOMMEND_LIST,
        ILivePlaySource.SOURCE_LIVE_QUIT_LIVE_ROOM_RECOMMEND_CARDS_GUIDE,
        ILivePlaySource.SOURCE_HOST_IN_APP_PUSH_MSG_TYPE_52,
        ILivePlaySource.SOURCE_HOST_MI_PUSH_MSG_TYPE_52,
        ILivePlaySource.SOURCE_HOST_MI_PUSH_MSG_TYPE_122,
        ILivePlaySource.SOURCE_HOST_IN_APP_PUSH_MSG_TYPE_122,
        ILivePlaySource.SOURCE_MAIN_LISTEN_NOTE_ANCHOR_LIVE_MORE,
        ILivePlaySource.SOURCE_MAIN_LISTEN_NOTE_ANCHOR_LIVE_RECOMMEND,
        ILivePlaySource.SOURCE_LIVE_CHAT_JOIN_LIVE_ROOM,
        ILivePlaySource.SOURCE_INAPPPUSH_YFCC_GO_LIVE,
        ILivePlaySource.SOURCE_MAIN_PLAY_PAGE_LIVE_ENTRY,
        ILivePlaySource.SOURCE_CHAT_FRIEND_AVATAR_GO_LIVE,
        ILivePlaySource.SOURCE_CHAT_VIEW_AVATAR_GO_LIVE,
        ILivePlaySource.SOURCE_FROM_DOU_YIN_CHANNEL,
        ILivePlaySource.ONE_ON_ONE_CONNECTION,
        ILivePlaySource.SOURCE_LISTEN_PLAY_HISTORY,
        ILivePlaySource.SOURCE_MAIN_RECOMMEND_PAGE_LIVE_CARD,
        ILivePlaySource.SOURCE_LIVE_VIEWPAGER_PAGE_CATEGORY_TAB,
        ILivePlaySource.SOURCE_LIVE_USER_CARD_GO_ROOM,
        ILivePlaySource.SOURCE_LIVE_COURSE_ROOM_FINISH_RECOMMEND,
        ILivePlaySource.SOURCE_LIVE_CREATE_PGC_UGC_ROOM_PAGE,
        ILivePlaySource.SOURCE_LIVE_COURSE_HOME_PAGE,
        ILivePlaySource.SOURCE_NEWSCENTER_NOTICE_CARD,
        ILivePlaySource.SOURCE_CHAT_NOTICE_CARD_GO_LIVE,
        ILivePlaySource.SOURCE_LIVE_HOMEPAGE_BANNER_VIEW,
        ILivePlaySource.SOURCE_LIVE_ROOM_FLOET_SCREEN,
        ILivePlaySource.SOURCE_LIVE_ROOM_BACK_ROOM,
        ILivePlaySource.SOURCE_MORE_LIVE_ROOM,
        ILivePlaySource.SOURCE_RADIO_NEW_PLAY_PAGE,
        ILivePlaySource.SOURCE_DAILY_NEWS_GO_LIVE
})
public @interface ILivePlaySource {
    // Zero is in the allowed set. An int field or argument that was never set holds Java's default
    // of 0, so it still passes the @IntDef check and reads as this code rather than as an invalid
    // one.
    int SOURCE_DEFAULT = 0;
    /**
     * ugc 房间动态页
     */
    int UGC_PLAY_SOURCE_PARTIES = 10000;
    /**
     * 首页推荐栏 所有直播卡片
     */
    int SOURCE_MAIN_RECOMMEND_ROW_LIVE_CARD = 4001;
    /**
     * 首页推荐栏 随心听通知 所有直播卡片
     */
    int SOURCE_MAIN_RECOMMEND_STEAM_LIVE_CARD = 4002;
    /**
     * 首页分类页 所有直播卡片
     */
    int SOURCE_MAIN_CATEGORY_PAGE_LIVE_CARD = 4003;
    /**
     * 直播 主播排行页
     */
    int SOURCE_LIVE_ANCHOR_RANK_PAGE = 4004;
    /**
     * 直播首页 列表热门直播点击
     */
    int SOURCE_LIVE_HOME_PAGE_CATEGORY_TAB = 4005;
    /**
     * 直播动态
     */
    int SOURCE_LIVE_DYNAMIC = 4006;
    /**
     * 电台首页
     */
    int SOURCE_RADIO_HOME_PAGE = 4007;
    /**
     * 听笔记 主播在线听右侧列表点击头像或者动态点击
     */
    int SOURCE_MAIN_LISTEN_NOTE_ANCHOR_LIVE_GUIDE = 4008;
    /**
     * 听笔记 主播在线听中间节目单热门直播
     */

    int SOURCE_MAIN_LISTEN_NOTE_HOT_LIST = 4009;
    /**
     * 关注主播满直播头像上麦
     */
    int SOURCE_FEED_LIVE_PARTY = 4010;
    /**
     * 动态 关注主播头像直播 进入直播间
     */
    int SOURCE_FEED_FOLLOW_ANCHOR_AVATAR = 4011;
    /**
     * 动态 推荐主播头像直播 进入直播间
     */
    int SOURCE_FEED_RECOMMEND_ANCHOR_AVATAR = 4012;
    /**
     * 动态 短视频播放页左侧主播头像直播 进入直播间
     */
    int SOURCE_FEED_SHORT_VIDEO_PLAY_PAGE_AVATAR = 4014;


    /**
     * 电台界面
     */
    int SOURCE_RADIO_PLAY_PAGE = 4015;
    /**
     * 专辑页 直播引导
     */
    int SOURCE_MAIN_ALBUM_LIVE_GUIDE = 4013;
    /**
     * 主播空间
     */
    int SOURCE_MAIN_ANCHOR_PAGE_LIVE_GUIDE = 4016;
    /**
     * zone 主页幻灯片
     */
    int SOURCE_ZONE_COMMUNITY_HOME_HEADER = 4017;
    /**
     * 搜索热词
     */
    int SOURCE_SEARCH_HOT_WORD = 4018;
    /**
     * 搜索 主播
     */
    int SOURCE_SEARCH_RESULT_ESSENCE_TAB_ANCHOR = 4019;
    /**
     * 搜索直播tab 直播卡片
     */
    int SOURCE_SEARCH_RESULT_ESSENCE_TAB_LIVE_CARD = 4020;
    /**
     * 搜索直播tab 直播卡片下边的列表
     */
    int SOURCE_SEARCH_RESULT_LIVE_TAB = 4021;

    /**
     * 动态 关注tab直播列表条目进入直播间
     */
    int SOURCE_FEED_FOLLOW_TAB_LIVE_ITEM = 4024;
    /**
     * 动态 推荐tab直播列表条目进入直播间
     */
    int SOURCE_FEED_RECOMMEND_TAB_LIVE_ITEM = 4025;

    /**
     * 动态 动态详情页 直播列表条目进入直播间
     */
    int SOURCE_FEED_DYNAMIC_DETAIL_LIVE_ITEM = 4026;
    /**
     * 动态 主播主页动态列表条目 进入直播间
     */
    int SOURCE_MAIN_ANCHOR_DYNAMIC_LIVE_ITEM = 4027;




    /**
     * 直播间 结束直播间页面底部直播列表 可以进入主播直播间
     */
    int SOURCE_LIVE_ROOM_FINISH_RECOMMEND_LIST = 4028;
    /**
     * 直播间 小黄卡
     */
    int SOURCE_LIVE_QUIT_LIVE_ROOM_RECOMMEND_CARDS_GUIDE = 4029;


    /**
     * 直播消息推送 appPushMsgType 52
     */
    int SOURCE_HOST_IN_APP_PUSH_MSG_TYPE_52 = 4031;

    /**
     * 直播消息推送 appPushMsgType 52
     */
    int SOURCE_HOST_MI_PUSH_MSG_TYPE_52 = 4030;
    /**
     * 直播消息推送 appPushMsgType 122 小米推送
     */
    int SOURCE_HOST_MI_PUSH_MSG_TYPE_122 = 4032;

    /**
     * 直播消息推送 appPushMsgType 122 APP端内推送
     */
    int SOURCE_HOST_IN_APP_PUSH_MSG_TYPE_122 = 4033;
    /**
     * 听笔记主播在线听 顶部更多主播 入口
     */
    int SOURCE_MAIN_LISTEN_NOTE_ANCHOR_LIVE_MORE = 4034;

    /**
     * 听笔记主播在线听 右侧起她头像更多主播 入口 进入直播
     */
    int SOURCE_MAIN_LISTEN_NOTE_ANCHOR_LIVE_RECOMMEND = 4035;

    /**
     * 私信列表点击正在直播进入直播间
     */
    int SOURCE_LIVE_CHAT_JOIN_LIVE_ROOM = 4042;

    /**
     * 粉丝通知
     */
    int SOURCE_INAPPPUSH_YFCC_GO_LIVE = 100003;


    /**
     * 播放页直播入口
     */
    int SOURCE_MAIN_PLAY_PAGE_LIVE_ENTRY = 4038;


    /**
     * 搜索 主播TAB
     */
    int SOURCE_SEARCH_RESULT_ANCHOR_TAB = 4037;
    /**
     * 私信文字中主播头像入口
     */
    int SOURCE_CHAT_FRIEND_AVATAR_GO_LIVE = 100001;
    /**
     * 私信列表中主播头像入口
     */
    int SOURCE_CHAT_VIEW_AVATAR_GO_LIVE = 100002;

    /**
     * 搜索词搜索
     */
    int SOURCE_SEARCH_WORD_DIRECT_TO_LIVE = 4102;

    /**
     * 抖音直播来源
     */

    int SOURCE_FROM_DOU_YIN_CHANNEL = 4418;


    /**
     * 连麦
     */
    int ONE_ON_ONE_CONNECTION = 4429;

    /**
     * 听筒我的播放记录
     */
    int SOURCE_LISTEN_PLAY_HISTORY = 4301;

    /**
     * 首页推荐页 直播卡片
     */
    int SOURCE_MAIN_RECOMMEND_PAGE_LIVE_CARD = 4050;


    /**
     * 直播二楼 分类tab
     */
    int SOURCE_LIVE_VIEWPAGER_PAGE_CATEGORY_TAB = 4045;

    /**
     * 来源 用户主页（除了我们自己）点击评论头像进直播间
     */
    int SOURCE_LIVE_USER_CARD_GO_ROOM = 4074;

    /**
     * 来源 更多直播间
     */
    int SOURCE_MORE_LIVE_ROOM = 4302;

    /**
     * 来源 课程详情页 你可能会喜欢
     */
    int SOURCE_LIVE_COURSE_ROOM_FINISH_RECOMMEND = 4073;

    /**
     * 来源 创建时 推荐列表 uid对应的用户主页中 直播+课程列表
     */
    int SOURCE_LIVE_CREATE_PGC_UGC_ROOM_PAGE = 4075;


    /**
     * 来源 直播课程主页 直播中 状态
     */
    int SOURCE_LIVE_COURSE_HOME_PAGE = 4077;


    /**
     * 来源 消息中心 直播公告卡片
     */
    int SOURCE_NEWSCENTER_NOTICE_CARD = 4086;

    /**
     * 来源 私信 直播公告卡片
     */
    int SOURCE_CHAT_NOTICE_CARD_GO_LIVE = 4087;

    /**
     * 来源 直播主页 顶部banner跳转
     */
    int SOURCE_LIVE_HOMEPAGE_BANNER_VIEW = 4088;

    /**
     * 来源 直播间 悬浮球
     */
    int SOURCE_LIVE_ROOM_FLOET_SCREEN = 4082;

    /**
     * 来源 直播间 返回的时候的气泡提示框
     */
    int SOURCE_LIVE_ROOM_BACK_ROOM = 4081;

    /**
     * 来源 电台新播放页
     */
    int SOURCE_RADIO_NEW_PLAY_PAGE = 4079;

    /**
     * 来源 每日要闻进入直播间
     */
    int SOURCE_DAILY_NEWS_GO_LIVE = 5001;

}
