/*
 * Plays the current live video in a system overlay window when the user leaves a live room, and
 * removes that window when playback pauses, stops or is closed. init registers this object as a
 * player callback, as a stack listener on the main activity's manage fragment and as an activity
 * lifecycle listener; release undoes all three. onEntryAdd decides on each fragment push whether
 * to open the overlay, ask for overlay permission or leave things alone. showFloatWindow attaches
 * a video view and a controller view to the WindowManager with one shared LayoutParams and
 * switches the player to render mode 3, which the other handlers check. The flags viewRemoved and
 * pendingPlay record whether views are attached and whether an overlay session is open, so
 * repeated teardown calls are harmless.
 */
package app.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.activity.ActivityStack;
import app.async.TaskScheduler;
import app.live.player2.LiveVideoPlayerManager;
import app.progress.ConfirmDialogBuilder;
import app.stats2.DensityUtils;
import app.util3.AppForegroundUtil;
import app.util3.TingDataStore;

import com.obratec.ting.android.exoplayer.view.XmPlayerVideoView;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog;
import com.obratec.ting.android.live.common.videoplayer.controller.PlayerActionCallback;
import com.obratec.ting.android.live.common.videoplayer.controller.PlayerControlListener;
import com.obratec.ting.android.live.common.videoplayer.controller.PlayerControllerView;
import com.obratec.ting.android.live.common.videoplayer.controller.PlayerFloatWindowControllerComponent;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import live.room.ui.LiveRoomPresenter;

import app.live.callback.LiveVideoCallback;

import display.orientation.ResolutionRatio;

/**
 * One instance handles player events, fragment stack changes and activity lifecycle events, so all
 * of them share the fields below.
 */
public class FloatWindowManager implements ManageFragment.StackChangeListener, PlayerControlListener.ControlStateListener, LiveVideoCallback {
	private Context context;
	private Application application;
	private WeakReference<ManageFragment> fragmentRef;
	private LiveVideoPlayerManager playerManager;
	/**
	 * Updated on every init call, even a repeated one; onEntryAdd ignores all pushes while it is
	 * 1.
	 */
	private int mode;
	/**
	 * Fallback ratio used to size the overlay when the player manager reports no resolution ratio.
	 */
	private ResolutionRatio playCallback;
	private RoomHolder roomHolder;
	private PlayerControllerView controller;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	/**
	 * Last size from onVideoSizeChanged; stays 0 until the player reports one, which makes
	 * landscape sizing fall back to 16:9.
	 */
	private int videoWidth;
	private int videoHeight;

	private final int retryCount = 24;

	/**
	 * Held weakly; showFloatWindow builds a new video view whenever the old one has been
	 * collected.
	 */
	private WeakReference<XmPlayerVideoView> videoViewRef;
	/**
	 * Starts true and is true whenever neither overlay view is attached, so position updates and
	 * teardown skip detached views.
	 */
	private boolean viewRemoved = true;
	/**
	 * When false, the next qualifying onEntryAdd consumes it, sets it back to true and shows
	 * nothing.
	 */
	private boolean skipNextEntry = true;
	/**
	 * Set by onEntryAdd so later pushes do not reopen the window; only finishFloatWindow clears
	 * it, and release tears down only when it is set.
	 */
	private boolean pendingPlay = false;
	/**
	 * Set when the user accepts the permission dialog; while set, the lifecycle handlers do not
	 * stop overlay playback as the app goes to system settings.
	 */
	private boolean floatRequested = false;
	/**
	 * Keeps init from registering the listeners twice; release clears it so init can run again.
	 */
	private boolean initialized = false;

	private PlayerActionCallback controlCallback = new PlayerActionCallback() {
		@Override
		public void onSpeedChanged(int speed) {
		}

		@Override
		public void onMuteChanged() {
		}

		@Override
		public void onPause() {
		}

		@Override
		public void onResume() {
		}

		@Override
		public void onModeSwitch(int oldMode, int newMode) {
		}

		@Override
		public void onRetry() {
		}

		@Override
		public void onSeekTo(long targetPosition) {
		}

		@Override
		public void onControlsShow() {
		}

		@Override
		public void onControlsHide() {
		}

		@Override
		public void onStopRequested() {
			// The float window's close control ends the small-window play.
			stopPlay();
		}

		// Despite the name, x and y are the new window position; both views share layoutParams, so
		// updating both keeps the video under its controls. updateViewLayout throws for a view
		// that is not attached, hence the viewRemoved check.
		@Override
		public void onSizeChanged(int x, int y) {
			if (viewRemoved) {
				return;
			}

			layoutParams.x = x;
			layoutParams.y = y;

			try {
				windowManager.updateViewLayout((View) controller, layoutParams);

				if (videoViewRef != null && videoViewRef.get() != null) {
					windowManager.updateViewLayout((View) videoViewRef.get(), layoutParams);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};

	public void setRoomHolder(RoomHolder roomHolder) {
		this.roomHolder = roomHolder;
	}

	private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityStarted(Activity activity) {
			Logger.d("LiveVideoFloatWindowManager", "onActivityStarted " + activity);
			// Any activity start while the overlay is showing ends overlay play, except during the
			// permission round trip.
			if (!floatRequested && LiveVideoPlayerManager.getInstance().getRenderMode() == 3) {
				stopPlay();
			}
		}

		@Override
		public void onActivityResumed(Activity activity) {
			Logger.d("LiveVideoFloatWindowManager", "onActivityResumed " + activity);
			// Completes the permission round trip: floatRequested is consumed on the first
			// MainActivity resume, and the window opens only if the permission is now granted.
			if (activity instanceof MainActivity && floatRequested) {
				floatRequested = false;
				if (CommonUtils.canDrawOverlay(context)) {
					showFloatWindow();
				}
			}
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			Logger.d("LiveVideoFloatWindowManager", "onActivitySaveInstanceState " + activity);
		}

		@Override
		public void onActivityStopped(Activity activity) {
			Logger.d("LiveVideoFloatWindowManager", "onActivityStopped " + activity);
			// Runs only once the whole app has gone to the background, not when switching between
			// its own activities.
			if (!AppForegroundUtil.isAppForeground(context) && !floatRequested && LiveVideoPlayerManager.getInstance().getRenderMode() == 3) {
				playerManager.applyPlaybackState();
			}
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			Logger.d("LiveVideoFloatWindowManager", "onActivityCreated " + activity);
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			Logger.d("LiveVideoFloatWindowManager", "onActivityDestroyed " + activity);
		}

		@Override
		public void onActivityPaused(Activity activity) {
			Logger.d("LiveVideoFloatWindowManager", "onActivityPaused " + activity);
		}
	};

	/**
	 * Only logs attach and detach of child fragments of the manage fragment.
	 */
	private FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
		@Override
		public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
			super.onFragmentAttached(fm, f, context);
			Logger.i("LiveVideoFloatWindowManager", "onFragmentAttached f " + f);
		}

		@Override
		public void onFragmentDetached(FragmentManager fm, Fragment f) {
			Logger.i("LiveVideoFloatWindowManager", "onFragmentDetached f " + f);
			super.onFragmentDetached(fm, f);
		}
	};

	/**
	 * A null context yields false rather than reaching Settings.canDrawOverlays.
	 */
	private boolean canDrawOverlays(Context context) {
		if (context == null) {
			return false;
		} else {
			return Settings.canDrawOverlays(context);
		}
	}

	/**
	 * The player callbacks map to play states 1, 2, 4 and 5; pause, stop and finish all pass 4,
	 * which also tears the window down in updatePlayState.
	 */
	@Override
	public void onPlayStart(String s) {
		updatePlayState(1);
	}

	@Override
	public void onRenderingStart(String s) {
		updatePlayState(2);
	}

	@Override
	public void onProgress(String s, int l, int l1) {

	}

	@Override
	public void onPlayPause(String s) {
		updatePlayState(4);
		if (controller != null) {
			controller.onPaused();
		}
	}

	public void onAspectRatioRequested(String s) {
		if (controller != null) {
			controller.getAspectRatio();
		}
	}

	public void onPlayResumed(String s, long l) {
		updatePlayState(5);
		if (controller != null) {
			controller.onResumed();
		}
	}

	@Override
	public void onPlayStop(String s) {
		updatePlayState(4);
	}

	@Override
	public void onPlayFinished(String s, int position) {
		updatePlayState(4);
	}

	/**
	 * The controller is built once and reused across shows, while LayoutParams are rebuilt on each
	 * call. TYPE_APPLICATION_OVERLAY needs the draw-over-apps permission. The two flags let
	 * touches outside the window reach the app beneath and keep keyboard focus out of the window.
	 */
	public void showFloatWindow() {
		if (controller == null) {
			controller = new PlayerFloatWindowControllerComponent(context);
			controller.setCallback(controlCallback);
			controller.setLoadingComponentListener(this);
		}
		controller.onOrientationChanged(playerManager.getPlayType());

		windowManager = SystemServiceManager.getWindowManager(context);
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

		// Width is 200dp for landscape ratios; the height multiplies before dividing to keep
		// integer precision. If dp2px gives 600 px and the video is 1920x1080, the height is 600 *
		// 1080 / 1920 = 337, truncated from 337.5.
		switch (playerManager.getResolutionRatio() == null ? playCallback : playerManager.getResolutionRatio()) {
			case LANDSCAPE_16_9:
				layoutParams.width = DensityUtils.dp2px(context, 200);
				// 播放器宽高比是16:9
				layoutParams.height = layoutParams.width * 9 / 16;
				break;
			case LANDSCAPE_4_3:
				layoutParams.width = DensityUtils.dp2px(context, 200);
				// 播放器宽高比是4:3
				layoutParams.height = layoutParams.width * 3 / 4;
				break;
			case LANDSCAPE:
			case LANDSCAPE_16_9_FOLD:
				layoutParams.width = DensityUtils.dp2px(context, 200);
				if (videoHeight > 0 && videoWidth > 0) {
					// 播放器宽高比是视频的宽高比
					layoutParams.height = layoutParams.width * videoHeight / videoWidth;
				} else {
					// 播放器宽高比是16:9
					layoutParams.height = layoutParams.width * 9 / 16;
				}
				break;
			case PORTRAIT:
			case PORTRAIT_TOP:
			case PORTRAIT_FOLD:
			case PORTRAIT_CENTER:
				// 竖屏小窗，宽112dp、高200dp
				layoutParams.width = DensityUtils.dp2px(context, 112);
				layoutParams.height = DensityUtils.dp2px(context, 200);
				break;
			default:
				layoutParams.width = DensityUtils.dp2px(context, 200);
				// 播放器宽高比是16:9
				layoutParams.height = layoutParams.width * 9 / 16;
				break;
		}

		// Places the window at the bottom right with a 12dp right and a 104dp bottom margin. On a
		// 1080 px wide screen with a 600 px window and 12dp = 36 px, x = 1080 - 600 - 36 = 444.
		layoutParams.x = DensityUtils.getScreenWidth(context) - layoutParams.width - DensityUtils.dp2px(context, 12);
		layoutParams.y = DensityUtils.getScreenHeight(context) - layoutParams.height - DensityUtils.dp2px(context, 104);

		// The surface callback binds the view to the player only once its surface exists and
		// unbinds it when the surface is destroyed.
		if (videoViewRef == null || videoViewRef.get() == null) {
			videoViewRef = new WeakReference<>(new XmPlayerVideoView(context));
			videoViewRef.get().setSurfaceCallback(new XmPlayerVideoView.SurfaceCallback() {
				@Override
				public void onSurfaceReady(Surface surface) {
					if (videoViewRef != null && videoViewRef.get() != null) {
						playerManager.bindPlayerView(videoViewRef.get());
					}
				}

				@Override
				public void onSurfaceSizeChanged(int width, int height) {

				}

				@Override
				public void onRenderReady() {

				}

				@Override
				public void onSurfaceDestroyed() {
					if (videoViewRef != null && videoViewRef.get() != null) {
						playerManager.removePlayerView(videoViewRef.get());
					}
				}
			});
		}

		if (videoViewRef == null) {
			return;
		}
		// Cleared before adding, so onSizeChanged and the teardown paths treat the views as
		// attached from here on.
		viewRemoved = false;
		// A view attached directly to a window has a non-ViewGroup parent; it is removed first
		// because WindowManager rejects adding a view that is already added.
		if (controller != null && ((View) controller).getParent() != null && !(((View) controller).getParent() instanceof ViewGroup)) {
			windowManager.removeViewImmediate((View) controller);
		}

		// The video is added before the controller so the controls are stacked above it at the
		// same position and size.
		windowManager.addView(videoViewRef.get(), layoutParams);
		windowManager.addView((View) controller, layoutParams);
		controller.onPlayStateChanged(playerManager.getPlayState());
		playerManager.setRenderMode(3);
	}

	@Override
	public void onEntryAdd(Fragment fragment) {
		if (fragment != null) {
			LiveLog.logInfoWithTag("LiveVideoFloatWindowManager", "onEntryAdd:" + fragment.getClass());
		}
		if (mode != 1) {
			if (roomHolder == null || !roomHolder.isRoomActive()) {
				if (fragment instanceof BaseFragment2 && ((BaseFragment2) fragment).canShowVideoFloatWindow()) {
					if (playerManager.getPlayState() == 3 || playerManager.getPlayState() == 1) {
						if (!pendingPlay) {
							pendingPlay = true;
							if (skipNextEntry) {
								if (canDrawOverlays(context)) {
									showFloatWindow();
								} else {
									// With no stored time the default 0 makes the difference huge,
									// so the first check always prompts.
									long lastCheckTime = TingDataStore.getInstance(context).getLongOrDefault("live_key_check_float_permission", 0);
									// 距上次提示超过30天才再次提示
									if ((System.currentTimeMillis() - lastCheckTime) / 1000 > 2592000) {
										// The time is stored before any dialog is shown, so a
										// declined prompt, or one skipped because the context is
										// not an Activity, still waits the full interval.
										TingDataStore.getInstance(context).putLong("live_key_check_float_permission", System.currentTimeMillis());
										// 需要跳转系统界面，提醒用户授权
										if (context instanceof Activity) {
											// The dialog is posted 100 ms later on the main
											// thread; choosing yes sets floatRequested before
											// opening the settings screen.
											TaskScheduler.postMainDelayed(new Runnable() {
												@Override
												public void run() {
													new ConfirmDialogBuilder<>(context).setMessage("是否允许将直播最小化为小窗模式，方便浏览其他页面？").setCancelText("否").setOkButton("是", new ConfirmDialogBuilder.DialogButtonListener() {
														@Override
														public void onClick() {
															floatRequested = true;
															CommonUtils.openOverlayPermissionSettings(context);
														}
													}).showConfirm();
												}
											}, 100);
										}
									}
								}
							} else {
								skipNextEntry = true;
							}
						}
					}
				} else {
					pendingPlay = true;
					if (playerManager.getRenderMode() == 3 && (playerManager.getPlayState() == 3 || playerManager.getPlayState() == 1)) {
						playerManager.applyPlaybackState();
					}
				}
			}
		}
	}

	@Override
	public void onEntryRemove(Fragment fragment) {
		if (fragment != null) {
			LiveLog.logInfoWithTag("LiveVideoFloatWindowManager", "onEntryRemove:" + fragment.getClass());
		}
	}

	public void setPlayCallback(ResolutionRatio playCallback) {
		this.playCallback = playCallback;
	}


	public void disableSkipNext() {
		skipNextEntry = false;
	}

	public void onPlayerReady(String s) {
		if (controller != null) {
			controller.onControlsShown();
		}
	}

	/**
	 * Clears initialized first so a later init re-registers. Render mode goes back to 1 even when
	 * no window was showing. The fragment listeners are removed only if the manage fragment is
	 * still added.
	 */
	public void release() {
		initialized = false;
		if (pendingPlay) {
			finishFloatWindow();
		}
		LiveVideoPlayerManager.getInstance().setRenderMode(1);
		if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get().isAdded()) {
			fragmentRef.get().getChildFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
			fragmentRef.get().removeStackChangeListener(this);
		}
		if (application != null) {
			application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
		}
		LiveVideoPlayerManager.getInstance().removeCallback(this);
	}

	/**
	 * Only the first call after construction or release stores the context and ratio and registers
	 * listeners. The stack listener is attached only if the main activity and its manage fragment
	 * exist at that moment; otherwise no stack events arrive.
	 */
	public void init(Context context, int mode, ResolutionRatio playCallback) {
		this.mode = mode;
		if (initialized) {
			return;
		}
		initialized = true;
		this.playCallback = playCallback;
		this.context = context;
		this.application = MainApplication.getInstance().realApplication;
		Logger.i("LiveVideoFloatWindowManager", " init ");
		playerManager = LiveVideoPlayerManager.getInstance();
		playerManager.addCallback(this);
		MainActivity activity = (MainActivity) BaseApplication.getMainActivity();
		if (activity != null && activity.getManageFragment() != null && activity.getManageFragment().isAdded()) {
			ManageFragment manageFragment = activity.getManageFragment();
			fragmentRef = new WeakReference<>(manageFragment);
			manageFragment.addStackChangeListener(this);
			manageFragment.getChildFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, false);
		}
		if (application != null) {
			application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
		}
	}

	public void onRetry(String s) {
		if (controller != null) {
			controller.onControlsHidden();
		}
	}

	/**
	 * Always closes the session, but touches views only when attached. The player view is unbound
	 * before its window view is removed, so the player does not keep rendering into a detached
	 * view.
	 */
	public void finishFloatWindow() {
		LiveLog.logInfoWithTag("LiveVideoFloatWindowManager", "finishFloatWindowPlay:isRemoveViewFromWindow:" + viewRemoved);

		pendingPlay = false;
		if (!viewRemoved) {
			if (videoViewRef != null && videoViewRef.get() != null) {
				playerManager.removePlayerView(videoViewRef.get());
				windowManager.removeViewImmediate(videoViewRef.get());
			}
			if (controller != null && ((View) controller).getParent() != null && !(((View) controller).getParent() instanceof ViewGroup)) {
				windowManager.removeViewImmediate((View) controller);
			}
			viewRemoved = true;
		}
	}

	@Override
	public void stopPlay() {
		if (playerManager.getRenderMode() == 3) {
			LiveVideoPlayerManager.getInstance().applyPlaybackState();
			if (!viewRemoved) {
				viewRemoved = true;
				if (videoViewRef != null && videoViewRef.get() != null) {
					playerManager.removePlayerView(videoViewRef.get());
					windowManager.removeViewImmediate(videoViewRef.get());
				}
				if (controller != null && ((View) controller).getParent() != null && !(((View) controller).getParent() instanceof ViewGroup)) {
					windowManager.removeViewImmediate((View) controller);
				}
			}
		}
	}

	@Override
	public void onControlsUpdated() {

	}

	@Override
	public void onLoadingStart() {
		if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get().isAdded()) {
			if (fragmentRef.get().getCurrentFragment() instanceof LiveScrollFragment) {
				((LiveScrollFragment) fragmentRef.get().getCurrentFragment()).onMyResume();
				if (roomHolder != null) {
					roomHolder.getRoomFragment().onMyResume();
				}
			} else {
				fragmentRef.get().removeTagTop(LiveScrollFragment.class.getCanonicalName());
				finishNonMainActivities();
			}
		}
	}

	/**
	 * The stack is copied so finishing activities cannot change the list being walked. For a stack
	 * [MainActivity, A, B], A and B are finished; cleared references are skipped, and nothing
	 * happens when no MainActivity is in the list.
	 */
	public void finishNonMainActivities() {
		if (BaseApplication.getTopActivity() == null || BaseApplication.getTopActivity() instanceof MainActivity) {
			return;
		}
		List<WeakReference<Activity>> list = new ArrayList<>(ActivityStack.activities);
		if (list.size() > 0) {
			int mainActivityIndex = -1;
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).get() instanceof MainActivity) {
					mainActivityIndex = i;
					break;
				}
			}
			if (mainActivityIndex >= 0) {
				for (int i = mainActivityIndex + 1; i < list.size(); i++) {
					Activity act = list.get(i).get();
					if (act != null) {
						act.finish();
					}
				}
			}
		}
	}

	@Override
	public void onLoadingEnd() {

	}

	@Override
	public void onLockStateChanged(boolean isLocked) {

	}

	@Override
	public void onPrepared() {
		if (controller != null) {
			controller.onControlsShown();
		}
	}

	/**
	 * Teardown for state 4 runs on the caller's thread, while the controller update is posted so
	 * the view is always touched on the main thread.
	 */
	private void updatePlayState(final int playState) {
		LiveLog.logInfoWithTag("LiveVideoFloatWindowManager", "updatePlayState:" + playState);
		if (playState == 4) {
			finishFloatWindow();
		}
		TaskScheduler.postMain(new Runnable() {
			@Override
			public void run() {
				if (controller != null) {
					controller.onPlayStateChanged(playState);
				}
			}
		});
	}

	/**
	 * The size is kept for the next showFloatWindow; an already-shown window keeps its size and
	 * only the video view learns the new dimensions.
	 */
	@Override
	public void onVideoSizeChanged(int width, int height) {
		videoWidth = width;
		videoHeight = height;
		if (videoViewRef != null && videoViewRef.get() != null) {
			videoViewRef.get().setVideoSize(width, height);
		}
	}

	/**
	 * Lets the manager ask whether a live room is on screen and reach that room's fragment.
	 */
	public interface RoomHolder {
		BaseRoomFragment<LiveRoomPresenter> getRoomFragment();

		boolean isRoomActive();
	}
}
