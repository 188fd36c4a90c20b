/*
 * Shows a chat room's mic or guest wait queue in a slide-up panel, lets a viewer join or leave
 * that queue, and in seat-list mode lets the viewer accept or remove listed users. The queue is
 * held in waitUsers. loadData fills it from fetchWaitList, while updateWaitList and updateWaitUser
 * replace or patch it from pushed data. Every change ends in notifyDataSetChanged, and the
 * registered observer then sets the page state, inWaitList and the request button. Requests go
 * through a LiveHallRequests service taken from callback in onCreate, so setCallback must be
 * called before the fragment is created. Results are reported back to callback as stream info,
 * verify limits or wait-list changes.
 */
package com.obratec.ting.android.live.hall.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.utils.LiveBaseAttributeRecord;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.hall.R;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntJoinRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntMicUser;

import app.stats2.ToastUtil;
import app.stats2.ClickDebouncer;

import app.playback.NetworkUtils2;
import login.UserInfoManager;
import app.live.userverify.LiveVerifyManager;
import app.live.userverify.UserVerifyCallback;
import auth.AuthResult;
import app.resources2.DrawableIds;
import app.resources2.ColorResources;
import app.resources7.LiveDrawableIds;
import app.resources7.LiveViewIds;
import app.live.res.ColorIds;
import chatroom.ChatRoomConnectionManager;
import app.live.hall.LiveHallRequests;
import app.startup.StartUpHelper;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class EntRoomMicWaitFragment extends BaseVerticalSlideContentFragment {
    /**
     * Used both as the XDCS log tag and as the page logic name.
     */
    public final String        logTag         = "EntRoomMicWaitFragment";

    /**
     * Resolved once in onCreate from callback's "EntMessageManager" service. Every request method
     * returns early while it is null.
     */
    private LiveHallRequests entMessageManager;
    /**
     * 上嘉宾
     */
    public static final int WAIT_TYPE_GUEST = 1;
    /**
     * 上麦
     */
    public static final int WAIT_TYPE_MIC  = 0;
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String KEY_USER_TYPE = "key_ent_user_type";
    private static final String KEY_WAIT_LIST_TYPE = "key_ent_wait_list_type";

    private RecyclerView              listView;
    /**
     * Receives the service lookup, stream info after a successful join, verify-limit messages and
     * wait-list changes. onCreate and the verify callback use it without a null check.
     */
    private EntHallSeatView callback;
    private TextView                  requestSeatView;
    private TextView                  titleView;

    /**
     * Queue type passed to fetchWaitList and joinEnt. It also filters pushed updates, which are
     * ignored unless their type equals this value.
     */
    int waitListType;
    /**
     * True while a fetchWaitList request is outstanding, so loadData does not start a second one.
     */
    private boolean                   loading;

    private MicUserAdapter           adapter;
    /**
     * Single list instance shared with the adapter and the observer. It is only cleared and
     * refilled, never reassigned, so the adapter always reads current data.
     */
    private final List<CommonEntMicUser> waitUsers     = new LinkedList<>();
    /**
     * Recomputed by the adapter observer on each data change. It decides whether a button click
     * cancels or applies.
     */
    private boolean                  inWaitList;

    /**
     * 用户身份
     */
    private int userType;
    /**
     * Mic number sent with joinEnt. applyForMic turns any value below 1 into 0 before sending.
     */
    private int micNo;
    // 标记正在离开队列
    private boolean leaving = false;


    /**
     * Opens the guest queue (WAIT_TYPE_GUEST) for the given user identity.
     */
    public static EntRoomMicWaitFragment newGuestInstance(int userType) {
        return newInstance(userType, WAIT_TYPE_GUEST);
    }

    /**
     * Fixes the user identity at 2, the seat-list mode. In that mode rows show seat numbers and
     * accept/reject buttons, and the title and request button are hidden.
     */
    public static EntRoomMicWaitFragment newSeatInstance(int waitListType) {
        return newInstance(2, waitListType);
    }

    /**
     * Opens the mic queue (WAIT_TYPE_MIC) for the given user identity.
     */
    public static EntRoomMicWaitFragment newUserInstance(int userType) {
        return newInstance(userType, WAIT_TYPE_MIC);
    }

    private void log(String msg){
        LiveXdcsReporter.logXdcs(logTag, msg, true);
    }

    /**
     * The roomType argument is stored under KEY_USER_TYPE and read back as userType.
     */
    private static EntRoomMicWaitFragment newInstance(int roomType, int waitListType) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_USER_TYPE, roomType);
        bundle.putInt(KEY_WAIT_LIST_TYPE, waitListType);
        EntRoomMicWaitFragment fragment = new EntRoomMicWaitFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Seat-list mode is keyed only on userType 2, whatever the wait-list type is.
     */
    private boolean isMicListMode(){
        return 2 == userType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments give -1. A userType of -1 is the only value for which the request
            // button is shown, both here and in the adapter observer.
            userType = bundle.getInt(KEY_USER_TYPE, -1);
            waitListType = bundle.getInt(KEY_WAIT_LIST_TYPE, -1);
        } else {
            userType = -1;
            waitListType = -1;
        }

        if (entMessageManager == null) {
            entMessageManager = (LiveHallRequests) callback.getService("EntMessageManager");
        }
        StartUpHelper.init();
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_fra_ent_room_wait;
    }

    @Override
    protected View getNetworkErrorView() {
        // Network errors reuse the base no-content view, so a failed fetch shows the same empty
        // panel configured in initUi.
        return super.getNoContentView();
    }

    @Override
    protected View getNoContentView() {
        return super.getNoContentView();
    }

    @Override
    protected String getPageLogicName() {
        return logTag;
    }

    public RecyclerView getRecyclerView() {
        return listView;
    }

    @Override
    protected void initUi(Bundle bundle) {
        // Sent before views are bound; trackDisplay itself skips seat-list mode.
        trackDisplay(); // 埋点：弹窗展示
        titleView = findViewById(LiveViewIds.live_tv_title);
        listView = findViewById(LiveViewIds.live_rv_waiting_user_list);
        // Registers the list as a nested scroller with this panel and, a few lines below, also
        // with a parent panel of the same base type.
        bindSubScrollerView(listView);
        requestSeatView = findViewById(LiveViewIds.live_tv_request_seat);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MicUserAdapter(mContext);
        listView.setAdapter(adapter);

        // Seat-list mode hides both the title and the request button and uses a generic empty
        // message. Queue modes pick their title from waitListType.
        if (isMicListMode()) {
            ViewUtils.hideViews(titleView, requestSeatView);
            setNoContentTitle("");
            setNoContentSubtitle("暂无内容");
            setNoContentImageView(DrawableIds.live_common_icon_base_empty_xiaoya);
        } else { // 其他 排麦队列
            setNoContentTitle("");
            setNoContentSubtitle("没人排队 抢占沙发\\(^o^)/~");
            setNoContentImageView(DrawableIds.live_common_icon_base_empty_xiaoya);
            // Outside seat-list mode the button is shown only for userType -1; the observer keeps
            // applying the same rule later.
            ViewUtils.setViewsVisibleOrGone(-1 == userType, requestSeatView);

            if (waitListType == WAIT_TYPE_GUEST) {
                ViewUtils.setTextSafely(titleView, "嘉宾队列");
            } else {
                ViewUtils.setTextSafely(titleView, "排麦队列");
            }
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BaseVerticalSlideContentFragment) {
            ((BaseVerticalSlideContentFragment) parentFragment).bindSubScrollerView(listView);
        }

        // Click flow is debounce, then network, then login, then toggle. Each failed check stops
        // the click with a toast or a login prompt.
        requestSeatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickDebouncer.getInstance().onClick(v)){
                    return;
                }
                if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                    ToastUtil.showFailToast("当前网络不可用，请检查网络");
                    return;
                }

                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(getContext());
                    return;
                }

                // When the current user is already queued, the same button cancels instead of
                // applying.
                if (inWaitList) {
                    cancelApplyForMic();
                    log("取消上麦");
                    trackClick("取消申请");
                    return;
                }

                // Applying needs a passed identity check. Pass calls applyForMic. A limit with
                // result code -3 goes to callback.onVerifyLimit and other limits are toasted.
                // Choosing third-party verification dismisses this panel.
                LiveVerifyManager.instance.checkVerify(15, true, new UserVerifyCallback() {
                    @Override
                    public void onUserVerifyPass() {
                        applyForMic();
                    }

                    @Override
                    public void onUserVerifyLimit(@NonNull AuthResult authResult) {
                        if (authResult.getResCode() == -3){
                            callback.onVerifyLimit(authResult.getMessage());
                        } else {
                            ToastUtil.showFailToast(authResult.getMessage());
                        }
                    }

                    @Override
                    public void onClickMoreVerify(boolean isThirdParty) {
                        if (isThirdParty) {
                            EntRoomMicWaitFragment.this.dismiss();
                        }
                    }
                });
                // Logged and tracked as soon as the check starts, not when it passes, so these
                // records do not mean a join request was sent.
                log("申请上麦");
                trackClick("申请上麦");
            }
        });

        // Runs after every notifyDataSetChanged from loadData, the update methods or setUserType.
        // It keeps page state, inWaitList and the button in step with waitUsers.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (CommonUtils.isCollectionEmpty(waitUsers)) {
                    onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                } else {
                    onPageLoadingCompleted(BaseFragment.PageState2.OK);
                }
                // For any userType other than -1 the button is hidden and inWaitList keeps its
                // last value.
                if (-1 != userType) {
                    ViewUtils.hideViews(requestSeatView);
                    return;
                }
                ViewUtils.showViews(requestSeatView);
                inWaitList = false;
                // Scans every entry for the logged-in uid. For example, with queued uids [5, 9]
                // and current uid 9, inWaitList becomes true and the button reads 取消申请 on the
                // cancel background.
                for (CommonEntMicUser waitUser : waitUsers) {
                    if (waitUser.mUid == UserInfoManager.getUid2()) {  // 用户在等待列表
                        inWaitList = true;
                    }
                }
                // 未排队 -> 申请上麦 已排队 -> 取消申请
                requestSeatView.setText(inWaitList ? "取消申请" : "申请上麦");
                requestSeatView.setBackgroundResource(inWaitList ? LiveDrawableIds.live_ent_bg_mic_request_cancel : LiveDrawableIds.live_ent_bg_mic_request);
            }

        });

    }

    /**
     * 申请排麦
     */
    private void applyForMic() {
        // Without the service nothing is sent and no message is shown.
        if (entMessageManager == null) {
            return;
        }

        // For example, micNo -1 is sent as 0, while micNo 3 is sent unchanged.
        if (micNo < 1) {
            micNo = 0;
        }
        String msg = "申请排麦";
        log(msg);
        // joinEnt takes the mic number first and then the user type (0 mic user, 1 guest: the wait
        // list's type), as the room's other joinEnt calls and NetEntMessageManager.joinMic do.
        entMessageManager.joinEnt(micNo, waitListType, new ChatRoomConnectionManager.ErrorAwareCallback<CommonEntJoinRsp>() {
            @Override
            public void onSuccess(@Nullable CommonEntJoinRsp rsp) {
                // Responses arriving after the panel can no longer update UI are dropped,
                // including the callback notification.
                if (!canUpdateUi()) {
                    return;
                }
                // Success only toasts and hands the stream info to callback. waitUsers is not
                // changed here and only updates when a later fetch or pushed update arrives.
                if (rsp != null && rsp.isSuccess()) {
                    ToastUtil.showSuccessToast("已申请上麦");
                    callback.onStreamInfoReceived(rsp.mSdkInfo);

                    String msg = "申请排麦成功";
                    log(msg);
                }
                LiveCommonUtils2.LiveLog.logInfo("zsx reqJoin onSuccess: " + rsp);
            }

            @Override
            public void onError(int code, String message) {
                if (!canUpdateUi()) {
                    return;
                }
                ToastUtil.showFailToast(FontUtils.defaultIfEmpty(message, "上麦申请发送失败"));
                String msg = "申请排麦 onError: " + code + ", " + message;
                log(msg);
            }

            @Override
            public void onWarning(int code, String message) {
                if (!canUpdateUi()) {
                    return;
                }
                // A warning code of -3 is routed like the verify check's limit result. Other
                // warnings are toasted with a default text when the message is empty.
                if (code == -3){
                    if (callback != null){
                        callback.onVerifyLimit(message);
                    }
                } else {
                    ToastUtil.showFailToast(FontUtils.defaultIfEmpty(message, "上麦申请发送失败"));
                }
                String msg = "申请排麦 onIdentifyVerifyError: " + code + ", " + message;
                log(msg);
            }

        });
    }

    /**
     * 取消申请排麦
     */
    private void cancelApplyForMic() {
        // The leaving flag blocks repeat cancel requests until the first one answers. Both
        // callbacks clear it before the canUpdateUi check, so it is reset even after the panel
        // goes away.
        if (entMessageManager != null && !leaving) {
            leaving = true;
            String msg = "取消排麦";
            log(msg);
            entMessageManager.leaveConnect(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
                @Override
                public void onSuccess(@Nullable BaseCommonChatRsp rsp) {
                    leaving = false;
                    if (!canUpdateUi()) {
                        return;
                    }

                    // The raw response is logged whether or not it succeeded. Only success shows a
                    // toast, and a non-success response gives no message.
                    String msg = "取消排麦结果：" + rsp;
                    log(msg);
                    if (rsp != null && rsp.isSuccess()) {
                        ToastUtil.showSuccessToast("已取消申请");
                    }
                    LiveCommonUtils2.LiveLog.logInfo("zsx reqLeave onSuccess: " + rsp);
                }

                @Override
                public void onError(int code, String message) {
                    leaving = false;
                    if (!canUpdateUi()) {
                        return;
                    }
                    ToastUtil.showFailToast("取消排麦失败: " + message);
                    String msg = "取消排麦结果 on: " + code + ", " + message;
                    log(msg);
                }

            });
        }
    }

    @Override
    protected void loadData() {
        // With no network the page shows the empty state rather than the error state, and no
        // request is made.
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
            return;
        }
        // The loading flag stops overlapping list requests. It is cleared whenever the request
        // returns, on success or on error.
        if (entMessageManager != null && !loading) {
            loading = true;
            onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
            // Fetches the queue for waitListType. The result replaces waitUsers as a whole rather
            // than being merged.
            entMessageManager.fetchWaitList(waitListType, new ChatRoomConnectionManager.ResultCallback<CommonEntWaitUserRsp>() {

                @Override
                public void onSuccess(@Nullable CommonEntWaitUserRsp rsp) {
                    // Cleared before the UI check, so a response that arrives after the view is
                    // gone still allows the next load.
                    loading = false;
                    if (canUpdateUi() && adapter != null) {
                        // A null response or an empty list sends null to callback and shows the
                        // empty state. waitUsers is left as it was in that case.
                        if (rsp != null && !CommonUtils.isCollectionEmpty(rsp.mWaitUserList)) {
                            // The observer fired by notifyDataSetChanged below recomputes the same
                            // page state and also refreshes the request button.
                            onPageLoadingCompleted(BaseFragment.PageState2.OK);
                            waitUsers.clear();
                            waitUsers.addAll(rsp.mWaitUserList);
                            adapter.notifyDataSetChanged();

                            if (callback != null) { // 通知外部有排队用户信息
                                callback.onWaitUserListChanged(waitUsers);
                            }
                            loading = false;
                        } else {
                            if (callback != null) {
                                callback.onWaitUserListChanged(null);
                            }
                            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // Shows the network-error state, which displays the no-content view. The
                    // server message is toasted as given.
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                    loading = false;
                    ToastUtil.showFailToast(message);
                }

            });
        }
    }

    /**
     * Needs to be set before onCreate, which looks up the request service through it.
     */
    public void setCallback(EntHallSeatView callback) {
        this.callback = callback;
    }

    /**
     * 更新排队用户 (悬浮面板)
     */
    public void updateWaitList(@Nullable CommonEntWaitUserRsp rsp) {
        // Replaces the whole list only when the pushed type matches this panel's queue.
        // mWaitUserList must not be null, because addAll throws on a null collection. Unlike
        // loadData, this does not notify callback.
        if (rsp != null && canUpdateUi() && this.waitListType == rsp.mWaitType) {
            this.waitUsers.clear();
            waitUsers.addAll(rsp.mWaitUserList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新排队用户
     *
     * @param message {@link CommonEntWaitUserUpdateMessage}
     */
    public void updateWaitUser(@Nullable CommonEntWaitUserUpdateMessage message) {
        // Applies a single join or leave from a push, provided its type matches waitListType and
        // it carries a user.
        if (message != null && message.mWaitUser != null && canUpdateUi() && this.waitListType == message.mUserType) {
            // LinkedHashSet keeps queue order and drops duplicates. Add and remove rely on
            // CommonEntMicUser's equals and hashCode. From [A, B], joining B leaves [A, B],
            // joining C gives [A, B, C], and A leaving gives [B, C].
            Set<CommonEntMicUser> allUsers = new LinkedHashSet<>(this.waitUsers);
            if (message.mIsJoin) {
                allUsers.add(message.mWaitUser);
            } else {
                allUsers.remove(message.mWaitUser);
            }
            this.waitUsers.clear();
            this.waitUsers.addAll(allUsers);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMyResume() {
        // Set before super.onMyResume so the base class sees this page's id when it resumes.
        tabIdInBugly = 139537;
        super.onMyResume();
    }

    /**
     * Changes the identity after creation and rebinds rows. The observer then re-applies the
     * button rule, but the title and empty text chosen in initUi stay as they were. Returns this
     * so calls can be chained.
     */
    public EntRoomMicWaitFragment setUserType(int userType) {
        this.userType = userType;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 申请排麦时使用的麦序号
     */
    public void setMicNo(int micNo) {
        // Stored only; the value is sent with the next applyForMic, and values below 1 become 0.
        this.micNo = micNo;
    }

    /**
     * Requests the wait list again (the room's seats changed while the panel is open).
     */
    public void refreshWaitList() {
        // Goes through loadData, so with no network it shows the empty state, and while a fetch is
        // in flight the call is dropped.
        loadData();
    }

    /**
     * Inner class that reads the fragment's waitUsers and userType directly, so its rows always
     * reflect the fragment's current state.
     */
    class MicUserAdapter extends RecyclerView.Adapter<MyViewHolder> {

        private LayoutInflater inflater;

        public MicUserAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return waitUsers == null ? 0 : waitUsers.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            CommonEntMicUser micUser = waitUsers.get(position);
            if (micUser != null) {
                // Row numbers start at 1, so the first queued user shows 1.
                MyViewHolder.getNumberView(holder).setText(String.format(Locale.CHINA, "%d", position + 1));

                // A null or empty nickname falls back to a fixed anonymous label.
                if (TextUtils.isEmpty(micUser.mNickname)) {
                    MyViewHolder.getNameView(holder).setText("一位不愿透露姓名的朋友");
                } else {
                    MyViewHolder.getNameView(holder).setText(micUser.mNickname);
                }

                if (2 == userType) {
                    final int seatNum = micUser.mMicNo; // 麦序号
                    // Only seat numbers 1 to 8 are labelled. For example, mMicNo 3 shows 3号麦,
                    // while 0 or 9 hides the label.
                    if (seatNum >= 1 && seatNum <= 8) {
                        MyViewHolder.getSeatNumView(holder).setVisibility(View.VISIBLE);
                        MyViewHolder.getSeatNumView(holder).setText(String.format(Locale.CHINA, "%d号麦", micUser.mMicNo));
                    } else {
                        MyViewHolder.getSeatNumView(holder).setVisibility(View.GONE);
                    }
                } else {
                    MyViewHolder.getSeatNumView(holder).setVisibility(View.GONE);
                }

                ChatUserAvatarCache.self().displayImage(MyViewHolder.getAvatarView(holder), micUser.mUid,
                        LiveDrawableIds.host_common_default_avatar_gray);

                // Listeners are reset on every bind and capture this bind's micUser, so a recycled
                // row acts on the user it currently shows. The buttons are only visible in
                // seat-list mode.
                MyViewHolder.getAcceptView(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickDebouncer.getInstance().onClick(v)){
                            return;
                        }
                        connectUser(micUser);
                    }
                });
                MyViewHolder.getRejectView(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickDebouncer.getInstance().onClick(v)){
                            return;
                        }
                        disconnectUser(micUser);
                    }
                });

                // Seat-list mode uses white text and a translucent white divider with action
                // buttons shown. Other modes use black text, a light grey divider and no action
                // buttons.
                if (2 == userType) {
                    MyViewHolder.getNameView(holder).setTextColor(Color.WHITE);
                    MyViewHolder.getSeatNumView(holder).setTextColor(Color.WHITE);
                    MyViewHolder.getAcceptView(holder).setVisibility(View.VISIBLE);
                    MyViewHolder.getRejectView(holder).setVisibility(View.VISIBLE);
                    MyViewHolder.getDividerView(holder).setBackgroundColor(getResources().getColor(ColorIds.live_color_white_10));
                } else {
                    MyViewHolder.getNameView(holder).setTextColor(Color.BLACK);
                    MyViewHolder.getSeatNumView(holder).setTextColor(Color.BLACK);
                    MyViewHolder.getAcceptView(holder).setVisibility(View.GONE);
                    MyViewHolder.getRejectView(holder).setVisibility(View.GONE);
                    MyViewHolder.getDividerView(holder).setBackgroundColor(getResources().getColor(ColorResources.live_color_e9e9e9));
                }

                // When the list holds one row, that row's divider is hidden.
                if (getItemCount() == 1) {
                    MyViewHolder.getDividerView(holder).setVisibility(View.INVISIBLE);
                }

            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, as RecyclerView requires.
            return new MyViewHolder(inflater.inflate(R.layout.live_item_ent_mic_wait, parent, false));
        }


        /**
         * 接通
         *
         * @param user 嘉宾
         */
        private void connectUser(CommonEntMicUser user) {
            // Logs the target, then asks the service to invite the user by uid. A null service or
            // null user makes this a no-op after the log line.
            String msg = "接通：" + user;
            log(msg);
            if (entMessageManager != null && user != null) {
                entMessageManager.inviteUser(user.mUid, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
                    @Override
                    public void onSuccess(@Nullable BaseCommonChatRsp rsp) {
                        if (!canUpdateUi()) {
                            return;
                        }
                        if (rsp != null && rsp.isSuccess()) {
                            ToastUtil.showSuccessToast("接通成功");
                        } else {
                            // A null response falls back to 接通失败. An empty server reason falls
                            // back to the same text through defaultIfEmpty.
                            String message = rsp != null ? rsp.mReason : "接通失败";
                            ToastUtil.showFailToast(FontUtils.defaultIfEmpty(message, "接通失败"));
                            String msg = "接通失败 " + message;
                            log(msg);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (!canUpdateUi()) {
                            return;
                        }
                        ToastUtil.showFailToast(FontUtils.defaultIfEmpty(message, "接通失败"));
                        String mess = "接通失败 " + code + ", " + message;
                        log(mess);
                    }
                });
            }
        }

        /**
         * 挂断
         *
         * @param user 嘉宾
         */
        private void disconnectUser(CommonEntMicUser user) {
            // Mirrors connectUser but calls removeUser for the uid, with 挂断 texts in place of 接通
            // texts.
            String msg = "挂断：" + user;
            log(msg);
            if (entMessageManager != null && user != null) {
                entMessageManager.removeUser(user.mUid, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
                    @Override
                    public void onSuccess(@Nullable BaseCommonChatRsp rsp) {
                        if (!canUpdateUi()) {
                            return;
                        }
                        if (rsp != null && rsp.isSuccess()) {
                            ToastUtil.showSuccessToast("挂断成功");
                        } else {
                            // A null response or an empty reason both end up showing 挂断失败.
                            String message = rsp != null ? rsp.mReason : "挂断失败";
                            ToastUtil.showFailToast(FontUtils.defaultIfEmpty(message, "挂断失败"));

                            String mess = "挂断失败 " + message;
                            log(mess);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (!canUpdateUi()) {
                            return;
                        }
                        ToastUtil.showFailToast(FontUtils.defaultIfEmpty(message, "挂断失败"));

                        String mess = "挂断失败 " + code + ", " + message;
                        log(mess);
                    }
                });
            }
        }

    }


    /**
     * 埋点：弹窗展示
     */
    private void trackDisplay() {
        // Seat-list mode is not tracked, and nothing is sent unless base attribute data is
        // present.
        if (isMicListMode()) {  // 麦序-跳过
            return;
        }
        if (!LiveBaseAttributeRecord.getInstance().hasBaseAttributeData()){
            return;
        }
        LiveBaseAttributeRecord.getInstance().getBaseTrace()
                .setMetaId(15781)
                .setServiceId("dialogView")
                .put("currPage", "fmMainScreen")
                .createTrace();
    }


    /**
     * 埋点：弹窗点击
     */
    private void trackClick(@NonNull String item) {
        // The item is the button label that was clicked, either 申请上麦 or 取消申请. Nothing is sent
        // without base attribute data.
        if (!LiveBaseAttributeRecord.getInstance().hasBaseAttributeData()){
            return;
        }
        LiveBaseAttributeRecord.getInstance().getBaseTrace()
                .setMetaId(15782)
                .setServiceId("dialogClick")
                .put("currPage", "fmMainScreen")
                .put("Item", item)
                .createTrace();
    }


    /**
     * Looks up each row view once at creation. The static getters let the adapter read those views
     * for a given holder.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView     numberView;
        private TextView     nameView;
        private TextView     seatNumView;
        private ImageView    acceptView;
        private ImageView    rejectView;
        private RoundImageView avatarView;
        private View         dividerView;

        MyViewHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(LiveViewIds.live_tv_no);
            nameView = itemView.findViewById(LiveViewIds.live_name);
            seatNumView = itemView.findViewById(LiveViewIds.live_seat_num);
            acceptView = itemView.findViewById(LiveViewIds.live_iv_accept);
            rejectView = itemView.findViewById(LiveViewIds.live_iv_reject);
            avatarView = itemView.findViewById(LiveViewIds.live_avatar);
            dividerView = itemView.findViewById(LiveViewIds.live_view_divider);
        }

        static TextView getNumberView(MyViewHolder holder) {
            return holder.numberView;
        }

        static TextView getNameView(MyViewHolder holder) {
            return holder.nameView;
        }

        static TextView getSeatNumView(MyViewHolder holder) {
            return holder.seatNumView;
        }

        static ImageView getAcceptView(MyViewHolder holder) {
            return holder.acceptView;
        }

        static ImageView getRejectView(MyViewHolder holder) {
            return holder.rejectView;
        }

        static RoundImageView getAvatarView(MyViewHolder holder) {
            return holder.avatarView;
        }

        static View getDividerView(MyViewHolder holder) {
            return holder.dividerView;
        }
    }
}
