/*
 * Holds the drawable ids for the host's extra share targets, plus an enum that binds each target
 * to an icon, a display title, an index and an English key. ShareTypeFactory switches on that key
 * and wraps the matching constant in a share type. The enum exposes its four values through the
 * IShareTypeEnum getters.
 */
package com.obratec.ting.android.host.manager.share;

import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.shareservice.base.IShareDstType;

public class ShareIcons {

    public static final int groupIcon = DrawableIds.host_share_group;
    public static final int dongtaiIcon = DrawableIds.host_action_sheet_share_ic_dongtai;
    public static final int qrIcon = DrawableIds.host_share_qr;
    public static final int copyLinkIcon = DrawableIds.host_share_copy_link;
    public static final int communityIcon = DrawableIds.host_share_community;
    /**
     * Alias of qrIcon, so TYPE_WEIKE_QR and TYPE_QR show the same drawable.
     */
    public static final int weikeQrIcon = qrIcon;
    public static final int moreIcon = DrawableIds.host_share_more;
    public static final int addToDesktopIcon = DrawableIds.host_share_add_to_desktop;
    public static final int downloadIcon = DrawableIds.host_share_download;
    public static final int saveLocalIcon = DrawableIds.host_share_save_local;
    public static final int kachaIcon = DrawableIds.host_action_sheet_share_ic_kacha;
    public static final int wxGroupIcon = DrawableIds.host_share_wx_group;
    public static final int dislikeIcon = DrawableIds.host_share_dislike;
    public static final int groupChatIcon = DrawableIds.host_action_sheet_share_ic_group;

    public enum ShareDstType implements IShareDstType.IShareTypeEnum {
        TYPE_XM_GROUP(groupChatIcon, "私信好友", 6, "xmGroup"),
        TYPE_TING_CIRCLE(dongtaiIcon, "我的动态", 7, "tingZone"),

        TYPE_QR(qrIcon, "生成海报", 11, "qrcode"),
        TYPE_LINK(copyLinkIcon, "复制链接", 9, "url"),
        TYPE_COMMUNITY(communityIcon, "圈子", 10, "community"),
        TYPE_ADD_TO_DESKTOP(addToDesktopIcon, "添加到桌面", 12, "add_to_desktop"),
        TYPE_MORE(moreIcon, "更多", 13, "more"),

        /**
         * Indexes do not follow declaration order, and two are negative: -1 here and -2 for
         * TYPE_SHARE_SHORT_CONTENT. For most constants, ordinal() and getIndex() therefore differ.
         */
        TYPE_WEIKE_QR(weikeQrIcon, "邀请卡", -1, "weike_qrcode"),
        TYPE_DOWNLOAD(downloadIcon, "下载视频", 14, "download"),

        TYPE_SAVE_LOCAL(saveLocalIcon, "保存到本地", 15, "saveImage"),
        TYPE_SHARE_SHORT_CONTENT(kachaIcon, "分享片段", -2, "share_short_content"),

        TYPE_WX_GROUP(wxGroupIcon, "微信群", 16, "share_wx_group"),
        /**
         * Uses the same icon as TYPE_SAVE_LOCAL but has its own key and index, so the two remain
         * distinct targets.
         */
        TYPE_SAVE_PICTURE(saveLocalIcon, "保存图片", 17, "save_picture"),
        TYPE_DISLIKE(dislikeIcon, "不感兴趣", 18, "dislike");
        /**
         * Public, non-final fields: the getters below return whatever these hold, including any
         * value assigned after construction.
         */
        public int iconResId;
        public String title;
        public int index;
        public String enName;

        ShareDstType(int iconResId, String title, int index, String enName) {
            this.iconResId = iconResId;
            this.title = title;
            this.index = index;
            this.enName = enName;
        }

        @Override
        public String getEnName() {
            return enName;
        }

        @Override
        public int getIconResId() {
            return iconResId;
        }

        @Override
        public int getIndex() {
            return index;
        }

        @Override
        public String getTitle() {
            return title;
        }
    }
}
