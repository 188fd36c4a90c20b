/*
 * Backs a list of notice messages: it keeps SingleTalkModel items in an ArrayList, rejects
 * repeated non-zero message ids through a shared id set, and records the lowest and highest ids
 * and times it has accepted. getItemViewType places each item in one of seven view types based on
 * its message type, DIY type and material type. getView inflates one of two layouts for that type
 * and binds text, images, link spans, long-press menus and jump areas, and it reports an exposure
 * trace for types 1 to 6. Clicks, menu actions, long presses and removals go to listener
 * interfaces the host registers through setters. Swipe removal runs in stages: setRemovePosition
 * refreshes the list, getView starts the slide for that row, and the end of the animation removes
 * the model.
 */
package com.obratec.ting.android.chat.adapter.newscenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.support2.ClipboardHelper;
import app.stats2.DensityUtils;
import app.util2.HtmlTextUtils;
import app.util2.TimeFormatter;
import app.ui.util.EmotionUtil;
import app.ui.util.ImageHelper;
import app.ui.util.ViewUtils;
import app.resources6.ViewIds;
import app.util3.TingDataHelper;

import com.obratec.ting.android.chat.R;
import com.obratec.ting.android.chat.view.ChatExpandableTextView;
import com.obratec.ting.android.chat.view.NoticeMsgsView;
import com.obratec.ting.android.chat.view.SelecTableText.SelectableTextView;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.FlexibleRoundImageView;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.imchat.model.subs.NoticeAndSubscribleMsgModel;
import com.obratec.ting.android.im.dramero.model.msgcontent.PicMsgContent;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.ui.popup.ActionPopupWindow;

import login.UserInfoManager;

import trace.ChatConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * 通知消息列表适配器
 */
public class NoticeAdapterV2 extends BaseAdapter {
    
    /**
     * 消息点击监听器
     */
    public interface ContentClickListener {
        /**
         * Receives a target url from several places: link spans in message text, the jump area or
         * whole row of types 3 to 5, a tap on the large image of type 5 when a url is present, and
         * item taps inside the composite view of type 6.
         */
        void onContentClick(String url);
        /**
         * For type 2 this receives the full picture url, even though the row shows the small one.
         * For type 5 it receives floatPic, and only when the item has no jump url.
         */
        void onImageClick(String imageUrl, int position);
    }
    
    /**
     * 长按监听器
     */
    public interface LongPressListener {
        /**
         * Called from the row's long-click listener, which is also attached to the large image and
         * the composite view. It passes the model at the position the row was bound with, after
         * checking that the position is still inside the list.
         */
        void onLongPress(SingleTalkModel model, int position);
    }
    
    /**
     * 文本菜单操作监听器（留言、删除等）
     */
    public interface MenuActionListener {
        /**
         * Receives every popup menu label except the copy label, which is handled inside the
         * adapter. In practice that is the leave-message and delete labels from buildMenuItems,
         * together with the model and position captured when the row was bound.
         */
        void onMenuAction(String action, SingleTalkModel model, int position);
    }
    
    /**
     * 滑动删除最后一条消息后的监听器
     */
    public interface RemoveListener {
        /**
         * Called only when the row removed by the swipe animation was the last entry in the list
         * at that moment, and only if a listener has been set.
         */
        void onRemove();
    }
    
    // 消息模型列表
    private ArrayList<SingleTalkModel> models = new ArrayList<>();
    /**
     * Holds the id of every non-zero-id message accepted by addItem or insertItem. Only clear()
     * empties it. Removing a row with the swipe animation does not take its id out, so the same
     * message is rejected as a duplicate if it is added again.
     */
    private HashSet<Long> msgIds = new HashSet<>();
    
    // 滑动删除相关
    public int removePosition = -1;
    private RemoveListener removeListener;
    
    /**
     * Used for inflating, loading images, converting dp to pixels, reading screen width, building
     * popups and copying to the clipboard.
     */
    private Activity activity;
    // 缓存展开状态
    private final SparseBooleanArray expandStates;
    // 用于跟踪当前显示的SelectableTextView，用于关闭popup后更新选中状态
    private SelectableTextView activeTextView;
    
    // 消息比较器（支持 mMsgId 和 mTime 两种排序方式，降序）
    private static final Comparator<SingleTalkModel> MSG_COMPARATOR = new Comparator<SingleTalkModel>() {
        @Override
        public int compare(SingleTalkModel model1, SingleTalkModel model2) {
            if (model1.mMsgId != 0 && model2.mMsgId != 0) {
                return -Long.valueOf(model1.mMsgId).compareTo(Long.valueOf(model2.mMsgId));
            }
            return -Long.valueOf(model1.mTime).compareTo(Long.valueOf(model2.mTime));
        }
    };
    
    // 已添加消息的时间与消息ID范围
    private long minTime = Long.MAX_VALUE;
    private long maxTime = 0;
    private long minMsgId = Long.MAX_VALUE;
    private long maxMsgId = 0;
    
    // 当前页面标识，用于埋点
    public int currentPage;
    // 点击事件监听器
    private ContentClickListener contentClickListener;
    private LongPressListener longPressListener;
    // 文本菜单操作监听器
    private MenuActionListener menuActionListener;
    // 新手引导控制
    private boolean showGuide = false;
    // 标记当前是否有文本选择弹窗显示
    private boolean popupShowing = false;

    /**
     * Read once when the adapter is created. Every exposure and click trace and every composite
     * view uses this same value.
     */
    private String requestId = "";
    private LayoutInflater layoutInflater;

    private int avatarResId;
    
    /**
     * The field initializers already hold the sentinel range values, and the constructor writes
     * them again. The request id is fetched once here, so traces keep it for the adapter's
     * lifetime.
     */
    public NoticeAdapterV2(Activity activity, int currentPage) {
        this.activity = activity;
        this.currentPage = currentPage;
        // 缓存LayoutInflater实例
        this.layoutInflater = LayoutInflater.from(activity);
        // 初始化展开状态缓存
        this.expandStates = new SparseBooleanArray();
        // 会话展示头像
        this.avatarResId = ImageHelper.getAvatarResId(UserInfoManager.getUid2());
        // 初始化参数
        this.maxMsgId = 0;
        this.minMsgId = Long.MAX_VALUE;
        this.maxTime = 0;
        this.minTime = Long.MAX_VALUE;
        // 初始化请求ID
        this.requestId = ChatConfig.getInstance(activity).getRequestId();
    }
    
    /**
     * 显示新手引导气泡
     */
    private void showGuideWindow(View anchorView) {
        // The popup is focusable and accepts outside touches, so a tap elsewhere dismisses it. The
        // shown flag is saved through TingDataHelper under "notice_guide_is_shown".
        View guideContent = LayoutInflater.from(activity).inflate(R.layout.chat_popup_notice_guide, null);
        PopupWindow guidePopup = new PopupWindow(
                guideContent,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        guidePopup.setFocusable(true);
        guidePopup.setTouchable(true);
        guidePopup.setOutsideTouchable(true);
        // The flag is cleared before showing because getView runs often. Without this line, every
        // later bind of position 0 would open another guide popup.
        showGuide = false;
        // The x offset is half the screen width and the y offset is 27dp upward from the anchor's
        // bottom. On a 1080px-wide screen with density 3, that is an x offset of 540 and a y
        // offset of -81 pixels.
        guidePopup.showAsDropDown(anchorView, DensityUtils.getScreenWidth(activity)/2, -DensityUtils.dipToPx(activity, 27));
        TingDataHelper.getInstance(activity).putBoolean2("notice_guide_is_shown", true);
    }
    
    /**
     * 检查消息是否重复
     */
    private boolean isDuplicate(SingleTalkModel model) {
        // HashSet.add returns false when the id is already present, so this both tests and records
        // the id in one step; calling it twice for the same model reports the second call as a
        // duplicate. Messages without an id (0) are never treated as duplicates.
        if (model.mMsgId == 0) {
            return false;
        }
        return !msgIds.add(model.mMsgId);
    }
    
    /**
     * 构建文本消息的长按菜单列表（复制、留言（可选）、删除）
     */
    private List<String> buildMenuItems(SingleTalkModel model, int position) {
        // Always returns copy first and delete last. Leave-message sits between them only for the
        // one bizCode tested below and a session id other than 5. For example, bizCode
        // "message-push-java-ops" with mSessionId 3 gives three items, and the same bizCode with
        // mSessionId 5 gives two.
        List<String> menus = new ArrayList<>();
        // The labels are matched literally: each popup's onItemClick compares the action with the
        // copy label, and menuActionListener receives the other labels as text. Changing a label
        // here means updating every listener that compares it.
        menus.add("复制");

        // 留言：仅 bizCode 为 message-push-java-ops 且会话ID不为5的消息支持
        NoticeAndSubscribleMsgModel subs = model.mNoticeSubsMsgInfo;
        boolean canLeaveMessage = (subs != null
                && !TextUtils.isEmpty(subs.bizCode)
                && "message-push-java-ops".equals(subs.bizCode)
                && model.mSessionId != 5);
        if (canLeaveMessage) {
            menus.add("留言");
        }
        menus.add("删除");
        return menus;
    }
    
    /**
     * 将文本中的链接替换为自定义点击样式，并处理链接点击
     */
    @SuppressLint("ClickableViewAccessibility")
    private void installLinks(TextView contentTextView, CharSequence contentText, SingleTalkModel singleTalkModel) {
        // The text is set and the movement method installed before reading it back.
        // setMovementMethod leaves the TextView holding a Spannable, so the URLSpans produced by
        // the HTML conversion can then be found and swapped.
        contentTextView.setText(contentText);
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        contentText = contentTextView.getText();
        if (contentText instanceof Spannable) {
            int end = contentText.length();
            Spannable sp = (Spannable) contentTextView.getText();
            // Each URLSpan is removed from a copy and replaced with a NoticeLinkSpan over the same
            // range. Clicks then go to contentClickListener instead of the platform's default link
            // handling. The ranges are read from the original Spannable, which has the same
            // character positions as the copy.
            URLSpan[] urlspans = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentText);
            for (URLSpan span : urlspans) {
                spannableStringBuilder.removeSpan(span);
                NoticeLinkSpan clickableSpan = new NoticeLinkSpan(span.getURL(), singleTalkModel);
                spannableStringBuilder.setSpan(clickableSpan, sp.getSpanStart(span), sp.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            contentTextView.setText(spannableStringBuilder);
            // Maps a touch to a character offset and triggers the link under it. A DOWN on a link
            // returns true so that the matching UP is delivered, and the click fires only on UP.
            // Touches off links return false so long-press and text selection keep working.
            contentTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    TextView text = (TextView) v;
                    CharSequence spannText = text.getText();
                    // The factory copies the text together with its spans into a new Spannable, so
                    // getSpans works no matter which CharSequence type the view returns.
                    Spannable stringBuilder = Spannable.Factory.getInstance().newSpannable(spannText);
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        // Converts view coordinates to layout coordinates. For example, a touch at
                        // x 150 with a total left padding of 20 and no scroll becomes layout x
                        // 130.
                        x -= text.getTotalPaddingLeft();
                        y -= text.getTotalPaddingTop();
                        x += text.getScrollX();
                        y += text.getScrollY();
                        Layout layout = text.getLayout();
                        int line = layout.getLineForVertical(y);
                        int off = layout.getOffsetForHorizontal(line, x);
                        // Asking for spans over the empty range at one offset returns the spans
                        // that cover that character. Only the first one is clicked.
                        ClickableSpan[] links = stringBuilder.getSpans(off, off, ClickableSpan.class);
                        if (links.length != 0) {
                            if (action == MotionEvent.ACTION_UP) {
                                links[0].onClick(text);
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }
    
    public void setRemoveListener(RemoveListener listener) {
        this.removeListener = listener;
    }
    
    public void setMenuActionListener(MenuActionListener listener) {
        this.menuActionListener = listener;
    }
    
    public void setShowGuide(boolean show) {
        this.showGuide = show;
    }

    /**
     * 上报曝光埋点
     */
    public void reportExposure(int position, long msgId, long senderUid, int noticeType, String senderName, long uniqueId) {
        // Builds and sends one trace for each call. getView calls this on every bind of types 1 to
        // 6, so scrolling back or calling notifyDataSetChanged reports the same message again.
        // Numbers become text through string concatenation.
        new ZalviDorManager.TraceBuilder()
                .setMetaId(9919)
                .setServiceId("slipPage")
                .put("currPosition", position + "")
                .put("msgID", msgId + "")
                .put("xmRequestId", requestId)
                .put("contentType", "message")
                .put("contentId", msgId + "")
                .put("senderId", senderUid + "")
                .put("noticeType", noticeType + "")
                .put("senderName", senderName)
                .put("msgToken", uniqueId + "")
                .put("currPage", "newsNotice")
                .createTrace();
    }

    /**
     * Runs through every pair of model and user, so the cost is models times users. Types 1 to 3
     * and unmatched types update the sender fields on the model itself. Types 4 to 6 update the
     * nickname and avatar inside mNoticeSubsMsgInfo. When one uid appears more than once in users,
     * the last entry wins. The list refreshes once at the end.
     */
    public void updateUserInfo(List<ChatIMUserInfo> users) {
        for (int i = 0; i < models.size(); i++) {
            // isExpandableType goes through getItemViewType, which returns 4 to 6 only when
            // mNoticeSubsMsgInfo is non-null and has contents. That is why the else branch
            // dereferences it directly.
            if (!isExpandableType(i)) {
                for (ChatIMUserInfo info : users) {
                    if (info.uid == (models.get(i).mSenderUid)) {
                        models.get(i).mSenderName = (info.nickName);
                        models.get(i).mSenderAvatar = (info.avatar);
                    }
                }
            } else {
                for (ChatIMUserInfo info : users) {
                    // 发送者uid为5时，用userId进行匹配
                    if (models.get(i).mSenderUid == 5) {
                        if (info.uid == (models.get(i).mNoticeSubsMsgInfo.userId)) {
                            models.get(i).mNoticeSubsMsgInfo.nickname = (info.nickName);
                            models.get(i).mNoticeSubsMsgInfo.avatar = (info.avatar);
                        }
                    } else {
                        if (info.uid == (models.get(i).mSenderUid)) {
                            models.get(i).mNoticeSubsMsgInfo.nickname = (info.nickName);
                            models.get(i).mNoticeSubsMsgInfo.avatar = (info.avatar);
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever items are inserted or removed
        // ahead of a row.
        return position;
    }
    
    @Override
    public int getItemViewType(int position) {
        if (position >= 0 && position < models.size()) {
            SingleTalkModel model = models.get(position);
            if (model == null) return super.getItemViewType(position);
            if (model.mMsgType == 1) {
                return 1;
            } else if (model.mMsgType == 2) {
                return 2;
            } else if (model.mMsgType == 7) {
                if (model.mDIYType == 1) {
                    return 3;
                } else if (model.mDIYType == 4
                        || model.mDIYType == 5
                        || model.mDIYType == 6) {
                    if (model.mNoticeSubsMsgInfo != null && model.mNoticeSubsMsgInfo.contents != null && model.mNoticeSubsMsgInfo.contents.size() > 0) {
                        switch (model.mNoticeSubsMsgInfo.materialType) {
                            case 1: {
                                return 4;
                            }
                            case 2: {
                                return 5;
                            }
                            case 3: {
                                if (model.mNoticeSubsMsgInfo.contents.size() > 1) {
                                    return 6;
                                }
                                return 5;
                            }
                        }
                    }
                    return super.getItemViewType(position);
                }
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // ListView passes back only a recycled view of the same type, so the holder from getTag
        // matches the layout. Types 0 to 5 share the normal layout and type 6 uses the composite
        // layout. Holder fields that a layout lacks stay null, which is why later steps check
        // largeImage and nasView before use.
        NoticeViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new NoticeViewHolder();
            switch (getItemViewType(position)) {
                case 1: // 文字消息
                case 2: // 图像消息
                case 3: // 圖文DIY消息
                case 4: // 通知和订阅图文的DIY消息
                case 5: // 通知和订阅图片的DIY消息
                    convertView = layoutInflater.inflate(R.layout.chat_layout_view_normal_notice, parent, false);
                    viewHolder.timeText = convertView.findViewById(ViewIds.chat_tv_time);
                    viewHolder.largeImage = convertView.findViewById(ViewIds.chat_iv_larger);
                    viewHolder.thumbnail = convertView.findViewById(ViewIds.chat_iv_thumbnail);
                    viewHolder.titleText = convertView.findViewById(ViewIds.chat_tv_title);
                    viewHolder.expandText = convertView.findViewById(ViewIds.chat_tv_expand);
                    viewHolder.selectableText = convertView.findViewById(ViewIds.chat_expandable_text);
                    viewHolder.jumpText = convertView.findViewById(ViewIds.chat_tv_jump);
                    viewHolder.textPicLayout = convertView.findViewById(ViewIds.chat_rl_text_pic);
                    viewHolder.jumpLayout = convertView.findViewById(ViewIds.chat_rl_jump);
                    break;
                case 6: // 消息复合类型
                    convertView = layoutInflater.inflate(R.layout.chat_layout_view_more_notice, parent, false);
                    viewHolder.nasView = convertView.findViewById(ViewIds.chat_view_nas);
                    break;
                default: {
                    convertView = layoutInflater.inflate(R.layout.chat_layout_view_normal_notice, parent, false);
                    viewHolder.timeText = convertView.findViewById(ViewIds.chat_tv_time);
                    viewHolder.largeImage = convertView.findViewById(ViewIds.chat_iv_larger);
                    viewHolder.thumbnail = convertView.findViewById(ViewIds.chat_iv_thumbnail);
                    viewHolder.titleText = convertView.findViewById(ViewIds.chat_tv_title);
                    viewHolder.expandText = convertView.findViewById(ViewIds.chat_tv_expand);
                    viewHolder.selectableText = convertView.findViewById(ViewIds.chat_expandable_text);
                    viewHolder.jumpText = convertView.findViewById(ViewIds.chat_tv_jump);
                    viewHolder.textPicLayout = convertView.findViewById(ViewIds.chat_rl_text_pic);
                    viewHolder.jumpLayout = convertView.findViewById(ViewIds.chat_rl_jump);
                    break;
                }
            }

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NoticeViewHolder) convertView.getTag();
        }

        if (position < models.size()) {
            // 默认不处理条目点击
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            
            // 长按事件
            View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (longPressListener != null && position < models.size()) {
                        longPressListener.onLongPress(models.get(position), position);
                    }
                    return true;
                }
            };
            convertView.setOnLongClickListener(longClickListener);
            
            SingleTalkModel message = models.get(position);

            // 当弹窗显示/隐藏时，通知当前SelectableTextView更新选中状态
            final NoticeViewHolder holder = viewHolder;

            // 文本消息气泡弹出监听器
            final SelectableTextView.ShowWindowListener showWindowListener = new SelectableTextView.ShowWindowListener() {
                @Override
                public void onHide() {
                    if (activeTextView != null) {
                        activeTextView.clearSelection();
                    }
                }

                @Override
                public void onShow() {
                    popupShowing = true;
                    activeTextView = holder.selectableText;
                    if (holder.expandText != null && holder.selectableText != null) {
                        holder.expandText.collapse();

                    }
                }
            };

            switch (getItemViewType(position)) {
                case 1: // 文字消息
                {
                    final SingleTalkModel finalMessage = message;
                    viewHolder.timeText.setText(TimeFormatter.formatTimeAgo(finalMessage.mTime));
                    
                    // 设置可见性：文本消息（使用 textPicLayout 但只显示文本）
                    ViewUtils.setVisibilityAll(View.GONE, viewHolder.largeImage, viewHolder.thumbnail, viewHolder.titleText, viewHolder.jumpLayout);
                    ViewUtils.setVisibilityAll(View.VISIBLE, viewHolder.expandText, viewHolder.textPicLayout);
                    
                    // 设置最大行数
                    viewHolder.expandText.setMaxCollapsedLines(4);
                    
                    // 处理转义字符，且替换表情文本
                    String contentText = HtmlTextUtils.formatText(finalMessage.mMsgContent);
                    CharSequence convertedContent = EmotionUtil.getInstance().toHtmlEmotions(contentText.replaceAll("\\n", "<br>"));
                    finalMessage.mConvertedContent = convertedContent;
                    
                    // 使用 ExpandableTextView 展开/收起功能
                    viewHolder.expandText.bindContent(convertedContent, expandStates, position);

                    // Runs after bindContent, so it rewrites the links in the content view that
                    // bindContent has just filled. Passing the model here means link clicks in
                    // plain text messages also send a click trace.
                    installLinks(viewHolder.expandText.getContentTextView(), finalMessage.mConvertedContent, finalMessage);

                    // 长按弹窗菜单
                    viewHolder.selectableText.setPopupWindow(new ActionPopupWindow(activity, buildMenuItems(finalMessage, position), new ActionPopupWindow.ActionListener() {
                        @Override
                        public void onItemClick(String action) {
                            if ("复制".equals(action)) {
                                copyText(EmotionUtil.getInstance().subEmotionText(HtmlTextUtils.cleanText(finalMessage.mMsgContent),
                                        holder.selectableText.getSelectionInfo().start,
                                        holder.selectableText.getSelectionInfo().end));
                                holder.selectableText.clearSelection();
                            } else if (menuActionListener != null) {
                                menuActionListener.onMenuAction(action, finalMessage, position);
                            }
                        }
                    }));

                    viewHolder.selectableText.setShowWindowListener(showWindowListener);

                    viewHolder.textPicLayout.setPadding(0, 0, 0, DensityUtils.dipToPx(activity, 16));
                    
                    // 曝光埋点
                    finalMessage.notifyType = 1;
                    reportExposure(position, finalMessage.mMsgId, finalMessage.mSenderUid, 1, finalMessage.mSenderName, finalMessage.mUniqueId);
                    break;
                }
                case 2: // 图像消息
                {
                    final SingleTalkModel finalMessage = message;
                    PicMsgContent picMsgInfo = finalMessage.mPicMsgInfo;

                    // Without picture info the method returns before binding any field or
                    // reporting exposure.
                    if (picMsgInfo == null) {
                        return convertView;
                    }

                    // 获取图片URL，优先使用小图，没有则使用原图
                    String picUrl = !TextUtils.isEmpty(picMsgInfo.smallPicUrl) ? picMsgInfo.smallPicUrl : picMsgInfo.fullPicUrl;
                    
                    viewHolder.timeText.setText(TimeFormatter.formatTimeAgo(finalMessage.mTime));

                    // 设置可见性：图像消息（只显示 largeImage）
                    ViewUtils.setVisibilityAll(View.GONE, viewHolder.thumbnail, viewHolder.titleText, viewHolder.jumpLayout, viewHolder.expandText, viewHolder.textPicLayout);
                    ViewUtils.setVisibilityAll(View.VISIBLE, viewHolder.largeImage);
                    
                    ImageManager.getInstance(activity).displayImageDefault(viewHolder.largeImage, picUrl, -1);
                    viewHolder.largeImage.setCorners(15);

                    viewHolder.largeImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (contentClickListener != null) {
                                contentClickListener.onImageClick(finalMessage.mPicMsgInfo.fullPicUrl, position);
                            }

                            // Image clicks are traced with noticeType "2". Text and link clicks
                            // use "1".
                            new ZalviDorManager.TraceBuilder()
                                    .setMetaId(10076)
                                    .setServiceId("click")
                                    .put("currPage", currentPage + "")
                                    .put("xmRequestId", requestId)
                                    .put("msgToken", finalMessage.mUniqueId + "")
                                    .put("msgID", finalMessage.mMsgId + "")
                                    .put("senderId", finalMessage.mSenderUid + "")
                                    .put("noticeType", "" + "2")
                                    .createTrace();
                        }
                    });
                    
                    // 曝光埋点
                    finalMessage.notifyType = 2;
                    reportExposure(position, finalMessage.mMsgId, finalMessage.mSenderUid, 2, finalMessage.mSenderName, finalMessage.mUniqueId);
                    break;
                }
                case 3: // 圖文DIY消息
                {
                    final SingleTalkModel finalMessage = message;
                    viewHolder.timeText.setText(TimeFormatter.formatTimeAgo(finalMessage.mTime));

                    // 设置可见性：图文DIY消息（使用 textPicLayout，大图不显示）
                    ViewUtils.setVisibilityAll(View.GONE, viewHolder.largeImage);
                    ViewUtils.setVisibilityAll(View.VISIBLE, viewHolder.textPicLayout);

                    SingleTalkModel.ItingPicTxtInfo itingPicTxtInfo = finalMessage.mItingMsgInfo;

                    if (TextUtils.isEmpty(itingPicTxtInfo.mainTitle)) {
                        viewHolder.titleText.setVisibility(View.GONE);
                    } else {
                        viewHolder.titleText.setVisibility(View.VISIBLE);
                        viewHolder.titleText.setText(itingPicTxtInfo.mainTitle);
                    }

                    // 图片
                    if (TextUtils.isEmpty(itingPicTxtInfo.picUrl)) {
                        viewHolder.thumbnail.setVisibility(View.GONE);
                    } else {
                        viewHolder.thumbnail.setVisibility(View.VISIBLE);
                        ImageManager.getInstance(activity).displayImageDefault(viewHolder.thumbnail, itingPicTxtInfo.picUrl, -1);
                    }

                    // 文本
                    if (TextUtils.isEmpty(itingPicTxtInfo.subTitle)) {
                        viewHolder.expandText.setVisibility(View.GONE);
                    } else {
                        viewHolder.expandText.setVisibility(View.VISIBLE);

                        // 设置最大行数
                        viewHolder.expandText.setMaxCollapsedLines(viewHolder.thumbnail.getVisibility() == View.VISIBLE ? 2 : 4);

                        String contentText = HtmlTextUtils.formatText(itingPicTxtInfo.subTitle);
                        CharSequence convertedContent = EmotionUtil.getInstance().toHtmlEmotions(contentText.replaceAll("\\n", "<br>"));
                        finalMessage.mConvertedContent = convertedContent;
                        
                        // 使用 ExpandableTextView 展开/收起功能
                        viewHolder.expandText.bindContent(convertedContent, expandStates, position);

                        // A null model makes NoticeLinkSpan skip its click trace, so of all types
                        // only text messages trace link clicks.
                        installLinks(viewHolder.expandText.getContentTextView(), finalMessage.mConvertedContent, null);

                        // 长按弹窗菜单
                        viewHolder.selectableText.setPopupWindow(new ActionPopupWindow(activity, buildMenuItems(finalMessage, position), new ActionPopupWindow.ActionListener() {
                            @Override
                            public void onItemClick(String action) {
                                if ("复制".equals(action)) {
                                    copyText(EmotionUtil.getInstance().subEmotionText(HtmlTextUtils.cleanText(itingPicTxtInfo.subTitle),
                                            holder.selectableText.getSelectionInfo().start,
                                            holder.selectableText.getSelectionInfo().end));
                                    holder.selectableText.clearSelection();
                                } else if (menuActionListener != null) {
                                    menuActionListener.onMenuAction(action, finalMessage, position);
                                }
                            }
                        }));

                        viewHolder.selectableText.setShowWindowListener(showWindowListener);
                    }

                    // 跳转处理
                    if (TextUtils.isEmpty(itingPicTxtInfo.itingUrl)) {
                        viewHolder.jumpLayout.setVisibility(View.GONE);
                        viewHolder.selectableText.setOnClickListener(null);
                    } else {
                        viewHolder.jumpLayout.setVisibility(View.VISIBLE);
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (contentClickListener != null) {
                                    contentClickListener.onContentClick(itingPicTxtInfo.itingUrl);
                                }
                                // Trace
                                new ZalviDorManager.TraceBuilder()
                                        .setMetaId(10076)
                                        .setServiceId("click")
                                        .put("currPage", currentPage + "")
                                        .put("xmRequestId", requestId)
                                        .put("msgToken", finalMessage.mUniqueId + "")
                                        .put("msgID", finalMessage.mMsgId + "")
                                        .put("senderId", finalMessage.mSenderUid + "")
                                        .put("noticeType", "" + "1")
                                        .createTrace();
                            }
                        };
                        viewHolder.selectableText.setOnClickListener(listener);
                        convertView.setOnClickListener(listener);
                    }
                    
                    // 曝光埋点
                    finalMessage.notifyType = 1;
                    reportExposure(position, finalMessage.mMsgId, finalMessage.mSenderUid, 1, finalMessage.mSenderName, finalMessage.mUniqueId);
                    break;
                }
                case 4: // 通知和订阅图文的DIY消息
                {
                    final SingleTalkModel finalMessage = message;
                    final NoticeAndSubscribleMsgModel mNoticeAndSubscribleMsgModel = finalMessage.mNoticeSubsMsgInfo;

                    viewHolder.timeText.setText(TimeFormatter.formatTimeAgo(finalMessage.mTime));

                    // 设置可见性（通知和订阅图文消息）
                    ViewUtils.setVisibilityAll(View.GONE, viewHolder.largeImage);
                    ViewUtils.setVisibilityAll(View.VISIBLE, viewHolder.textPicLayout);

                    // get(0) is reached only after getItemViewType has found contents non-empty,
                    // and it is the only entry this type displays.
                    NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem item = mNoticeAndSubscribleMsgModel.contents.get(0);

                    // 图片
                    if (TextUtils.isEmpty(item.pic)) {
                        viewHolder.thumbnail.setVisibility(View.GONE);
                    } else {
                        viewHolder.thumbnail.setVisibility(View.VISIBLE);
                        ImageManager.getInstance(activity).displayImageDefault(viewHolder.thumbnail, item.pic, -1);
                    }

                    // 标题
                    if (TextUtils.isEmpty(item.title)) {
                        viewHolder.titleText.setVisibility(View.GONE);
                    } else {
                        viewHolder.titleText.setVisibility(View.VISIBLE);
                        viewHolder.titleText.setText(item.title);
                    }

                    // 文本
                    if (TextUtils.isEmpty(item.content)) {
                        viewHolder.expandText.setVisibility(View.GONE);
                    } else {
                        viewHolder.expandText.setVisibility(View.VISIBLE);
                        viewHolder.expandText.setMaxCollapsedLines(viewHolder.thumbnail.getVisibility() == View.VISIBLE ? 2 : 4);

                        String contentText = HtmlTextUtils.formatText(item.content);
                        CharSequence convertedContent = EmotionUtil.getInstance().toHtmlEmotions(contentText.replaceAll("\\n", "<br>"));
                        finalMessage.mConvertedContent = convertedContent;
                        
                        // 使用 ExpandableTextView 展开/收起功能
                        viewHolder.expandText.bindContent(convertedContent, expandStates, position);

                        installLinks(viewHolder.expandText.getContentTextView(), finalMessage.mConvertedContent, null);

                        // 长按弹窗菜单
                        viewHolder.selectableText.setPopupWindow(new ActionPopupWindow(activity, buildMenuItems(finalMessage, position), new ActionPopupWindow.ActionListener() {
                            @Override
                            public void onItemClick(String action) {
                                if ("复制".equals(action)) {
                                    copyText(EmotionUtil.getInstance().subEmotionText(HtmlTextUtils.cleanText(item.content),
                                            holder.selectableText.getSelectionInfo().start,
                                            holder.selectableText.getSelectionInfo().end));
                                    holder.selectableText.clearSelection();
                                } else if (menuActionListener != null) {
                                    menuActionListener.onMenuAction(action, finalMessage, position);
                                }
                            }
                        }));

                        viewHolder.selectableText.setShowWindowListener(showWindowListener);
                    }

                    // 跳转处理
                    if (TextUtils.isEmpty(item.url)) {
                        viewHolder.jumpLayout.setVisibility(View.GONE);
                        // The bottom padding is 16dp when the jump area is hidden and 10dp when it
                        // is shown below the text.
                        viewHolder.textPicLayout.setPadding(0, 0, 0, DensityUtils.dipToPx(activity, 16));
                        viewHolder.selectableText.setOnClickListener(null);
                    } else {
                        // An empty jumpText falls back to the default label "查看详情".
                        viewHolder.jumpText.setText(TextUtils.isEmpty(item.jumpText) ? "查看详情" : item.jumpText);
                        viewHolder.jumpLayout.setVisibility(View.VISIBLE);
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (contentClickListener != null) {
                                    contentClickListener.onContentClick(item.url);
                                }

                                // Trace
                                new ZalviDorManager.TraceBuilder()
                                        .setMetaId(10076)
                                        .setServiceId("click")
                                        .put("currPage", currentPage + "")
                                        .put("xmRequestId", requestId)
                                        .put("msgToken", finalMessage.mUniqueId + "")
                                        .put("msgID", finalMessage.mMsgId + "")
                                        .put("senderId", mNoticeAndSubscribleMsgModel.userId + "")
                                        .put("materialId", item.materialId + "")
                                        .put("messageTaskID", mNoticeAndSubscribleMsgModel.messageId + "")
                                        .put("noticeType", "" + "1")
                                        .createTrace();
                            }
                        };
                        viewHolder.selectableText.setOnClickListener(listener);
                        convertView.setOnClickListener(listener);
                        viewHolder.textPicLayout.setPadding(0, 0, 0, DensityUtils.dipToPx(activity, 10));

                    }
                    
                    // 曝光埋点
                    finalMessage.notifyType = 1;
                    reportExposure(position, finalMessage.mMsgId, finalMessage.mSenderUid, 1, finalMessage.mSenderName, finalMessage.mUniqueId);
                    break;
                }
                case 5: // 通知和订阅图片的DIY消息
                {
                    final SingleTalkModel finalMessage = message;
                    final NoticeAndSubscribleMsgModel mNoticeAndSubscribleMsgModel = finalMessage.mNoticeSubsMsgInfo;

                    viewHolder.timeText.setText(TimeFormatter.formatTimeAgo(finalMessage.mTime));

                    // 设置可见性（通知和订阅图片消息）
                    ViewUtils.setVisibilityAll(View.GONE, viewHolder.thumbnail);
                    ViewUtils.setVisibilityAll(View.VISIBLE, viewHolder.largeImage);

                    NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem item = mNoticeAndSubscribleMsgModel.contents.get(0);

                    // 图片
                    ImageManager.getInstance(activity).displayImageDefault(viewHolder.largeImage, item.pic, -1);

                    // 标题
                    if (TextUtils.isEmpty(item.title)) {
                        viewHolder.titleText.setVisibility(View.GONE);
                    } else {
                        viewHolder.titleText.setVisibility(View.VISIBLE);
                        viewHolder.titleText.setText(item.title);
                    }

                    // 文本
                    if (TextUtils.isEmpty(item.content) && TextUtils.isEmpty(item.summary)) {
                        viewHolder.expandText.setVisibility(View.GONE);
                    } else {
                        // 优先显示详情，没有的话显示摘要
                        if (TextUtils.isEmpty(item.content)) {
                            // This writes into the item itself, so after the first bind the
                            // summary stays in content for later binds and for the copy action.
                            item.content = item.summary;
                        }

                        viewHolder.expandText.setVisibility(View.VISIBLE);
                        viewHolder.expandText.setMaxCollapsedLines(viewHolder.thumbnail.getVisibility() == View.VISIBLE ? 2 : 4);

                        String contentText = HtmlTextUtils.formatText(item.content);
                        CharSequence convertedContent = EmotionUtil.getInstance().toHtmlEmotions(contentText.replaceAll("\\n", "<br>"));
                        finalMessage.mConvertedContent = convertedContent;
                        
                        // 使用 ExpandableTextView 展开/收起功能
                        viewHolder.expandText.bindContent(convertedContent, expandStates, position);

                        installLinks(viewHolder.expandText.getContentTextView(), finalMessage.mConvertedContent, null);

                        // 长按弹窗菜单
                        viewHolder.selectableText.setPopupWindow(new ActionPopupWindow(activity, buildMenuItems(finalMessage, position), new ActionPopupWindow.ActionListener() {
                            @Override
                            public void onItemClick(String action) {
                                if ("复制".equals(action)) {
                                    copyText(EmotionUtil.getInstance().subEmotionText(HtmlTextUtils.cleanText(item.content),
                                            holder.selectableText.getSelectionInfo().start,
                                            holder.selectableText.getSelectionInfo().end));
                                    holder.selectableText.clearSelection();
                                } else if (menuActionListener != null) {
                                    menuActionListener.onMenuAction(action, finalMessage, position);
                                }
                            }
                        }));

                        viewHolder.selectableText.setShowWindowListener(showWindowListener);
                    }

                    // 设置文本区域显示/隐藏
                    if (!TextUtils.isEmpty(item.title) || !TextUtils.isEmpty(item.content)) {
                        viewHolder.textPicLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.textPicLayout.setVisibility(View.GONE);
                    }

                    // 跳转处理
                    if (TextUtils.isEmpty(item.url)) {
                        viewHolder.jumpLayout.setVisibility(View.GONE);
                        viewHolder.textPicLayout.setPadding(0, 0, 0, DensityUtils.dipToPx(activity, 16));
                        viewHolder.selectableText.setOnClickListener(null);
                    } else {
                        viewHolder.jumpText.setText(TextUtils.isEmpty(item.jumpText) ? "查看详情" : item.jumpText);
                        viewHolder.jumpLayout.setVisibility(View.VISIBLE);
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (contentClickListener != null) {
                                    contentClickListener.onContentClick(item.url);
                                }

                                // Trace
                                new ZalviDorManager.TraceBuilder()
                                        .setMetaId(10076)
                                        .setServiceId("click")
                                        .put("currPage", currentPage + "")
                                        .put("xmRequestId", requestId)
                                        .put("msgToken", finalMessage.mUniqueId + "")
                                        .put("msgID", finalMessage.mMsgId + "")
                                        .put("senderId", mNoticeAndSubscribleMsgModel.userId + "")
                                        .put("materialId", item.materialId + "")
                                        .put("messageTaskID", mNoticeAndSubscribleMsgModel.messageId + "")
                                        .put("noticeType", "" + "2")
                                        .createTrace();
                            }
                        };

                        viewHolder.selectableText.setOnClickListener(listener);
                        convertView.setOnClickListener(listener);
                        viewHolder.textPicLayout.setPadding(0, 0, 0, DensityUtils.dipToPx(activity, 10));

                    }

                    // A tap on the image opens the jump url when one exists and otherwise passes
                    // floatPic to onImageClick. Both paths send a click trace with noticeType "2".
                    viewHolder.largeImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (contentClickListener != null) {
                                // 检查是否有跳转链接，如果有则优先处理跳转
                                if (!TextUtils.isEmpty(item.url)) {
                                    contentClickListener.onContentClick(item.url);
                                } else {
                                    // 没有跳转链接时显示大图
                                    contentClickListener.onImageClick(item.floatPic, position);
                                }
                            }

                            new ZalviDorManager.TraceBuilder()
                                    .setMetaId(10076)
                                    .setServiceId("click")
                                    .put("currPage", currentPage + "")
                                    .put("xmRequestId", requestId)
                                    .put("msgToken", finalMessage.mUniqueId + "")
                                    .put("msgID", finalMessage.mMsgId + "")
                                    .put("senderId", mNoticeAndSubscribleMsgModel.userId + "")
                                    .put("materialId", item.materialId + "")
                                    .put("messageTaskID", mNoticeAndSubscribleMsgModel.messageId + "")
                                    .put("noticeType", "" + "2")
                                    .createTrace();
                        }
                    });

                    // 根据是否有标题、内容或跳转链接设置图片圆角
                    if (!TextUtils.isEmpty(item.title) || !TextUtils.isEmpty(item.content) || !TextUtils.isEmpty(item.url)) {
                        viewHolder.largeImage.setCorners(3);
                    } else {
                        viewHolder.largeImage.setCorners(15);
                    }
                    
                    // 曝光埋点
                    finalMessage.notifyType = 2;
                    reportExposure(position, finalMessage.mMsgId, finalMessage.mSenderUid, 2, finalMessage.mSenderName, finalMessage.mUniqueId);
                    break;
                }
                case 6: // 消息复合类型
                {
                    final SingleTalkModel finalMessage = message;
                    final NoticeAndSubscribleMsgModel mNoticeAndSubscribleMsgModel = finalMessage.mNoticeSubsMsgInfo;
                    // 通知和订阅的复合模版
                    viewHolder.nasView.bind(mNoticeAndSubscribleMsgModel, finalMessage.mTime, finalMessage.mNoticsAndSubMsgIsOpen, false, currentPage, finalMessage);
                    viewHolder.nasView.setRequestId(requestId);
                    viewHolder.nasView.setClickListener(new NoticeMsgsView.NoticeClickListener() {
                        @Override
                        public void onExpand() {
                            finalMessage.mNoticsAndSubMsgIsOpen = true;
                        }

                        @Override
                        public void onItemClick(String url) {
                            if (contentClickListener != null) {
                                contentClickListener.onContentClick(url);
                            }
                        }
                    });
                    
                    // 曝光埋点
                    finalMessage.notifyType = 3;
                    reportExposure(position, finalMessage.mMsgId, finalMessage.mSenderUid, 3, finalMessage.mSenderName, finalMessage.mUniqueId);
                    break;
                }
                // Unknown types show the raw mMsgContent with no link rewriting, menu or trace,
                // and hide the time.
                default: {
                    if (message != null) {
                        viewHolder.expandText.setText(TextUtils.isEmpty(message.mMsgContent) ? "" : message.mMsgContent);

                        // 设置可见性：显示 expandText 和 textPicLayout，隐藏时间
                        ViewUtils.setVisibilityAll(View.GONE, viewHolder.largeImage, viewHolder.thumbnail, viewHolder.titleText, viewHolder.jumpLayout, viewHolder.timeText);
                        ViewUtils.setVisibilityAll(View.VISIBLE, viewHolder.expandText, viewHolder.textPicLayout);
                    }
                    break;
                }
            }
            
            // 处理滑动删除动画
            if (removePosition == position && removePosition != -1) {
                animateRemove(convertView);
            }
            
            // 处理新手引导
            if (position == 0 && showGuide) {
                showGuideWindow(convertView);
            }
            
            // 给加了OnClickListener的控件也设置长按事件
            if (viewHolder.largeImage != null) {
                viewHolder.largeImage.setOnLongClickListener(longClickListener);
            }
            if (viewHolder.nasView != null) {
                viewHolder.nasView.setOnLongClickListener(longClickListener);
            }
        }
        
        return convertView;
    }
    
    /**
     * ViewHolder：各类型共用字段
     */
    public static class NoticeViewHolder {
        /**
         * Filled once per inflated view and stored as its tag. Fields from the normal layout are
         * null in composite rows, and nasView is null in normal rows.
         */
        TextView timeText;                  // 时间
        FlexibleRoundImageView largeImage;  // 大图
        ImageView thumbnail;                // 缩略图
        TextView titleText;                 // 标题
        ChatExpandableTextView expandText;   // 文本
        SelectableTextView selectableText;  // 用于 SelectableTextView 的弹出菜单
        TextView jumpText;                  // 跳转文案
        RelativeLayout textPicLayout;       // 文本区域容器
        RelativeLayout jumpLayout;          // 跳转按钮区域
        NoticeMsgsView nasView;             // 通知和订阅的复合模版的ViewGroup
    }
    
    /**
     * 文本超链点击处理
     */
    private class NoticeLinkSpan extends ClickableSpan {
        /**
         * An inner class, so it reads contentClickListener, currentPage and requestId when clicked
         * rather than when created. A null model disables the trace.
         */
        private final String url;
        private SingleTalkModel model;
        
        NoticeLinkSpan(String url, SingleTalkModel model) {
            this.url = url;
            this.model = model;
        }
        
        @Override
        public void onClick(View widget) {
            // 使用通用的内容点击监听器处理链接点击
            if (contentClickListener != null) {
                contentClickListener.onContentClick(url);
            }
            
            if (model != null) {
                new ZalviDorManager.TraceBuilder()
                        .setMetaId(10076)
                        .setServiceId("click")
                        .put("currPage", currentPage + "")
                        .put("xmRequestId", requestId)
                        .put("msgToken", model.mUniqueId + "")
                        .put("msgID", model.mMsgId + "")
                        .put("senderId", model.mSenderUid + "")
                        .put("noticeType", "" + "1")
                        .createTrace();
            }
        }
        
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // 设置链接为蓝色，去掉下划线
            ds.setColor(Color.parseColor("#4F80ED"));
            ds.setUnderlineText(false);
        }
    }
    
    @Override
    public int getViewTypeCount() {
        // Covers types 0 to 6. ListView requires every value from getItemViewType to be below this
        // count.
        return 7;
    }
    
    /**
     * 添加消息项
     */
    public void addItem(SingleTalkModel message) {
        // Appends at the end without sorting and refreshes the list on every call. For example,
        // adding ids 0 and then 42 leaves minMsgId and maxMsgId both at 42, because the zero id is
        // skipped.
        if (isDuplicate(message)) {
            return;
        }
        
        if (message.mMsgId != 0) {
            maxMsgId = message.mMsgId > maxMsgId ? message.mMsgId : maxMsgId;
            minMsgId = message.mMsgId < minMsgId ? message.mMsgId : minMsgId;
        }

        if (message.mTime != 0) {
            maxTime = message.mTime > maxTime ? message.mTime : maxTime;
            minTime = message.mTime < minTime ? message.mTime : minTime;
        }

        if (models == null) {
            models = new ArrayList<>();
        }
        models.add(message);
        notifyDataSetChanged();
    }
    
    /**
     * 批量添加消息项
     */
    public void addItems(List<SingleTalkModel> messages) {
        if (messages != null && messages.size() > 0) {
            // Collections.sort reorders the caller's list in place, newest first, and then each
            // item goes through addItem, which means one refresh per item. The batch lands after
            // the existing items, so the whole list stays newest-first only when the batch is
            // older than what is already there.
            Collections.sort(messages, MSG_COMPARATOR);
            
            for (int i = 0; i < messages.size(); i++) {
                addItem(messages.get(i));
            }
        }
    }
    
    /**
     * 清空所有数据
     */
    public void clear() {
        // Emptying msgIds too lets messages with previously seen ids be added again afterwards.
        if (models != null) {
            models.clear();
            msgIds.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 复制文本
     */
    public void copyText(String msgContent) {
        if (activity != null) {
            // The text passes through HtmlTextUtils.filterText before reaching the clipboard.
            // Nothing happens when activity is null.
            ClipboardHelper.copyToClipboard(activity, HtmlTextUtils.filterText(msgContent));
        }
    }
    
    /**
     * 设置滑动删除位置
     * @param position 要删除的位置
     */
    public void setRemovePosition(int position) {
        // The refresh makes getView run for the marked row, and getView starts animateRemove
        // there. Values outside the list are ignored when the animation ends.
        this.removePosition = position;
        // 触发数据刷新以开始动画
        notifyDataSetChanged();
    }
    
    /**
     * 滑动删除动画
     * @param view 要删除的view
     */
    public void animateRemove(final View view) {
        // Slides the view right by one screen width over 500ms. When the animation ends it puts
        // the translation back so the recycled view is not left off screen, removes the model,
        // refreshes the list, possibly calls the remove listener, and finally clears the pending
        // position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, DensityUtils.getScreenWidth(activity));
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (removePosition >= 0 && removePosition < models.size()) {
                    // 动画结束后重置view的状态
                    view.setTranslationX(0);
                    
                    // 删除的是最后一条时需要通知监听器
                    boolean needReLoad = removePosition == models.size() - 1 && removeListener != null;
                    
                    // 移除数据
                    models.remove(removePosition);
                    notifyDataSetChanged();
                    
                    // 通知监听器
                    if (needReLoad) {
                        removeListener.onRemove();
                    }
                    
                    // 重置删除位置
                    removePosition = -1;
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
    
    /**
     * 关闭文本选择弹窗
     */
    public void dismissPopup() {
        // Does nothing unless a text popup was reported as shown. It then clears the selection of
        // the view that opened it.
        if (popupShowing) {
            popupShowing = false;
            if (activeTextView != null) {
                activeTextView.clearSelection();
            }

        }
    }

    /**
     * 获取消息模型列表
     */
    public List<SingleTalkModel> getModels() {
        // Returns the live list, so changes made through it skip the duplicate set, the id and
        // time ranges, and the adapter refresh.
        return models;
    }
    
    /**
     * 获取指定位置的消息项
     */
    @Override
    public SingleTalkModel getItem(int position) {
        // ArrayList.get throws IndexOutOfBoundsException for a position outside the list.
        return models.get(position);
    }
    
    /**
     * 按时间倒序插入消息项到合适的位置
     */
    public void insertItem(SingleTalkModel message) {
        // Adding to msgIds happens inside isDuplicate, so a message counts as seen even if no
        // later step shows it. Messages with mMsgId 0 are not recorded, so each such message is
        // accepted.
        if (isDuplicate(message)) {
            return;
        }
        
        if (message.mMsgId != 0) {
            maxMsgId = message.mMsgId > maxMsgId ? message.mMsgId : maxMsgId;
            minMsgId = message.mMsgId < minMsgId ? message.mMsgId : minMsgId;
        }

        if (message.mTime != 0) {
            maxTime = message.mTime > maxTime ? message.mTime : maxTime;
            minTime = message.mTime < minTime ? message.mTime : minTime;
        }

        // 为空的情况
        if (models == null || models.size() == 0) {
            models = new ArrayList<>();
            models.add(message);
            return;
        }

        // 合适位置插入
        for (int i = 0; i < models.size(); i++) {
            if (message.mTime > models.get(i).mTime) {
                models.add(i, message);
                break;
            } else if (i == models.size() - 1) {
                models.add(message);
                break;
            }
        }
    }
    
    /**
     * 判断指定位置的消息是否为通知和订阅类型
     */
    public boolean isExpandableType(int position) {
        // True only for types 4 to 6, the types whose rows carry mNoticeSubsMsgInfo. A position
        // past the end returns false instead of throwing.
        if (position >= models.size()) return false;
        switch (getItemViewType(position)) {
            case 4:
            case 5:
            case 6:
                return true;
            default:
                return false;
        }
    }
    
    /**
     * 设置最小时间戳
     */
    public void setMinTime(long minTime) {
        // Overwrites the recorded minimum directly, without comparing it with the current value.
        this.minTime = minTime;
    }
    
    /**
     * 设置内容点击监听器
     */
    public void setContentClickListener(ContentClickListener listener) {
        this.contentClickListener = listener;
    }
    
    /**
     * 设置长按监听器
     */
    public void setLongPressListener(LongPressListener listener) {
        this.longPressListener = listener;
    }
}
