/*
 * Connects a live room's PK panel to room mode changes, chat-room messages and user actions.
 * onProgress receives the room mode. For modes 5 and 6 it fetches the panel state through
 * pkRequest and replays it through onEvent; for other modes it hides the panel. onEvent sends each
 * message to the invite, result or battle handler and then to the panel, which is shown on panel
 * messages in those modes. Two timers publish their values through LiveData: a 21-second invite
 * countdown and an upward random-match second counter.
 */
package app.callback4;

import ENT.DrameRo.PkRandomStatusRsp;

import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import room.BaseCommonChatRsp2;
import room.PkResultInfo;
import room.RoomBasePanelMsg;
import room.RoomBasePanelSimpleMsg;
import room.RoomPkInviteSyncMsg;
import room.RoomPkMicStatusInfo;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.biz.roompk.fragment.InviteeReceiveRoomInviteFragment;
import com.obratec.ting.android.live.biz.roompk.pkpanel.PkMicHandler;
import com.obratec.ting.android.live.biz.roompk.pkpanel.RoomPkPanel;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.lib.base.bean.PkCrossSearchModel;
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo;
import com.obratec.ting.android.live.common.lib.gift.anim.GiftAnimController;
import com.obratec.ting.android.live.common.lib.gift.anim.svg.SVGAView;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;
import com.obratec.ting.android.live.hall.fragment.EntHallSeatView;
import com.obratec.ting.android.live.hall.fragment.pk.RoomPKLaunchDialog;
import com.obratec.ting.android.live.hall.fragment.pk.RoomPKRuleFragment;
import com.obratec.ting.android.live.host.view.PkAnimationView;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import live.pkanim.PkAnimPlayer;
import live.pkanim.PkAnimView;

import uihelper.VerticalSlideHelper;

import app.stats2.ToastUtil;

import app.ui.util.ViewUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.pk.PgcLog;
import app.pk.PkRequestApi;
import app.pk.PlaybackState;
import app.gift.show.GiftShowTask;
import app.timesync.ServerClock;
import app.live.position.LiveViewPositionManager;
import chatroom.ChatRoomConnectionManager;
import live.hall.pgc.BaseLiveComponent;
import density.DensityUtil;

/**
 * Implements PlaybackState so the panel can read room id, mode and anchor id from this component
 * after setRoomPkContext(this).
 */
public class RoomPkComponent extends BaseLiveComponent implements EventCallback, PlaybackState, LiveViewPositionManager.PositionListener {
	/**
	 * Last mode passed to onProgress; values 5 and 6 decide whether speaking updates and panel
	 * traces go through.
	 */
	protected int entMode;
	protected RoomPkPanel pkPanel;
	protected PkRequestApi pkRequest;
	protected @Nullable
	InviteeReceiveRoomInviteFragment inviteFragment;
	/**
	 * True while a getPkPanel request is in flight, so repeated mode 5/6 notifications send only
	 * one request; both callbacks clear it.
	 */
	protected boolean enterPending = false;
	/**
	 * Receives every RoomBasePanelMsg together with the room id in onEvent.
	 */
	protected PkMicHandler pkRecorder = new PkMicHandler();
	// --------- Pk动画相关 ---------- //
	protected SVGAView svgaView;
	protected PkAnimationView pkAnimationView;
	/**
	 * Bridges the animation player to this component; both animation views are created on first
	 * use and added to the host container.
	 */
	protected PkAnimPlayer pkEventDispatcher = new PkAnimPlayer(new PkAnimView() {
		@Override
		public PlaybackState getPkContext() {
			return pkPanel != null ? pkPanel.getMRoomPkContext() : null;
		}

		@Override
		public void playPkAnimation(GiftShowTask task, String giftName, GiftAnimController.GiftAnimCallback callback) {
			// getPkAnimationView also creates and attaches the view on first call, so
			// pkAnimationView is set by the time play is called.
			if (LiveClearScreenManager.getInstance().isClear() || getPkAnimationView() == null) {
				return;
			}
			pkAnimationView.play(task, giftName, callback);
		}

		@Override
		public SVGAView obtainSvgaView() {
			return getSvgaView();
		}

		@Override
		public View obtainAnimationView() {
			return getPkAnimationView();
		}

		@Override
		public void releaseSvgaView() {
			removeSvgaView();
		}
	});
	/**
	 * Cleared together with searchCount by resetPkState, and by setCrossSearchModel(null).
	 */
	public PkCrossSearchModel crossSearchModel;
	public int searchCount;
	/**
	 * Weak so this component does not keep the dialog alive; launchDialogCallback clears it when
	 * the dialog closes.
	 */
	protected WeakReference<VerticalSlideHelper.VerticalSlideHandle<RoomPKLaunchDialog>> launchDialogRef;
	/**
	 * stopRandomMatchTimer also resets randomMatchCount to 0 and isRandomMatching to false.
	 */
	protected Runnable launchDialogCallback = () -> {
		// 关闭 pk launch dialog 后的回调
		stopRandomMatchTimer();
		launchDialogRef = null;
	};
	// --------- 匹配倒计时 ---------- //
	protected boolean isRandomMatching = false;
	protected @Nullable
	LiveCommonUtils2.ScheduledCountDownTimer randomMatchTimer;
	/**
	 * Seconds of matching that passed before queryRandomMatchStatus restored the timer; the next
	 * tick adds it once, then it is zeroed.
	 */
	protected long randomMatchElapsed = 0;
	public MutableLiveData<Integer> randomMatchCount = new MutableLiveData<>(0);
	// --------- 邀请主播倒计时 ---------- //
	protected boolean isCountdownRunning = false;
	protected @Nullable
	LiveCommonUtils2.ScheduledCountDownTimer countdownTimer;
	/**
	 * Starts at 21000 and is reset to 21000 by every stopCountdown.
	 */
	public MutableLiveData<Long> countdownMillis = new MutableLiveData<>(21000L);

	/**
	 * Total of 21000 ms with the first tick after 1000 ms; each tickCountdown takes 1000 off the
	 * LiveData value.
	 */
	private LiveCommonUtils2.ScheduledCountDownTimer createCountdownTimer() {
		return new LiveCommonUtils2.ScheduledCountDownTimer.TimerBuilder()
				.setTotalMillis(21000)
				.setInitialDelayMillis(1000)                                                   // 初始延迟时间
				.setTask(this::tickCountdown)
				.build();
	}

	/**
	 * Built without a total, unlike the countdown timer; it is ended through stopRandomMatchTimer.
	 */
	private LiveCommonUtils2.ScheduledCountDownTimer createRandomMatchTimer() {
		return new LiveCommonUtils2.ScheduledCountDownTimer.TimerBuilder()
				.setInitialDelayMillis(1000)                                                   // 初始延迟时间
				.setTask(this::tickRandomMatch)                                              // 设置任务
				.build();
	}

	/**
	 * Dismisses only when the dialog is still referenced and showing; otherwise the reference is
	 * left as it is.
	 */
	private void dismissLaunchDialog() {
		Reference launchDialogRef = this.launchDialogRef;
		if (launchDialogRef != null && launchDialogRef.get() != null && this.launchDialogRef.get().isShowing2()) {
			this.launchDialogRef.get().dismiss();
			this.launchDialogRef = null;
		}
	}

	/**
	 * Example: 21000 becomes 20000, and so on; when 1000 becomes 0, 0/1000 is 0 and stopCountdown
	 * runs, which puts the value back to 21000. A null value counts as 0, gives -1000 and stops at
	 * once.
	 */
	private void tickCountdown() {
		Long oldValue = countdownMillis.getValue();
		long totalMillis = (oldValue == null ? 0 : oldValue) - 1000;
		countdownMillis.setValue(totalMillis);
		if (totalMillis / 1000 <= 0) {
			stopCountdown();
		}
	}

	/**
	 * Example: after a restore with count 0 and elapsed 30, the first tick sets 31 and the next
	 * tick sets 32, because elapsed is zeroed after its first use.
	 */
	private void tickRandomMatch() {
		Integer sec = randomMatchCount.getValue();
		sec = (int) ((sec == null ? 0 : sec) + randomMatchElapsed);
		randomMatchElapsed = 0;
		randomMatchCount.setValue(sec + 1);
	}

	/**
	 * isEnter only decides whether the launch dialog is dismissed; timers and the cross search
	 * model are cleared in every case.
	 */
	private void resetPk(boolean isEnter) {
		if (isEnter) {
			dismissLaunchDialog();
		}
		stopRandomMatchTimer();
		stopCountdown();
		crossSearchModel = null;
	}

	/**
	 * Stops any running timer first, so a second start does not leave the old timer ticking; this
	 * also resets the count to 0.
	 */
	private void startRandomMatchTimer() {
		stopRandomMatchTimer();
		this.randomMatchTimer = createRandomMatchTimer();
		randomMatchTimer.startTimer();
		isRandomMatching = true;
	}

	/**
	 * Resets the count and the matching flag even when no timer exists.
	 */
	private void stopRandomMatchTimer() {
		if (randomMatchTimer != null) {
			randomMatchTimer.stopTimer();
		}
		randomMatchTimer = null;
		randomMatchCount.setValue(0);
		isRandomMatching = false;
	}

	/**
	 * 房间模式变更, 5 和 6 为厅战模式
	 */
	@Override
	public void onProgress(int mode) {
		this.entMode = mode;
		PgcLog.log("RoomPkComponent setEntMode " + mode);
		boolean isEnter = mode == 5 || mode == 6;
		// Mode 0 skips the reset; onDestroyView uses it to hide the panel and stops the timers
		// itself.
		if (mode != 0) {
			resetPk(isEnter);
		}
		if (isEnter) {
			if (inviteFragment != null && inviteFragment.isShowing()) {
				inviteFragment.dismiss();
			}
			// A request is already pending; its response will update the panel.
			if (enterPending) {
				return;
			}
			PgcLog.logWithFlag("进入厅战模式 roomId = " + getDuration(), true);
			enterPending = true;
			pkRequest.getPkPanel(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp2>() {
				@Override
				public void onSuccess(BaseCommonChatRsp2 data) {
					enterPending = false;
					// enterPending is cleared before the UI check, so a later mode change can
					// retry even if this response is dropped.
					if (!canUpdateUi()) {
						return;
					}
					PgcLog.logWithFlag("进入厅战模式 pkPanelNotifyReq success", true);
					// 转发一次房间消息给房间处理组件
					RoomPkComponent.this.onEvent(data);
					pkEventDispatcher.onPkStart(data);
				}

				@Override
				public void onError(int code, String message) {
					PgcLog.logWithFlag("pkPanelNotifyReq 失败 " + code + message, true);
					enterPending = false;
				}
			});
		} else {
			PgcLog.log("未进入厅战 mode " + mode);
			ViewUtils.setVisibilityAll(View.INVISIBLE, pkPanel);
		}
	}

	@Override
	public void onStop() {
		dismissLaunchDialog();
	}

	/**
	 * 设置房间说话状态, 仅厅战模式下传给PK面板.
	 *
	 * @param roomId     说话的房间号
	 * @param isPermitted true - 说话, false - 静麦
	 */
	@Override
	public void onSeek(long roomId, boolean isPermitted) {
		PgcLog.log("setPkGuestRoomSpeak " + isPermitted + " currentMode " + getStatus());
		// Speaking updates outside modes 5 and 6 are dropped before the view is inflated.
		if (this.entMode != 5 && this.entMode != 6) {
			PgcLog.log("setPkGuestRoomSpeak 当前不是厅战模式 ，次媒体说话信息不传给PK面板");
			return;
		}
		ensureViewInflated();
		if (pkPanel != null) {
			pkPanel.onRoomSpeakingChanged(roomId, isPermitted);
		}
	}

	@Override
	public long getDuration() {
		// Returns the room id; logs and pkRecorder use it as such.
		return getRoomId();
	}

	@Override
	public boolean isPlaying() {
		// Returns the host's isFavorite, or false when the host lookup or call throws.
		try {
			LiveRoomHost roomManager = getComponent(LiveRoomHost.class);
			return roomManager.isFavorite();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onSwitchRoom(long roomId, Bundle arguments) {
		super.onSwitchRoom(roomId, arguments);
		// Clears animation state left over from the previous room.
		if (pkEventDispatcher != null) {
			pkEventDispatcher.reset();
		}
	}

	public void resetPkState() {
		crossSearchModel = null;
		searchCount = 0;
	}

	@Override
	public void onViewCreated(@Nullable View rootView) {
		super.onViewCreated(rootView);
		// pkPanel is used without a null check, so createComponentView must have run before this.
		pkPanel.setMRoomPKRequest(pkRequest);
		pkPanel.setMAnchorFragment((BaseFragment2) getFragment());
		pkPanel.setRoomPkContext(this);
		// Registers for play-mode position updates; onDestroyView removes the listener with the
		// same key.
		LiveViewPositionManager.getInstance().addListener(this, "type_play_mode");
	}

	@Override
	public void onResult(PkRequestApi pkRequest) {
		// Handles either order: if the panel already exists it gets the requester now; otherwise
		// onViewCreated passes it on.
		this.pkRequest = pkRequest;
		if (pkPanel != null && pkRequest != null) {
			pkPanel.setMRoomPKRequest(pkRequest);
		}
	}

	protected void handlePanelMessage(Object message) {
		// reportSlipPage runs before forwarding, so the panel is made visible before it receives
		// the message; only three message types are forwarded.
		PgcLog.log("handPanelMessage roomId = " + getDuration() + " roomMode = " + getStatus() + " msg = " + message);
		ensureViewInflated();
		reportSlipPage(message);
		if (pkPanel != null) {
			if (message instanceof RoomBasePanelSimpleMsg) {
				pkPanel.setReceivedPkMessage(message);
			} else if (message instanceof BaseCommonChatRsp2) {
				pkPanel.setReceivedPkMessage(message);
			} else if (message instanceof RoomPkMicStatusInfo) {
				pkPanel.setReceivedPkMessage(message);
			}
		}
	}

	// 进入厅战规则页
	@Override
	public void stop() {
		// Opens the rules dialog.
		RoomPKRuleFragment.showDialog(getFragment());
	}

	protected void handleBattleInfo(RoomBasePanelMsg message) {
		pkEventDispatcher.onPkResult(message);
	}

	protected void handlePkResultMessage(PkResultInfo message) {
		int resultCode = message.resultCode;
		// Code 1 shows a plain toast, codes 2 and 3 a failure toast, and other codes none; every
		// result is still forwarded and ends the countdown.
		if (resultCode == 2) {
			ToastUtil.showFailToast(message.resultDesc);
		} else if (resultCode == 3) {
			ToastUtil.showFailToast(message.resultDesc);
		} else if (resultCode == 1) {
			ToastUtil.showToast(message.resultDesc);
		}
		if (launchDialogRef != null && launchDialogRef.get() != null) {
			launchDialogRef.get().contentFragment.forwardMessage(message);
		}
		isCountdownRunning = false;
		stopCountdown();
	}

	/**
	 * 被邀请着显示房间邀请面板
	 */
	protected void handleInviteMessage(RoomPkInviteSyncMsg message) {
		if (message != null) {
			if (!message.isCancel) {
				// A new dialog is built for each invite; its onDestroy clears the field so a later
				// dismiss does not reach a dead dialog.
				inviteFragment = new InviteeReceiveRoomInviteFragment();
				inviteFragment.setRequester(pkRequest);
				try {
					// If the host lookup throws, the dialog is still shown, just without an anchor
					// id.
					LiveRoomHost roomManager = getComponent(LiveRoomHost.class);
					inviteFragment.setAnchorId(roomManager.getRoomId());
				} catch (Exception e) {
					e.printStackTrace();
				}
				inviteFragment.setInviteInfo(message);
				inviteFragment.setLifeCallBack(new LiveBaseDialogFragment.EmptyLifeCallBack() {
					@Override
					public void onDestroy() {
						inviteFragment = null;
					}
				});
				inviteFragment.show(getChildFragmentManager(), "InviteeReceiveRoomInviteFragment");
			} else {
				ToastUtil.showToast("DEBUG:收到对方取消邀请消息");
				if (inviteFragment != null) {
					inviteFragment.dismissAllowingStateLoss();
				}
			}
		}
	}

	protected PkAnimationView getPkAnimationView() {
		if (pkAnimationView != null) {
			return pkAnimationView;
		}
		// If adding to the container throws, the view is still cached and returned, only detached.
		pkAnimationView = new PkAnimationView(BaseApplication.getMainActivity());
		try {
			LiveRoomHost roomManager = getComponent(LiveRoomHost.class);
			ViewGroup vgContainer = roomManager.getContainerView();
			vgContainer.addView(pkAnimationView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pkAnimationView;
	}

	protected SVGAView getSvgaView() {
		if (svgaView != null) {
			return svgaView;
		}
		// Same lazy creation as the animation view, with a background colour so the animation
		// plays over a dimmed room.
		svgaView = new SVGAView(BaseApplication.getMainActivity());
		svgaView.setBackgroundColor(Color.parseColor("#99000000"));
		try {
			LiveRoomHost roomManager = getComponent(LiveRoomHost.class);
			ViewGroup vgContainer = roomManager.getContainerView();
			vgContainer.addView(svgaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return svgaView;
	}

	// -------- 邀请主播倒计时 ------ //
	public boolean isCountdownActive() {
		return isCountdownRunning;
	}

	protected void removeSvgaView() {
		if (svgaView == null) {
			return;
		}
		try {
			LiveRoomHost roomManager = getComponent(LiveRoomHost.class);
			ViewGroup vgContainer = roomManager.getContainerView();
			vgContainer.removeView(svgaView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Recycled and nulled, so the next getSvgaView builds and attaches a new view.
		svgaView.onRecycle();
		svgaView = null;
	}

	public void cancelRandomMatch(Runnable onFinish) {
		// Only while matching; the timer stops and onFinish runs only when quitPk succeeds, and on
		// error the matching state stays as it was.
		if (!isRandomMatching || pkRequest == null) {
			return;
		}
		this.pkRequest.quitPk(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
			@Override
			public void onSuccess(BaseCommonChatRsp baseCommonChatRsp) {
				stopRandomMatchTimer();
				onFinish.run();
			}

			@Override
			public void onError(int code, String message) {
				ToastUtil.showFailToast(message);
				PgcLog.logWithFlag("取消随机匹配请求失败(" + code + "): " + message, true);
			}
		});
	}
// ------- 随机厅战 ------- //

	public void startRandomMatch(Runnable onFinish) {
		// The server PK state is cleared first and the timer starts only on success; onFinish runs
		// only on error here.
		if (isRandomMatching || pkRequest == null) {
			return;
		}
		this.pkRequest.clearPkState(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {
			@Override
			public void onSuccess(BaseCommonChatRsp baseCommonChatRsp) {
				startRandomMatchTimer();
			}

			@Override
			public void onError(int code, String message) {
				ToastUtil.showFailToast(message);
				onFinish.run();
				PgcLog.logWithFlag("随机匹配请求失败(" + code + "): " + message, true);
			}
		});
	}

	@Override
	public long getCurrentPosition() {
		try {
			LiveRoomHost roomManager = getComponent(LiveRoomHost.class);
			// Host room id, or 0 when it is null or the lookup throws.
			Long anchorId = roomManager.getRoomId();
			return anchorId == null ? 0 : anchorId;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public void queryRandomMatchStatus(Runnable onFinish) {
		if (pkRequest == null) {
			return;
		}
		// Restores matching after re-entry. Example: server time 1000050000 ms gives 1000050 s;
		// with start 1000020, elapsed is 30, so the first tick shows 31. The subtraction treats
		// randomStartTimeStamp as seconds.
		pkRequest.getPkRandomStatus(new ChatRoomConnectionManager.ResultCallback<PkRandomStatusRsp>() {
			@Override
			public void onSuccess(PkRandomStatusRsp rsp) {
				isRandomMatching = rsp.isRandom;
				// Not matching: the timer is stopped and onFinish is not run.
				if (!isRandomMatching) {
					randomMatchElapsed = 0;
					stopRandomMatchTimer();
					return;
				}
				randomMatchElapsed = (ServerClock.getServerTime() / 1000) - rsp.randomStartTimeStamp;
				startRandomMatchTimer();
				onFinish.run();
			}

			@Override
			public void onError(int code, String message) {
				String error = "查询随机 PK 匹配状态失败(" + code + "): " + message;
				ToastUtil.showToast(error);
				PgcLog.logWithFlag(error, true);
			}
		});
	}

	protected void reportSlipPage(Object message) {
		if (message instanceof RoomBasePanelMsg) {
			// Traces only in modes 5 and 6, and only when the panel is absent or about to go from
			// invisible to visible, so repeated messages do not repeat the trace.
			if (this.entMode != 5 && this.entMode != 6) {
				return;
			}
			if (pkPanel == null) {
				new ZalviDorManager.TraceBuilder().setMetaId(45580).setServiceId("slipPage")
						.put("currPage", "pgcRoom")
						.put("roomId", String.valueOf(getDuration()))
						.put("anchorId", String.valueOf(getCurrentPosition())).createTrace();
			} else if (pkPanel.getVisibility() == View.INVISIBLE) {
				new ZalviDorManager.TraceBuilder().setMetaId(45580).setServiceId("slipPage")
						.put("currPage", "pgcRoom")
						.put("roomId", String.valueOf(getDuration()))
						.put("anchorId", String.valueOf(getCurrentPosition())).createTrace();
			}
			ViewUtils.setVisibilityAll(View.VISIBLE, pkPanel);
		}
	}

	/**
	 * 销毁将停止一切耗时服务
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		dismissLaunchDialog();
		// Mode 0 hides the panel without resetting, so the timers and search model are cleared
		// explicitly after it.
		onProgress(0);
		stopRandomMatchTimer();
		stopCountdown();
		crossSearchModel = null;
		LiveViewPositionManager.getInstance().removeListener(this, "type_play_mode");
	}

	public void showLaunchDialog(long prefillAnchorId) {
		try {
			LiveRoomHost roomManager = getComponent(LiveRoomHost.class);
			EntHallSeatView hallFragment = roomManager.getHallFragment();
			// Only a weak handle is kept; launchDialogCallback drops it when the dialog closes.
			launchDialogRef = new WeakReference<>(RoomPKLaunchDialog.create(hallFragment, pkRequest, this, prefillAnchorId, launchDialogCallback));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startCountdown() {
		// stopCountdown puts the value back to 21000, so each start counts the full 21 seconds.
		stopCountdown();
		this.countdownTimer = createCountdownTimer();
		countdownTimer.startTimer();
		isCountdownRunning = true;
	}

	public void stopCountdown() {
		if (countdownTimer != null) {
			countdownTimer.stopTimer();
		}
		countdownTimer = null;
		countdownMillis.setValue(21000L);
		isCountdownRunning = false;
	}

	@Override
	public void onPositionChanged(@Nullable LiveViewPositionInfo manager) {
		// Only play-mode updates move the panel. Its top goes 10 dp below the reported bottom; for
		// example, a bottom of 400 px at 3x density gives 430.
		if (manager == null || !manager.getType().equals("type_play_mode")) {
			return;
		}
		if (pkPanel != null) {
			ViewGroup.LayoutParams params = pkPanel.getLayoutParams();
			if (params instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
				margin.topMargin = manager.getBottom() + DensityUtil.dp2px(10);
				pkPanel.setLayoutParams(margin);
			}
		}
	}

	// -------- 横幅匹配 ------- //
	public void setCrossSearchModel(@Nullable PkCrossSearchModel model) {
		this.crossSearchModel = model;
		// Clearing the model also zeroes searchCount; setting one keeps the count.
		if (model == null) {
			searchCount = 0;
		}
	}

	@Override
	public void onEvent(Object msg) {
		// Every message reaches handlePanelMessage after any type-specific handler, whatever its
		// type.
		if (msg instanceof RoomPkInviteSyncMsg) {
			handleInviteMessage((RoomPkInviteSyncMsg) msg);
		} else if (msg instanceof PkResultInfo) {
			handlePkResultMessage((PkResultInfo) msg);
		} else if (msg instanceof RoomBasePanelMsg) {
			RoomBasePanelMsg pgcPanel = ((RoomBasePanelMsg) msg);
			handleBattleInfo(pgcPanel);
			pkRecorder.onPkMessage(getDuration(), pgcPanel);
		}
		handlePanelMessage(msg);
	}

	@Override
	public View createComponentView(@NonNull LayoutInflater inflater, @Nullable AttributeSet attrs, @Nullable ViewGroup vg) {
		// Created invisible; reportSlipPage shows it when a panel message arrives in mode 5 or 6.
		pkPanel = new RoomPkPanel(getActivity(), null, 0);
		pkPanel.setVisibility(View.INVISIBLE);
		return pkPanel;
	}

	public void setSearchCount(int searchCount2) {
		this.searchCount = searchCount2;
	}

	@Override
	public void seekTo(long duration) {
		// Opens the launch dialog with duration used as the prefill anchor id.
		showLaunchDialog(duration);
	}

	@Override
	public int getStatus() {
		return entMode;
	}

	@Override
	public void onPause() {
		// Opens the launch dialog with 0 as the prefill anchor id.
		showLaunchDialog(0);
	}
}
