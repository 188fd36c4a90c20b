/*
 * Drives the timed red-packet entry in a live room: a queue of packet messages, a slide-in banner
 * for the first arrival, a header badge with a countdown, and the grab dialog. addViewToRoot
 * inflates the header and builds its shake animator, and addBigAnimView binds the banner and
 * builds its animators. addRedPacketAndPlayAnim inserts each message in sorted position, queues
 * one banner animation on SerialTaskQueue, starts or extends the countdown, and calls execute,
 * which always shows the queue's first entry. A 500 ms countdown ticks down every queued message
 * on a single background thread, and the header switches to its grabbable look when the current
 * packet reaches zero. Clicks open GrabRedPacketFragment, grabs go through
 * RedPacketOperateManager, and the dialog is held only by a weak reference. While that dialog is
 * showing, deletions only flag messages, and the flagged messages are removed when it is
 * dismissed.
 */
package com.obratec.ting.android.live.lib.redenvelope;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.rastermill.FrameSequenceDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.async.TaskScheduler;
import auth.AuthResult;
import app.config3.SchemeConfig;
import app.live.debug.DebugManager;
import density.DensityUtil;
import login.UserInfoManager;
import anim.preload.LiveTemplateManager;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import text.span.CenteredImageSpan;
import text.span.DataCallback;
import text.span.SerialTaskQueue;
import text.span.SpanBuildersKt;
import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;
import app.live.userverify.LiveVerifyManager;
import app.live.userverify.UserVerifyCallback;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.lib.manager.XiBeanBalanceManager;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.common.lib.utils.ListUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.ScheduledCountDownTimer;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource;
import com.obratec.ting.android.live.common.view.widget.DefendRoundImageView;
import com.obratec.ting.android.live.lib.redenvelope.dialog.GrabRedPacketFragment;
import com.obratec.ting.android.live.lib.redenvelope.dialog.IGrabRedPacketFragment;
import com.obratec.ting.android.live.lib.redenvelope.dialog.IRedPacketResultOperationListener;
import com.obratec.ting.android.live.lib.redenvelope.dialog.IRedPacketResultParent;
import com.obratec.ting.android.live.lib.redenvelope.manager.GeetestRedPacketVerifier;
import com.obratec.ting.android.live.lib.redenvelope.manager.RedPacketOperateManager;
import com.obratec.ting.android.live.lib.redenvelope.manager.RedPacketVerifyParams;
import com.obratec.ting.android.live.lib.redenvelope.manager.RiskVerifierFactory;
import com.obratec.ting.android.live.lib.redenvelope.model.ExtraRedPacketData;
import com.obratec.ting.android.live.lib.redenvelope.model.IRedPacketMessage;
import com.obratec.ting.android.live.lib.redenvelope.model.RedPackModel;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 定时红包显示控制器 - 统一管理定时红包的UI显示和动画效果
 */
public class TimedRedPackShow implements IRedPacketResultParent {

    /**
     * Read by applyAnim to choose banner visibility; even when false the banner animation still
     * runs so the queue and header chain continue. destroy and reset set it back to true.
     */
    private boolean mIsNeedShowBigAnimView = true;
    /**
     * Latched true when the first packet queues a banner animation, so later arrivals skip the
     * banner and run their finished callback at once. It is cleared when the queue empties, by
     * reset, or through setIsShowedBigAnim.
     */
    private boolean mIsShowedBigAnim = false;

    /**
     * UI操作接口 - 定义与UI相关的回调方法
     * 将UI逻辑与数据逻辑分离，提高代码的可维护性和可测试性
     */
    public interface IRedPacketTimeAction {
        /**
         * 检查是否可以更新UI
         * @return true表示可以更新UI，false表示不能更新
         */
        boolean canUpdateMyUi();

        /**
         * 请求切换到竖屏播放模式
         */
        void requestPortPlayMode();

        /**
         * 获取当前Activity
         * @return FragmentActivity实例
         */
        FragmentActivity getMyActivity();

        /**
         * 获取当前Fragment的子FragmentManager
         * @return FragmentManager实例
         */
        FragmentManager getMyChildFragmentManager();

        /**
         * 处理操作点击事件
         * @param l 点击的参数
         * @param i 按钮类型标识
         * @param mMyUid 用户ID参数
         */
        void onOperateClick(long l, int i, long mMyUid);
    }

    /**
     * 检查红包界面是否可以更新UI
     * 确保在正确的生命周期状态下才进行UI更新
     */
    protected boolean canUpdateRedPackageUI() {
        // Attachment of the header container is the gate for banner animations, the posted delete
        // step and hiding the header when the queue empties. It is false before addViewToRoot has
        // run.
        return mHeadAnimViewContainer != null && ViewCompat.isAttachedToWindow(mHeadAnimViewContainer);
    }

    // 日志标识
    private final String TAG = getClass().getSimpleName();

    // 红包消息队列，按openTime排序
    private final CopyOnWriteArrayList<IRedPacketMessage> mRedPacketList = new CopyOnWriteArrayList<>();

    // 当前正在显示的红包消息
    private IRedPacketMessage mCurrentMessage;

    // UI操作接口
    private IRedPacketTimeAction mIAction;

    // 是否正在输入状态（影响动画播放）
    private boolean isInput = false;

    // 主线程Handler，用于UI更新操作
    private Handler mHandler = new Handler();

    // 倒计时执行器 - 每500ms更新一次
    private ScheduledCountDownTimer mCountdownExecutor;

    // 倒计时线程池，用于后台数据更新
    private ExecutorService mCountdownThreadPool;

    // 震动动画运行状态标识
    private boolean shakeAnimRunning;
    // 是否需要显示根视图
    private boolean mShowRoot;

    // ==================== UI动画相关属性 ====================

    // 大屏动画容器
    private ViewGroup mBigAnimViewContainer;

    // 小屏-头部动画容器
    private View mHeadAnimViewContainer;

    // 红包状态显示控件
    private TextView mHeadRedPackStatus;

    // 红包数量显示控件
    private TextView mHeadRedPackCount;

    // 红包倒计时显示控件
    private TextView mHeadRedPackCountdown;

    // 大屏动画中的控件
    private ImageView mBigAnimRedPackImg; // 大屏-动画-红包图片
    private TextView mBigAnimRedPackName; // 大屏-动画-红包名称
    private ViewGroup mBigAnimSuperExtLayout; // 超级红包扩展布局容器
    private TextView mBigAnimSuperAmount; // 超级红包金额文本

    // 头部红包图片控件
    private ImageView mHeadRedPackImg;

    /**
     * Holds only the callback from the latest add call; notifyAddAnimationFinished runs it at most
     * once and then drops it.
     */
    private Runnable mBigAnimFinishedCallback; // 大屏动画完成回调函数

    // ==================== 动画对象 ====================
    // 头部入场透明度动画
    private ObjectAnimator mHeadInAlphaAnim;

    // 头部晃动动画
    private ObjectAnimator mHeadShakeAnim;

    // 大屏入场X坐标动画
    private ObjectAnimator mBigInXAnim;

    // 大屏动画组（离场动画集合）
    private AnimatorSet mBigOutAnimSet;

    // 大屏离场动画组件
    private ObjectAnimator mBigOutXAnim;      // X坐标移动
    /**
     * These exit animators are rebuilt by updateBigAnim for each banner, so their distances always
     * match the current normal or super style.
     */
    private ObjectAnimator mBigOutYAnim;      // Y坐标移动
    private ObjectAnimator mBigOutScaleXAnim; // X轴缩放
    private ObjectAnimator mBigOutScaleYAnim; // Y轴缩放
    private ObjectAnimator mBigOutAlphaAnim;  // 透明度变化

    // 当前房间ID（用于判断是否展示头部红包）
    private long mNowRoomId;

    // 点击红包埋点回调
    private DataCallback<IRedPacketMessage> mTrackListener;
    // 消息删除处理器
    private Runnable mDeleteRunnable;

    // 额外的红包房间数据（包含房间ID等信息）
    private ExtraRedPacketData mRoomExtraData;

    // 红包结果对话框的弱引用（避免内存泄漏）
    private WeakReference<IGrabRedPacketFragment> mRedPacketResultFraWeakReference;

    // 延迟删除检查标记集合
    private final HashSet<Long> mReceiveDeleteRedPackId = new HashSet<>();

    // 正在执行删除操作的红包ID
    private long mDeletingRedPacketId = 0;

    // 是否已通知动画队列完成
    private boolean isListenerSend = false;

    // 晃动结束5秒后再次检查并重新晃动
    private final Runnable mShakeRunnable = new Runnable() {
        @Override
        public void run() {
            // Only the first queued message is checked, and the shake restarts only when that
            // packet's countdown has run out and the animator is idle. This keeps the repeating
            // shake cycle tied to the packet that the header shows.
            if (!CommonUtils.isCollectionEmpty(mRedPacketList)) {
                IRedPacketMessage message = mRedPacketList.get(0);
                if (message.getCountdownTime() <= 0) {
                    if (null != mHeadShakeAnim && !mHeadShakeAnim.isStarted()) {
                        Logger.i(TAG, "shakeRunnable: -> anim start()");
                        mHeadShakeAnim.start();
                    }
                }
            }
        }
    };

    /**
     * Created once per instance and shared by every grab; all risk checks for a grab happen inside
     * this manager.
     */
    private final RedPacketOperateManager redPacketOperateManager;

    /**
     * The verifier is registered before the factory is handed to the manager, so it is in place
     * for the first grab request.
     */
    public TimedRedPackShow() {
        // 注册风控验证器
        RiskVerifierFactory factory = new RiskVerifierFactory();
        factory.registerVerifier(4016, new GeetestRedPacketVerifier());
        redPacketOperateManager = new RedPacketOperateManager(factory);
    }

    /**
     * 抢红包操作 - 入口方法，添加防抖处理
     * 防止用户快速重复点击导致的问题
     */
    private void clickRedPack(View v) {
        // A repeated tap within the debouncer's window is dropped before any login check, tracking
        // or dialog work.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        if (null != mIAction) {
            mIAction.requestPortPlayMode();
        }

        Rect rect = new Rect();
        mHeadAnimViewContainer.getLocalVisibleRect(rect);

        // A logged-out user is sent to the default login flow and the click stops there, so no
        // tracking event fires and no dialog opens.
        if (!UserInfoManager.isLoggedIn()) {
            if (mHeadAnimViewContainer != null) {
                UserInfoManager.loginWithDefault(mHeadAnimViewContainer.getContext());
                return;
            }
        }

        // The tracking callback fires before the dialog opens and sees the same message that the
        // dialog will show.
        if (null != mCurrentMessage && null != mTrackListener) {
            mTrackListener.onDataCallback(mCurrentMessage);
        }

        // The field is copied into a local, so the null check and the dialog call use the same
        // message even if the countdown or delete code replaces the field meanwhile.
        IRedPacketMessage currentMessage = mCurrentMessage;
        if (currentMessage != null) {
            onClickRedPacket(currentMessage);
        } else {
            // A click with no current packet is reported to the error collector; the user sees a
            // sold-out toast and the header is hidden.
            XDCSCollectUtil.statErrorToXDCS(TAG, "抢定时红包失败，null == mIAction || null == mCurrentMessage");
            // 当前没有红包，提示已被抢光并隐藏头部
            ToastUtil.showToast("红包已被抢光");
            if (mHeadAnimViewContainer != null) {
                mHeadAnimViewContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 抢红包后操作
     *
     * @param model     抢红包结果
     * @param redPackId 红包id
     */
    private void acquireRedPackSuccess(RedPackModel model, long redPackId) {

        // Results that arrive after the host can no longer update its UI are dropped, and nothing
        // is removed from the queue.
        if (mIAction == null || !mIAction.canUpdateMyUi()) {
            return;
        }

        if (model == null || mRoomExtraData == null) {
            return;
        }

        Logger.d("qmc_test13", "acquireRedPackSuccess " + redPackId);
        // 抢到红包后刷新余额
        XiBeanBalanceManager.getInstance().refreshBalance();

        // 抢红包失败，通知界面弹窗通知
        if (model.ret != 0) {
            // A non-zero ret keeps the packet in the queue, and only the open dialog is told that
            // this id failed to grab.
            if (mRedPacketResultFraWeakReference != null && mRedPacketResultFraWeakReference.get() != null) {
                mRedPacketResultFraWeakReference.get().timedRedPacketGrabError(redPackId);
            }

            return;
        }

        // 抢到红包，移除队列
        ArrayList<IRedPacketMessage> allMessages = new ArrayList<>(mRedPacketList);
        // With needDelay false the packet is removed now, or, if the dialog is showing, only
        // flagged and then removed on dismiss.
        deleteRedPack(redPackId, false);
        if (mIAction == null || mIAction.getMyChildFragmentManager() == null) {
            return;
        }

        IGrabRedPacketFragment rprFragment;
        // A live cached dialog is reused; otherwise a new one is created and becomes the
        // weak-referenced dialog for later updates.
        if (mRedPacketResultFraWeakReference != null && mRedPacketResultFraWeakReference.get() != null) {
            rprFragment = mRedPacketResultFraWeakReference.get();
            Logger.d("qmc_test13", "acquireRedPackSuccess find cache fragment");
        } else {
            rprFragment = new GrabRedPacketFragment();
            mRedPacketResultFraWeakReference = new WeakReference<>(rprFragment);
        }

        // An already added dialog gets the result at once. A new dialog gets it from its onShow
        // callback, after it has been shown with the grabbed message looked up in the snapshot.
        if (rprFragment.isAdded()) {
            Logger.d("qmc_test13", "acquireRedPackSuccess rprFragment.isAdded() == true " + redPackId);
            rprFragment.acquireRedPackSuccess(redPackId, model);

        } else {

            Logger.d("qmc_test13", "acquireRedPackSuccess rprFragment.isAdded() == false " + redPackId);
            IRedPacketMessage currentMessage = null;
            for (IRedPacketMessage message : allMessages) {
                if (message.getRedPacketId() == redPackId) {
                    currentMessage = message;
                    break;
                }
            }
            Logger.d("qmc_test13", "acquireRedPackSuccess show RedPacketResultFragment currentMessage " + currentMessage);
            // 处理新创建的红包结果弹窗
            rprFragment.attachRedPacketResultParent(this);
            rprFragment.show(mRoomExtraData.mRoomId, mRoomExtraData.mRoomType, mRoomExtraData.liveRoomType, mIAction.getMyChildFragmentManager(), LiveBaseDialogFragment.TAG,
                    currentMessage, allMessages, new IRedPacketResultOperationListener() {
                        @Override
                        public void onOperateClick(long l, int i, long mMyUid) {
                            if (TimedRedPackShow.this.mIAction != null) {
                                TimedRedPackShow.this.mIAction.onOperateClick(l, i, mMyUid);
                            }
                        }

                        @Override
                        public void onSendGift(@Nullable IRedPacketMessage message) {
                            TimedRedPackShow.this.onSendGift(message);
                        }

                        @Override
                        public void onDismiss() {
                            removeAllDeletedRecPackets();
                        }

                        @Override
                        public void onShow() {
                            Logger.d("qmc_test13", "acquireRedPackSuccess  RedPacketResultFragment onShow ");
                            rprFragment.acquireRedPackSuccess(redPackId, model);
                        }

                        @Override
                        public void grab(@NonNull IRedPacketMessage message) {
                            // The chat user uid is sent as the follow uid only in rooms of type 5
                            // and only for follow-type packets; every other grab passes null.
                            if (TimedRedPackShow.this.mRoomExtraData != null
                                    && TimedRedPackShow.this.mRoomExtraData.mRoomType == 5
                                    && message.isRedPacketUserFollowType()) {
                                TimedRedPackShow.this.rootRedPack(message.getRedPacketId(),
                                        message.getChatUserUid());
                            } else {
                                TimedRedPackShow.this.rootRedPack(message.getRedPacketId(), null);
                            }
                        }
                    });
        }
    }

    /**
     * 抢红包失败
     *
     * @param packageType
     * @param msg
     */
    private void handleAcquireRedPacketError(long packageType, String msg) {
        // The dialog's error state is updated before the toast, and the toast falls back to a
        // generic network message when the server sent none.
        if (mIAction == null || !mIAction.canUpdateMyUi()) {
            return;
        }
        if (mRedPacketResultFraWeakReference != null && mRedPacketResultFraWeakReference.get() != null) {
            mRedPacketResultFraWeakReference.get().timedRedPacketGrabError(packageType);
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showFailToast(msg);
        } else {
            ToastUtil.showFailToast("网络请求失败，请重试");
        }
    }

    /**
     * 移除送礼对应的红包并刷新展示
     */
    private void onSendGift(@Nullable IRedPacketMessage message) {
        // Removal uses the list's equals lookup; a null or already removed message changes
        // nothing, but the count, image and current packet are still refreshed.
        mRedPacketList.remove(message);
        updatePacketCount();
        updateDefaultRedPackImg();
        execute();
    }

    /**
     * 弹窗关闭后移除所有已标记删除的红包
     */
    private void removeAllDeletedRecPackets() {
        Logger.d("qmc_test13", "removeAllDeletedRecPackets");
        // Flagged messages are collected first and removed afterwards; this undoes the marks that
        // deleteRedPack left while the dialog was open.
        ArrayList<IRedPacketMessage> deleted = new ArrayList<>();
        for (IRedPacketMessage redPacketMessage : mRedPacketList) {
            if (redPacketMessage.isRedPacketDeleted()) {
                deleted.add(redPacketMessage);
            }
        }
        Logger.d("qmc_test13", "removeAllDeletedRecPackets deleted " + deleted);
        for (IRedPacketMessage redPacketMessage : deleted) {
            mRedPacketList.remove(redPacketMessage);
        }
        Logger.d("qmc_test13", "removeAllDeletedRecPackets mRedPacketList " + mRedPacketList);
        updatePacketCount();
        updateDefaultRedPackImg();
        execute();
    }

    /**
     * 点击头部红包展开的红包详情
     *
     * @param message
     */
    private void onClickRedPacket(IRedPacketMessage message) {
        // The dialog needs the host's child fragment manager, so without one the click does
        // nothing.
        if (mIAction == null || mIAction.getMyChildFragmentManager() == null) {
            return;
        }

        // 展示点击的红包结果弹窗
        showRedPacketResultDialog(message);
    }

    /**
     * 通过redPacketId查询队列中的指定红包
     *
     * @param packageType redPacketId
     */
    @Nullable
    private IRedPacketMessage findTargetRedPacket(long packageType) {
        // The scan is linear and returns the first message with a matching id, or null when the id
        // is not queued.
        for (IRedPacketMessage redPacketMessage : mRedPacketList) {
            if (packageType == redPacketMessage.getRedPacketId()) {
                return redPacketMessage;
            }
        }
        return null;
    }

    /**
     * 房间外定时红包token具体更新逻辑
     *
     * @param redPacketId redPacketId
     * @param token 已有token
     */
    public void updatePacketTokenSend(long redPacketId, @Nullable String token) {
        Logger.d("qmc_test13", "TimedRedPacketShow updatePacketTokenStatus redPacketId " + redPacketId);
        // Nothing happens unless a dialog is alive. Messages are matched by token rather than by
        // redPacketId, so a null token marks no message.
        if (mRedPacketResultFraWeakReference != null && mRedPacketResultFraWeakReference.get() != null) {
            for (IRedPacketMessage message : mRedPacketList) {
                if (message.getPacketToken() != null && message.getPacketToken().equals(token)) {
                    message.setPacketTokenStatus(true);
                }
            }
            mRedPacketResultFraWeakReference.get().updatePacketTokenSend(redPacketId, token);
        }
    }

    /**
     * 弹出指定红包的详情弹窗
     *
     * @param message
     */
    private void showRedPacketResultDialog(IRedPacketMessage message) {
        // Any dialog already on screen is dismissed, and a new fragment is always created, so each
        // click shows a dialog opened at the clicked message.
        IGrabRedPacketFragment rprFragment = null;
        // 已有弹窗时先关闭，再创建新的
        if (mRedPacketResultFraWeakReference != null && mRedPacketResultFraWeakReference.get() != null) {
            rprFragment = mRedPacketResultFraWeakReference.get();
        }
        if (rprFragment != null && rprFragment.isAdded()) {
            rprFragment.dismiss();
        }

        GrabRedPacketFragment newFragment = new GrabRedPacketFragment();
        mRedPacketResultFraWeakReference = new WeakReference<>(newFragment);
        if (newFragment.isAdded()) {
            mIAction.getMyChildFragmentManager().beginTransaction().remove(newFragment).commit();
        }

        // The dialog gets a copy of the queue as it is at this moment; later queue changes reach
        // it only through the update calls on the weak reference.
        ArrayList<IRedPacketMessage> allMessages = new ArrayList<>(mRedPacketList);
        newFragment.attachRedPacketResultParent(this);
        newFragment.show(mRoomExtraData.mRoomId, mRoomExtraData.mRoomType, mRoomExtraData.liveRoomType, mIAction.getMyChildFragmentManager(), LiveBaseDialogFragment.TAG,
                message, allMessages, new IRedPacketResultOperationListener() {
                    @Override
                    public void onOperateClick(long l, int i, long mMyUid) {
                        if (mIAction != null) {
                            mIAction.onOperateClick(l, i, mMyUid);
                        }
                    }

                    @Override
                    public void grab(@NonNull IRedPacketMessage grabMessage) {
                        if (mRoomExtraData != null && TimedRedPackShow.this.mRoomExtraData.mRoomType == 5 && grabMessage.isRedPacketUserFollowType()) {
                            rootRedPack(grabMessage.getRedPacketId(), grabMessage.getChatUserUid());
                        } else {
                            rootRedPack(grabMessage.getRedPacketId(), null);
                        }
                    }

                    @Override
                    public void onSendGift(@Nullable IRedPacketMessage message) {
                        TimedRedPackShow.this.onSendGift(message);
                    }

                    @Override
                    public void onDismiss() {
                        removeAllDeletedRecPackets();
                    }

                    // Nothing is done here because opening from a click has no grab result to
                    // deliver.
                    @Override
                    public void onShow() {
                    }
                });
    }

    // ==================== 公共API方法 ====================

    /**
     * 添加大屏动画视图容器
     * 初始化大屏动画相关的UI组件和动画对象
     *
     * @param container 大屏动画容器
     */
    public void addBigAnimView(ViewGroup container) {
        // Later calls only rebind the child views, because the animators are built only while the
        // entry animator is still missing.
        mBigAnimViewContainer = container;

        mBigAnimRedPackImg = mBigAnimViewContainer.findViewById(ViewIds.livecomm_big_red_packet_img);
        mBigAnimRedPackName = mBigAnimViewContainer.findViewById(ViewIds.livecomm_big_red_packet_name);
        mBigAnimSuperExtLayout = mBigAnimViewContainer.findViewById(ViewIds.livecomm_big_red_packet_super_ext);
        mBigAnimSuperAmount = mBigAnimViewContainer.findViewById(ViewIds.livecomm_big_red_packet_super_amount);

        if (mBigInXAnim == null) {
            // The header fade-in is bound to the header container present at this moment, so
            // addViewToRoot has to run first for the fade to have a target.
            updateBigAnim(false);

            // 初始化头部入场透明度动画
            mHeadInAlphaAnim = ObjectAnimator.ofFloat(mHeadAnimViewContainer, "alpha", 0f, 1f);
            mHeadInAlphaAnim.setDuration(400);
        }
    }


    /**
     * 添加头部视图到父容器
     * 初始化头部动画容器及其子组件
     *
     * @param container 父容器
     */
    public void addViewToRoot(ViewGroup container) {
        // The given container is emptied and becomes the header itself; the layout is inflated
        // directly into it.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        inflater.inflate(R.layout.livecomm_layout_timed_red_envelope_show, container, true);
        mHeadAnimViewContainer = container;

        mHeadRedPackCountdown = mHeadAnimViewContainer.findViewById(ViewIds.live_tv_redpack_countdown);
        mHeadRedPackCount = mHeadAnimViewContainer.findViewById(ViewIds.live_tv_redpack_count);

        ConstraintLayout mLivecommRedpackBg = mHeadAnimViewContainer.findViewById(ViewIds.livecomm_cl_red_pack_bg);
        mHeadRedPackStatus = mHeadAnimViewContainer.findViewById(ViewIds.live_tv_redpack_status);
        mHeadRedPackImg = mHeadAnimViewContainer.findViewById(ViewIds.live_iv_redpack);

        // One listener serves the header and the banner, but the banner is wired here only if
        // addBigAnimView already ran.
        View.OnClickListener clickListener = v -> {
            clickRedPack(v);
        };
        mHeadAnimViewContainer.setOnClickListener(clickListener);
        if (mBigAnimViewContainer != null) {
            mBigAnimViewContainer.setOnClickListener(clickListener);
        }

        // Posting delays the remote image load to a later main-thread turn, after the inflated
        // view has been set up.
        mHeadRedPackImg.post(new Runnable() {
            @Override
            public void run() {
                LiveRemoteResource.displayUrl(
                        mHeadRedPackImg,
                        "https://images.example/redpacket/res1.webp"
                );
            }
        });
        if (mHeadRedPackImg != null) {
            mHeadRedPackImg.setContentDescription("红包");
            if (mHeadRedPackImg instanceof DefendRoundImageView) {
                ((DefendRoundImageView) mHeadRedPackImg).setForceDisableAccessibility(true);
            }
        }
        // The badge rotates 0 to -7 to 0 to 7 to 0 degrees over 400 ms, and two repeats make three
        // passes, or 1200 ms per shake.
        mHeadShakeAnim = ObjectAnimator.ofFloat(mLivecommRedpackBg, "rotation", 0, -7, 0, 7, 0);
        mHeadShakeAnim.setDuration(400);
        mHeadShakeAnim.setRepeatCount(2);
        mHeadShakeAnim.setInterpolator(new LinearInterpolator());
        mHeadShakeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The shake makes the header visible only when no banner container exists; with a
                // banner, visibility is left to the entry chain.
                if (null != TimedRedPackShow.this.mHeadAnimViewContainer && mBigAnimViewContainer == null) {
                    TimedRedPackShow.this.mHeadAnimViewContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // While the shake latch is still set, the next check is scheduled 5 s later, so a
                // ready packet shakes about every 6.2 s (1.2 s of shaking plus the 5 s wait).
                if (shakeAnimRunning) {
                    Logger.i(TAG, "shakeRunnable: -> anim end post runnable after 5s");
                    TaskScheduler.postMainDelayed(mShakeRunnable, 5000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // A cancelled shake can stop mid-swing, so the rotation is put back to zero.
                if (null != mLivecommRedpackBg) {
                    mLivecommRedpackBg.setRotation(0);
                }
            }
        });
    }

    // ==================== 红包数据管理 ====================

    /**
     * 添加红包并播放动画
     * 将新红包添加到队列中，必要时开始倒计时和播放动画
     *
     * @param message              红包消息数据
     * @param bigAnimFinishedCallback 大屏动画完成回调
     */
    public void addRedPacketAndPlayAnim(@NonNull IRedPacketMessage message, @NonNull Runnable bigAnimFinishedCallback) {
        Logger.d("qmc_test13", "TimedRedPackShow addRedPacketAndPlayAnim redPacket Id = " + message.getRedPacketId());

        // The callback is stored before the duplicate check; the banner path or the immediate
        // notify below runs it.
        mBigAnimFinishedCallback = bigAnimFinishedCallback;
        // 倒计时使用线程池处理
        if (null == mCountdownThreadPool) {
            // One single-thread executor is shared by every countdown tick, so decrements never
            // run in parallel with each other.
            mCountdownThreadPool = Executors.newSingleThreadExecutor();
        }

        // 检查红包是否已存在，避免重复添加
        for (IRedPacketMessage redPacketMessage : mRedPacketList) {
            // Messages are matched by red-packet id, and a repeated id returns before the queue,
            // count, timer or dialog is touched.
            if (redPacketMessage.getRedPacketId() == message.getRedPacketId()) {
                return;
            }
        }

        // 将新红包添加到队列中
        ListUtil.insertSorted(mRedPacketList, message);

        // 调试模式下打印排序结果
        if (SchemeConfig.debugMode) {
            for (IRedPacketMessage redPacketMessage : mRedPacketList) {
                LiveLog.logInfoWithTag("红包合并排序：红包id：", redPacketMessage.getRedPacketId() + " 红包openTime：" + redPacketMessage.getOpenTime());
            }
        }

        // 如果当前没有在播放动画，开始播放
        if (!mIsShowedBigAnim) {
            // Only the first packet after an empty queue gets a banner; the latch stays set until
            // handleWhenRedPacketListEmpty clears it.
            mIsShowedBigAnim = true;

            LiveRedPackRunnable liveRedPackRunnable = new LiveRedPackRunnable(1, message);
            // 将红包动画任务加入队列，确保动画按顺序播放
            SerialTaskQueue.INSTANCE.enqueue(liveRedPackRunnable);

            LiveLog.logInfo("红包添加到队列的时间" + System.currentTimeMillis());
        } else {
            // 如果已经在播放，直接通知完成
            notifyAddAnimationFinished();
        }

        LiveLog.logInfoWithTag(TAG, " mDataList size = " + mRedPacketList.size());
        updatePacketCount();

        Logger.d("qmc_test13", "addRedPacketAndPlayAnim 新红包倒计时 " + message.getCountdownTime());
        if (mCountdownExecutor != null) {
            Logger.d("qmc_test13", "addRedPacketAndPlayAnim 当前计时器剩余时间： " + mCountdownExecutor.getRemaining());
        }
        // 没有倒计时或新红包倒计时更长时，开始新的倒计时
        if (mCountdownExecutor == null || message.getCountdownTime() > mCountdownExecutor.getRemaining()) {
            startCountDown(message.getCountdownTime());
        }

        // execute runs after every add, so a new packet with an earlier sort position at once
        // becomes the one the header shows.
        execute();

        // 通知结果对话框有新的红包消息
        if (mRedPacketResultFraWeakReference != null && mRedPacketResultFraWeakReference.get() != null) {
            // An open dialog is given the new message so that its list matches the queue without
            // being reopened.
            mRedPacketResultFraWeakReference.get().appendNewRedPacketMessage(message);
        }
    }

    /**
     * 展示队列中的第一个红包
     */
    private void execute() {
        // An empty queue hands over to the cleanup that hides the header and stops the timer and
        // the shake.
        if (mRedPacketList.isEmpty()) {
            handleWhenRedPacketListEmpty();
            return;
        }

        if (mHeadAnimViewContainer != null && mHeadAnimViewContainer.getVisibility() != View.VISIBLE) {
            mShowRoot = true;
        }
        // 获取队列中的下一个红包（按openTime排序）
        mCurrentMessage = mRedPacketList.get(0);
        Logger.d("qmc_test13", "execute " + mCurrentMessage.getRedPacketId());
        LiveLog.logInfoWithTag("红包合并排序：当前展示的红包id：", mCurrentMessage.getRedPacketId() + "");
        if (mIAction == null || !mIAction.canUpdateMyUi()) {
            return;
        }

        // The bundled default image is passed as the fallback for every template image load below.
        int resource = getDefaultRedPackRes(mCurrentMessage.isSuperRedPacket());
        LiveTemplateModel.TemplateDetail templateDetail = LiveTemplateManager.getInstance()
                .findTemplate(mCurrentMessage.getTemplateId() + "");
        // 更新头部显示
        if (0 >= mCurrentMessage.getCountdownTime()) {
            if (templateDetail != null && null != templateDetail.getRedPacket()) {
                Logger.i("LiveRedPacket", "execute() template may 1: setDefaultRes");
                ImageManager.getInstance(mHeadAnimViewContainer.getContext())
                        .displayImageDefault(mHeadRedPackImg, templateDetail.getRedPacket().timedRedPacketEntry, resource);
            }
            ViewUtils.setViewsVisibilityAll(View.INVISIBLE, mHeadRedPackStatus, mHeadRedPackCountdown);
        } else {
            ViewUtils.setViewsVisibilityAll(View.VISIBLE, mHeadRedPackStatus, mHeadRedPackCountdown);
            if (mCurrentMessage.getRedPacketType() == 3) {
                mHeadAnimViewContainer.setContentDescription("抢红包，按钮");
            } else {
                if (mCurrentMessage.getRedPacketType() == 6) {
                    if (null != templateDetail && null != templateDetail.getRedPacket()) {
                        Logger.i("LiveRedPacket", "execute() template may 2: setDefaultRes");
                        ImageManager.getInstance(mHeadAnimViewContainer.getContext())
                                .displayImageDefault(mHeadRedPackImg,
                                        templateDetail.getRedPacket().timedRedPacketEntry, resource);
                    }

                    mHeadAnimViewContainer.setContentDescription("抢红包，按钮");
                } else {
                    mHeadAnimViewContainer.setContentDescription("抢红包，按钮");
                    if (null != templateDetail && null != templateDetail.getRedPacket()) {
                        Logger.i("LiveRedPacket", "execute() template may 3: setDefaultRes");
                        ImageManager.getInstance(mHeadAnimViewContainer.getContext())
                                .displayImageDefault(mHeadRedPackImg,
                                        templateDetail.getRedPacket().timedRedPacketEntry, resource);
                    }
                }
            }
            // With a template present, the timing-style entry image is requested after the
            // branch-specific one while the countdown runs.
            if (templateDetail != null && null != templateDetail.getRedPacket()) {
                Logger.i("LiveRedPacket", "execute() template may 4: setDefaultRes");
                // 倒计时中使用倒计时样式的入口图
                ImageManager.getInstance(mHeadAnimViewContainer.getContext())
                        .displayImageDefault(mHeadRedPackImg,
                                templateDetail.getRedPacket().timedRedPacketTimingEntry, resource);
            }
        }
        if (mRoomExtraData != null) {
            // A view trace is recorded on each execute, but only after room data has been set.
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(33374)
                    .setServiceId("slipPage")
                    .put("currPage", "liveRoom")
                    .putParams(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .put("isDuplicateView", "2")
                    .createTrace();
        }
    }

    // ==================== 私有方法 ====================

    /**
     * 开始倒计时
     * 每500ms检查一次所有红包的剩余时间，并更新显示
     *
     * @param time 初始倒计时时间（毫秒）
     */
    private void startCountDown(long time) {
        // A packet that is already open needs no timer; only the header's accessibility text
        // changes.
        if (0 >= time) {
            if (mHeadAnimViewContainer != null) {
                mHeadAnimViewContainer.setContentDescription("抢红包，抢");
            }
            return;
        }
        // An existing timer is kept if it outlasts the new time; otherwise it is stopped before a
        // replacement is built, so only one timer ticks at a time.
        if (mCountdownExecutor != null && time <= mCountdownExecutor.getRemaining()) {
            Logger.e("qmc_test13", "startCountDown 新的定时时间 小于 当前定时器的剩余时间，不去重新定时");
            return;
        }else if (mCountdownExecutor != null) {
            Logger.e("qmc_test13", "startCountDown 启动新的定时器,先停止旧定时器");
            mCountdownExecutor.stopTimer();
            mCountdownExecutor = null;
        }
        // The first tick comes 500 ms after the start, so the text is set now to avoid a blank or
        // stale countdown.
        setCountText(time);
        Logger.e("qmc_test13", "startCountDown 启动新的定时器,初始时间: " + time + " ms");

        mCountdownExecutor = new ScheduledCountDownTimer.TimerBuilder()
                .setTotalMillis(time)
                .setInitialDelayMillis(500)
                .setTask(new Runnable() {
                    // Holds the id of the last packet that started a shake from this task, so each
                    // packet starts one shake per timer.
                    long id;

                    @Override
                    public void run() {
                        if (null != mCurrentMessage) {
                            // This value is read before this tick's background decrement, so the
                            // zero check further down uses the countdown as it was when the tick
                            // began.
                            final long currentTime = mCurrentMessage.getCountdownTime();
                            int curResource = getDefaultRedPackRes(mCurrentMessage.isSuperRedPacket());
                            Logger.i("qmc_test10", "TimedRedPackShow Countdown " + mCurrentMessage.getRedPacketId() + " time:" + currentTime);
                            // 红包时间没到更新时间
                            if (0 <= mCurrentMessage.getCountdownTime()) {
                                // 普通红包没定时，不震动
                                if (mCurrentMessage.getRedPacketType() != 1 && mCurrentMessage.getRedPacketType() != -1 &&
                                        mCurrentMessage.getRedPacketType() != 2) {
                                    // Because the outer check allows zero or more and this one
                                    // zero or less, the shake starts only when a tick sees a
                                    // countdown of exactly 0.
                                    if (id != mCurrentMessage.getRedPacketId() && mCurrentMessage.getCountdownTime() <= 0) {
                                        tryStartShakeAnim();
                                        id = mCurrentMessage.getRedPacketId();
                                    }
                                }
                                setCountText(mCurrentMessage.getCountdownTime());
                                LiveLog.logInfoWithTag(TAG, "Countdown Callback " + mCurrentMessage.getRedPacketId() + " time:" + currentTime);
                            }

                            // 通知所有结果项倒计时更新
                            notifyAllRedPacketResultItemCountDown(mCurrentMessage.getRedPacketId());

                            if (null == mCountdownThreadPool) {
                                mCountdownThreadPool = Executors.newSingleThreadExecutor();
                            }
                            // 更新红包列表中所有红包的倒计时
                            mCountdownThreadPool.execute(() -> {
                                int size = mRedPacketList.size();
                                boolean allRedPackOver = true;
                                for (int i = 0; i < size; i++) {
                                    try {
                                        IRedPacketMessage messageModel = mRedPacketList.get(i);
                                        if (0 < messageModel.getCountdownTime()) {
                                            // 每次减去500毫秒（定时器间隔）
                                            messageModel.setCountdownTime(messageModel.getCountdownTime() - 500);
                                            allRedPackOver = false;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LiveLog.logError(TAG, "Countdown Thread error!", e);
                                    }
                                }

                                // 所有红包倒计时都已结束，停止当前定时器
                                if (allRedPackOver && mCountdownExecutor != null) {
                                    mCountdownExecutor.stopTimer();
                                    mCountdownExecutor = null;
                                }
                            });

                            // Countdown data keeps moving even when the host cannot update its UI;
                            // only the view changes below are skipped.
                            if (mIAction == null || !mIAction.canUpdateMyUi()) {
                                return;
                            }

                            // 当前红包倒计时结束，切换为可抢状态的展示
                            if (0 >= currentTime) {

                                LiveTemplateModel.TemplateDetail templateDetail = LiveTemplateManager.getInstance()
                                        .findTemplate(mCurrentMessage.getTemplateId() + "");

                                if (templateDetail != null && null != templateDetail.getRedPacket()) {
                                    Logger.i("LiveRedPacket", "startCountDown() template may: setDefaultRes");
                                    ImageManager.getInstance(mHeadAnimViewContainer.getContext())
                                            .displayImageDefault(mHeadRedPackImg, templateDetail.getRedPacket()
                                                    .timedRedPacketEntry, curResource);
                                } else {
                                    Logger.i("LiveRedPacket", "startCountDown() template null: setDefaultRes");
                                }

                                ViewUtils.setViewsVisibilityAll(View.INVISIBLE, mHeadRedPackStatus, mHeadRedPackCountdown);
                            }
                        }
                    }
                }).build();
        mCountdownExecutor.startTimer();
    }

    /**
     * 通知所有红包结果项更新倒计时
     * 将倒计时信息传递给结果对话框中的所有项目
     *
     * @param redPacketId 红包ID
     */
    private void notifyAllRedPacketResultItemCountDown(long redPacketId) {
        // Goes to the dialog only through the weak reference, so a dialog that has been collected
        // gets no update.
        if (mRedPacketResultFraWeakReference != null && mRedPacketResultFraWeakReference.get() != null) {
            mRedPacketResultFraWeakReference.get().updateCountdown(redPacketId);
        }
    }

    /**
     * 当红包队列为空时处理
     */
    private void handleWhenRedPacketListEmpty() {
        // The dialog gets a final countdown update for the last shown packet before the current
        // packet is cleared.
        IRedPacketMessage currentMessage = mCurrentMessage;
        if (currentMessage != null) {
            notifyAllRedPacketResultItemCountDown(currentMessage.getRedPacketId());
        }

        if (mHeadAnimViewContainer != null) {
            if (mIAction != null && mIAction.canUpdateMyUi()) {
                // Setting the flag to false first lets the inner check pass, so the header is
                // hidden only when the host can update and the container is attached.
                mShowRoot = false;
                if (canUpdateRedPackageUI() && !mShowRoot && mHeadAnimViewContainer != null) {
                    mHeadAnimViewContainer.setVisibility(View.GONE);
                }
            }
        }
        // 最后一个倒计时
        if (mCurrentMessage != null) {
            LiveLog.logInfoWithTag(TAG, "Had Grab Callback " + mCurrentMessage.getRedPacketId() + " time:" + 0);
        }

        if (mCountdownExecutor != null) {
            mCountdownExecutor.stopTimer();
            mCountdownExecutor = null;
        }
        mCurrentMessage = null;
        // Clearing this latch lets the next arriving packet play the banner again.
        mIsShowedBigAnim = false;
        if (mHeadRedPackImg != null) {
            mHeadRedPackImg.setImageDrawable(null);
        }
        stopShakeAnim();
    }

    /**
     * 通知大屏动画添加完成
     * 触发完成回调并清理引用
     */
    private void notifyAddAnimationFinished() {
        // Runs the callback at most once per add; a second call finds null and does nothing.
        if (mBigAnimFinishedCallback != null) {
            mBigAnimFinishedCallback.run();
            mBigAnimFinishedCallback = null; // 清空引用，避免内存泄漏
        }
    }

    /**
     * 更新默认红包图片
     * 根据当前队列中的第一个红包更新头部显示
     */
    private void updateDefaultRedPackImg() {
        // Sets the static image for the first queued packet's type; execute or the entry
        // animations may replace it later.
        if (mIAction != null && mIAction.canUpdateMyUi()) {
            if (!mRedPacketList.isEmpty()) {
                IRedPacketMessage message = mRedPacketList.get(0);
                mHeadRedPackImg.setImageResource(getDefaultRedPackRes(message.isSuperRedPacket()));
            }
        }
    }

    /**
     * 清除所有红包
     * 重置所有状态并清理UI
     */
    public void destroy() {
        // Clears the queue and stops the timer and background thread; shutdownNow also interrupts
        // a decrement still running.
        mRedPacketList.clear();

        if (mCountdownExecutor != null) {
            mCountdownExecutor.stopTimer();
            mCountdownExecutor = null;
        }

        // 清理线程池
        if (mCountdownThreadPool != null) {
            mCountdownThreadPool.shutdownNow();
            mCountdownThreadPool = null;
        }

        // The handler is dropped only when a delete step is pending, and isParentDestroy reports
        // destroyed exactly when the handler is null.
        if (mHandler != null && mDeleteRunnable != null) {
            mHandler.removeCallbacks(mDeleteRunnable);
            mDeleteRunnable = null;
            mHandler = null;
        }

        stopShakeAnim();

        if (mBigAnimViewContainer != null) {
            mBigAnimViewContainer.clearAnimation();
        }

        // Cancelling the banner animators fires their cancel listeners, which call
        // triggerNextAnimation, so the serial queue is still told the task ended.
        if (mBigInXAnim != null) {
            mBigInXAnim.cancel();
        }

        if (mBigOutAnimSet != null) {
            mBigOutAnimSet.cancel();
        }

        // mIsShowedBigAnim is not reset here; reset clears it after calling this method.
        mIsNeedShowBigAnimView = true;

        if (mHeadAnimViewContainer != null) {
            mHeadAnimViewContainer.clearAnimation();
        }

        if (mHeadRedPackImg != null) {
            mHeadRedPackImg.setImageDrawable(null);
        }

        if (mHeadInAlphaAnim != null) {
            mHeadInAlphaAnim.cancel();
        }

        // Frame-sequence drawables keep playing on their own, so each one kept by the entry or
        // transition animations is stopped.
        if (mHeadNormalInDrawable != null) {
            mHeadNormalInDrawable.stop();
        }

        if (mHeadSuperInDrawable != null) {
            mHeadSuperInDrawable.stop();
        }

        if (mHeadNormalToSuperInDrawable != null) {
            mHeadNormalToSuperInDrawable.stop();
        }

        if (mHeadSuperToNormalInDrawable != null) {
            mHeadSuperToNormalInDrawable.stop();
        }
    }

    /**
     * 头部红包入场动画 - 主入口方法
     * 播放头部透明度入场动画，结束后播放红包内部动画
     *
     * @param isSuperRedPacket 是否为超级红包
     */
    private void startHeadInAnim(IRedPacketMessage message, boolean isSuperRedPacket) {
        // 首先判断房间id是否满足，不满足则不显示头部信息
        ExtraRedPacketData extraRedPacketData = message.getExtraRedPacketData();
        // The header is shown only when the packet belongs to the room set through setNowRoomId;
        // otherwise nothing follows the banner.
        if (mNowRoomId == extraRedPacketData.mRoomId) {
            mHeadAnimViewContainer.setVisibility(View.VISIBLE);
            if (mHeadInAlphaAnim != null) {
                try {
                    // The shake is stopped so it does not overlap the 400 ms fade-in.
                    stopShakeAnim();
                    // Listeners are cleared on each run so that earlier fades do not add
                    // callbacks; end and cancel both lead to the inner entry animation, so the
                    // chain continues even if the fade is interrupted.
                    mHeadInAlphaAnim.removeAllListeners();
                    mHeadInAlphaAnim.start();
                    mHeadInAlphaAnim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            startHeadInnerInAnim(isSuperRedPacket);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            startHeadInnerInAnim(isSuperRedPacket);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 更新大屏动画类型
     * 根据是否为超级红包设置不同的动画参数
     *
     * @param isSuperRedPacket 是否为超级红包
     */
    private void updateBigAnimStyle(boolean isSuperRedPacket, int amount) {
        // The animators are rebuilt first, because the slide distances differ between the normal
        // and super banner.
        updateBigAnim(isSuperRedPacket);

        // A super packet gets its own image, a dark name colour and the extra amount row; a normal
        // packet hides that row.
        if (isSuperRedPacket) {
            if (mBigAnimRedPackImg != null) {
                mBigAnimRedPackImg.setImageResource(DrawableIds.livecomm_ic_big_red_packet_super_anim);
            }
            if (mBigAnimRedPackName != null) {
                mBigAnimRedPackName.setTextColor(Color.parseColor("#ff6F3900"));
            }
            ViewUtilsKt.showView(mBigAnimSuperExtLayout);
            if (mBigAnimSuperAmount != null) {
                mBigAnimSuperAmount.setText(getAmountContent(mBigAnimSuperAmount.getContext(), amount));
            }
        } else {
            if (mBigAnimRedPackImg != null) {
                mBigAnimRedPackImg.setImageResource(DrawableIds.livecomm_ic_big_red_packet_anim);
            }
            if (mBigAnimRedPackName != null) {
                mBigAnimRedPackName.setTextColor(Color.parseColor("#FFFFE8CA"));
            }
            ViewUtilsKt.gone(mBigAnimSuperExtLayout);
        }
    }

    /**
     * The banner slides in from -195 dp (super) or -88 dp (normal) to 0 over 600 ms. On exit it
     * moves up 85 dp and left 66 or 25.5 dp while scale and alpha fall from 1 to 0 over 400 ms.
     */
    private void updateBigAnim(boolean isSuperRedPacket) {
        // 使用硬编码动画参数
        int translationX = DensityUtil.dpToPx(isSuperRedPacket ? 195 : 88);
        mBigInXAnim = ObjectAnimator.ofFloat(mBigAnimViewContainer, "translationX", -translationX, 0);
        mBigInXAnim.setDuration(600);

        int translationY = DensityUtil.dpToPx(85);
        mBigOutYAnim = ObjectAnimator.ofFloat(mBigAnimViewContainer, "translationY", 0, -translationY);
        mBigOutYAnim.setDuration(400);
        int disX = DensityUtil.dpToPxFromFloat(isSuperRedPacket ? 66 : 25.5f);
        mBigOutXAnim = ObjectAnimator.ofFloat(mBigAnimViewContainer, "translationX", 0, -disX);
        mBigOutXAnim.setDuration(400);
        // X方向缩放：从1到0
        mBigOutScaleXAnim = ObjectAnimator.ofFloat(mBigAnimViewContainer, "scaleX", 1f, 0f);
        mBigOutScaleXAnim.setDuration(400);

        // Y方向缩放：从1到0
        mBigOutScaleYAnim = ObjectAnimator.ofFloat(mBigAnimViewContainer, "scaleY", 1f, 0f);
        mBigOutScaleYAnim.setDuration(400);

        // 透明度：从1到0
        mBigOutAlphaAnim = ObjectAnimator.ofFloat(mBigAnimViewContainer, "alpha", 1f, 0f);
        mBigOutAlphaAnim.setDuration(400);
    }


    /**
     * 安全启动动画，确保UI状态有效
     *
     * @param animator 要启动的动画集合
     */
    private void startAnimationSafely(AnimatorSet animator) {
        // 仅在界面可更新时启动动画
        if (canUpdateRedPackageUI()) {
            // An exit set that is not started never fires end or cancel, so the code that calls
            // this method decides how the queue moves on.
            animator.start();
        }
    }


    /**
     * 触发下一个动画
     * 隐藏大屏动画并通知动画队列继续
     */
    private void triggerNextAnimation() {
        // 隐藏大屏动画容器
        if (mBigAnimViewContainer != null) {
            // Both the end and cancel paths of the banner call this method; the flag below ensures
            // the serial queue is notified only once per banner.
            mBigAnimViewContainer.setVisibility(View.GONE);
        }

        // 通知大屏动画完成
        notifyAddAnimationFinished();

        // 确保任务完成通知只发送一次
        if (!isListenerSend) {
            isListenerSend = true;
            // 通知动画队列任务完成
            SerialTaskQueue.INSTANCE.onTaskFinished();
        }
        // 记录任务完成时间
        LiveLog.logInfo("红包动画执行结束时间 :" + System.currentTimeMillis());
    }


    /**
     * 头部红包晃动
     * 为用户提供视觉反馈动画
     */
    private void tryStartShakeAnim() {
        // An empty queue always stops the shake. Otherwise one packet whose countdown is over is
        // enough to start it, and the latch keeps repeated calls from restarting it.
        if (ListUtil.isEmpty(mRedPacketList)) {
            stopShakeAnim();
            return;
        }
        for (IRedPacketMessage messageModel : mRedPacketList) {
            if (messageModel.getCountdownTime() <= 0) {
                if (!shakeAnimRunning) {
                    shakeAnimRunning = true;
                    // A pending re-shake is removed so the 5 s cycle restarts from this shake and
                    // is not doubled.
                    TaskScheduler.removeMain(mShakeRunnable);
                    if (!mHeadShakeAnim.isRunning()) {
                        Logger.i(TAG, "shakeRunnable: -> tryStartShakeAnim() -> start()");
                        mHeadShakeAnim.start();
                    }
                }
                return;
            }
        }
        // When every queued packet is still counting down, the header must not shake.
        stopShakeAnim();
    }

    private void stopShakeAnim() {
        Logger.i(TAG, "shakeRunnable: -> stopShakeAnim()");
        // Clearing the latch first prevents the cancel below from scheduling a re-shake through
        // onAnimationEnd.
        shakeAnimRunning = false;
        if (mHeadShakeAnim != null) {
            mHeadShakeAnim.cancel();
        }
        TaskScheduler.removeMain(mShakeRunnable);
    }

    /**
     * 抢红包
     *
     * @param redPacketId 红包id
     */
    public void rootRedPack(long redPacketId, Long chatUserId) {
        // Every grab from the dialog or from outside goes through this one path.
        rootRedPackWithFollowUidOld(redPacketId, chatUserId);
    }

    public void rootRedPackWithFollowUidOld(long redPacketId, @Nullable Long followUid) {
        // Marks the grab in progress, so a delayed delete of this id waits and is settled by the
        // grab's error handling.
        mDeletingRedPacketId = redPacketId;

        // Without room data the request goes out with room id 0 and biz type "0".
        RedPacketVerifyParams params = new RedPacketVerifyParams.Builder()
                .setRedPacketId(redPacketId)
                .setRoomId(mRoomExtraData == null ? 0 : mRoomExtraData.mRoomId)
                .setBizType(mRoomExtraData == null ? "0" : String.valueOf(mRoomExtraData.liveRoomType))
                .setFollowUid(followUid)
                .build();
        redPacketOperateManager.grabRedPacket(params ,new RedPacketOperateManager.GrabCallback() {
            @Override
            public FragmentActivity getActivity() {
                return mIAction != null ? mIAction.getMyActivity() : null;
            }

            @Override
            public void onGrabSuccess(RedPackModel model) {
                // Clears the in-progress id only if no other grab has replaced it in the meantime;
                // the other callbacks follow the same rule.
                if (mDeletingRedPacketId == redPacketId) mDeletingRedPacketId = 0;
                acquireRedPackSuccess(model, redPacketId);
            }

            @Override
            public void onGrabCanceled() {
                // A cancelled grab leaves the packet queued and only resets the dialog's state for
                // this id.
                if (mDeletingRedPacketId == redPacketId) mDeletingRedPacketId = 0;
                if (mRedPacketResultFraWeakReference != null && mRedPacketResultFraWeakReference.get() != null) {
                    mRedPacketResultFraWeakReference.get().timedRedPacketGrabError(redPacketId);
                }
            }

            @Override
            public void onGrabError(int errorCode, @NonNull String errMsg) {
                if (mDeletingRedPacketId == redPacketId) mDeletingRedPacketId = 0;
                handleGrabError(errorCode, errMsg, redPacketId);
                // Every grab error is also sent to the remote error log with its id, code and
                // message.
                LiveXdcsReporter.postXdcsLog(TAG,
                        "抢红包失败 repackedId = " + redPacketId + " errorCode" + errorCode + " errMsg = " + errMsg);
            }

            @Override
            public boolean canUpdateUi() {
                return mIAction != null && mIAction.canUpdateMyUi();
            }
        });
    }

    /**
     * Builds the amount followed by a 4 px gap and the diamond word; when the icon loads, it is
     * drawn as a 16 dp centred image over that word. For example, 500 gives the text 500, the gap,
     * then the icon.
     */
    private CharSequence getAmountContent(Context context, int amount) {
        Drawable diamond = ResourcesCompat.getDrawable(context.getResources(), DrawableIds.livecomm_ic_diamond, null);
        if (diamond != null) {
            int size = DensityUtil.dpToPx(16);
            diamond.setBounds(0, 0, size, size);
        }
        return SpanBuildersKt.buildSpanned(builder -> {
            builder.append(String.valueOf(amount));
            SpanBuildersKt.appendSpacePx(builder, 4);
            if (diamond != null) {
                SpanBuildersKt.applySpan(builder, new CenteredImageSpan(diamond), builder1 -> {
                    builder1.append("钻");
                    return null;
                });
            } else {
                builder.append("钻");
            }
            return null;
        });
    }

    /**
     * 抢红包失败
     *
     * @param errorCode
     * @param errMsg
     * @param packageType
     */
    private void handleGrabError(int errorCode, String errMsg, long packageType) {
        // Error results are dropped, with no queue change, once the host can no longer update its
        // UI.
        if (!mIAction.canUpdateMyUi()) {
            return;
        }

        switch (errorCode) {
            // 直接移除队列
            case 4003:
                // This code always removes the packet, whether or not a delayed delete was
                // recorded, and then shows the server message.
                deleteRedPack(packageType, false);
                handleAcquireRedPacketError(packageType, errMsg);
                break;

            case 4029:
                // The packet is removed only if a delayed delete arrived during the grab. Its
                // token is then marked not sent both in the message and in the dialog.
                if (mReceiveDeleteRedPackId.contains(packageType)) {
                    deleteRedPack(packageType, false);
                }
                if (mRedPacketResultFraWeakReference != null && mRedPacketResultFraWeakReference.get() != null) {
                    IRedPacketMessage redPacketMessage = findTargetRedPacket(packageType);
                    if (redPacketMessage != null) {
                        redPacketMessage.setPacketTokenStatus(false);
                    }
                    mRedPacketResultFraWeakReference.get().updatePacketTokenNotSend(packageType);
                }
                handleAcquireRedPacketError(packageType, errMsg);
                break;
            default:
                if (errorCode == 4042) { // 当前操作存在风险
                    // This path shows no error toast; the user is sent to verification, and the
                    // dialog only resets its grab state.
                    handleVerifyError();
                    if (mReceiveDeleteRedPackId.contains(packageType)) {
                        deleteRedPack(packageType, false);
                    }
                    if (mRedPacketResultFraWeakReference != null && mRedPacketResultFraWeakReference.get() != null) {
                        mRedPacketResultFraWeakReference.get().timedRedPacketGrabError(packageType);
                    }
                    break;
                }

                // All other codes remove the packet only if a delayed delete was recorded for it,
                // then report the error.
                if (mReceiveDeleteRedPackId.contains(packageType)) {
                    deleteRedPack(packageType, false);
                }
                handleAcquireRedPacketError(packageType, errMsg);

                break;
        }

        // In debug builds a debug switch can close the dialog after each grab error.
        if (SchemeConfig.debugMode) {
            if (mRedPacketResultFraWeakReference != null && mRedPacketResultFraWeakReference.get() != null
                    && DebugManager.INSTANCE != null) {
                if (DebugManager.isEnabled("抢红包接口调用之后dismiss弹框")) {
                    mRedPacketResultFraWeakReference.get().dismiss();
                }
            }
        }
    }

    /**
     * 处理风险异常.
     */
    private void handleVerifyError() {
        // When the user agrees to further verification, the dialog is closed; a blocked result
        // shows the server's message as a toast.
        LiveVerifyManager.INSTANCE.checkVerify(12, true, new UserVerifyCallback() {
            @Override
            public void onUserVerifyPass() {// 用户认证通过...
                Logger.d(TAG, "红包业务 用户认证通过");
            }

            @Override
            public void onUserVerifyLimit(@NonNull AuthResult result) {// 用户认证不通过...
                Logger.d(TAG, "红包业务 用户认证不通过：" + result.getMessage());
                ToastUtil.showToast(result.getMessage());
            }

            @Override
            public void onClickMoreVerify(boolean canContinue) {// 是否去进一步认证
                if (canContinue) {
                    if (mRedPacketResultFraWeakReference != null && mRedPacketResultFraWeakReference.get() != null) {
                        mRedPacketResultFraWeakReference.get().dismiss();
                    }
                }
                Logger.d(TAG, "红包业务 用户" + (canContinue ? "同意" : "取消") + "进一步认证");
            }
        });
    }

    /**
     * 删除红包
     *
     * @param packageType
     */
    public void deleteRedPack(final long packageType, boolean needDelay) {
        // While the dialog is on screen, matching messages are only flagged, so its list keeps
        // stable entries; they are removed when the dialog is dismissed.
        if (mRedPacketResultFraWeakReference != null && mRedPacketResultFraWeakReference.get() != null && mRedPacketResultFraWeakReference.get().isShowing()) {
            Logger.d("qmc_test13", "deleteRedPack but resPop isShowing ,mark this redPacket is deleted");
            for (IRedPacketMessage redPacketMessage : new ArrayList<>(mRedPacketList)) {
                if (redPacketMessage.getRedPacketId() == packageType) {
                    redPacketMessage.setRedPacketDeleted(true);
                }
            }
            return;
        }
        // 需要延迟删除时记录id，正在抢的红包暂不删除
        if (needDelay) {
            // The id is recorded even when removal goes ahead, and handleGrabError checks this set
            // to decide whether a failed grab removes the packet.
            mReceiveDeleteRedPackId.add(packageType);
            if (packageType == mDeletingRedPacketId) {
                return;
            }

        }

        LiveLog.logInfoWithTag(TAG, "deleteRedPack " + packageType);
        // Removing the current packet is posted to the handler, and only one such step can be
        // pending; while it is, later requests for the current packet add nothing.
        if (mCurrentMessage != null && packageType == mCurrentMessage.getRedPacketId()) {
            LiveLog.logInfoWithTag(TAG, "deleteRedPack remove current" + packageType);

            if (mDeleteRunnable == null) {
                mDeleteRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // View无效时不处理
                        if (!canUpdateRedPackageUI()) {
                            return;
                        }

                        // The id is checked again when the step runs, because execute may have
                        // moved to another packet since it was posted.
                        if (mCurrentMessage != null && packageType == mCurrentMessage.getRedPacketId()) {
                            try {
                                mRedPacketList.remove(mCurrentMessage);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (SchemeConfig.debugMode) {
                                    throw e;
                                }
                            }
                        }
                        // Clearing the current packet before execute lets the next queue entry
                        // take over the header, and the shake state is checked again for it.
                        if (mRedPacketList.isEmpty()) {
                            handleWhenRedPacketListEmpty();
                        } else {
                            mCurrentMessage = null;
                            updatePacketCount();
                            updateDefaultRedPackImg();
                            execute();
                            tryStartShakeAnim();
                        }
                        mDeleteRunnable = null;
                    }
                };
                if (mHandler != null) {
                    mHandler.post(mDeleteRunnable);
                }
            }
        } else {
            LiveLog.logInfoWithTag(TAG, "deleteRedPack remove inside" + packageType);

            // 如果队列中找到要删除的红包，直接移除
            for (IRedPacketMessage message : mRedPacketList) {
                // A queued packet other than the current one is removed at once and the badge
                // count is updated; the header image stays as it is.
                if (packageType == message.getRedPacketId()) {
                    mRedPacketList.remove(message);
                    updatePacketCount();
                    return;
                }
            }
            // The default image is refreshed only when the id was not found in the queue.
            updateDefaultRedPackImg();
        }
    }


    private void setCountText(long time) {
        if (mIAction == null || !mIAction.canUpdateMyUi()) {
            return;
        }
        // Milliseconds become whole minutes and seconds, with the remainder dropped. For example,
        // 125000 ms gives 02:05; minutes are not capped, so 6000000 ms gives 100:00.
        long minutes = time / 1000 / 60;
        long seconds = (time / 1000) % 60;
        // The same text is set as the accessibility description on the countdown view and on the
        // whole header.
        mHeadRedPackCountdown.setContentDescription(String.format(Locale.CHINA, "定时红包倒计时%02d分%02d秒", minutes, seconds));
        // 格式化时间为分:秒格式
        mHeadRedPackCountdown.setText(String.format(Locale.CHINA, "%02d:%02d", minutes, seconds));
        if (mHeadAnimViewContainer != null) {
            mHeadAnimViewContainer.setContentDescription(String.format(Locale.CHINA, "定时红包倒计时%02d分%02d秒", minutes, seconds));
        }
    }

    /**
     * 更新红包数量显示
     * 数量大于1时显示数量徽章，否则隐藏
     */
    private void updatePacketCount() {
        if (mIAction == null || !mIAction.canUpdateMyUi()) {
            return;
        }
        int redPacketCount = mRedPacketList.size();
        // The badge appears only when two or more packets are queued. For example, 1 hides it, 37
        // shows 37 and 150 shows 99+.
        if (1 < redPacketCount) {
            ViewUtils.showViews(mHeadRedPackCount);
            if (99 < redPacketCount) {
                mHeadRedPackCount.setText("99+");
            } else {
                mHeadRedPackCount.setText(String.valueOf(redPacketCount));
            }
        } else {
            ViewUtils.hideViews(mHeadRedPackCount);
        }
    }

    public void setUserInput(boolean input) {
        // While this is true, applyAnim skips the banner and finishes its queue task at once.
        this.isInput = input;
    }

    /**
     * 检查是否有红包
     */
    public boolean isHaveRedPack() {
        return !mRedPacketList.isEmpty();
    }

    // ==================== 轻实现方法 ====================

    /**
     * 检查父容器是否已销毁
     */
    @Override
    public boolean isParentDestroy() {
        // Reports destroyed only after destroy dropped the handler; reset restores the handler, so
        // it reports active again.
        return mHandler == null;
    }

    /**
     * 关闭红包结果对话框
     */
    public void dismissRedPacketDialog() {
        if (mRedPacketResultFraWeakReference != null) {
            IGrabRedPacketFragment dialogFragment = mRedPacketResultFraWeakReference.get();
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        }
    }

    /**
     * 检查红包视图是否正在显示
     */
    public boolean isShowing() {
        return mHeadAnimViewContainer != null && mHeadAnimViewContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * 设置额外的红包房间数据
     */
    public void setExtraRedPacketData(ExtraRedPacketData redPacketData) {
        this.mRoomExtraData = redPacketData;
    }

    /**
     * 设置UI操作接口
     */
    public void setIAction(IRedPacketTimeAction IAction) {
        this.mIAction = IAction;
    }

    /**
     * 设置是否已展示大屏动画
     */
    public void setIsShowedBigAnim(boolean isShowedBigAnim) {
        this.mIsShowedBigAnim = isShowedBigAnim;
    }

    /**
     * 设置是否需要显示大屏红包动画视图
     */
    public void setNeedShowBigRedPackViewStatus(boolean isNeedShowBigAnimView) {
        this.mIsNeedShowBigAnimView = isNeedShowBigAnimView;
    }

    /**
     * 设置当前房间ID
     */
    public void setNowRoomId(long nowRoomId) {
        this.mNowRoomId = nowRoomId;
    }

    /**
     * 重置所有状态
     * 重新初始化并清除所有数据
     */
    public void reset() {
        // 保存Handler引用，因为destroy会清理
        Handler temp = mHandler;
        // The handler is saved before destroy may drop it. The header container must already
        // exist, because its offset is reset directly.
        destroy();

        // 重置UI状态
        ViewUtils.setViewsVisibilityAll(View.GONE, mHeadAnimViewContainer);
        mHeadAnimViewContainer.setTranslationX(0);

        // 恢复Handler和普通变量
        mHandler = temp;
        // These flags are reset after destroy so the next packet starts with a banner and a fresh
        // current packet.
        mCurrentMessage = null;
        mIsNeedShowBigAnimView = true;
        mIsShowedBigAnim = false;
    }

    public String getRedPacketWords(long redPacketId) {
        if (mRedPacketResultFraWeakReference != null && mRedPacketResultFraWeakReference.get() != null) {
            return mRedPacketResultFraWeakReference.get().getRedPacketWords(redPacketId);
        }
        // Without a live dialog the words are unavailable, and an empty string is returned.
        return "";
    }

    /**
     * 设置事件追踪监听器
     */
    public void setTrackListener(DataCallback<IRedPacketMessage> listener) {
        this.mTrackListener = listener;
    }

    /**
     * 将红包消息包装为埋点数据模型
     */
    private TrackModel wrapModel(IRedPacketMessage message) {
        // A null message gives null. Room fields keep their default zero values when no room data
        // has been set.
        if (message == null) {
            return null;
        }
        TrackModel model = new TrackModel();
        model.id = message.getRedPacketId();
        model.type = "定时";
        if (mRoomExtraData != null) {
            model.mRoomId = mRoomExtraData.mRoomId;
            model.mReceiverId = mRoomExtraData.mReceiverId;
            model.mRoomType = mRoomExtraData.mRoomType;
        }
        return model;
    }

    /**
     * 定时红包数据追踪模型
     */
    public static class TrackModel {
        long id;                    // 红包ID
        String type;                // 红包类型
        long mRoomId;               // 房间ID
        long mReceiverId;           // 接收者ID
        int mRoomType;              // 房间类型
    }

    /**
     * The serial queue runs this task, whose type is always 1 here.
     */
    class LiveRedPackRunnable implements SerialTaskQueue.QueuedTask {
        private int type;
        private final IRedPacketMessage message;

        public LiveRedPackRunnable(int type, IRedPacketMessage message) {
            this.type = type;
            this.message = message;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            // Tasks are equal only by type, so any two tasks of the same type are equal whatever
            // message they carry.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LiveRedPackRunnable that = (LiveRedPackRunnable) o;
            return type == that.type;
        }

        @Override
        public void run() {
            applyAnim(message);
        }
    }

    /**
     * 大屏定时红包展示
     */
    @SuppressLint("SetTextI18n")
    private void applyAnim(IRedPacketMessage message) {

        // Without a banner the task finishes at once: the add callback runs and the serial queue
        // moves on.
        if (null == mBigAnimViewContainer) {
            notifyAddAnimationFinished();
            SerialTaskQueue.INSTANCE.onTaskFinished();
            return;
        }

        if (isInput) {
            notifyAddAnimationFinished();
            SerialTaskQueue.INSTANCE.onTaskFinished();
            return;
        }
        // This is cleared only after the early returns above. Those paths run the finished
        // callback and notify the queue directly.
        isListenerSend = false;

        // 重置动画组件状态（确保每次播放动画时都从正确的状态开始）
        mBigAnimViewContainer.setAlpha(1f);           // 恢复透明度
        // The previous exit left the banner shrunk to zero and transparent, so its offsets, scale
        // and alpha are restored first.
        mBigAnimViewContainer.setTranslationX(0f);    // 重置X偏移
        mBigAnimViewContainer.setTranslationY(0f);    // 重置Y偏移
        mBigAnimViewContainer.setScaleX(1f);          // 恢复X缩放比例
        mBigAnimViewContainer.setScaleY(1f);          // Y轴缩放比例

        // 根据红包类型更新动画样式
        updateBigAnimStyle(message.isSuperRedPacket(), message.getAmount());

        if (mIsNeedShowBigAnimView) {
            mBigAnimViewContainer.setVisibility(View.VISIBLE);
        } else {
            mBigAnimViewContainer.setVisibility(View.GONE);
        }
        // 界面不可更新时直接结束
        if (!canUpdateRedPackageUI()) {
            notifyAddAnimationFinished();
            SerialTaskQueue.INSTANCE.onTaskFinished();
            return;
        }

        // 启动入场动画
        mBigInXAnim.start();

        // 设置红包名称文本
        if (mBigAnimRedPackName != null) {
            String redPacketName = message.getNickName();
            // Only names longer than five characters are cut, to their first four. For example, a
            // seven-character name keeps four characters, while a five-character name stays whole
            // before the fixed suffix.
            if (redPacketName != null && redPacketName.length() > 5) {
                redPacketName = redPacketName.substring(0, 4);
            }
            mBigAnimRedPackName.setText(redPacketName + "..的红包");
        }

        // 入场动画
        mBigInXAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 停顿1秒后开始离场动画
                TaskScheduler.postMainDelayed(() -> {
                    // A host view that is detached during the hold stops the banner sequence here.
                    if (!canUpdateRedPackageUI()) {
                        return; // 防护性检查
                    }

                    // 创建离场动画集合
                    mBigOutAnimSet = new AnimatorSet();
                    mBigOutAnimSet.playTogether(
                            mBigOutXAnim,      // X轴移动
                            mBigOutYAnim,      // Y轴移动
                            mBigOutScaleXAnim, // X轴缩放: 1 → 0
                            mBigOutScaleYAnim, // Y轴缩放: 1 → 0
                            mBigOutAlphaAnim   // 透明度: 1 → 0
                    );

                    // 安全启动离场动画
                    startAnimationSafely(mBigOutAnimSet);

                    // 离场动画监听
                    mBigOutAnimSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // 离场完成，触发下一个动画
                            TaskScheduler.postMainDelayed(() -> {
                                // The queue moves on before the header fade-in starts; a cancelled
                                // exit skips the header entry for this packet.
                                triggerNextAnimation();
                                // 进入头部入场动画
                                startHeadInAnim(message, message.isSuperRedPacket());
                            }, 10);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            triggerNextAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                }, 1000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                triggerNextAnimation();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }


    /**
     * Each frame drawable kept by the entry or transition animations is held here so that destroy
     * can stop its playback.
     */
    private FrameSequenceDrawable mHeadNormalInDrawable;
    private FrameSequenceDrawable mHeadSuperInDrawable;

    private FrameSequenceDrawable mHeadNormalToSuperInDrawable;
    private FrameSequenceDrawable mHeadSuperToNormalInDrawable;


    public void startHeadInnerInAnim(boolean isSuperRedPacket) {
        // The static image of the same type is the fallback if the animated entry image fails to
        // load.
        int resInt = getDefaultRedPackRes(isSuperRedPacket);
        String animWebpRes = isSuperRedPacket ? "https://images.example/redpacket/res4.webp" :
                "https://images.example/redpacket/res1.webp";
        LiveRemoteResource.displayUrl(
                mHeadRedPackImg,
                animWebpRes,
                false,
                0,
                new ImageManager.DisplayListener() {
                    @Override
                    public void onCompleteDisplay(String s, Bitmap bitmap) {
                        // Any drawable other than FrameSequenceDrawable means the animation did not load; the static
                        // default is shown and the shake still starts, so the header never waits
                        // without feedback.
                        if (mHeadRedPackImg.getDrawable() instanceof FrameSequenceDrawable) {
                            FrameSequenceDrawable drawable = (FrameSequenceDrawable) mHeadRedPackImg.getDrawable();
                            if (isSuperRedPacket) {
                                mHeadSuperInDrawable = drawable;
                            } else {
                                mHeadNormalInDrawable = drawable;
                            }
                            // The animation is stopped and set again before restarting, so it
                            // plays once from its first frame.
                            drawable.stop();
                            mHeadRedPackImg.setImageDrawable(drawable);
                            drawable.setLoopBehavior(1);
                            drawable.setLoopCount(1);
                            drawable.start();
                            drawable.setOnFinishedListener(new FrameSequenceDrawable.OnFinishedListener() {
                                @Override
                                public void onFinished(FrameSequenceDrawable finishedDrawable) {
                                    // An empty queue at the end of the animation means nothing
                                    // remains to shake or switch to.
                                    if (CommonUtils.isCollectionEmpty(mRedPacketList)) {
                                        return;
                                    }
                                    // If the first queued packet has the same type as the
                                    // animation, the badge shakes at once; if not, a transition to
                                    // the other type plays after 500 ms.
                                    if (isSuperRedPacket == (mRedPacketList.get(0)).isSuperRedPacket()) {
                                        // 红包类型未变化，直接开始晃动
                                        tryStartShakeAnim();
                                    } else { // 红包类型变化，播放转场动画
                                        TaskScheduler.postMainDelayed(() -> {
                                            showInnerTransitionAnim(isSuperRedPacket);
                                        }, 500L);
                                    }
                                }
                            });
                        } else {
                            ToastUtil.showDebug("startHeadInnerInAnim displayUrl error");
                            // 当资源挂了就给个默认图
                            if (mHeadRedPackImg == null) {
                                return;
                            }
                            Logger.i("LiveRedPacket", "startHeadInnerInAnim() onError: setDefaultRes");
                            mHeadRedPackImg.setImageResource(resInt);
                            // 加载失败时也需要开始晃动
                            tryStartShakeAnim();
                        }
                    }
                }
        );
    }

    @DrawableRes
    private int getDefaultRedPackRes(boolean isSuperRedPacket) {
        if (isSuperRedPacket) {
            return DrawableIds.livecomm_anim_default_super_red_packet;
        }
        return DrawableIds.livecomm_anim_default_normal_red_packet;
    }

    private void showInnerTransitionAnim(boolean nowIsSuReePacket) {
        // The transition always ends on the static image of the opposite type, whether the
        // animation plays or fails to load.
        int defaultRes = getDefaultRedPackRes(!nowIsSuReePacket); // 转场结束后显示另一类型的默认图
        String animWebpRes = nowIsSuReePacket ? "https://images.example/redpacket/res2.webp" :
                "https://images.example/redpacket/res3.webp";
        if (null == mHeadRedPackImg) {
            return;
        }

        LiveRemoteResource.displayUrl(
                mHeadRedPackImg,
                animWebpRes,
                false,
                0,
                new ImageManager.DisplayListener() {
                    @Override
                    public void onCompleteDisplay(String s, Bitmap bitmap) {
                        if (mHeadRedPackImg.getDrawable() instanceof FrameSequenceDrawable) {
                            FrameSequenceDrawable drawable = (FrameSequenceDrawable) mHeadRedPackImg.getDrawable();
                            // The drawable is kept under the matching direction field so that
                            // destroy can stop it later.
                            if (nowIsSuReePacket) {
                                mHeadSuperToNormalInDrawable = drawable;
                            } else {
                                mHeadNormalToSuperInDrawable = drawable;
                            }
                            drawable.stop();
                            mHeadRedPackImg.setImageDrawable(drawable);
                            drawable.setLoopBehavior(1);
                            drawable.setLoopCount(1);
                            drawable.start();
                            drawable.setOnFinishedListener(new FrameSequenceDrawable.OnFinishedListener() {
                                @Override
                                public void onFinished(FrameSequenceDrawable finishedDrawable) {
                                    Logger.i("LiveRedPacket", "showInnerTransitionAnim() onLoaded and onFinished: setDefaultRes");
                                    // When the single playback ends, the static image replaces the
                                    // last frame and the shake check runs again.
                                    mHeadRedPackImg.setImageResource(defaultRes);
                                    tryStartShakeAnim();
                                }
                            });
                        } else {
                            ToastUtil.showDebug("LiveRemoteResource.displayUrl error " + animWebpRes);
                            // 当资源挂了就给个默认图
                            if (mHeadRedPackImg == null) {
                                return;
                            }
                            Logger.i("LiveRedPacket", "showInnerTransitionAnim() onError: setDefaultRes");
                            mHeadRedPackImg.setImageResource(defaultRes);
                            tryStartShakeAnim();
                        }
                    }
                }
        );
    }

    @Override
    public void attachNewDialog(@NonNull GrabRedPacketFragment grabRedPacketFragment) {
        // Called by a new dialog itself; later updates, grabs and dismissals then reach that
        // fragment.
        mRedPacketResultFraWeakReference = new WeakReference<>(grabRedPacketFragment);
    }

    public void updateFollowUserView(long mergeRoomFollowUserIds, boolean isFollow) {
        for (int i = 0; i < mRedPacketList.size(); i++) {
            IRedPacketMessage model = mRedPacketList.get(i);
            // In rooms of type 5 only follow-type packets of the given chat user change. In all
            // other rooms every queued packet takes the new follow state.
            if (model.getExtraRedPacketData().mRoomType == 5) {
                if (model.getChatUserUid() == mergeRoomFollowUserIds) {
                    if (model.isRedPacketUserFollowType()) {
                        model.setIsFollowTarget(isFollow);
                    }
                }
            } else {
                model.setIsFollowTarget(isFollow);
            }
        }
        if (mRedPacketResultFraWeakReference != null && mRedPacketResultFraWeakReference.get() != null) {
            mRedPacketResultFraWeakReference.get().updateOperateView();
        }

    }

    /**
     * 当前房间的全房间关注通知，刷新当前UI
     */
    public void updateFollowRoomView(boolean isFollow) {
        for (int i = 0; i < mRedPacketList.size(); i++) {
            IRedPacketMessage model = mRedPacketList.get(i);
            // Only packets that require a room follow change, and an open dialog then redraws its
            // operation views.
            if (model.isRedPacketRoomFollowType()) {
                model.setIsFollowRoom(isFollow);
            }
        }
        if (mRedPacketResultFraWeakReference != null && mRedPacketResultFraWeakReference.get() != null) {
            mRedPacketResultFraWeakReference.get().updateOperateView();
        }
    }
}
