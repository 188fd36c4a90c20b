/*
 * Shows the love-mode mic waiting queue. Without subclassing it serves the host, who gets an
 * accept button on each row. queueUsers is the single list that the events below edit and the
 * adapter reads. The fragment registers with MicController in initUi and unregisters in
 * onDestroyView; between those calls, onMicList replaces the whole list and onMicChanged adds or
 * removes one user. On the host side, an accept tap stores the row position and queries by uid.
 * onRemoveResult then removes that row, falling back to a uid scan. Subclasses override showQueue,
 * showEmptyHint and onQueueChanged to add guest behaviour.
 */
package com.obratec.ting.android.calravio.fragment.love;

import app.live.ids.LiveDrawableIds;
import app.live.ids2.DrawableIds;
import LOVE.Base.UserStatus;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.chatroom3.ChatUserInfo;
import live.room.view.DismissListener;

import login.UserInfoManager;
import app.livechat.LoveModeManager;
import app.livechat.MicController;
import live.audience.presenter.FriendsMicPresenter;

import app.resources4.LiveViewIds;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LoveModeMicQueueFragment extends BaseVerticalSlideContentFragment implements MicController.Listener {
    /**
     * Set in the constructor and swapped for a fresh copy by showQueue, so the shown code keeps it
     * non-null. addUser, removeUserAt and the adapter all work on this list in place.
     */
    protected List<ChatUserInfo> queueUsers;
    protected RecyclerView queueRecycler;
    protected TextView requestSeatView;
    protected boolean isHost;
    protected DismissListener dismissListener;
    /**
     * Set by showQueuePosition, and cleared by resetRequestButton, onMicRequestCleared and
     * onMicConnected. onMicConnected acts only while it is true.
     */
    protected boolean requestPending;
    protected boolean hasJoinedQueue;
    /**
     * Built once by buildBackground and reused for every queued-state button.
     */
    private Drawable background;
    /**
     * -1 means not yet fetched; see getSelfUid.
     */
    protected long selfUid = -1L;
    protected FriendsMicPresenter micRequestListener;
    /**
     * Adapter position of the host's last accept tap. onRemoveResult tries it before scanning the
     * list.
     */
    protected int pendingPosition;

    public LoveModeMicQueueFragment() {
        this.queueUsers = new ArrayList<>();
    }

    /**
     * Lazily builds a solid gray shape with a 50dp corner radius and caches it.
     */
    private Drawable buildBackground() {
        if (this.background == null) {
            this.background = (new ViewUtils.GradientDrawableBuilder()).setSolidColor(Color.parseColor("#D8D8D8")).setCornerRadius(DensityUtils.dpToPx(FriendsModeHelper.getContextOrTopActivity(this.mContext), 50.0F)).build();
        }

        return this.background;
    }

    /**
     * The bounds check makes a stale or -1 position harmless. Returns true only when the entry at
     * that position has the given uid.
     */
    private boolean removeUserIfMatch(int position, long uid) {
        if (position >= 0 && position < this.queueUsers.size()) {
            BaseCommonChatUser user = this.queueUsers.get(position);
            if (user != null && user.mUid == uid) {
                this.removeUserAt(position);
                return true;
            }
        }

        return false;
    }

    /**
     * The loop condition stops at the first successful removal, so at most one entry is removed.
     * For example, in [A, B, C] with B's uid, i=0 fails and i=1 removes B and ends the loop.
     */
    private void removeUserByUid(long uid) {
        for (int i = 0; i < this.queueUsers.size() && !this.removeUserIfMatch(i, uid); ++i) {
        }

    }

    /**
     * The error flag selects the framework's network-error page; otherwise it shows the no-content
     * page.
     */
    private void showPageState(boolean isError) {
        if (isError) {
            this.onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
        } else {
            this.onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
        }

    }

    /**
     * Skipped entirely when the UI cannot update. Otherwise it does a full refresh and shows the
     * empty hint if the last entry was removed.
     */
    private void removeUserAt(int position) {
        if (this.canUpdateUi()) {
            this.queueUsers.remove(position);
            this.queueRecycler.getAdapter().notifyDataSetChanged();
            this.checkQueueEmpty();
        }

    }

    private void addUser(ChatUserInfo user) {
        if (user != null) {
            // Both uids go through longOrZero so that they compare on the same basis.
            long uid = FriendsModeHelper.longOrZero(user.mUid);

            // Users already waiting in the queue are not added twice
            for (ChatUserInfo queued : this.queueUsers) {
                if (uid == FriendsModeHelper.longOrZero(Long.valueOf(queued.mUid))) {
                    return;
                }
            }

            this.queueUsers.add(user);
            // Guarded so the list can change even when no adapter is attached. With three entries
            // after the append, row 2 is the one announced as inserted.
            if (this.queueRecycler != null && this.queueRecycler.getAdapter() != null) {
                this.queueRecycler.getAdapter().notifyItemInserted(this.queueUsers.size() - 1);
            }

            // Lets the guest subclass recompute its own position after an insert.
            this.onQueueChanged();
        }

    }

    /**
     * Returns true and shows the non-error hint when the queue is empty or null. Callers use the
     * result as a guard before touching rows.
     */
    private boolean checkQueueEmpty() {
        if (this.queueUsers != null && this.queueUsers.size() > 0) {
            return false;
        } else {
            this.showEmptyHint(false);
            return true;
        }
    }

    /**
     * Applies only to a guest who has joined. Setting requestPending makes the guest's next tap
     * open the leave dialog instead of sending a new request.
     */
    protected void showQueuePosition(int position) {
        if (!this.isHost && this.hasJoinedQueue) {
            this.requestPending = true;
            // Formats the 1-based position with the default locale; for example, 3 fills the %d
            // slot with "3".
            this.requestSeatView.setText(String.format(Locale.getDefault(), "已进入排麦队列，当前排在第 %d 位", position));
            this.requestSeatView.setBackground(this.buildBackground());
        }

    }

    /**
     * Fetches the uid once and then caches it. If the fetch itself returns -1, it will be fetched
     * again on the next call.
     */
    protected long getSelfUid() {
        if (this.selfUid == -1L) {
            this.selfUid = UserInfoManager.getUid2();
        }

        return this.selfUid;
    }

    /**
     * On failure only a toast is shown. On success with a non-empty list, it first tries the row
     * stored at tap time. If rows have shifted since then, it scans by uid instead. For example, a
     * tap on index 2 followed by removal of index 0 leaves the user at index 1: the first check
     * misses and the scan finds them.
     */
    public void onRemoveResult(boolean success, long uid, String message) {
        if (!success) {
            ToastUtil.showFailToast(message);
        } else if (!this.checkQueueEmpty() && this.canUpdateUi()) {
            if (!this.removeUserIfMatch(this.pendingPosition, uid)) {
                this.removeUserByUid(uid);
            }
        }

    }

    /**
     * On success it marks the user as joined and asks for a fresh wait list. A waiting status then
     * removes the user's own entry. An on-mic status also removes it and hides the request button.
     * Any other status does only the first two steps.
     */
    public void handleMicStatus(boolean success, int status, String message) {
        if (!success) {
            ToastUtil.showFailToast(message);
        } else {
            this.hasJoinedQueue = true;
            LoveModeManager.getInstance().syncWaitUsers();

            if (status == UserStatus.USER_STATUS_WAITING.getValue()) {
                ToastUtil.showToast("已申请上麦，等待主播同意");
                this.removeUserByUid(this.getSelfUid());
            } else if (status == UserStatus.USER_STATUS_MICING.getValue()) {
                ToastUtil.showToast("主播已通过你的上麦申请~");
                this.removeUserByUid(UserInfoManager.getUid2());
                ViewUtils.hideViews(this.requestSeatView);
            }

        }
    }

    /**
     * Returns the button to its initial label and background and clears requestPending, so the
     * next guest tap sends a request instead of offering to leave.
     */
    protected void resetRequestButton() {
        if (this.requestSeatView != null) {
            ViewUtils.showViews(this.requestSeatView);
            this.requestPending = false;
            this.requestSeatView.setText("申请上麦");
            this.requestSeatView.setBackground(this.getResources().getDrawable(LiveDrawableIds.live_friends_bg_reload));
        }
    }

    public void setMicRequestListener(FriendsMicPresenter listener) {
        this.micRequestListener = listener;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Null or empty input clears the list and shows the non-error hint. Otherwise the page is
     * marked OK and the list is replaced with a copy.
     */
    public void showQueue(List<ChatUserInfo> users) {
        if (!this.canUpdateUi()) {
            return;
        }
        if (CommonUtils.isCollectionEmpty(users)) {
            this.queueUsers.clear();
            this.queueRecycler.getAdapter().notifyDataSetChanged();
            this.showEmptyHint(false);
        } else {
            this.onPageLoadingCompleted(BaseFragment.PageState2.OK);
            ViewUtils.showViews(this.queueRecycler);
            this.queueUsers = new ArrayList<>(users);
            this.queueRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The base version uses only the framework's page states; the guest subclass overrides it with
     * its own views.
     */
    public void showEmptyHint(boolean isError) {
        this.showPageState(isError);
    }

    /**
     * Hook called after insertions, non-self removals and guest list loads; empty for the host.
     */
    protected void onQueueChanged() {
    }

    @Override
    public void onMicChanged(boolean added, ChatUserInfo user) {
        if (user != null && this.queueRecycler.getAdapter() != null) {
            if (added) {
                if (this.queueUsers != null) {
                    this.addUser(user);
                    this.onPageLoadingCompleted(BaseFragment.PageState2.OK);
                }
            } else {
                this.removeUserByUid(FriendsModeHelper.longOrZero(user.mUid));
                if (!this.isHost) {
                    if (user.mUid == this.getSelfUid()) {
                        this.resetRequestButton();
                    } else {
                        this.onQueueChanged();
                    }
                }
            }
        }

    }

    @Override
    public void onMicList(List<ChatUserInfo> users) {
        this.showQueue(users);
    }

    @Override
    public void onVolume(int volume) {
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.calravio_fra_friends_mic_queue;
    }

    @Override
    protected String getPageLogicName() {
        return "主播端排麦列表";
    }

    @Override
    protected void initUi(Bundle bundle) {
        this.requestSeatView = (TextView) this.findViewById(LiveViewIds.live_request_seat_tv);
        this.queueRecycler = (RecyclerView) this.findViewById(LiveViewIds.live_mic_queue_recycler_view);
        this.queueRecycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
        FriendsMicWaitingQueueAdapter adapter = this.new FriendsMicWaitingQueueAdapter();
        this.queueRecycler.setAdapter(adapter);
        Fragment parentFragment = this.getParentFragment();
        if (parentFragment instanceof BaseVerticalSlideContentFragment) {
            ((BaseVerticalSlideContentFragment) parentFragment).bindSubScrollerView(this.queueRecycler);
        }

        this.setNoContentTitle("");
        this.setNoContentSubtitle("暂时没有人排麦");
        this.setNoContentImageView(DrawableIds.live_common_icon_base_empty_xiaoya);
        // Registered with each new view and removed in onDestroyView, so a view rebuilt from the
        // back stack gets the mic events again.
        MicController.getInstance().addListener(this);
    }

    @Override
    public void onMicRequestCleared() {
        this.requestPending = false;
    }

    @Override
    protected void loadData() {
        if (!FriendsModeHelper.checkNetworkAvailable(this.getContext())) {
            this.onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
        } else {
            this.onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
            LoveModeManager.getInstance().syncWaitUsers();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle bundle = this.getArguments();
        if (bundle != null) {
            this.isHost = bundle.getBoolean("is_host");
        }
    }

    @Override
    public void onDestroyView() {
        MicController.getInstance().removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onMyResume() {
        this.tabIdInBugly = 78259;
        super.onMyResume();
    }

    @Override
    public void onMicConnected() {
        if (this.requestPending) {
            this.requestPending = false;
            ToastUtil.showToast("您的连麦申请已被接通");
            this.removeUserByUid(UserInfoManager.getUid2());
            ViewUtils.hideViews(this.requestSeatView);
            if (this.dismissListener != null) {
                this.dismissListener.onDismiss();
            }
        }

    }

    /**
     * Host only, and only when the queue is non-empty. The tapped position is stored for
     * onRemoveResult before the query for that uid is sent.
     */
    protected void requestMic(int position, long uid) {
        if (this.isHost) {
            if (!this.checkQueueEmpty()) {
                this.pendingPosition = position;
                LoveModeManager.getInstance().queryLoveTime(uid);
            }
        }
    }

    /**
     * Host rows show avatar, name and an accept button. Like the guest adapter, it reads the outer
     * queueUsers directly.
     */
    private class FriendsMicWaitingQueueAdapter extends RecyclerView.Adapter<LoveModeMicQueueFragment.FriendsMicWaitingQueueAdapter.MicWaitingHolder> {
        private final LayoutInflater inflater;

        public FriendsMicWaitingQueueAdapter() {
            this.inflater = LayoutInflater.from(LoveModeMicQueueFragment.this.getContext());
        }

        @Override
        public int getItemCount() {
            return LoveModeMicQueueFragment.this.queueUsers == null ? 0 : LoveModeMicQueueFragment.this.queueUsers.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MicWaitingHolder holder, final int position) {
            final ChatUserInfo chatUserInfo = LoveModeMicQueueFragment.this.queueUsers.get(position);
            if (chatUserInfo == null) {
                return;
            }

            holder.nameView.setText(FriendsModeHelper.firstNonEmpty(chatUserInfo.mNickname, "一位不愿透露姓名的朋友"));
            ChatUserAvatarCache.self().displayImage(holder.avatarView, chatUserInfo.mUid, DrawableIds.host_common_default_avatar_gray);
            // A new click listener is set on every bind. getAdapterPosition is read at click time,
            // so it reflects where the row is then. A -1 result fails the bounds check in
            // removeUserIfMatch, and the uid scan is used instead.
            holder.acceptView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickDebouncer.getInstance().onClick(view)) {
                        LoveModeMicQueueFragment.this.requestMic(holder.getAdapterPosition(), chatUserInfo.mUid);
                        (new ZalviDorManager.TraceBuilder()).setMetaId(33524).setServiceId("dialogClick").putAll(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
                    }
                }
            });
        }

        @Override
        @NonNull
        public MicWaitingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = this.inflater.inflate(R.layout.calravio_item_friends_mic_queue, parent, false);
            return new MicWaitingHolder(view);
        }

        class MicWaitingHolder extends RecyclerView.ViewHolder {
            private final View acceptView;
            private final RoundImageView avatarView;
            private final TextView nameView;

            MicWaitingHolder(View itemView) {
                super(itemView);
                this.acceptView = itemView.findViewById(LiveViewIds.live_accept);
                this.avatarView = (RoundImageView) itemView.findViewById(LiveViewIds.live_avatar);
                this.nameView = (TextView) itemView.findViewById(LiveViewIds.live_name);
            }
        }
    }
}
