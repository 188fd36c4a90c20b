/*
 * Lays out the seats of a multi-party PK on one RelativeLayout: the local user's own seat (pkView)
 * always takes slot 0, and each remote user gets a view keyed by stream id in the next slots of a
 * grid row picked by participant count. Callers run setFragment first, which stores the fragment
 * and listener and builds the grid, then attach, then updateMicPk on each roster change, and
 * release at the end. Views for users who leave are reset and kept in audio or video pools for
 * reuse. In a three-person video PK a tip container is shown once and faded out after five
 * seconds.
 */
package app.quatatix.pk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.async.TaskScheduler;
import app.livestream.LiveClientManager;
import sdk.SDKUtils;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import login.UserInfoManager;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.calravio.view.mic.JoinMicPkView;
import com.obratec.ting.android.calravio.view.mic.host.AbsJoinMicPlayView;
import com.obratec.ting.android.calravio.view.mic.host.AudioVideoJoinMicView;
import com.obratec.ting.android.calravio.view.mic.host.JoinHostMicUserInfo;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import live.pk.entity.CommonPkAnchorInfo;

/**
 * PK 布局管理器：管理 PK 麦位视图的布局、复用以及提示区的淡出动画。
 */
public class MicPkLayoutManager {

    /**
     * Held weakly so the manager does not keep the fragment alive; each new view passes
     * fragmentRef.get() to startPk, so setFragment must run before updateMicPk.
     */
    private WeakReference<BaseFragment2> fragmentRef;
    /**
     * Parent of every seat view; set by attach and nulled by release, and the removal and layout
     * paths dereference it without a check.
     */
    private RelativeLayout rootLayout;
    private LinearLayout containerLayout;
    private JoinMicPkView.MicPkListener pkListener;
    private boolean isAnchor;

    /**
     * Created lazily by updatePkView; its audio or video mode is fixed at that first creation.
     */
    private AbsJoinMicPlayView pkView;
    private AnimatorSet hideAnimator;
    /**
     * Set once the tip has been shown or its fade was cut short, so scheduleHide shows it at most
     * once until attach or release clears it.
     */
    private boolean preTvShown = false;
    /**
     * The same Runnable instance is reused so attach and release can remove a pending post with
     * removeCallbacks.
     */
    private Runnable hideTask;

    /**
     * Pools hold reset views split by mode; updateMicViews takes from index 0 before creating a
     * new view.
     */
    private final List<AbsJoinMicPlayView> audioViewPool = new ArrayList<>(9);
    private final List<AbsJoinMicPlayView> videoViewPool = new ArrayList<>(9);
    /**
     * Remote seats keyed by stream id, plus filler seats under "EMPTY_MIC_PK_ID" keys; the
     * concurrent map allows removing entries while iterating its keySet.
     */
    private final ConcurrentHashMap<String, AbsJoinMicPlayView> micViews = new ConcurrentHashMap<>(9);
    /**
     * Indexed [row][slot]: the row comes from getRowIndex(userCount), slot 0 belongs to pkView and
     * slot i+1 to the i-th user. Rows fill 2, 3, 4, 6 and 9 entries; the rest stay null.
     */
    private final RelativeLayout.LayoutParams[][] slotLayoutParams =
            new RelativeLayout.LayoutParams[5][9];

    /**
     * 绑定 Fragment 并生成麦位布局参数。
     */
    public void setFragment(BaseFragment2 fragment, boolean anchor, JoinMicPkView.MicPkListener listener) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.isAnchor = anchor;
        this.pkListener = listener;
        // With a null fragment the grid is not rebuilt and keeps its earlier or null entries.
        if (fragment != null) {
            buildLayoutParams(fragment.getContext());
        }
    }

    /**
     * Besides storing the targets, any pending fade is cancelled and preTvShown is cleared so the
     * next three-person video update shows the tip again.
     */
    public void attach(@NonNull RelativeLayout root, @NonNull LinearLayout container, @Nullable PkLayoutCallback cb) {
        this.rootLayout = root;
        this.containerLayout = container;
        if (hideTask != null) {
            TaskScheduler.mainHandler().removeCallbacks(hideTask);
        }
        preTvShown = false;
    }

    /**
     * 回收所有麦位视图到复用池。
     */
    public synchronized void recycleViews() {
        if (micViews == null) {
            return;
        }
        // Each entry is removed, reset, added to the pool matching its mode (both pools if it
        // reports both) and detached from rootLayout, which must already be set by attach.
        for (String key : micViews.keySet()) {
            AbsJoinMicPlayView view = micViews.remove(key);
            if (view == null) {
                continue;
            }
            view.resetView();
            if (view.isAudioMode() && !audioViewPool.contains(view)) {
                audioViewPool.add(view);
            }
            if (view.isVideoMode() && !videoViewPool.contains(view)) {
                videoViewPool.add(view);
            }
            rootLayout.removeView(view);
        }
    }

    /**
     * Calls pausePk on every remote seat; pkView is not included.
     */
    public void resumeViews() {
        if (!micViews.isEmpty()) {
            for (AbsJoinMicPlayView view : micViews.values()) {
                view.pausePk();
            }
        }
    }

    /**
     * Applies the same visibility to all remote seats and to pkView.
     */
    public void setPkViewVisible(int visibility) {
        if (!micViews.isEmpty()) {
            for (AbsJoinMicPlayView view : micViews.values()) {
                view.setPKViewVisible(visibility);
            }
        }
        if (pkView != null) {
            pkView.setPKViewVisible(visibility);
        }
    }

    public void setPreTvVisible(int visibility) {
        // pkView alone carries the tip text, so this is a no-op before the first updateMicPk.
        if (pkView == null) {
            return;
        }
        pkView.setPreTvVisible(visibility);
    }

    /**
     * 更新 PK 布局：增删调整麦位视图，并处理提示区的显示与淡出。
     */
    public synchronized void updateMicPk(int userCount,
                                         List<JoinHostMicUserInfo> users,
                                         IXmMicService micService,
                                         boolean isVideoMode,
                                         Context context) {
        // The layout is left untouched and a toast is shown until the SDK reports it is
        // initialised.
        if (!SDKUtils.isInited()) {
            ToastUtil.showToast("ZegoSDK初始化未完成！");
            return;
        }
        // Only 2 to 9 is handled, matching the five grid rows. For userCount 3, row 1 has three
        // slots: pkView in slot 0 and two remote users in slots 1 and 2.
        if (userCount < 2 || userCount > 9) {
            return;
        }
        // Departed users are removed first so their slots free up; dataChanged is true only when a
        // real user, not a filler, left.
        boolean dataChanged = removeLeftUsers(users);
        updatePkView(micService, isVideoMode, context, users);

        // When the count moves off 3 during a fade, the tip is hidden at once and marked shown so
        // it will not reappear.
        if (userCount != 3 && hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
            containerLayout.setVisibility(View.GONE);
            preTvShown = true;
        }

        // Returns true when any new view or filler seat was added.
        boolean layoutDirty = updateMicViews(userCount, users, context, false);
        if (dataChanged || layoutDirty) {
            // pkView always takes slot 0; for userCount 5 that is row 3, the top-left third.
            pkView.layoutParams = slotLayoutParams[getRowIndex(userCount)][0];
            // A view already under rootLayout only gets its params updated; otherwise it is
            // detached from any other parent and inserted at index 0, and attachService runs in
            // both cases.
            if (pkView.getParent() != null && pkView.getParent() == rootLayout) {
                pkView.setLayoutParams(pkView.layoutParams);
                pkView.attachService(micService);
            } else {
                ScreenUtil.removeFromParent(pkView);
                rootLayout.addView(pkView, 0, pkView.layoutParams);
                pkView.attachService(micService);
            }
            layoutMicViews();
        }
        // Called on every update but only acts in the three-person video case.
        scheduleHide(userCount, isVideoMode);
    }

    /**
     * Forwarded to every seat; updateViewScore skips video seats and seats whose uid differs.
     */
    public void updateScores(long uid, double score) {
        if (!micViews.isEmpty()) {
            for (AbsJoinMicPlayView view : micViews.values()) {
                updateViewScore(view, uid, score);
            }
        }
        if (pkView != null) {
            updateViewScore(pkView, uid, score);
        }
    }

    /**
     * Seats remove the entries they match from hostInfos, so the caller's list shrinks and pkView,
     * handled last, sees only what the remote seats left.
     */
    public void bindHostInfos(List<CommonPkAnchorInfo> hostInfos) {
        if (!micViews.isEmpty()) {
            for (AbsJoinMicPlayView view : micViews.values()) {
                bindHostInfo(view, hostInfos);
            }
        }
        if (pkView != null) {
            bindHostInfo(pkView, hostInfos);
        }
    }

    /**
     * 释放持有的视图引用并清空复用池。
     */
    public void release() {
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
        rootLayout = null;
        containerLayout = null;
        pkView = null;
        fragmentRef = null;
        isAnchor = false;
        pkListener = null;
        audioViewPool.clear();
        videoViewPool.clear();
        micViews.clear();
        if (hideTask != null) {
            TaskScheduler.mainHandler().removeCallbacks(hideTask);
        }
        preTvShown = false;
    }

    /**
     * Builds the set of incoming stream ids and removes, resets, pools and detaches every mapped
     * view not in it. Filler keys never arrive from the caller, so fillers are dropped each call
     * without marking a change: map {A, B, EMPTY_MIC_PK_ID3} with new users [A, B, C] drops the
     * filler, returns false, and updateMicViews then adds C.
     */
    private boolean removeLeftUsers(List<JoinHostMicUserInfo> newUsers) {
        boolean dataChanged = false;
        Set<String> newStreamIds = new HashSet<>(newUsers.size());
        Set<String> currentIds = micViews.keySet();
        for (JoinHostMicUserInfo info : newUsers) {
            newStreamIds.add(info.streamId);
        }
        for (String streamId : currentIds) {
            if (!newStreamIds.contains(streamId)) {
                AbsJoinMicPlayView view = micViews.remove(streamId);
                if (view != null) {
                    view.resetView();
                    if (view.isVideoMode() && !videoViewPool.contains(view)) {
                        videoViewPool.add(view);
                    }
                    if (view.isAudioMode() && !audioViewPool.contains(view)) {
                        audioViewPool.add(view);
                    }
                    rootLayout.removeView(view);
                    if (!streamId.contains("EMPTY_MIC_PK_ID")) {
                        dataChanged = true;
                    }
                }
            }
        }
        return dataChanged;
    }

    /**
     * Slots follow list order, so the i-th user always goes to slot i+1 and a reordered list moves
     * existing views. The result is true only when something was added.
     */
    private boolean updateMicViews(int userCount,
                                   List<JoinHostMicUserInfo> newUsers,
                                   Context context,
                                   boolean initialDirty) {
        boolean dirty = initialDirty;
        for (int i = 0; i < newUsers.size(); i++) {
            JoinHostMicUserInfo user = newUsers.get(i);
            AbsJoinMicPlayView view = micViews.get(user.streamId);
            // True when fewer than two remote users are present.
            boolean anchor = newUsers.size() < 2;
            // A known view is rebound in place, showing the uid when the name is empty; its new
            // params are only applied later by layoutMicViews.
            if (view != null) {
                view.layoutParams = slotLayoutParams[getRowIndex(userCount)][i + 1];
                view.bindUserInfo(user.uid,
                        TextUtils.isEmpty(user.name) ? ("" + user.uid) : user.name,
                        user.roomId, user.userMicType, anchor);
                view.setMicMute(user.isMute);
                view.setPkType(userCount);
            } else {
                // A pooled view is reused as is; only a freshly created view needs startPk, since
                // pooled ones already had it.
                if (user.isAudioType()) {
                    if (!audioViewPool.isEmpty()) {
                        view = audioViewPool.remove(0);
                    } else {
                        view = new AudioVideoJoinMicView(context, false);
                        view.startPk(fragmentRef.get(), isAnchor, pkListener);
                    }
                } else {
                    if (!videoViewPool.isEmpty()) {
                        view = videoViewPool.remove(0);
                    } else {
                        view = new AudioVideoJoinMicView(context, true);
                        view.startPk(fragmentRef.get(), isAnchor, pkListener);
                    }
                }
                view.layoutParams = slotLayoutParams[getRowIndex(userCount)][i + 1];
                view.bindUser(user, anchor);
                view.setPkType(userCount);
                micViews.put(view.streamId, view);
                dirty = true;
            }
        }
        // 部分人数下补充空麦位，使布局格子填满
        if (micViews.size() == 4) {
            addEmptyMicView(userCount, context);
            dirty = true;
        }
        if (micViews.size() == 6) {
            addEmptyMicView(userCount, context);
            dirty = true;
        }
        if (micViews.size() == 7) {
            addEmptyMicView(userCount, context);
            dirty = true;
        }
        return dirty;
    }

    /**
     * Views already under rootLayout just receive their params; any others are detached, inserted
     * at index 0 and started with startPlay, so playback starts only when a view is first attached
     * or re-attached from a pool.
     */
    private void layoutMicViews() {
        Set<String> currentIds = micViews.keySet();
        for (String streamId : currentIds) {
            AbsJoinMicPlayView view = micViews.get(streamId);
            if (view.getParent() != null && rootLayout != null && view.getParent() == rootLayout) {
                view.setLayoutParams(view.layoutParams);
            } else {
                ScreenUtil.removeFromParent(view);
                rootLayout.addView(view, 0, view.layoutParams);
                view.startPlay();
            }
        }
    }

    /**
     * Only audio-mode seats show PK progress, and only the seat whose uid matches.
     */
    private void updateViewScore(AbsJoinMicPlayView view, long uid, double score) {
        if (view.isVideoMode()) {
            return;
        }
        if (view.uid == uid) {
            view.updatePkProgress(score);
        }
    }

    private void bindHostInfo(AbsJoinMicPlayView view, List<CommonPkAnchorInfo> hostInfos) {
        // A seat with no positive uid, such as a filler, or an empty list gets nothing.
        if (view.uid <= 0 || hostInfos == null || hostInfos.isEmpty()) {
            return;
        }
        for (int i = 0; i < hostInfos.size(); i++) {
            if (hostInfos.get(i).mUid == view.uid) {
                // The matched entry is consumed from the list, and the loop stops after the first
                // match.
                CommonPkAnchorInfo info = hostInfos.remove(i);
                if (info != null) {
                    view.setPkResult(info.score, info.pkStatus);
                } else {
                    LiveCommonUtils2.LiveLog.logInfoWithTag("micdev--micpk", "hostInfo为null");
                }
                break;
            }
        }
    }

    /**
     * 视频模式且人数为 3 时显示提示区，5 秒后淡出。
     */
    private void scheduleHide(int userCount, boolean isVideoMode) {
        // Shows the tip only in video mode with exactly three participants, once, and only after
        // attach has set the container.
        if (!isVideoMode || userCount != 3 || preTvShown || containerLayout == null) {
            return;
        }
        preTvShown = true;
        // Alpha is reset because an earlier fade leaves it at 0.
        containerLayout.setAlpha(1f);
        containerLayout.setVisibility(View.VISIBLE);
        if (hideTask == null) {
            hideTask = new Runnable() {
                @Override
                public void run() {
                    fadeOutPreTv();
                }
            };
        }
        // The fade starts 5000 ms later on the main thread unless attach or release removes the
        // post first.
        TaskScheduler.mainHandler().postDelayed(hideTask, 5000L);
    }

    /**
     * 提示区淡出动画。
     */
    private void fadeOutPreTv() {
        // The AnimatorSet is built once and bound to the containerLayout present at that time,
        // then restarted on later calls; the fade runs 1000 ms from alpha 1 to 0.
        if (containerLayout == null) {
            return;
        }
        if (hideAnimator == null) {
            hideAnimator = new AnimatorSet();
            ObjectAnimator animator = ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.0f);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    hideAnimator.cancel();
                    // GONE after the fade so the invisible container no longer takes layout space.
                    containerLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.setDuration(1000);
            hideAnimator.playTogether(animator);
        }
        hideAnimator.start();
    }

    /**
     * Creates a started audio-mode seat with no user. Its slot is the map size plus one, computed
     * before the put: at size 4 it takes slot 5, stored under key "EMPTY_MIC_PK_ID4".
     */
    private void addEmptyMicView(int userCount, Context context) {
        AbsJoinMicPlayView emptyMicView = new AudioVideoJoinMicView(context, false);
        emptyMicView.startPk(fragmentRef.get(), isAnchor, pkListener);
        emptyMicView.layoutParams = slotLayoutParams[getRowIndex(userCount)][micViews.size() + 1];
        emptyMicView.refreshPk();
        if (micViews != null) {
            micViews.put("EMPTY_MIC_PK_ID" + micViews.size(), emptyMicView);
        }
    }

    /**
     * Later calls with a different isVideoMode keep the first mode and only change the mic type
     * passed to bindUserInfo; the last argument is true when users is null or holds at most two
     * entries.
     */
    private void updatePkView(IXmMicService micService, boolean isVideoMode, Context context, List<JoinHostMicUserInfo> users) {
        if (pkView == null) {
            if (isVideoMode) {
                pkView = new AudioVideoJoinMicView(context, true);
            } else {
                pkView = new AudioVideoJoinMicView(context, false);
            }
            // The local uid is set so updateScores and bindHostInfos can match this seat.
            pkView.uid = UserInfoManager.getUid2();
            pkView.startPk(fragmentRef.get(), isAnchor, pkListener);
        }
        pkView.bindUserInfo(UserInfoManager.getUid2(), "", LiveRoomInfoManager.getInstance().getRoomId(),
                isVideoMode ? UserMicType.USER_MIC_TYPE_VIDEO : UserMicType.USER_MIC_TYPE_AUDIO,
                users == null || users.size() <= 2);
        pkView.hidePk();
        // The local seat is counted, so two remote users give PK type 3.
        pkView.setPkType(users.size() + 1);
    }

    /**
     * Heights come from screen width times the small and large ratios from LiveClientManager. Row
     * 0 splits a short strip in halves, row 1 puts a full-height half on the left and two stacked
     * halves on the right, row 2 is a clockwise 2x2, rows 3 and 4 are 3x2 and 3x3 in reading
     * order.
     */
    public void buildLayoutParams(Context context) {
        int screenW = DensityUtils.getScreenWidth(context);
        int smallHeight = (int) (screenW * LiveClientManager.getInstance().getSmallRatio());
        int largeHeight = (int) (screenW * LiveClientManager.getInstance().getLargeRatio());

        RelativeLayout.LayoutParams p11 = new RelativeLayout.LayoutParams(screenW / 2, smallHeight);
        p11.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        RelativeLayout.LayoutParams p12 = new RelativeLayout.LayoutParams(screenW / 2, smallHeight);
        p12.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        RelativeLayout.LayoutParams p21 = new RelativeLayout.LayoutParams(screenW / 2, largeHeight);
        p21.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        RelativeLayout.LayoutParams p22 = new RelativeLayout.LayoutParams(screenW / 2, largeHeight / 2);
        p22.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        p22.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        RelativeLayout.LayoutParams p23 = new RelativeLayout.LayoutParams(screenW / 2, largeHeight / 2);
        p23.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        p23.topMargin = largeHeight / 2;

        RelativeLayout.LayoutParams p31 = new RelativeLayout.LayoutParams(screenW / 2, largeHeight / 2);
        p31.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        p31.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        RelativeLayout.LayoutParams p32 = new RelativeLayout.LayoutParams(screenW / 2, largeHeight / 2);
        p32.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        p32.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        RelativeLayout.LayoutParams p33 = new RelativeLayout.LayoutParams(screenW / 2, largeHeight / 2);
        p33.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        p33.topMargin = largeHeight / 2;

        RelativeLayout.LayoutParams p34 = new RelativeLayout.LayoutParams(screenW / 2, largeHeight / 2);
        p34.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        p34.topMargin = largeHeight / 2;

        // Third-width cells use screenW / 3 + 1 so three columns cover the width: with screenW
        // 1080 each cell is 361 wide at margins 0, 361 and 722, reaching 1083.
        RelativeLayout.LayoutParams p41 = new RelativeLayout.LayoutParams(screenW / 3 + 1, largeHeight / 2);
        p41.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        p41.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        RelativeLayout.LayoutParams p42 = new RelativeLayout.LayoutParams(screenW / 3 + 1, largeHeight / 2);
        p42.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        p42.leftMargin = screenW / 3 + 1;

        RelativeLayout.LayoutParams p43 = new RelativeLayout.LayoutParams(screenW / 3 + 1, largeHeight / 2);
        p43.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        p43.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        RelativeLayout.LayoutParams p44 = new RelativeLayout.LayoutParams(screenW / 3 + 1, largeHeight / 2);
        p44.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        p44.topMargin = largeHeight / 2;

        RelativeLayout.LayoutParams p45 = new RelativeLayout.LayoutParams(screenW / 3 + 1, largeHeight / 2);
        p45.topMargin = largeHeight / 2;
        p45.leftMargin = screenW / 3 + 1;

        RelativeLayout.LayoutParams p46 = new RelativeLayout.LayoutParams(screenW / 3 + 1, largeHeight / 2);
        p46.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        p46.topMargin = largeHeight / 2;

        // Heights follow the same idea: largeHeight 1440 gives 481-high cells with top margins 0,
        // 481 and 962.
        RelativeLayout.LayoutParams p51 = new RelativeLayout.LayoutParams(screenW / 3 + 1, largeHeight / 3 + 1);
        p51.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        p51.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        RelativeLayout.LayoutParams p52 = new RelativeLayout.LayoutParams(screenW / 3 + 1, largeHeight / 3 + 1);
        p52.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        p52.leftMargin = screenW / 3 + 1;

        RelativeLayout.LayoutParams p53 = new RelativeLayout.LayoutParams(screenW / 3 + 1, largeHeight / 3 + 1);
        p53.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        p53.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        RelativeLayout.LayoutParams p54 = new RelativeLayout.LayoutParams(screenW / 3 + 1, largeHeight / 3 + 1);
        p54.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        p54.topMargin = largeHeight / 3 + 1;

        RelativeLayout.LayoutParams p55 = new RelativeLayout.LayoutParams(screenW / 3 + 1, largeHeight / 3 + 1);
        p55.topMargin = largeHeight / 3 + 1;
        p55.leftMargin = screenW / 3 + 1;

        RelativeLayout.LayoutParams p56 = new RelativeLayout.LayoutParams(screenW / 3 + 1, largeHeight / 3 + 1);
        p56.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        p56.leftMargin = (screenW / 3 + 1) * 2;
        p56.topMargin = largeHeight / 3 + 1;

        RelativeLayout.LayoutParams p57 = new RelativeLayout.LayoutParams(screenW / 3 + 1, largeHeight / 3 + 1);
        p57.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        p57.topMargin = 2 * (largeHeight / 3 + 1);

        RelativeLayout.LayoutParams p58 = new RelativeLayout.LayoutParams(screenW / 3 + 1, largeHeight / 3 + 1);
        p58.topMargin = 2 * (largeHeight / 3 + 1);
        p58.leftMargin = screenW / 3 + 1;

        RelativeLayout.LayoutParams p59 = new RelativeLayout.LayoutParams(screenW / 3 + 1, largeHeight / 3 + 1);
        p59.topMargin = 2 * (largeHeight / 3 + 1);
        p59.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // Each LayoutParams object is shared by whichever view holds that slot and is replaced
        // only when this method runs again.
        slotLayoutParams[0][0] = p11;
        slotLayoutParams[0][1] = p12;

        slotLayoutParams[1][0] = p21;
        slotLayoutParams[1][1] = p22;
        slotLayoutParams[1][2] = p23;

        slotLayoutParams[2][0] = p31;
        slotLayoutParams[2][1] = p32;
        slotLayoutParams[2][2] = p33;
        slotLayoutParams[2][3] = p34;

        slotLayoutParams[3][0] = p41;
        slotLayoutParams[3][1] = p42;
        slotLayoutParams[3][2] = p43;
        slotLayoutParams[3][3] = p44;
        slotLayoutParams[3][4] = p45;
        slotLayoutParams[3][5] = p46;

        slotLayoutParams[4][0] = p51;
        slotLayoutParams[4][1] = p52;
        slotLayoutParams[4][2] = p53;
        slotLayoutParams[4][3] = p54;
        slotLayoutParams[4][4] = p55;
        slotLayoutParams[4][5] = p56;
        slotLayoutParams[4][6] = p57;
        slotLayoutParams[4][7] = p58;
        slotLayoutParams[4][8] = p59;
    }

    /**
     * Maps 2, 3 and 4 to rows 0 to 2, 5 and 6 to row 3, and 7 to 9 to row 4; updateMicPk
     * guarantees the 2 to 9 range, since a smaller count would give a negative row.
     */
    private int getRowIndex(int userCount) {
        if (userCount <= 4) {
            return userCount - 2;
        }
        if (userCount == 5 || userCount == 6) {
            return 3;
        }
        return 4;
    }

    /**
     * Empty; used only as the parameter type of attach.
     */
    public interface PkLayoutCallback {

    }
}
