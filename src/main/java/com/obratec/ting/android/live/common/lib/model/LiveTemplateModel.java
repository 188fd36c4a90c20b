/*
 * Holds the skin template data for live rooms in two shared, public, thread-safe collections: a
 * map from template id to TemplateDetail, and an ordered list of template ids with no duplicates.
 * TemplateDetail carries each template's resource paths, checksums, colours, text rules, animation
 * timing, red-packet images and redirect settings through plain getters and setters. Its
 * getInUseMp4PathInfo picks which MP4 resource to play, using the file cache and the device's
 * H.265 support. Its dynamicType sorts a path by file extension. Nested annotation types limit
 * redirect and template type values at lint time only.
 */
package com.obratec.ting.android.live.common.lib.model;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import app.live.trace.AnimFileCache;
import app.live.hevc.H265Support;
import app.stats2.UrlUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description: 直播皮肤数据Model
 */
public class LiveTemplateModel {

    /**
     * Keyed by template id; being a ConcurrentHashMap, it accepts neither null keys nor null
     * values, so a null put, or a get with a null id, throws NullPointerException.
     */
    public ConcurrentHashMap<String, TemplateDetail> mIdTemplateMap = new ConcurrentHashMap<>();

    /**
     * CopyOnWriteArrayList keeps insertion order, and its iterators work on a snapshot, so readers
     * can walk it while other threads append. The no-duplicate, no-empty rule holds only for ids
     * added through addDownloadOrder.
     */
    public CopyOnWriteArrayList<String> mDownloadOrderList = new CopyOnWriteArrayList<>();


    /**
     * Null or empty ids are ignored, and an id already present is not added again, so each id
     * keeps the position of its first insertion. Example: with [a, b], adding "b" leaves the list
     * unchanged, and adding "c" gives [a, b, c].
     */
    public void addDownloadOrder(String templateId) {
        if (!TextUtils.isEmpty(templateId) && !mDownloadOrderList.contains(templateId)) {
            mDownloadOrderList.add(templateId);
        }
    }

    /**
     * A null or empty input is a no-op. Each id goes through addDownloadOrder, so repeats inside
     * the input are dropped as well: ["x", "y", "x"] added to an empty list gives [x, y].
     */
    public void addDownloadOrderList(List<String> orderList) {
        if (orderList == null || orderList.isEmpty()) {
            return;
        }
        for (String id : orderList) {
            addDownloadOrder(id);
        }
    }


    /**
     * Returns null when the id has no entry, or when the public map field has been set to null; a
     * null templateId still reaches ConcurrentHashMap.get and throws.
     */
    public TemplateDetail getTemplateById(String templateId) {
        if (mIdTemplateMap == null) {
            return null;
        }
        return mIdTemplateMap.get(templateId);
    }

    /**
     * Mutable bean for one template. It is filled through setters whose names match the field list
     * in the comment block below. Several setters return this so they can be chained, and
     * getInUseMp4PathInfo and dynamicType are the only members with logic beyond field access.
     */
    public static class TemplateDetail implements ITemplateDetail {

        /**
         * id : 0
         * name : string
         * type : string
         * core : true
         * bgImagePath : string
         * bgImageMd5  : string
         * iconPath : string
         * dynamicEffectPath : string
         * textColor : string
         * texContent : string
         * gradientColor : [string]
         * contentRules : [{"bold":false,"name":"string","value":"string"}]
         * animation:{
         *    "path":"string",
         *    "md5":"string",
         *    "enterDesc":string,
         *    "enterTime":0,
         *    "stayTime":0,
         *    "outTime":0,
         *    "animWidth":0,
         *    "animHeight":0
         * }
         */

        private long id;
        private String name;
        private String type;

        /**
         * Starts as true and stays so unless setCore(false) is called.
         */
        private boolean core = true;
        private String bgImagePath;//底图3X静图路径
        private String bgImageURPath;
        private String bgImageDRPath;
        private String svgMd5;
        private String svgPath;

        /**
         * 低端机（串谋向下型）使用
         */
        private String mp4Path;
        /**
         * Checksum paired with mp4Path; it is stored separately and no code here checks it against
         * the file.
         */
        private String mp4Md5;

        /**
         * 中高端机（穿谋向上型）使用
         */
        private String h265Mp4Path;
        /**
         * Checksum paired with h265Mp4Path, kept apart from mp4Md5 so that each encoding can be
         * checked on its own.
         */
        private String h265Mp4Md5;

        private String iconPath;
        private String dynamicEffectPath;
        private String textColor;
        private String texContent;
        private List<String> gradientColor;
        private List<FloatContentBean> contentRules;
        private EnterAnimation animation;

        private String redirectUrl;
        private int redirectType;//1:跳转直播间 2: 跳转i听  0:不跳转
        private String padding;
        private String bgImageMd5;
        private String buttonImage;
        private RedPacket redPacket;
        private String stylePic;    //千帆座驾交互的二级页皮肤
        private int giftAnimationType;  //礼物动效类型 1: 图册 2: svga动画 3 sw动画 4 mp4动画
        private String evaMp4Path;//礼物动画mp4路径
        private String evaMp4Md5;
        /**
         * Stored and returned as given; nothing in this class reads it together with the four
         * interAct paths below.
         */
        private int interActPlayTime;
        private String interActFirstPath;
        private String interActSecondPath;
        private String interActThirdPath;
        private String interActFourthPath;

        public void setPadding(String padding) {
            this.padding = padding;
        }

        public String getPadding() {
            return padding;
        }

        public RedPacket getRedPacket() {
            return redPacket;
        }

        public void setRedPacket(RedPacket redPacket) {
            this.redPacket = redPacket;
        }

        /**
         * Plain holder whose image and effect fields are public and set directly, with no
         * accessors. getRedPacket returns this object itself, so changes made through it are seen
         * by every holder of the TemplateDetail.
         */
        public static class RedPacket {

            public String redPacketEntry;//红包皮肤普通进入动效
            public String timedRedPacketEntry;//红包皮肤定时红包进入动效
            public String timedRedPacketTimingEntry;//红包皮肤定时红包即将开始播放动效
            public String redPacketUp;//红包皮肤普通红包上背景图
            public String redPacketDown;//红包皮肤普通红包下背景图
            public String redPacketOpen;//红包皮肤普通红包开启图
            public String redPacketFrame;//红包皮肤定时红包边框图
            public String redPacketUpNew;//红包皮肤定时红包上背景图

            @NonNull
            @Override
            public String toString() {
                // Wraps every field in single quotes, so a null field prints as 'null' and is easy
                // to tell from an empty string in logs.
                return "RedPacket{" +
                        "redPacketEntry='" + redPacketEntry + '\'' +
                        ", timedRedPacketEntry='" + timedRedPacketEntry + '\'' +
                        ", timedRedPacketTimingEntry='" + timedRedPacketTimingEntry + '\'' +
                        ", redPacketUp='" + redPacketUp + '\'' +
                        ", redPacketDown='" + redPacketDown + '\'' +
                        ", redPacketOpen='" + redPacketOpen + '\'' +
                        ", redPacketFrame='" + redPacketFrame + '\'' +
                        ", redPacketUpNew='" + redPacketUpNew + '\'' +
                        '}';
            }
        }

        @Override
        public String getName() {
            return name;
        }

        public String getTexContent() {
            return texContent;
        }

        public List<String> getGradientColor() {
            return gradientColor;
        }

        @Override
        public String getMp4Path() {
            return mp4Path;
        }

        @Override
        public String getBgImagePath() {
            return bgImagePath;
        }

        public String getSvgMd5() {
            return svgMd5;
        }

        public String getSvgPath() {
            return svgPath;
        }

        public String getBgImageURPath() {
            return bgImageURPath;
        }

        public String getBgImageDRPath() {
            return bgImageDRPath;
        }

        public String getButtonImage() {
            return buttonImage;
        }

        public void setButtonImage(String buttonImage) {
            this.buttonImage = buttonImage;
        }

        public void setStylePic(String stylePic) {
            this.stylePic = stylePic;
        }

        /**
         * 目前为千帆座驾交互的二级页皮肤
         */
        public String getStylePic() {
            return stylePic;
        }

        public void setGiftAnimationType(int giftAnimationType) {
            this.giftAnimationType = giftAnimationType;
        }

        public int getGiftAnimationType() {
            return giftAnimationType;
        }

        public void setEvaMp4Path(String evaMp4Path) {
            this.evaMp4Path = evaMp4Path;
        }

        public String getEvaMp4Path() {
            return evaMp4Path;
        }

        public void setEvaMp4Md5(String evaMp4Md5) {
            this.evaMp4Md5 = evaMp4Md5;
        }

        public String getEvaMp4Md5() {
            return evaMp4Md5;
        }

        public void setInterActPlayTime(int interActPlayTime) {
            this.interActPlayTime = interActPlayTime;
        }

        public int getInterActPlayTime() {
            return interActPlayTime;
        }

        public void setInterActFirstPath(String interActFirstPath) {
            this.interActFirstPath = interActFirstPath;
        }

        public String getInterActFirstPath() {
            return interActFirstPath;
        }

        public void setInterActSecondPath(String interActSecondPath) {
            this.interActSecondPath = interActSecondPath;
        }

        public String getInterActSecondPath() {
            return interActSecondPath;
        }

        public void setInterActThirdPath(String interActThirdPath) {
            this.interActThirdPath = interActThirdPath;
        }

        public String getInterActThirdPath() {
            return interActThirdPath;
        }

        public void setInterActFourthPath(String interActFourthPath) {
            this.interActFourthPath = interActFourthPath;
        }

        public String getInterActFourthPath() {
            return interActFourthPath;
        }

        /**
         * The IRedirectType annotation lets lint flag ints outside its six constants; at run time
         * any int set through setRedirectType is returned unchanged.
         */
        @IRedirectType
        public int getRedirectType() {
            return redirectType;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        /**
         * Returns this so that it can be chained with setRedirectType, setTexContent,
         * setGradientColor and setContentRules.
         */
        public TemplateDetail setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
            return this;
        }

        public TemplateDetail setRedirectType(@IRedirectType int redirectType) {
            this.redirectType = redirectType;
            return this;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setDynamicEffectPath(String dynamicEffectPath) {
            this.dynamicEffectPath = dynamicEffectPath;
        }

        public String getDynamicEffectPath() {
            return dynamicEffectPath;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public EnterAnimation getAnimation() {
            return animation;
        }

        public void setAnimation(EnterAnimation animation) {
            this.animation = animation;
        }

        public TemplateDetail setTexContent(String texContent) {
            this.texContent = texContent;
            return this;
        }

        /**
         * Stores the caller's list reference rather than a copy, so later changes to that list
         * show through getGradientColor.
         */
        public TemplateDetail setGradientColor(List<String> gradientColor) {
            this.gradientColor = gradientColor;
            return this;
        }

        public List<FloatContentBean> getContentRules() {
            return contentRules;
        }

        /**
         * Like setGradientColor, keeps the given list reference; getContentRules returns the same
         * list.
         */
        public TemplateDetail setContentRules(List<FloatContentBean> contentRules) {
            this.contentRules = contentRules;
            return this;
        }

        /**
         * The only way to change core from its default of true.
         */
        public void setCore(boolean core) {
            this.core = core;
        }

        public long getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        @Override
        public String getMp4Md5() {
            return mp4Md5;
        }

        @Override
        public void setMp4Md5(String mp4Md5) {
            this.mp4Md5 = mp4Md5;
        }

        public String getH265Mp4Path() {
            return h265Mp4Path;
        }

        public void setH265Mp4Path(String h265Mp4Path) {
            this.h265Mp4Path = h265Mp4Path;
        }

        public String getH265Mp4Md5() {
            return h265Mp4Md5;
        }

        public void setH265Mp4Md5(String h265Mp4Md5) {
            this.h265Mp4Md5 = h265Mp4Md5;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public void setBgImagePath(String bgImagePath) {
            this.bgImagePath = bgImagePath;
        }

        public void setBgImageURPath(String bgImageURPath) {
            this.bgImageURPath = bgImageURPath;
        }

        public void setBgImageDRPath(String bgImageDRPath) {
            this.bgImageDRPath = bgImageDRPath;
        }

        public void setSvgMd5(String svgMd5) {
            this.svgMd5 = svgMd5;
        }

        public void setSvgPath(String svgPath) {
            this.svgPath = svgPath;
        }

        @Override
        public void setMp4Path(String mp4Path) {
            this.mp4Path = mp4Path;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getTextColor() {
            return textColor;
        }

        public boolean isCore() {
            return core;
        }

        public String getBgImageMd5() {
            return bgImageMd5;
        }

        public void setBgImageMd5(String bgImageMd5) {
            this.bgImageMd5 = bgImageMd5;
        }

        /**
         * Runs the whole selection again on each call, so a call to it and a following call to
         * getInUseMp4Type can disagree if the cache or H.265 state changes in between. Call
         * getInUseMp4PathInfo once when both values are needed.
         */
        public String getInUseMp4Path() {
            return getInUseMp4PathInfo().second;
        }

        /**
         * The Integer in first is always set by getInUseMp4PathInfo, so unboxing it cannot hit a
         * null.
         */
        public int getInUseMp4Type() {
            return (int) getInUseMp4PathInfo().first;
        }

        /**
         * 选取当前使用的mp4资源：1:H265 2:H264 -1:无
         */
        public Pair<Integer, String> getInUseMp4PathInfo() {
            // This check comes first. When AnimFileCache.isCached reports true for mp4Path and
            // this id, the result is type 2 with mp4Path, even if an H.265 path exists and the
            // device supports it.
            if (AnimFileCache.isCached(mp4Path, id)) {
                return new Pair<>(2, mp4Path);
            }
            // The H.265 path is chosen only when it is non-empty and H265Support.canUseH265()
            // returns true. Example: h265Mp4Path "a.mp4", mp4Path "b.mp4", nothing cached and
            // canUseH265 false gives (2, "b.mp4"); with canUseH265 true it gives (1, "a.mp4").
            if (!TextUtils.isEmpty(h265Mp4Path) && H265Support.canUseH265()) {
                return new Pair<>(1, h265Mp4Path);
            } else if (!TextUtils.isEmpty(mp4Path)) {
                return new Pair<>(2, mp4Path);
            } else {
                // No usable path: getInUseMp4Path then returns null and getInUseMp4Type returns
                // -1, so callers must handle both.
                return new Pair<>(-1, null);
            }
        }

        /**
         * Source-retention IntDef: lint checks it, but it leaves nothing at run time and does not
         * stop other ints from being stored.
         */
        @IntDef({
                IRedirectType.REDIRECT_TYPE_NOT_JUMP,
                IRedirectType.REDIRECT_TYPE_JUMP_TO_LIVE_ROOM,
                IRedirectType.REDIRECT_TYPE_JUMP_TO_ITING,
                IRedirectType.REDIRECT_TYPE_JUMP_TO_ENT_RADIO,
                IRedirectType.REDIRECT_TYPE_JUMP_TO_LIVE_ROOM_AND_JUMP,
                IRedirectType.REDIRECT_TYPE_JUMP_TO_ENT_RADIO_AND_JUMP
        })
        @Retention(RetentionPolicy.SOURCE)
        public @interface IRedirectType {
            //不跳转
            int REDIRECT_TYPE_NOT_JUMP = 0;
            //跳转直播间
            int REDIRECT_TYPE_JUMP_TO_LIVE_ROOM = 1;
            //跳转i听
            int REDIRECT_TYPE_JUMP_TO_ITING = 2;
            //跳转企业电台
            int REDIRECT_TYPE_JUMP_TO_ENT_RADIO = 3;
            //跳转直播间*2
            int REDIRECT_TYPE_JUMP_TO_LIVE_ROOM_AND_JUMP = 4;
            //跳转企业电台*2
            int REDIRECT_TYPE_JUMP_TO_ENT_RADIO_AND_JUMP = 5;
        }


        /**
         * Entry animation settings held in public fields that are set directly, matching the
         * animation block in the comment above plus screenRate. The times and sizes are ints that
         * default to 0 when unset.
         */
        public static class EnterAnimation {

            public String path;
            public String md5;
            public String enterDesc;
            public int enterTime;
            public int stayTime;
            public int outTime;
            public int animWidth;
            public int animHeight;
            /**
             * Not listed in the comment block above; its default is 0.0f when the data does not
             * set it.
             */
            public float screenRate;

            @NonNull
            @Override
            public String toString() {
                // Unlike the other toString methods here, prints values without quotes, so a null
                // path and the text "null" look the same.
                return "EnterAnimation{" +
                        "path:" + path +
                        ", enterDesc:" + enterDesc +
                        ", md5:" + md5 +
                        ", enterTime:" + enterTime +
                        ", stayTime:" + stayTime +
                        ", outTime:" + outTime +
                        ", animWidth:" + animWidth +
                        ", animHeight:" + animHeight +
                        ", screenRate:" + screenRate +
                        '}';
            }
        }


        /**
         * 单个礼物填充文本块实体类
         */
        public static class FloatContentBean {

            @NonNull
            @Override
            public String toString() {
                // bold is a boolean but is still printed inside quotes, as 'true' or 'false'.
                return "FloatContentBean{" +
                        "bold='" + bold + '\'' +
                        ", textColor='" + textColor + '\'' +
                        ", name='" + name + '\'' +
                        ", value='" + value + '\'' +
                        '}';
            }

            /**
             * bold : false
             * name : string
             * value : string
             * textColor : string
             */

            private boolean bold;
            private String name;
            private String value;
            private String textColor;

            /**
             * Only this setter returns this; the other setters of this class return void, so only
             * setTextColor can be chained.
             */
            public FloatContentBean setTextColor(String textColor) {
                this.textColor = textColor;
                return this;
            }

            public String getTextColor() {
                return textColor;
            }

            /**
             * A boolean getter named with get rather than is; code that maps names to properties
             * sees the property as "bold".
             */
            public boolean getBold() {
                return bold;
            }

            public void setBold(boolean bold) {
                this.bold = bold;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * 動態特效類型
         *
         * @param type :
         * @return :  2:SVGA 4:MP4 -1:其他
         */
        public int dynamicType(String type) {
            // The parameter holds a path or URL, not a template type. Calling equalsIgnoreCase on
            // the constant keeps a null extension from throwing and makes it fall through to -1.
            // Example: "x/y.MP4" gives 4, "a.svga" gives 2, "a.png" gives -1.
            String ext = UrlUtil.getExtension(type);
            if ("mp4".equalsIgnoreCase(ext)) {
                return 4;
            }
            if ("svga".equalsIgnoreCase(ext)) {
                return 2;
            }
            return -1;
        }

        @Override
        public String toString() {
            // Covers the fields up to evaMp4Md5. The interAct fields are not printed, so they do
            // not appear in logs that use this method.
            return "TemplateDetail{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", core=" + core +
                    ", bgImagePath='" + bgImagePath + '\'' +
                    ", bgImageURPath='" + bgImageURPath + '\'' +
                    ", bgImageDRPath='" + bgImageDRPath + '\'' +
                    ", svgMd5='" + svgMd5 + '\'' +
                    ", svgPath='" + svgPath + '\'' +
                    ", mp4Path='" + mp4Path + '\'' +
                    ", mp4Md5='" + mp4Md5 + '\'' +
                    ", h265Mp4Path='" + h265Mp4Path + '\'' +
                    ", h265Mp4Md5='" + h265Mp4Md5 + '\'' +
                    ", iconPath='" + iconPath + '\'' +
                    ", dynamicEffectPath='" + dynamicEffectPath + '\'' +
                    ", textColor='" + textColor + '\'' +
                    ", texContent='" + texContent + '\'' +
                    ", gradientColor=" + gradientColor +
                    ", contentRules=" + contentRules +
                    ", animation=" + animation +
                    ", redirectUrl='" + redirectUrl + '\'' +
                    ", redirectType=" + redirectType +
                    ", padding='" + padding + '\'' +
                    ", bgImageMd5='" + bgImageMd5 + '\'' +
                    ", buttonImage='" + buttonImage + '\'' +
                    ", redPacket=" + redPacket +
                    ", stylePic='" + stylePic + '\'' +
                    ", giftAnimationType=" + giftAnimationType +
                    ", evaMp4Path='" + evaMp4Path + '\'' +
                    ", evaMp4Md5='" + evaMp4Md5 + '\'' +
                    '}';
        }
    }

    /**
     * Source-retention StringDef, checked only by lint. The values are numeric strings compared as
     * text, and they are not declared in numeric order.
     */
    @StringDef({TemplateType.TYPE_BULLET, TemplateType.TYPE_BUBBLE, TemplateType.TYPE_ENTER_WELCOME,
            TemplateType.TYPE_FLOAT_SCREEN, TemplateType.TYPE_AVATAR_DECORATION, TemplateType.TYPE_ENTER_ANIM, TemplateType.TYPE_ANIMATION_SVG_MP4,
            TemplateType.TYPE_FAN_CLUB_CUSTOM_TAG, TemplateType.TYPE_SEAT_DECORATION, TemplateType.TYPE_EMOTION, TemplateType.TYPE_MIC_EMOTION, TemplateType.TYPE_SEND_GIFT, TemplateType.TYPE_RED_PACKET_SKIN,
            TemplateType.TYPE_MIC_WAVE, TemplateType.TYPE_GIFT_ANIMATION, TemplateType.TYPE_INTERACTIVE_GIFT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TemplateType {
        //弹幕
        String TYPE_BULLET = "1";
        //进场气泡
        String TYPE_BUBBLE = "2";
        //飘窗
        String TYPE_ENTER_WELCOME = "3";
        //皮肤
        String TYPE_AVATAR_DECORATION = "4";
        //悬浮窗
        String TYPE_FLOAT_SCREEN = "5";
        //动画
        String TYPE_ANIMATION_SVG_MP4 = "6";
        //进场动画
        String TYPE_ENTER_ANIM = "7";
        //表情
        String TYPE_EMOTION = "8";
        //底部连麦入会条
        String TYPE_MIC_EMOTION = "9";
        //麦位装饰
        String TYPE_SEAT_DECORATION = "10";
        //红包皮肤
        String TYPE_RED_PACKET_SKIN = "13";
        //送礼消息标签
        String TYPE_SEND_GIFT = "12";
        //粉丝团自定义标签
        String TYPE_FAN_CLUB_CUSTOM_TAG = "11";
        //麦位动效
        String TYPE_MIC_WAVE = "18";

        //礼物动效
        String TYPE_GIFT_ANIMATION = "17";

        //互动礼物礼盒
        String TYPE_INTERACTIVE_GIFT = "23";
    }

    /**
     * A plain interface of String constants rather than an annotation, so nothing checks where
     * these ids are used. They are fixed animation template ids for PK results, used as keys in
     * the same id space as the map above.
     */
    public interface TemplateAnimationId {
        //PK切换全局通知使用的动画ID
        String ID_PK_KILL_NOW = "1079";

        //PK-挑战成功-在线用户
        String ID_PK_SUCCESS_ONLINE ="26164" ;
        //PK-挑战平局-在线用户
        String ID_PK_TIE_ONLINE ="26163" ;
        //PK-挑战失败-在线用户
        String ID_PK_FAIL_ONLINE ="26162" ;

        //PK-挑战成功
        String ID_PK_SUCCESS ="36639" ;
        //PK-挑战平局
        String ID_PK_TIE ="36641" ;
        //PK-挑战失败
        String ID_PK_FAIL ="36640" ;
    }
}
