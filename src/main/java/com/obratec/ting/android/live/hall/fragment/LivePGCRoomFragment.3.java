package com.obratec.ting.android.live.hall.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import anim.preload.LiveTemplateManager;
import anim.preload.TemplateFetchCallback;
import bgmusic.BgMusicPlayer;
import live.bottombar.LiveEntBottomView;
import callback.ResultCallback;
import app.room.mode.RoomModeSwitchView;
import app.chat.bridge.SingleChatManager;
import chatclient.ChatMessageManager;
import chatguide.ChatListGuideCallback;
import app.renralor.ChatListGuidePresenter;
import live.chatguide.ChatGuideManager;
import chatlistener.ChatMessageListener;
import app.chat.message.LoginCallback;
import app.chat.message.ReflectiveDispatcher;
import app.progress.ConfirmDialogBuilder;
import emoji.EmojiCache;
import app.live.enterpop.LiveEnterAndGiftPopComponent;
import app.log2.EntLogger;
import app.live.exit2.ExitRecordComponent;
import app.live.game.GameComponentApi;
import app.live.entgift.GiftPanelComponent;
import app.live.gift.AudienceGiftPanel;
import app.live.gift.AudienceGiftView;
import giftpop.EnterGiftPopView;
import giftres.GiftManager;
import app.gift.show.GiftShowTask;
import live.ent.FansEventListener;
import app.live.ui.InputPanelComponent;
import livecommres.CommonDrawables;
import app.liveurl.LiveRequestApi;
import localbroadcast.LocalBroadcastHelper;
import login.UserInfoManager;
import live.newbieguide.NewbieGuideListener;
import live.ralteria.RalteRiaListener;
import app.live.redpacket.TimedRedPacketListener;
import app.retry.EntRetry;
import app.live.showback.ShowBackRefresher;
import app.live.seat.SeatActionCallback;
import slidedialog.SlideDialogHelper;
import app.stats2.ToastUtil;
import topmask.EntTopMaskComponent;
import tuning.CommonTuningComponent;
import waitpanel.EntWaitPanelComponent;
import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import com.obratec.ting.android.host.manager.share.SharePanelDialog;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.live.biz.mode.data.BackRoomManager;
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel;
import com.obratec.ting.android.live.biz.push.NotifyFansDialogFragment;
import com.obratec.ting.android.live.common.input.IKeyboardHostFragment;
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.DrabeVanFollowStatusModel;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuData;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.manager.XiBeanBalanceManager;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.common.lib.moremenu.RoomMenuPanelDialog;
import com.obratec.ting.android.live.common.lib.utils.LiveBaseAttributeRecord;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.music.LiveBgMusicListFragment;
import com.obratec.ting.android.live.hall.entity.LiveEntMenuData;
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntUserInfo;
import com.obratec.ting.android.live.hall.entity.proto.CommonQuaveTraMessage;
import com.obratec.ting.android.live.hall.manager.listener.PgcTimeLimitManager;
import com.obratec.ting.android.live.hall.view.dialog.EntInteractiveGameDialog;
import com.obratec.ting.android.live.hall.view.gift.HallGiftLoader;
import com.obratec.ting.android.live.hall.view.seat.SeatView;
import com.obratec.ting.android.live.host.dialog.background_setting.LiveRoomBackgroundSettingDialog;
import com.obratec.ting.android.live.host.fragment.music.LiveLocalBgMusicFragment;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LivePGCRoomFragment extends BasePGCRoomFragment
		implements
		EntHallSeatView,
		ReflectiveDispatcher,
		LoginCallback,
		IKeyboardHostFragment,
		View.OnClickListener, AnchorFollowManage.FollowChangeListener, ChatMessageListener {
	private WeakReference<EntInteractiveGameDialog> interactiveGameDialogRef;
	private PgcRoomDetail roomDetail2;
	private LocalActionReceiver customReceiver;
	private long anchorId;
	private EntUserInfoModel userInfoModel;
	private ConfirmDialogBuilder<?> alertDialog;
	private GiftManager giftManager;
	private GameComponentApi chatInput;
	private boolean followGuidePending;
	private WeakReference<RoomMenuPanelDialog> menuPanelRef;
	private SharePanelDialog sharePanel;
	private boolean hasPendingAction;
	private long lastEventTime;
	private SlideDialogHelper.Builder<LiveBgMusicListFragment> bgMusicDialogRef;
	private LiveRoomBackgroundSettingDialog backgroundSettingDialog;
	private SlideDialogHelper.Builder<EntHallUserManagerFragment> userManagerDialog;
	private ChatMessageManager broadcastHelper;
	private boolean isForeground = false;
	private int roomMode2 = 0;
	private final LiveEntMenuData menuData = new LiveEntMenuData();
	private boolean compactFlag = false;
	private final ArrayList<Runnable> pendingTasks = new ArrayList<>();
	private boolean isFullMic = false;
	private int lastPosition = -1;
	private BroadcastReceiver receiver;
	private boolean isInitWelcome;
	private boolean roomStateFlag = false;

	private void showBgMusicPanel() {
		if (getRoomCore() == null) {
			ToastUtil.showFailToast("RoomCore 为空");
			return;
		}

		// The dialog builder is reused across openings and only rebuilt once it has been released,
		// so the player and action listener are bound only when it is first built.
		if (bgMusicDialogRef == null || bgMusicDialogRef.isReleased()) {
			BgMusicPlayer player = getRoomCore().getBgMusicPlayer();
			LiveBgMusicListFragment fragment = new LiveBgMusicListFragment(player);
			fragment.setActionListener(() -> showLocalBgMusicPicker());
			// setSlideOffset is called twice; the later call with the fragment's container height
			// is the value that takes effect, replacing the content-width offset set just before
			// it.
			bgMusicDialogRef = SlideDialogHelper.wrap(fragment)
					.setSlideOffset(computeContentWidth())
					.setBackgroundRes(CommonDrawables.livecomm_bg_bgm_panel_dialog)
					.setDraggable(false)
					.setSlideOffset(fragment.getContainerHeight())
					.setDismissOnTouchOutside(false)
					.setClearOnDestroy(false);
		}

		bgMusicDialogRef.show(getChildFragmentManager(), "music");
	}

	/**
	 * Reopens the music panel only if a trip to the local picker set the flag, then clears it so a
	 * later call does nothing.
	 */
	private void showPendingBgMusicPanel() {
		if (isInitWelcome) {
			showBgMusicPanel();
			isInitWelcome = false;
		}
	}

	private void handleRalteRiaCallStatus(int status) {
		// The waiting state is cleared only when the last position was 0 and the reported status
		// is -1.
		if (lastPosition == 0 && status == -1) {
			RalteRiaListener listener = (RalteRiaListener) findComponent("RalteRiaCallComponent");
			if (listener != null) {
				listener.clearWaiting();
			}
		}
	}

	private void showRetryDialog(String msg, ConfirmDialogBuilder.DialogButtonListener listener) {
		if (!canUpdateUi()) {
			return;
		}
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		// An empty message falls back to a generic "something went wrong, retry?" text. An open
		// dialog is dismissed first, so only one retry dialog is ever shown.
		if (TextUtils.isEmpty(msg)) {
			msg = "出错了，是否重试？";
		}
		alertDialog = new ConfirmDialogBuilder<>(getActivity())
				.setMessage(msg)
				.setOkButton("确定", listener);
		alertDialog.show();
	}

	/**
	 * 判断是否需要显示关注区引导
	 */
	private void checkFollowGuide(List<? extends CommonChatUser> undoFollow) {
		// The chat list guide is shown before the early return, so it appears even when there are
		// no users to check.
		showChatListGuide();
		if (CommonUtils.isCollectionEmpty(undoFollow)) {
			return;
		}
		List<Long> uids = new ArrayList<>();
		for (CommonChatUser chatUser : undoFollow) {
			// The current user and null entries are skipped, and only positive uids are sent, so
			// an empty or all-invalid list still sends a query with no ids.
			if (chatUser == null || chatUser.mUid == UserInfoManager.getUid2()) {
				continue;
			}
			if (chatUser.mUid > 0) {
				uids.add(chatUser.mUid);
			}
		}
		LiveRequestApi.queryHostFollowStatus(uids,
				new ResultCallback<List<DrabeVanFollowStatusModel>>() {
					@Override
					public void onSuccess(@Nullable List<DrabeVanFollowStatusModel> object) {
						if (!canUpdateMyUi() || object == null) {
							return;
						}
						for (int i = 0; i < object.size(); i++) {
							DrabeVanFollowStatusModel drabeVanFollowStatusModel = object.get(i);
							// 未关注就调用接口
							if (drabeVanFollowStatusModel.isUnfollow()) {
								for (CommonChatUser chatUser : undoFollow) {
									if (chatUser == null) {
										continue;
									}
									if (chatUser.mUid == drabeVanFollowStatusModel.toUid) {
										insertFollowGuide(drabeVanFollowStatusModel.toUid, chatUser.mNickname, followGuidePending);
										// Only the first unfollowed user who matches is offered a
										// guide; the method returns right away, so at most one
										// guide is inserted per query.
										return;
									}
								}

								EntLogger.instance.log("FollowGuide", "查询用户关注状态: 有未关注用户但未匹配到信息");
							}
						}
					}

					@Override
					public void onError(int code, String message) {
						EntLogger.instance.log("FollowGuide", "查询用户关注状态失败(" + code + "): " + message);
					}
				}
		);
		// This is set after the request is sent but before any reply can run, so even the first
		// reply checks the per-period show limit; on every later call the limit also applies.
		followGuidePending = true;
	}

	/**
	 * 弹出礼物动画
	 */
	private void showGiftAnimation(CommonQuaveTraMessage message, GiftInfoCombine.GiftInfo giftInfo,
	                               CommonEntUserInfo sourceUserInfo, HallGiftLoader giftLoader
	) {
		if (giftInfo == null) {
			return;
		}
		// Super gifts wait for their animation template. On failure the task is still queued,
		// marked with state 3 and logged, so the gift pop is never lost. Plain gifts skip the
		// template and go straight to the done handler.
		if (giftInfo.isSuperGift()) {
			LiveTemplateManager
					.getInstance()
					.getTemplateAsync(giftInfo.animationId, new TemplateFetchCallback() {
						@Override
						public void onFetchFailed(@Nullable String s) {
							GiftShowTask task = createGiftPopInfo(message, giftInfo, sourceUserInfo, giftLoader);
							LiveXdcsReporter.postXdcsLog("BigGift", "单个模板资源请求失败，" + " giftShowTask= " + task);
							task.setState(3);
							enqueueGiftAnimation(task);
						}

						@Override
						public void onFetchSuccess(@Nullable LiveTemplateModel.TemplateDetail detail) {
							GiftShowTask task = createGiftPopInfo(message, giftInfo, sourceUserInfo, giftLoader);
							enqueueGiftAnimation(task);
						}
					});
		} else {
			GiftShowTask task = createGiftPopInfo(message, giftInfo, sourceUserInfo, giftLoader);
			onGiftAnimationDone(task);
		}
	}

	private void showChatListFollowGuide(long uid) {
		if (canUpdateUi() && !ViewUtil.isActivityDestroyed(getActivity()) && uid > 0L) {
			PgcTimeLimitManager.recordShow(1);
			ChatListGuidePresenter presenter = (ChatListGuidePresenter) getExistComponent("ChatListGuideComponent");
			if (presenter != null) {
				presenter.showFollowGuide(uid, 1);
			}
		}
	}

	private void insertFollowGuide(long uid, String nickname, boolean checkLimit) {
		// When checkLimit is true the guide is dropped once the limit check for kind 1 with a cap
		// of 3 reports the limit is reached; when false the limit is ignored.
		if (isRealVisable() && uid > 0L && (!checkLimit || !PgcTimeLimitManager.isOverLimit(1, 3))) {
			InputPanelComponent inputPanel = (InputPanelComponent) getExistComponent("InputPanelComponent");
			if (inputPanel != null && inputPanel.isKeyboardShowing()) {
				// 键盘弹出时先记下，稍后再展示
				hasPendingAction = true;
				// The pending uid is kept in lastEventTime, so that field holds a user id here,
				// not a time.
				lastEventTime = uid;
				return;
			}
			// While the share panel is showing, nothing happens and nothing is kept for later.
			if (sharePanel == null || !sharePanel.isShowing()) {
				GiftPanelComponent giftPanel = (GiftPanelComponent) getExistComponent("GiftPanelComponent");
				if (giftPanel != null && giftPanel.isPanelShowing()) {
					// While the gift panel is open, the guide waits until that panel is dismissed
					// and is then shown for the same uid.
					giftPanel.setPendingListener(new AudienceGiftView.PanelStateListener() {
						@Override
						public void onDismiss() {
							showChatListFollowGuide(uid);
						}

						@Override
						public void onShow() {}
					});
					return;
				}
				showChatListFollowGuide(uid);
			}
		}
	}

	private void unregisterLocalReceiver() {
		if (customReceiver != null) {
			LocalBroadcastHelper.getInstance(mContext).unregisterReceiver(customReceiver);
			customReceiver = null;
		}
	}

	private void initRetryAndGameComponents() {
		EntRetry retryComponent = (EntRetry) getExistComponent("EntReTryComponent");
		if (retryComponent != null) {
			retryComponent.addRetryTask("login_chat", new EntRetry.RetryTask() {
				@Override
				public void run() {
					ToastUtil.showFailToast("尝试重新登录聊天室");
					loginChatRoom();
				}

				@Override
				public void onRetryFailed() {
					// When automatic retries run out, confirming the dialog resets the retry count
					// for the chat login task and starts it again.
					showRetryDialog("聊天室登录失败，请重试", () -> {
						retryComponent.resetRetry("login_chat");
						retryComponent.retry("login_chat");
					});
				}
			});
		}
		chatInput = (GameComponentApi) getExistComponent("GameComponent");
		XiBeanBalanceManager.getInstance().addListener(balanceListener);
	}

	private void registerLocalReceiver() {
		// The receiver is registered only once; unregisterLocalReceiver clears the field so that a
		// later call can register it again.
		if (customReceiver == null) {
			customReceiver = new LocalActionReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("action_send_message_XmlObjcJsCall");
			filter.addAction("action_close_current_page_xmlobjcjscall");
			filter.addAction("local_broadcast_action_share_room");
			filter.addAction("com.ximalaya.ting.android.live.CLICK_FREE_DANMAKU_MSG");
			filter.addAction("local_broadcast_action_open_input_component");
			filter.addAction("com.ximalaya.ting.android.live.giftDialog");
			LocalBroadcastHelper.getInstance(mContext).registerReceiver(customReceiver, filter);
		}
	}

	private void setupGiftPanelCallbacks() {
		AudienceGiftPanel giftPanel = (GiftPanelComponent) getExistComponent("GiftPanelComponent");
		if (giftPanel != null) {
			giftPanel.setPanelStateListener(new AudienceGiftView.PanelStateListener() {
				@Override
				public void onDismiss() {
					EnterGiftPopView popView = (LiveEnterAndGiftPopComponent) getExistComponent("EnterAndGiftPopComponent");
					if (popView != null) {
						popView.onGiftPanelVisibilityChanged(false);
					}
					NewbieGuideListener newbieGuide = (NewbieGuideListener) getExistComponent("NewbieGuideComponent");
					if (newbieGuide != null) {
						newbieGuide.onGiftPanelVisibilityChanged(false);
					}
				}

				@Override
				public void onShow() {
					EnterGiftPopView popView = (LiveEnterAndGiftPopComponent) getExistComponent("EnterAndGiftPopComponent");
					if (popView != null) {
						popView.onGiftPanelVisibilityChanged(true);
					}
					NewbieGuideListener newbieGuide = (NewbieGuideListener) getExistComponent("NewbieGuideComponent");
					if (newbieGuide != null) {
						newbieGuide.onGiftPanelVisibilityChanged(true);
					}
				}
			});
		}
		EntWaitPanelComponent waitPanel = (EntWaitPanelComponent) getExistComponent("EntWaitPanelComponent");
		if (waitPanel != null) {
			waitPanel.attach(this, getChildFragmentManager());
		}
	}

	private void showMaskGuide() {
		if (!isForeground) {
			int source = playSource;
			// The mask guide is limited to these play sources and needs a known anchor id; the
			// anchor's seat view must also exist, or the guide is skipped with a log entry.
			if ((source == 4031 || source == 4042 || source == 100002 || source == 100001 || source == 4429)
					&& anchorId > 0L) {
				SeatActionCallback seatPanel = (SeatActionCallback) getExistComponent("EntSeatPanelComponent");
				if (seatPanel != null) {
					View view = seatPanel.getSeatViewByUid(anchorId);
					if (view == null) {
						Logger.e("dev_test", "showMaskGuide 根据anchorId 获取头像位置失败，可能不在麦上了");
						return;
					}
					if (view.getWidth() > 0 && view.getHeight() > 0) {
						showMaskGuideWithView(view);
						return;
					}
					// 头像还没布局完成，等布局后再展示
					view.post(() -> showMaskGuideForSeat(seatPanel));
				}
			}
		}
	}

	private void showMaskGuideWithView(View view) {
		if (!isForeground && canUpdateUi()) {
			long hostUid = getSeatPanel().getHostUid();
			// The guide is marked as the host's own only in mode 3, when a positive host uid
			// equals the anchor id.
			boolean isHostAnchor = hostUid > 0L && hostUid == anchorId && roomMode2 == 3;
			EntTopMaskComponent maskComponent = (EntTopMaskComponent) getExistComponent("EntTopMaskComponent");
			if (maskComponent != null) {
				Logger.e("dev_test",
						"showMaskGuideWithView width=" + view.getWidth() + ", height=" + view.getHeight() + ", x="
								+ view.getX() + ", y=" + view.getY());
				// The flag is set before the guide is shown, so the guide is shown at most once
				// per fragment, and both showMaskGuide and this method return early after that.
				isForeground = true;
				maskComponent.showGuide(view, anchorId, isHostAnchor);
			}
		}
	}

	private boolean isRoomMenuPanelVisible() {
		return menuPanelRef != null && menuPanelRef.get() != null && menuPanelRef.get().isVisible();
	}

	private boolean isRalteRiaCallActive() {
		return lastPosition == 2;
	}

	private void showTuningPanel() {
		if (canUpdateUi()) {
			CommonTuningComponent tuning = (CommonTuningComponent) getExistComponent("CommonTuningComponent");
			if (tuning != null) {
				tuning.showPanel();
			}
		}
	}

	private void updateChatListGuide(long uid) {
		ChatListGuideCallback guide = (ChatListGuideCallback) getExistComponent("ChatListGuideComponent");
		if (guide != null) {
			guide.updateFollowGuide(uid);
		}
	}

	private void onAnimationFinished() {
		if (giftManager != null) {
			giftManager.preload(getContext());
		}
	}

	private void showFollowGuide(ChatIMUserInfo msg2, SingleChatMessage singleChatMessage) {
		// Each check returns early with a log entry. The per-room count is recorded after the
		// guide is added, so a room's limit counts real attempts.
		if (msg2.isMyFollow > 0) {
			Logger.e("dev_test", "关注状态 不展示c区引导");
			return;
		}
		if (!isUserOnMic(singleChatMessage.mSenderUid)) {
			Logger.e("dev_test", "非当前房间麦上用户 ，不展示c区引导");
			return;
		}
		if (!ChatGuideManager.instance.canShowForRoom(getRoomId())) {
			Logger.e("dev_test", "展示次数超过房间限量，不展示c区引导");
			return;
		}
		ChatListGuidePresenter presenter = (ChatListGuidePresenter) getExistComponent("ChatListGuideComponent");
		if (presenter != null) {
			presenter.addChatMessageGuide(
					singleChatMessage,
					() -> createChatGuideItem(msg2)
			);
		}
		ChatGuideManager.instance.recordShown(getRoomId());
	}

	private void init() {
		doAfterAnimation(this::onAnimationFinished);
		broadcastHelper = SingleChatManager.getInstance(mContext).obtainClientWithForeground(this, true);
	}

	private void notifyExitRecord() {
		ExitRecordComponent record = (ExitRecordComponent) getExistComponent("ExitRecordComponent");
		if (record != null) {
			record.onExit();
		}
	}

	private void onRoomDetailLoaded2(ILiveRoomDetail detail) {
		if (!canUpdateUi()) {
			return;
		}
		View content = getView();
		if (content != null) {
			content.setAlpha(1.0f);
		}
		// Any detail that is not a PGC detail only runs onIdleTick; none of the room setup below
		// takes place, but the content view is still made fully opaque.
		if (!(detail instanceof PgcRoomDetail)) {
			onIdleTick();
			return;
		}

		SeatView.loadHatResources(true, null);
		LiveRoomInfoManager.getInstance().setRoomDetail(detail, stateHistory);
		LiveRoomInfoManager.getInstance().setMode(((PgcRoomDetail) detail).mode);
		XiBeanBalanceManager.getInstance().refreshBalance();
		startPlaybackFromDetail((PgcRoomDetail) detail);

		// Room info, mode and playback are set up before the base class applies the detail; chatId
		// and roomMode are copied from the detail only after it.
		super.applyRoomDetail(detail);

		roomDetail2 = (PgcRoomDetail) detail;
		chatId = roomDetail2.chatId;
		roomMode = roomDetail2.mode;

		// A failure while setting the seat panel's room id is printed and ignored, so the rest of
		// room setup still runs.
		try {
			getSeatPanel().setRoomId(roomId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		traceBaseAttributes();
		LiveBaseAttributeRecord.getInstance().bindPageData(this);
		EmojiCache.getInstance().loadGroup(0);
		HallGiftLoader quaveTraLoader = GiftPanelLoader.getInstance(HallGiftLoader.class);
		if (quaveTraLoader != null) {
			quaveTraLoader.setAnchorUid(roomDetail2.roomUid);
			quaveTraLoader.requestGiftList();
		}

		setupGiftPanelCallbacks();

		TimedRedPacketListener redPacketComp = (TimedRedPacketListener) getExistComponent("RedPackComponent");
		if (redPacketComp != null) {
			redPacketComp.onFollowRoomChanged(userInfoModel != null && userInfoModel.isHasFavorited());
		}

		FansEventListener fansComp = (FansEventListener) getExistComponent("LamiaHeaderComponent");
		if (fansComp != null) {
			// Fans mode is on only when the user has favorited the room and is the room owner.
			boolean fansMode = userInfoModel != null && userInfoModel.isHasFavorited()
					&& roomDetail2.getRoomUid() == UserInfoManager.getUid2();
			fansComp.onFansStateChanged(fansMode, false);
		}

		getExistComponent("HostTaskComponent");

		if (getComponentHost() != null) {
			getComponentHost().bindRoomDetail(roomDetail2);
		}

		requestMoreMenuList();

		Bundle args = getArguments();
		if (args != null) {
			// When the arguments hold showBack set to false, the back-room start time is reset to
			// 0 both in the arguments and in BackRoomManager.
			if (args.containsKey("showBack") && !args.getBoolean("showBack")) {
				args.putLong("showBackTime", 0L);
				BackRoomManager.getInstance().setStartTime(0L);
			}
		}

		ShowBackRefresher showBackMgr = (ShowBackRefresher) getExistComponent("ReturnRoomComponent");
		if (showBackMgr != null) {
			showBackMgr.refresh();
		}
		bindRightComponent();
		refreshRoomBackground();
		// Tasks queued while waiting for the room detail run last, after every component has been
		// bound to the new detail.
		runPendingTasks();
	}

	private void showFansNotify() {
		if (!canUpdateUi()) {
			return;
		}
		NotifyFansDialogFragment.show(getContext(), getChildFragmentManager(), roomId);

	}

	private void showLocalBgMusicPicker() {
		if (bgMusicDialogRef == null) {
			return;
		}
		bgMusicDialogRef.dismiss();
		startFragment(
				LiveLocalBgMusicFragment.newInstance(this, bgMusicDialogRef.fragment.getBgSounds(), 2)
		);
		// The flag is raised after leaving for the local picker so that showPendingBgMusicPanel
		// reopens the music panel once, when the user comes back.
		isInitWelcome = true;
	}

	private void refreshBottomBar2() {
		LiveEntBottomView bottom = (LiveEntBottomView) getExistComponent("BottomBarComponent");
		if (bottom != null) {
			bottom.updateInteractiveGameEntry();
		}
	}

	private void onRoomModeChanged2(int mode) {
		RoomModeSwitchView modeView = (RoomModeSwitchView) getExistComponent("EntChangeModeComponent");
		if (modeView != null) {
			modeView.setCurrentMode(mode);

			// The mode-change toast is shown only while isReady() is false. Mode 0 has a fixed
			// message; any other mode needs a non-empty menu name, or no toast is shown.
			if (!isReady()) {
				String message;
				if (mode == 0) {
					message = "主持人已开启普通模式";
				} else {
					String modeName = modeView.getMenuName(mode);
					if (!TextUtils.isEmpty(modeName)) {
						message = "主持人已开启" + modeName;
					} else {
						message = "";
					}
				}
				if (!TextUtils.isEmpty(message)) {
					ToastUtil.showToast(message);
				}
			}
		}
	}

	private void onRoomMenuUpdated(RoomMenuData menuData) {
		LiveEntBottomView bottom = (LiveEntBottomView) getExistComponent("BottomBarComponent");
		if (bottom != null) {
			bottom.refreshRedPoints();
		}
	}

}
