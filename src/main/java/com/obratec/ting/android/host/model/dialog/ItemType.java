/*
 * Enumerates the actions a dialog row can represent; each constant fixes an icon id from
 * DrawableIds and a Chinese display title. BaseDialogModel constructors that take an ItemType copy
 * the title from here when no title is passed. The two fields are public and final, so code reads
 * them directly and they cannot change at runtime.
 */
package com.obratec.ting.android.host.model.dialog;

import com.obratec.ting.android.host.DrawableIds;

public enum ItemType {
    /**
     * Several constants share an icon or a title. DELETE and CLEAR_TO_LISTEN share the delete
     * icon, and BLACK_LIST, REDUCE_SIMILAR and SHIELD share the blacklist icon. TOP and
     * TOP_SUBSCRIBE_NEW both read 置顶, and FOLLOW and FOLLOW_NEW both read 订阅专辑. To tell such rows
     * apart, compare the constant itself, not drawableId or title.
     */
    SHARE(DrawableIds.host_ic_share_n_n_line_regular_24, "分享"),
    SEARCH(DrawableIds.host_ic_search_n_n_line_regular_24, "搜索"),
    DRESS(DrawableIds.host_ic_dress_up_n_n_line_regular_24, "装扮入口"),
    BLACK_LIST(DrawableIds.host_ic_blacklist_n_n_line_regular_24, "黑名单"),
    REPORT(DrawableIds.host_ic_report_n_n_line_regular_24, "举报"),
    DISLIKE(DrawableIds.host_ic_dislike_n_n_line_regular_24, "屏蔽该内容"),
    DELETE(DrawableIds.host_ic_delete_n_n_line_regular_24, "删除"),
    CLEAR_TO_LISTEN(DrawableIds.host_ic_delete_n_n_line_regular_24, "清空待播列表"),
    TOP(DrawableIds.host_ic_top_n_n_line_regular_24, "置顶"),
    TOP_CANCEL(DrawableIds.host_ic_top_cancel_n_line_regular_24, "取消置顶"),
    TOP_SUBSCRIBE_NEW(DrawableIds.host_ic_top_n_n_line_regular_24_subscribe_new, "置顶"),
    TOP_CANCEL_SUBSCRIBE_NEW(DrawableIds.host_ic_top_cancel_n_line_regular_24_subscribe_new, "取消置顶"),
    EDIT(DrawableIds.host_ic_edit_n_n_line_regular_24, "编辑"),
    COPY(DrawableIds.host_ic_copy_n_n_line_regular_24, "复制"),
    CUSTOMER_SERVICE(DrawableIds.host_ic_service_n_n_line_regular_24, "联系客服"),
    SEND_MESSAGE(DrawableIds.host_ic_message_n_n_line_regular_24, "私信"),
    REFUND(DrawableIds.host_ic_refund_n_n_line_regular_24, "退款"),
    REFUND_DISABLE(DrawableIds.host_ic_refund_disabled_n_line_regular_24, "超过退款权限"),
    DISLIKE_ANCHOR(DrawableIds.host_ic_removefriend_n_n_line_regular_24, "不喜欢该主播"),
    FEEDBACK(DrawableIds.host_ic_feedback_n_n_line_regular_24, "反馈问题"),
    SPREAD(DrawableIds.host_ic_popularize_n_n_line_regular_24, "推广"),
    DOWNLOAD(DrawableIds.host_ic_download_n_n_line_regular_24, "下载"),
    RECORD(DrawableIds.host_ic_speak_n_n_line_regular_24, "录音"),
    AI_DOC(DrawableIds.host_ic_textpaper_n_n_line_regular_24, "AI文稿"),
    REDUCE_SIMILAR(DrawableIds.host_ic_blacklist_n_n_line_regular_24, "减少相似内容推荐"),
    SHIELD(DrawableIds.host_ic_blacklist_n_n_line_regular_24, "屏蔽"),
    ADD(DrawableIds.host_ic_add_n_n_line_regular_24, "添加到听单"),
    FIND_SIMILAR(DrawableIds.host_ic_simliar_n_n_line_regular_24, "找相似"),
    FOLLOW(DrawableIds.host_ic_album_follow_n_line_regular_24, "订阅专辑"),
    CANCEL(DrawableIds.host_ic_cancel_n_n_line_regular_24, "取消"),
    SHOW_ALBUM(DrawableIds.host_ic_album_n_n_line_regular_24, "查看专辑"),
    SHOW_ANCHOR(DrawableIds.host_ic_streamer_n_n_line_regular_24, "查看主播"),
    REPLY(DrawableIds.host_ic_comment_n_n_line_regular_24, "回复"),
    FOCUS(DrawableIds.host_ic_findfriends_n_n_line_regular_24, "关注"),
    REMOVE(DrawableIds.host_ic_add_n_n_line_detach, "移除声音"),
    NEXT(DrawableIds.host_ic_add_next_n_n_line_regular_28, "加到下一首"),
    FOLLOW_NEW(DrawableIds.host_ic_more_func_subscription, "订阅专辑"),
    FOLLOW_CANCEL(DrawableIds.host_ic_more_func_subscribed_2, "已订阅"),
    /**
     * Declaration order sets ordinal(), so inserting or reordering constants shifts every later
     * ordinal and any stored ordinal or values() index.
     */
    PRIVACY(DrawableIds.host_ic_privacy_n_n_line_regular_24, "隐私设置");

    /**
     * An int drawable resource id; BaseDialogModel's ItemType constructors do not copy it into
     * resId, so a row's enum icon is reached through type.drawableId.
     */
    public final int drawableId;
    public final String title;

    private ItemType(int drawableId, String title) {
        this.drawableId = drawableId;
        this.title = title;
    }
}
