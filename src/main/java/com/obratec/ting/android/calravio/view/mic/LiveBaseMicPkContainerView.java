/*
 * Base layout for mic PK overlays. Its constructor calls initViews, so subclasses inflate their
 * layout and assign the shared progress bar, contribution view and start animation view during
 * construction. It keeps the ids that subclasses and helpers share: host uid, PK session id, pkId
 * and the two uids for the contribution sides. These ids build ranking and record page links that
 * are URL-encoded into a route scheme. Most PK event methods are empty hooks for subclasses;
 * abstract methods cover release, reset and anchor updates, and a callback interface carries
 * anchor actions outward.
 */
package com.obratec.ting.android.calravio.view.mic;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo;
import com.obratec.ting.android.live.common.lib.utils.SvgaUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.lib.stream.medainfo.data.Anchor;
import com.obratec.ting.android.calravio.data.model.pk.PkBuffAndPropInfo;
import com.obratec.ting.android.calravio.view.mic.host.JoinHostMicUserInfo;
import com.obratec.ting.android.calravio.view.pk.PkContributeView;
import com.obratec.ting.android.calravio.view.pk.video.PkVideoProgressBar;
import com.obratec.ting.android.liveim.base.callback.ISendCallback;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import app.log2.Log2;

import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;
import live.pk.entity.CommonPkAnchorInfo;

import app.navigation.LiveUrlUtils;

import environment.AppEnvironment;

/**
 * 描述：连麦pk视图容器
 */
public abstract class LiveBaseMicPkContainerView extends RelativeLayout {
    /**
     * hostUid comes from bindFragment or setHostUid; pkSessionId feeds the ranking link and pkId
     * the record link; myUid and opponentUid are set by subclasses for the contribution callbacks.
     */
    protected long hostUid, pkSessionId, pkId, myUid, opponentUid;
    /**
     * Created by subclasses; cancelCountDown stops it but keeps the reference.
     */
    protected CountDownTimer countDownTimer;
    protected PkVideoProgressBar progressBar;//pk进度条
    protected PkContributeView contributeView;
    protected SVGAImageView startSvgaView;//pk开始的svga
    protected PkViewCallback callback;

    public LiveBaseMicPkContainerView(Context context) {
        this(context, null);
    }

    public LiveBaseMicPkContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, and initViews runs before any subclass field initializer, so
     * fields initialized in a subclass are not yet set inside it.
     */
    public LiveBaseMicPkContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected abstract void initViews();

    /**
     * The left side opens the ranking list for myUid and the right side for opponentUid; both stay
     * 0 until a subclass sets them.
     */
    protected final PkContributeView.PkContributeH5Callback contributeCallback = new PkContributeView.PkContributeH5Callback() {
        @Override
        public void onRightClick() {
            openPkRankingList(opponentUid);
        }

        @Override
        public void onLeftClick() {
            openPkRankingList(myUid);
        }
    };

    /**
     * 绑定fragment与回调
     *
     * @param fragment     fragment
     * @param isAnchor     host or not
     * @param hostUid      anchor uid
     * @param viewCallback feedbacks
     */
    public void bindFragment(BaseFragment2 fragment, boolean isAnchor, long hostUid, PkViewCallback viewCallback) {
        // Only the host uid and callback are kept here; subclasses override this to attach the
        // fragment to their own views.
        this.hostUid = hostUid;
        callback = viewCallback;
    }

    /**
     * 是否展示PK信息
     *
     * @return whether the container is showing
     */
    public boolean isPkInfoShowing() {
        return false;
    }

    public abstract void releasePkUi();

    /**
     * 重置PK视图
     */
    public abstract void resetView();

    public void onSyncResult(GroupOnlineUserListSyncResult result) {
    }

    public void onSyncResultWithFlag(GroupOnlineUserListSyncResult syncResult, boolean resetTimer) {

    }

    public void onPkScoreResult(CommonMicPkPanelScore info) {

    }

    public void onPkScoreUpdate(CommonMicPkPanelScore micPkPanelScore, int pkStatus) {

    }

    public void onPkPanelUpdate(CommonMicPkPanelSyncRsp changedPanelSync, int subPkState,
                                CommonMicPkPanelScore micPkScore) {

    }

    public void onPkSyncRspResult(CommonMicPkPanelSyncRsp mMicPkPanelSyncRsp,
                                  CommonMicPkPanelScore mMicPkScore) {
    }

    public void onPkStart() {

    }

    public void onPkEnd() {

    }

    public void onPkReset() {
    }

    protected void cancelCountDown() {
        // Does nothing when no timer was created; calling it again only cancels the same timer
        // again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 显示主播头像列表
     */
    public void showAnchors(List<Anchor> anchorList, long hostUid, int mode) {
    }

    public void setHostUid(long ownerId) {
        hostUid = ownerId;
    }


    /**
     * 设置倒计时容器的可见性
     */
    public void setPkDownTimeVisible(int visibility) {

    }

    public void setProgressIconInfo(PkBuffAndPropInfo.PkProgressIconModel model) {
        // Does nothing before a progress bar exists; the model itself must not be null.
        if (progressBar == null) {
            return;
        }
        progressBar.setProgressLeftIcon(model.leftIcon);
        progressBar.setProgressRightIcon(model.rightIcon);
    }

    /**
     * 根据主播id更新主播的音量
     *
     * @param userId 主播Id
     * @param volume 主播音量值
     */
    public abstract void updateAnchorProgress(long userId, double volume);

    /**
     * 刷新主播列表信息
     *
     * @param micList anchor infos
     */
    public abstract void updateMicList(List<CommonPkAnchorInfo> micList);

    /**
     * 播放pk开始动画
     */
    protected void playStartAnimation(int size, int lastPkState) {
        // Returns at once when the previous status was 3, so repeated status 3 syncs do not replay
        // the animation; otherwise the anchor count goes to onMicCountChanged first.
        if (3 == lastPkState) {
            return;
        }
        onMicCountChanged(size);
        // A running or still-visible animation is not restarted.
        if (startSvgaView.isAnimating() || ViewUtils.isViewVisible(startSvgaView)) {
            Log2.info("LiveBaseMicPkContainerView", "isAnimating():" + startSvgaView.isAnimating() + ",isVisible:" + ViewUtils.isViewVisible(startSvgaView));
            return;
        }
        // The callback shows the view when playback starts and hides it when it finishes, so the
        // visibility check above also blocks a replay during playback.
        startSvgaView.setCallback(new SvgaUtils.SimpleSvgaCallback() {
            @Override
            public void onStart() {
                ViewUtils.showViews(startSvgaView);
            }

            @Override
            public void onFinished() {
                ViewUtils.hideViews(startSvgaView);
            }
        });
        // Plays the start asset once from app resources.
        SvgaUtils.playSvgaFromResource(getContext(), startSvgaView, "svga/live_pk_started.svga",
                1);
    }

    protected void onMicCountChanged(int count) {
    }

    /**
     * 结束动画播放
     */
    protected void stopStartAnimation() {
        SvgaUtils.stopSvgaAnimation(startSvgaView);
    }

    public void updateVideoPlayViewInfo(LiveViewPositionInfo viewPositionInfo) {

    }

    public void setupMicService(int roomId, List<JoinHostMicUserInfo> listModels,
                                IXmMicService micService, boolean isOpenPush,
                                Context context) {

    }

    /**
     * callback
     */
    public interface PkViewCallback {
        void onPkTarget(long targetUid, boolean jion, long score, long operUid);

        void muteGroupAnchor(long targetUid, String targetDisplayName, boolean mute, ISendCallback callback);
    }

    protected void openPkRankingList(long opponentUid) {
        // Builds the group ranking URL from pkSessionId, hostUid and the given uid, UTF-8 encodes
        // it and appends it as extraUrl to a bottom-sheet route scheme. For example, anchorUid 12
        // and target 34 end in &anchorUid=12&targetUid=34, with & and = appearing as %26 and %3D
        // after encoding.
        String pkRankingListUrl = ServerUrlConfig.getInstanse().getMLiveServerMobileHttpsHost() + "gatekeeper/live-pk-ranking-list/group-pk-rank?pkId=" +
                pkSessionId + "&anchorUid=" + hostUid + "&targetUid=" + opponentUid;
        String scheme = "iting://open?msg_type=184&showClose=0&position=bottom&width=360&height=465&animationFrom=bottom&corner=10&transparent=0&extraUrl=";
        // Both environment branches encode the same way; an encoding failure leaves an empty
        // scheme, which is still routed.
        if (1 != AppEnvironment.getEnvironment()) {
            try {
                scheme += URLEncoder.encode(pkRankingListUrl, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                scheme = "";
            }
        } else {
            try {
                scheme += URLEncoder.encode(pkRankingListUrl, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                scheme = "";
            }
        }
        LiveUrlUtils.routeScheme(scheme);
    }

    protected void openPkRecordPage() {
        // Same route as the ranking list, but for the record page, keyed by pkId (stored from sync
        // results) and hostUid instead of the session id.
        String pkHistoryUrl = ServerUrlConfig.getInstanse().getMLiveServerMobileHttpsHost() +
                "gatekeeper/live-pk-ranking-list/group-pk-record?pkId=" + pkId + "&anchorUid=" + hostUid;
        String scheme = "iting://open?msg_type=184&showClose=0&position=bottom&width=360&height=465&animationFrom=bottom&corner=10&transparent=0&extraUrl=";
        if (1 != AppEnvironment.getEnvironment()) {
            try {
                scheme += URLEncoder.encode(pkHistoryUrl, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                scheme = "";
            }
        } else {
            try {
                scheme += URLEncoder.encode(pkHistoryUrl, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                scheme = "";
            }
        }
        LiveUrlUtils.routeScheme(scheme);
    }
}
