/*
 * Feeds a ListView with the rows of one conversation between the local user and a peer: text,
 * pictures, voice, stickers, notices, news groups, picture-text cards, live-room invitations and
 * reminders. getItemViewType maps each SingleTalkModel to one of sixteen row ids from its message
 * type, custom subtype and sender. getView inflates the matching layout only for a new row, caches
 * its views in a ViewHolder, then binds content and routes taps to an ItemActionListener.
 * appendModel, insertModel and addModels edit the caller's list in place, drop repeated delivered
 * ids through msgIdSet and widen the id and time bounds. Most bound rows also send a trace.
 */
package com.obratec.ting.android.chat.adapter.imchat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.rastermill.FrameSequenceDrawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obratec.live.R;
import com.obratec.ting.android.chat.view.AnchorNewSubsMsgsView;
import com.obratec.ting.android.chat.view.ChatExpandableTextView;
import com.obratec.ting.android.chat.view.SelecTableText.SelectableTextView;
import app.ui.popup.ActionPopupWindow;
import app.chat.util.SessionFilter;
import app.util2.TimeFormatter;
import app.util2.HtmlTextUtils;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.manager.AnimatedImageLoader;
import app.stats2.DensityUtils;
import app.stats2.ImageCompressor;
import com.obratec.ting.android.framework.view.image.FlexibleRoundImageView;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.data.model.emotion.EmotionM;
import com.obratec.ting.android.host.imchat.util.ChatMessageParser;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.imchat.model.subs.NoticeAndSubscribleMsgModel;
import app.router.BundleRouter;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import app.support2.ClipboardHelper;
import app.support2.ReportReasons;
import uihelper.GradientDrawableFactory;
import app.ui.util.EmotionUtil;
import app.ui.util.ImageHelper;
import app.ui.util.ViewUtils;
import app.chat.util.ChatUtils;
import app.resources6.DrawableIds;
import app.resources6.ViewIds;
import com.obratec.ting.android.host.MiscRes;
import com.obratec.ting.android.im.dramero.model.msgcontent.PicMsgContent;
import com.obratec.ting.android.im.dramero.model.msgcontent.VoiceMsgContent;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * 通知私信Adapter
 */
public class AnchorNewsGroupAdapter extends BaseAdapter{

    /**
     * Link target that the unknown-type rows wrap around the words 最新版本 (latest version) in their
     * fallback text.
     */
    public static String downloadUrl = "http://www.app.example/down?tag=web&client=android";

    /**
     * Static and shared by all adapters; the first constructor call sets it to
     * DensityUtils.dp(activity, 120f), and later calls skip it because it is no longer zero.
     */
    private static int thumbWidth = 0;
    private Activity activity;

    /**
     * The list passed to the constructor, kept by reference, so clear, appendModel, insertModel
     * and removeModel change the caller's list too. It may start null; appendModel and insertModel
     * create an ArrayList when they need one.
     */
    private List<SingleTalkModel> models;
    /**
     * Sent as xmRequestId in every trace this adapter builds and handed to the news-group view on
     * each bind, so it must be set before rows are bound for those traces to carry it.
     */
    public String requestId = "";

    private final LayoutInflater inflater;

    /**
     * Bounds over the nonzero mTime values passed to appendModel and insertModel. The constructor
     * starts min at Long.MAX_VALUE and max at zero, so the first time seen becomes both; clear
     * does not reset them.
     */
    private long minTime;
    private long maxTime;

    /**
     * Bounds over message ids, seeded like the time bounds; recordMsgId widens them for positive
     * ids, and appendModel and insertModel widen them for any nonzero id.
     */
    private long minMsgId;
    private long maxMsgId;

    /**
     * selfUid decides left or right layouts: a row whose mSenderUid equals it uses the me layout,
     * and any other uses the other layout. peerUid only feeds otherAvatarSize.
     */
    private long selfUid;
    private long peerUid;

    /**
     * When true, the text and picture menus for the peer's messages leave out the report entry
     * built from ReportReasons; own messages never get that entry.
     */
    private boolean allowCollect;

    /**
     * Results of ImageHelper.getAvatarResId for the two uids, passed as the third argument of
     * displayImageDefault for avatars, the same slot where other rows pass drawable ids such as
     * DrawableIds.chat_ic_notice.
     */
    private int meAvatarSize;
    private int otherAvatarSize;


    /**
     * Receives long presses on notice and news-group rows only; getView attaches the shared
     * long-click handler nowhere else.
     */
    private ItemLongClickListener longClickListener;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Latest nonzero mTime passed to appendModel or insertModel, or zero if none; clear leaves it
     * unchanged.
     */
    public long getMaxTime() {
        return this.maxTime;
    }

    /**
     * Registers an id as already seen without adding a row. Non-positive ids are ignored; others
     * widen the id bounds and enter msgIdSet, so a later appendModel or insertModel of a delivered
     * model (mSendStatus 0) with the same id is dropped as a duplicate.
     */
    public void recordMsgId(long l)
    {
        if (l <= 0) {
            return;
        }

        maxMsgId = l > maxMsgId ? l : maxMsgId;
        minMsgId = l < minMsgId ? l : minMsgId;
        msgIdSet.add(l);

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows nothing before the first append.
        return models == null ? 0 : models.size();
    }

    /**
     * Bounds-checked lookup that returns null for a position outside the list or for a null list;
     * getItem and getMenuItems go through it.
     */
    public SingleTalkModel getModel(int pos) {
        if(models != null && models.size() > pos + 0 && pos + 0 >= 0){
            return models .get(pos + 0);
        } else {
            return null;
        }
    }

    @Override
    public Object getItem(int position) {
        // Same bounds-checked lookup, so the ListView gets null instead of an exception for a bad
        // position.
        return getModel(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across inserts or removals.
        return position;
    }

    /**
     * Message types 1, 2 and 3 give text, picture and voice. Type 7 splits on mDIYType into
     * sticker (3), picture-text card (1), live room (8), reminder (7) and notices (4, 5, 6). Each
     * sender-dependent pair picks the me id when mSenderUid equals selfUid. Anything else, a null
     * model or an out-of-range position falls back to an unknown id. getView calls this when
     * inflating and again when binding, so a new row is inflated and bound for the same id.
     */
    @Override
    public int getItemViewType(int pos) {
        // Same value as the UNKNOWN_TYPE constant below; returned for positions the list cannot
        // serve.
        int UNKNOWN_TYPE = 20;

        if (pos < 0 || pos >= models.size()) {
            return UNKNOWN_TYPE;
        }

        SingleTalkModel m = models.get(pos);
        if(m == null) {
            return UNKNOWN_TYPE;
        }
        if (m.mMsgType == 1) {
            return m.mSenderUid != selfUid ? TYPE_TEXT_OTHER : TYPE_TEXT_ME;
        } else if (m.mMsgType == 2) {
            return m.mSenderUid != selfUid ? TYPE_PIC_OTHER : TYPE_PIC_ME;
        } else if (m.mMsgType == 3) {
            return m.mSenderUid != selfUid ? TYPE_VOICE_OTHER : TYPE_VOICE_ME;
        } else if (m.mMsgType == 7) {
            if (m.mDIYType == 3) {
                return m.mSenderUid != selfUid ? TYPE_EMOTION_PIC_OTHER : TYPE_EMOTION_PIC_ME;
            } else if (m.mDIYType == 1) {
                return m.mSenderUid != selfUid ? TYPE_PIC_TEXT_OTHER : TYPE_PIC_TEXT_ME;

            } else if (m.mDIYType == 8) {
                // Live-room cards only come in the other-side layout, whoever the sender is.
                return TYPE_LIVE_ROOM_CHAT_OTHER;

            } else if (m.mDIYType == 4
                        || m.mDIYType == 5
                        || m.mDIYType == 6) {
                // Notice rows read mNoticeSubsMsgInfo.contents while binding, so models without it
                // are shown as unknown messages instead.
                if (m.mNoticeSubsMsgInfo == null || m.mNoticeSubsMsgInfo.contents == null) {
                    return m.mSenderUid == selfUid ? UNKNOWN_TYPE_ME : UNKNOWN_TYPE;
                }
                // Only a picture set (materialType 3) with two or more entries becomes a news
                // group. For example, materialType 3 with exactly one entry, or materialType 1 or
                // 2, lands in TYPE_NOTICE, and getView then binds it by its materialType.
                if (m.mNoticeSubsMsgInfo.materialType == 3 && m.mNoticeSubsMsgInfo.contents.size() > 1) {
                    return TYPE_NEWS_SUBS;
                } else {
                    return TYPE_NOTICE;
                }
            } else if (m.mDIYType == 7) {
                return TYPE_REMINDER_MSG;

            } else {
                return m.mSenderUid == selfUid ? UNKNOWN_TYPE_ME : UNKNOWN_TYPE;
            }
        } else {
            return m.mSenderUid == selfUid ? UNKNOWN_TYPE_ME : UNKNOWN_TYPE;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Row ids run from 1 to 21, and ListView needs every id below this count, which 24
        // satisfies.
        return 24;
    }


    /**
     * Row ids returned by getItemViewType; ids 1 to 14, 20 and 21 are in use, so changing one also
     * means checking getViewTypeCount and both switches in getView.
     */
    private static final int TYPE_REMINDER_MSG = 14;

    //来自直播
    private static final int TYPE_LIVE_ROOM_CHAT_OTHER = 12;
    //文本-我
    private static final int TYPE_TEXT_ME = 2;
    //文本-他
    private static final int TYPE_TEXT_OTHER = 1;
    //图片/抽象图片 - 我
    private static final int TYPE_PIC_ME = 4;
    //图片/抽象图片 - 他
    private static final int TYPE_PIC_OTHER = 3;
    //语音 - 我
    private static final int TYPE_VOICE_ME = 6;
    //语音 - 他
    private static final int TYPE_VOICE_OTHER = 5;
    //表情 - 我
    private static final int TYPE_EMOTION_PIC_ME = 8;
    //表情 - 他
    private static final int TYPE_EMOTION_PIC_OTHER = 7;

    //通知
    private static final int TYPE_NOTICE = 9;

    //图集
    private static final int TYPE_NEWS_SUBS = 10;

    //图文消息 他
    private static final int TYPE_PIC_TEXT_OTHER = 11;
    //图文消息 我
    private static final int TYPE_PIC_TEXT_ME = 13;


    //他方，新消息未更新
    private static final int UNKNOWN_TYPE = 20;
    //本方，新消息未更新
    private static final int UNKNOWN_TYPE_ME = 21;

    /**
     * Orders newest first. Two models that both carry a nonzero mMsgId compare by id in descending
     * order; any pair with a zero id falls back to mTime, also descending. For ids 5, 9 and 7 the
     * order becomes 9, 7, 5.
     */
    private final static Comparator<SingleTalkModel> sortComparator = new Comparator() {
        @Override
        public int compare(Object first, Object second)
        {
            return compareModels((SingleTalkModel)first, (SingleTalkModel)second);
        }
        int compareModels(SingleTalkModel first, SingleTalkModel second)
        {
            if ((first.mMsgId != 0L) && (second.mMsgId != 0L)) {
                return -Long.valueOf(first.mMsgId).compareTo(Long.valueOf(second.mMsgId));
            }
            return -Long.valueOf(first.mTime).compareTo(Long.valueOf(second.mTime));
        }
    };

    /**
     * Views of one inflated row, stored in the row's tag. Each layout fills only the fields it has
     * and leaves the rest null. Some fields serve several row kinds: secondaryText is the voice
     * bubble in voice rows and the hot value in live rows, picContent is the live status icon
     * there, and jumpText is the live-room button.
     */
    public static class ViewHolder {
        TextView label;

        ImageView avatar;

        SelectableTextView contentText;
        ImageView sendFailIcon;
        ProgressBar sendProgress;

        ImageView picContent;

        ImageView voicePlayIcon;
        TextView voiceDuration;
        ImageView voiceUnreadDot;

        ImageView emotionContent;

        AnchorNewSubsMsgsView newsSubsView;

        FlexibleRoundImageView largeImage;
        ImageView thumbnail;
        TextView titleText;
        ChatExpandableTextView expandText;
        TextView jumpText;
        RelativeLayout textPicLayout;
        RelativeLayout jumpLayout;

        ImageView keyPic;
        TextView mainTitle;
        TextView subTitle;
        RelativeLayout imchatLayout;

        TextView secondaryText;

        TextView reminderText;
    }

    /**
     * Positive ids of delivered models, recorded by recordMsgId and isDuplicate and emptied by
     * clear.
     */
    private HashSet<Long> msgIdSet = new HashSet<>();
    private HashSet<Long> spareMsgIdSet = new HashSet<>();

    /**
     * The list is kept, not copied, and its models are not scanned into msgIdSet or the bounds;
     * only later recordMsgId and add calls fill them. The voice and text width fields are static,
     * so each new adapter recomputes them for every instance.
     */
    public AnchorNewsGroupAdapter(Activity activity, long selfUid, long peerUid, List<SingleTalkModel> models, boolean allowCollect) {
        this.activity = activity;
        this.models = models;
        this.selfUid = selfUid;
        this.peerUid = peerUid;
        this.allowCollect = allowCollect;
        this.inflater = LayoutInflater.from(activity);
        this.meAvatarSize = ImageHelper.getAvatarResId(this.selfUid);
        this.otherAvatarSize = ImageHelper.getAvatarResId(this.peerUid);
        this.maxMsgId = 0L;
        // Long.MAX_VALUE is the starting minimum so the first id or time compared replaces it.
        this.minMsgId =  9223372036854775807L;
        this.maxTime = 0L;
        this.minTime =  9223372036854775807L;
        if (thumbWidth == 0){
            thumbWidth = DensityUtils.dp(activity, 120f);
        }


        // Voice bubbles grow from voiceMinWidth by voiceWidthStep per second of audio; see
        // bindVoiceMsg.
        voiceMinWidth = DensityUtils.dp(activity, 66f);
        voiceWidthStep = DensityUtils.dp(activity, 2f);
        // Text bubbles may be as wide as the screen width minus DensityUtils.dp(activity, 132f);
        // on a 1080-pixel screen where that dp value comes to 396, the cap is 684.
        textMaxWidth = (DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dp(activity, 132f));

        // Expanded state of notice text keyed by row position, handed with the position to
        // ChatExpandableTextView.bindContent on every notice bind; it lives as long as the
        // adapter.
        expandedPositions = new SparseBooleanArray();
    }

    /**
     * Works in two phases. When base is null it inflates the layout for the row id and fills a new
     * ViewHolder; otherwise it reuses the holder stored in the tag, relying on ListView to hand
     * back only views of the same id. The second phase binds content and sets the listeners again,
     * because a recycled row still carries the previous model's state.
     */
    @Override
    public View getView(int position, View base, ViewGroup vg) {
        final SingleTalkModel model = models.get(position);

        ViewHolder viewHolder = null;

        if (base == null) {
            viewHolder = new ViewHolder();
            int type = getItemViewType(position);

            // Each case picks a layout and its view ids together; the me and other layouts name
            // their avatar and status views differently, so a case must match its layout.
            switch (type) {
                case TYPE_TEXT_OTHER:
                    base = inflater.inflate(R.layout.chat_item_talk_view_other_v2, vg, false);
                    viewHolder.label = (TextView) base.findViewById(R.id.chat_label);
                    viewHolder.contentText = (SelectableTextView) base.findViewById(R.id.chat_tv_other_msg_content);
                    viewHolder.avatar = (ImageView) base.findViewById(R.id.chat_iv_other_head);
                    // Caps text bubbles at textMaxWidth so long messages wrap within it.
                    if (viewHolder.contentText != null) {
                        viewHolder.contentText.setMaxWidth(textMaxWidth);
                    }
                    base.setTag(viewHolder);
                    break;
                case TYPE_TEXT_ME:
                    base = inflater.inflate(R.layout.chat_item_talk_view_me_v2, vg, false);
                    viewHolder.label = (TextView) base.findViewById(R.id.chat_label);
                    viewHolder.contentText = (SelectableTextView) base.findViewById(R.id.chat_tv_me_msg_content);
                    viewHolder.avatar = (ImageView) base.findViewById(R.id.chat_iv_me_head);
                    viewHolder.sendFailIcon = (ImageView) base.findViewById(R.id.chat_iv_send_fail);
                    viewHolder.sendProgress = (ProgressBar) base.findViewById(R.id.chat_send_progress);
                    if (viewHolder.contentText != null) {
                        viewHolder.contentText.setMaxWidth(textMaxWidth);
                    }
                    base.setTag(viewHolder);
                    break;
                case TYPE_PIC_OTHER:
                    base = inflater.inflate(R.layout.chat_item_im_pic_msg_other_v2, vg, false);
                    viewHolder.label = (TextView) base.findViewById(R.id.chat_label);
                    viewHolder.avatar = (ImageView) base.findViewById(R.id.chat_iv_avatar);
                    viewHolder.picContent = (ImageView) base.findViewById(R.id.chat_pic_content);
                    base.setTag(viewHolder);
                    break;
                case TYPE_PIC_ME:
                    base = inflater.inflate(R.layout.chat_item_im_pic_msg_me_v2, vg, false);
                    viewHolder.label = (TextView) base.findViewById(R.id.chat_label);
                    viewHolder.avatar = (ImageView) base.findViewById(R.id.chat_iv_avatar);
                    viewHolder.sendProgress = (ProgressBar) base.findViewById(R.id.chat_progress);
                    viewHolder.sendFailIcon = (ImageView) base.findViewById(R.id.chat_iv_send_status);
                    viewHolder.picContent = (ImageView) base.findViewById(R.id.chat_pic_content);
                    base.setTag(viewHolder);
                    break;
                case TYPE_VOICE_OTHER:
                    base = inflater.inflate(R.layout.chat_item_im_voice_msg_other_v2, vg, false);
                    viewHolder.label = (TextView) base.findViewById(R.id.chat_label);
                    viewHolder.avatar = (ImageView) base.findViewById(R.id.chat_iv_avatar);
                    viewHolder.secondaryText = (TextView) base.findViewById(R.id.chat_tv_content);
                    viewHolder.voicePlayIcon = (ImageView) base.findViewById(R.id.chat_iv_voice_msg_play);
                    viewHolder.voiceUnreadDot = (ImageView) base.findViewById(R.id.chat_iv_voice_unread_reddot);
                    viewHolder.voiceDuration = (TextView) base.findViewById(R.id.chat_tv_voice_msg_duration);
                    base.setTag(viewHolder);
                    break;
                case TYPE_VOICE_ME:
                    base = inflater.inflate(R.layout.chat_item_im_voice_msg_me_v2, vg, false);
                    viewHolder.label = (TextView) base.findViewById(R.id.chat_label);
                    viewHolder.avatar = (ImageView) base.findViewById(R.id.chat_iv_avatar);
                    viewHolder.secondaryText = (TextView) base.findViewById(R.id.chat_tv_content);
                    viewHolder.voicePlayIcon = (ImageView) base.findViewById(R.id.chat_iv_voice_msg_play);
                    viewHolder.voiceDuration = (TextView) base.findViewById(R.id.chat_tv_voice_msg_duration);
                    viewHolder.sendProgress = (ProgressBar) base.findViewById(R.id.chat_send_progress);
                    viewHolder.sendFailIcon = (ImageView) base.findViewById(R.id.chat_iv_send_fail);
                    base.setTag(viewHolder);
                    break;
                case TYPE_EMOTION_PIC_OTHER:
                    base = inflater.inflate(R.layout.chat_item_im_emotion_msg_other_v2, vg, false);
                    viewHolder.label = (TextView) base.findViewById(R.id.chat_label);
                    viewHolder.avatar = (ImageView) base.findViewById(R.id.chat_iv_avatar);
                    viewHolder.emotionContent = (ImageView) base.findViewById(R.id.chat_emotion_content);
                    base.setTag(viewHolder);
                    break;
                case TYPE_EMOTION_PIC_ME:
                    base = inflater.inflate(R.layout.chat_item_im_emotion_msg_me_v2, vg, false);
                    viewHolder.label = (TextView) base.findViewById(R.id.chat_label);
                    viewHolder.avatar = (ImageView) base.findViewById(R.id.chat_iv_avatar);
                    viewHolder.sendProgress = (ProgressBar) base.findViewById(R.id.chat_progress);
                    viewHolder.sendFailIcon = (ImageView) base.findViewById(R.id.chat_iv_send_status);
                    viewHolder.emotionContent = (ImageView) base.findViewById(R.id.chat_emotion_content);
                    base.setTag(viewHolder);
                    break;
                case TYPE_NEWS_SUBS:{
                    base = inflater.inflate(R.layout.chat_item_view_anchor_news, vg, false);
                    viewHolder.label = (TextView) base.findViewById(R.id.chat_label);
                    viewHolder.avatar = (ImageView) base.findViewById(R.id.chat_iv_avatar);
                    viewHolder.newsSubsView = (AnchorNewSubsMsgsView) base.findViewById(R.id.chat_view_nas);
                    base.setTag(viewHolder);
                    break;
                }
                case TYPE_NOTICE:
                    base = inflater.inflate(R.layout.chat_item_view_normal_notice, vg, false);
                    viewHolder.label = (TextView) base.findViewById(R.id.chat_label);
                    viewHolder.avatar = (ImageView) base.findViewById(R.id.chat_iv_avatar);
                    viewHolder.largeImage = (FlexibleRoundImageView) base.findViewById(R.id.chat_iv_larger);
                    viewHolder.thumbnail = (ImageView) base.findViewById(R.id.chat_iv_thumbnail);
                    viewHolder.titleText = (TextView) base.findViewById(R.id.chat_tv_title);
                    viewHolder.expandText = (ChatExpandableTextView) base.findViewById(R.id.chat_tv_expand);
                    viewHolder.contentText = (SelectableTextView) base.findViewById(R.id.chat_expandable_text);
                    viewHolder.jumpText = (TextView) base.findViewById(R.id.chat_tv_jump);
                    viewHolder.textPicLayout = (RelativeLayout) base.findViewById(R.id.chat_rl_text_pic);
                    viewHolder.jumpLayout = (RelativeLayout) base.findViewById(R.id.chat_rl_jump);
                    base.setTag(viewHolder);
                    break;
                case TYPE_PIC_TEXT_OTHER:
                case TYPE_PIC_TEXT_ME:
                    if (type == TYPE_PIC_TEXT_OTHER) {
                        base = inflater.inflate(R.layout.chat_im_item_pictext_msg_other_v2, vg, false);
                    } else {
                        base = inflater.inflate(R.layout.chat_im_item_pictext_msg_other_v2_me, vg, false);
                    }
                    viewHolder.label = (TextView) base.findViewById(R.id.chat_label);
                    viewHolder.avatar = (ImageView) base.findViewById(R.id.chat_iv_other_head);
                    viewHolder.keyPic = (ImageView) base.findViewById(R.id.chat_iv_keymsg_pic);
                    viewHolder.mainTitle = (TextView) base.findViewById(R.id.chat_tv_main_title);
                    viewHolder.subTitle = (TextView) base.findViewById(R.id.chat_tv_sub_title);
                    viewHolder.imchatLayout = (RelativeLayout) base.findViewById(R.id.chat_rl_imchat_item);
                    base.setTag(viewHolder);
                    break;
                case TYPE_LIVE_ROOM_CHAT_OTHER:
                    base = inflater.inflate(R.layout.chat_im_item_live_room_chat_msg_other_v2, vg, false);
                    viewHolder.label = (TextView) base.findViewById(R.id.chat_label);
                    viewHolder.avatar = (ImageView) base.findViewById(R.id.chat_iv_other_head);
                    viewHolder.keyPic = (ImageView) base.findViewById(R.id.chat_iv_keymsg_pic);
                    viewHolder.mainTitle = (TextView) base.findViewById(R.id.chat_tv_main_title);
                    viewHolder.subTitle = (TextView) base.findViewById(R.id.chat_tv_sub_title);
                    viewHolder.jumpText = (TextView) base.findViewById(R.id.chat_tv_sub_title);
                    // 直播状态图标
                    viewHolder.picContent = (ImageView) base.findViewById(R.id.chat_live_state_iv);
                    // 热值
                    viewHolder.secondaryText = (TextView) base.findViewById(R.id.chat_live_hot_value_tv);
                    // 前往直播间按钮
                    viewHolder.jumpText = (TextView) base.findViewById(R.id.chat_tv_iting_url);
                    // The live-room button gets its rounded background once, at inflation, since
                    // the background does not depend on the model.
                    GradientDrawable background = GradientDrawableFactory.createRounded(Color.parseColor("#F86442"), DensityUtils.dp(activity, 100f));
                    viewHolder.jumpText.setBackground(background);
                    base.setTag(viewHolder);
                    break;
                case TYPE_REMINDER_MSG:
                    base = inflater.inflate(R.layout.chat_item_view_reminder, vg, false);
                    viewHolder.reminderText = (TextView) base.findViewById(R.id.chat_reminder_item);
                    base.setTag(viewHolder);
                    break;
                //没识别的类型，右侧自己发的消息
                case UNKNOWN_TYPE_ME:
                    // Own messages of unknown kind reuse the own text layout with both send-status
                    // views hidden permanently, since bindSendStatus is never called for this id.
                    base = inflater.inflate(R.layout.chat_item_talk_view_me_v2, vg, false);
                    viewHolder.label = (TextView) base.findViewById(R.id.chat_label);
                    viewHolder.contentText = (SelectableTextView) base.findViewById(R.id.chat_tv_me_msg_content);
                    viewHolder.avatar = (ImageView) base.findViewById(R.id.chat_iv_me_head);
                    viewHolder.sendFailIcon = (ImageView) base.findViewById(R.id.chat_iv_send_fail);
                    viewHolder.sendProgress = (ProgressBar) base.findViewById(R.id.chat_send_progress);

                    if(viewHolder.contentText != null){
                        viewHolder.contentText.setMaxWidth(textMaxWidth);
                    }
                    if(viewHolder.sendFailIcon != null){
                        viewHolder.sendFailIcon.setVisibility(View.GONE);
                    }
                    if(viewHolder.sendProgress != null){
                        viewHolder.sendProgress.setVisibility(View.GONE);
                    }
                    base.setTag(viewHolder);
                    break;
                //没识别的类型,非右侧自己发的消息
                case UNKNOWN_TYPE: default:
                    // Unknown peer messages, and any id not listed above, use the peer text
                    // layout.
                    base = inflater.inflate(R.layout.chat_item_talk_view_other_v2, vg, false);
                    viewHolder.label = (TextView) base.findViewById(R.id.chat_label);
                    viewHolder.contentText = (SelectableTextView) base.findViewById(R.id.chat_tv_other_msg_content);
                    viewHolder.avatar = (ImageView) base.findViewById(R.id.chat_iv_other_head);
                    if(viewHolder.contentText != null){
                        viewHolder.contentText.setMaxWidth(textMaxWidth);
                    }
                    base.setTag(viewHolder);
                    break;
            }


        } else {
            // Recycled row: its holder was created for the same row id when the view was first
            // inflated.
            viewHolder = (ViewHolder) base.getTag();
        }

        final ViewHolder vh = viewHolder;
        if (position >= models.size()){
            return base;
        }

        //长点击事件
        final View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position comes from the chat_id_positions tag on the pressed view, not from
                // this bind. It is checked against the current list size before the model is
                // fetched, so a press after the list shrank does nothing. The handler always
                // returns true, consuming the press.
                int position = -1;

                Object value = v.getTag(ViewIds.chat_id_positions);
                if (value instanceof Integer) {
                    position = (Integer)v.getTag(ViewIds.chat_id_positions);
                }

                if (position >= 0 && position < models.size() && AnchorNewsGroupAdapter.this.longClickListener != null){
                    AnchorNewsGroupAdapter.this.longClickListener.onItemLongClicked(models.get(position), position);
                }
                return true;
            }
        };

        // Tracks which text view shows a selection. onShow raises selectionActive, remembers the
        // view and, on notice rows, tells the expandable text. onHide only hides that selection;
        // the flag stays up until dismissSelection.
        SelectableTextView.ShowWindowListener showPopupWindowListener = new SelectableTextView.ShowWindowListener(){
            @Override
            public void onShow() {
                selectionActive = true;
                selectedTextView = vh.contentText;
                if (vh.expandText != null && vh.contentText != null) {
                    vh.expandText.onTextSelected();
                }
            }

            @Override
            public void onHide(){
                if (selectedTextView != null) {
                    selectedTextView.hideSelection();
                }
            }
        };

        // Recomputed for binding; for a new row it equals the id used at inflation, and for a
        // recycled one it is the id ListView matched the view by.
        int type = getItemViewType(position);

        switch (type) {
            case UNKNOWN_TYPE_ME:
            case UNKNOWN_TYPE: {
                bindTimeLabel(model, vh);
                ImageManager.getInstance(activity).displayImageDefault(vh.avatar, model.mSenderAvatar, otherAvatarSize);
                String content =  activity.getString(R.string.chat_groupchat_unknown_msg_content);
                // Unknown messages show a fixed resource string in which 最新版本 is wrapped in an
                // anchor to downloadUrl. If the emotion conversion turns that anchor into a
                // URLSpan, setLinkText routes its tap to onUrlClicked. No model is passed, so no
                // click trace is sent.
                content = content.replace("最新版本", "<a href=\"" + downloadUrl + "\"> 最新版本</a>");
                CharSequence text = EmotionUtil.getInstance().toHtmlEmotions(content);
                setLinkText(vh.contentText, text, null);
                vh.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Avatar taps are forwarded only when a listener is set and
                        // SessionFilter.isSpecialSession does not flag the sender uid; most other
                        // row kinds pass mSessionId to the same check.
                        if (actionListener != null && !SessionFilter.isSpecialSession(model.mSenderUid)) {
                            actionListener.onItemClicked(model, position);
                        }
                    }
                });
                // One slipPage trace per bind, so scrolling a row back into view or any
                // notifyDataSetChanged sends it again.
                traceSlip(model.mMsgId, model.mSenderUid, position, model.notifyType, model.mSessionId, model.mSenderName, model.mUniqueId);
                break;
            }
            case TYPE_TEXT_OTHER:
                // Keeps child views of this row from taking focus.
                if(base != null){
                    ((ViewGroup)base).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                }
                bindTimeLabel(model, vh);
                // The converted text is cached on the model. On the first bind the plain content
                // is formatted, newlines become <br> and emotion codes are converted; later binds
                // of the same model reuse the result.
                if (TextUtils.isEmpty(model.mConvertedContent)) {
                    String text = HtmlTextUtils.formatText(model.mMsgContent);
                    model.mConvertedContent = EmotionUtil.getInstance().toHtmlEmotions(text.replaceAll("\\n", "<br>"));
                }
                CharSequence text = model.mConvertedContent;
                // Only peer text passes its model, so only links in the peer's messages send a
                // click trace from UrlClickSpan.
                setLinkText(vh.contentText, text, model);
                ImageManager.getInstance(activity).displayImageDefault(vh.avatar, model.mSenderAvatar, otherAvatarSize);
                // While a selection is active the rebind leaves it in place; otherwise any
                // selection left on this recycled view is cleared.
                if(!selectionActive){
                    vh.contentText.clearSelection();
                }
                // A new menu is built on every bind from getMenuItems, so it reflects the current
                // send status and allowCollect.
                ActionPopupWindow otherPopupWindow = new ActionPopupWindow(activity, Arrays.asList(getMenuItems(allowCollect, position)), new ActionPopupWindow.ActionListener(){
                    @Override
                    public void onItemClick(String itemText){
                        //根据item显示文本做item功能判断
                        if("复制".equals(itemText)){
                            // Copy (复制) is handled here; every other label goes to onMenuAction by
                            // its text, so the labels in getMenuItems and the listener's checks
                            // must match.
                            if (vh.contentText == null) {
                                return;
                            }
                            // Copies from the raw mMsgContent, cleaned by HtmlTextUtils.cleanText
                            // and cut to the selection's start and end through
                            // EmotionUtil.subEmotionText, rather than from the displayed spans.
                            String content = EmotionUtil.getInstance().subEmotionText(HtmlTextUtils.cleanText(model.mMsgContent),
                                    vh.contentText.getSelectionInfo().start, vh.contentText.getSelectionInfo().end);
                            copyToClipboard(content);
                            vh.contentText.hideSelection();
                        }else if (actionListener != null) {
                            actionListener.onMenuAction(itemText, model, position);
                        }
                    }
                });
                // The popup and show listener belong to the text view, so each bind replaces the
                // ones left from the previous model.
                vh.contentText.setPopupWindow(otherPopupWindow);
                vh.contentText.setShowWindowListener(showPopupWindowListener);

                vh.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null && !SessionFilter.isSpecialSession(model.mSenderUid)) {
                            actionListener.onItemClicked(model, position);
                        }
                    }
                });
                traceSlip(model.mMsgId, model.mSenderUid, position, model.notifyType, model.mSessionId, model.mSenderName, model.mUniqueId);
                break;
            case TYPE_TEXT_ME:
                // Own text differs from peer text in three ways: setLinkText gets no model, the
                // send-status views are bound, and the fail icon triggers onResendClicked.
                bindTimeLabel(model, vh);
                if (TextUtils.isEmpty(model.mConvertedContent)) {
                    String rawText = HtmlTextUtils.formatText(model.mMsgContent);
                    model.mConvertedContent = EmotionUtil.getInstance().toHtmlEmotions(rawText.replaceAll("\\n", "<br>"));
                }
                text = model.mConvertedContent;
                setLinkText(vh.contentText, text, null);
                ImageManager.getInstance(activity).displayImageDefault(vh.avatar, model.mSenderAvatar, meAvatarSize);
                bindSendStatus(model, vh);
                if(!selectionActive){
                    vh.contentText.clearSelection();
                }
                ActionPopupWindow mepopupwindow = new ActionPopupWindow(activity, Arrays.asList(getMenuItems(allowCollect, position)), new ActionPopupWindow.ActionListener(){
                    @Override
                    public void onItemClick(String itemText){
                        //根据item显示文本做item功能判断
                        if("复制".equals(itemText)){
                            if (vh.contentText == null) {
                                return;
                            }
                            String content = EmotionUtil.getInstance().subEmotionText(HtmlTextUtils.cleanText(model.mMsgContent),
                                    vh.contentText.getSelectionInfo().start, vh.contentText.getSelectionInfo().end);
                            copyToClipboard(content);
                            vh.contentText.hideSelection();
                        }else if (actionListener != null) {
                            actionListener.onMenuAction(itemText, model, position);
                        }
                    }
                });
                vh.contentText.setPopupWindow(mepopupwindow);
                vh.contentText.setShowWindowListener(showPopupWindowListener);

                vh.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null && !SessionFilter.isSpecialSession(model.mSenderUid)) {
                            actionListener.onItemClicked(model, position);
                        }
                    }
                });
                // Tapping the fail icon asks the listener to resend; bindSendStatus shows the icon
                // only for mSendStatus 1.
                vh.sendFailIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onResendClicked(model, position);
                        }
                    }
                });
                traceSlip(model.mMsgId, model.mSenderUid, position, model.notifyType, model.mSessionId, model.mSenderName, model.mUniqueId);
                break;
            case TYPE_PIC_OTHER:
                bindTimeLabel(model, vh);
                ImageManager.getInstance(activity).displayImageDefault(vh.avatar, model.mSenderAvatar, otherAvatarSize);
                // bindPicMsg also sets avatar and picture listeners. The ones set just below
                // replace them, so peer pictures always consume long presses, even with no
                // listener.
                bindPicMsg(model, vh, position, false);
                vh.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null && !SessionFilter.isSpecialSession(model.mSessionId)) {
                            actionListener.onItemClicked(model, position);
                        }
                    }
                });
                vh.picContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (actionListener != null) {
                            actionListener.onImageLongClicked(model, position);
                        }
                        return true;
                    }
                });
                traceSlip(model.mMsgId, model.mSenderUid, position, model.notifyType, model.mSessionId, model.mSenderName, model.mUniqueId);
                break;
            case TYPE_PIC_ME:
                bindTimeLabel(model, vh);
                ImageManager.getInstance(activity).displayImageDefault(vh.avatar, model.mSenderAvatar, meAvatarSize);
                // Send status is bound before the picture; bindPicMsg then dims the picture while
                // mSendStatus is 2.
                bindSendStatus(model, vh);
                bindPicMsg(model, vh, position, true);
                vh.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null && !SessionFilter.isSpecialSession(model.mSessionId)) {
                            actionListener.onItemClicked(model, position);
                        }
                    }
                });
                vh.sendFailIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onResendClicked(model, position);
                        }
                    }
                });
                traceSlip(model.mMsgId, model.mSenderUid, position, model.notifyType, model.mSessionId, model.mSenderName, model.mUniqueId);
                break;
            case TYPE_VOICE_OTHER:
                bindTimeLabel(model, vh);
                ImageManager.getInstance(activity).displayImageDefault(vh.avatar, model.mSenderAvatar, otherAvatarSize);
                // The voice bubble (secondaryText) takes both tap and long press; the tap also
                // hands the listener this row's ViewHolder.
                bindVoiceMsg(model, vh);
                vh.secondaryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onItemViewClicked(model, position, vh);
                        }
                    }
                });
                vh.secondaryText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (actionListener != null) {
                            actionListener.onVoiceLongClicked(model, position);
                        }
                        return true;
                    }
                });
                vh.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null && !SessionFilter.isSpecialSession(model.mSessionId)) {
                            actionListener.onItemClicked(model, position);
                        }
                    }
                });
                traceSlip(model.mMsgId, model.mSenderUid, position, model.notifyType, model.mSessionId, model.mSenderName, model.mUniqueId);
                break;
            case TYPE_VOICE_ME:
                bindTimeLabel(model, vh);
                bindVoiceMsg(model, vh);
                ImageManager.getInstance(activity).displayImageDefault(vh.avatar, model.mSenderAvatar, meAvatarSize);
                bindSendStatus(model, vh);
                vh.secondaryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onItemViewClicked(model, position, vh);
                        }
                    }
                });
                vh.secondaryText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (actionListener != null) {
                            actionListener.onVoiceLongClicked(model, position);
                        }
                        return true;
                    }
                });
                vh.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null && !SessionFilter.isSpecialSession(model.mSessionId)) {
                            actionListener.onItemClicked(model, position);
                        }
                    }
                });
                vh.sendFailIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onResendClicked(model, position);
                        }
                    }
                });
                traceSlip(model.mMsgId, model.mSenderUid, position, model.notifyType, model.mSessionId, model.mSenderName, model.mUniqueId);
                break;
            case TYPE_EMOTION_PIC_OTHER:
                bindTimeLabel(model, vh);
                ImageManager.getInstance(activity).displayImageDefault(vh.avatar, model.mSenderAvatar, otherAvatarSize);
                // Sticker rows bind through bindEmotionMsg, which also sets tap and long-press
                // handlers on the sticker image.
                bindEmotionMsg(model, vh, position, false);
                vh.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null && !SessionFilter.isSpecialSession(model.mSessionId)) {
                            actionListener.onItemClicked(model, position);
                        }
                    }
                });
                traceSlip(model.mMsgId, model.mSenderUid, position, model.notifyType, model.mSessionId, model.mSenderName, model.mUniqueId);
                break;
            case TYPE_EMOTION_PIC_ME:
                bindTimeLabel(model, vh);
                ImageManager.getInstance(activity).displayImageDefault(vh.avatar, model.mSenderAvatar, meAvatarSize);
                bindSendStatus(model, vh);
                bindEmotionMsg(model, vh, position, true);
                vh.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null && !SessionFilter.isSpecialSession(model.mSessionId)) {
                            actionListener.onItemClicked(model, position);
                        }
                    }
                });
                vh.sendFailIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onResendClicked(model, position);
                        }
                    }
                });
                traceSlip(model.mMsgId, model.mSenderUid, position, model.notifyType, model.mSessionId, model.mSenderName, model.mUniqueId);
                break;
            case TYPE_NOTICE:
                // Notice rows: getItemViewType has already checked that mNoticeSubsMsgInfo and its
                // contents exist. materialType 1 is a text notice with an optional thumbnail; 2
                // and 3 are picture notices with a large image. Only the first content entry is
                // shown.
                bindTimeLabel(model, vh);

                // Any other materialType skips both branches and binds only the time label and the
                // long-press tags below.
                final int mtype = model.mNoticeSubsMsgInfo.materialType;
                if(mtype == 1){
                    final NoticeAndSubscribleMsgModel notice = model.mNoticeSubsMsgInfo;
                    ImageManager.getInstance(activity).displayImageDefault(vh.avatar, model.mSenderAvatar, meAvatarSize);
                    ViewUtils.setVisibilityAll(View.GONE, new View[]{vh.largeImage});
                    ViewUtils.setVisibilityAll(View.VISIBLE, new View[]{vh.textPicLayout});
                    // Clears any click handler a recycled picture notice left on the content text.
                    vh.contentText.setOnClickListener(null);
                    final NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem item = notice.contents.get(0);
                    // The thumbnail shows only when the entry has a picture, and its visibility
                    // then decides how many lines the collapsed text shows.
                    if(TextUtils.isEmpty(item.pic)){
                        vh.thumbnail.setVisibility(View.GONE);
                    }else{
                        vh.thumbnail.setVisibility(View.VISIBLE);
                        ImageManager.getInstance(activity).displayImageDefault(vh.thumbnail, item.pic, -1);
                    }
                    if(TextUtils.isEmpty(item.title)){
                        vh.titleText.setVisibility(View.GONE);
                    }else{
                        vh.titleText.setVisibility(View.VISIBLE);
                        vh.titleText.setText(item.title);
                    }
                    if(TextUtils.isEmpty(item.content)){
                        vh.expandText.setVisibility(View.GONE);
                    }else{
                        vh.expandText.setVisibility(View.VISIBLE);
                        // Two collapsed lines beside a thumbnail, four without one.
                        vh.expandText.setMaxCollapsedLines(vh.thumbnail.getVisibility() == View.VISIBLE ? 2 : 4);
                        // Unlike chat text, notice text is converted again on every bind and
                        // written over mConvertedContent.
                        model.mConvertedContent = EmotionUtil.getInstance().toHtmlEmotions(HtmlTextUtils.formatText(item.content).replaceAll("\\n", "<br>"));

                        // bindContent receives the position and the shared expandedPositions;
                        // setLinkText then sets the link-aware version on the inner content view.
                        vh.expandText.bindContent(model.mConvertedContent, expandedPositions, position);
                        setLinkText(vh.expandText.getContentTextView(), model.mConvertedContent, null);
                        // Top padding is 16 with no title and 8 under one, both passed through
                        // DensityUtils.dp.
                        vh.expandText.setPadding(0, DensityUtils.dp(activity, TextUtils.isEmpty(item.title)?16f:8f), 0,0);
                        // Notice menus come from getMessageMenu, not getMenuItems, and their copy
                        // action cuts the selection out of item.content instead of the message
                        // body.
                        ActionPopupWindow popupMenu = new ActionPopupWindow(activity, getMessageMenu(model, position),
                                new ActionPopupWindow.ActionListener(){
                                    @Override
                                    public void onItemClick(String itemText){
                                        //根据item显示文本做item功能判断
                                        if("复制".equals(itemText)){
                                            if (vh.contentText == null) {
                                                return;
                                            }
                                            String content = EmotionUtil.getInstance().subEmotionText(HtmlTextUtils.cleanText(item.content),
                                                    vh.contentText.getSelectionInfo().start, vh.contentText.getSelectionInfo().end);
                                            copyToClipboard(content);
                                            vh.contentText.hideSelection();
                                        }else if (actionListener != null) {
                                            actionListener.onMenuAction(itemText, model, position);
                                        }
                                    }
                                });
                        vh.contentText.setPopupWindow(popupMenu);
                        vh.contentText.setShowWindowListener(showPopupWindowListener);
                    }

                    // Without a link the jump bar hides and the text block gets a bottom padding
                    // of dp 16. With a link the bar shows item.jumpText, or the default 查看详情 (view
                    // details), and the padding drops to dp 10.
                    if(TextUtils.isEmpty(item.url)){
                        vh.jumpLayout.setVisibility(View.GONE);
                        vh.textPicLayout.setPadding(0, 0 , 0, DensityUtils.dp(activity, 16f));
                    }else{
                        vh.jumpText.setText(TextUtils.isEmpty(item.jumpText) ? "查看详情" : item.jumpText);
                        vh.jumpLayout.setVisibility(View.VISIBLE);
                        final NoticeAndSubscribleMsgModel noticeModel = notice;
                        vh.jumpLayout.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if(actionListener != null){
                                    actionListener.onUrlClicked(item.url);
                                }
                                // Each jump tap sends a click trace carrying the notice's userId,
                                // messageId and the entry's materialId, with noticeType 1 for text
                                // notices.
                                new ZalviDorManager.TraceBuilder().setMetaId(10076).
                                        setServiceId("click")
                                        .put("currPage", "3")
                                        .put("msgToken", model.mUniqueId + "")
                                        .put("xmRequestId", requestId)
                                        .put("msgID", model.mMsgId + "")
                                        .put("senderId", noticeModel.userId + "")
                                        .put("materialId", item.materialId + "")
                                        .put("messageTaskID", noticeModel.messageId + "")
                                        .put("noticeType", "1")
                                        .createTrace();
                            }
                        });
                        vh.textPicLayout.setPadding(0,0,0,DensityUtils.dp(activity, 10f));
                    }

                    vh.avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionListener != null && !SessionFilter.isSpecialSession(model.mSessionId)) {
                                actionListener.onItemClicked(model, position);
                            }
                        }
                    });
                    // notifyType is written on the model before the slip trace, so text notices
                    // report 1.
                    model.notifyType = 1;
                    traceSlip(model.mMsgId, model.mSenderUid,position,model.notifyType, model.mSessionId, model.mSenderName, model.mUniqueId);
                }else if(mtype == 2 || mtype == 3){//单元素图文或者多元素图集
                    // Picture notices: the large image takes the thumbnail's place and loads the
                    // first entry's pic.
                    final NoticeAndSubscribleMsgModel notice = model.mNoticeSubsMsgInfo;
                    ImageManager.getInstance(activity).displayImageDefault(vh.avatar, model.mSenderAvatar, meAvatarSize);
                    ViewUtils.setVisibilityAll(View.GONE, new View[]{vh.thumbnail});
                    ViewUtils.setVisibilityAll(View.VISIBLE, new View[]{vh.largeImage});
                    final NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem item = notice.contents.get(0);
                    ImageManager.getInstance(activity).displayImageDefault(vh.largeImage, item.pic, -1);
                    // Corner value 15 for an image with no title, content or link; 3 when text or
                    // a link accompanies it.
                    if (TextUtils.isEmpty(item.title) && TextUtils.isEmpty(item.content) && TextUtils.isEmpty(item.url)) {
                        vh.largeImage.setCorners(15);
                    } else {
                        vh.largeImage.setCorners(3);
                    }
                    if(TextUtils.isEmpty(item.title)){
                        vh.titleText.setVisibility(View.GONE);
                    }else{
                        vh.titleText.setVisibility(View.VISIBLE);
                        vh.titleText.setText(item.title);
                    }
                    // Content falls back to summary, and the summary is copied into item.content,
                    // so later binds and the copy action read it as content.
                    if(TextUtils.isEmpty(item.content) && TextUtils.isEmpty(item.summary)){
                        vh.expandText.setVisibility(View.GONE);
                    }else{
                        if(TextUtils.isEmpty(item.content)){
                            item.content = item.summary;
                        }
                        vh.expandText.setVisibility(View.VISIBLE);
                        vh.expandText.setMaxCollapsedLines(4);
                        model.mConvertedContent = EmotionUtil.getInstance().toHtmlEmotions(HtmlTextUtils.formatText(item.content).replaceAll("\\n", "<br>"));
                        vh.expandText.bindContent(model.mConvertedContent, expandedPositions, position);
                        setLinkText(vh.expandText.getContentTextView(), model.mConvertedContent, null);
                        vh.expandText.setPadding(0, DensityUtils.dp(activity, TextUtils.isEmpty(item.title)?16f:8f), 0,0);

                        ActionPopupWindow popupMenu = new ActionPopupWindow(activity, getMessageMenu(model, position),
                                new ActionPopupWindow.ActionListener(){
                                    @Override
                                    public void onItemClick(String itemText){
                                        //根据item显示文本做item功能判断
                                        if("复制".equals(itemText)){
                                            if (vh.contentText == null) {
                                                return;
                                            }
                                            String content = EmotionUtil.getInstance().subEmotionText(HtmlTextUtils.cleanText(item.content),
                                                    vh.contentText.getSelectionInfo().start, vh.contentText.getSelectionInfo().end);
                                            copyToClipboard(content);
                                            vh.contentText.hideSelection();
                                        }else if (actionListener != null) {
                                            actionListener.onMenuAction(itemText, model, position);
                                        }
                                    }
                                });
                        vh.contentText.setPopupWindow(popupMenu);
                        vh.contentText.setShowWindowListener(showPopupWindowListener);
                    }

                    // The text block hides only when both title and content are empty; by now
                    // content may already hold the summary.
                    vh.textPicLayout.setVisibility(TextUtils.isEmpty(item.title) && TextUtils.isEmpty(item.content)
                            ? View.GONE : View.VISIBLE);

                    if(TextUtils.isEmpty(item.url)){
                        vh.jumpLayout.setVisibility(View.GONE);
                        vh.textPicLayout.setPadding(0, 0 , 0, DensityUtils.dp(activity, 16f));
                        // Without a link, the content text must not keep a jump handler from an
                        // earlier bind.
                        vh.contentText.setOnClickListener(null);
                    }else{
                        vh.jumpText.setText(TextUtils.isEmpty(item.jumpText) ? "查看详情" : item.jumpText);
                        vh.jumpLayout.setVisibility(View.VISIBLE);
                        final NoticeAndSubscribleMsgModel noticeModel = notice;
                        View.OnClickListener ocl = new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if(actionListener != null){
                                    actionListener.onUrlClicked(item.url);
                                }
                                new ZalviDorManager.TraceBuilder().setMetaId(10076).
                                        setServiceId("click")
                                        .put("currPage", "3")
                                        .put("msgToken", model.mUniqueId + "")
                                        .put("xmRequestId", requestId)
                                        .put("msgID", model.mMsgId + "")
                                        .put("senderId", noticeModel.userId + "")
                                        .put("materialId", item.materialId + "")
                                        .put("messageTaskID", noticeModel.messageId + "")
                                        .put("noticeType", "2")
                                        .createTrace();
                            }
                        };
                        vh.jumpLayout.setOnClickListener(ocl);
                        // With a link, tapping the text does the same as tapping the jump bar;
                        // both send the trace with noticeType 2.
                        vh.contentText.setOnClickListener(ocl);
                        vh.textPicLayout.setPadding(0,0,0,DensityUtils.dp(activity, 10f));
                    }

                    vh.avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionListener != null && !SessionFilter.isSpecialSession(model.mSessionId)) {
                                actionListener.onItemClicked(model, position);
                            }
                        }
                    });
                    final NoticeAndSubscribleMsgModel noticeModel = notice;
                    // Tapping the large image opens item.url when there is one; otherwise it
                    // passes item.floatPic to onTextClicked. The click trace is sent either way,
                    // even with no listener.
                    vh.largeImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(actionListener != null){
                                if (TextUtils.isEmpty(item.url)) {
                                    actionListener.onTextClicked(item.floatPic, position);
                                } else {
                                    actionListener.onUrlClicked(item.url);
                                }
                            }
                            new ZalviDorManager.TraceBuilder().setMetaId(10076).
                                    setServiceId("click")
                                    .put("currPage", "3")
                                    .put("msgToken", model.mUniqueId + "")
                                    .put("xmRequestId", requestId)
                                    .put("msgID", model.mMsgId + "")
                                    .put("senderId", noticeModel.userId + "")
                                    .put("materialId", item.materialId + "")
                                    .put("messageTaskID", noticeModel.messageId + "")
                                    .put("noticeType", "2")
                                    .createTrace();
                        }
                    });
                    // Picture notices report notifyType 2.
                    model.notifyType = 2;
                    traceSlip(model.mMsgId, model.mSenderUid,position,model.notifyType, model.mSessionId, model.mSenderName, model.mUniqueId);
                }

                // Long presses on the jump bar, the whole row and the large image all reach
                // onLongClickListener, which reads the position from the chat_id_positions tag
                // stored here.
                if(vh.jumpLayout != null){
                    vh.jumpLayout.setTag(ViewIds.chat_id_positions, position);
                    vh.jumpLayout.setOnLongClickListener(onLongClickListener);
                }

                if(base != null){
                    base.setTag(ViewIds.chat_id_positions, position);
                    base.setOnLongClickListener(onLongClickListener);
                }

                if(vh.largeImage != null){
                    vh.largeImage.setTag(ViewIds.chat_id_positions, position);
                    vh.largeImage.setOnLongClickListener(onLongClickListener);
                }
                break;
            case TYPE_NEWS_SUBS:
                bindTimeLabel(model, vh);
                ImageManager.getInstance(activity).displayImageDefault(vh.avatar, model.mSenderAvatar, otherAvatarSize);
                // reset is called before bind because the view may be recycled from another news
                // group.
                vh.newsSubsView.reset();
                vh.newsSubsView.bind(model.mNoticeSubsMsgInfo, model.mTime, true,true, 3,model, position);
                vh.newsSubsView.setRequestId(requestId);
                vh.newsSubsView.setClickListener(new AnchorNewSubsMsgsView.ClickListener(){
                    @Override
                    public void onIdClicked(long id) {
                        if(actionListener != null){
                            actionListener.onItemIdClicked(id);
                        }
                    }

                    @Override
                    public void onExpanded() {
                        // The expansion is recorded on the model as mNoticsAndSubMsgIsOpen before
                        // the listener hears of it.
                        model.mNoticsAndSubMsgIsOpen = true;
                        if(actionListener != null){
                            actionListener.onNoticeExpanded(model, position);
                        }
                    }

                    @Override
                    public void onUrlClicked(String url) {
                        if (actionListener != null) {
                            actionListener.onUrlClicked(url);
                        }
                    }
                });
                vh.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null && !SessionFilter.isSpecialSession(model.mSessionId)) {
                            actionListener.onItemClicked(model, position);
                        }
                    }
                });
                if(vh.newsSubsView != null){
                    vh.newsSubsView.setTag(ViewIds.chat_id_positions, position);
                    vh.newsSubsView.setOnLongClickListener(onLongClickListener);
                }
                // News groups report notifyType 3.
                model.notifyType = 3;
                traceSlip(model.mMsgId, model.mSenderUid,position,model.notifyType, model.mSessionId, model.mSenderName, model.mUniqueId);
                break;
            case TYPE_PIC_TEXT_OTHER:
            case TYPE_PIC_TEXT_ME:
                // Picture-text cards load the key picture with DrawableIds.chat_ic_notice as the
                // third argument and set each title only when it is non-empty. A tap on the card
                // goes to onLiveRoomClicked and sends a click trace with noticeType 1.
                ImageManager.getInstance(activity).displayImageDefault(vh.avatar, model.mSenderAvatar, otherAvatarSize);
                SingleTalkModel.ItingPicTxtInfo itingMsgInfo = model.mItingMsgInfo;
                if (itingMsgInfo != null) {
                    ImageManager.getInstance(activity).displayImageDefault(vh.keyPic, model.mItingMsgInfo.picUrl, DrawableIds.chat_ic_notice);
                    if (!TextUtils.isEmpty(itingMsgInfo.mainTitle))
                        vh.mainTitle.setText(itingMsgInfo.mainTitle);
                    if (!TextUtils.isEmpty(itingMsgInfo.subTitle))
                        vh.subTitle.setText(itingMsgInfo.subTitle);
                }
                vh.imchatLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onLiveRoomClicked(model, position);
                        }


                        new ZalviDorManager.TraceBuilder().setMetaId(10076).
                                setServiceId("click")
                                .put("currPage", "3")
                                .put("msgToken", model.mUniqueId + "")
                                .put("xmRequestId", requestId)
                                .put("msgID", model.mMsgId + "")
                                .put("senderId", model.mSenderUid + "")
                                .put("noticeType", "1")
                                .createTrace();
                    }
                });
                // Picture-text cards report notifyType 1.
                model.notifyType = 1;
                traceSlip(model.mMsgId, model.mSenderUid,position,model.notifyType, model.mSessionId, model.mSenderName, model.mUniqueId);
                break;
            case TYPE_LIVE_ROOM_CHAT_OTHER :
                ImageManager.getInstance(activity).displayImageDefault(vh.avatar, model.mSenderAvatar, otherAvatarSize);
                // Live-room invites set or clear both titles on every bind and show hotValue in
                // secondaryText.
                final SingleTalkModel.LiveChatRoomInfo liveInfo = model.mLiveChatRoomInfo;
                if (liveInfo != null) {
                    ImageManager.getInstance(activity).displayImageDefault(vh.keyPic, liveInfo.coverUrl, DrawableIds.chat_image_default_145);
                    if (!TextUtils.isEmpty(liveInfo.title)) {
                        vh.mainTitle.setText(liveInfo.title);
                    } else {
                        vh.mainTitle.setText("");
                    }
                    if (!TextUtils.isEmpty(liveInfo.inviteCopyWriting)) {
                        vh.subTitle.setText(liveInfo.inviteCopyWriting);
                    } else {
                        vh.subTitle.setText("");
                    }
                    vh.secondaryText.setText(String.valueOf(liveInfo.hotValue));
                    // 开启动图播放
                    if (vh.picContent.getDrawable() instanceof FrameSequenceDrawable) {
                        // Once the status animation is loaded, the drawable stays on the recycled
                        // view, so later binds only restart it if it has stopped.
                        FrameSequenceDrawable rasterDrawable = (FrameSequenceDrawable) vh.picContent.getDrawable();
                        if (!rasterDrawable.isRunning()) rasterDrawable.start();
                    } else {
                        // The first bind of this view decodes MiscRes.host_live_status through
                        // AnimatedImageLoader. The callback sets the result's bounds to dp 20 by
                        // 20, installs it and starts it, and does nothing when decoding yields
                        // null.
                        AnimatedImageLoader.decodeResource(activity.getResources(), MiscRes.host_live_status, new AnimatedImageLoader.DecodeCallback() {
                            @Override
                            public void onFrameReady(FrameSequenceDrawable rasterDrawable) {
                                if (rasterDrawable != null) {
                                    rasterDrawable.setBounds(0, 0, DensityUtils.dp(activity, 20f), DensityUtils.dp(activity, 20f));
                                    vh.picContent.setImageDrawable(rasterDrawable);
                                    rasterDrawable.start();
                                }
                            }
                        });
                    }
                }

                // The join button parses onlineRoomLinkUrlOfIting as a Uri and hands it, with the
                // main activity, to the main bundle's function action. A missing link makes the
                // tap do nothing, and any exception from routing is printed and swallowed.
                vh.jumpText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (liveInfo != null && !TextUtils.isEmpty(liveInfo.onlineRoomLinkUrlOfIting)) {
                            try {
                                ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction()
                                        .handleITing(MainApplication.getMainActivity(), Uri.parse(liveInfo.onlineRoomLinkUrlOfIting));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                // Live-room invites report notifyType 1, like text notices and picture-text cards.
                model.notifyType = 1;
                traceSlip(model.mMsgId, model.mSenderUid,position,model.notifyType, model.mSessionId, model.mSenderName, model.mUniqueId);
                break;
            case TYPE_REMINDER_MSG:
                // Reminder rows have no avatar or time label, and their text is set only when the
                // reminder model exists.
                if( vh.reminderText != null && model != null && model.mSubReminderMsgModel != null) {
                    vh.reminderText.setText(model.mSubReminderMsgModel.content);
                }
                traceSlip(model.mMsgId, model.mSenderUid,position,model.notifyType, model.mSessionId, model.mSenderName, model.mUniqueId);
                break;
            default:
                break;
        }

        return base;
    }


    /**
     * Returns the live list, not a copy; changes made to it need notifyDataSetChanged to show.
     */
    public List<SingleTalkModel> getModels() {
        return models;
    }

    /**
     * The list and the id set are cleared. The min and max bounds keep their values.
     */
    public void clear() {
        msgIdSet.clear();
        // models.clear empties the caller's list too; with a null list nothing is notified.
        if(models != null) {
            models.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Adds at the end. A delivered model whose positive id was already seen is dropped before
     * anything else changes. A zero id or time leaves the matching bounds alone. The list is
     * created if it was null, and each call notifies the ListView.
     */
    public void appendModel(final SingleTalkModel model) {

        if(isDuplicate(model))
            return;

        if (model.mMsgId != 0) {
            maxMsgId = model.mMsgId > maxMsgId ? model.mMsgId : maxMsgId;
            minMsgId = model.mMsgId < minMsgId ? model.mMsgId : minMsgId;
        }

        if (model.mTime != 0) {
            maxTime = model.mTime > maxTime ? model.mTime : maxTime;
            minTime = model.mTime < minTime ? model.mTime : minTime;
        }

        if(this.models == null){
            this.models = new ArrayList<SingleTalkModel>();
        }

        // Always shows this model's time label, overriding whatever the caller set; removeModel is
        // where labels are recomputed.
        model.isShowTimeLable = true;
        this.models.add(model);

        this.notifyDataSetChanged();
    }

    /**
     *  插入消息
     *
     * @param index 插入索引
     */
    public void insertModel(final SingleTalkModel model, int index) {
        // Same duplicate check and bound updates as appendModel, but the model keeps its own
        // isShowTimeLable. An index past the end leaves the list unchanged, and the ListView is
        // still notified.
        if(isDuplicate(model))
            return;

        if (model.mMsgId != 0) {
            maxMsgId = model.mMsgId > maxMsgId ? model.mMsgId : maxMsgId;
            minMsgId = model.mMsgId < minMsgId ? model.mMsgId : minMsgId;
        }

        if (model.mTime != 0) {
            maxTime = model.mTime > maxTime ? model.mTime : maxTime;
            minTime = model.mTime < minTime ? model.mTime : minTime;
        }

        if(this.models == null) {
            models = new ArrayList();
        }

        // An index equal to size appends; a negative index reaches List.add, which throws
        // IndexOutOfBoundsException.
        if(index <= models.size()){
            models.add(index, model);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Removes by index only; the model argument is not read, and out-of-range indexes are ignored.
     * Before removal the next row's time label is recomputed: the first row's successor always
     * shows it, and a middle row's successor shows it only when it is at least 10 * 60 * 1000
     * after the row before the removed one. Removing the last row changes no label.
     */
    public void removeModel(final SingleTalkModel model, int index) {
        if (index < 0 || index > models.size() - 1){
            return;
        } else {
            if (models.size() - 1 != index){
                if (index == 0){
                    SingleTalkModel modelNext = models.get(index + 1);
                    if (null != modelNext){
                        modelNext.isShowTimeLable = true;
                    }
                } else {
                    SingleTalkModel modelPre = models.get(index - 1);
                    SingleTalkModel modelNext = models.get(index + 1);

                    // For example, pre.mTime 1000000 and next.mTime 1540000 differ by 540000,
                    // which is under 600000, so the label is hidden; a gap of exactly 600000 shows
                    // it.
                    if (modelNext.mTime - modelPre.mTime < 10 * 60 * 1000){
                        modelNext.isShowTimeLable = false;
                    } else {
                        modelNext.isShowTimeLable = true;
                    }
                }
            }
            this.models.remove(index);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Sorts the given list in place, newest first, with sortComparator, then appends one model at
     * a time. Duplicates are therefore skipped individually, and the ListView is notified once per
     * appended model. A null or empty list does nothing.
     */
    public void addModels(List<SingleTalkModel> models) {
        if(models != null && models.size() > 0){
            Collections.sort(models, sortComparator);
            for(int i = 0; i < models.size(); i++){
                appendModel(models.get(i));
            }
        }
    }

    /**
     * Only delivered models (mSendStatus 0) with a positive id are checked, and the check itself
     * records the id. The first call for id 42 adds it and returns false; the second finds it and
     * returns true. Sending or failed models and zero ids always pass.
     */
    private boolean isDuplicate(SingleTalkModel model) {
        if (model.mSendStatus == 0 && model.mMsgId > 0 && !msgIdSet.add(model.mMsgId)) {
            return true;
        }
        return false;
    }

    /**
     * Rows whose layout has no label view skip this. Otherwise the label shows
     * TimeFormatter.formatChatTime of mTime when isShowTimeLable is set, and is removed from the
     * layout when it is not.
     */
    private void bindTimeLabel(SingleTalkModel model, ViewHolder vh) {
        if (vh.label == null) {
            return;
        }
        if (model.isShowTimeLable) {
            vh.label.setVisibility(View.VISIBLE);
            vh.label.setText(TimeFormatter.formatChatTime(model.mTime));
        } else {
            vh.label.setVisibility(View.GONE);
        }
    }

    /**
     * 2 shows the progress bar, 1 shows the fail icon and 0 hides both. INVISIBLE keeps the views'
     * space, so the bubble does not shift. Other values leave both views as the previous bind set
     * them.
     */
    private void bindSendStatus(SingleTalkModel model, ViewHolder vh) {
        switch (model.mSendStatus) {
            // 发送中
            case 2:
                vh.sendProgress.setVisibility(View.VISIBLE);
                vh.sendFailIcon.setVisibility(View.INVISIBLE);
                break;
            // 发送失败
            case 1:
                vh.sendProgress.setVisibility(View.INVISIBLE);
                vh.sendFailIcon.setVisibility(View.VISIBLE);
                break;
            case 0:
                vh.sendProgress.setVisibility(View.INVISIBLE);
                vh.sendFailIcon.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Loads a picture bubble. Own messages prefer the local file when pic.localPicPath names one
     * that exists; otherwise, and for peer pictures, the small URL is used with the full URL as
     * fallback. Returns early, binding nothing, when the model has no picture info.
     */
    private void bindPicMsg(final SingleTalkModel model, final ViewHolder vh, final int position, boolean isMe) {
        int placeholderRes = isMe ? DrawableIds.chat_group_img_picloading_right : DrawableIds.chat_group_img_picloading_left;

        final PicMsgContent pic = model.mPicMsgInfo;
        if (pic == null) {
            return;
        }

        String url;
        String localPath = null;
        if (isMe) {
            String localFile = TextUtils.isEmpty(pic.localPicPath) ? null : pic.localPicPath;
            if (localFile != null && ChatUtils.fileExists(pic.localPicPath)) {
                localPath = localFile;
                url = null;
            } else {
                url = !TextUtils.isEmpty(pic.smallPicUrl) ? pic.smallPicUrl : pic.fullPicUrl;
            }

        } else {
            url = !TextUtils.isEmpty(pic.smallPicUrl) ? pic.smallPicUrl : pic.fullPicUrl;

        }

        int width = 0;
        int height = 0;
        // Target size is the small dimensions when both are positive; otherwise it is
        // ChatUtils.calculateThumbSize of the full dimensions, and a null result leaves 0 by 0.
        if (pic.smallWidth > 0 && pic.smallHeight > 0) {
            width = pic.smallWidth;
            height = pic.smallHeight;

        } else {
            List<Integer> size = ChatUtils.calculateThumbSize(activity, pic.fullWidth, pic.fullHeight);
            if (size != null) {
                width = size.get(0);
                height = size.get(1);
            }
        }

        if (localPath != null && localPath.startsWith("file://")) {
            localPath = localPath.substring("file://".length());
        }

        // The cache key starts with the same string that is loaded, whether local path or URL.
        final String urlForKey = localPath != null ? localPath : url;
        ImageManager.getInstance(activity).displayImageWithTransformer(vh.picContent, localPath != null ? localPath : url, placeholderRes, width, height,
                new ImageManager.DisplayListener() {
                    @Override
                    public void onCompleteDisplay(String url, Bitmap bitmap) {
                        // Once the bitmap is shown, the listener hears onImageLoaded; peer
                        // pictures also send a click trace with noticeType 2 at that moment.
                        if (actionListener != null) {
                            actionListener.onImageLoaded(model, position);
                        }
                        if (!isMe) {
                            new ZalviDorManager.TraceBuilder().setMetaId(10076).
                                    setServiceId("click")
                                    .put("currPage", "3")
                                    .put("msgToken", model.mUniqueId + "")
                                    .put("xmRequestId", requestId)
                                    .put("msgID", model.mMsgId + "")
                                    .put("senderId", model.mSenderUid + "")
                                    .put("noticeType", "2")
                                    .createTrace();
                        }
                    }
                }, new ImageManager.BitmapTransformation() {
                    @Override
                    public Bitmap transform(Bitmap bitmap) {
                        // Bitmaps with no size pass through untouched; all others go through
                        // ImageCompressor.scaleForPreview.
                        return bitmap == null || bitmap.getHeight() <= 0 || bitmap.getWidth() <= 0 ? bitmap :
                                ImageCompressor.scaleForPreview(activity, bitmap);
                    }

                    @Override
                    public String key() {
                        // The "/downscale" suffix keeps the processed bitmap in its own cache
                        // entry, separate from any plain image loaded from the same URL. When a
                        // local file is shown, the key starts with its local path.
                        return urlForKey + "/downscale";
                    }
                });

        vh.picContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onImageClicked(model, position);
                }
            }
        });

        vh.picContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is consumed only when a listener exists and its
                // onImageLongClicked returns true.
                return actionListener != null && actionListener.onImageLongClicked(model, position);
            }
        });

        vh.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null && !SessionFilter.isSpecialSession(model.mSessionId)) {
                    actionListener.onItemClicked(model, position);
                }
            }
        });

        // Sent and failed pictures are fully opaque. A sending picture drops to alpha 128 and,
        // from API 23 where View.setForeground exists, gets a translucent black overlay.
        // setImageAlpha needs API 16, so older devices fall back to setAlpha.
        switch (model.mSendStatus){
            case 0:
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    vh.picContent.setForeground(new ColorDrawable(Color.TRANSPARENT));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    vh.picContent.setImageAlpha(255);
                } else {
                    vh.picContent.setAlpha(255);
                }
                break;
            // 发送中
            case 2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    vh.picContent.setForeground(new ColorDrawable(Color.parseColor("#33000000")));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    vh.picContent.setImageAlpha(128);
                } else {
                    vh.picContent.setAlpha(128);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binds the voice bubble and returns early when there is no voice info. The unread dot is
     * handled only for peer messages, whose layout has it.
     */
    private void bindVoiceMsg(SingleTalkModel model, ViewHolder vh) {
        VoiceMsgContent voice = model.mVoiceMsgInfo;
        if(voice == null) {
            return;
        }

        if (model.mSenderUid != selfUid) {
            if (!model.mVoiceIsListened)
                vh.voiceUnreadDot.setVisibility(View.VISIBLE);
            else
                vh.voiceUnreadDot.setVisibility(View.GONE);
        }
        //时长限制在1到60秒之间
        int durationSec = voice.duration;
        // Duration is clamped to 1 to 60 seconds: 0 becomes 1, and 75 becomes 60.
        if (durationSec < 1) {
            durationSec = 1;
        }else if(durationSec > 60){
            durationSec = 60;
        }


        // Width grows linearly: 5 s with voiceMinWidth 198 and voiceWidthStep 6 gives 198 + 30 =
        // 228. The label pads a single digit with a zero, so 5 s reads 05'' and 12 s reads 12''.
        int width = voiceMinWidth + durationSec * voiceWidthStep;
        vh.secondaryText.setWidth(width);
        vh.voiceDuration.setVisibility(View.VISIBLE);
        vh.voiceDuration.setText((durationSec < 10 ? "0" : "") + durationSec + "''");


        // The play icon's drawable is cast to AnimationDrawable. Playing starts it if it is idle;
        // otherwise a running animation is reset to its first frame and stopped, so a recycled row
        // does not keep animating.
        AnimationDrawable animationDrawable = (AnimationDrawable) vh.voicePlayIcon.getDrawable();
        if (model.mVoiceIsPlaying){
            if(!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        } else {
            if(animationDrawable.isRunning()) {
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
            }
        }
    }

    /**
     * Binds a sticker much like a picture: it loads emo.main at emo.width by emo.height and keys
     * the cache on emo.main plus /downscale. Returns early when there is no sticker info.
     */
    private void bindEmotionMsg(final SingleTalkModel model, final ViewHolder vh, final int position,
                                final boolean isMe) {
        int placeholderRes = isMe ? DrawableIds.chat_group_img_picloading_right : DrawableIds.chat_group_img_picloading_left;

        final EmotionM.Emotion emo = model.mEmotionMsgInfo;
        if (emo == null) {
            return;
        }

        String url = emo.main;
        ImageManager.getInstance(activity).displayImageWithTransformer(vh.emotionContent, url, placeholderRes, emo.width, emo.height,
                new ImageManager.DisplayListener() {
                    @Override
                    public void onCompleteDisplay(String url, Bitmap bitmap) {
                        // After display, the sticker's stored size is rewritten to a fixed height
                        // of DensityUtils.dp(activity, 120f) at the bitmap's aspect ratio. For
                        // example, a 200 by 100 bitmap with that height at 360 gives width 720,
                        // which the next bind passes to the loader.
                        if (bitmap == null){
                            return;
                        }

                        int originWidth = bitmap.getWidth();
                        int originHeight = bitmap.getHeight();
                        int finalHeight = DensityUtils.dp(activity, 120f);
                        float ratio = (float)originWidth / originHeight;

                        emo.width = (int) (finalHeight * ratio);
                        emo.height = finalHeight;
                    }
                }, new ImageManager.BitmapTransformation() {
                    @Override
                    public Bitmap transform(Bitmap bitmap) {
                        return bitmap == null || bitmap.getHeight() <= 0 || bitmap.getWidth() <= 0 ? bitmap :
                                ImageCompressor.scaleForPreview(activity, bitmap);
                    }

                    @Override
                    public String key() {
                        return emo.main + "/downscale";
                    }
                });

        vh.emotionContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onImageClicked(model, position);
                }
            }
        });

        vh.emotionContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return actionListener != null && actionListener.onImageLongClicked(model, position);
            }
        });

        // Same alpha handling as bindPicMsg but without the overlay: 255 for sent or failed, 128
        // while sending.
        switch (model.mSendStatus) {
            case 0:
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    vh.emotionContent.setImageAlpha(255);
                } else {
                    vh.emotionContent.setAlpha(255);
                }
                break;
            // 发送中
            case 2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    vh.emotionContent.setImageAlpha(128);
                } else {
                    vh.emotionContent.setAlpha(128);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the text, then swaps each URLSpan for a UrlClickSpan over the same range, so taps go to
     * onUrlClicked instead of opening the URL themselves. It also adds a touch listener that fires
     * those spans. Non-Spannable text gets neither.
     */
    private void setLinkText(TextView textView, CharSequence text, SingleTalkModel model) {
        textView.setText(text);
        // The movement method is set before the text is read back, since setting it can make the
        // TextView hold its text as a Spannable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable)textView.getText();
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            // Edits a copy, so the offsets read from sp stay valid throughout the loop.
            SpannableStringBuilder style = new SpannableStringBuilder(text);

            for (URLSpan span : urlSpans) {
                style.removeSpan(span);
                style.setSpan(new UrlClickSpan(span.getURL(), model),
                        sp.getSpanStart(span), sp.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setText(style);
            // Maps a touch to a character by subtracting total padding, adding scroll, then asking
            // the layout for the line at y and the offset at x. A ClickableSpan at that offset
            // fires on ACTION_UP. Returning true for down and up over a link consumes the touch;
            // touches elsewhere return false, so selection and row handlers still get them.
            textView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean isClicked = false;
                    TextView widget = (TextView)v;
                    CharSequence text = widget.getText();
                    // Wraps the current text as a Spannable so the span lookup works for any
                    // CharSequence.
                    Spannable sp = Spannable.Factory.getInstance().newSpannable(text);
                    if (event.getAction() == MotionEvent.ACTION_UP ||
                            event.getAction() == MotionEvent.ACTION_DOWN) {
                        int x = (int)event.getX();
                        int y = (int)event.getY();

                        x -= widget.getTotalPaddingLeft();
                        y -= widget.getTotalPaddingTop();

                        x += widget.getScrollX();
                        y += widget.getScrollY();

                        Layout layout = widget.getLayout();
                        int line = layout.getLineForVertical(y);
                        int off = layout.getOffsetForHorizontal(line, x);

                        ClickableSpan[] link = sp.getSpans(off, off, ClickableSpan.class);
                        if (link.length != 0) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                link[0].onClick(widget);
                            }
                            isClicked = true;
                        }
                    }
                    return isClicked;
                }


            });
        }
    }

    /**
     * Link span that forwards its URL to onUrlClicked; when built with a model, as for peer text,
     * it also sends a click trace with noticeType 1.
     */
    private class UrlClickSpan extends ClickableSpan {
        private final String url;
        private SingleTalkModel model;
        UrlClickSpan(String url, SingleTalkModel model) {
            this.url = url;
            this.model = model;
        }
        @Override
        public void onClick(View widget) {
            if (actionListener != null) {
                actionListener.onUrlClicked(url);
            }

            if(model != null) {
                new ZalviDorManager.TraceBuilder().setMetaId(10076).
                        setServiceId("click")
                        .put("currPage", "3")
                        .put("msgToken", model.mUniqueId + "")
                        .put("xmRequestId", requestId)
                        .put("msgID", model.mMsgId + "")
                        .put("senderId", model.mSenderUid + "")
                        .put("noticeType", "1")
                        .createTrace();
            }
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws links in a fixed blue without underline, replacing the default link style.
            ds.setColor(Color.parseColor("#4F80ED"));
            ds.setUnderlineText(false);
        }
    }


    /**
     * Linear scan for the first model matching both the sender uid and the unique id; an empty
     * list or a non-positive id returns null without scanning.
     */
    public SingleTalkModel findModel(long msgUniqueId, long senderId) {
        if (getCount() > 0 && msgUniqueId > 0) {
            for (int i = 0; i < models.size(); i++) {
                SingleTalkModel m = models.get(i);
                if (m.mSenderUid == senderId && m.mUniqueId == msgUniqueId)
                    return m;
            }
        }
        return null;
    }

    /*************************** items action *******************************************/

    private ItemActionListener actionListener;

    /**
     * Callbacks for everything a row can trigger. Every call site checks for null, so an adapter
     * without a listener still binds and sends its traces, but taps forward nothing.
     */
    public interface ItemActionListener {
        void onItemIdClicked(long id);
        void onItemClicked(SingleTalkModel model, int position);
        void onItemViewClicked(SingleTalkModel model, int position, ViewHolder viewHolder);
        void onUrlClicked(String url);
        void onTextClicked(String url, int position);

        void onMenuAction(String action, SingleTalkModel model, int position);
        void onVoiceLongClicked(SingleTalkModel model, int position);
        void onResendClicked(SingleTalkModel model, int position);
        void onImageClicked(SingleTalkModel model, int position);
        /**
         * The only callback with a result: true consumes the long press in bindPicMsg and
         * bindEmotionMsg.
         */
        boolean onImageLongClicked(SingleTalkModel model, int position);
        void onImageLoaded(SingleTalkModel model, int position);
        void onNoticeExpanded(SingleTalkModel model, int position);

        void onLiveRoomClicked(SingleTalkModel model, int position);
    }

    /**
     * Replaces the single listener; bound rows read the field at tap time, so they switch to the
     * new one too.
     */
    public void setActionListener(ItemActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * getView calls this only for text rows. Text: an own failed message gets 重新发送 (resend), 复制
     * (copy) and 删除 (delete); other own messages, and peer messages when allowCollect is set, get
     * copy and delete; other peer messages also get the report label. Pictures, and type 7 with
     * mDIYType 3 (&& binds tighter than ||), follow the same pattern with 收藏表情 instead of copy and
     * with resend plus delete when failed. Voice gets resend and delete when failed, else delete
     * alone, as does any other type.
     */
    private String[] getMenuItems(boolean allowCollect, int position) {
        SingleTalkModel model = getModel(position);

        if (model.mMsgType == 1) {
            if (model.mSenderUid == selfUid && model.mSendStatus == 1) {
                return new String[]{"重新发送", "复制", "删除"};
            }
            if (model.mSenderUid == selfUid){
                return new String[]{"复制", "删除"};
            }
            if (allowCollect) {
                return new String[]{"复制", "删除"};
            }
            return new String[]{"复制", "删除", ReportReasons.getReportReason("Message")};
        } else if (model.mMsgType == 2 || model.mMsgType == 7 && model.mDIYType == 3) {
            if (model.mSenderUid == selfUid && model.mSendStatus == 1) {
                return new String[]{"重新发送", "删除"};
            }
            if (model.mSenderUid == selfUid){
                return new String[]{"收藏表情", "删除"};
            }
            if (allowCollect) {
                return new String[]{"收藏表情", "删除"};
            }
            return new String[]{"收藏表情", "删除", ReportReasons.getReportReason("Message")};
        } else if (model.mMsgType == 3){
            if (model.mSenderUid == selfUid && model.mSendStatus == 1) {
                return new String[]{"重新发送", "删除"};
            }
            return new String[]{"删除"};
        }
        return new String[]{"删除"};
    }

    /**
     * Ends a selection started through the show-window listener. It lowers selectionActive so the
     * next bind clears selections, and hides the selection on the last selected view. Does nothing
     * when no selection is active.
     */
    public void dismissSelection(){
        if(selectionActive) {
            selectionActive = false;
            if (selectedTextView != null) {
                selectedTextView.hideSelection();
            }
        }
    }

    /**
     * Shared by all rows, so only one selection is tracked across the list at a time.
     */
    private boolean selectionActive;
    private SelectableTextView selectedTextView;
    /**
     * Menu for notice rows: 复制 and 删除, with 留言 (leave a message) between them only when the
     * notice's bizCode equals the listed value.
     */
    private List<String> getMessageMenu(SingleTalkModel model, int position){
        List<String> result = new ArrayList<>();
        result.add("复制");
        if (model.mNoticeSubsMsgInfo != null && !TextUtils.isEmpty(model.mNoticeSubsMsgInfo.bizCode) &&
                "message-push-java-ops".equals(model.mNoticeSubsMsgInfo.bizCode))
            result.add("留言");
        result.add("删除");
        return result;
    }
    /**
     * Filters the text with HtmlTextUtils.filterText before copying; does nothing without an
     * activity.
     */
    public void copyToClipboard(String copy) {
        if (null != activity) {
            ClipboardHelper.copyToClipboard(activity, HtmlTextUtils.filterText(copy));
        }
    }

    /*************************** end items action *******************************************/



    private static int voiceMinWidth;
    /**
     * Static, so the values written by the most recent constructor apply to every adapter
     * instance.
     */
    private static  int voiceWidthStep;
    private static int textMaxWidth;
    private final SparseBooleanArray expandedPositions;
    /**
     * Long-press callback for notice and news-group rows, given the model and the position read
     * from the row tag.
     */
    public interface ItemLongClickListener{
        void onItemLongClicked(SingleTalkModel model, int position);
    }

    /**
     * 设置长点击监听事件
     */
    public void setLongClickListener(ItemLongClickListener longClickListener) {
        // The field is read at press time, so a new listener also applies to rows bound earlier.
        this.longClickListener = longClickListener;
    }

    /**
     * Builds and sends the slipPage trace for one bound row. It carries the message id (also as
     * contentId), sender, position, notifyType, session uid, sender name, unique id and the
     * current requestId, with every number turned into text by string concatenation.
     */
    private void traceSlip(long msgId,long senderId,int position,int noticeType,long sessionuid,String sendName,Long msgToken) {
        new ZalviDorManager.TraceBuilder().setMetaId(9934).
                setServiceId("slipPage")
                .put("msgID", msgId + "")
                .put("senderId", senderId + "")
                .put("xmRequestId", requestId)
                .put("contentType", "message")
                .put("contentId", msgId + "")
                .put("currPosition", position + "")
                .put("noticeType", noticeType+"")
                .put("imSessionUID",sessionuid+"")
                .put("senderName",sendName)
                .put("msgToken", msgToken + "")
                .put("currPage", "newsChatPage")
                .createTrace();
    }

}
