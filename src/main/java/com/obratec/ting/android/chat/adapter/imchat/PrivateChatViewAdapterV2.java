/*
 * Binds a one-to-one chat conversation to an Android list. It keeps an ordered list of
 * SingleTalkModel messages and maps each one, by message type, custom type and sender side, to one
 * of 28 view types, whose child views are cached in a ChatItemHolder for reuse. Messages enter
 * through appendMessage, addMessages, prependMessage and insertMessage. These calls share
 * de-duplication by server id, track id and time bounds, and set the time-label flag each row
 * reads when it is bound. Most taps are forwarded to ItemActionListener or VoteActionListener, and
 * binds also emit tracing events. Invite cards for one-to-one calls run a per-row one-second
 * countdown on the main thread and ask the server once per invite for its status, writing terminal
 * states back into the stored message content.
 */
package com.obratec.ting.android.chat.adapter.imchat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.rastermill.FrameSequenceDrawable;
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
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import uihelper.AnimationHelper;
import uihelper.GradientDrawableFactory;

import app.async.TaskScheduler;

import callback.ResultCallback;

import app.chat.util.ChatUtils;
import app.chat.util.SessionFilter;

import com.obratec.ting.android.chat.R;
import com.obratec.ting.android.chat.adapter.diytype.VoteMsgView;
import com.obratec.ting.android.chat.view.ChatExpandableTextView;
import com.obratec.ting.android.chat.view.NoticeAndSubsMsgsView;
import com.obratec.ting.android.chat.view.SelecTableText.SelectableTextView;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.AnimatedImageLoader;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.FlexibleRoundImageView;
import com.obratec.ting.android.host.MiscRes;
import com.obratec.ting.android.host.data.model.emotion.EmotionM;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.imchat.model.MsgVoteModel;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.imchat.model.subs.NoticeAndSubscribleMsgModel;
import com.obratec.ting.android.host.imchat.model.subs.NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem;
import com.obratec.ting.android.host.imchat.model.subs.SubReminderMsgModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.pubsub.velralix.request.ImInviteStatus;
import com.obratec.ting.android.host.pubsub.velralix.request.ImInviteStatusResult;
import com.obratec.ting.android.host.pubsub.velralix.request.Live1v1BusinessRequest;
import com.obratec.ting.android.host.util.common.SpanUtils;
import com.obratec.ting.android.im.dramero.model.msgcontent.PicMsgContent;
import com.obratec.ting.android.im.dramero.model.msgcontent.VoiceMsgContent;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.chat.bridge.SingleChatManager;

import app.ui.util.EmotionUtil;
import app.ui.util.ImageHelper;
import app.ui.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import login.UserInfoManager;

import org.json.JSONObject;

import app.playback.LivePlayHelper;

import player.PlayerManager;

import app.ui.popup.ActionPopupWindow;

import app.resources6.DrawableIds;
import app.resources6.HostColorIds;
import app.resources6.ViewIds;

import app.router.BundleRouter;

import app.support2.ClipboardHelper;
import app.support2.ReportReasons;

import app.util2.HtmlTextUtils;
import app.util2.TimeFormatter;
import app.util2.TingLinkHandler;

import app.stats2.DensityUtils;
import app.stats2.ImageCompressor;
import app.stats2.ToastUtil;

/**
 * getView is the only place that binds rows. Every public mutator edits mMessages and then calls
 * notifyDataSetChanged. That call, like all view work here, has to happen on the Android main
 * thread, which is also where the invite countdown runnables are posted by
 * TaskScheduler.postMainDelayed.
 */
public class PrivateChatViewAdapterV2 extends BaseAdapter {

    /**
     * Largest emotion edge in pixels. It is static and shared by all adapter instances, and it is
     * set only while it is still zero, so the first adapter ever built fixes it at 120dp using
     * that activity's density.
     */
    private static int sEmotionMaxSize;
    /**
     * Voice bubble width in pixels before any per-second growth. bindVoiceMsg adds
     * sVoiceWidthPerSecond for each second of the clamped duration on top of it.
     */
    private static int sVoiceBaseWidth;
    /**
     * Extra bubble width per second of voice. With a 66dp base and 2dp per second, a 5 second clip
     * gets 66 + 5 * 2 = 76dp, converted to pixels.
     */
    private static int sVoiceWidthPerSecond;
    /**
     * Upper width for text bubbles, applied to each inflated text content view. It is the screen
     * width minus 132dp, so on a 1080 pixel screen at density 3 it is 1080 - 396 = 684 pixels.
     */
    private static int sMaxTextWidth;

    /**
     * Orders by mTime ascending and falls back to mMsgId only when two times are equal. For
     * example, two messages both at time 5000 with ids 12 and 9 come out as 9, then 12.
     * addMessages sorts with this before appending one by one, and appendMessage compares each new
     * message against the row before it.
     */
    private static final Comparator<SingleTalkModel> MESSAGE_ORDER = new Comparator<SingleTalkModel>() {
        @Override
        public int compare(SingleTalkModel a, SingleTalkModel b) {
            return a.mTime != b.mTime
                    ? Long.valueOf(a.mTime).compareTo(Long.valueOf(b.mTime))
                    : Long.valueOf(a.mMsgId).compareTo(Long.valueOf(b.mMsgId));
        }
    };

    /**
     * Host fragment. It is only handed to VoteMsgView.bindVote when a vote row is bound.
     */
    private final BaseFragment2 mFragment;
    /**
     * Server ids already accepted, or announced through addSeenMsg. isDuplicateMsg adds ids to it
     * and rejects ids already present. clearMessages leaves it untouched.
     */
    private final HashSet<Long> mSeenMsgIds = new HashSet<>();

    /**
     * Callbacks for vote and notice rows. onVoteClick fires when a VoteMsgView reports a vote.
     * onRowLongClick comes from the shared long-press listener that getView builds for notice,
     * vote, jump and large image views.
     */
    public interface VoteActionListener {
        void onVoteClick(SingleTalkModel msg, int position);

        void onRowLongClick(SingleTalkModel msg, int position);
    }

    /**
     * Receives the taps the adapter does not handle itself. Each call site checks for a null
     * listener first, so gestures made before setActionListener is called are dropped.
     */
    public interface ItemActionListener {
        /**
         * Its return value becomes the long-click result inside bindPicMsg and bindEmotionMsg.
         * Picture rows, however, have that listener replaced in getView by one that always returns
         * true.
         */
        boolean onMsgLongClick(SingleTalkModel msg, int position);

        /**
         * Called for taps on picture and emotion images.
         */
        void onMsgClick(SingleTalkModel msg, int position);

        void onAvatarClick(SingleTalkModel msg, int position);

        /**
         * Fired from the image display callback each time a picture finishes showing. Binding the
         * same row again calls it again.
         */
        void onPicLoaded(SingleTalkModel msg, int position);

        /**
         * Receives the writer id that NoticeAndSubsMsgsView passes up when a writer avatar inside
         * a multi-item notice is tapped.
         */
        void onNoticeItemClick(long userId);

        void onPictextClick(SingleTalkModel msg, int position);

        /**
         * Called after the adapter has set mNoticsAndSubMsgIsOpen to true on the message, when the
         * multi-item notice view expands.
         */
        void onNoticeOpen(SingleTalkModel msg, int position);

        /**
         * Used when the large notice image is tapped and its item has no url; the item's floatPic
         * is passed along. With a url, the tap goes to onOpenUrl instead.
         */
        void onFloatPicClick(String floatPicUrl, int position);

        /**
         * Receives link targets from text spans, notice jump bars, notice text, large notice
         * images and items inside multi-item notices.
         */
        void onOpenUrl(String url);

        /**
         * Fired by the send-failure icon on the current user's text, picture, voice, emotion and
         * share rows.
         */
        void onResendClick(SingleTalkModel msg, int position);

        /**
         * Besides the message and position, it receives the row's ChatItemHolder, whose
         * voicePlayView carries the animation that bindVoiceMsg starts and stops.
         */
        void onVoicePlayClick(SingleTalkModel msg, int position, ChatItemHolder holder);

        void onVoiceLongClick(SingleTalkModel msg, int position);

        /**
         * Receives every popup label chosen on a text or notice bubble except the copy label. The
         * adapter handles copy itself by writing the selected text to the clipboard.
         */
        void onPopupMenuAction(String menuItemName, SingleTalkModel msg, int position);

        /**
         * Share rows call onShareContentClick for the content area. Only track share rows also
         * call onShareCoverClick, for the cover image.
         */
        void onShareContentClick(SingleTalkModel msg, int position);

        void onShareCoverClick(SingleTalkModel msg, int position);

        /**
         * Fired by the action button under an invite card. The button's text and color depend on
         * whether the invite's anchorId equals UserInfoManager.getUid2().
         */
        void onInviteCardClick(SingleTalkModel msg, int position);

        /**
         * Fired by the action text on an invite tips row.
         */
        void onInviteTipsClick(SingleTalkModel msg, int position);
    }

    /**
     * Activity used for inflation, density conversion, string lookup, image loading and the
     * clipboard.
     */
    private final Activity mActivity;
    private final LayoutInflater mInflater;
    private List<SingleTalkModel> mMessages;
    /**
     * Uid of the local side. Rows whose sender equals it use the right-hand layouts and get
     * send-status icons and resend handling.
     */
    private final long mSelfUid;
    private final long mSessionUid;
    /**
     * Holds ImageHelper.getAvatarResId(selfUid), which is passed as the default image argument of
     * displayImageSimple. Share rows pass a drawable id in that same argument.
     */
    private final int mMeAvatarSize;
    /**
     * The same lookup done for the session partner's uid. It is also used by several right-hand
     * rows, such as the right default and right picture-text rows, and by vote rows.
     */
    private final int mOtherAvatarSize;
    /**
     * When true, messages from others get no report entry in the text, picture and emotion menus.
     */
    private final boolean mCanOperate;
    /**
     * Smallest and largest nonzero message ids recorded. They start at Long.MAX_VALUE and 0, so
     * the first id seen replaces both.
     */
    private long mMinMsgId;
    private long mMaxMsgId;
    /**
     * Latest and earliest nonzero message times accepted, starting from the same sentinels. Only
     * mMaxTime is exposed, through getMaxTime.
     */
    private long mMaxTime;
    private long mMinTime;
    private ItemActionListener mActionListener;
    private VoteActionListener mVoteListener;
    /**
     * Request id written into the xmRequestId field of the traces. It is an empty string until
     * setRequestId is called.
     */
    private String mRequestId = "";
    /**
     * Expanded state for collapsible notice text, keyed by list position.
     * ChatExpandableTextView.bindContent reads and writes it on each bind.
     */
    private final SparseBooleanArray mExpandedFlags;
    /**
     * Text view that last opened a selection popup. dismissSelection and the popup's hide callback
     * clear the selection on this view.
     */
    private SelectableTextView mSelectedTextView;
    /**
     * True from the moment any selection popup shows until dismissSelection runs. While it is set,
     * text rows being bound keep their current selection instead of clearing it.
     */
    private boolean mSelectionActive;

    /**
     * One request object, shared by every invite status lookup this adapter makes.
     */
    private final Live1v1BusinessRequest mLive1v1Request = new Live1v1BusinessRequest();
    /**
     * Invite ids whose status has already been requested. Nothing in this class removes an id from
     * the set, so each invite is queried at most once per adapter instance, including after a
     * failed request.
     */
    private final java.util.Set<Long> mRefreshingInviteIds = new java.util.HashSet<>();

    /**
     * The passed list becomes the backing list without copying. Changes made through the caller's
     * reference or getMessageList show up in the adapter the next time the list is notified.
     */
    public PrivateChatViewAdapterV2(
            BaseFragment2 fragment,
            Activity activity,
            long selfUid,
            long sessionUid,
            List<SingleTalkModel> messages,
            boolean canOperate
    ) {
        mActivity = activity;
        mFragment = fragment;
        mMessages = messages;
        mSelfUid = selfUid;
        mSessionUid = sessionUid;
        mCanOperate = canOperate;
        mInflater = LayoutInflater.from(activity);
        // Default avatar images are resolved once per adapter, from the two uids.
        mMeAvatarSize = ImageHelper.getAvatarResId(selfUid);
        mOtherAvatarSize = ImageHelper.getAvatarResId(sessionUid);
        // Sentinel starting values: any real id or time is below MAX_VALUE and above 0, so the
        // first Math.min and Math.max calls take it.
        mMinMsgId = Long.MAX_VALUE;
        mMaxMsgId = 0L;
        mMinTime = Long.MAX_VALUE;
        mMaxTime = 0L;
        // Only the first adapter ever constructed sets this value; later adapters keep it.
        if (sEmotionMaxSize == 0) {
            sEmotionMaxSize = DensityUtils.dp(activity, 120f);
        }
        // Unlike sEmotionMaxSize, these three statics are recomputed by every new adapter. The
        // most recently constructed adapter therefore decides them for all instances.
        sVoiceBaseWidth = DensityUtils.dp(activity, 66f);
        sVoiceWidthPerSecond = DensityUtils.dp(activity, 2f);
        sMaxTextWidth = DensityUtils.getScreenWidth(activity) - DensityUtils.dp(activity, 132f);
        mExpandedFlags = new SparseBooleanArray();
    }

    // Only messages that were sent successfully and carry a server id are de-duplicated.
    private boolean isDuplicateMsg(SingleTalkModel msg) {
        // Such messages are not recorded either. The same id can therefore still be recorded
        // later, once the message reports status 0 and a positive id.
        if (msg.mSendStatus != 0 || msg.mMsgId <= 0) {
            return false;
        }
        // HashSet.add returns false when the id is already there. The first call with id 42
        // records it and reports not-duplicate; a second call with 42 reports duplicate.
        return !mSeenMsgIds.add(msg.mMsgId);
    }

    /**
     * Writes a terminal invite status into the message's JSON content so the stored message
     * carries it. The write goes through SingleChatManager.updateSingleMsgContent, addressed by
     * session id and message id.
     */
    private void persistInvite1v1Status(SingleTalkModel msg, String status) {
        // Needs a positive server id and non-empty content, because the store is addressed by
        // mMsgId and the status lives inside mMsgContent.
        if (msg == null || msg.mInvite1v1CardInfo == null || msg.mMsgId <= 0
                || TextUtils.isEmpty(status) || TextUtils.isEmpty(msg.mMsgContent)) {
            return;
        }
        // Only cancelled, ended and expired are persisted. Live states such as inviting or in_call
        // are never written here.
        if (!"cancelled".equals(status) && !"ended".equals(status) && !"expired".equals(status)) {
            return;
        }
        try {
            JSONObject contentJson = new JSONObject(msg.mMsgContent);
            // Skips the store write when the JSON already holds the same status, for example when
            // a second refresh returns ended again.
            if (status.equals(contentJson.optString("status"))) {
                return;
            }
            // The model's content string is replaced before the store call. If that call throws,
            // the catch below only logs, and the in-memory message keeps the new content.
            contentJson.put("status", status);
            msg.mMsgContent = contentJson.toString();
            SingleChatManager.getInstance(mActivity).updateSingleMsgContent(
                    msg.mSessionId, msg.mMsgId, msg.mMsgContent);
            Logger.d("PrivateChatViewAdapterV2", "persistInvite1v1CardStatus inviteId="
                    + msg.mInvite1v1CardInfo.inviteId + " msgId=" + msg.mMsgId
                    + " status=" + status);
        } catch (Exception e) {
            // Content that does not parse as a JSON object throws before anything has changed; the
            // failure is only logged.
            Logger.d("PrivateChatViewAdapterV2", "persistInvite1v1CardStatus error: " + e.getMessage());
        }
    }

    /**
     * Asks the server once for the current state of the invite shown on a card. When the answer
     * arrives, it updates the shared model, persists terminal states and redraws the card, but
     * only if the holder still shows that invite.
     */
    private void refreshInvite1v1Status(final ChatItemHolder holder, final SingleTalkModel msg) {
        if (holder == null || msg == null || msg.mInvite1v1CardInfo == null) {
            return;
        }
        final SingleTalkModel.Invite1v1CardInfo inviteInfo = msg.mInvite1v1CardInfo;
        // Ids of zero or below cannot be looked up, so nothing is sent for them.
        if (inviteInfo.inviteId <= 0) {
            return;
        }
        // Only an empty (unknown) status, inviting and in_call are refreshed. Any other state is
        // treated as settled.
        if (!TextUtils.isEmpty(inviteInfo.status)
                && !"inviting".equals(inviteInfo.status)
                && !"in_call".equals(inviteInfo.status)) {
            return;
        }
        // An id already requested, whether or not its answer has arrived, blocks another request.
        // Rebinding the same card while scrolling therefore sends nothing new.
        if (mRefreshingInviteIds.contains(inviteInfo.inviteId)) {
            return;
        }
        final long inviteId = inviteInfo.inviteId;
        mRefreshingInviteIds.add(inviteId);
        Logger.d("PrivateChatViewAdapterV2", "refreshInvite1v1Status inviteId="
                + inviteId + " status=" + inviteInfo.status);
        try {
            // The callback can arrive after the row has been recycled for another message, which
            // is why it checks the holder again before touching any views.
            mLive1v1Request.getInviteStatus(inviteId, null,
                    new ResultCallback<ImInviteStatusResult>() {
                        @Override
                        public void onSuccess(ImInviteStatusResult result) {
                            if (result == null) {
                                Logger.d("PrivateChatViewAdapterV2", "refreshInvite1v1Status failed, result is null");
                                return;
                            }
                            // The result may describe several invites; only the entry for this id
                            // is used. A missing entry or an empty status leaves the model and the
                            // row as they were.
                            ImInviteStatus item = result.findStatus(inviteId);
                            if (item == null || TextUtils.isEmpty(item.getStatus())) {
                                Logger.d("PrivateChatViewAdapterV2", "refreshInvite1v1Status empty status inviteId="
                                        + inviteId + " result=" + result);
                                return;
                            }
                            Logger.d("PrivateChatViewAdapterV2", "refreshInvite1v1Status inviteId="
                                    + inviteId + " oldStatus=" + inviteInfo.status
                                    + " newStatus=" + item.getStatus());
                            // The status is written into the shared Invite1v1CardInfo, so every
                            // later bind of this message sees the refreshed value, even if no row
                            // shows the message right now.
                            inviteInfo.status = item.getStatus();
                            // An expiry of zero or less from the server keeps the previous
                            // expireAt. The countdown derives its remaining seconds from that
                            // value.
                            if (item.getExpireAt() > 0) {
                                inviteInfo.expireAt = item.getExpireAt();
                            }
                            // Called for every new status; persistInvite1v1Status itself ignores
                            // the non-terminal ones.
                            persistInvite1v1Status(msg, inviteInfo.status);
                            // getView stores the bound invite id on the holder at each bind. If
                            // the row now shows a different invite, its views are left alone,
                            // although the model update above still stands.
                            if (holder.boundInviteId != inviteId) {
                                return;
                            }
                            // A status that is still inviting restarts the countdown from the
                            // possibly new expireAt. Any other state stops the countdown and shows
                            // the final status text.
                            if (inviteInfo.isInviting()) {
                                startInviteCountdown(holder, inviteInfo);
                            } else {
                                cancelInviteCountdown(holder);
                                showInvite1v1Status(holder, inviteInfo);
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            // Errors are only logged. The id stays in mRefreshingInviteIds, so
                            // this adapter does not ask again.
                            Logger.d("PrivateChatViewAdapterV2", "refreshInvite1v1Status onError inviteId="
                                    + inviteId + " code=" + code + " message=" + message);
                        }
                    });
        } catch (Exception e) {
            // Catches exceptions thrown while sending the request itself. The id is already marked
            // at that point, so a failed send is not retried either.
            Logger.d("PrivateChatViewAdapterV2", "refreshInvite1v1Status error: " + e.getMessage());
        }
    }

    /**
     * Inserts at a caller-chosen index. It does not compute isShowTimeLable for the new message or
     * its neighbours, so the caller sets that flag.
     */
    public void insertMessage(SingleTalkModel msg, int pos) {
        // A duplicate sent message is dropped before any bounds change and before any notify.
        if (isDuplicateMsg(msg)) {
            return;
        }
        // Zero ids and zero times count as unknown and leave the bounds alone.
        if (msg.mMsgId != 0) {
            mMaxMsgId = Math.max(msg.mMsgId, mMaxMsgId);
            mMinMsgId = Math.min(msg.mMsgId, mMinMsgId);
        }
        if (msg.mTime != 0) {
            mMaxTime = Math.max(msg.mTime, mMaxTime);
            mMinTime = Math.min(msg.mTime, mMinTime);
        }
        if (mMessages == null) {
            mMessages = new ArrayList<>();
        }
        // An index past the end adds nothing. The seen-id record and bounds updated above are
        // kept, and the list is still notified.
        if (pos <= mMessages.size()) {
            mMessages.add(pos, msg);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds a message at index 0, shows a time label on it, and rechecks the label of the row it
     * pushes down.
     */
    public void prependMessage(SingleTalkModel msg) {
        if (isDuplicateMsg(msg)) {
            return;
        }
        if (msg.mMsgId != 0) {
            mMaxMsgId = Math.max(msg.mMsgId, mMaxMsgId);
            mMinMsgId = Math.min(msg.mMsgId, mMinMsgId);
        }
        if (msg.mTime != 0) {
            mMaxTime = Math.max(msg.mTime, mMaxTime);
            mMinTime = Math.min(msg.mTime, mMinTime);
        }
        if (mMessages == null) {
            mMessages = new ArrayList<>();
        }
        // The former first row keeps its label only when it is at least 10 * 60 * 1000 = 600,000
        // later (ten minutes if mTime is in milliseconds). An old row at 1,500,000 and a new one
        // at 1,000,000 differ by 500,000, so the old row's label is hidden.
        if (!mMessages.isEmpty()) {
            SingleTalkModel old = mMessages.get(0);
            old.isShowTimeLable = (old.mTime - msg.mTime >= 10 * 60 * 1000);
        }
        // The top row has nothing before it to compare against, so it always shows its time.
        msg.isShowTimeLable = true;
        mMessages.add(0, msg);
        notifyDataSetChanged();
    }

    /**
     * Removes the row at pos and repairs the time label of the row that moves into its place.
     */
    public void removeMessage(final SingleTalkModel msg, final int pos) {
        // Out-of-range positions are ignored, which also covers any position on an empty list.
        if (pos < 0 || pos > mMessages.size() - 1) {
            return;
        }
        // Removing the last row leaves no following row whose label could depend on it.
        if (mMessages.size() - 1 == pos) {
            mMessages.remove(pos);
        } else {
            // When the first row goes, the next one becomes the top and is forced to show its
            // time, matching the rule in prependMessage.
            if (pos == 0) {
                SingleTalkModel post = mMessages.get(pos + 1);
                if (post != null) {
                    post.isShowTimeLable = true;
                }
                mMessages.remove(pos);
            } else {
                SingleTalkModel pre = mMessages.get(pos - 1);
                SingleTalkModel post = mMessages.get(pos + 1);
                // A middle removal recomputes the next row's label against the previous row. With
                // times 1,000,000, 1,300,000 and 1,700,000, dropping the middle leaves a 700,000
                // gap, which is at least 600,000, so the label turns on.
                post.isShowTimeLable = (post.mTime - pre.mTime >= 10 * 60 * 1000);
                mMessages.remove(pos);
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Listener fields are read when an event happens, not when a row is bound, so setting a
     * listener later still reaches rows that are already bound.
     */
    public void setActionListener(ItemActionListener listener) {
        mActionListener = listener;
    }

    public void setVoteListener(VoteActionListener listener) {
        mVoteListener = listener;
    }

    /**
     * The value is read each time a trace is built, so a change affects only events sent
     * afterwards.
     */
    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    /**
     * Sends a slipPage exposure trace for vote and push messages and returns whether one was sent.
     * Every other message returns false without tracing.
     */
    public boolean reportPushExposure(SingleTalkModel msg, int position) {
        if (msg == null) {
            return false;
        }
        int messageType = 0;
        // Custom messages count only with mDIYType 9, which getItemViewType maps to the vote row;
        // they report messageType 1.
        if (msg.mMsgType == 7) {
            if (msg.mDIYType == 9) {
                messageType = 1;
            }
        } else if (msg.mMsgType == 5 && msg.mPushModel != null) {
            // Push messages report 3 when their push messageType is 11 and 2 otherwise. A push
            // with messageType 14, for example, reports 2.
            messageType = msg.mPushModel.messageType == 11 ? 3 : 2;
        }
        // Zero means no traced category matched. This includes a push message whose mPushModel is
        // null.
        if (messageType <= 0) {
            return false;
        }
        // The message id fills msgID, messageTaskID and contentId alike. currPosition is the row
        // index at the time of the bind.
        new ZalviDorManager.TraceBuilder()
                .setMetaId(9934).setServiceId("slipPage")
                .put("msgID", msg.mMsgId + "")
                .put("messageTaskID", msg.mMsgId + "")
                .put("senderId", msg.mSenderUid + "")
                .put("xmRequestId", mRequestId)
                .put("contentType", "message")
                .put("contentId", msg.mMsgId + "")
                .put("currPosition", position + "")
                .put("materialID", "0")
                .put("noticeType", "7")
                .put("imSessionUID", msg.mSessionId + "")
                .put("senderName", msg.mSenderName)
                .put("msgToken", msg.mUniqueId + "")
                .put("currPage", "newsChatPage")
                .put("taskId", "0")
                .put("interactiveType", "1")
                .put("messageType", String.valueOf(messageType))
                .createTrace();
        return true;
    }

    /**
     * Applies an externally supplied status to every loaded invite card with this invite id,
     * persisting terminal states. It notifies the list, and returns true, only when at least one
     * card actually changed.
     */
    public boolean updateInviteStatus(long inviteId, long msgId, String status) {
        // A non-positive invite id, an empty status or an empty list changes nothing and returns
        // false.
        if (inviteId <= 0 || TextUtils.isEmpty(status) || mMessages == null || mMessages.isEmpty()) {
            return false;
        }
        boolean changed = false;
        for (int i = 0; i < mMessages.size(); i++) {
            SingleTalkModel item = mMessages.get(i);
            if (item == null || item.mInvite1v1CardInfo == null
                    || item.mInvite1v1CardInfo.inviteId != inviteId) {
                continue;
            }
            // When both ids are known they must agree. If msgId or the row's mMsgId is zero or
            // less, a matching invite id alone is enough, so several cards for one invite can all
            // be updated.
            if (msgId > 0 && item.mMsgId > 0 && item.mMsgId != msgId) {
                continue;
            }
            // Equal statuses are skipped, so a repeated push neither rewrites storage nor triggers
            // a list refresh.
            if (!status.equals(item.mInvite1v1CardInfo.status)) {
                item.mInvite1v1CardInfo.status = status;
                persistInvite1v1Status(item, status);
                changed = true;
            }
        }
        if (changed) {
            notifyDataSetChanged();
        }
        return changed;
    }

    @Override
    public int getCount() {
        // A backing list that was never set counts as empty.
        if (mMessages == null) {
            return 0;
        }
        return mMessages.size();
    }

    @Override
    public long getItemId(int pos) {
        // Row ids are simply positions, so an id refers to whatever message currently sits at that
        // index. hasStableIds is not overridden and keeps BaseAdapter's false.
        return pos;
    }

    @Override
    public int getViewTypeCount() {
        // View type values run from 1 to 28, and ListView requires each to be below
        // getViewTypeCount. 29 is therefore the smallest count that fits, and a new type numbered
        // 29 would need this value raised.
        return 29;
    }

    // mMsgType: 1 text, 2 picture, 3 voice, 5 push, 7 custom (mDIYType selects the layout)
    @Override
    public int getItemViewType(int pos) {
        // Positions outside the list fall back to the left default type instead of throwing.
        if (pos < 0 || pos >= mMessages.size()) {
            return ITEM_LEFT_DEFAULT;
        }
        SingleTalkModel msg = mMessages.get(pos);
        if (msg == null) {
            return ITEM_LEFT_DEFAULT;
        }
        if (msg.mMsgType == 1) {
            // Text, picture and voice each come in a left and a right version, chosen by whether
            // the sender is the local uid.
            return msg.mSenderUid == mSelfUid ? ITEM_RIGHT_MSG : ITEM_LEFT_MSG;
        } else if (msg.mMsgType == 2) {
            return msg.mSenderUid == mSelfUid ? ITEM_RIGHT_PIC : ITEM_LEFT_PIC;
        } else if (msg.mMsgType == 3) {
            return msg.mSenderUid == mSelfUid ? ITEM_RIGHT_VOICE : ITEM_LEFT_VOICE;
        } else if (msg.mMsgType == 5) {
            // Only push messages whose push messageType is 14 get a share layout. Other push
            // messages fall through to the default types at the end.
            if (msg.mPushModel != null && msg.mPushModel.messageType == 14) {
                return msg.mSenderUid == mSelfUid ? ITEM_RIGHT_PUSH_SHARE : ITEM_LEFT_PUSH_SHARE;
            }
        } else if (msg.mMsgType == 7) {
            if (msg.mDIYType == 3) {
                return msg.mSenderUid == mSelfUid ? ITEM_RIGHT_EMOTION : ITEM_LEFT_EMOTION;
            } else if (msg.mDIYType == 1) {
                return msg.mSenderUid == mSelfUid ? ITEM_RIGHT_PIC_TEXT : ITEM_LEFT_PIC_TEXT;
            } else if (msg.mDIYType == 8) {
                // Live room messages always use the single left-hand layout, whoever sent them.
                return ITEM_LIVE_CHAT_ROOM;
            } else if (msg.mDIYType == 12) {
                return msg.mSenderUid == mSelfUid ? ITEM_RIGHT_INVITE_TO_ROOM : ITEM_LEFT_INVITE_TO_ROOM;
            } else if (msg.mDIYType == 4 || msg.mDIYType == 5 || msg.mDIYType == 6) {
                // Notice custom types 4, 5 and 6 need mNoticeSubsMsgInfo with a non-null contents
                // list. Without it they fall through to the default type.
                if (msg.mNoticeSubsMsgInfo != null && msg.mNoticeSubsMsgInfo.contents != null) {
                    // materialType 3 with two or more items uses the list layout. A single item,
                    // or any other materialType, uses the normal notice layout; materialType 3
                    // with one item, for example, is normal.
                    if (msg.mNoticeSubsMsgInfo.materialType == 3 && msg.mNoticeSubsMsgInfo.contents.size() > 1) {
                        return ITEM_NOTICE_MORE;
                    } else {
                        return ITEM_NOTICE_NORMAL;
                    }
                }
            } else if (msg.mDIYType == 7) {
                // Reminder, invite tips and vote rows each have one layout, independent of the
                // sender.
                return ITEM_REMINDER;
            } else if (msg.mDIYType == 13) {
                return msg.mSenderUid == mSelfUid ? ITEM_RIGHT_INVITE_1V1_CARD : ITEM_LEFT_INVITE_1V1_CARD;
            } else if (msg.mDIYType == 14) {
                return ITEM_INVITE_1V1_TIPS;
            } else if (msg.mDIYType == 9) {
                return ITEM_ACTIVE_VOTE;
            }
        }
        // Anything unmatched, including unknown custom types, gets the default type on the
        // sender's side, which shows a fixed fallback text.
        return msg.mSenderUid == mSelfUid ? ITEM_RIGHT_DEFAULT : ITEM_LEFT_DEFAULT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The message is read before any bounds check, so the position has to be valid when
        // getView is called.
        final SingleTalkModel singleTalkMsg = mMessages.get(position);
        final ChatItemHolder itemHolder;
        View row = convertView;
        // A fresh row. Each case inflates its layout with attachToRoot false and fills only the
        // holder fields that layout provides; all other fields stay null.
        if (row == null) {
            itemHolder = new ChatItemHolder();
            switch (getItemViewType(position)) {
                case ITEM_LEFT_MSG:
                // The left default type reuses the incoming text layout, so the fallback text
                // appears in a normal bubble.
                case ITEM_LEFT_DEFAULT:
                    row = mInflater.inflate(R.layout.chat_item_talk_view_other_v2, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.contentView = (SelectableTextView) row.findViewById(ViewIds.chat_tv_other_msg_content);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_other_head);
                    if (itemHolder.contentView != null) {
                        // Caps bubble width at sMaxTextWidth so long text wraps within that width.
                        itemHolder.contentView.setMaxWidth(sMaxTextWidth);
                    }
                    row.setTag(itemHolder);
                    break;
                case ITEM_LEFT_PIC:
                    row = mInflater.inflate(R.layout.chat_item_im_pic_msg_other_v2, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_avatar);
                    itemHolder.picView = (ImageView) row.findViewById(ViewIds.chat_pic_content);
                    row.setTag(itemHolder);
                    break;
                case ITEM_LEFT_VOICE:
                    row = mInflater.inflate(R.layout.chat_item_im_voice_msg_other_v2, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_avatar);
                    itemHolder.voiceBubbleView = (TextView) row.findViewById(ViewIds.chat_tv_content);
                    itemHolder.voicePlayView = (ImageView) row.findViewById(ViewIds.chat_iv_voice_msg_play);
                    // Only the incoming voice layout has an unread dot, and bindVoiceMsg touches
                    // it only for messages from others.
                    itemHolder.voiceUnreadView =
                            (ImageView) row.findViewById(ViewIds.chat_iv_voice_unread_reddot);
                    itemHolder.voiceDurationView =
                            (TextView) row.findViewById(ViewIds.chat_tv_voice_msg_duration);
                    row.setTag(itemHolder);
                    break;
                case ITEM_RIGHT_PIC:
                    row = mInflater.inflate(R.layout.chat_item_im_pic_msg_me_v2, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_avatar);
                    // Picture, emotion and right share layouts use chat_iv_send_status for the
                    // status icon, and picture and emotion also use chat_progress. Text and voice
                    // layouts use chat_send_progress and chat_iv_send_fail. updateSendStatus works
                    // with whichever views were found.
                    itemHolder.sendProgressView =
                            (ProgressBar) row.findViewById(ViewIds.chat_progress);
                    itemHolder.sendFailView =
                            (ImageView) row.findViewById(ViewIds.chat_iv_send_status);
                    itemHolder.picView = (ImageView) row.findViewById(ViewIds.chat_pic_content);
                    row.setTag(itemHolder);
                    break;
                case ITEM_RIGHT_VOICE:
                    row = mInflater.inflate(R.layout.chat_item_im_voice_msg_me_v2, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_avatar);
                    itemHolder.voiceBubbleView = (TextView) row.findViewById(ViewIds.chat_tv_content);
                    itemHolder.voicePlayView = (ImageView) row.findViewById(ViewIds.chat_iv_voice_msg_play);
                    itemHolder.voiceDurationView =
                            (TextView) row.findViewById(ViewIds.chat_tv_voice_msg_duration);
                    itemHolder.sendProgressView =
                            (ProgressBar) row.findViewById(ViewIds.chat_send_progress);
                    itemHolder.sendFailView =
                            (ImageView) row.findViewById(ViewIds.chat_iv_send_fail);
                    row.setTag(itemHolder);
                    break;
                case ITEM_RIGHT_MSG:
                    row = mInflater.inflate(R.layout.chat_item_talk_view_me_v2, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.contentView = (SelectableTextView) row.findViewById(ViewIds.chat_tv_me_msg_content);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_me_head);
                    itemHolder.sendFailView = (ImageView) row.findViewById(ViewIds.chat_iv_send_fail);
                    itemHolder.sendProgressView =
                            (ProgressBar) row.findViewById(ViewIds.chat_send_progress);
                    if (itemHolder.contentView != null) {
                        itemHolder.contentView.setMaxWidth(sMaxTextWidth);
                    }
                    row.setTag(itemHolder);
                    break;
                case ITEM_RIGHT_DEFAULT:
                    // Inflates the same layout as ITEM_RIGHT_MSG.
                    row = mInflater.inflate(R.layout.chat_item_talk_view_me_v2, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.contentView = (SelectableTextView) row.findViewById(ViewIds.chat_tv_me_msg_content);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_me_head);
                    itemHolder.sendFailView = (ImageView) row.findViewById(ViewIds.chat_iv_send_fail);
                    itemHolder.sendProgressView =
                            (ProgressBar) row.findViewById(ViewIds.chat_send_progress);
                    if (itemHolder.contentView != null) {
                        itemHolder.contentView.setMaxWidth(sMaxTextWidth);
                    }
                    // updateSendStatus is never called for default rows, so the status views are
                    // hidden once here, when the row is created.
                    if (itemHolder.sendFailView != null) {
                        itemHolder.sendFailView.setVisibility(View.GONE);
                    }
                    if (itemHolder.sendProgressView != null) {
                        itemHolder.sendProgressView.setVisibility(View.GONE);
                    }
                    row.setTag(itemHolder);
                    break;
                case ITEM_RIGHT_EMOTION:
                    row = mInflater.inflate(R.layout.chat_item_im_emotion_msg_me_v2, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_avatar);
                    itemHolder.sendProgressView =
                            (ProgressBar) row.findViewById(ViewIds.chat_progress);
                    itemHolder.sendFailView =
                            (ImageView) row.findViewById(ViewIds.chat_iv_send_status);
                    itemHolder.emotionView =
                            (ImageView) row.findViewById(ViewIds.chat_emotion_content);
                    row.setTag(itemHolder);
                    break;
                case ITEM_LEFT_EMOTION:
                    row = mInflater.inflate(R.layout.chat_item_im_emotion_msg_other_v2, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_avatar);
                    itemHolder.emotionView =
                            (ImageView) row.findViewById(ViewIds.chat_emotion_content);
                    row.setTag(itemHolder);
                    break;
                case ITEM_NOTICE_NORMAL:
                    // The normal notice layout holds both the thumbnail-and-text variant and the
                    // large image variant. Binding shows one set of views and hides the other,
                    // depending on materialType.
                    row = mInflater.inflate(R.layout.chat_item_view_normal_notice, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_avatar);
                    itemHolder.largeImageView =
                            (FlexibleRoundImageView) row.findViewById(ViewIds.chat_iv_larger);
                    itemHolder.thumbnailView =
                            (ImageView) row.findViewById(ViewIds.chat_iv_thumbnail);
                    itemHolder.titleView = (TextView) row.findViewById(ViewIds.chat_tv_title);
                    itemHolder.expandableView =
                            (ChatExpandableTextView) row.findViewById(ViewIds.chat_tv_expand);
                    itemHolder.contentView =
                            (SelectableTextView) row.findViewById(ViewIds.chat_expandable_text);
                    itemHolder.jumpView = (TextView) row.findViewById(ViewIds.chat_tv_jump);
                    itemHolder.textPicLayout =
                            (RelativeLayout) row.findViewById(ViewIds.chat_rl_text_pic);
                    itemHolder.jumpLayout = (RelativeLayout) row.findViewById(ViewIds.chat_rl_jump);
                    row.setTag(itemHolder);
                    break;
                case ITEM_NOTICE_MORE:
                    row = mInflater.inflate(R.layout.chat_item_view_more_notice, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_avatar);
                    itemHolder.noticeListView =
                            (NoticeAndSubsMsgsView) row.findViewById(ViewIds.chat_view_nas);
                    row.setTag(itemHolder);
                    break;
                case ITEM_LEFT_PIC_TEXT:
                    row = mInflater.inflate(R.layout.chat_im_item_pictext_msg_other_v2, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_other_head);
                    itemHolder.keyPicView = (ImageView) row.findViewById(ViewIds.chat_iv_keymsg_pic);
                    itemHolder.mainTitleView = (TextView) row.findViewById(ViewIds.chat_tv_main_title);
                    itemHolder.subTitleView = (TextView) row.findViewById(ViewIds.chat_tv_sub_title);
                    itemHolder.jumpRootLayout =
                            (RelativeLayout) row.findViewById(ViewIds.chat_rl_imchat_item);
                    row.setTag(itemHolder);
                    break;
                case ITEM_LIVE_CHAT_ROOM:
                    // The live room layout borrows holder fields with unrelated names: picView
                    // holds the animated live status icon and voiceBubbleView shows the hot value.
                    row = mInflater.inflate(R.layout.chat_im_item_live_room_chat_msg_other_v2, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_other_head);
                    itemHolder.keyPicView = (ImageView) row.findViewById(ViewIds.chat_iv_keymsg_pic);
                    itemHolder.mainTitleView = (TextView) row.findViewById(ViewIds.chat_tv_main_title);
                    itemHolder.subTitleView = (TextView) row.findViewById(ViewIds.chat_tv_sub_title);
                    // jumpView is assigned twice in this case; the later chat_tv_iting_url lookup
                    // is the one that remains.
                    itemHolder.jumpView = (TextView) row.findViewById(ViewIds.chat_tv_sub_title);
                    itemHolder.picView = (ImageView) row.findViewById(ViewIds.chat_live_state_iv);
                    itemHolder.voiceBubbleView = (TextView) row.findViewById(ViewIds.chat_live_hot_value_tv);
                    itemHolder.jumpView = (TextView) row.findViewById(ViewIds.chat_tv_iting_url);
                    // The jump button gets a rounded fill with a 100dp radius. It is built once
                    // per inflated row, not on every bind.
                    GradientDrawable drawable = GradientDrawableFactory.createRounded(Color.parseColor("#F86442"), DensityUtils.dp(mActivity, 100));
                    itemHolder.jumpView.setBackground(drawable);
                    row.setTag(itemHolder);
                    break;
                case ITEM_RIGHT_PIC_TEXT:
                    row = mInflater.inflate(R.layout.chat_im_item_pictext_msg_other_v2_me, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_other_head);
                    itemHolder.keyPicView = (ImageView) row.findViewById(ViewIds.chat_iv_keymsg_pic);
                    itemHolder.mainTitleView = (TextView) row.findViewById(ViewIds.chat_tv_main_title);
                    itemHolder.subTitleView = (TextView) row.findViewById(ViewIds.chat_tv_sub_title);
                    itemHolder.jumpRootLayout =
                            (RelativeLayout) row.findViewById(ViewIds.chat_rl_imchat_item);
                    row.setTag(itemHolder);
                    break;
                case ITEM_REMINDER:
                    // Reminder rows have no time label and no avatar, only the reminder text.
                    row = mInflater.inflate(R.layout.chat_item_view_reminder, parent, false);
                    itemHolder.reminderView = (TextView) row.findViewById(ViewIds.chat_reminder_item);
                    row.setTag(itemHolder);
                    break;
                case ITEM_ACTIVE_VOTE:
                    row = LayoutInflater.from(mActivity).inflate(R.layout.chat_active_anchor_vote_layout, parent, false);
                    itemHolder.voteView = (VoteMsgView) row.findViewById(ViewIds.chat_v_vote);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_avatar);
                    row.setTag(itemHolder);
                    break;
                // Track, album and push share rows share one incoming layout. bindShareContent
                // tells them apart by the view type it receives.
                case ITEM_LEFT_SHARE_TRACK:
                case ITEM_LEFT_SHARE_ALBUM:
                case ITEM_LEFT_PUSH_SHARE:
                    row = mInflater.inflate(R.layout.chat_item_single_chat_share_other, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_avatar);
                    itemHolder.shareContentRoot = row.findViewById(ViewIds.chat_v_share_content_root);
                    itemHolder.shareCoverView = (ImageView) row.findViewById(ViewIds.chat_iv_share_cover);
                    itemHolder.playFlagView = (ImageView) row.findViewById(ViewIds.chat_iv_play_flag);
                    itemHolder.playFlagBgView = (ImageView) row.findViewById(ViewIds.chat_iv_play_flag_bg);
                    itemHolder.shareTitleView = (TextView) row.findViewById(ViewIds.chat_tv_share_title);
                    itemHolder.shareContentView = (TextView) row.findViewById(ViewIds.chat_tv_share_content);
                    itemHolder.shareTagView = (ImageView) row.findViewById(ViewIds.chat_iv_share_tag);
                    row.setTag(itemHolder);
                    break;
                case ITEM_RIGHT_SHARE_TRACK:
                case ITEM_RIGHT_SHARE_ALBUM:
                case ITEM_RIGHT_PUSH_SHARE:
                    row = mInflater.inflate(R.layout.chat_item_single_chat_share_sound_me_v2,
                            parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_avatar);
                    itemHolder.shareContentRoot = row.findViewById(ViewIds.chat_v_share_content_root);
                    itemHolder.shareCoverView = (ImageView) row.findViewById(ViewIds.chat_iv_share_cover);
                    itemHolder.playFlagView = (ImageView) row.findViewById(ViewIds.chat_iv_play_flag);
                    itemHolder.playFlagBgView = (ImageView) row.findViewById(ViewIds.chat_iv_play_flag_bg);
                    itemHolder.shareTitleView = (TextView) row.findViewById(ViewIds.chat_tv_share_title);
                    itemHolder.shareContentView = (TextView) row.findViewById(ViewIds.chat_tv_share_content);
                    itemHolder.shareTagView = (ImageView) row.findViewById(ViewIds.chat_iv_share_tag);
                    itemHolder.sendFailView = (ImageView) row.findViewById(ViewIds.chat_iv_send_status);
                    itemHolder.sendProgressView = (ProgressBar) row.findViewById(ViewIds.chat_send_progress);
                    row.setTag(itemHolder);
                    break;
                case ITEM_LEFT_INVITE_1V1_CARD:
                    row = mInflater.inflate(R.layout.chat_im_item_invite_1v1_card_v2, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_other_head);
                    itemHolder.cardBgView = (ImageView) row.findViewById(ViewIds.chat_bg_card_iv);
                    itemHolder.statusView = (TextView) row.findViewById(ViewIds.chat_tv_1v1_status);
                    itemHolder.interactionView = (TextView) row.findViewById(ViewIds.chat_tv_1v1_interaction);
                    // The card background is rescaled to the view width on every layout change.
                    // The listener is registered once here because it stays attached when the view
                    // is recycled.
                    addLayoutChangeRefresh(itemHolder.cardBgView);
                    row.setTag(itemHolder);
                    break;
                case ITEM_RIGHT_INVITE_1V1_CARD:
                    row = mInflater.inflate(R.layout.chat_im_item_invite_1v1_card_me_v2, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_me_head);
                    itemHolder.cardBgView = (ImageView) row.findViewById(ViewIds.chat_bg_card_iv);
                    itemHolder.statusView = (TextView) row.findViewById(ViewIds.chat_tv_1v1_status);
                    itemHolder.interactionView = (TextView) row.findViewById(ViewIds.chat_tv_1v1_interaction);
                    addLayoutChangeRefresh(itemHolder.cardBgView);
                    row.setTag(itemHolder);
                    break;
                case ITEM_INVITE_1V1_TIPS:
                    row = mInflater.inflate(R.layout.chat_im_item_invite_1v1_tips_v2, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.tipsTextView = (TextView) row.findViewById(ViewIds.chat_tv_invite_1v1_tips);
                    itemHolder.tipsActionView = (TextView) row.findViewById(ViewIds.chat_tv_invite_1v1);
                    row.setTag(itemHolder);
                    break;
                case ITEM_LEFT_INVITE_TO_ROOM:
                    row = mInflater.inflate(R.layout.chat_im_item_invite_to_room_msg_v2, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_other_head);
                    itemHolder.inviteHintView = (TextView) row.findViewById(ViewIds.chat_tv_invite_hint);
                    itemHolder.keyPicView = (ImageView) row.findViewById(ViewIds.chat_iv_keymsg_pic);
                    itemHolder.mainTitleView = (TextView) row.findViewById(ViewIds.chat_tv_main_title);
                    itemHolder.subTitleView = (TextView) row.findViewById(ViewIds.chat_tv_sub_title);
                    itemHolder.jumpView = (TextView) row.findViewById(ViewIds.chat_tv_iting_url);
                    row.setTag(itemHolder);
                    break;
                case ITEM_RIGHT_INVITE_TO_ROOM:
                    row = mInflater.inflate(R.layout.chat_im_item_invite_to_room_msg_me_v2, parent, false);
                    itemHolder.labelView = (TextView) row.findViewById(ViewIds.chat_label);
                    itemHolder.avatarView = (ImageView) row.findViewById(ViewIds.chat_iv_me_head);
                    itemHolder.inviteHintView = (TextView) row.findViewById(ViewIds.chat_tv_invite_hint);
                    itemHolder.keyPicView = (ImageView) row.findViewById(ViewIds.chat_iv_keymsg_pic);
                    itemHolder.mainTitleView = (TextView) row.findViewById(ViewIds.chat_tv_main_title);
                    itemHolder.subTitleView = (TextView) row.findViewById(ViewIds.chat_tv_sub_title);
                    itemHolder.jumpView = (TextView) row.findViewById(ViewIds.chat_tv_iting_url);
                    row.setTag(itemHolder);
                    break;
                default:
                    break;
            }
        } else {
            // ListView only passes back a convertView created for the same view type, so the tag
            // can be cast to ChatItemHolder and its fields match the layout.
            itemHolder = (ChatItemHolder) convertView.getTag();
        }
        if (position >= mMessages.size()) {
            return row;
        }
        // One long-press listener per bind, shared by notice, vote, jump and large image views. It
        // reads the message again at click time, skips the callback if the list has shrunk below
        // the captured position, and still consumes the press.
        final OnLongClickListener voteListener = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (position >= 0 && position < mMessages.size() && mVoteListener != null) {
                    mVoteListener.onRowLongClick(mMessages.get(position), position);
                }
                return true;
            }
        };

        // Tracks which text view owns the selection popup. The text and notice cases of this bind
        // share it.
        SelectableTextView.ShowWindowListener windowListener = new SelectableTextView.ShowWindowListener() {
            @Override
            public void onShow() {
                // Marks a selection as active, so other rows bound meanwhile keep theirs, and
                // remembers this row's text view for dismissSelection.
                mSelectionActive = true;
                mSelectedTextView = itemHolder.contentView;
                // Notice rows also tell the expandable view that text was selected.
                if (itemHolder.expandableView != null && itemHolder.contentView != null) {
                    itemHolder.expandableView.onTextSelected();
                }
            }

            @Override
            public void onHide() {
                // Hiding clears the selection on the remembered view, which may belong to a
                // different row from the one bound here. It does not reset mSelectionActive.
                if (mSelectedTextView != null) {
                    mSelectedTextView.hideSelection();
                }

            }
        };
        // Binds data and listeners. Every listener is created again on each bind and captures this
        // message and position.
        switch (getItemViewType(position)) {
            case ITEM_LEFT_MSG:
                // Blocks focus for the row's descendants; only incoming text rows set this.
                if (row != null) {
                    ((ViewGroup) row).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                }
                bindTimeLabel(singleTalkMsg, itemHolder);
                // The converted content is cached on the message so it is only built once.
                if (TextUtils.isEmpty(singleTalkMsg.mConvertedContent)) {
                    // Runs formatText, then turns each newline into <br> so line breaks remain in
                    // the HTML, then converts emotion codes to HTML. A text with two lines, for
                    // example, becomes line one<br>line two before the emotion pass.
                    String temp = HtmlTextUtils.formatText(singleTalkMsg.mMsgContent);
                    temp = temp.replaceAll("\\n", "<br>");
                    singleTalkMsg.mConvertedContent =
                            EmotionUtil.getInstance().toHtmlEmotions(temp);
                }

                // Passing the message makes link clicks in incoming text send a click trace.
                // Outgoing text passes null and only opens the link.
                bindLinkText(itemHolder.contentView, singleTalkMsg.mConvertedContent, singleTalkMsg);

                ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                        singleTalkMsg.mSenderAvatar, mOtherAvatarSize, false);
                // When no selection is active anywhere, any highlight left on a recycled bubble is
                // cleared.
                if (!mSelectionActive) {
                    itemHolder.contentView.clearSelection();
                }
                // A new popup is built on every bind, with the labels buildMenuItems returns for
                // this position.
                itemHolder.contentView.setPopupWindow(
                        new ActionPopupWindow(
                                mActivity,
                                Arrays.asList(buildMenuItems(mCanOperate, position)),
                                new ActionPopupWindow.ActionListener() {
                                    @Override
                                    public void onItemClick(String menuItemName) {
                                        // The copy label is handled here. subEmotionText cuts the
                                        // cleaned raw content using the displayed selection's
                                        // start and end, copyToClipboard filters and stores the
                                        // result, and the selection is then hidden.
                                        if ("复制".equals(menuItemName)) {
                                            if (itemHolder.contentView != null) {
                                                copyToClipboard(
                                                        EmotionUtil.getInstance().subEmotionText(
                                                                HtmlTextUtils.cleanText(singleTalkMsg.mMsgContent),
                                                                itemHolder.contentView.getSelectionInfo().start,
                                                                itemHolder.contentView.getSelectionInfo().end));
                                                itemHolder.contentView.hideSelection();
                                            }
                                        } else if (mActionListener != null) {
                                            // Every other label goes to onPopupMenuAction,
                                            // together with the message and position.
                                            mActionListener.onPopupMenuAction(menuItemName, singleTalkMsg, position);
                                        }

                                    }
                                }));
                itemHolder.contentView.setShowWindowListener(windowListener);
                itemHolder.avatarView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                // Text rows test the sender uid against
                                // SessionFilter.isSpecialSession, while most other rows test
                                // mSessionId. Special sessions get no avatar callback.
                                if (mActionListener != null && !SessionFilter.isSpecialSession(singleTalkMsg.mSenderUid)) {
                                    mActionListener.onAvatarClick(singleTalkMsg, position);
                                }
                            }
                        });
                // A slipPage trace is sent on every bind, so scrolling a row back into view
                // reports it again.
                reportSlipPage(singleTalkMsg.mMsgId, singleTalkMsg.mSenderUid, position, singleTalkMsg.notifyType, singleTalkMsg.mSessionId, singleTalkMsg.mSenderName, singleTalkMsg.mUniqueId);
                break;
            case ITEM_RIGHT_MSG:
                bindTimeLabel(singleTalkMsg, itemHolder);
                if (TextUtils.isEmpty(singleTalkMsg.mConvertedContent)) {
                    String temp = HtmlTextUtils.formatText(singleTalkMsg.mMsgContent);
                    temp = temp.replaceAll("\\n", "<br>");
                    singleTalkMsg.mConvertedContent =
                            EmotionUtil.getInstance().toHtmlEmotions(temp);
                }
                // Outgoing text passes null, so its links open without a trace.
                bindLinkText(itemHolder.contentView, singleTalkMsg.mConvertedContent, null);
                ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                        singleTalkMsg.mSenderAvatar, mMeAvatarSize, false);
                // Own rows show the progress or the failure icon according to mSendStatus.
                updateSendStatus(singleTalkMsg, itemHolder);
                if (!mSelectionActive) {
                    itemHolder.contentView.clearSelection();
                }
                itemHolder.contentView.setPopupWindow(
                        new ActionPopupWindow(
                                mActivity,
                                Arrays.asList(buildMenuItems(mCanOperate, position)),
                                new ActionPopupWindow.ActionListener() {
                                    @Override
                                    public void onItemClick(String menuItemName) {
                                        if ("复制".equals(menuItemName)) {
                                            if (itemHolder.contentView != null) {
                                                copyToClipboard(
                                                        EmotionUtil.getInstance().subEmotionText(
                                                                HtmlTextUtils.cleanText(singleTalkMsg.mMsgContent),
                                                                itemHolder.contentView.getSelectionInfo().start,
                                                                itemHolder.contentView.getSelectionInfo().end));
                                                itemHolder.contentView.hideSelection();
                                            }
                                        } else if (mActionListener != null) {
                                            mActionListener.onPopupMenuAction(menuItemName, singleTalkMsg, position);
                                        }

                                    }
                                }));
                itemHolder.contentView.setShowWindowListener(windowListener);
                itemHolder.avatarView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActionListener != null && !SessionFilter.isSpecialSession(singleTalkMsg.mSenderUid)) {
                            mActionListener.onAvatarClick(singleTalkMsg, position);
                        }
                    }
                });
                // Tapping the failure icon asks the listener to resend.
                itemHolder.sendFailView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (mActionListener != null) {
                                    mActionListener.onResendClick(singleTalkMsg, position);
                                }
                            }
                        });
                reportSlipPage(singleTalkMsg.mMsgId, singleTalkMsg.mSenderUid, position, singleTalkMsg.notifyType, singleTalkMsg.mSessionId, singleTalkMsg.mSenderName, singleTalkMsg.mUniqueId);
                break;
            case ITEM_LEFT_DEFAULT:
            case ITEM_RIGHT_DEFAULT:
                bindTimeLabel(singleTalkMsg, itemHolder);
                ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                        singleTalkMsg.mSenderAvatar, mOtherAvatarSize, false);
                // Unmatched message kinds show this fixed text instead of their content, on both
                // sides, with the partner's default avatar image.
                itemHolder.contentView.setText("当前版本过低，请升级至最新版本后查看");
                itemHolder.avatarView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (mActionListener != null && !SessionFilter.isSpecialSession(singleTalkMsg.mSenderUid)) {
                                    mActionListener.onAvatarClick(singleTalkMsg, position);
                                }
                            }
                        });
                reportSlipPage(singleTalkMsg.mMsgId, singleTalkMsg.mSenderUid, position, singleTalkMsg.notifyType, singleTalkMsg.mSessionId, singleTalkMsg.mSenderName, singleTalkMsg.mUniqueId);
                break;
            case ITEM_LEFT_PIC:
                bindTimeLabel(singleTalkMsg, itemHolder);
                ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                        singleTalkMsg.mSenderAvatar, mOtherAvatarSize, false);
                // bindPicMsg sets the picture tap, picture long-press and avatar listeners itself.
                // The avatar and long-press listeners set below replace two of them.
                bindPicMsg(singleTalkMsg, itemHolder, position, false);
                itemHolder.avatarView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (mActionListener != null && !SessionFilter.isSpecialSession(singleTalkMsg.mSessionId)) {
                                    mActionListener.onAvatarClick(singleTalkMsg, position);
                                }
                            }
                        });
                // This replacement always returns true, so the long press counts as handled
                // whatever onMsgLongClick returns.
                itemHolder.picView.setOnLongClickListener(
                        new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (mActionListener != null) {
                                    mActionListener.onMsgLongClick(singleTalkMsg, position);
                                }
                                return true;
                            }
                        });
                reportSlipPage(singleTalkMsg.mMsgId, singleTalkMsg.mSenderUid, position, singleTalkMsg.notifyType, singleTalkMsg.mSessionId, singleTalkMsg.mSenderName, singleTalkMsg.mUniqueId);
                break;
            case ITEM_RIGHT_PIC:
                bindTimeLabel(singleTalkMsg, itemHolder);
                ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                        singleTalkMsg.mSenderAvatar, mMeAvatarSize, false);
                updateSendStatus(singleTalkMsg, itemHolder);
                bindPicMsg(singleTalkMsg, itemHolder, position, true);
                itemHolder.avatarView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (mActionListener != null && !SessionFilter.isSpecialSession(singleTalkMsg.mSessionId)) {
                                    mActionListener.onAvatarClick(singleTalkMsg, position);
                                }
                            }
                        });
                itemHolder.sendFailView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (mActionListener != null) {
                                    mActionListener.onResendClick(singleTalkMsg, position);
                                }
                            }
                        });
                reportSlipPage(singleTalkMsg.mMsgId, singleTalkMsg.mSenderUid, position, singleTalkMsg.notifyType, singleTalkMsg.mSessionId, singleTalkMsg.mSenderName, singleTalkMsg.mUniqueId);
                break;
            case ITEM_LEFT_VOICE:
                bindTimeLabel(singleTalkMsg, itemHolder);
                ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                        singleTalkMsg.mSenderAvatar, mOtherAvatarSize, false);
                bindVoiceMsg(singleTalkMsg, itemHolder);
                // A tap asks the listener to play. bindVoiceMsg reflects mVoiceIsPlaying only when
                // the row is bound again.
                itemHolder.voiceBubbleView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (mActionListener != null) {
                                    mActionListener.onVoicePlayClick(singleTalkMsg, position, itemHolder);
                                }
                            }
                        });
                // Long presses on the bubble go to onVoiceLongClick and always return true.
                itemHolder.voiceBubbleView.setOnLongClickListener(
                        new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (mActionListener != null) {
                                    mActionListener.onVoiceLongClick(singleTalkMsg, position);
                                }
                                return true;
                            }
                        });
                itemHolder.avatarView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (mActionListener != null && !SessionFilter.isSpecialSession(singleTalkMsg.mSessionId)) {
                                    mActionListener.onAvatarClick(singleTalkMsg, position);
                                }
                            }
                        });
                reportSlipPage(singleTalkMsg.mMsgId, singleTalkMsg.mSenderUid, position, singleTalkMsg.notifyType, singleTalkMsg.mSessionId, singleTalkMsg.mSenderName, singleTalkMsg.mUniqueId);
                break;
            case ITEM_RIGHT_VOICE:
                bindTimeLabel(singleTalkMsg, itemHolder);
                bindVoiceMsg(singleTalkMsg, itemHolder);
                ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                        singleTalkMsg.mSenderAvatar, mMeAvatarSize, false);
                updateSendStatus(singleTalkMsg, itemHolder);
                itemHolder.voiceBubbleView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (mActionListener != null) {
                                    mActionListener.onVoicePlayClick(singleTalkMsg, position, itemHolder);
                                }
                            }
                        });
                itemHolder.voiceBubbleView.setOnLongClickListener(
                        new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (mActionListener != null) {
                                    mActionListener.onVoiceLongClick(singleTalkMsg, position);
                                }
                                return true;
                            }
                        });
                itemHolder.avatarView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (mActionListener != null && !SessionFilter.isSpecialSession(singleTalkMsg.mSessionId)) {
                                    mActionListener.onAvatarClick(singleTalkMsg, position);
                                }
                            }
                        });
                itemHolder.sendFailView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (mActionListener != null) {
                                    mActionListener.onResendClick(singleTalkMsg, position);
                                }
                            }
                        });
                reportSlipPage(singleTalkMsg.mMsgId, singleTalkMsg.mSenderUid, position, singleTalkMsg.notifyType, singleTalkMsg.mSessionId, singleTalkMsg.mSenderName, singleTalkMsg.mUniqueId);
                break;
            case ITEM_RIGHT_EMOTION:
                bindTimeLabel(singleTalkMsg, itemHolder);
                ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                        singleTalkMsg.mSenderAvatar, mMeAvatarSize, false);
                updateSendStatus(singleTalkMsg, itemHolder);
                bindEmotionMsg(singleTalkMsg, itemHolder, position, true);
                itemHolder.avatarView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (mActionListener != null && !SessionFilter.isSpecialSession(singleTalkMsg.mSessionId)) {
                                    mActionListener.onAvatarClick(singleTalkMsg, position);
                                }
                            }
                        });
                itemHolder.sendFailView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (mActionListener != null) {
                                    mActionListener.onResendClick(singleTalkMsg, position);
                                }
                            }
                        });
                reportSlipPage(singleTalkMsg.mMsgId, singleTalkMsg.mSenderUid, position, singleTalkMsg.notifyType, singleTalkMsg.mSessionId, singleTalkMsg.mSenderName, singleTalkMsg.mUniqueId);
                break;
            case ITEM_LEFT_EMOTION:
                bindTimeLabel(singleTalkMsg, itemHolder);
                ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                        singleTalkMsg.mSenderAvatar, mOtherAvatarSize, false);
                bindEmotionMsg(singleTalkMsg, itemHolder, position, false);
                itemHolder.avatarView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (mActionListener != null && !SessionFilter.isSpecialSession(singleTalkMsg.mSessionId)) {
                                    mActionListener.onAvatarClick(singleTalkMsg, position);
                                }
                            }
                        });
                reportSlipPage(singleTalkMsg.mMsgId, singleTalkMsg.mSenderUid, position, singleTalkMsg.notifyType, singleTalkMsg.mSessionId, singleTalkMsg.mSenderName, singleTalkMsg.mUniqueId);
                break;
            case ITEM_NOTICE_MORE:
                bindTimeLabel(singleTalkMsg, itemHolder);

                ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                        singleTalkMsg.mSenderAvatar, mOtherAvatarSize, false);
                // hideWriterInfo runs before bind on each bind. The whole notice is then bound
                // with the message time, and the request id is passed on for the view's own use.
                itemHolder.noticeListView.hideWriterInfo();
                itemHolder.noticeListView.bind(singleTalkMsg.mNoticeSubsMsgInfo, singleTalkMsg.mTime, true, true, 3, singleTalkMsg);
                itemHolder.noticeListView.setRequestId(mRequestId);
                // Expanding first sets mNoticsAndSubMsgIsOpen on the model and then tells the
                // listener.
                itemHolder.noticeListView.setClickListener(new NoticeAndSubsMsgsView.NoticeAndSubsClickListener() {
                    @Override
                    public void onExpand() {
                        singleTalkMsg.mNoticsAndSubMsgIsOpen = true;
                        if (mActionListener != null) {
                            mActionListener.onNoticeOpen(singleTalkMsg, position);
                        }
                    }

                    @Override
                    public void onItemClick(String url) {
                        if (mActionListener != null) {
                            mActionListener.onOpenUrl(url);
                        }
                    }

                    @Override
                    public void onAvatarClick(long writerId) {
                        if (mActionListener != null) {
                            mActionListener.onNoticeItemClick(writerId);
                        }
                    }
                });
                itemHolder.avatarView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (mActionListener != null && !SessionFilter.isSpecialSession(singleTalkMsg.mSessionId)) {
                                    mActionListener.onAvatarClick(singleTalkMsg, position);
                                }
                            }
                        });
                if (itemHolder.noticeListView != null) {
                    itemHolder.noticeListView.setOnLongClickListener(voteListener);
                }
                // The notice type is stored on the message and sent as 3; list notices always
                // report 3.
                singleTalkMsg.notifyType = 3;
                reportSlipPage(singleTalkMsg.mMsgId, singleTalkMsg.mSenderUid, position, 3, singleTalkMsg.mSessionId, singleTalkMsg.mSenderName, singleTalkMsg.mUniqueId);
                break;
            case ITEM_NOTICE_NORMAL:
                bindTimeLabel(singleTalkMsg, itemHolder);
                // getItemViewType returns this type only when mNoticeSubsMsgInfo and its contents
                // list are present. nsm is therefore not null here, though contents may still be
                // empty.
                final NoticeAndSubscribleMsgModel nsm = singleTalkMsg.mNoticeSubsMsgInfo;
                // materialType 1 is the thumbnail-and-text variant, and 2 and 3 use the large
                // image. Any other value binds only the time label and the long-press listeners
                // below.
                if (nsm.materialType == 1) {
                    ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                            singleTalkMsg.mSenderAvatar, mMeAvatarSize, false);
                    ViewUtils.setVisibilityAll(View.GONE, itemHolder.largeImageView);
                    ViewUtils.setVisibilityAll(View.VISIBLE, itemHolder.textPicLayout);
                    // Clears a jump click that a recycled large image notice may have left on the
                    // text.
                    itemHolder.contentView.setOnClickListener(null);
                    // An empty contents list leaves the whole case, so the long-press wiring after
                    // the if/else is skipped for it.
                    if (nsm.contents == null || nsm.contents.size() <= 0) {
                        break;
                    }
                    // Only the first item is shown in the normal layout.
                    final NoticeAndSubscribleItem item = nsm.contents.get(0);
                    if (TextUtils.isEmpty(item.pic)) {
                        itemHolder.thumbnailView.setVisibility(View.GONE);
                    } else {
                        itemHolder.thumbnailView.setVisibility(View.VISIBLE);
                        ImageManager.getInstance(mActivity).displayImageDefault(itemHolder.thumbnailView,
                                item.pic, -1);
                    }
                    if (TextUtils.isEmpty(item.title)) {
                        itemHolder.titleView.setVisibility(View.GONE);
                    } else {
                        itemHolder.titleView.setVisibility(View.VISIBLE);
                        itemHolder.titleView.setText(item.title);
                    }
                    if (TextUtils.isEmpty(item.content)) {
                        itemHolder.expandableView.setVisibility(View.GONE);
                    } else {
                        itemHolder.expandableView.setVisibility(View.VISIBLE);
                        // With a thumbnail visible the text collapses to 2 lines; without one it
                        // collapses to 4.
                        itemHolder.expandableView.setMaxCollapsedLines(itemHolder.thumbnailView.getVisibility() == View.VISIBLE ? 2 : 4);
                        String temp = HtmlTextUtils.formatText(item.content);
                        temp = temp.replaceAll("\\n", "<br>");
                        // Unlike text rows, notice content is converted on every bind, and the
                        // result overwrites mConvertedContent.
                        singleTalkMsg.mConvertedContent =
                                EmotionUtil.getInstance().toHtmlEmotions(temp);
                        // mExpandedFlags and the position carry each row's expanded state across
                        // binds.
                        itemHolder.expandableView.bindContent(singleTalkMsg.mConvertedContent,
                                mExpandedFlags, position);
                        // Links inside notice text open without a trace, because null is passed as
                        // the message.
                        bindLinkText(itemHolder.expandableView.getContentTextView(), singleTalkMsg.mConvertedContent, null);
                        // Top padding is 16dp when there is no title above the text and 8dp under
                        // a title.
                        int topMargin = DensityUtils.dp(mActivity, TextUtils.isEmpty(item.title) ? 16 : 8);
                        itemHolder.expandableView.setPadding(0, topMargin, 0, 0);
                        // Notice popups offer the labels from buildTextMenuItems. Copy cuts the
                        // selection out of item.content rather than the message content.
                        itemHolder.contentView.setPopupWindow(
                                new ActionPopupWindow(
                                        mActivity,
                                        buildTextMenuItems(singleTalkMsg, position),
                                        new ActionPopupWindow.ActionListener() {
                                            @Override
                                            public void onItemClick(String menuItemName) {
                                                if ("复制".equals(menuItemName)) {
                                                    if (itemHolder.contentView != null) {
                                                        copyToClipboard(
                                                                EmotionUtil.getInstance().subEmotionText(
                                                                        HtmlTextUtils.cleanText(item.content),
                                                                        itemHolder.contentView.getSelectionInfo().start,
                                                                        itemHolder.contentView.getSelectionInfo().end));
                                                        itemHolder.contentView.hideSelection();
                                                    }
                                                } else if (mActionListener != null) {
                                                    mActionListener.onPopupMenuAction(menuItemName, singleTalkMsg, position);
                                                }
                                            }
                                        }));
                        itemHolder.contentView.setShowWindowListener(windowListener);
                    }

                    // Without a url the jump bar is hidden and the text block gets 16dp of bottom
                    // padding. With one, the bar shows and 10dp is used.
                    if (TextUtils.isEmpty(item.url)) {
                        itemHolder.jumpLayout.setVisibility(View.GONE);
                        int bottomMargin = DensityUtils.dp(mActivity, 16f);
                        itemHolder.textPicLayout.setPadding(0, 0, 0, bottomMargin);
                    } else {
                        // An empty jumpText falls back to a fixed default label.
                        final String detailText = TextUtils.isEmpty(item.jumpText) ? "查看详情" : item.jumpText;
                        itemHolder.jumpView.setText(detailText);
                        itemHolder.jumpLayout.setVisibility(View.VISIBLE);
                        itemHolder.jumpLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mActionListener != null) {
                                    mActionListener.onOpenUrl(item.url);
                                }
                                // Click traces for thumbnail notices send noticeType 1; large
                                // image notices send 2.
                                new ZalviDorManager.TraceBuilder()
                                        .setMetaId(10076).setServiceId("click")
                                        .put("currPage", "3")
                                        .put("msgToken", singleTalkMsg.mUniqueId + "")
                                        .put("xmRequestId", mRequestId)
                                        .put("msgID", singleTalkMsg.mMsgId + "")
                                        .put("senderId", nsm.userId + "")
                                        .put("materialId", item.materialId + "")
                                        .put("messageTaskID", nsm.messageId + "")
                                        .put("noticeType", "1")
                                        .createTrace();
                            }
                        });
                        int padding = DensityUtils.dp(mActivity, 10f);
                        itemHolder.textPicLayout.setPadding(0, 0, 0, padding);
                    }
                    itemHolder.avatarView.setOnClickListener(
                            new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    if (mActionListener != null && !SessionFilter.isSpecialSession(singleTalkMsg.mSessionId)) {
                                        mActionListener.onAvatarClick(singleTalkMsg, position);
                                    }
                                }
                            });
                    // notifyType 1 is stored on the message and sent with this exposure.
                    singleTalkMsg.notifyType = 1;
                    reportSlipPage(singleTalkMsg.mMsgId, singleTalkMsg.mSenderUid, position, 1, singleTalkMsg.mSessionId, singleTalkMsg.mSenderName, singleTalkMsg.mUniqueId);
                } else if (nsm.materialType == 2 || nsm.materialType == 3) {
                    ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                            singleTalkMsg.mSenderAvatar, mMeAvatarSize, false);
                    // The large image variant hides the thumbnail and shows the large image.
                    ViewUtils.setVisibilityAll(View.GONE, itemHolder.thumbnailView);
                    ViewUtils.setVisibilityAll(View.VISIBLE, itemHolder.largeImageView);
                    if (nsm.contents == null || nsm.contents.size() <= 0) {
                        break;
                    }
                    final NoticeAndSubscribleItem item = nsm.contents.get(0);
                    ImageManager.getInstance(mActivity).displayImageDefault(itemHolder.largeImageView,
                            item.pic, -1);
                    // Corner value 15 when the image stands alone, with no title, content or url,
                    // and 3 otherwise. An image-only notice, for example, gets 15.
                    itemHolder.largeImageView.setCorners(
                            TextUtils.isEmpty(item.title) && TextUtils.isEmpty(item.content) && TextUtils.isEmpty(item.url)
                                    ? 15 : 3);
                    if (TextUtils.isEmpty(item.title)) {
                        itemHolder.titleView.setVisibility(View.GONE);
                    } else {
                        itemHolder.titleView.setVisibility(View.VISIBLE);
                        itemHolder.titleView.setText(item.title);
                    }
                    // Text falls back to item.summary when content is empty; when both are empty,
                    // the text block is hidden.
                    if (TextUtils.isEmpty(item.content) && TextUtils.isEmpty(item.summary)) {
                        itemHolder.expandableView.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(item.content)) {
                            // The fallback is written into item.content, so later binds and the
                            // copy action see the summary as the content.
                            item.content = item.summary;
                        }
                        itemHolder.expandableView.setVisibility(View.VISIBLE);
                        // Large image notices always collapse to 4 lines.
                        itemHolder.expandableView.setMaxCollapsedLines(4);
                        String temp = HtmlTextUtils.formatText(item.content);
                        temp = temp.replaceAll("\\n", "<br>");
                        singleTalkMsg.mConvertedContent =
                                EmotionUtil.getInstance().toHtmlEmotions(temp);
                        itemHolder.expandableView.bindContent(singleTalkMsg.mConvertedContent,
                                mExpandedFlags, position);
                        bindLinkText(itemHolder.expandableView.getContentTextView(), singleTalkMsg.mConvertedContent, null);
                        int topMargin = DensityUtils.dp(mActivity, TextUtils.isEmpty(item.title) ? 16 : 8);
                        itemHolder.expandableView.setPadding(0, topMargin, 0, 0);
                        itemHolder.contentView.setPopupWindow(
                                new ActionPopupWindow(
                                        mActivity,
                                        buildTextMenuItems(singleTalkMsg, position),
                                        new ActionPopupWindow.ActionListener() {
                                            @Override
                                            public void onItemClick(String menuItemName) {
                                                if ("复制".equals(menuItemName)) {
                                                    if (itemHolder.contentView != null) {
                                                        copyToClipboard(
                                                                EmotionUtil.getInstance().subEmotionText(
                                                                        HtmlTextUtils.cleanText(item.content),
                                                                        itemHolder.contentView.getSelectionInfo().start,
                                                                        itemHolder.contentView.getSelectionInfo().end));
                                                        itemHolder.contentView.hideSelection();
                                                    }
                                                } else if (mActionListener != null) {
                                                    mActionListener.onPopupMenuAction(menuItemName, singleTalkMsg, position);
                                                }
                                            }
                                        }));
                        itemHolder.contentView.setShowWindowListener(windowListener);
                    }

                    // The text block hides only when both title and content are empty. After the
                    // summary fallback above, content counts as present whenever a summary exists.
                    itemHolder.textPicLayout.setVisibility(
                            TextUtils.isEmpty(item.title) && TextUtils.isEmpty(item.content)
                                    ? View.GONE : View.VISIBLE);
                    if (TextUtils.isEmpty(item.url)) {
                        itemHolder.jumpLayout.setVisibility(View.GONE);
                        int bottomMargin = DensityUtils.dp(mActivity, 16f);
                        itemHolder.textPicLayout.setPadding(0, 0, 0, bottomMargin);
                        // Without a url the text is not clickable. With one, tapping the text does
                        // the same as tapping the jump bar.
                        itemHolder.contentView.setOnClickListener(null);
                    } else {
                        final String detailText = TextUtils.isEmpty(item.jumpText) ? "查看详情" : item.jumpText;
                        itemHolder.jumpView.setText(detailText);
                        itemHolder.jumpLayout.setVisibility(View.VISIBLE);
                        // One listener serves both the jump bar and the text, each click sending
                        // noticeType 2.
                        final OnClickListener jumpClick = new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mActionListener != null) {
                                    mActionListener.onOpenUrl(item.url);
                                }
                                new ZalviDorManager.TraceBuilder()
                                        .setMetaId(10076).setServiceId("click")
                                        .put("currPage", "3")
                                        .put("msgToken", singleTalkMsg.mUniqueId + "")
                                        .put("xmRequestId", mRequestId)
                                        .put("msgID", singleTalkMsg.mMsgId + "")
                                        .put("senderId", nsm.userId + "")
                                        .put("materialId", item.materialId + "")
                                        .put("messageTaskID", nsm.messageId + "")
                                        .put("noticeType", "2")
                                        .createTrace();
                            }
                        };
                        itemHolder.jumpLayout.setOnClickListener(jumpClick);
                        itemHolder.contentView.setOnClickListener(jumpClick);
                        int padding = DensityUtils.dp(mActivity, 10f);
                        itemHolder.textPicLayout.setPadding(0, 0, 0, padding);
                    }
                    itemHolder.avatarView.setOnClickListener(
                            new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    if (mActionListener != null && !SessionFilter.isSpecialSession(singleTalkMsg.mSessionId)) {
                                        mActionListener.onAvatarClick(singleTalkMsg, position);
                                    }
                                }
                            });
                    // A tap on the large image opens the url when there is one, and otherwise
                    // passes floatPic to onFloatPicClick. It is traced either way.
                    itemHolder.largeImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mActionListener != null) {
                                if (TextUtils.isEmpty(item.url)) {
                                    mActionListener.onFloatPicClick(item.floatPic, position);
                                } else {
                                    mActionListener.onOpenUrl(item.url);
                                }
                            }
                            new ZalviDorManager.TraceBuilder()
                                    .setMetaId(10076).setServiceId("click")
                                    .put("currPage", "3")
                                    .put("msgToken", singleTalkMsg.mUniqueId + "")
                                    .put("xmRequestId", mRequestId)
                                    .put("msgID", singleTalkMsg.mMsgId + "")
                                    .put("senderId", nsm.userId + "")
                                    .put("materialId", item.materialId + "")
                                    .put("messageTaskID", nsm.messageId + "")
                                    .put("noticeType", "2")
                                    .createTrace();
                        }
                    });
                    // notifyType 2 is stored on the message and sent with this exposure.
                    singleTalkMsg.notifyType = 2;
                    reportSlipPage(singleTalkMsg.mMsgId, singleTalkMsg.mSenderUid, position, 2, singleTalkMsg.mSessionId, singleTalkMsg.mSenderName, singleTalkMsg.mUniqueId);
                }
                // These long-press listeners apply to both material variants and route to
                // onRowLongClick.
                View jumpLayout = itemHolder.jumpLayout;
                if (jumpLayout != null) {
                    jumpLayout.setOnLongClickListener(voteListener);
                }
                // The whole row also reports long presses to the vote listener.
                if (row != null) {
                    row.setOnLongClickListener(voteListener);
                }
                View largeImageView = itemHolder.largeImageView;
                if (largeImageView != null) {
                    largeImageView.setOnLongClickListener(voteListener);
                }
                break;
            case ITEM_REMINDER:
                // Both the reminder view and the model are checked for null before the reminder
                // content is shown.
                if (itemHolder.reminderView != null && singleTalkMsg != null) {
                    SubReminderMsgModel msgModel = singleTalkMsg.mSubReminderMsgModel;
                    if (msgModel != null) {
                        itemHolder.reminderView.setText(msgModel.content);
                    }
                }
                if (singleTalkMsg != null) {
                    reportSlipPage(singleTalkMsg.mMsgId, singleTalkMsg.mSenderUid, position, singleTalkMsg.notifyType, singleTalkMsg.mSessionId, singleTalkMsg.mSenderName, singleTalkMsg.mUniqueId);
                }
                break;
            case ITEM_RIGHT_INVITE_TO_ROOM:
                bindTimeLabel(singleTalkMsg, itemHolder);
                ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                        singleTalkMsg.mSenderAvatar, mMeAvatarSize, false);
                // Outgoing room invites use fixed hint, subtitle and button texts, with cover and
                // title taken from mInviteToRoomInfo when it is present.
                SingleTalkModel.InviteToRoomInfo meRoomInfo = singleTalkMsg.mInviteToRoomInfo;
                if (meRoomInfo != null) {
                    if (itemHolder.inviteHintView != null) {
                        itemHolder.inviteHintView.setText("我在直播间等你~");
                    }
                    ImageManager.getInstance(mActivity).displayImageDefault(itemHolder.keyPicView,
                            meRoomInfo.coverUrl, DrawableIds.chat_image_default_145);
                    if (itemHolder.mainTitleView != null) {
                        // A missing title is shown as empty text.
                        String meTitle = !TextUtils.isEmpty(meRoomInfo.title) ? meRoomInfo.title : "";
                        itemHolder.mainTitleView.setText(meTitle);
                    }
                    if (itemHolder.subTitleView != null) {
                        itemHolder.subTitleView.setText("快来房间和我一起玩耍吧~");
                    }
                    if (itemHolder.jumpView != null) {
                        itemHolder.jumpView.setText("立即前往");
                    }
                }
                if (itemHolder.jumpView != null) {
                    // The link is captured at bind time. Without room info, the click passes null
                    // to openTingLink.
                    final String roomUrlMe = meRoomInfo != null ? meRoomInfo.roomLink : null;
                    itemHolder.jumpView.setOnClickListener(view -> {
                        // A failure to open the link shows a toast with the exception message or,
                        // when that is null, the exception's class name.
                        try {
                            TingLinkHandler.openTingLink(
                                    BaseApplication.getMainActivity(),
                                    roomUrlMe);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast("跳转失败: " +
                                    (e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName()));
                        }
                    });
                }
                itemHolder.avatarView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (mActionListener != null && !SessionFilter.isSpecialSession(singleTalkMsg.mSessionId)) {
                                    mActionListener.onAvatarClick(singleTalkMsg, position);
                                }
                            }
                        });
                // notifyType 1 is stored on the message and sent with this exposure.
                singleTalkMsg.notifyType = 1;
                reportSlipPage(singleTalkMsg.mMsgId, singleTalkMsg.mSenderUid, position, 1, singleTalkMsg.mSessionId, singleTalkMsg.mSenderName, singleTalkMsg.mUniqueId);
                break;
            case ITEM_LEFT_INVITE_TO_ROOM:
                bindTimeLabel(singleTalkMsg, itemHolder);
                ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                        singleTalkMsg.mSenderAvatar, mOtherAvatarSize, false);
                SingleTalkModel.InviteToRoomInfo roomInfo = singleTalkMsg.mInviteToRoomInfo;
                if (roomInfo != null) {
                    if (itemHolder.inviteHintView != null) {
                        itemHolder.inviteHintView.setText("我在直播间等你~");
                    }
                    ImageManager.getInstance(mActivity).displayImageDefault(itemHolder.keyPicView,
                            roomInfo.coverUrl, DrawableIds.chat_image_default_145);
                    if (itemHolder.mainTitleView != null) {
                        String title = !TextUtils.isEmpty(roomInfo.title) ? roomInfo.title : "";
                        itemHolder.mainTitleView.setText(title);
                    }
                    if (itemHolder.subTitleView != null) {
                        itemHolder.subTitleView.setText("快来房间和我一起玩耍吧~");
                    }
                    if (itemHolder.jumpView != null) {
                        itemHolder.jumpView.setText("立即前往");
                    }
                }
                if (itemHolder.jumpView != null) {
                    // Same as the outgoing card, except that a failed jump is only logged, not
                    // shown to the user.
                    final String roomUrl = roomInfo != null ? roomInfo.roomLink : null;
                    itemHolder.jumpView.setOnClickListener(view -> {
                        try {
                            Logger.d("RoomJump", "正在跳转: " + roomUrl);
                            TingLinkHandler.openTingLink(
                                    BaseApplication.getMainActivity(),
                                    roomUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.d("RoomJump", "跳转失败: " + (e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName()));
                        }
                    });
                }
                itemHolder.avatarView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (mActionListener != null && !SessionFilter.isSpecialSession(singleTalkMsg.mSessionId)) {
                                    mActionListener.onAvatarClick(singleTalkMsg, position);
                                }
                            }
                        });
                singleTalkMsg.notifyType = 1;
                reportSlipPage(singleTalkMsg.mMsgId, singleTalkMsg.mSenderUid, position, 1, singleTalkMsg.mSessionId, singleTalkMsg.mSenderName, singleTalkMsg.mUniqueId);
                break;
            case ITEM_LIVE_CHAT_ROOM:
                ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                        singleTalkMsg.mSenderAvatar, mOtherAvatarSize, false);
                // Live room card: cover, title, invite text, hot value and an animated status
                // icon. Missing texts are set to empty strings.
                SingleTalkModel.LiveChatRoomInfo liveChatRoomInfo = singleTalkMsg.mLiveChatRoomInfo;
                if (liveChatRoomInfo != null) {
                    ImageManager.getInstance(mActivity).displayImageDefault(itemHolder.keyPicView,
                            liveChatRoomInfo.coverUrl, DrawableIds.chat_image_default_145);
                    if (!TextUtils.isEmpty(liveChatRoomInfo.title)) {
                        itemHolder.mainTitleView.setText(liveChatRoomInfo.title);
                    } else {
                        itemHolder.mainTitleView.setText("");
                    }
                    if (!TextUtils.isEmpty(liveChatRoomInfo.inviteCopyWriting)) {
                        itemHolder.subTitleView.setText(liveChatRoomInfo.inviteCopyWriting);
                    } else {
                        itemHolder.subTitleView.setText("");
                    }
                    // hotValue is shown in the view that the holder stores as voiceBubbleView.
                    itemHolder.voiceBubbleView.setText(String.valueOf(liveChatRoomInfo.hotValue));
                    // If the animated drawable is already on the view, it is only restarted when
                    // stopped, which avoids decoding it again.
                    if (itemHolder.picView.getDrawable() instanceof FrameSequenceDrawable) {
                        if (!((FrameSequenceDrawable) itemHolder.picView.getDrawable()).isRunning()) {
                            ((FrameSequenceDrawable) itemHolder.picView.getDrawable()).start();
                        }
                    } else {
                        // Otherwise the live status animation is decoded from a resource. The
                        // callback sizes it to 20 by 20 dp, sets it on this holder's view and
                        // starts it; a null result changes nothing.
                        AnimatedImageLoader.decodeResource(mActivity.getResources(), MiscRes.host_live_status, new AnimatedImageLoader.DecodeCallback() {
                            @Override
                            public void onFrameReady(FrameSequenceDrawable drawable) {

                                if (drawable != null) {
                                    drawable.setBounds(0, 0, DensityUtils.dp(mActivity, 20),
                                            DensityUtils.dp(mActivity, 20));
                                    itemHolder.picView.setImageDrawable(drawable);
                                    drawable.start();
                                }
                            }
                        });
                    }
                }

                // The jump opens the iting link through the main bundle's action router. An empty
                // link does nothing, and routing exceptions are only printed.
                itemHolder.jumpView.setOnClickListener(view -> {
                    if (liveChatRoomInfo != null && !TextUtils.isEmpty(liveChatRoomInfo.onlineRoomLinkUrlOfIting)) {
                        try {
                            ((MainActionRouter) BundleRouter.getActionRouter("main"))
                                    .getFunctionAction()
                                    .handleITing(BaseApplication.getMainActivity(), Uri.parse(liveChatRoomInfo.onlineRoomLinkUrlOfIting));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                singleTalkMsg.notifyType = 1;
                reportSlipPage(singleTalkMsg.mMsgId, singleTalkMsg.mSenderUid, position, 1, singleTalkMsg.mSessionId, singleTalkMsg.mSenderName, singleTalkMsg.mUniqueId);
                break;
            case ITEM_LEFT_PIC_TEXT:
            case ITEM_RIGHT_PIC_TEXT:
                // Picture-text rows use the partner's default avatar image on both sides. The
                // title and subtitle are set only when non-empty.
                ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                        singleTalkMsg.mSenderAvatar, mOtherAvatarSize, false);
                SingleTalkModel.ItingPicTxtInfo info = singleTalkMsg.mItingMsgInfo;
                if (info != null) {
                    ImageManager.getInstance(mActivity).displayImageDefault(itemHolder.keyPicView,
                            singleTalkMsg.mItingMsgInfo.picUrl, DrawableIds.chat_ic_notice);
                    if (!TextUtils.isEmpty(info.mainTitle)) {
                        itemHolder.mainTitleView.setText(info.mainTitle);
                    }
                    if (!TextUtils.isEmpty(info.subTitle)) {
                        itemHolder.subTitleView.setText(info.subTitle);
                    }
                }

                // A tap on the whole item calls onPictextClick and sends a click trace with
                // noticeType 1.
                itemHolder.jumpRootLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActionListener != null) {
                            mActionListener.onPictextClick(singleTalkMsg, position);
                        }
                        new ZalviDorManager.TraceBuilder()
                                .setMetaId(10076).setServiceId("click")
                                .put("currPage", "3")
                                .put("msgToken", singleTalkMsg.mUniqueId + "")
                                .put("xmRequestId", mRequestId)
                                .put("msgID", singleTalkMsg.mMsgId + "")
                                .put("senderId", singleTalkMsg.mSenderUid + "")
                                .put("noticeType", "1")
                                .createTrace();
                    }
                });
                // notifyType 1 is stored on the message and sent with this exposure.
                singleTalkMsg.notifyType = 1;
                reportSlipPage(singleTalkMsg.mMsgId, singleTalkMsg.mSenderUid, position, 1, singleTalkMsg.mSessionId, singleTalkMsg.mSenderName, singleTalkMsg.mUniqueId);
                break;
            case ITEM_ACTIVE_VOTE:
                // The long press goes to the vote listener even when the vote data is missing.
                if (itemHolder.voteView != null) {
                    itemHolder.voteView.setOnLongClickListener(voteListener);
                }
                if (singleTalkMsg != null) {
                    bindTimeLabel(singleTalkMsg, itemHolder);
                    // Vote data is bound only when activeInfo is a MsgVoteModel.
                    if (singleTalkMsg.activeModel != null && singleTalkMsg.activeModel.activeInfo instanceof MsgVoteModel) {
                        itemHolder.voteView.bindVote(mFragment, (MsgVoteModel) singleTalkMsg.activeModel.activeInfo, singleTalkMsg.mSenderName);
                        // A vote reported by the view is forwarded to onVoteClick.
                        itemHolder.voteView.setIOnVotedListener(new VoteMsgView.OnVotedListener() {
                            @Override
                            public void onVoted() {
                                if (mVoteListener != null) {
                                    mVoteListener.onVoteClick(singleTalkMsg, position);
                                }
                            }
                        });
                    }

                    ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                            singleTalkMsg.mSenderAvatar, mOtherAvatarSize, false);
                    itemHolder.avatarView.setOnClickListener(
                            new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    if (mActionListener != null) {
                                        if (!SessionFilter.isSpecialSession(singleTalkMsg.mSessionId)) {
                                            mActionListener.onAvatarClick(singleTalkMsg, position);
                                        }
                                    }
                                }
                            });
                    // Vote rows report through reportPushExposure instead of reportSlipPage; for
                    // mDIYType 9 it sends messageType 1.
                    reportPushExposure(singleTalkMsg, position);
                }
                break;
            case ITEM_LEFT_SHARE_TRACK:
                bindTimeLabel(singleTalkMsg, itemHolder);
                // Share rows use a fixed gray default avatar rather than the per-uid ones.
                ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                        singleTalkMsg.mSenderAvatar, DrawableIds.host_common_default_avatar_gray, false);
                bindShareContent(singleTalkMsg, itemHolder, getItemViewType(position));
                // Share rows call onAvatarClick without the special-session check that other rows
                // use.
                itemHolder.avatarView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActionListener != null) {
                            mActionListener.onAvatarClick(singleTalkMsg, position);
                        }
                    }
                });
                itemHolder.shareContentRoot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActionListener != null) {
                            mActionListener.onShareContentClick(singleTalkMsg, position);
                        }
                    }
                });
                // Only track share rows wire the cover tap.
                itemHolder.shareCoverView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActionListener != null) {
                            mActionListener.onShareCoverClick(singleTalkMsg, position);
                        }
                    }
                });
                // Share rows use reportPushExposure. For push messages it reports 2, or 3 when the
                // push messageType is 11, and it sends nothing for other message types.
                reportPushExposure(singleTalkMsg, position);
                break;
            case ITEM_RIGHT_SHARE_TRACK:
                ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                        singleTalkMsg.mSenderAvatar, DrawableIds.host_common_default_avatar_gray, false);
                bindTimeLabel(singleTalkMsg, itemHolder);
                bindShareContent(singleTalkMsg, itemHolder, getItemViewType(position));
                updateSendStatus(singleTalkMsg, itemHolder);
                itemHolder.avatarView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActionListener != null) {
                            mActionListener.onAvatarClick(singleTalkMsg, position);
                        }
                    }
                });
                itemHolder.shareContentRoot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActionListener != null) {
                            mActionListener.onShareContentClick(singleTalkMsg, position);
                        }
                    }
                });
                itemHolder.shareCoverView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActionListener != null) {
                            mActionListener.onShareCoverClick(singleTalkMsg, position);
                        }
                    }
                });
                itemHolder.sendFailView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (mActionListener != null) {
                                    mActionListener.onResendClick(singleTalkMsg, position);
                                }
                            }
                        });
                reportPushExposure(singleTalkMsg, position);
                break;
            case ITEM_LEFT_SHARE_ALBUM:
            case ITEM_LEFT_PUSH_SHARE:
                ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                        singleTalkMsg.mSenderAvatar, DrawableIds.host_common_default_avatar_gray, false);
                bindTimeLabel(singleTalkMsg, itemHolder);
                // The view type is passed on so the shared layout is filled for push and album
                // shares accordingly.
                bindShareContent(singleTalkMsg, itemHolder, getItemViewType(position));
                itemHolder.avatarView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActionListener != null) {
                            mActionListener.onAvatarClick(singleTalkMsg, position);
                        }
                    }
                });
                itemHolder.shareContentRoot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActionListener != null) {
                            mActionListener.onShareContentClick(singleTalkMsg, position);
                        }
                    }
                });
                reportPushExposure(singleTalkMsg, position);
                break;
            case ITEM_RIGHT_SHARE_ALBUM:
            case ITEM_RIGHT_PUSH_SHARE:
                ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                        singleTalkMsg.mSenderAvatar, DrawableIds.host_common_default_avatar_gray, false);
                bindTimeLabel(singleTalkMsg, itemHolder);
                updateSendStatus(singleTalkMsg, itemHolder);
                bindShareContent(singleTalkMsg, itemHolder, getItemViewType(position));

                itemHolder.avatarView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActionListener != null) {
                            mActionListener.onAvatarClick(singleTalkMsg, position);
                        }
                    }
                });
                itemHolder.shareContentRoot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActionListener != null) {
                            mActionListener.onShareContentClick(singleTalkMsg, position);
                        }
                    }
                });
                itemHolder.sendFailView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (mActionListener != null) {
                                    mActionListener.onResendClick(singleTalkMsg, position);
                                }
                            }
                        });
                reportPushExposure(singleTalkMsg, position);
                break;
            case ITEM_LEFT_INVITE_1V1_CARD:
            case ITEM_RIGHT_INVITE_1V1_CARD:
                bindTimeLabel(singleTalkMsg, itemHolder);
                // The same case serves both sides; only the default avatar image differs.
                if (getItemViewType(position) == ITEM_LEFT_INVITE_1V1_CARD) {
                    ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                            singleTalkMsg.mSenderAvatar, mOtherAvatarSize, false);
                } else {
                    ImageManager.getInstance(mActivity).displayImageSimple(itemHolder.avatarView,
                            singleTalkMsg.mSenderAvatar, mMeAvatarSize, false);
                }
                itemHolder.avatarView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActionListener != null && !SessionFilter.isSpecialSession(singleTalkMsg.mSessionId)) {
                            mActionListener.onAvatarClick(singleTalkMsg, position);
                        }
                    }
                });
                // The bound invite id is recorded first, because the asynchronous status refresh
                // compares against it before redrawing this holder.
                SingleTalkModel.Invite1v1CardInfo inviteInfo = singleTalkMsg.mInvite1v1CardInfo;
                if (inviteInfo != null) {
                    itemHolder.boundInviteId = inviteInfo.inviteId;
                    // The cached status drives the first draw: a countdown while inviting, and
                    // otherwise the final status with the button hidden.
                    if (inviteInfo.isInviting()) {
                        startInviteCountdown(itemHolder, inviteInfo);
                    } else {
                        cancelInviteCountdown(itemHolder);
                        showInvite1v1Status(itemHolder, inviteInfo);
                    }
                    // Then the server is asked for the fresh state, once per invite id. A reply
                    // redraws this card only if the card still shows the same invite.
                    refreshInvite1v1Status(itemHolder, singleTalkMsg);
                    // The action button is wired only when invite data exists; what a click does
                    // is left to onInviteCardClick.
                    if (itemHolder.interactionView != null) {
                        itemHolder.interactionView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mActionListener != null) {
                                    mActionListener.onInviteCardClick(singleTalkMsg, position);
                                }
                            }
                        });
                    }
                }
                reportSlipPage(singleTalkMsg.mMsgId, singleTalkMsg.mSenderUid, position, singleTalkMsg.notifyType, singleTalkMsg.mSessionId, singleTalkMsg.mSenderName, singleTalkMsg.mUniqueId);
                break;
            case ITEM_INVITE_1V1_TIPS:
                bindTimeLabel(singleTalkMsg, itemHolder);
                // Tips rows show the tip text and the action text from mInvite1v1TipsInfo.
                SingleTalkModel.Invite1v1TipsInfo tipsInfo = singleTalkMsg.mInvite1v1TipsInfo;
                if (tipsInfo != null) {
                    if (itemHolder.tipsTextView != null) {
                        itemHolder.tipsTextView.setText(tipsInfo.tipContent);
                    }
                    if (itemHolder.tipsActionView != null) {
                        itemHolder.tipsActionView.setText(singleTalkMsg.mInvite1v1TipsInfo.tipAction);
                    }
                }
                if (itemHolder.tipsActionView != null) {
                    itemHolder.tipsActionView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mActionListener != null) {
                                mActionListener.onInviteTipsClick(singleTalkMsg, position);
                            }
                        }
                    });
                }
                // An exposure trace is sent on each bind, with UserInfoManager.getUid2() as
                // anchorId and the session uid as userId.
                new ZalviDorManager.TraceBuilder()
                        .setMetaId(100109)
                        .setServiceId("exposure")
                        .put("anchorId", UserInfoManager.getUid2() + "")
                        .put("userId", singleTalkMsg.mSessionId + "")
                        .createTrace();
                reportSlipPage(singleTalkMsg.mMsgId, singleTalkMsg.mSenderUid, position, singleTalkMsg.notifyType, singleTalkMsg.mSessionId, singleTalkMsg.mSenderName, singleTalkMsg.mUniqueId);
                break;
            default:
                break;
        }
        return row;
    }

    /**
     * Marks an id as already present without adding a row, so a later append, prepend or insert of
     * that sent message is dropped. It widens the id bounds but not the time bounds.
     */
    public void addSeenMsg(long id) {
        if (id <= 0) {
            return;
        }
        mMaxMsgId = Math.max(id, mMaxMsgId);
        mMinMsgId = Math.min(id, mMinMsgId);
        mSeenMsgIds.add(id);
    }

    /**
     * Adds a message at the end and decides its time label from the gap to the current last row.
     */
    public void appendMessage(SingleTalkModel msg) {
        if (isDuplicateMsg(msg)) {
            return;
        }
        if (msg.mMsgId != 0) {
            mMaxMsgId = Math.max(msg.mMsgId, mMaxMsgId);
            mMinMsgId = Math.min(msg.mMsgId, mMinMsgId);
        }
        if (msg.mTime != 0) {
            mMaxTime = Math.max(msg.mTime, mMaxTime);
            mMinTime = Math.min(msg.mTime, mMinTime);
        }
        if (mMessages == null) {
            mMessages = new ArrayList<>();
        }

        // The label shows when the list is empty or the gap is at least 600,000. After a row at
        // 2,000,000, a message at 2,400,000 gets no label, and one at 2,600,000 gets one.
        boolean shouldShowTime = mMessages.isEmpty() || (msg.mTime - mMessages.get(mMessages.size() - 1).mTime) >= 10 * 60 * 1000;
        msg.isShowTimeLable = shouldShowTime;
        mMessages.add(msg);
        notifyDataSetChanged();
    }

    /**
     * Sorts the given list in place with MESSAGE_ORDER, which reorders the caller's list, then
     * appends each entry. Each accepted message triggers its own notifyDataSetChanged.
     */
    public void addMessages(List<SingleTalkModel> msgs) {
        if (msgs == null || msgs.isEmpty()) {
            return;
        }
        Collections.sort(msgs, MESSAGE_ORDER);
        for (int i = 0; i < msgs.size(); ++i) {
            appendMessage(msgs.get(i));
        }

    }

    /**
     * Empties the backing list but keeps mSeenMsgIds and the id and time bounds. Sent messages
     * cleared here are still rejected as duplicates if they are added again.
     */
    public void clearMessages() {
        if (mMessages != null) {
            mMessages.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * filterText is applied to the text before it is copied. Nothing happens when there is no
     * activity.
     */
    public void copyToClipboard(String txt) {
        if (mActivity != null) {
            ClipboardHelper.copyToClipboard(mActivity, HtmlTextUtils.filterText(txt));
        }
    }

    /**
     * Ends the selection mode that a popup started. When no selection is active it does nothing,
     * even if a text view is still remembered.
     */
    public void dismissSelection() {
        if (mSelectionActive) {
            mSelectionActive = false;
            if (mSelectedTextView != null) {
                mSelectedTextView.hideSelection();
            }
        }
    }

    /**
     * Returns the backing list itself; changes made through it are not followed by a notify.
     */
    public List<SingleTalkModel> getMessageList() {
        return mMessages;
    }

    @Override
    public SingleTalkModel getItem(int index) {
        if (mMessages != null && index < mMessages.size() && index >= 0) {
            return mMessages.get(index);
        }
        return null;
    }

    /**
     * Linear search for the first message with this uniqueId from this sender. A non-positive id
     * or an empty list returns null.
     */
    public SingleTalkModel findMessage(long uniqueId, long senderUid) {
        if (getCount() > 0 && uniqueId > 0) {
            for (int i = 0; i < mMessages.size(); ++i) {
                SingleTalkModel msg = mMessages.get(i);
                if (msg.mSenderUid == senderUid && msg.mUniqueId == uniqueId) {
                    return msg;
                }
            }
        }
        return null;
    }

    public long getMaxTime() {
        return mMaxTime;
    }

    /**
     * Menu labels for notice text: copy first, an extra entry only when bizCode is
     * message-push-java-ops, and delete last.
     */
    private List<String> buildTextMenuItems(SingleTalkModel msg, final int position) {
        List<String> menuList = new ArrayList<>();
        menuList.add("复制");
        if (msg.mNoticeSubsMsgInfo != null
                && !TextUtils.isEmpty(msg.mNoticeSubsMsgInfo.bizCode)
                && "message-push-java-ops".equals(msg.mNoticeSubsMsgInfo.bizCode)) {
            menuList.add("留言");
        }
        menuList.add("删除");
        return menuList;
    }

    // A failed own message (send status 1) offers a resend entry; the report entry is left out when canOperate is set.
    private String[] buildMenuItems(boolean canOperate, int position) {
        // The message is looked up by position. The order of labels in each array is the order
        // shown in the popup.
        SingleTalkModel msg = getItem(position);
        if (msg.mMsgType == 1) {
            if (msg.mSenderUid == mSelfUid && msg.mSendStatus == 1) {
                return new String[]{"重新发送", "复制", "删除"};
            } else if (msg.mSenderUid == mSelfUid) {
                return new String[]{"复制", "删除"};
            } else if (canOperate) {
                return new String[]{"复制", "删除"};
            } else {
                return new String[]{"复制", "删除", ReportReasons.getReportReason("Message")};
            }
        } else if (msg.mMsgType == 2
                || (msg.mMsgType == 7 && msg.mDIYType == 3)) {
            // Pictures and emotions (custom type 3) share these menus.
            if (msg.mSenderUid == mSelfUid && msg.mSendStatus == 1) {
                return new String[]{"重新发送", "删除"};
            } else if (msg.mSenderUid == mSelfUid) {
                return new String[]{"收藏表情", "删除"};
            } else if (canOperate) {
                return new String[]{"收藏表情", "删除"};
            } else {
                return new String[]{"收藏表情", "删除", ReportReasons.getReportReason("Message")};
            }
        } else if (msg.mMsgType == 3) {
            // Voice messages offer resend only when the local side's send failed; otherwise they
            // offer delete alone.
            if (msg.mSenderUid == mSelfUid && msg.mSendStatus == 1) {
                return new String[]{"重新发送", "删除"};
            } else {
                return new String[]{"删除"};
            }
        } else {
            // All other message types offer delete only.
            return new String[]{"删除"};
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private void bindEmotionMsg(final SingleTalkModel msg, ChatItemHolder holder, final int pos, boolean isMine) {
        // The loading placeholder differs by side.
        int placeHolder = isMine ? DrawableIds.chat_group_img_picloading_right
                : DrawableIds.chat_group_img_picloading_left;
        final EmotionM.Emotion emotion = msg.mEmotionMsgInfo;
        if (emotion != null) {
            // emotion.width and emotion.height are used as the display size, and the load callback
            // below rewrites them.
            ImageManager.getInstance(mActivity).displayImageWithTransformer(holder.emotionView, emotion.main, placeHolder,
                    emotion.width, emotion.height, new ImageManager.DisplayListener() {
                        @Override
                        public void onCompleteDisplay(String uri, Bitmap loadedImage) {
                            if (loadedImage == null) {
                                return;
                            }
                            int imageWidth = loadedImage.getWidth();
                            int imageHeight = loadedImage.getHeight();
                            // After loading, the emotion is sized 120dp tall, with the width taken
                            // from the bitmap's aspect. A 200 by 100 bitmap at density 3 gives
                            // height 360 and width 720 pixels, which are stored for the next bind.
                            int width = DensityUtils.dp(getActivityOf(PrivateChatViewAdapterV2.this), 120);
                            int image = (int) ((float) width * ((float) imageWidth / (float) imageHeight));
                            emotion.width = image;
                            emotion.height = width;
                        }
                    }, new ImageManager.BitmapTransformation() {
                        @Override
                        public Bitmap transform(Bitmap bmp) {
                            // Null or zero-sized bitmaps pass through unscaled.
                            if (bmp == null || bmp.getHeight() <= 0 || bmp.getWidth() <= 0) {
                                return bmp;
                            }
                            return ImageCompressor.scaleForPreview(getActivityOf(PrivateChatViewAdapterV2.this), bmp);
                        }

                        @Override
                        public String key() {
                            // The /downscale suffix keys the scaled result apart from the unscaled
                            // image at the same address.
                            return emotion.main + "/downscale";
                        }
                    });
            holder.emotionView.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActionListenerOf(PrivateChatViewAdapterV2.this) != null) {
                                getActionListenerOf(PrivateChatViewAdapterV2.this).onMsgClick(msg, pos);
                            }
                        }
                    });
            holder.emotionView.setOnLongClickListener(
                    new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (getActionListenerOf(PrivateChatViewAdapterV2.this) != null) {
                                return getActionListenerOf(PrivateChatViewAdapterV2.this).onMsgLongClick(msg, pos);
                            }
                            return false;
                        }
                    });
            // Status 2 draws at half alpha, 128 of 255. Statuses 0 and 1 restore full alpha, and
            // other values keep the alpha from the previous bind.
            switch (msg.mSendStatus) {
                case 0:
                case 1:
                    holder.emotionView.setImageAlpha(255);
                    break;
                case 2:
                    holder.emotionView.setImageAlpha(128);
                    break;
            }
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private void bindPicMsg(final SingleTalkModel msg, ChatItemHolder holder, final int pos, boolean isMine) {
        int placeHolder = isMine ? DrawableIds.chat_group_img_picloading_right
                : DrawableIds.chat_group_img_picloading_left;
        final PicMsgContent picMsg = msg.mPicMsgInfo;
        if (picMsg != null) {
            String uri = null;
            String localPath = null;
            // For own messages an existing local file wins over any URL, for example a picture
            // that was just sent from this device.
            if (isMine) {
                String path = TextUtils.isEmpty(picMsg.localPicPath) ? null : picMsg.localPicPath;
                if (path != null && ChatUtils.fileExists(picMsg.localPicPath)) {
                    localPath = path;
                } else {
                    // Without a usable local file, the small URL is used unless it is empty, in
                    // which case the full URL is used.
                    uri = TextUtils.isEmpty(picMsg.smallPicUrl) ? picMsg.fullPicUrl : picMsg.smallPicUrl;
                }
            } else {
                uri = TextUtils.isEmpty(picMsg.smallPicUrl) ? picMsg.fullPicUrl : picMsg.smallPicUrl;
            }

            int displayWidth = 0;
            int displayHeight = 0;
            // Known small dimensions are used when both are positive. Otherwise calculateThumbSize
            // derives a size from the full dimensions, and a null result leaves 0 by 0.
            if (picMsg.smallWidth > 0 && picMsg.smallHeight > 0) {
                displayWidth = picMsg.smallWidth;
                displayHeight = picMsg.smallHeight;
            } else {
                List<Integer> size = ChatUtils
                        .calculateThumbSize(mActivity, picMsg.fullWidth, picMsg.fullHeight);
                if (size != null) {
                    displayWidth = size.get(0);
                    displayHeight = size.get(1);
                }
            }

            if (localPath != null && localPath.startsWith("file://")) {
                localPath = localPath.substring("file://".length());
            }
            // The cache key uses the shown source: the local path when present, else the remote
            // URI.
            final String keyUri = localPath == null ? uri : localPath;
            ImageManager.getInstance(mActivity).displayImageWithTransformer(holder.picView,
                    localPath == null ? uri : localPath, placeHolder, displayWidth, displayHeight,
                    new ImageManager.DisplayListener() {
                        @Override
                        public void onCompleteDisplay(String uri, Bitmap loadedImage) {
                            // Every completed display notifies onPicLoaded.
                            if (getActionListenerOf(PrivateChatViewAdapterV2.this) != null) {
                                getActionListenerOf(PrivateChatViewAdapterV2.this).onPicLoaded(msg, pos);
                            }
                            // Incoming pictures also send a click trace with noticeType 2 each
                            // time the display completes.
                            if (!isMine) {
                                new ZalviDorManager.TraceBuilder()
                                        .setMetaId(10076)
                                        .setServiceId("click")
                                        .put("currPage", "3")
                                        .put("msgToken", msg.mUniqueId + "")
                                        .put("xmRequestId", getRequestIdOf(PrivateChatViewAdapterV2.this))
                                        .put("msgID", msg.mMsgId + "")
                                        .put("senderId", msg.mSenderUid + "")
                                        .put("noticeType", "2")
                                        .createTrace();
                            }
                        }
                    }, new ImageManager.BitmapTransformation() {
                        @Override
                        public Bitmap transform(Bitmap bmp) {
                            if (bmp == null || bmp.getHeight() <= 0 || bmp.getWidth() <= 0) {
                                return bmp;
                            }
                            return ImageCompressor.scaleForPreview(getActivityOf(PrivateChatViewAdapterV2.this), bmp);
                        }

                        @Override
                        public String key() {
                            return keyUri + "/downscale";
                        }
                    });

            holder.picView.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActionListenerOf(PrivateChatViewAdapterV2.this) != null) {
                                getActionListenerOf(PrivateChatViewAdapterV2.this).onMsgClick(msg, pos);
                            }
                        }
                    });
            holder.picView.setOnLongClickListener(
                    new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (getActionListenerOf(PrivateChatViewAdapterV2.this) != null) {
                                return getActionListenerOf(PrivateChatViewAdapterV2.this).onMsgLongClick(msg, pos);
                            }
                            return false;
                        }
                    });
            // In getView, this avatar listener is replaced by the one set right after this method
            // returns.
            holder.avatarView.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getActionListenerOf(PrivateChatViewAdapterV2.this) != null && !SessionFilter.isSpecialSession(msg.mSessionId)) {
                                getActionListenerOf(PrivateChatViewAdapterV2.this).onAvatarClick(msg, pos);
                            }
                        }
                    });
            // Sending pictures (status 2) get a black foreground wash at alpha 0x33 plus half
            // image alpha. Statuses 0 and 1 reset both.
            switch (msg.mSendStatus) {
                case 0:
                case 1:
                    holder.picView.setForeground(new ColorDrawable(Color.TRANSPARENT));
                    holder.picView.setImageAlpha(255);
                    break;
                case 2:
                    holder.picView.setForeground(new ColorDrawable(Color.parseColor("#33000000")));
                    holder.picView.setImageAlpha(128);
                    break;
            }
        }
    }

    /**
     * Binds a voice bubble: the unread dot, the width and duration text from the clip length, and
     * the play animation from mVoiceIsPlaying.
     */
    private void bindVoiceMsg(final SingleTalkModel msg, final ChatItemHolder holder) {
        VoiceMsgContent content = msg.mVoiceMsgInfo;
        if (content != null) {
            // The unread dot is set only for messages from others, based on mVoiceIsListened.
            if (msg.mSenderUid != mSelfUid) {
                if (!msg.mVoiceIsListened) {
                    holder.voiceUnreadView.setVisibility(View.VISIBLE);
                } else {
                    holder.voiceUnreadView.setVisibility(View.GONE);
                }
            }

            // Duration is clamped to 1 to 60 seconds for display. A value of 0 shows as 1 and 90
            // as 60, so the widest bubble is 66dp + 60 * 2dp = 186dp.
            int duration = Math.min(60, Math.max(1, content.duration));
            holder.voiceBubbleView.setWidth(sVoiceBaseWidth + duration * sVoiceWidthPerSecond);
            holder.voiceDurationView.setVisibility(View.VISIBLE);
            // A one-digit duration gets a leading zero: 7 shows as 07'' and 12 as 12''.
            holder.voiceDurationView.setText((duration < 10 ? "0" : "") + duration + "''");
            // The cast requires the play icon's drawable to be an AnimationDrawable.
            final AnimationDrawable voiceAnim =
                    (AnimationDrawable) holder.voicePlayView.getDrawable();
            // Playing starts the animation if it is not running yet. Not playing stops it and
            // selects frame 0, so a recycled bubble shows the first frame.
            if (msg.mVoiceIsPlaying) {
                if (!voiceAnim.isRunning()) {
                    voiceAnim.start();
                }

            } else {
                if (voiceAnim.isRunning()) {
                    voiceAnim.selectDrawable(0);
                    voiceAnim.stop();
                }

            }
        }
    }

    // Send status: 0 sent, 1 failed, 2 sending.
    private void updateSendStatus(SingleTalkModel msg, ChatItemHolder holder) {
        // Icons are made INVISIBLE rather than GONE, so they keep their layout space. Values
        // outside 0 to 2 leave both icons as the previous bind left them.
        switch (msg.mSendStatus) {
            case 0:
                holder.sendProgressView.setVisibility(View.INVISIBLE);
                holder.sendFailView.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.sendProgressView.setVisibility(View.INVISIBLE);
                holder.sendFailView.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.sendProgressView.setVisibility(View.VISIBLE);
                holder.sendFailView.setVisibility(View.INVISIBLE);
                break;
        }

    }

    /**
     * Shows HTML-derived text and swaps each URLSpan for a LinkClickSpan, so links go to onOpenUrl
     * and are traced when msg is given. It then handles touches itself to find the link under the
     * finger.
     */
    private void bindLinkText(final TextView view, CharSequence content, final SingleTalkModel msg) {
        view.setText(content);
        // LinkMovementMethod makes the links in the text active.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = view.getText();
        // Only Spannable text can hold link spans, so other text skips the span rewrite and the
        // touch listener.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) view.getText();
            // Spans are read from the shown text and copied into a new builder, where each URLSpan
            // is replaced over the same start and end.
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (URLSpan url : urls) {
                style.removeSpan(url);
                style.setSpan(new LinkClickSpan(url.getURL(), msg),
                        sp.getSpanStart(url), sp.getSpanEnd(url),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            view.setText(style);
            // The touch listener maps a touch point to a character offset and fires the clickable
            // span found there.
            view.setOnTouchListener(
                    new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            TextView widget = (TextView) v;
                            CharSequence text = widget.getText();
                            Spannable stext = Spannable.Factory.getInstance().newSpannable(text);

                            int action = event.getAction();
                            // A DOWN over a link is consumed so the view keeps the gesture; the
                            // click itself fires on UP over a link.
                            if (action == MotionEvent.ACTION_UP
                                    || action == MotionEvent.ACTION_DOWN) {
                                int x = (int) event.getX();
                                int y = (int) event.getY();

                                // Touch coordinates are moved into text layout space by removing
                                // padding and adding scroll. A touch at x 50 with 12 pixels of
                                // left padding and no scroll lands at offset 38 in the layout.
                                x -= widget.getTotalPaddingLeft();
                                y -= widget.getTotalPaddingTop();

                                x += widget.getScrollX();
                                y += widget.getScrollY();

                                Layout layout = widget.getLayout();
                                // The vertical position picks the line, and the horizontal
                                // position picks the character offset within that line.
                                int line = layout.getLineForVertical(y);
                                int off = layout.getOffsetForHorizontal(line, x);

                                ClickableSpan[] link =
                                        stext.getSpans(off, off, ClickableSpan.class);
                                if (link.length != 0) {
                                    if (action == MotionEvent.ACTION_UP) {
                                        link[0].onClick(widget);
                                    }
                                    return true;
                                }
                            }
                            // Touches away from links return false, so the view's own handling,
                            // such as selection, can proceed.
                            return false;
                        }
                    });
        }
    }

    /**
     * Holds the child views of one inflated row. Each layout fills a different subset and the rest
     * stay null, so binding code must only use the fields its view type sets.
     */
    public static class ChatItemHolder {
        TextView inviteHintView;
        /**
         * Invite id of the countdown this holder is running, or 0 when none is running. The
         * countdown runnable stops once this no longer matches.
         */
        long inviteId;
        /**
         * Invite id of the card most recently bound to this holder, checked by the status refresh
         * before it redraws.
         */
        long boundInviteId;
        ImageView voiceUnreadView;
        TextView voiceDurationView;
        TextView labelView;
        ImageView avatarView;
        SelectableTextView contentView;
        ImageView sendFailView;
        ProgressBar sendProgressView;
        ImageView picView;
        ImageView emotionView;
        FlexibleRoundImageView largeImageView;
        ImageView thumbnailView;
        TextView titleView;
        ChatExpandableTextView expandableView;
        TextView voiceBubbleView;
        ImageView voicePlayView;
        TextView jumpView;
        RelativeLayout textPicLayout;
        RelativeLayout jumpLayout;
        NoticeAndSubsMsgsView noticeListView;
        TextView subTitleView;
        TextView mainTitleView;
        RelativeLayout jumpRootLayout;
        ImageView keyPicView;
        TextView reminderView;
        VoteMsgView voteView;
        public View shareContentRoot;
        public ImageView shareCoverView;
        public ImageView playFlagView;
        public ImageView playFlagBgView;
        public TextView shareTitleView;
        public TextView shareContentView;
        public ImageView shareTagView;
        ImageView cardBgView;
        TextView statusView;
        TextView interactionView;
        TextView tipsTextView;
        TextView tipsActionView;

        /**
         * The runnable currently scheduled for this holder. A runnable that finds a different one
         * stored here stops.
         */
        Runnable countdownTask;
    }

    /**
     * View type values 1 to 28, returned by getItemViewType and matched by both switches in
     * getView.
     */
    private static final int ITEM_LEFT_MSG = 1;
    private static final int ITEM_RIGHT_MSG = 2;

    private static final int ITEM_LEFT_PIC = 3;
    private static final int ITEM_RIGHT_PIC = 4;

    private static final int ITEM_LEFT_VOICE = 5;
    private static final int ITEM_RIGHT_VOICE = 6;

    private static final int ITEM_LEFT_EMOTION = 7;
    private static final int ITEM_RIGHT_EMOTION = 8;

    private static final int ITEM_NOTICE_NORMAL = 9;
    private static final int ITEM_NOTICE_MORE = 10;

    private static final int ITEM_LEFT_PIC_TEXT = 11;
    private static final int ITEM_LIVE_CHAT_ROOM = 12;
    private static final int ITEM_RIGHT_PIC_TEXT = 13;

    private static final int ITEM_REMINDER = 14;
    private static final int ITEM_ACTIVE_VOTE = 15;

    private static final int ITEM_LEFT_SHARE_TRACK = 16;
    private static final int ITEM_RIGHT_SHARE_TRACK = 17;

    private static final int ITEM_LEFT_SHARE_ALBUM = 18;
    private static final int ITEM_RIGHT_SHARE_ALBUM = 19;

    private static final int ITEM_LEFT_DEFAULT = 20;
    private static final int ITEM_RIGHT_DEFAULT = 21;

    private static final int ITEM_LEFT_PUSH_SHARE = 22;
    private static final int ITEM_RIGHT_PUSH_SHARE = 23;

    private static final int ITEM_LEFT_INVITE_TO_ROOM = 24;
    private static final int ITEM_RIGHT_INVITE_TO_ROOM = 25;

    private static final int ITEM_LEFT_INVITE_1V1_CARD = 26;
    private static final int ITEM_RIGHT_INVITE_1V1_CARD = 27;
    private static final int ITEM_INVITE_1V1_TIPS = 28;

    /**
     * Link span that sends clicks to the action listener. When it carries a message, it also sends
     * a click trace with noticeType 1.
     */
    private class LinkClickSpan extends ClickableSpan {
        private final String linkUrl;
        private final SingleTalkModel linkMsg;

        LinkClickSpan(String url, SingleTalkModel msg) {
            linkUrl = url;
            linkMsg = msg;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (getActionListenerOf(PrivateChatViewAdapterV2.this) != null) {
                getActionListenerOf(PrivateChatViewAdapterV2.this).onOpenUrl(linkUrl);
            }
            if (linkMsg != null) {
                new ZalviDorManager.TraceBuilder()
                        .setMetaId(10076).setServiceId("click")
                        .put("currPage", "3")
                        .put("msgToken", linkMsg.mUniqueId + "")
                        .put("xmRequestId", getRequestIdOf(PrivateChatViewAdapterV2.this))
                        .put("msgID", linkMsg.mMsgId + "")
                        .put("senderId", linkMsg.mSenderUid + "")
                        .put("noticeType", "1")
                        .createTrace();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#4F80ED"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Static accessors that the anonymous listener classes use to read the adapter's fields.
     */
    private static Activity getActivityOf(PrivateChatViewAdapterV2 adapter) {
        return adapter.mActivity;
    }

    private static ItemActionListener getActionListenerOf(PrivateChatViewAdapterV2 adapter) {
        return adapter.mActionListener;
    }

    private static String getRequestIdOf(PrivateChatViewAdapterV2 adapter) {
        return adapter.mRequestId;
    }

    /**
     * Lets the layout listener in addLayoutChangeRefresh reach scaleImageToWidth.
     */
    private static void callScaleImageToWidth(PrivateChatViewAdapterV2 adapter, ImageView imageView) {
        adapter.scaleImageToWidth(imageView);
    }

    /**
     * Shows the formatted time above a row when isShowTimeLable is set, and hides it otherwise.
     * Layouts without a label view are skipped.
     */
    private void bindTimeLabel(SingleTalkModel msg, ChatItemHolder holder) {
        if (holder.labelView == null) {
            return;
        }
        if (msg.isShowTimeLable) {
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setText(TimeFormatter.formatChatTime(msg.mTime));
        } else {
            holder.labelView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the shared share layout: content text and cover, then, depending on the type, the play
     * state and track tag, the album tag, or the plain title.
     */
    private void bindShareContent(SingleTalkModel singleTalkMsg, final ChatItemHolder holder, int type) {
        if (singleTalkMsg == null || holder == null) {
            return;
        }
        SingleTalkModel.SingleShareLinkModel linkModel = singleTalkMsg.mShareLinkModel;
        if (linkModel == null) {
            return;
        }
        // Empty share content hides the content line.
        if (holder.shareContentView != null) {
            if (!TextUtils.isEmpty(linkModel.shareContent)) {
                holder.shareContentView.setText(linkModel.shareContent);
                holder.shareContentView.setVisibility(View.VISIBLE);
            } else {
                holder.shareContentView.setVisibility(View.GONE);
            }
        }
        if (holder.shareCoverView != null) {
            ImageManager.getInstance(mActivity).displayImageDefault(holder.shareCoverView, linkModel.sharePicUrl, DrawableIds.chat_default_album_145);
        }
        // Without the play flag views, the title and tag are left unset.
        if (holder.playFlagView == null || holder.playFlagBgView == null) {
            return;
        }
        if (type == ITEM_LEFT_SHARE_TRACK || type == ITEM_RIGHT_SHARE_TRACK) {
            ViewUtils.setVisibilityAll(View.VISIBLE, holder.playFlagBgView, holder.playFlagView);
            if (holder.shareTitleView != null && !TextUtils.isEmpty(linkModel.shareTitle)) {
                // The bracketed tag is removed from the title, and SpanUtils appends 28dp of blank
                // width after it.
                String title = linkModel.shareTitle.replace("[声音]", "");
                SpanUtils.with(holder.shareTitleView).append(title).appendSpace(DensityUtils.dp(mActivity, 28f), 0).create();
            }
            // While a track is loading, the flag shows the loading icon and rotates.
            if (singleTalkMsg.isLoadingTrack) {
                holder.playFlagView.setImageResource(DrawableIds.chat_ic_track_loading);
                AnimationHelper.startRotateAnimation(mActivity, holder.playFlagView);
            } else {
                // Once loading is over, any running rotation is cancelled before the icon changes.
                if (AnimationHelper.isAnimating(holder.playFlagView)) {
                    AnimationHelper.cancelAnimation(holder.playFlagView);
                }
                // The playing icon shows only when this push's track is the current data id, the
                // player is playing and isCurrentlyPlaying agrees. A paid track that is neither
                // authorized nor free shows the pause icon.
                if (singleTalkMsg.mPushModel != null
                        && LivePlayHelper.isCurrentDataId(mActivity, singleTalkMsg.mPushModel.trackId)
                        && PlayerManager.getInstance(mActivity).isPlaying()) {
                    Track track = LivePlayHelper.getCurrentTrack(mActivity);
                    if (track != null && track.isPaid() && !track.isAuthorized() && !track.isFree()) {
                        holder.playFlagView.setImageResource(DrawableIds.chat_ic_track_pause);
                    } else {
                        holder.playFlagView.setImageResource(LivePlayHelper.isCurrentlyPlaying(mActivity, track)
                                ? DrawableIds.chat_ic_track_playing : DrawableIds.chat_ic_track_pause);
                    }
                } else {
                    // In every other case the flag shows the pause icon.
                    holder.playFlagView.clearAnimation();
                    holder.playFlagView.setImageResource(DrawableIds.chat_ic_track_pause);
                }
            }

            if (holder.shareTagView != null) {
                ViewUtils.setVisibilityAll(View.VISIBLE, holder.shareTagView);
                holder.shareTagView.setImageResource(DrawableIds.chat_ic_track_flag);
            }

        } else if (type == ITEM_LEFT_SHARE_ALBUM || type == ITEM_RIGHT_SHARE_ALBUM) {
            // The album title drops its bracketed tag and gets the same 28dp blank width.
            if (holder.shareTitleView != null && !TextUtils.isEmpty(linkModel.shareTitle)) {
                String title = linkModel.shareTitle.replace("[专辑]", "");
                SpanUtils.with(holder.shareTitleView).append(title).appendSpace(DensityUtils.dp(mActivity, 28f), 0).create();
            }
            // Albums have no play state, so both play flag views are hidden.
            ViewUtils.setVisibilityAll(View.GONE, holder.playFlagBgView, holder.playFlagView);
            if (holder.shareTagView != null) {
                holder.shareTagView.setImageResource(DrawableIds.chat_ic_album_flag);
                ViewUtils.setVisibilityAll(View.VISIBLE, holder.shareTagView);
            }
        } else {
            // Push shares use the title unchanged and hide the tag.
            if (holder.shareTitleView != null && !TextUtils.isEmpty(linkModel.shareTitle)) {
                holder.shareTitleView.setText(linkModel.shareTitle);
            }
            ViewUtils.setVisibilityAll(View.GONE, holder.shareTagView);
        }
    }

    /**
     * Sends a slipPage exposure trace. A null msgToken is written as the text null through string
     * concatenation.
     */
    private void reportSlipPage(long msgid, long senderId, int position, int noticeType, long imSessionUID, String senderName, Long msgToken) {
        new ZalviDorManager.TraceBuilder()
                .setMetaId(9934).setServiceId("slipPage")
                .put("msgID", "" + msgid)
                .put("senderId", "" + senderId)
                .put("xmRequestId", mRequestId)
                .put("contentType", "message")
                .put("contentId", "" + msgid)
                .put("currPosition", "" + position)
                .put("noticeType", "" + noticeType)
                .put("imSessionUID", imSessionUID + "")
                .put("senderName", senderName)
                .put("msgToken", msgToken + "")
                .put("currPage", "newsChatPage")
                .createTrace();
    }

    /**
     * Scales the image uniformly so its width fills the view. A 300 pixel wide drawable in a 600
     * pixel view gets a scale of 2.0 on both axes.
     */
    private void scaleImageToWidth(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        int viewWidth = imageView.getWidth();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // Before layout the view width is 0, so nothing changes until a later layout pass.
        if (viewWidth <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        float scale = viewWidth / (float) drawableWidth;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Android applies an image matrix only when the view's scale type is MATRIX.
        imageView.setImageMatrix(matrix);
    }

    /**
     * Rescales the image after every layout change so it follows changes in width.
     */
    private void addLayoutChangeRefresh(final ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                callScaleImageToWidth(PrivateChatViewAdapterV2.this, imageView);
            }
        });
    }

    /**
     * Shows a countdown on an inviting card, ticking once per second on the main thread until the
     * remaining time reaches zero, and then shows the final status.
     */
    private void startInviteCountdown(final ChatItemHolder holder, final SingleTalkModel.Invite1v1CardInfo inviteInfo) {
        if (holder == null || inviteInfo == null) {
            return;
        }
        // Any earlier countdown on this holder is stopped first, so a holder never runs two
        // countdowns.
        cancelInviteCountdown(holder);
        // Without an expiry, the buttons show without a number (-1) and no timer runs.
        if (inviteInfo.expireAt <= 0) {
            updateInviteButtons(holder, inviteInfo, -1);
            return;
        }
        final long inviteId = inviteInfo.inviteId;
        // An invite that has already expired goes straight to the status text.
        final int initialCountdown = (int) inviteInfo.getRemainingSeconds();
        if (initialCountdown <= 0) {
            showInvite1v1Status(holder, inviteInfo);
            return;
        }
        holder.inviteId = inviteId;
        updateInviteButtons(holder, inviteInfo, initialCountdown);
        holder.countdownTask = new Runnable() {
            @Override
            public void run() {
                // A stale tick stops itself: the holder was cancelled, reused for another invite,
                // or given a newer task.
                if (holder.inviteId != inviteId || holder.countdownTask != this) {
                    return;
                }
                // Remaining seconds are recomputed from expireAt on each tick, so late posts do
                // not add up. With 3 seconds left it shows 3, then 2, then 1, and at 0 the status.
                int countdown = (int) inviteInfo.getRemainingSeconds();
                if (countdown <= 0) {
                    // At zero the holder's countdown fields are reset and the status text replaces
                    // the buttons. The stored status string is not changed here.
                    holder.countdownTask = null;
                    holder.inviteId = 0;
                    showInvite1v1Status(holder, inviteInfo);
                    return;
                }
                updateInviteButtons(holder, inviteInfo, countdown);
                TaskScheduler.postMainDelayed(this, 1000L);
            }
        };
        TaskScheduler.postMainDelayed(holder.countdownTask, 1000L);
    }

    /**
     * Clears both countdown fields before removing the runnable, so a tick that is already running
     * finds no match and exits.
     */
    private void cancelInviteCountdown(ChatItemHolder holder) {
        if (holder == null) {
            return;
        }
        Runnable task = holder.countdownTask;
        holder.countdownTask = null;
        holder.inviteId = 0;
        if (task != null) {
            TaskScheduler.removeMain(task);
        }
    }

    /**
     * Draws the inviting state. Status and button texts depend on whether anchorId equals
     * UserInfoManager.getUid2(), and a negative countdown selects the texts without seconds.
     */
    private void updateInviteButtons(ChatItemHolder holder, SingleTalkModel.Invite1v1CardInfo inviteInfo,
                                     int countdownSeconds) {
        if (holder == null || inviteInfo == null) {
            return;
        }
        if (holder.statusView != null) {
            boolean isAnchorSender = inviteInfo.anchorId == UserInfoManager.getUid2();
            if (isAnchorSender) {
                holder.statusView.setText(countdownSeconds >= 0
                        ? mActivity.getString(R.string.chat_1v1_invite_status_waiting_anchor_countdown,
                        countdownSeconds)
                        : mActivity.getString(R.string.chat_1v1_invite_status_waiting_anchor));
            } else {
                holder.statusView.setText(R.string.chat_1v1_invite_status_user_inviting);
            }
        }
        if (holder.interactionView != null) {
            // The anchor side gets a red cancel button. The other side gets a go button showing
            // the remaining seconds.
            if (inviteInfo.anchorId == UserInfoManager.getUid2()) {
                holder.interactionView.setText(R.string.chat_1v1_invite_action_cancel_invite);
                holder.interactionView.setTextColor(ContextCompat.getColor(mActivity, HostColorIds.host_color_F54A45));
                holder.interactionView.setBackgroundResource(DrawableIds.host_bg_common_1af54a45_corner_36);
            } else {
                holder.interactionView.setText(countdownSeconds >= 0
                        ? mActivity.getString(R.string.chat_1v1_invite_action_go_countdown, countdownSeconds)
                        : mActivity.getString(R.string.chat_1v1_invite_action_go));
                holder.interactionView.setTextColor(ContextCompat.getColor(mActivity, HostColorIds.chat_white_ffffff));
                holder.interactionView.setBackgroundResource(DrawableIds.host_bg_live_app_common_radius);
            }
            holder.interactionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the text for cancelled, in call or ended, with every other state shown as expired, and
     * hides the action button.
     */
    private void showInvite1v1Status(ChatItemHolder holder, SingleTalkModel.Invite1v1CardInfo inviteInfo) {
        if (holder == null || inviteInfo == null) {
            return;
        }
        if (holder.statusView != null) {
            if (inviteInfo.isCancelled()) {
                holder.statusView.setText(R.string.chat_1v1_invite_status_cancelled);
            } else if (inviteInfo.isInCall()) {
                holder.statusView.setText(R.string.chat_1v1_invite_status_in_call);
            } else if (inviteInfo.isEnded()) {
                holder.statusView.setText(R.string.chat_1v1_invite_status_ended);
            } else {
                holder.statusView.setText(R.string.chat_1v1_invite_status_expired);
            }
        }
        if (holder.interactionView != null) {
            holder.interactionView.setVisibility(View.GONE);
        }
    }
}
