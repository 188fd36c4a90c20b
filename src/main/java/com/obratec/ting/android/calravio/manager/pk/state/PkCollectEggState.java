/*
 * Runs the PK egg-collection panel. Progress notifications refresh two vertical bars: the home
 * task on the left and the visitor task on the right. An egg result shows a failure image, or, the
 * first time the egg is completed, hides the bars and starts the break-egg sequence. That sequence
 * stores the acquiring user, adds a finish listener to the panel's shared animation view, fetches
 * the prop's cover and name by prop id, and plays the template animation. The prize dialog opens
 * when the matching animation finishes or when the fetch fails. The logged-in winner gets a dialog
 * with a use button, other viewers get a congratulation dialog, and both close themselves after
 * four seconds.
 */
package com.obratec.ting.android.calravio.manager.pk.state;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.async.TaskScheduler;
import callback.ResultCallback;
import dialogs.LayoutDialog;
import app.gift.GiftSender;
import app.gift.show.GiftShowTask;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import state.StateListener;
import app.resources4.LiveViewIds;
import app.live.res.DrawableIds;
import login.UserInfoManager;
import app.util6.NullableLongs;
import live.pk.PrileTecManager;
import app.liveurl.LiveRequestApi;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.entity.PropInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource;
import com.obratec.ting.android.live.host.view.PkAnimationView;
import com.obratec.ting.android.calravio.data.model.liveplay.AnchorLiveData;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify.EggTask2;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify.PropAcquireUser2;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify.PropEggCollect2;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify.PropEggResult2;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.calravio.view.pk.PkTvView;
import com.obratec.ting.android.calravio.view.pk.VerticalProgressViewGroup;
import com.obratec.ting.android.xmutil.Logger;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 主播PK彩蛋收集状态
 */
public class PkCollectEggState extends BasePkState {

    /**
     * The left bar tracks the home egg task and the right bar tracks the visitor task;
     * updateProgress keeps that pairing.
     */
    private VerticalProgressViewGroup leftProgress;
    private VerticalProgressViewGroup rightProgress;
    private ImageView propEggIv;
    /**
     * 发现彩蛋后服务端下发的用户道具信息.
     */
    private PropAcquireUser2 mPropAcquireUser;
    /**
     * Animation view borrowed from the panel's AnimHelper. It is held only while this state waits
     * for the finish callback, then the listener clears it.
     */
    private PkAnimationView mPkAnimView;
    private Dialog mGetPropDialog;
    private ImageView mEggResultIv;
    private Dialog mDialog;
    /**
     * Cover path and name of the won prop, filled from the fetched PropInfo and read later when
     * the prize dialog is built.
     */
    private String mPropCoverPath;
    private ImageView mPropCoverIv;
    private TextView mCongratulationTv;
    private TextView mPropInfoTv;
    private TextView mPropUseTv;
    private String mPropName;
    /**
     * Set to true before the break sequence starts, so later completed results only show the
     * success image. Reset to false wherever the animation cannot start, so a later completed
     * result can try again.
     */
    private boolean mPropDialogShowed;
    /**
     * 跟随道具礼物下发的模版id
     */
    private int mTemplateId;
    /**
     * 礼物显示动画结束. 有模版id的情况下 必须收到动画效果结束才展示弹窗.
     */
    private StateListener<GiftShowTask> mPlayFinishedListener = new StateListener<GiftShowTask>() {
        @Override
        public void onStateChanged(GiftShowTask info) {
            log("egg-fly: s5 mPlayFinishedListener onStateChanged:  " + info + ", mTemplateId: " + mTemplateId);
            // A null info (sent by the fetch-failure paths) always goes on to the dialog.
            // Otherwise, when a template id is set, finished animations of other ids are ignored.
            // Example: mTemplateId 12 with animationId 7 returns, while 12 with 12 continues. With
            // mTemplateId 0, any finished animation triggers the dialog.
            if (info != null && mTemplateId > 0 && !TextUtils.equals(String.valueOf(mTemplateId), String.valueOf(info.animationId))) {
                return;
            }
            showGetPropDialog();
            // The view's listeners are cleared after the first accepted callback, so later
            // animations on the shared view do not reopen the dialog.
            if (mPkAnimView != null) {
                mPkAnimView.clearListeners();
                mPkAnimView = null;
            }
        }

    };
    private com.opensource.svgaplayer.a_2 mWeakCallback = new com.opensource.svgaplayer.a_2(
            com.opensource.svgaplayer.a_2.a_3.Weak, getContext());

    public PkCollectEggState(@NonNull PkState.PkStateParams params) {
        super(params);
    }

    @Override
    public void initViews() {
        super.initViews();
        mEggResultIv = (ImageView) findView(LiveViewIds.live_iv_egg_result);
        propEggIv = (ImageView) findView(LiveViewIds.live_pk_prop_egg_iv);
        leftProgress = (VerticalProgressViewGroup) findView(LiveViewIds.live_left_progress);
        rightProgress = (VerticalProgressViewGroup) findView(LiveViewIds.live_right_progress);


        //加载彩蛋动图
        propEggIv.post(new Runnable() {
            @Override
            public void run() {
                // The load is posted to the view's queue, so it runs after the current pass
                // instead of inside initViews.
                LiveRemoteResource.displayUrl(propEggIv,
                        "https://imagev2.cdn.example/storages/7e8d-livehwstorageprod/9B/E4/IArY95cOfXtyAAC8kgQoSiPv.webp",
                        false, 0, new ImageManager.DisplayListener() {
                            @Override
                            public void onCompleteDisplay(String url, Bitmap bitmap) {
                                // Only an animated frame-sequence drawable is configured and
                                // started. Any other drawable is left as displayed.
                                if (propEggIv.getDrawable() instanceof android.support.rastermill.FrameSequenceDrawable) {
                                    android.support.rastermill.FrameSequenceDrawable drawable = (android.support.rastermill.FrameSequenceDrawable) propEggIv.getDrawable();
                                    drawable.setHandleSetVisible(false);
                                    drawable.setLoopBehavior(2);
                                    // Bounds are fixed at 95 x 72 dp, converted to pixels for this
                                    // activity.
                                    drawable.setBounds(0, 0, DensityUtils.dp2px(getActivity(), 95), DensityUtils.dp2px(getActivity(), 72));
                                    propEggIv.setImageDrawable(drawable);
                                    drawable.start();
                                }
                            }
                        });
            }
        });


        // Only the right (visitor) bar receives this direction flag.
        rightProgress.setDirection(true);

        // test only：模拟 点击彩蛋
        if (PkTvView.isPkEnabled()) {
            // Builds a fake result with finish 101 and total 100, which is at least the total, so
            // dispatchEggResult takes the completed branch with an empty acquiring user.
            propEggIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PropEggResult2 result = new PropEggResult2();
                    EggTask2 eggTask = new EggTask2();
                    eggTask.finish = 101L;
                    eggTask.total = 100L;
                    result.eggTask = eggTask;
                    result.propAcquireUser = new PropAcquireUser2();
                    dispatchEggResult(result);
                }
            });
        }
    }

    @Override
    int getLayoutId() {
        return R.layout.calravio_pk_state_collect_egg;
    }

    @Override
    public void bindData(Object data) {
        // Panel notifications first hide any result image left from an earlier result, then
        // refresh the bars. Egg results go through dispatchEggResult. Any other data type is
        // ignored.
        if (data == null) {
            return;
        }
        if (data instanceof CommonPkPropPanelNotify) {
            ViewUtils.hideViews(mEggResultIv);
            handlePanelNotify(((CommonPkPropPanelNotify) data));
        } else if (data instanceof PropEggResult2) {
            dispatchEggResult(((PropEggResult2) data));
        }
    }

    @Override
    public void animateOut() {
        // Only hides the shared animation view; the reference and its finish listener stay in
        // place.
        super.animateOut();
        Logger.i("测试pk动画view", "PkStateCollectEgg-esc-hideViews(mPkAnimView)");
        if (mPkAnimView != null) {
            ViewUtils.hideViews(mPkAnimView);
        }
    }

    @Override
    public void release() {
        super.release();
        Logger.i("测试pk动画view", "PkStateCollectEgg-release-hideViews(mPkAnimView)");
        // Hides the shared animation view. Pending fetch and dialog callbacks check released
        // before doing anything.
        if (mPkAnimView != null) {
            ViewUtils.hideViews(mPkAnimView);
        }
    }

    /**
     * 刷新彩蛋收集进度
     */
    private void handlePanelNotify(@NonNull CommonPkPropPanelNotify notify) {
        PropEggCollect2 eggCollectInfo = notify.eggCollect;
        // Notifications without egg-collect data leave the bars unchanged.
        if (eggCollectInfo == null) {
            return;
        }
        updateProgress(eggCollectInfo);
    }

    /**
     * 敲碎彩蛋的结果推送
     */
    private void dispatchEggResult(@NonNull PropEggResult2 result) {
        if (result == null) {
            return;
        }
        // The result is passed as a PropEggCollect2, so its home and visitor tasks refresh both
        // bars before the outcome is decided.
        updateProgress(result);

        EggTask2 eggTask = result.eggTask;
        if (eggTask == null) {
            return;
        }
        // Null counts are read as 0. Example: finish null with total 5 gives 0 >= 5, which takes
        // the failed branch. Finish 5 with total null gives 5 >= 0, which counts as broken.
        if (NullableLongs.toLongOrZero(eggTask.finish) >= NullableLongs.toLongOrZero(eggTask.total)) { // 彩蛋已被打碎，弹框
            mEggResultIv.setImageResource(DrawableIds.live_img_egg_result_success);
            // Only the first completed result starts the break sequence; repeats just swap to the
            // success image.
            if (!mPropDialogShowed) {
                mPropDialogShowed = true;
                onEggCompleted(result.propAcquireUser);
            } else {
                ViewUtils.hideViews(leftProgress, rightProgress, propEggIv);
                ViewUtils.showViews(mEggResultIv);
            }
        } else {// 彩蛋未被打碎
            mEggResultIv.setImageResource(DrawableIds.live_img_egg_result_failed);
            ViewUtils.hideViews(leftProgress, rightProgress, propEggIv);
            ViewUtils.showViews(mEggResultIv);
        }
    }

    /**
     * 彩蛋达成后记录获得道具的用户并播放敲蛋动画。
     */
    private void onEggCompleted(PropAcquireUser2 propAcquireUser) {
        LiveCommonUtils2.logPk("彩蛋达成！：" + propAcquireUser);
        // Stored before the animation because the prop request and showGetPropDialog read it
        // later.
        mPropAcquireUser = propAcquireUser;
        resetAndPlayEgg();
    }

    private void resetAndPlayEgg() {
        // A null egg view means initViews has not run, so nothing is hidden or played.
        if (propEggIv == null) {
            return;
        }
        ViewUtils.hideViews(leftProgress, rightProgress, propEggIv);
        ViewUtils.showViews(mEggResultIv);
        playBreakEggAnimation();
    }

    /**
     * 1. 接收到服务端彩蛋破碎推送后，立即进行动画播放
     * 2. 动画效果播放结束后，弹框
     */
    private void playBreakEggAnimation() {
        // Each early exit here clears mPropDialogShowed, so a later completed result can restart
        // the sequence.
        if (getPanelView() == null) {
            log("playBreakEggAnimation  failed! getPkPanelView() == null");
            ToastUtil.showDebug("playBreakEggAnimation, getPkPanelView() == null");
            mPropDialogShowed = false;
            return;
        }
        //播放动画
        PrileTecManager prileTecManager = getPanelView().getPrileTecManager();
        if (prileTecManager == null || prileTecManager.getAnimHelper() == null) {
            log("playBreakEggAnimation  failed! prileTecManager == null");
            ToastUtil.showDebug("playBreakEggAnimation, prileTecManager == null");
            mPropDialogShowed = false;
            return;
        }
        PrileTecManager.AnimHelper animHelper = prileTecManager.getAnimHelper();
        if (animHelper.animView == null) {
            // Called for its effect of filling animHelper.animView, which is read right after.
            animHelper.getAnimView();
        }
        mPkAnimView = animHelper.animView;

        if (mPkAnimView == null) {
            log("playBreakEggAnimation  failed! mPkAnimView == null");
            ToastUtil.showDebug("playBreakEggAnimation, mPkAnimView == null");
            mPropDialogShowed = false;
            return;
        }

        // The listener is added before the prop request, so the finish event of the template
        // animation it triggers is not missed.
        mPkAnimView.addListener(mPlayFinishedListener);
        if (mPropAcquireUser != null) {
            // Null ids become 0. A template id of 0 disables the animation-id filter in
            // mPlayFinishedListener.
            int animPropId = FriendsModeHelper.intOrZero(mPropAcquireUser.propId);
            mTemplateId = FriendsModeHelper.intOrZero(mPropAcquireUser.templateId);
            log("egg-fly: s3 requestPropInfoAndShowBreakEgg");
            requestPropInfoAndShowEgg(animHelper, animPropId);
        } else {
            // Without an acquiring user, the animation view is hidden and no dialog follows.
            Logger.i("测试pk动画view", "PkStateCollectEgg-playBreakEggAnimation-hideViews(mPkAnimView)");
            if (mPkAnimView != null) {
                ViewUtils.hideViews(mPkAnimView);
            }
            log("[ERROR] playBreakEggAnimation failed mPropAcquireUser == null");
        }
    }

    private void requestPropInfoAndShowEgg(@NonNull PrileTecManager.AnimHelper animHelper, int animPropId) {
        // No-cache parameters, so the prop list is fetched fresh, filtered to the single won prop
        // id.
        Map<String, String> requestParameters = LiveCommonUtils2.createNoCacheParams();
        requestParameters.put("packageItemIds", String.valueOf(animPropId));
        LiveRequestApi.getPropList(requestParameters, new ResultCallback<List<PropInfo>>() {
            @Override
            public void onSuccess(@Nullable List<PropInfo> result) {
                log("egg-fly: s4 requestPropInfoAndShowBreakEgg onSuccess:  " + result + ", isReleased: " + released);
                if (released) {
                    ToastUtil.showDebug("isReleased");
                    return;
                }
                // With no usable prop or avatar, the animation is skipped and the dialog is
                // requested directly with null info.
                if (CommonUtils.isCollectionEmpty(result)) {
                    mPlayFinishedListener.onStateChanged(null);
                    return;
                }
                PropInfo propInfo = result.get(0);
                if (propInfo == null || TextUtils.isEmpty(propInfo.getAvatar())) {
                    mPlayFinishedListener.onStateChanged(null);
                    return;
                }
                mPropCoverPath = propInfo.getAvatar();
                mPropName = propInfo.getName();
                // The dialog now waits for this template animation's finish event, matched by
                // mTemplateId.
                animHelper.playTemplateAnim(mTemplateId);
            }

            @Override
            public void onError(int code, String msg) {
                log("egg-fly: s4 requestPropInfoAndShowBreakEgg onError:  " + code + ", isReleased: " + released);
                if (released) {
                    ToastUtil.showDebug("isReleased");
                    return;
                }
                ToastUtil.showDebug(msg);
                mPlayFinishedListener.onStateChanged(null);
            }
        });
    }



    private void showGetPropDialog() {
        log("egg-fly: s6 showGetPropDialog isReleased:  " + released + ", getPropCoverPath: " + mPropCoverPath + ", getPropDialogShowed: " + mPropDialogShowed);
        // After release, any open dialog is closed and nothing new is shown.
        if (released) {
            ToastUtil.showDebug("isReleased");
            dismissDialog();
            return;
        }
        // A paused page gets no dialog. mPropDialogShowed is not set here, and nothing is retried
        // on resume.
        if (AnchorLiveData.getInstance().isPagePaused) { //页面若处于切后台状态，不显示弹窗。
            ToastUtil.showDebug("页面 pause 不显示道具获得弹窗");
            return;
        }
        // A nickname is required for both dialog variants; without one no dialog is shown.
        if(!hasNickname(mPropAcquireUser)) {
            ToastUtil.showDebug("显示弹窗失败");
            return;
        }
        if (mGetPropDialog != null && mGetPropDialog.isShowing()) {
            mGetPropDialog.dismiss();
        }
        // A null uid becomes 0. The winner dialog is shown only when the logged-in uid equals that
        // value.
        long propUserUid = FriendsModeHelper.longOrZero(mPropAcquireUser.mUid);
        if (UserInfoManager.isLoggedIn() && UserInfoManager.getUid2() == propUserUid) {
            showPropUserDialog(mPropAcquireUser, getAnchorUid(), mPropCoverPath, mPropName);
        } else {
            //其他观众蛋中奖
            showCollectEggOthersDialog(mPropAcquireUser, mPropName);
        }
        // Set here as well, because the early-return paths above leave it unchanged.
        mPropDialogShowed = true;
    }

    private void showPropUserDialog(PropAcquireUser2 propAcquireUser, long anchorUid, String coverPath, String propName) {
        if (propAcquireUser == null) {
            ToastUtil.showDebug("propAcquireUser == null");
            return;
        }
        dismissDialog();
        // Full-screen dialog. PropUserDialogCallback binds its views and wires the use button.
        mDialog = LayoutDialog.createDialog(new LayoutDialog.Builder()
                .setLayoutId(R.layout.calravio_dialog_pk_collect_egg_prop_user)
                .setContext(getContext())
                .setWidth(DensityUtils.getScreenWidth(getContext()))
                .setHeight(DensityUtils.getScreenHeight(getContext()))
                .build(), new PropUserDialogCallback(propAcquireUser, anchorUid));

        // An empty prop name falls back to the generic word for a prop.
        String propInfo = TextUtils.isEmpty(propName) ? "道具" : propName;
        ViewUtils.setTextSafely(mPropInfoTv, String.format(Locale.CHINA, "%s x 1", propInfo));
        // The dialog is shown only after the cover bitmap arrives. A null bitmap leaves it
        // unshown.
        ImageManager.getInstance(getContext()).displayImage(coverPath, new ImageManager.DisplayListener() {
            @Override
            public void onCompleteDisplay(String url, Bitmap bitmap) {
                if (bitmap != null) {
                    mPropCoverIv.setImageBitmap(bitmap);
                    if (mDialog != null) {
                        mDialog.show();
                    }
                }
            }
        });

    }

    private void showCollectEggOthersDialog(PropAcquireUser2 propAcquireUser, String propName) {
        dismissDialog();
        // Fixed 230 x 140 dp dialog, shown immediately, without waiting for an image.
        mDialog = LayoutDialog.createDialog(new LayoutDialog.Builder()
                .setLayoutId(R.layout.calravio_dialog_pk_collect_egg_others)
                .setContext(getContext())
                .setWidth(DensityUtils.dp2px(getContext(), 230))
                .setHeight(DensityUtils.dp2px(getContext(), 140))
                .build(), new LayoutDialog.Callback() {
            @Override
            public void onViewInflated(@NonNull View dialogView) {
                mCongratulationTv = (TextView) dialogView.findViewById(LiveViewIds.live_pk_dialog_congratulation_tv);
                mPropInfoTv = (TextView) dialogView.findViewById(LiveViewIds.live_pk_dialog_prop_info_tv);
            }

            @Override
            public void onStart() {
                // A dialog starting after release closes at once. Otherwise it closes itself after
                // 4000 ms.
                if (released) {
                    dismissDialog();
                    return;
                }
                TaskScheduler.postMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                }, 4 * 1000L);
            }
        });

        // An empty nickname gets a generic fallback. Others are shortened through
        // truncateWithEllipsis with a limit of 7.
        String userName = propAcquireUser.mNickname;
        if (TextUtils.isEmpty(userName)) {
            userName = "这位小耳朵";
        } else {
            userName = FriendsModeHelper.truncateWithEllipsis(userName, 7);
        }
        if (TextUtils.isEmpty(propName)) {
            propName = "道具";
        }

        ViewUtils.setTextSafely(mCongratulationTv, String.format(Locale.CHINA, "恭喜 %s 获得", userName));
        ViewUtils.setTextSafely(mPropInfoTv, String.format(Locale.CHINA, "%s x 1", propName));

        // The texts are set right after createDialog and before show, through the fields bound in
        // onViewInflated.
        mDialog.show();
    }

    private void dismissDialog() {
        // Only closes a dialog that is currently showing; a stale reference is kept.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void updateProgress(PropEggCollect2 propEggCollect) {
        // Either task may be absent, and each one updates only its own bar. Bars that are null
        // (before initViews) are skipped.
        if (propEggCollect != null) {
            EggTask2 homeEggTask = propEggCollect.homeEggTask;
            if (homeEggTask != null && leftProgress != null) {
                updateProgressBar(homeEggTask, leftProgress);
            }
            EggTask2 visitorEggTask = propEggCollect.visitorEggTask;
            if (visitorEggTask != null && rightProgress != null) {
                updateProgressBar(visitorEggTask, rightProgress);
            }
        }
    }

    private void updateProgressBar(@NonNull EggTask2 eggTask, @NonNull VerticalProgressViewGroup eggProgress) {
        // The maximum is set before the progress value. A null finish is drawn as 0.
        eggProgress.setMax(eggTask.total);
        eggProgress.setProgress(NullableLongs.toLongOrZero(eggTask.finish));
    }

    /**
     * Uses the TV view's anchor uid when it is positive, otherwise the global live data's uid.
     * Returns 0 when there is no TV view. Example: a view uid of 0 falls back to AnchorLiveData.
     */
    private long getAnchorUid() {
        if (getTvView() != null) {
            long anchorUid = getTvView().getAnchorUid();
            if (anchorUid > 0) {
                return anchorUid;
            }
            return AnchorLiveData.getInstance().anchorUid;
        }
        return 0;
    }

    private boolean hasNickname(PropAcquireUser2 propAcquireUser) {
        // Null users and empty nicknames both count as missing.
        return propAcquireUser != null && !TextUtils.isEmpty(propAcquireUser.mNickname);
    }

    /**
     * Captures the winner and anchor uid when the dialog is created, so the use button sends to
     * that anchor even if state changes later.
     */
    private class PropUserDialogCallback implements LayoutDialog.Callback {
        final PropAcquireUser2 propAcquireUser;
        final long anchorUid;

        PropUserDialogCallback(PropAcquireUser2 propAcquireUser, long anchorUid) {
            this.propAcquireUser = propAcquireUser;
            this.anchorUid = anchorUid;
        }

        @Override
        public void onViewInflated(@NonNull View dialogView) {
            mPropCoverIv = (ImageView) dialogView.findViewById(LiveViewIds.live_pk_dialog_prop_cover_iv);
            mPropInfoTv = (TextView) dialogView.findViewById(LiveViewIds.live_pk_dialog_prop_info_tv);
            mPropUseTv = (TextView) dialogView.findViewById(LiveViewIds.live_pk_prop_use);

            // The use button gets its listener as soon as the layout is inflated.
            mPropUseTv.setOnClickListener(new PropUseClickListener(this));
        }

        @Override
        public void onStart() {
            if (released) {
                dismissDialog();
                return;
            }
            // Closes the dialog automatically 4000 ms after it starts, unless the state was
            // released first.
            TaskScheduler.postMainDelayed(new DismissRunnable(this), 4 * 1000L);
        }

        private class PropUseClickListener implements View.OnClickListener {
            final PropUserDialogCallback callback;

            PropUseClickListener(PropUserDialogCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                // The debouncer decides whether a tap counts, so rapid repeated taps do not send
                // the prop more than once.
                if (ClickDebouncer.getInstance().onClick(v)) {
                    usePropItem(callback.propAcquireUser.propId, callback.anchorUid);
                }
            }
        }

        private class DismissRunnable implements Runnable {
            final PropUserDialogCallback callback;

            DismissRunnable(PropUserDialogCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                dismissDialog();
            }
        }
    }

    private void usePropItem(long propId, long anchorUid) { //道具礼物
        // Only the id is set on the package item before GiftSender sends it to the anchor. The
        // dialog is then closed whether or not it is showing.
        PackageInfo.Item propItem = new PackageInfo.Item();
        propItem.id = propId;
        GiftSender.sendGift(propItem, anchorUid);
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
