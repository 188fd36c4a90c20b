/*
 * Turns a list of SingleTalkModel messages into list rows, choosing among seven view types from
 * each message's mMsgType, mDIYType and notice material, and binding avatar, name, time, text,
 * images, jump link and unread badge for each row. Messages arrive through addModels, addModel or
 * insertModel, which drop repeated ids, track id and time bounds, and merge notices from the same
 * sender into one row whose unread count grows. getView reads the shared models list and the
 * per-position expandStates, and wires taps to the registered MessageClickListener and
 * MenuActionListener. Most taps also send click traces through ZalviDorManager. A swipe position
 * set from outside makes the next bind of that row slide it away and remove it.
 */
package com.obratec.ting.android.chat.adapter.newscenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obratec.live.R;
import app.util2.TimeFormatter;
import app.util2.HtmlTextUtils;
import com.obratec.ting.android.chat.view.ChatExpandableTextView;
import com.obratec.ting.android.chat.view.SelecTableText.SelectableTextView;
import com.obratec.ting.android.chat.view.SubscribleMsgsView;
import app.ui.popup.ActionPopupWindow;
import com.obratec.ting.android.framework.manager.ImageManager;
import app.stats2.DensityUtils;
import com.obratec.ting.android.framework.view.image.FlexibleRoundImageView;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.imchat.model.subs.NoticeAndSubscribleMsgModel;
import login.UserInfoManager;
import app.support2.ClipboardHelper;
import app.ui.util.EmotionUtil;
import app.ui.util.ImageHelper;
import app.ui.util.ViewUtils;
import com.obratec.ting.android.im.dramero.model.msgcontent.PicMsgContent;
import app.util3.TingDataHelper;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import trace.ChatConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * Rows use two layouts: a grouped-notice layout for ITEM_TYPE_MESSAGE_TYPE_SUBSCRIBLE, and one
 * shared normal layout for every other type, whose parts are shown or hidden on each bind. Text
 * selection state and the swipe position belong to the whole adapter, not to single rows.
 */
public class SubscribleAdapter extends BaseAdapter {
    //adapter类型
    //内部消息类型
    private static final int ITEM_TYPE_INFO_TEXT = 1;
    private static final int ITEM_TYPE_INFO_IMAGE = 2;
    private static final int ITEM_TYPE_MESSAGE_TYPE_TAG = 3;//标签类型的消息
    private static final int ITEM_TYPE_MESSAGE_TYPE_NOTICE_TEXT = 4;//文字通知消息
    private static final int ITEM_TYPE_MESSAGE_TYPE_NOTICE_PICTURE = 5;//图片通知消息
    private static final int ITEM_TYPE_MESSAGE_TYPE_SUBSCRIBLE = 6;//订阅消息
    /**
     * Reported to the list as the number of view types. It covers 0, which getItemViewType returns
     * through BaseAdapter for rows it can't classify, plus the six constants above, so every
     * returned value stays below 7.
     */
    private static final int ADAPTER_TYPE_COUNT = 7;

    //长按菜单选项回调
    public interface MenuActionListener {
        /**
         * Receives every menu action except the copy item "复制", which the adapter handles itself
         * by copying the selected text; itemName is the label string that buildMenuItems put in
         * the menu.
         */
        void onMenuItemSelected(String itemName, SingleTalkModel data, int position);
    }

    public interface ItemListener {

    }

    public interface LastItemRemovedListener {
        /**
         * Called after removeWithAnimation has deleted the row that was last in the list, once the
         * list has already been notified of the removal.
         */
        void onTailRemoved();
    }

    /**
     * Copied into the "currPage" field of the metadata click traces and passed to the
     * grouped-notice view when it binds.
     */
    public int currentPage;
    /**
     * Read once from ChatConfig in the constructor; sent as "xmRequestId" with every trace and
     * handed to each grouped-notice view.
     */
    public String requestId = "";

    private LastItemRemovedListener lastItemListener;
    private ItemListener itemListener;
    private SubscribleAdapter.MenuActionListener menuListener;

    /**
     * Ordered rows shown by getView: addModel appends, insertModel places by time,
     * removeWithAnimation deletes by index. Notices from the same sender share a single entry
     * here.
     */
    private ArrayList<SingleTalkModel> models = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity activity;
    private SubscribleAdapter.MessageClickListener messageListener;
    /**
     * Holds the value ImageHelper.getAvatarResId returns for the current user id; it is passed as
     * the third argument of every avatar displayImageDefault call.
     */
    private int avatarSize;
    /**
     * The maxima start at 0 and the minima at Long.MAX_VALUE, so the first nonzero id or time sets
     * both sides of its pair; zero ids and zero times never move them.
     */
    private long minTime;
    private long maxTime;
    private long maxMsgId;
    private long minMsgId;
    /**
     * Every id accepted by isDuplicate since the last clearModels; an id stays here after its row
     * is merged into another or swiped away.
     */
    private HashSet<Long> msgIds = new HashSet<>();
    /**
     * Index of the row to slide out, or -1 for none; set by setSwipePosition and put back to -1
     * once the removal finishes.
     */
    public int swipePosition = -1;
    /**
     * Starts false and is cleared again by showGuide, so the guide popup opens at most once each
     * time the flag is true.
     */
    private boolean needGuide = false;
    /**
     * Keyed by row position; ChatExpandableTextView.bindContent reads and keeps each row's
     * expanded state here, so a recycled view shows the state of the row it now binds.
     */
    private final SparseBooleanArray expandStates;
    /**
     * Shared by all rows: this flag and selectedTextView record the last row whose selection menu
     * was shown, so dismissSelection clears only that row.
     */
    private boolean hasSelectionPopup = false;
    private SelectableTextView selectedTextView;

    public SubscribleAdapter(Activity activity, int currentPage) {
        this.activity = activity;
        this.currentPage = currentPage;
        inflater = LayoutInflater.from(activity);
        expandStates = new SparseBooleanArray();
        avatarSize = ImageHelper.getAvatarResId(UserInfoManager.getUid2());
        maxMsgId = 0;
        // Long.MAX_VALUE lets the first nonzero id win the less-than test in addModel and
        // insertModel; a first id of 42 gives both min and max 42.
        minMsgId = Long.MAX_VALUE;
        maxTime = 0;
        minTime = Long.MAX_VALUE;
        this.requestId = ChatConfig.getInstance(activity).getRequestId();
    }

    @Override
    public int getCount() {
        return models.size();
    }

    public int getUniqueMsgCount() {
        // Counts accepted ids rather than rows, so it can exceed getCount when notices were merged
        // into one row or rows were swiped away.
        return msgIds != null ? msgIds.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids shift whenever rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return ADAPTER_TYPE_COUNT;
    }

    public SingleTalkModel getModel(int position) {
        return models.get(position);
    }

    /**
     * mMsgType 1 and 2 give the info text and image types; mMsgType 7 with mDIYType 1 gives the
     * tag type; mMsgType 7 with mDIYType 4, 5 or 6 and a non-empty contents list is split by
     * materialType. Example: mDIYType 5, materialType 3 and two contents give
     * ITEM_TYPE_MESSAGE_TYPE_SUBSCRIBLE, while one content gives the picture notice type. Anything
     * else, including out-of-range positions and null rows, falls back to BaseAdapter's type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < 0 || position >= models.size())
            return super.getItemViewType(position);
        SingleTalkModel model = models.get(position);
        if (model == null)
            return super.getItemViewType(position);
        if (model.mMsgType == 1) {
            return ITEM_TYPE_INFO_TEXT;
        }
        if (model.mMsgType == 2) {
            return ITEM_TYPE_INFO_IMAGE;
        }
        if (model.mMsgType == 7) {
            //标签类型的消息
            if (model.mDIYType == 1) {
                return ITEM_TYPE_MESSAGE_TYPE_TAG;
            }
            //通知消息，按素材类型区分
            if (model.mDIYType == 4
                    || model.mDIYType == 5
                    || model.mDIYType == 6) {
                if (model.mNoticeSubsMsgInfo != null) {
                    // The notice and grouped types are returned only when contents has at least
                    // one entry, which lets getView read contents.get(0) without a size check.
                    if (model.mNoticeSubsMsgInfo.contents != null && model.mNoticeSubsMsgInfo.contents.size() > 0) {
                        switch (model.mNoticeSubsMsgInfo.materialType) {
                            case 1:
                                return ITEM_TYPE_MESSAGE_TYPE_NOTICE_TEXT;
                            case 2:
                                return ITEM_TYPE_MESSAGE_TYPE_NOTICE_PICTURE;
                            case 3:
                                //多条内容时按订阅消息显示
                                if (model.mNoticeSubsMsgInfo.contents.size() > 1) {
                                    return ITEM_TYPE_MESSAGE_TYPE_SUBSCRIBLE;
                                } else {
                                    return ITEM_TYPE_MESSAGE_TYPE_NOTICE_PICTURE;
                                }
                            default:
                                break;
                        }
                    }
                }
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * A new view is inflated only when the list offers none; its holder then lives in the view's
     * tag. The list recycles views per view type, so a reused view always has the layout its type
     * needs. Each case must reset every part it uses, because a recycled view keeps the
     * visibility, text and listeners of the row it showed before. After the switch, the swipe,
     * guide and long-press steps run for every row that reaches them.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubscribleAdapter.ViewHolder vh;
        //ListView Item 显示对象
        View view = convertView;
        //初始化ListView Item 显示对象
        if (view == null) {
            vh = new SubscribleAdapter.ViewHolder();

            //根据消息类型加载对应的界面
            switch (getItemViewType(position)) {
                case ITEM_TYPE_MESSAGE_TYPE_SUBSCRIBLE://订阅类型
                    view = inflater.inflate(R.layout.chat_layout_view_more_subscrible, parent, false);
                    // The grouped layout fills only msgsView; every other holder field stays null
                    // for this view.
                    vh.msgsView = view.findViewById(R.id.chat_view_nas);
                    break;
                case ITEM_TYPE_INFO_TEXT:
                case ITEM_TYPE_INFO_IMAGE:
                case ITEM_TYPE_MESSAGE_TYPE_TAG:
                case ITEM_TYPE_MESSAGE_TYPE_NOTICE_TEXT:
                case ITEM_TYPE_MESSAGE_TYPE_NOTICE_PICTURE:
                default:
                    view = inflater.inflate(R.layout.chat_layout_view_normal_subscrible, parent, false);
                    vh.writerInfoLayout = view.findViewById(R.id.chat_ll_writer_info);
                    vh.avatarImage = view.findViewById(R.id.chat_iv_sender_avatar);
                    vh.nicknameText = view.findViewById(R.id.chat_tv_sender_nickname);
                    vh.timeText= view.findViewById(R.id.chat_tv_time);
                    vh.largeImage = view.findViewById(R.id.chat_iv_larger);
                    vh.thumbnailImage = view.findViewById(R.id.chat_iv_thumbnail);
                    vh.titleText = view.findViewById(R.id.chat_tv_title);
                    vh.expandableText = view.findViewById(R.id.chat_tv_expand);
                    vh.contentText = view.findViewById(R.id.chat_expandable_text);
                    vh.jumpLabel = view.findViewById(R.id.chat_tv_jump);
                    vh.textPicLayout = view.findViewById(R.id.chat_rl_text_pic);
                    vh.jumpLayout = view.findViewById(R.id.chat_rl_jump);
                    vh.unreadLayout = view.findViewById(R.id.chat_unread_message_ll);
                    vh.unreadText = view.findViewById(R.id.chat_unread_message_tv);
                    vh.unreadIcon = view.findViewById(R.id.chat_unread_message_iv);
                    break;
            }
            if (view != null) {
                view.setTag(vh);
            }
        } else {//ListView Item 显示对象不为空则直接从Tag中获取对象优化效率
            vh = (SubscribleAdapter.ViewHolder) view.getTag();
        }
        // A position beyond the list returns the view unbound; the list normally asks only for
        // positions below getCount.
        if (position >= models.size())
            return view;
        final View finalView = view;

        /**
         * 点击整条消息时上报埋点
         */
        finalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackClick("消息卡片");
            }
        });

        /**
         * 阻止长按弹出popupWindow
         */
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        };
        view.setOnLongClickListener(longClickListener);

        final SingleTalkModel model = models.get(position);

        // Created on each bind and holding this row's holder. When the selection popup opens, it
        // records the row's content view as the adapter-wide selectedTextView and collapses the
        // expandable text. When the popup hides, it clears the selection on whichever view was
        // recorded last.
        SelectableTextView.ShowWindowListener listener = new SelectableTextView.ShowWindowListener() {
            @Override
            public void onShow() {
                hasSelectionPopup = true;
                selectedTextView = vh.contentText;
                if (vh.expandableText != null && vh.contentText != null) {
                    vh.expandableText.collapse();
                }
            }

            @Override
            public void onHide() {
                if (selectedTextView != null) {
                    selectedTextView.clearSelection();
                }
            }
        };

        switch (getItemViewType(position)) {
            case ITEM_TYPE_INFO_TEXT:
                //显示头像
                ImageManager.getInstance(activity).displayImageDefault(vh.avatarImage, model.mSenderAvatar, avatarSize);
                //显示发送时间
                vh.timeText.setText(TimeFormatter.formatTimeAgo(model.mTime));
                //显示发送者
                vh.nicknameText.setText(TextUtils.isEmpty(model.mSenderName) ? "" : model.mSenderName);
                //隐藏消息封面
                ViewUtils.setVisibilityAll(View.GONE, vh.largeImage, vh.thumbnailImage, vh.titleText, vh.jumpLayout);
                //显示正文
                ViewUtils.setVisibilityAll(View.VISIBLE, vh.expandableText, vh.textPicLayout);
                vh.expandableText.setMaxCollapsedLines(4);
                String contentHtml = HtmlTextUtils.formatText(model.mMsgContent);
                // Newlines become <br> before the text is handled as HTML, so line breaks are
                // kept; the result is stored on the model and rebuilt on every bind.
                model.mConvertedContent = EmotionUtil.getInstance().toHtmlEmotions(contentHtml.replaceAll("\\n", "<br>"));
                vh.expandableText.bindContent(model.mConvertedContent, expandStates, position);
                // Only this text type passes the model, so only its link taps also send the
                // metadata trace with message token, id and sender; the other types pass null.
                linkifyText(vh.expandableText.getContentTextView(), model.mConvertedContent, model);

                //查看消息发送者信息
                vh.avatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageListener != null) {
                            messageListener.onMessageClick(model, position);
                            trackClick("消息卡片");
                        }
                    }
                });
                vh.nicknameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageListener != null) {
                            messageListener.onMessageClick(model, position);
                            trackClick("消息卡片");
                        }
                    }
                });

                //设置未读消息数
                if (model.unReadCount >= 1) {
                    // The badge is shown for a count of 1 or more; a count of 0 or less hides it.
                    vh.unreadText.setText("" + new StringBuilder().append(model.unReadCount).toString());
                    vh.unreadText.setVisibility(View.VISIBLE);
                } else {
                    vh.unreadText.setVisibility(View.GONE);
                }

                vh.writerInfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (messageListener != null) {
                            // The badge is hidden right away on tap, but the model's unReadCount
                            // is not changed here, so a later rebind shows the stored count again.
                            vh.unreadText.setVisibility(View.GONE);
                            messageListener.onMessageClick(model, position);
                        }
                    }
                });

                vh.unreadText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageListener != null) {
                            vh.unreadText.setVisibility(View.GONE);
                            messageListener.onMessageClick(model, position);
                            trackClick("消息数字");
                        }
                    }
                });
                vh.unreadIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageListener != null) {
                            vh.unreadText.setVisibility(View.GONE);
                            messageListener.onMessageClick(model, position);
                            trackClick("消息入口");
                        }
                    }
                });

                //显示菜单
                vh.contentText.setPopupWindow(new ActionPopupWindow(activity, buildMenuItems(model, position),
                        new ActionPopupWindow.ActionListener() {
                            @Override
                            public void onItemClick(String action) {
                                // The copy item cuts the selected range out of the plain text of
                                // mMsgContent, with emotion codes handled by subEmotionText, then
                                // openUrl copies it to the clipboard. Every other action goes to
                                // menuListener, if one is set.
                                if ("复制".equals(action)) {
                                    String idText = EmotionUtil.getInstance().subEmotionText(HtmlTextUtils.cleanText(model.mMsgContent),
                                            vh.contentText.getSelectionInfo().start, vh.contentText.getSelectionInfo().end);
                                    openUrl(idText);
                                    vh.contentText.clearSelection();
                                } else if (menuListener != null) {
                                    menuListener.onMenuItemSelected(action, model, position);
                                }
                                trackClick("消息卡片");
                            }
                        }));
                vh.contentText.setShowWindowListener(listener);
                // 16dp bottom padding is used when no jump area follows the text; rows that show a
                // jump link use 10dp.
                vh.textPicLayout.setPadding(0, 0, 0, DensityUtils.dip2px(activity, 16));
                // notifyType is rewritten on each bind: 1 for text, tag and text-notice rows, 2
                // for image and picture-notice rows, 3 for grouped rows.
                model.notifyType = 1;
                break;
            case ITEM_TYPE_INFO_IMAGE:
                //显示头像
                SingleTalkModel picModel = model;
                PicMsgContent msgContent = picModel.mPicMsgInfo;
                if (msgContent == null) {
                    // Returning here skips the swipe, guide and long-press steps at the end of
                    // getView for this row.
                    return view;
                }
                // The small picture is shown if it is set, else the full one; a tap on the image
                // always passes fullPicUrl.
                String picUrl = !TextUtils.isEmpty(msgContent.smallPicUrl) ? msgContent.smallPicUrl : msgContent.fullPicUrl;
                ImageManager.getInstance(activity).displayImageDefault(vh.avatarImage, picModel.mSenderAvatar, avatarSize);
                //显示发送时间
                vh.timeText.setText(TimeFormatter.formatTimeAgo(picModel.mTime));
                //显示发送者
                vh.nicknameText.setText(TextUtils.isEmpty(picModel.mSenderName) ? "" : picModel.mSenderName);
                //显示消息封面
                ViewUtils.setVisibilityAll(View.GONE, vh.thumbnailImage, vh.titleText, vh.jumpLayout, vh.expandableText, vh.textPicLayout);
                ViewUtils.setVisibilityAll(View.VISIBLE, vh.largeImage);
                ImageManager.getInstance(activity).displayImageDefault(vh.largeImage, picUrl, -1);
                // Always 12 for this type; the picture-notice case picks 12 or 0 by what else it
                // shows.
                vh.largeImage.setCorners(12);

                //查看消息发送者信息
                vh.avatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageListener != null) {
                            messageListener.onMessageClick(picModel, position);
                        }
                        trackClick("消息卡片");
                    }
                });
                vh.nicknameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageListener != null) {
                            messageListener.onMessageClick(picModel, position);
                        }
                        trackClick("消息卡片");
                    }
                });

                //设置未读消息数
                if (picModel.unReadCount >= 1) {
                    vh.unreadText.setText("" + new StringBuilder().append(picModel.unReadCount).toString());
                    vh.unreadText.setVisibility(View.VISIBLE);
                } else {
                    vh.unreadText.setVisibility(View.GONE);
                }

                vh.writerInfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (messageListener != null) {
                            vh.unreadText.setVisibility(View.GONE);
                            messageListener.onMessageClick(picModel, position);
                        }
                    }
                });

                vh.unreadText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageListener != null) {
                            vh.unreadText.setVisibility(View.GONE);
                            messageListener.onMessageClick(picModel, position);
                            trackClick("消息数字");
                        }
                    }
                });
                vh.unreadIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageListener != null) {
                            vh.unreadText.setVisibility(View.GONE);
                            messageListener.onMessageClick(picModel, position);
                            trackClick("消息入口");
                        }
                    }
                });

                //点击查看大图
                vh.largeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageListener != null) {
                            messageListener.onUrlClickAt(picModel.mPicMsgInfo.fullPicUrl, position);
                        }
                        // Image taps trace with noticeType "2"; text-link and jump traces use "1".
                        new ZalviDorManager.TraceBuilder().
                                setMetaId(10076).
                                setServiceId("click").
                                put("currPage", "" + currentPage).
                                put("xmRequestId", requestId).
                                put("msgToken", "" + picModel.mUniqueId).
                                put("msgID", "" + picModel.mMsgId).
                                put("senderId", "" + picModel.mSenderUid).
                                put("noticeType", "2").createTrace();
                        trackClick("消息卡片");
                    }
                });
                model.notifyType = 2;
                break;
            case ITEM_TYPE_MESSAGE_TYPE_TAG:
                //显示头像
                SingleTalkModel itingMsgModel = model;
                ImageManager.getInstance(activity).displayImageDefault(vh.avatarImage, itingMsgModel.mSenderAvatar, avatarSize);
                //显示发送时间
                vh.timeText.setText(TimeFormatter.formatTimeAgo(itingMsgModel.mTime));
                //显示发送者
                vh.nicknameText.setText(TextUtils.isEmpty(itingMsgModel.mSenderName) ? "" : itingMsgModel.mSenderName);
                //显示消息封面
                ViewUtils.setVisibilityAll(View.GONE, vh.largeImage);
                ViewUtils.setVisibilityAll(View.VISIBLE, vh.textPicLayout);
                final SingleTalkModel.ItingPicTxtInfo itingMsgInfo = itingMsgModel.mItingMsgInfo;
                if (TextUtils.isEmpty(itingMsgInfo.mainTitle)) {
                    vh.titleText.setVisibility(View.GONE);
                } else {
                    vh.titleText.setVisibility(View.VISIBLE);
                    vh.titleText.setText(itingMsgInfo.mainTitle);
                }
                if (TextUtils.isEmpty(itingMsgInfo.picUrl)) {
                    vh.thumbnailImage.setVisibility(View.GONE);
                } else {
                    vh.thumbnailImage.setVisibility(View.VISIBLE);
                    ImageManager.getInstance(activity).displayImageDefault(vh.thumbnailImage, itingMsgInfo.picUrl, -1);
                }

                //显示正文
                if (TextUtils.isEmpty(itingMsgInfo.subTitle)) {
                    vh.expandableText.setVisibility(View.GONE);
                } else {
                    vh.expandableText.setVisibility(View.VISIBLE);
                    // The thumbnail's visibility was set just above, so the text collapses to 2
                    // lines beside a thumbnail and to 4 without one; that order is needed.
                    vh.expandableText.setMaxCollapsedLines(vh.thumbnailImage.getVisibility() == View.VISIBLE ? 2 : 4);
                    contentHtml = HtmlTextUtils.formatText(itingMsgInfo.subTitle);
                    model.mConvertedContent = EmotionUtil.getInstance().toHtmlEmotions(contentHtml.replaceAll("\\n", "<br>"));
                    vh.expandableText.bindContent(model.mConvertedContent, expandStates, position);
                    linkifyText(vh.expandableText.getContentTextView(), model.mConvertedContent, null);

                    //显示菜单
                    vh.contentText.setPopupWindow(new ActionPopupWindow(activity, buildMenuItems(itingMsgModel, position),
                            new ActionPopupWindow.ActionListener() {
                                @Override
                                public void onItemClick(String action) {
                                    if ("复制".equals(action)) {
                                        String idText = EmotionUtil.getInstance().subEmotionText(HtmlTextUtils.cleanText(itingMsgInfo.subTitle),
                                                vh.contentText.getSelectionInfo().start, vh.contentText.getSelectionInfo().end);
                                        openUrl(idText);
                                        vh.contentText.clearSelection();
                                    } else if (menuListener != null) {
                                        menuListener.onMenuItemSelected(action, model, position);
                                    }
                                    trackClick("消息卡片");
                                }
                            }));
                    vh.contentText.setShowWindowListener(listener);
                }
                //跳转页面
                final SingleTalkModel finalItingMsgModel = itingMsgModel;
                if (TextUtils.isEmpty(itingMsgInfo.itingUrl)) {
                    vh.jumpLayout.setVisibility(View.GONE);
                    // Cleared because a recycled tag row may still carry the jump listener of the
                    // row it showed before.
                    vh.contentText.setOnClickListener(null);
                } else {
                    vh.jumpLayout.setVisibility(View.VISIBLE);
                    View.OnClickListener jumpClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (messageListener != null) {
                                messageListener.onUrlClick(itingMsgInfo.itingUrl);
                            }
                            new ZalviDorManager.TraceBuilder().
                                    setMetaId(10076).
                                    setServiceId("click").
                                    put("currPage", "" + currentPage).
                                    put("xmRequestId", requestId).
                                    put("msgToken", "" + finalItingMsgModel.mUniqueId).
                                    put("msgID", "" + finalItingMsgModel.mMsgId).
                                    put("senderId", "" + finalItingMsgModel.mSenderUid).
                                    put("noticeType", "1").createTrace();
                            trackClick("消息卡片");
                        }
                    };
                    // The content text and the whole row share one jump listener; the row listener
                    // replaces the trace-only default click set earlier.
                    vh.contentText.setOnClickListener(jumpClickListener);
                    view.setOnClickListener(jumpClickListener);
                }

                //查看消息发送者信息
                vh.avatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageListener != null) {
                            messageListener.onMessageClick(finalItingMsgModel, position);
                            trackClick("消息卡片");
                        }
                    }
                });
                vh.nicknameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageListener != null) {
                            messageListener.onMessageClick(finalItingMsgModel, position);
                            trackClick("消息卡片");
                        }
                    }
                });

                //设置未读消息数
                if (itingMsgModel.unReadCount >= 1) {
                    vh.unreadText.setText("" + new StringBuilder().append(itingMsgModel.unReadCount).toString());
                    vh.unreadText.setVisibility(View.VISIBLE);
                } else {
                    vh.unreadText.setVisibility(View.GONE);
                }
                vh.writerInfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (messageListener != null) {
                            vh.unreadText.setVisibility(View.GONE);
                            messageListener.onMessageClick(finalItingMsgModel, position);
                        }
                    }
                });

                vh.unreadText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageListener != null) {
                            vh.unreadText.setVisibility(View.GONE);
                            messageListener.onMessageClick(finalItingMsgModel, position);
                            trackClick("消息数字");
                        }
                    }
                });
                vh.unreadIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageListener != null) {
                            vh.unreadText.setVisibility(View.GONE);
                            messageListener.onMessageClick(finalItingMsgModel, position);
                            trackClick("消息入口");
                        }
                    }
                });

                model.notifyType = 1;
                break;
            case ITEM_TYPE_MESSAGE_TYPE_NOTICE_TEXT://文字通知模块
                SingleTalkModel topOrNoticeModel = model;
                final NoticeAndSubscribleMsgModel noticeInfo = topOrNoticeModel.mNoticeSubsMsgInfo;
                ImageManager.getInstance(activity).displayImageDefault(vh.avatarImage, noticeInfo.avatar, avatarSize);
                //显示发送时间
                vh.timeText.setText(TimeFormatter.formatTimeAgo(topOrNoticeModel.mTime));
                //显示发送者
                vh.nicknameText.setText(TextUtils.isEmpty(noticeInfo.nickname) ? "" : noticeInfo.nickname);
                //显示消息封面
                ViewUtils.setVisibilityAll(View.GONE, vh.largeImage);
                ViewUtils.setVisibilityAll(View.VISIBLE, vh.textPicLayout);
                // Indexing 0 holds because getItemViewType returns this type only for a non-empty
                // contents list; only the first entry is shown.
                final NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem item = noticeInfo.contents.get(0);
                if (TextUtils.isEmpty(item.pic)) {
                    vh.thumbnailImage.setVisibility(View.GONE);
                } else {
                    vh.thumbnailImage.setVisibility(View.VISIBLE);
                    ImageManager.getInstance(activity).displayImageDefault(vh.thumbnailImage, item.pic, -1);
                }
                if (TextUtils.isEmpty(item.title)) {
                    vh.titleText.setVisibility(View.GONE);
                } else {
                    vh.titleText.setVisibility(View.VISIBLE);
                    vh.titleText.setText(item.title);
                }

                //显示正文
                if (TextUtils.isEmpty(item.content)) {
                    vh.expandableText.setVisibility(View.GONE);
                } else {
                    vh.expandableText.setVisibility(View.VISIBLE);
                    vh.expandableText.setMaxCollapsedLines(vh.thumbnailImage.getVisibility() == View.VISIBLE ? 2 : 4);
                    contentHtml = HtmlTextUtils.formatText(item.content);
                    topOrNoticeModel.mConvertedContent = EmotionUtil.getInstance().toHtmlEmotions(contentHtml.replaceAll("\\n", "<br>"));
                    vh.expandableText.bindContent(topOrNoticeModel.mConvertedContent, expandStates, position);
                    linkifyText(vh.expandableText.getContentTextView(), topOrNoticeModel.mConvertedContent, null);

                    //显示菜单
                    vh.contentText.setPopupWindow(new ActionPopupWindow(activity, buildMenuItems(topOrNoticeModel, position),
                            new ActionPopupWindow.ActionListener() {
                                @Override
                                public void onItemClick(String action) {
                                    if ("复制".equals(action)) {
                                        String idText = EmotionUtil.getInstance().subEmotionText(HtmlTextUtils.cleanText(item.content),
                                                vh.contentText.getSelectionInfo().start, vh.contentText.getSelectionInfo().end);
                                        openUrl(idText);
                                        vh.contentText.clearSelection();
                                    } else if (menuListener != null) {
                                        menuListener.onMenuItemSelected(action, model, position);
                                    }
                                    trackClick("消息卡片");
                                }
                            }));
                    vh.contentText.setShowWindowListener(listener);
                }
                //跳转页面
                final SingleTalkModel finalTopOrNoticeModel = topOrNoticeModel;
                if (TextUtils.isEmpty(item.url)) {
                    vh.jumpLayout.setVisibility(View.GONE);
                    vh.textPicLayout.setPadding(0, 0, 0, DensityUtils.dip2px(activity, 16));
                    vh.contentText.setOnClickListener(null);
                    // Without a URL, the avatar and name listeners are cleared so a recycled row
                    // keeps no old jump handlers; the block below may set them again.
                    vh.avatarImage.setOnClickListener(null);
                    vh.nicknameText.setOnClickListener(null);
                } else {
                    vh.jumpLabel.setText(TextUtils.isEmpty(item.jumpText) ? "查看详情" : item.jumpText);
                    vh.jumpLayout.setVisibility(View.VISIBLE);
                    View.OnClickListener jumpClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (messageListener != null) {
                                messageListener.onUrlClick(item.url);
                            }
                            new ZalviDorManager.TraceBuilder().
                                    setMetaId(10076).
                                    setServiceId("click").
                                    put("currPage", "" + currentPage).
                                    put("xmRequestId", requestId).
                                    put("msgToken", "" + finalTopOrNoticeModel.mUniqueId).
                                    put("msgID", "" + finalTopOrNoticeModel.mMsgId).
                                    put("senderId", "" + noticeInfo.userId).
                                    put("materialId", "" + item.materialId).
                                    put("messageTaskID", "" + noticeInfo.messageId).
                                    put("noticeType", "1").createTrace();
                            trackClick("消息卡片");
                        }
                    };
                    vh.contentText.setOnClickListener(jumpClickListener);
                    view.setOnClickListener(jumpClickListener);
                    // The avatar and name open the URL here, but for a sender whose userId isn't 5
                    // the block below replaces them with onMessageClick; the order of these two
                    // blocks decides what a tap does.
                    vh.avatarImage.setOnClickListener(jumpClickListener);
                    vh.nicknameText.setOnClickListener(jumpClickListener);
                    vh.textPicLayout.setPadding(0, 0, 0, DensityUtils.dip2px(activity, 10));
                }
                //进入发送者页面
                if (topOrNoticeModel.mNoticeSubsMsgInfo != null && topOrNoticeModel.mNoticeSubsMsgInfo.userId != 5) {
                    vh.avatarImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (messageListener != null) {
                                messageListener.onMessageClick(finalTopOrNoticeModel, position);
                                trackClick("消息卡片");
                            }
                        }
                    });
                    vh.nicknameText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (messageListener != null) {
                                messageListener.onMessageClick(finalTopOrNoticeModel, position);
                                trackClick("消息卡片");
                            }
                        }
                    });

                    //设置未读消息数
                    vh.unreadLayout.setVisibility(View.VISIBLE);
                    if (topOrNoticeModel.unReadCount >= 1) {
                        vh.unreadText.setText("" + new StringBuilder().append(topOrNoticeModel.unReadCount).toString());
                        vh.unreadText.setVisibility(View.VISIBLE);
                    } else {
                        vh.unreadText.setVisibility(View.GONE);
                    }
                    vh.writerInfoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (messageListener != null) {
                                vh.unreadText.setVisibility(View.GONE);
                                messageListener.onMessageClick(finalTopOrNoticeModel, position);
                            }
                        }
                    });

                    vh.unreadText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (messageListener != null) {
                                vh.unreadText.setVisibility(View.GONE);
                                messageListener.onMessageClick(finalTopOrNoticeModel, position);
                                trackClick("消息数字");
                            }
                        }
                    });
                    vh.unreadIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (messageListener != null) {
                                vh.unreadText.setVisibility(View.GONE);
                                messageListener.onMessageClick(finalTopOrNoticeModel, position);
                                trackClick("消息入口");
                            }
                        }
                    });
                } else {
                    vh.unreadLayout.setVisibility(View.GONE);
                }
                topOrNoticeModel.notifyType = 1;
                break;
            case ITEM_TYPE_MESSAGE_TYPE_NOTICE_PICTURE: //图文通知消息
                final NoticeAndSubscribleMsgModel info = model.mNoticeSubsMsgInfo;
                ImageManager.getInstance(activity).displayImageDefault(vh.avatarImage, info.avatar, avatarSize);

                vh.timeText.setText(TimeFormatter.formatTimeAgo(model.mTime));

                vh.nicknameText.setText(TextUtils.isEmpty(info.nickname) ? "" : info.nickname);
                //显示消息封面
                ViewUtils.setVisibilityAll(View.GONE, vh.thumbnailImage);
                ViewUtils.setVisibilityAll(View.VISIBLE, vh.largeImage);
                NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem imageText = info.contents.get(0);
                ImageManager.getInstance(activity).displayImageDefault(vh.largeImage, imageText.pic, -1);
                if (TextUtils.isEmpty(imageText.title)) {
                    vh.titleText.setVisibility(View.GONE);
                } else {
                    vh.titleText.setVisibility(View.VISIBLE);
                    vh.titleText.setText(imageText.title);

                }

                //显示正文
                if (TextUtils.isEmpty(imageText.content) && TextUtils.isEmpty(imageText.summary)) {
                    vh.expandableText.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(imageText.content)) {
                        // An empty content is filled from summary on the shared item object, so
                        // the text-area check and the copy action below treat the summary as
                        // content. Example: content "" and summary "abc" leave content "abc".
                        imageText.content = imageText.summary;
                    }
                    vh.expandableText.setVisibility(View.VISIBLE);
                    vh.expandableText.setMaxCollapsedLines(vh.thumbnailImage.getVisibility() == View.VISIBLE ? 2 : 4);
                    contentHtml = HtmlTextUtils.formatText(imageText.content);
                    model.mConvertedContent = EmotionUtil.getInstance().toHtmlEmotions(contentHtml.replaceAll("\\n", "<br>"));
                    vh.expandableText.bindContent(model.mConvertedContent, expandStates, position);
                    linkifyText(vh.expandableText.getContentTextView(), model.mConvertedContent, null);
                    //显示菜单
                    vh.contentText.setPopupWindow(new ActionPopupWindow(activity, buildMenuItems(model, position),
                            new ActionPopupWindow.ActionListener() {
                                @Override
                                public void onItemClick(String action) {
                                    if ("复制".equals(action)) {
                                        String idText = EmotionUtil.getInstance().subEmotionText(HtmlTextUtils.cleanText(imageText.content),
                                                vh.contentText.getSelectionInfo().start, vh.contentText.getSelectionInfo().end);
                                        openUrl(idText);
                                        vh.contentText.clearSelection();
                                    } else if (menuListener != null) {
                                        menuListener.onMenuItemSelected(action, model, position);
                                    }
                                    trackClick("消息卡片");
                                }
                            }));
                    vh.contentText.setShowWindowListener(listener);
                }
                //标题和正文都为空时隐藏文字区域
                vh.textPicLayout.setVisibility(TextUtils.isEmpty(imageText.title) && TextUtils.isEmpty(imageText.content) ? View.GONE : View.VISIBLE);
                //跳转页面
                final SingleTalkModel finalModel = model;
                if (TextUtils.isEmpty(imageText.url)) {
                    vh.jumpLayout.setVisibility(View.GONE);
                    vh.textPicLayout.setPadding(0, 0, 0, DensityUtils.dip2px(activity, 16));
                    vh.contentText.setOnClickListener(null);
                } else {
                    vh.jumpLabel.setText(TextUtils.isEmpty(imageText.jumpText) ? "查看详情" : imageText.jumpText);
                    vh.jumpLayout.setVisibility(View.VISIBLE);

                    View.OnClickListener jumpClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (messageListener != null) {
                                messageListener.onUrlClick(imageText.url);
                            }
                            new ZalviDorManager.TraceBuilder().
                                    setMetaId(10076).
                                    setServiceId("click").
                                    put("currPage", "" + currentPage).
                                    put("xmRequestId", requestId).
                                    put("msgToken", "" + finalModel.mUniqueId).
                                    put("msgID", "" + finalModel.mMsgId).
                                    put("senderId", "" + info.userId).
                                    put("materialId", "" + imageText.materialId).
                                    put("messageTaskID", "" + info.messageId).
                                    put("noticeType", "2").createTrace();
                            trackClick("消息卡片");
                        }
                    };
                    vh.contentText.setOnClickListener(jumpClickListener);
                    view.setOnClickListener(jumpClickListener);
                    vh.textPicLayout.setPadding(0, 0, 0, DensityUtils.dip2px(activity, 10));
                }

                //进入发送者页面
                vh.avatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageListener != null) {
                            messageListener.onMessageClick(finalModel, position);
                            trackClick("消息卡片");
                        }
                    }
                });
                vh.nicknameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageListener != null) {
                            messageListener.onMessageClick(finalModel, position);
                            trackClick("消息卡片");
                        }
                    }
                });

                //设置未读消息数
                if (model.unReadCount >= 1) {
                    vh.unreadText.setText("" + new StringBuilder().append(model.unReadCount).toString());
                    vh.unreadText.setVisibility(View.VISIBLE);
                } else {
                    vh.unreadText.setVisibility(View.GONE);
                }
                vh.writerInfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (messageListener != null) {
                            vh.unreadText.setVisibility(View.GONE);
                            messageListener.onMessageClick(finalModel, position);
                        }
                    }
                });

                vh.unreadText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageListener != null) {
                            vh.unreadText.setVisibility(View.GONE);
                            messageListener.onMessageClick(finalModel, position);
                            trackClick("消息数字");
                        }
                    }
                });
                vh.unreadIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageListener != null) {
                            vh.unreadText.setVisibility(View.GONE);
                            messageListener.onMessageClick(finalModel, position);
                            trackClick("消息入口");
                        }
                    }
                });

                //点击查看大图
                vh.largeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageListener != null) {
                            // With no jump URL, a tap opens floatPic as an image at this position;
                            // with a URL it goes to the URL, as the jump area does.
                            if (TextUtils.isEmpty(imageText.url)) {//跳转大图
                                messageListener.onUrlClickAt(imageText.floatPic, position);
                            } else {//跳转详情
                                messageListener.onUrlClick(imageText.url);
                            }
                        }
                        trackClick("消息卡片");
                        new ZalviDorManager.TraceBuilder().
                                setMetaId(10076).
                                setServiceId("click").
                                put("currPage", "" + currentPage).
                                put("xmRequestId", requestId).
                                put("msgToken", "" + finalModel.mUniqueId).
                                put("msgID", "" + finalModel.mMsgId).
                                put("senderId", "" + info.userId).
                                put("materialId", "" + imageText.materialId).
                                put("messageTaskID", "" + info.messageId).
                                put("noticeType", "2").createTrace();
                    }
                });
                // 12 rounds the corners only when the picture stands alone, with no title, no
                // content after the summary fallback and no URL; otherwise the corners stay 0.
                vh.largeImage.setCorners(TextUtils.isEmpty(imageText.title) && TextUtils.isEmpty(imageText.content) && TextUtils.isEmpty(imageText.url) ? 12 : 0);
                model.notifyType = 2;
                break;
            case ITEM_TYPE_MESSAGE_TYPE_SUBSCRIBLE:
                //这里处理订阅消息
                final NoticeAndSubscribleMsgModel subscribleMsgInfo = model.mNoticeSubsMsgInfo;
                // Grouped rows hand all binding to SubscribleMsgsView. Item taps open the whole
                // row through onMessageClick, whatever messageId is passed.
                vh.msgsView.setUnReadCount(model.unReadCount);
                vh.msgsView.bind(subscribleMsgInfo, model.mTime, model.mNoticsAndSubMsgIsOpen, false, currentPage, model);
                vh.msgsView.setRequestId(this.requestId);
                vh.msgsView.setClickListener(new SubscribleMsgsView.SubscribleClickListener() {
                    @Override
                    public void onItemClick(long messageId) {
                        if (messageListener != null) {
                            messageListener.onMessageClick(model, position);
                        }
                    }

                    @Override
                    public void onUrlClick(String url) {
                        if (messageListener != null) {
                            messageListener.onUrlClick(url);
                        }
                    }

                    @Override
                    public void onExpandChanged() {
                        // The flag is kept on the model, so the next bind passes true to
                        // msgsView.bind and a recycled view opens expanded.
                        model.mNoticsAndSubMsgIsOpen = true;
                    }
                });
                model.notifyType = 3;
                break;
            default:
                // Type 0 rows show mMsgContent as plain text through setText, without HTML
                // formatting or links, and hide the time.
                if (model == null)
                    break;
                ImageManager.getInstance(activity).displayImageDefault(vh.avatarImage, model.mSenderAvatar == null ? "" : model.mSenderAvatar, avatarSize);
                vh.nicknameText.setText(TextUtils.isEmpty(model.mSenderName) ? "" : model.mSenderName);
                vh.expandableText.setText(TextUtils.isEmpty(model.mMsgContent) ? "" : model.mMsgContent);
                ViewUtils.setVisibilityAll(View.GONE, vh.largeImage, vh.thumbnailImage, vh.titleText, vh.jumpLayout, vh.timeText);
                ViewUtils.setVisibilityAll(View.VISIBLE, vh.expandableText, vh.textPicLayout);
                break;
        }

        //根据滑动位置移除对应条目
        if (swipePosition == position && swipePosition != -1) {
           removeWithAnimation(view);
        }

        //是否需要展示引导浮层
        if (position == 0 && needGuide) {
            showGuide(view);
        }

        //阻止长按弹出popupWindow
        if (vh.nicknameText != null) {
            vh.nicknameText.setOnLongClickListener(longClickListener);
        }
        if (vh.avatarImage != null) {
            vh.avatarImage.setOnLongClickListener(longClickListener);
        }
        if (vh.largeImage != null) {
            vh.largeImage.setOnLongClickListener(longClickListener);
        }
        if (vh.msgsView != null) {
            vh.msgsView.setOnLongClickListener(longClickListener);
        }

        return view;
    }

    /**
     * Sends a click trace with a fixed page name, the tapped element's label and the request id;
     * the tap handlers in getView call it next to any metadata trace.
     */
    private void trackClick(String item) {
        new ZalviDorManager.TraceBuilder()
                .click(43885)
                .put("currPage", "newsSubscriptionPage")
                .put("Item", item)
                .put("xmRequestId", requestId)
                .createTrace();
    }

    /**
     * Returns the live list, so changes made through it skip the duplicate check and the bounds,
     * and need notifyDataSetChanged to show.
     */
    public List<SingleTalkModel> getModels() {
        return models;
    }

    public void clearModels() {
        if (models != null) {
            models.clear();
            // msgIds is cleared together with the rows so the same messages can be loaded again.
            msgIds.clear();
            notifyDataSetChanged();
        }
    }

    public void addModels(List<SingleTalkModel> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        // Sorts the caller's list in place, newest first by messageOrder, then adds each entry in
        // that order; every accepted message notifies the list, so a batch of n messages can
        // notify up to n times. Since the newest of a sender's notices arrives first, it becomes
        // that sender's row and older ones only raise its count.
        Collections.sort(list, messageOrder);
        for (int i = 0; i < list.size(); i++) {
            addModel(list.get(i));
        }
    }

    /**
     * 依次添加每条消息数据
     *
     * @param data
     */
    public void addModel(SingleTalkModel data) {
        // isDuplicate records the id as a side effect, so this check must come first; a message
        // whose id was seen before, including a second message with id 0, is dropped without
        // notifying.
        if (isDuplicate(data)) {
            return;
        }

        if (data.mMsgId != 0) {
            this.maxMsgId = data.mMsgId > maxMsgId ? data.mMsgId : maxMsgId;
            this.minMsgId = data.mMsgId < minMsgId ? data.mMsgId : minMsgId;
        }

        if (data.mTime != 0) {
            this.maxTime = data.mTime > maxTime ? data.mTime : maxTime;
            this.minTime = data.mTime < minTime ? data.mTime : minTime;
        }

        if (models == null) {
            models = new ArrayList<>();
        }

        // appendModel may merge the message into an existing row instead of adding one; the list
        // is notified either way.
        appendModel(data);
        notifyDataSetChanged();
    }

    /**
     * 插入ChatModel
     *
     * @param data 消息实体类
     */
    public void insertModel(SingleTalkModel data) {
        // Same duplicate and bounds handling as addModel, but the row is placed by time rather
        // than appended, and the list is not notified here, so the caller needs
        // notifyDataSetChanged for the change to show.
        if (isDuplicate(data)) {
            return;
        }

        if (data.mMsgId != 0) {
            this.maxMsgId = data.mMsgId > maxMsgId ? data.mMsgId : maxMsgId;
            this.minMsgId = data.mMsgId < minMsgId ? data.mMsgId : minMsgId;
        }

        if (data.mTime != 0) {
            this.maxTime = data.mTime > maxTime ? data.mTime : maxTime;
            this.minTime = data.mTime < minTime ? data.mTime : minTime;
        }

        // An empty list is replaced by a new one that takes the message directly, so a list
        // obtained earlier from getModels no longer shows the rows.
        if (models == null || models.size() == 0) {
            models = new ArrayList<>();
            appendModel(data);
            return;
        }

        // The scan walks rows until it finds one with an older time than the new message, or
        // reaches the last row. Either way it hands the message to appendModel; a new row placed
        // before an older one is then moved to that position.
        for (int i = 0; i < models.size(); i++) {
            long compareTime = models.get(i).mTime;
            if (data.mTime <= compareTime) {
                if (i == models.size() - 1) {
                    appendModel(data);
                    break;
                }
                continue;
            }
            // Example: rows with times 300, 200, 100 and a new time of 250 pass index 0 (250 ≤
            // 300) and stop at index 1; the message is appended and moved there, giving 300, 250,
            // 200, 100. A new time of 50 reaches the last row and stays at the end. If appendModel
            // merged the message into a sender's row, the size is unchanged and nothing moves.
            int sizeBefore = models.size();
            appendModel(data);
            if (models.size() > sizeBefore) {
                models.add(i, models.remove(models.size() - 1));
            }
            break;
        }
    }

    /**
     * 将没有阅读和ChatModel加入集合
     *
     * @param data
     */
    private void appendModel(SingleTalkModel data) {
        // Applies unread counting and sender merging before a message joins models. A plain
        // message without notice info adds 1 to its own unReadCount when unread and is appended. A
        // notice is merged into the first row with the same sender userId, or becomes a new row.
        if (models == null || data == null) {
            return;
        }

        //这里需要将本地数据合并
        if (data.mNoticeSubsMsgInfo == null) {//普通消息
            if (!data.mIsReaded) {
                data.unReadCount += 1;
            }
        } else {
            // Notices from userId 5 never merge: each becomes its own row and its unReadCount is
            // left as received.
            if (data.mNoticeSubsMsgInfo.userId == 5) {
                models.add(data);
                return;
            }
            boolean isFound = false;
            //同一发送者的消息合并为一条
            for (int index = 0; index < models.size(); index++) {
                SingleTalkModel temp = models.get(index);
                if (temp != null && temp.mNoticeSubsMsgInfo != null) {
                    if (temp.mNoticeSubsMsgInfo.userId != data.mNoticeSubsMsgInfo.userId) {
                        continue;
                    }
                    if (!data.mIsReaded) {
                        // The existing row's count grows whether or not the new message replaces
                        // it. Example: a row at time 100 with count 2 and a new unread message at
                        // time 150 give count 3, and the new message takes the row's place
                        // carrying 3; a new message at time 80 also raises the count to 3, but the
                        // old row stays.
                        temp.unReadCount += 1;
                    }
                    if (temp.mTime < data.mTime) {
                        //判断时间 决定是否新的数据替换
                        data.unReadCount = temp.unReadCount;
                        models.set(index, data);
                    }
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                // No row from this sender yet: the notice becomes a new row, its own count raised
                // by 1 if unread.
                if (!data.mIsReaded) {
                    data.unReadCount += 1;
                }
                models.add(data);
            }
            return;
        }
        models.add(data);
    }

    private boolean isDuplicate(SingleTalkModel data) {
        // HashSet.add returns false for an id already present, so one call both checks and records
        // the id.
        if (!msgIds.add(data.mMsgId)) {
            return true;
        }
        return false;
    }

    //取消文本选中状态
    public void dismissSelection() {
        // Only the text view recorded by the last shown selection popup is cleared.
        if (hasSelectionPopup) {
            hasSelectionPopup = false;
            if (selectedTextView != null) {
                selectedTextView.clearSelection();
            }
        }
    }

    public void openUrl(String text) {
        if (activity != null) {
            // Copies the text to the clipboard after HtmlTextUtils.filterText; the copy menu item
            // calls this with the selected slice. Nothing happens without an activity.
            ClipboardHelper.copyToClipboard(activity, HtmlTextUtils.filterText(text));
        }
    }

    public void setSwipePosition(int position) {
        // Only records the index and refreshes; the removal itself starts when getView binds that
        // position.
        this.swipePosition = position;
        notifyDataSetChanged();
    }

    public void removeWithAnimation(final View view) {
        // Slides the row right by the full screen width over 500 ms; the model is removed only
        // when the animation ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, DensityUtils.getScreenWidth((Context) activity));
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //移除滑动的条目
                if (swipePosition >= 0 && swipePosition < models.size()) {
                    // The translation is reset because, after the refresh, this view is recycled
                    // for other rows.
                    view.setTranslationX(0);
                    // Whether the row was last must be worked out before remove shrinks the list:
                    // with 5 rows and swipePosition 4 it is the tail. Its id stays in msgIds, so
                    // the same message is rejected until clearModels.
                    boolean isTail = swipePosition == models.size() - 1 && lastItemListener != null;
                    models.remove(swipePosition);
                    notifyDataSetChanged();
                    if (isTail) {
                        lastItemListener.onTailRemoved();
                    }
                    swipePosition = -1;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void showGuide(View view) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.chat_popup_notice_guide, null);
        PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setFocusable(true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        // needGuide is cleared before showing, so later binds of row 0 open no second popup; the
        // stored flag records that the guide was shown.
        needGuide = false;
        // Anchored below the row, shifted right by half the screen width and up by 27dp.
        popup.showAsDropDown(view, DensityUtils.getScreenWidth((Context) activity) / 2, -DensityUtils.dip2px(activity, 27));
        TingDataHelper.getInstance(activity).putBoolean2("notice_guide_is_shown", true);
    }

    /**
     * Orders newest first: by mMsgId descending when both ids are nonzero, else by mTime
     * descending. Example: ids 5 and 9 put 9 first; if either id is 0, times 100 and 200 put 200
     * first.
     */
    private static final Comparator<SingleTalkModel> messageOrder = new Comparator<SingleTalkModel>() {
        @Override
        public int compare(SingleTalkModel model0, SingleTalkModel model1) {
            //两条消息都有msgID时优先使用msgID排序，否则按时间倒序
            if (model0.mMsgId != 0 && model1.mMsgId != 0)
            {
                return -Long.valueOf(model0.mMsgId).compareTo(model1.mMsgId);
            }
            return -Long.valueOf(model0.mTime).compareTo(model1.mTime);
        }
    };


    /**
     * Sets the HTML text, then swaps each URLSpan for an UrlClickSpan over the same range, so link
     * taps go through messageListener and the traces. The touch listener finds the tapped
     * character and consumes down and up events only when they land on a link.
     */
    private void linkifyText(TextView textView, CharSequence html, SingleTalkModel talkModel) {
        textView.setText(html);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        // Loop through the Spans and replace them
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] spans = sp.getSpans(0, end, URLSpan.class);
            // The builder copies the text with its spans; each URLSpan is removed from the copy
            // and replaced at the start and end read from the original spannable.
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);

            for (URLSpan span : spans) {
                ssb.removeSpan(span);
                ssb.setSpan(new UrlClickSpan(span.getURL(), talkModel), sp.getSpanStart(span), sp.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setText(ssb);
            textView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    TextView widget = (TextView) v;
                    Object text = widget.getText();
                    Spannable stext = Spannable.Factory.getInstance().newSpannable((CharSequence) text);
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_UP ||
                            action == MotionEvent.ACTION_DOWN) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();

                        // Touch coordinates become text coordinates by removing the padding and
                        // adding the scroll. Example: a tap at x 50 with 20 px left padding and no
                        // scroll looks up x 30 on the line found from y.
                        x -= widget.getTotalPaddingLeft();
                        y -= widget.getTotalPaddingTop();

                        x += widget.getScrollX();
                        y += widget.getScrollY();

                        Layout layout = widget.getLayout();
                        int line = layout.getLineForVertical(y);
                        int off = layout.getOffsetForHorizontal(line, x);
                        ClickableSpan[] link = stext.getSpans(off, off, ClickableSpan.class);
                        //只有点在链接上才消费事件
                        if (link.length != 0) {
                            // Down is consumed too, but only up fires the link, so one tap opens
                            // it once.
                            if (action == MotionEvent.ACTION_UP) {
                                link[0].onClick(widget);
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }


    /**
     * Created by linkifyText; talkModel is set only for the info-text type, and it decides whether
     * the metadata trace is sent.
     */
    private class UrlClickSpan extends ClickableSpan {
        private final String url;
        private SingleTalkModel talkModel;

        UrlClickSpan(String url, SingleTalkModel talkModel) {
            this.url = url;
            this.talkModel = talkModel;
        }

        @Override
        public void onClick(View widget) {
            if (messageListener != null) {
                messageListener.onUrlClick(url);
            }
            if (talkModel != null) {
                new ZalviDorManager.TraceBuilder().
                        setMetaId(10076).
                        setServiceId("click").
                        put("currPage", "" + currentPage).
                        put("xmRequestId", requestId).
                        put("msgToken", "" + talkModel.mUniqueId).
                        put("msgID", "" + talkModel.mMsgId).
                        put("senderId", "" + talkModel.mSenderUid).
                        put("noticeType", "1").createTrace();
            }
            trackClick("消息卡片");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Links are drawn in a fixed colour without an underline.
            ds.setColor(Color.parseColor("#4F80ED"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * "复制" always comes first and "删除" last; "留言" sits between them only when the notice bizCode
     * equals "message-push-java-ops" and mSessionId isn't 5. Messages without notice info get the
     * two fixed items.
     */
    private List<String> buildMenuItems(SingleTalkModel model, int position) {
        List<String> menu = new ArrayList<>();
        menu.add("复制");
        if (model.mNoticeSubsMsgInfo != null &&
                !TextUtils.isEmpty(model.mNoticeSubsMsgInfo.bizCode) &&
                "message-push-java-ops".equals(model.mNoticeSubsMsgInfo.bizCode) && model.mSessionId != 5)
            menu.add("留言");
        menu.add("删除");
        return menu;
    }

    public void setMessageListener(MessageClickListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setMenuListener(MenuActionListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setLastItemListener(LastItemRemovedListener listener) {
        this.lastItemListener = listener;
    }

    /**
     * onMessageClick comes from avatar, name, unread badge and grouped-row taps; onUrlClick from
     * jump areas, text links and grouped-row links; onUrlClickAt from large-image taps, with the
     * row position.
     */
    public interface MessageClickListener {
        void onMessageClick(SingleTalkModel model, int position);

        void onUrlClick(String url);

        void onUrlClickAt(String url, int n);
    }

    /**
     * Filled once per inflated view and kept in its tag: the normal layout fills every field but
     * msgsView, and the grouped layout only msgsView.
     */
    public static class ViewHolder {
        View writerInfoLayout;
        ImageView avatarImage;
        TextView nicknameText;
        TextView timeText;
        FlexibleRoundImageView largeImage;
        ImageView thumbnailImage;
        TextView titleText;
        SelectableTextView contentText;
        ChatExpandableTextView expandableText;
        TextView jumpLabel;
        RelativeLayout textPicLayout;
        RelativeLayout jumpLayout;
        View unreadLayout;
        TextView unreadText;
        ImageView unreadIcon;

        //多条通知view
        SubscribleMsgsView msgsView;
    }
}
