/*
 * Lists the upload categories. Each pairs a numeric id with a short name and a description. The
 * id, not the enum ordinal, carries the numeric code: the ids are not contiguous and are not in
 * declaration order.
 */
package com.obratec.ting.android.host.model.upload;

public enum UploadType {
    TYPE_ADUIO(1, "audio", "音频"), // 1
    TYPE_FACE(2, "face", "头像"), // 2
    TYPE_COVER(3, "cover", "声音封面"), // 3
    TYPE_ATTACHMENT(4, "attachment", "附件图片"), // 4
    TYPE_SUBTITLE(5, "subtitle", "字幕"), // 5
    TYPE_TAG(6, "tag", "标签图片"), // 6
    TYPE_ALBUM(7, "album", "专辑封面"), // 7
    TYPE_HEADER_THUMB(8, "headerThumb", "头像缩略图"), // 8
    TYPE_CATEGORY(9, "category", "分类图片"), // 9
    TYPE_PICTURE(10, "picture", "任意不裁剪的图片"), // 10
    /**
     * Two constants share this line; TYPE_APP_LOADING has id 11 and TYPE_APP_BACKGROUND has id 12.
     */
    TYPE_APP_LOADING(11, "appLoading", "子 app loading 图"), TYPE_APP_BACKGROUND(12, "appBackground", "app用到的背景图"), // 12
    TYPE_DISCOVER_THUMB(13, "discoverThumb", "发现也首页图片"), // 13
    TYPE_DISCOVER_RECOMMEND(14, "discoverRecommend", "发现页小编推荐"), // 14 小编推荐
    TYPE_SUBAPP_BACKGROUND(15, "subappBackground", "子APP背景图"), // 15
    TYPE_APP_FOCUS(16, "appFocus", "app发现页焦点图"), // 16
    TYPE_AUDIO_PC(17, "audioPc", "pc端上传的音频"), // 17
    TYPE_SELECTED_ALBUM(18, "selectedAlbum", "精选集封面"), //18
    TYPE_APP_LOADING_IPAD(19, "appLoadingIpad", "子apploading图for ipad"), // 19
    TYPE_SPECIAL_ALBUM(20, "specialAlbum", "专题图片"), // 20
    TYPE_SUB_APP_ICON(21, "subappIcon", "子app icon"), // 21
    TYPE_ACTIVITY(22, "activity", "活动封面"), // 22 活动封面
    TYPE_APP_LOADING_IPHONE6(23, "appLoadingIphone6", "子apploading图for iphone6"), // 23
    TYPE_ANDROID_SUB_APP_ICON(24, "androidSubappIcon", "android子app Icon"),  // 24
    TYPE_ZONE_LOGO(25, "zoneLogo", "圈子LOGO图"), // 25
    TYPE_POST_PICTURE(26, "postPicture", "帖子图片"), //26
    TYPE_LIVE_RADIO(27, "liveRadio", "直播电台"), //27
    TYPE_LIVE_RADIO_PROGRAM(28, "liveRadioProgram", "直播节目"), //28
    TYPE_AD_BANNER(29, "adBanner", "banner广告"), //29
    TYPE_AD_COMMENT(30, "adComment", "评论顶部广告"), //30
    TYPE_SPECIAL_ALBUM_CUT(31, "specialAlbumCut", "专题图片手工裁剪的"),//31
    TYPE_AD_LOADING(32, "adLoading", "开屏广告"), //32
    TYPE_AD_FEED(33, "adFeed", "feed广告图"), //33
    TYPE_POST_REPLY(34, "postReply", "帖子回复"), //34
    /**
     * Ids jump here from 34 to 37. TYPE_LIVE_ACTIVITY (36) is declared after TYPE_CHAOS_COVER
     * (40), and no constant has 35, 41, 42, 44–48 or 51–64. A lookup by number must therefore scan
     * the id fields, since ordinal() differs from id from this point on.
     */
    TYPE_CHATROOM_IMG_MSG(37, "liveChat", "主播聊天"), //37
    TYPE_LIVE_SLIDE(38, "liveSlide", "主播直播幻灯片"), //38
    TYPE_LIVE_COVER(39, "liveCover", "主播直播封面图"), //39
    TYPE_CHAOS_COVER(40, "chaos", "听友圈"), //40
    TYPE_LIVE_ACTIVITY(36, "liveActivity", "直播活动的图片"), //36
    TYPE_PHOTO_ALBUM(43, "photoAlbum", "个人页相册"), //43
    TYPE_COMMUNITY_LOGO(49, "communityLogo", "新版圈子logo"), //49
    TYPE_COMMUNITY_ARTICLE(50, "communityArticle", "圈子内帖子图片"), //50
    TYPE_AUDIO_DEDAULT(65, "audioDefault", "音视频默认处理类，不发转码消息"); //65

    public int id;
    /**
     * This field differs from Enum.name(): TYPE_ADUIO.name is "audio", while TYPE_ADUIO.name()
     * returns "TYPE_ADUIO".
     */
    public String name;
    public String describe;

    UploadType(int id, String name, String describe) {
        this.id = id;
        this.name = name;
        this.describe = describe;
    }
}
