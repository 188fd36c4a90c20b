/*
 * Shows a live room's topic and announcement panel inside a vertical slide container, and for an
 * upcoming broadcast lets the viewer book a start reminder. newInstance copies IDs, booking state
 * and anchor and record info out of a PersonLiveDetail into fields. initUi then reads those fields
 * to decide whether to inflate the reminder header, whether to show the hot-topic line and which
 * announcement text to show. A tap on the booking button may follow the anchor and toggle the
 * booking through sendBookRequest, whose success flips the shared booked flag, repaints the button
 * and broadcasts the new state.
 */
package com.obratec.ting.android.calravio.fragment.topic;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.progress.ConfirmDialogBuilder;
import app.resources2.ColorResources;
import app.resources4.LiveViewIds;
import app.live.broadcast.LiveRoomBroadcaster;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.toast.ToastManager2;
import app.mediapath.LiveBookingUtil;
import login.UserInfoManager;
import callback.ResultCallback;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import com.obratec.ting.android.host.model.live.BookBean;
import com.obratec.ting.android.host.view.OnEdgeListenerScrollView;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.manager.RoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.TimeUtil;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.calravio.view.layout.LiveTimerLayout;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题+公告
 */
public class LiveTopicInfoFragment extends BaseVerticalSlideContentFragment implements View.OnClickListener {
    /**
     * followTv, timeTv and timerLayout are assigned only by initTopView, so they stay null when
     * the reminder header is not inflated; followTv is the only view given this click listener.
     */
    private View topView;
    private TextView followTv, timeTv;
    private LiveTimerLayout timerLayout;

    private String topic;
    /**
     * Starts as the record's book flag and is flipped locally after each successful book or unbook
     * request.
     */
    private boolean booked;
    private boolean hideBooking = false;
    /**
     * Both stay 0 when no detail or record was supplied, which later skips the click trace and the
     * booking request.
     */
    private long recordId, liveId;
    private PersonLiveDetail.LiveAnchorInfo anchorInfo;
    private PersonLiveDetail liveDetail;
    private PersonLiveDetail.LiveRecordInfo recordInfo;
    private AppCompatTextView topicTitleTv;
    private AppCompatTextView topicContentTv;

    /**
     * Returns the title with a coloured hash prefix, e.g. "Music" becomes "# Music" with only the
     * '#' coloured; the exclusive span covers just that one character, so text appended after it
     * keeps the default colour.
     */
    private SpannableStringBuilder buildHotTopicText(String hotTopicTitle) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // 带颜色的 # 前缀
        SpannableStringBuilder prefixSpannableStringBuilder = new SpannableStringBuilder();
        prefixSpannableStringBuilder.append("#");
        int color = ContextCompat.getColor(BaseApplication.mAppInstance,
                ColorResources.livecomm_color_FD5E02);
        prefixSpannableStringBuilder.setSpan(new ForegroundColorSpan(color), 0,
                prefixSpannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(prefixSpannableStringBuilder);
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(hotTopicTitle);
        return spannableStringBuilder;
    }

    private void initTopView() {
        // A ViewStub can be inflated only once, so this must run at most once per view; initUi
        // calls it only in the status-5 branch, and the lookups below work only after inflation.
        topView = ((ViewStub) findViewById(LiveViewIds.live_topicTopVs)).inflate();
        timerLayout = (LiveTimerLayout) findViewById(LiveViewIds.live_timeLayout);
        followTv = (TextView) findViewById(LiveViewIds.live_followTv);
        timeTv = (TextView) findViewById(LiveViewIds.live_timeTv);
        followTv.setOnClickListener(this);
    }

    /**
     * With a null liveDetail every field keeps its default and topic and hide are ignored, so
     * initUi shows the plain title row and the fallback announcement.
     */
    public static LiveTopicInfoFragment newInstance(PersonLiveDetail liveDetail, String topic, boolean hide) {
        LiveTopicInfoFragment fragment = new LiveTopicInfoFragment();
        if (liveDetail != null) {
            fragment.liveDetail = liveDetail;
            fragment.recordInfo = fragment.liveDetail.getLiveRecordInfo();
            fragment.anchorInfo = fragment.liveDetail.getLiveAnchorInfo();
            fragment.liveId = fragment.liveDetail.getLiveId();
            // booked is true only when a record exists and its book flag is set.
            fragment.booked = fragment.liveDetail.getLiveRecordInfo() != null && fragment.liveDetail.getLiveRecordInfo().book;
            fragment.recordId = fragment.liveDetail.getLiveRecordInfo() == null ? 0 : fragment.liveDetail.getLiveRecordInfo().id;
            fragment.topic = topic;
            fragment.hideBooking = hide;
        }

        return fragment;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.calravio_fra_topic_and_notice;
    }

    @Override
    protected String getPageLogicName() {
        // Page name meaning "live announcement".
        return "直播公告";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        ViewUtils.hideViews(topView);
        bindSubScrollerView((OnEdgeListenerScrollView) findViewById(LiveViewIds.live_topic_scrollview));
        TextView topicTitleTv = (TextView) findViewById(LiveViewIds.live_titleTv);
        TextView topicContentTv = (TextView) findViewById(LiveViewIds.live_contentTv);

        this.topicTitleTv = (AppCompatTextView) findViewById(LiveViewIds.live_topic_title);
        this.topicContentTv = (AppCompatTextView) findViewById(LiveViewIds.live_topic_content);

        // Caps the width at screen width minus 32dp, e.g. a 1080px screen at density 3 gives 1080
        // - 96 = 984px.
        this.topicContentTv.setMaxWidth(DensityUtils.getScreenWidth(getContext())- DensityUtils.dp2px(getContext(), 32f));

        View titleAndNoticeTv = findViewById(LiveViewIds.live_announce_topic_and_notice_title);
        // The reminder header appears only when booking is not hidden and the record's status is
        // 5; otherwise the plain title row is shown instead.
        if (!hideBooking && (recordInfo != null && recordInfo.status == 5)) {
            initTopView();
            titleAndNoticeTv.setVisibility(View.GONE);
            timerLayout.setOriginTime(recordInfo.startAt);
            timeTv.setText(TimeUtil.getTimeWithFormat(recordInfo.startAt, true));
            // The booking button is hidden when the logged-in user's uid equals the anchor's uid.
            boolean isHost = UserInfoManager.isLoggedIn() && anchorInfo != null && anchorInfo.uid == UserInfoManager.getUid2();
            followTv.setVisibility(isHost ? View.GONE : View.VISIBLE);
            // Paints the button from the booked value set in newInstance.
            updateBookButton();
        } else {
            titleAndNoticeTv.setVisibility(View.VISIBLE);
        }

        // The hot-topic line is hidden for official rooms, when there is no record, or when the
        // hot-topic title is empty.
        if ((liveDetail != null && liveDetail.isOfficialRoomFlag()) || recordInfo == null || TextUtils.isEmpty(recordInfo.hotTopicTitle)) {
            this.topicTitleTv.setVisibility(View.GONE);
            this.topicContentTv.setVisibility(View.GONE);
        } else {
            this.topicTitleTv.setVisibility(View.VISIBLE);
            this.topicContentTv.setVisibility(View.VISIBLE);
            this.topicContentTv.setText(buildHotTopicText(recordInfo.hotTopicTitle));
        }

        // Text precedence is the topic argument, then the record description, then the fixed "no
        // topic limits today, chat freely" text; e.g. an empty topic with description "Q&A" shows
        // "Q&A". This writes to the same view as the hot-topic step, so this text is what remains.
        String content = topic;
        if (TextUtils.isEmpty(content)) {
            content = recordInfo == null ? null : recordInfo.description;
        }
        topicContentTv.setText(TextUtils.isEmpty(content) ? "今天不限话题，敞开聊" : content);

        // Exposure trace sent on every initUi, carrying the current live id and the room's live
        // parameters.
        new ZalviDorManager.TraceBuilder().setMetaId(33473)
                .setServiceId("dialogView")
                .put("priorLiveId",  String.valueOf(LiveRoomInfoManager.getInstance().getLiveId()))
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

    /**
     * Nothing to load: all data arrives through newInstance.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Repeated taps rejected by the debouncer stop here before any tracing or requests.
        if (!ClickDebouncer.getInstance().onClick(v)) return;
        if (id == LiveViewIds.live_followTv) {
            // The click trace is sent only when a record id exists.
            if (recordId > 0) {
                new ZalviDorManager.TraceBuilder().setMetaId(33474)
                        .setServiceId("dialogClick")
                        .put("Item", "预约开播提醒")
                        .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                        .createTrace();
            }

            // A logged-out user is sent to login and nothing else happens; they must tap again
            // afterwards.
            if (!UserInfoManager.isLoggedIn()) {
                UserInfoManager.loginWithDefault(mContext);
                return;
            }

            // One tap can both start a follow and toggle the booking; the two calls run
            // independently with no ordering between their results.
            if (anchorInfo != null) {
                if (liveDetail != null && !liveDetail.isFollowed()) {
                    // 有数据才去关注功能
                    String recommendInfo = RoomInfoManager.getInstance().toJson();
                    // Only the success callback changes state, and only while the UI can still be
                    // updated; errors are ignored.
                    AnchorFollowManage.checkAndFollow(getActivity(), anchorInfo.uid, liveDetail.isFollowed(), 21, 7, recommendInfo, new ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean object) {
                            if (canUpdateUi() && anchorInfo != null) {
                                // Stores the follow result so a later tap does not try to follow
                                // again.
                                liveDetail.setFollowed(object);
                                updateBookButton();
                            }
                        }

                        @Override
                        public void onError(int code, String message) {

                        }
                    }, true, true);
                }

                // Cancelling an existing booking asks for confirmation ("cancel the booking?")
                // first, while a new booking is sent straight away.
                if (liveId > 0) {
                    if (booked) {
                        new ConfirmDialogBuilder(getContext()).setMessage("确定要取消预约？").setOkListener(new ConfirmDialogBuilder.DialogButtonListener() {
                            @Override
                            public void onClick() {
                                sendBookRequest();
                            }
                        }).setCancelListener(new ConfirmDialogBuilder.DialogButtonListener() {
                            @Override
                            public void onClick() {

                            }
                        }).showConfirm();

                    } else {
                        sendBookRequest();
                    }
                }
            }
        }
    }

    /**
     * Builds {"biz":"1","data":{"bizType":"1","roomId","liveId","book","liveStatus"}}; data is
     * attached before it is filled, and the later puts still appear in the output because the same
     * object is held.
     */
    private void reportBookStatus(boolean book) {
        JSONObject json = new JSONObject();
        try {
            json.put("biz", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject data = new JSONObject();
        try {
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If one of these lookups throws, the keys already put stay and the broadcast still goes
        // out.
        try {
            data.put("bizType", "1");
            data.put("roomId",liveDetail.getRoomId());
            data.put("liveId",liveDetail.getLiveId());
            data.put("book", book);
            data.put("liveStatus", liveDetail.getLiveRecordInfo().status);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Broadcasts the serialized booking change so other room listeners can update.
        LiveRoomBroadcaster.broadcastRoomInfoUpdate(json.toString());
    }

    private void sendBookRequest() {
        // A media type of 1 is sent as 1 and any other value as 4.
        int mediaType = recordInfo.mediaType == 1 ? 1 : 4;
        // Requests the opposite of the current booked state, so the same method handles both book
        // and unbook.
        CommonRequestForLive.bookLive(!booked, liveId, mediaType, new ResultCallback<BookBean>() {
            @Override
            public void onSuccess(@Nullable BookBean bookBean) {
                // Only ret 0 counts as success; any other ret leaves state unchanged and shows no
                // message.
                if (bookBean != null && bookBean.getRet() == 0) {
                    booked = !booked;
                    if (recordInfo != null) {
                        // Keeps the shared record in step so other holders of this record see the
                        // new booking state.
                        recordInfo.book = booked;
                    }
                    updateBookButton();
                    if (booked) {
                        // Toast says a reminder will arrive when the anchor goes live; the
                        // reminder dialog opens only when the response carries data.
                        ToastManager2.showBasic("主播开播后将收到开播提醒");
                        reportBookStatus(true);
                        // 显示预约弹框
                        BookBean.RemindBean data = bookBean.getData();
                        if (data != null) {
                            LiveBookingUtil.showBookRemind(LiveTopicInfoFragment.this, data.getTitle(), data.getH5Url(), data.getStartAt());
                        }
                    } else {
                        reportBookStatus(false);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // Toast meaning "booking failed".
                ToastManager2.showBasic("预约失败");
            }
        });
    }

    /**
     * Text stays white in both states; booked shows "booked" at half opacity, otherwise "book
     * live" at full opacity.
     */
    private void updateBookButton() {
        if (booked) {
            followTv.setTextColor(Color.WHITE);
            followTv.setText("已预约");
            followTv.setAlpha(0.5f);
        } else {
            followTv.setTextColor(Color.WHITE);
            followTv.setText("预约直播");
            followTv.setAlpha(1f);
        }
    }

}
