/*
 * Runs the live room's comment and bullet input panel around a LiveCommonKeyBoardLayout that
 * onViewCreated finds, configures and wires to callbacks. Each show path re-attaches the layout
 * with the parent and layout params that dismissPanel saved, puts a full-size overlay view
 * directly beneath it so a touch outside closes the panels, and hides the input bar through
 * InputBarComponent. Outgoing text goes through sendMessage, which checks the room's forbidden
 * flag and then hides all panels. Bullet templates arrive from a view model whose three streams
 * feed the bullet panel's view holder. Keyboard callbacks keep panelShowing in step and tell the
 * input bar whether anything is showing, and new room data schedules a debounced refresh task.
 */
package app.live.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import anchortip.AnchorJumpTip;
import live.request.LiveRoomApi;
import app.async.TaskScheduler;
import app.live.res.LiveResources;
import app.navigation.LiveUrlUtils;
import com.obratec.ting.android.host.DimenRes2;
import app.stats2.ToastUtil;
import app.support2.UrlUtil;
import app.liveurl.LiveUrls;
import guide.FansBulletGuideCallback;
import live.setting.LiveSettingManager;
import app.mediapath.DrabeVanViewUtil;
import login.UserInfoManager;

import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.view.other.EmotionSelector;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.input.IKeyboardHostFragment;
import com.obratec.ting.android.live.common.input.LiveCommonKeyBoardLayout;
import com.obratec.ting.android.live.common.input.bullet.LiveBulletPagerAdapter;
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.common.input.emoji.IEmojiManager;
import com.obratec.ting.android.live.common.input.guide.LiveNobleBulletGuideFragment;
import com.obratec.ting.android.live.common.input.model.HotWordModel;
import com.obratec.ting.android.live.common.input.model.LiveUserBulletTemplateList;
import com.obratec.ting.android.live.common.input.viewmodel.PeldaRexViewModel;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.live.host.components.FragmentHostComponent;
import com.obratec.ting.android.live.host.components.RoomDataComponent;
import com.obratec.ting.android.live.host.fragment.fansclub.LiveFansBulletGuideFragment;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;

import callback.ResultCallback;

/**
 * 输入面板
 */
public class InputPanelComponent2 extends RoomDataComponent<BaseRoomDetail> implements InputPanelComponent, EmotionSelector.KeyboardStateListener {
    /**
     * Found in onViewCreated and null before that, which is why nearly every helper checks it
     * first. dismissPanel removes it from its parent, and the show paths add it back.
     */
    protected LiveCommonKeyBoardLayout keyboardLayout;
    /**
     * Created lazily by attachOverlayView. Its touch listener returns the result of hideAllPanels,
     * so a touch is consumed only when a panel was actually showing.
     */
    private View overlayView;
    /**
     * Captured by dismissPanel while the layout is still attached. Show paths re-add a detached
     * layout only when both this and parentView are set, so the first show relies on the layout
     * still being attached from inflation.
     */
    private ViewGroup.LayoutParams overlayLayoutParams;
    /**
     * Cached parent of the keyboard layout, taken from getParent() in attachOverlayView or
     * dismissPanel. It is kept after the layout is removed so the layout can be added back to the
     * same group.
     */
    private ViewGroup parentView;
    /**
     * Kept so onViewCreated can hand the model to the layout when setHotWordModel ran before the
     * layout existed.
     */
    protected HotWordModel hotWordModel;
    /**
     * True from the first keyboard-shown callback until the next hidden callback. It makes the
     * one-time work in onKeyboardStateChanged (notifying the input bar, showing the overlay) run
     * once per show.
     */
    protected boolean panelShowing;
    /**
     * Holds the last actionShow value seen by the hide branch of onKeyboardStateChanged. Nothing
     * in this class reads it.
     */
    protected boolean showPanel;
    /**
     * Held so onTopHotWordClick can report through the same listener the layout uses. It stays
     * null until setupKeyboardListeners runs.
     */
    private LiveCommonKeyBoardLayout.ITrackTraceEventListener trackListener;
    /**
     * Scoped to the host fragment by bindViewModel. If binding threw it stays null, and
     * refreshBulletTemplates then does nothing.
     */
    private PeldaRexViewModel danmuViewModel;
    /**
     * The refresh posted by setHostData. It is removed from the main queue when newer room data
     * arrives or when resetView runs.
     */
    private ComponentRefreshTask delayedTask;
    /**
     * Given to the keyboard layout in onViewCreated and detached in onDetachRoom. The layout calls
     * back through it for hot words, guides and fan checks.
     */
    LiveCommonKeyBoardLayout.IBulletCallback bulletCallback = new LiveCommonKeyBoardLayout.IBulletCallback() {
        @Override
        public void hideInput() {
            hideAllPanels();
        }

        @Override
        public boolean isJoinFansClub() {
            // Membership is not stored anywhere; it is derived from the fans grade.
            return isJoinFansClub2();
        }

        @Override
        public boolean isFansGradeEnough(int minGrade) {
            // getFansGrade2 returns -1 when no fan club info exists, so the check fails even for
            // minGrade 0. A user at grade 3 passes a minGrade of 3.
            return getFansGrade2() >= minGrade;
        }

        @Override
        public void sendHotWord(String content) {
            // A logged-out user is sent to the default login flow, and nothing is sent.
            if (!UserInfoManager.isLoggedIn()) {
                UserInfoManager.loginWithDefault(getActivityContext());
                return;
            }
            // sendMessage hands the text to the room to send. sendComment posts the same content
            // through LiveRoomApi, so a hot word goes out both ways.
            if (!TextUtils.isEmpty(content)) {
                sendMessage(content);

                sendComment(content);
            }
            // The input bar is hidden even when the content was empty and nothing was sent.
            setInputBarVisibility2(View.GONE);
        }

        @Override
        public void showNobleBulletGuide() {
            // Panels close before the guide opens so the guide is not covered by the keyboard
            // layout.
            hideAllPanels();
            showNobleBulletGuideFragment();
        }

        @Override
        public void showFansBulletGuide(String anchorNickName, boolean isFans) {
            hideAllPanels();
            showFansBulletGuide2(anchorNickName, isFans);
        }
    };

    public boolean isJoinFansClub2() {
        // Both -1 (no info) and 0 count as not joined.
        return getFansGrade2() > 0;
    }

    private void sendComment(String content) {
        // Both callbacks are empty, so the result and any error code are dropped.
        LiveRoomApi.postMessage(content, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(@Nullable Integer result) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    private int getFansGrade2() {
        // Stays -1 when either the user info or its fan club info is missing. Callers compare
        // against it, so -1 fails both the >0 and the >=minGrade checks.
        int grade = -1;
        LiveUserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            if (userInfo.getFansClubInfo() != null) {
                grade = userInfo.getFansClubInfo().getFansGrade();
            }
        }

        return grade;
    }

    private void refreshBulletTemplates() {
        // Returns early without room detail. The fetch also needs a bound view model and
        // canUpdateUi(), and the host uid, biz type and room id are passed as strings.
        if (getLiveDetail() == null) return;
        if (danmuViewModel != null && canUpdateUi()) {
            danmuViewModel.getUserBulletTemplate(String.valueOf(getHostUid()), String.valueOf(getRoomBizType()), String.valueOf(getRoomId()));
        }
    }

    public void openFansClubPage() {
        // getLiveDetail() is dereferenced directly here. The room detail's URL wins; otherwise the
        // fans-only URL from the user's fan club info is used, and the method returns silently
        // when neither exists.
        String url = getLiveDetail().getFansClubHtmlUrl();
        if (url == null || url.isEmpty()) {
            LiveUserInfo userInfo = getUserInfo();
            if (userInfo != null) {
                if (userInfo.getFansClubInfo() != null) {
                    if (!TextUtils.isEmpty(userInfo.getFansClubInfo().getFansClubHtmlUrlForFans())) {
                        url = userInfo.getFansClubInfo().getFansClubHtmlUrlForFans();
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }

        try {
            // Opening the page is delegated to InputBarComponent. Any exception from the lookup or
            // the call is only printed.
            getComponent(InputBarComponent.class).openFansClubUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setEditorActionListener(TextView.OnEditorActionListener listener) {
        if (keyboardLayout != null) {
            keyboardLayout.setOnEditorActionListener(listener);
        }
    }

    private void setSingleLineInput() {
        if (keyboardLayout != null) {
            keyboardLayout.setSingleLine();
        }
    }

    private void showBulletPanel2() {
        if (keyboardLayout == null) return;
        // Re-adds the layout only when it is detached and a parent and saved params exist. This
        // mirrors what dismissPanel tore down.
        if (keyboardLayout.getParent() == null) {
            if (parentView != null) {
                if (overlayLayoutParams != null) {
                    parentView.addView(keyboardLayout, overlayLayoutParams);
                }
            }
        }

        // The overlay is attached after the layout is back in its parent, because
        // attachOverlayView positions the overlay relative to the layout's child index.
        attachOverlayView();
        keyboardLayout.setVisibility(View.VISIBLE);
        // This path opens the emotion panel. showSoftInputPanel raises the soft keyboard instead.
        keyboardLayout.showEmotionPanel(true);
        ViewUtils.showViews(overlayView);
        setInputBarVisibility2(View.GONE);
        keyboardLayout.tryShowEmojiGuide();
    }

    private void showFansBulletGuide2(String anchorNickName, boolean isFansGroup) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Without a child fragment manager, no guide is shown.
        if (fragmentManager == null) return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The guide is looked up by its simple class name. Any existing instance is removed in the
        // same transaction, so at most one guide is shown.
        LiveFansBulletGuideFragment fragment = (LiveFansBulletGuideFragment)
                fragmentManager.findFragmentByTag(LiveFansBulletGuideFragment.class.getSimpleName());
        if (fragment != null) {
            ft.remove(fragment);
        }

        // On click, landscape rooms first switch the bar to mode 1. Fan group members then get the
        // fan club page, and everyone else gets the gift panel.
        LiveFansBulletGuideFragment liveFansBulletGuideFragment = LiveFansBulletGuideFragment.newInstance(anchorNickName, LiveRoomInfoManager.getInstance().getLiveType(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLandscape()) {
                    setBulletPanelMode(1);
                }
                if (isFansGroup) {
                    openFansClubPage();
                } else {
                    try {
                        getComponent(InputBarComponent.class).showGiftPanel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        liveFansBulletGuideFragment.setGuideCallback(new FansBulletGuideCallback() {
        });
        // The transaction that carries the removal of the old guide is handed to show, using the
        // same tag the lookup uses.
        liveFansBulletGuideFragment.show(ft, LiveFansBulletGuideFragment.class.getSimpleName());
    }

    private void showSoftInputPanel() {
        if (keyboardLayout == null) return;
        // Same re-attach rule as showBulletPanel2: a detached layout is restored only when the
        // parent and params were saved.
        if (keyboardLayout.getParent() == null) {
            if (parentView != null) {
                if (overlayLayoutParams != null) {
                    parentView.addView(keyboardLayout, overlayLayoutParams);
                }
            }
        }

        attachOverlayView();
        // Unlike the bullet panel path, this one resumes the layout and toggles the soft keyboard
        // rather than opening the emotion panel.
        keyboardLayout.onResume();
        keyboardLayout.setVisibility(View.VISIBLE);
        keyboardLayout.toggleSoftInput();
        ViewUtils.showViews(overlayView);
        setInputBarVisibility2(View.GONE);
        keyboardLayout.tryShowEmojiGuide();
    }

    private void setInputBarVisibility2(int visible) {
        try {
            // Failures in finding or calling InputBarComponent are printed, not rethrown, so
            // callers carry on.
            getComponent(InputBarComponent.class).setInputBarVisibility(visible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNobleBulletGuideFragment() {
        // On click, landscape rooms switch to mode 1 before the full-screen noble page is opened.
        LiveNobleBulletGuideFragment.show(getChildFragmentManager(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLandscape()) {
                    setBulletPanelMode(1);
                }
                openFullscreenPage();
            }
        });
    }

    private void openUrl(String url, boolean isCheckPermission, boolean needResetLandscape) {
        // Whitelist membership is computed up front but only matters in the anchor branch below.
        final boolean isContain = UrlUtil.isWhiteListUrl(url);
        // This only applies when needResetLandscape is set and the user is the anchor. In that
        // case a scheme URL not on the whitelist shows a tip and returns without opening anything.
        if (needResetLandscape && isAnchor()) {
            if (NativeHybridFragment.isSchemeUrl(url)) {
                if (!isContain) {

                    AnchorJumpTip.show();
                    return;
                }

            }
        }

        // The page opens only inside MainActivity; with any other activity the call does nothing.
        if (getActivity() instanceof MainActivity) {
            LiveWebUtil.openLiveWebPage((MainActivity) getActivity(), url, isCheckPermission);
        }
    }

    /**
     * 将overlayView绘制到keyboardLayout的下方
     */
    private void attachOverlayView() {
        if (overlayView == null) {
            // Created once and then reused across every later show.
            overlayView = new View(getActivity());
            overlayView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The touch is consumed only when a panel was showing and got hidden.
                    // Otherwise it passes on to the views below.
                    return hideAllPanels();
                }
            });
        }
        if (parentView == null) {
            parentView = (ViewGroup) keyboardLayout.getParent();
        }
        if (parentView != null) {
            // The index is -1 when the layout is detached, and then the overlay is left alone.
            int index = parentView.indexOfChild(keyboardLayout);
            if (index >= 0) {
                if (overlayView.getParent() == null) {
                    // Inserting at the layout's index pushes the layout up by one, so the overlay
                    // is drawn beneath it. For example, with the layout at 3, the overlay lands at
                    // 3 and the layout moves to 4.
                    parentView.addView(overlayView, parentView.indexOfChild(keyboardLayout), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    int overlayIndex = parentView.indexOfChild(overlayView);
                    // An attached overlay must sit directly before the layout (index - 1). If it
                    // does not, it is removed and inserted again.
                    if (overlayIndex != index - 1) {
                        DrabeVanViewUtil.removeFromParent(overlayView);
                        // The layout's index is looked up again because removing the overlay from
                        // a lower position shifts the layout down by one.
                        parentView.addView(overlayView, parentView.indexOfChild(keyboardLayout), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }
            }
        }
    }

    private void refreshBalance() {
        // Deferred until inflation. The balance is updated only when the layout, room detail and
        // current user info all exist.
        runAfterInflate(new Runnable() {
            @Override
            public void run() {
                if (keyboardLayout == null) return;
                if (getLiveDetail() == null) return;
                if (getCurrentUserInfo() == null) return;
                keyboardLayout.updateBalance();
            }
        });
    }

    private void updateEditLayout(int len, int top, int right, int bottom) {
        if (keyboardLayout != null) {
            keyboardLayout.updateEditTextLayoutParams(len, top, right, bottom);
        }
    }

    private void applyFitsSystemWindows(boolean isLandscape) {
        // Fits-system-windows is adjusted only while AppFlags.featureEnabled is false.
        if (!AppFlags.featureEnabled) {
            View view = null;
            try {
                view = getComponent(InputBarComponent.class).getInputBarView();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (view != null) {
                // Every caller in this class passes true, in both orientations.
                view.setFitsSystemWindows(isLandscape);
            }
        }
    }

    private void setImeOptions(int androidImeOptionsJoinFlag) {
        if (keyboardLayout != null) {
            keyboardLayout.updateImeOptions(androidImeOptionsJoinFlag);
        }
    }

    private void setBulletPanelMode(int mode) {
        try {
            // Mode changes go through InputBarComponent. This class passes 1 from landscape guide
            // clicks and H5 jumps before opening a page.
            getComponent(InputBarComponent.class).changeMode(mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LiveUserInfo getUserInfo() {
        try {
            return getComponent(InputBarComponent.class).getLiveUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null when the component lookup throws, and callers treat that the same as
            // having no user info.
            return null;
        }
    }

    private void dismissPanel() {
        if (keyboardLayout != null) {
            // Both the bullet panel and the emotion panel are closed, and each step also sets the
            // layout to GONE.
            keyboardLayout.goneBulletPanel();
            keyboardLayout.setVisibility(View.GONE);
        }
        if (keyboardLayout != null) {
            keyboardLayout.hideEmotionPanel();
            keyboardLayout.setVisibility(View.GONE);
        }
        if (keyboardLayout != null) {
            // The parent is cached before removal, because getParent() returns null once the
            // layout has been detached.
            if (parentView == null) {
                parentView = (ViewGroup) keyboardLayout.getParent();
            }
            if (parentView != null) {
                // The params are saved while the layout is still attached, so the show paths can
                // re-add it with the same params.
                overlayLayoutParams = keyboardLayout.getLayoutParams();
            }
        }

        if (keyboardLayout != null) {
            // Watching stops and the layout pauses before it is removed from the view tree.
            keyboardLayout.cancleWatch();
            keyboardLayout.onPause();
            DrabeVanViewUtil.removeFromParent(keyboardLayout);
            // The overlay is detached here as well, but only inside the layout's null check.
            DrabeVanViewUtil.removeFromParent(overlayView);
        }
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
        try {
            // Lets InputBarComponent know that neither the keyboard nor a panel is showing any
            // more.
            getComponent(InputBarComponent.class).setKeyboardShowing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupKeyboardListeners() {
        if (keyboardLayout != null) {
            keyboardLayout.setLiveBulletRetryCallBack(new LiveBulletPagerAdapter.LiveBulletCallBack() {
                @Override
                public void doRetry() {
                    // Retry simply fetches the bullet templates again.
                    refreshBulletTemplates();
                }

                @Override
                public void goH5Page(String url) {
                    // Landscape rooms switch to mode 1 before the page opens.
                    if (isLandscape()) {
                        setBulletPanelMode(1);
                    }

                    // The jump runs 100 ms later on the main thread, and only with a non-empty URL
                    // and a live fragment. Scheme URLs are routed; anything else opens in a
                    // NativeHybridFragment.
                    TaskScheduler.postMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(url) && getFragment() != null) {
                                if (NativeHybridFragment.isSchemeUrl(url)) {
                                    LiveUrlUtils.routeScheme(url);
                                } else {
                                    startRoomFragment(NativeHybridFragment.newInstance(url, true));
                                }
                            }
                        }
                    }, 100);
                }

                @Override
                public void onCountDownEnd() {
                    if (keyboardLayout == null) return;
                    // When the countdown ends, the price goes to 0 and the discount label is
                    // hidden. This is the same state onOrdinaryBulletChanged sets when there is no
                    // template.
                    keyboardLayout.setBulletValue(0);
                    keyboardLayout.hideDanmuDiscount();
                }
            });
            trackListener = new LiveCommonKeyBoardLayout.ITrackTraceEventListener() {
                @Override
                public void onTrackClickBulletDecorateBtn(int bulletSwitch) {
                    new ZalviDorManager.TraceBuilder()
                            .click(43874)
                            .put("currPage", "liveRoom")
                            .put("liveId", "" + LiveRoomInfoManager.getInstance().getLiveId())
                            .put("roomId", "" + LiveRoomInfoManager.getInstance().getRoomId())
                            .put("liveRoomType", "" + LiveRoomInfoManager.getInstance().getLiveType())
                            .put("anchorId", "" + LiveRoomInfoManager.getInstance().getAnchorId())
                            .createTrace();
                }

                @Override
                public void onTrackClickSendBulletMessage(int bulletPanelMode) {

                    // Modes 1 to 3 map to labels. Any other mode sends an empty type.
                    String event = "";
                    switch (bulletPanelMode) {
                        case 1:
                            event = "普通弹幕";
                            break;
                        case 2:
                            event = "粉丝团弹幕";
                            break;
                        case 3:
                            event = "贵族弹幕";
                            break;
                        default:
                            break;
                    }
                    new ZalviDorManager.TraceBuilder()
                            .click(44552)
                            .put("currPage", "liveRoom")
                            .put("liveId", "" + LiveRoomInfoManager.getInstance().getLiveId())
                            .put("roomId", "" + LiveRoomInfoManager.getInstance().getRoomId())
                            .put("liveRoomType", "" + LiveRoomInfoManager.getInstance().getLiveType())
                            .put("anchorId", "" + LiveRoomInfoManager.getInstance().getAnchorId())
                            .put("type", event)
                            .createTrace();
                }

                @Override
                public void onTrackClickBulletTabEvent(int bulletPanelMode) {
                    // Same mode mapping with one-character labels. Screen direction is "1" in
                    // landscape and "2" otherwise.
                    String event = "";
                    switch (bulletPanelMode) {
                        case 1:
                            event = "弹";
                            break;
                        case 2:
                            event = "粉";
                            break;
                        case 3:
                            event = "贵";
                            break;
                        default:
                            break;
                    }
                    new ZalviDorManager.TraceBuilder()
                            .click(43873)
                            .put("currPage", "liveRoom")
                            .put("screenDirection", isLandscape() ? "1" : "2")
                            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .put("Item", event)
                            .createTrace();
                }

                @Override
                public void onTrackClickTopHotWordEvent(String text) {
                    // Hot word clicks go through traceClick, with the clicked text as the Item
                    // value.
                    traceClick(33444, text);
                }

                @Override
                public void onTrackClickHotWordPanelItemEvent(String text) {
                    traceClick(33447, text);
                }
            };
            // Detached again in onDetachRoom.
            keyboardLayout.setTrackTraceEventListener(trackListener);
            // This component receives keyboard show and hide callbacks through
            // onKeyboardStateChanged.
            keyboardLayout.setKeyboardListener(this);
            keyboardLayout.setOnSendButtonClickListener(new EmotionSelector.OnSendButtonClickListener() {
                @Override
                public void onSendClick(View v, CharSequence input) {
                    // Trimming applies only to the empty check. The length limit counts the
                    // untrimmed input, so 141 characters with trailing spaces are rejected, and
                    // the untrimmed text is what gets sent.
                    if (!TextUtils.isEmpty(input.toString().trim())) {
                        if (input.length() > 140) {
                            ToastUtil.showToast("评论最多140个字哦~");
                            return;
                        }
                        sendMessage(input.toString());
                    } else {
                        ToastUtil.showToast("内容不能为空");
                    }
                }
            });
            keyboardLayout.setOnEmojiClickListener(new IEmojiManager.OnEmojiClickListener() {
                @Override
                public void onEmojiClicked(IEmojiItem emojiItem) {
                    try {
                        // If sendEmoji throws, hideAllPanels is skipped and the panel stays open.
                        getRoomComponentInterface().sendEmoji(emojiItem);
                        hideAllPanels();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            keyboardLayout.setEmotionListener(new EmotionSelector.EmotionListener() {
                @Override
                public void onEmotionPanelVisibilityChanged(int visibility) {
                    // 0 is View.VISIBLE. When the emotion panel appears, this reports keyboard
                    // hidden with an action panel shown, so onKeyboardStateChanged keeps the
                    // layout instead of dismissing it.
                    if (visibility == 0) {
                        onKeyboardStateChanged(false, true);
                    }
                }
            });
        }
    }

    private void bindViewModel() {
        try {
            // If the host context is not a FragmentHostComponent, the cast throws, the exception
            // is printed, and danmuViewModel stays null.
            FragmentHostComponent component = (FragmentHostComponent) getComponentHost().getComponentContext();
            Fragment fragment = component.getFragment();
            // Scoping to the host fragment shares one view model instance with anything else using
            // that fragment.
            danmuViewModel = new ViewModelProvider(fragment).get(PeldaRexViewModel.class);
            // All three observers are tied to the fragment's view lifecycle and are removed when
            // that view is destroyed.
            danmuViewModel.getOrdinaryBulletModel().observe(
                    fragment.getViewLifecycleOwner(),
                    bullet -> onOrdinaryBulletChanged(bullet));
            danmuViewModel.getFansBulletModel().observe(
                    fragment.getViewLifecycleOwner(),
                    bullet -> onFansBulletChanged(bullet));
            danmuViewModel.getNobleBulletModel().observe(
                    fragment.getViewLifecycleOwner(),
                    bullet -> onNobleBulletChanged(bullet));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 若房间被禁言则提示
     */
    private boolean checkRoomForbidden(boolean shouldShowToast) {
        // With no room detail, the room counts as not forbidden.
        if (getLiveDetail() == null) return false;
        boolean forbidden = getLiveDetail().isRoomForbidden();
        // The hint toast shows only when asked for; every caller in this class passes true.
        if (forbidden && shouldShowToast) {
            ToastUtil.showToast(getLiveDetail().getRoomForbiddenHint());
        }
        return forbidden;
    }

    /**
     * 更新普通弹幕
     */
    private void onOrdinaryBulletChanged(LiveUserBulletTemplateList bullet) {
        if (keyboardLayout == null) return;
        // Index 0 targets the ordinary bullet templates.
        if (keyboardLayout.getLiveBulletPanelViewHolder() != null) {
            keyboardLayout.getLiveBulletPanelViewHolder().updateBulletTemplates(bullet, 0);
        }
        // A null list or mills of 0 or less hides the discount and zeroes the price. For example,
        // mills 0 hides the label even when a price is set; otherwise the template's label and
        // price are shown.
        if (bullet == null || bullet.bulletTemplateList == null || bullet.bulletTemplateList.getMills() <= 0) {
            keyboardLayout.hideDanmuDiscount();
            keyboardLayout.setBulletValue(0);
        } else {
            keyboardLayout.updateDanmuDiscount(bullet.bulletTemplateList.getLabel());
            keyboardLayout.setBulletValue(bullet.bulletTemplateList.getPrice());
        }
    }

    /**
     * 更新粉丝团弹幕
     */
    private void onFansBulletChanged(LiveUserBulletTemplateList bullet) {
        if (keyboardLayout == null || keyboardLayout.getLiveBulletPanelViewHolder() == null) return;
        // Index 1 targets fan club templates.
        keyboardLayout.getLiveBulletPanelViewHolder().updateBulletTemplates(bullet, 1);
    }

    /**
     * 更新贵族弹幕
     */
    private void onNobleBulletChanged(LiveUserBulletTemplateList bullet) {
        if (keyboardLayout == null || keyboardLayout.getLiveBulletPanelViewHolder() == null) return;
        // Index 2 targets noble templates.
        keyboardLayout.getLiveBulletPanelViewHolder().updateBulletTemplates(bullet, 2);
    }

    private void performHotWordClick() {
        if (keyboardLayout != null) {
            keyboardLayout.performHotWordBtnClick();
        }
    }

    private void refreshInputState() {
        if (keyboardLayout != null && getLiveDetail() != null) {
            // Copies the room detail's first-comment flag into the layout.
            keyboardLayout.setFirstComment(getLiveDetail().isFirstComment());
        }

        // The templates refresh right away, while the balance refresh waits for inflation.
        refreshBulletTemplates();
        refreshBalance();
    }

    private void insertAtMention(String nickname) {
        if (keyboardLayout == null) return;
        // Login is checked before the nickname, so a logged-out user goes to login even when the
        // nickname is empty.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getActivityContext());
            return;
        }

        if (TextUtils.isEmpty(nickname)) {
            return;
        }

        // If the text already contains "@" plus the nickname, no second mention is added, but the
        // input still opens.
        if (!TextUtils.isEmpty(keyboardLayout.getText()) && keyboardLayout.getText().contains("@" + nickname)) {
            onSendAction();
            return;
        }

        final String text = keyboardLayout.getText();
        // The mention is appended with no space before it and one after. For example, "hi" and
        // "Ann" give "hi@Ann ".
        keyboardLayout.setText(text + "@" + nickname + " ");
        // onSendAction opens the soft input panel through onBulletEntryClick; it does not send the
        // text.
        onSendAction();
    }

    /**
     * 设置 @xxx text
     */
    private void setMentionText(String nickname, String text) {
        if (keyboardLayout == null) return;
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getActivityContext());
            return;
        }

        // Replaces any existing text. For example, "Ann" and "hello" give "@Ann hello".
        keyboardLayout.setText("@" + nickname + " " + text);
        onSendAction();
    }

    private void onBulletEntryClick() {
        // View and click traces are recorded before the soft input panel opens.
        traceView(33441);
        traceClick(33388);
        showSoftInputPanel();
        refreshBulletTemplates();
        refreshBalance();
    }

    private void openBulletPanelWithText(final String text) {
        // Traces are recorded before the login check, so taps by logged-out users are still
        // counted.
        traceView(33441);
        traceClick(33388);
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getActivityContext());
            return;
        }
        // When the user has bullets switched off, a toast explains why the panel did not open.
        if (!LiveSettingManager.isBulletDisplayed()) {
            ToastUtil.showToast(R.string.livecomm_bullet_switch_off_toast);
            return;
        }

        if (keyboardLayout == null) return;
        if (keyboardLayout.getParent() == null) {
            if (parentView != null) {
                if (overlayLayoutParams != null) {
                    parentView.addView(keyboardLayout, overlayLayoutParams);
                }
            }
        }

        attachOverlayView();
        keyboardLayout.setVisibility(View.VISIBLE);

        ViewUtils.showViews(overlayView);
        setInputBarVisibility2(View.GONE);
        if (!TextUtils.isEmpty(text)) {
            // Empty text leaves whatever is already in the input.
            keyboardLayout.setOneTimeText(text);
        }
        keyboardLayout.setBulletOpen(1);
        keyboardLayout.tryShowEmojiGuide();
        // Unlike onBulletEntryClick and openBulletPanel, this path does not refresh the balance.
        refreshBulletTemplates();
    }

    private void openBulletPanel() {

        traceView(33441);
        traceClick(33388);
        // This path opens the emotion panel rather than the soft keyboard.
        showBulletPanel2();
        refreshBulletTemplates();
        refreshBalance();
    }

    protected void traceClick(int currPage, String buttonName) {
        // The currPage argument is used as the click id, recorded under the dialogClick service.
        new ZalviDorManager.TraceBuilder()
                .click(currPage)
                .setServiceId("dialogClick")
                .put("Item", buttonName)
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

    protected void traceView(int currPage) {
        // The id is recorded as the meta id under the dialogView service, together with the live
        // room params.
        new ZalviDorManager.TraceBuilder()
                .setMetaId(currPage)
                .setServiceId("dialogView")
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

    private void useGuideEmoji(LiveNewbieGuideMsg.GuideModel guideModel) {
        if (keyboardLayout != null) {
            keyboardLayout.useGuideEmoji(guideModel);
        }
    }

    @Override
    public void onTopHotWordClick(String content) {
        // Going through bulletCallback applies the same login check, sending and input bar hiding
        // as hot words picked inside the panel.
        if (bulletCallback != null) {
            bulletCallback.sendHotWord(content);
        }

        if (trackListener != null) {
            trackListener.onTrackClickTopHotWordEvent(content);
        }
    }

    public void resetState() {
        // Clears the stored task reference, then refreshes the input state once the view is
        // inflated.
        delayedTask = null;
        runAfterInflate(new Runnable() {
            @Override
            public void run() {
                refreshInputState();
            }
        });
    }

    public void sendMessage(String content) {
        // When the room is forbidden, the hint toast shows and the method returns without hiding
        // any panel.
        if (checkRoomForbidden(true)) return;
        try {
            getRoomComponentInterface().sendMessage(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Panels are hidden even if the room interface threw.
        hideAllPanels();
    }

    @Override
    public void onInputClick() {
        // The forbidden check runs at once, while opening the panel waits for inflation.
        if (checkRoomForbidden(true)) return;
        runAfterInflate(new Runnable() {
            @Override
            public void run() {
                openBulletPanel();
            }
        });
    }

    protected void setBulletSwitchVisible(boolean visible) {
        if (keyboardLayout != null) {
            keyboardLayout.showBulletSwitch(visible);
        }
    }

    @Override
    public void onMentionUser(long mid, String nickname) {
        // The forbidden check runs before the mention is deferred, so a forbidden room never
        // touches the input text.
        if (checkRoomForbidden(true)) return;
        runAfterInflate(new Runnable() {
            @Override
            public void run() {
                insertAtMention(nickname);
            }
        });
    }

    @Override
    public void onFirstCommentChanged(boolean isFirst) {
        if (keyboardLayout != null) {
            keyboardLayout.setFirstComment(isFirst);
        }
    }

    @Override
    public void updateOrdinaryBullet(int minBulletDiscount, int bullets, int price) {
        if (keyboardLayout != null) {
            keyboardLayout.updateOrdinary(minBulletDiscount, bullets, price);
        }
    }

    public void openWebPage(String url, boolean isLandscape) {
        // The second argument becomes openUrl's isCheckPermission, and needResetLandscape is fixed
        // to true, so the anchor whitelist rule always applies here.
        openUrl(url, isLandscape, true);
    }

    @Override
    public void onSwitchRoom2(long roomId, Bundle args) {
        super.onSwitchRoom2(roomId, args);
        // Text is cleared on room switch so a draft does not carry over to the next room.
        clearInputText();
    }

    @Override
    public void onMentionWithText(String nickname, String text) {
        if (checkRoomForbidden(true)) return;
        runAfterInflate(new Runnable() {
            @Override
            public void run() {
                setMentionText(nickname, text);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View rootView) {
        super.onViewCreated(rootView);

        // The cast assumes the inflated view contains a LiveCommonKeyBoardLayout under this id.
        // The layout must be configured before setupKeyboardListeners and bindViewModel use it.
        keyboardLayout = (LiveCommonKeyBoardLayout) findViewById(getKeyboardLayoutId());
        keyboardLayout.setMaxLines(5);
        keyboardLayout.setAutoEnableSend(false);
        keyboardLayout.setBulletStateCallback(bulletCallback);
        keyboardLayout.setChatRoomFragment((IKeyboardHostFragment) getFragment());
        // Applies a hot word model that arrived before the view was created.
        if (hotWordModel != null) {
            keyboardLayout.setHotWordModel(hotWordModel);
        }
        setupKeyboardListeners();
        // The bullet switch is hidden when the room is closed.
        setBulletSwitchVisible(!isClosed());
        applyFitsSystemWindows(true);

        bindViewModel();
    }

    /** The id of the keyboard view (a LiveCommonKeyBoardLayout) in the input panel's layout. */
    protected int getKeyboardLayoutId() {
        // Subclasses can override this id to point at their own layout.
        return R.id.livecomm_input_keyboard_layout;
    }

    @Override
    public boolean isPanelShowing() {
        // Showing means the layout exists and is VISIBLE; dismissPanel sets it to GONE.
        return keyboardLayout != null && keyboardLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 设备方向改变时调整输入框的位置
     */
    @Override
    public void onOrientationChanged2(int newConfig, boolean isAnchorFullscreen) {
        super.onOrientationChanged2(newConfig, isAnchorFullscreen);
        // Skipped when the UI cannot update. Otherwise the relayout waits for inflation.
        if (!canUpdateUi()) return;
        runAfterInflate(new Runnable() {
            @Override
            public void run() {
                // Any open panel is dismissed first, so it returns with the new layout on its next
                // show.
                dismissPanel();
                if (isLandscape()) {
                    // Landscape uses live_dimen_90 as the first argument where portrait uses
                    // live_dimen_10dp. The other three sizes are the same in both orientations.
                    int len = getActivityContext().getResources().getDimensionPixelSize(LiveResources.live_dimen_90);
                    int top = getActivityContext().getResources().getDimensionPixelSize(LiveResources.livecomm_dimen_7);
                    int right = getActivityContext().getResources().getDimensionPixelSize(LiveResources.live_dimen_10dp);
                    int bottom = getActivityContext().getResources().getDimensionPixelSize(LiveResources.livecomm_dimen_7);
                    updateEditLayout(len, top, right, bottom);
                    setSingleLineInput();
                    // Landscape asks the IME not to go full screen and to show a send action.
                    setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_SEND);
                    setEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            // Only the send action is handled and consumed. Other actions return
                            // false and keep their default handling.
                            if (v != null && EditorInfo.IME_ACTION_SEND == actionId) {
                                CharSequence content = v.getText();
                                if (content != null && !TextUtils.isEmpty(content.toString().trim())) {
                                    // Same 140-character limit as the send button, counted on
                                    // untrimmed text. Only this landscape path clears the input
                                    // after sending.
                                    if (content.length() > 140) {
                                        ToastUtil.showToast("评论最多140个字哦~");
                                        return true;
                                    }
                                    sendMessage(content.toString());
                                    if (keyboardLayout != null) {
                                        keyboardLayout.setText("");
                                    }
                                } else {
                                    ToastUtil.showToast("内容不能为空");
                                }
                                return true;
                            }
                            return false;
                        }
                    });
                } else {
                    int len = getActivityContext().getResources().getDimensionPixelSize(LiveResources.live_dimen_10dp);
                    int top = getActivityContext().getResources().getDimensionPixelSize(LiveResources.livecomm_dimen_7);
                    int right = getActivityContext().getResources().getDimensionPixelSize(LiveResources.live_dimen_10dp);
                    int bottom = getActivityContext().getResources().getDimensionPixelSize(LiveResources.livecomm_dimen_7);
                    updateEditLayout(len, top, right, bottom);
                    // Portrait resets the IME options to 0.
                    setImeOptions(0);
                }
                applyFitsSystemWindows(true);
            }
        });
    }

    @Override
    public void onKeyboardStateChanged(boolean keyboardShow, boolean actionShow) {
        Logger.i("InputPanelComponent", "toggle, show = " + keyboardShow + ", showPanel = " + actionShow);

        if (keyboardShow) {
            // Only the first shown callback notifies the input bar, hides the emotion panel and
            // shows the overlay.
            if (!panelShowing) {
                panelShowing = true;
                try {
                    getComponent(InputBarComponent.class).onKeyboardShown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (keyboardLayout != null) {
                    keyboardLayout.hideEmotionPanel(false);
                }
                if (overlayView != null) overlayView.setVisibility(View.VISIBLE);
            }
        } else {
            // In the hide branch the layout is dismissed only when no action panel replaced the
            // keyboard. For example, switching to the emotion panel passes actionShow true and
            // keeps it.
            if (panelShowing) {
                panelShowing = false;
                showPanel = actionShow;
                if (!actionShow) {
                    dismissPanel();
                }
            } else {
                showPanel = actionShow;
                // keyboardShow is always false here, so this reduces to !actionShow, the same rule
                // as the branch above.
                if (!keyboardShow && !actionShow) {
                    dismissPanel();
                }
            }
        }

        try {
            // Reports showing while either the keyboard or an action panel is up.
            getComponent(InputBarComponent.class).setKeyboardShowing(keyboardShow || actionShow);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If no panel has been shown yet, the overlay is still null and there is nothing to
        // resize.
        if (overlayView == null) return;
        // After 200 ms, the layout's y position in the window becomes the overlay's height, so the
        // overlay covers the area above it. For example, a top at 1200 px gives a 1200 px overlay;
        // this happens only when the parent gave the overlay MarginLayoutParams.
        keyboardLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (overlayView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) overlayView.getLayoutParams();
                    int[] location = new int[2];
                    keyboardLayout.getLocationInWindow(location);
                    lp.height = location[1];
                    overlayView.setLayoutParams(lp);
                }
            }
        }, 200);
    }

    @Override
    public void onNewbieGuide(LiveNewbieGuideMsg.GuideModel model) {
        runAfterInflate(new Runnable() {
            @Override
            public void run() {
                useGuideEmoji(model);
            }
        });
    }

    @Override
    public void onSendAction() {
        // Login and the forbidden check run first. The deferred step then opens the soft input
        // panel rather than sending anything.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getActivityContext());
            return;
        }
        if (checkRoomForbidden(true)) return;
        runAfterInflate(new Runnable() {
            @Override
            public void run() {
                onBulletEntryClick();
            }
        });
    }

    @Override
    public void sendSavedText() {
        if (checkRoomForbidden(true)) return;
        try {
            // Pending text comes from InputBarComponent, and empty text is ignored. Any exception
            // is printed.
            String savedText = getComponent(InputBarComponent.class).getPendingText();
            if (!TextUtils.isEmpty(savedText)) {
                sendMessage(savedText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPanelBackPressed() {
        // Back closes the panel through dismissPanel without calling hideSoftInput.
        dismissPanel();
    }

    @Override
    public void setHotWordModel(final HotWordModel model) {
        // Stored for onViewCreated and also pushed to the layout once it is inflated.
        hotWordModel = model;
        runAfterInflate(new Runnable() {
            @Override
            public void run() {
                if (keyboardLayout != null) {
                    keyboardLayout.setHotWordModel(model);
                }
            }
        });
    }

    @Override
    public boolean canHandleBack() {
        if (keyboardLayout != null) {
            // Returns the layout's own hide() result; without a layout, back is not handled here.
            return keyboardLayout.hide();
        }
        return false;
    }

    @Override
    public void setHostData(@NonNull BaseRoomDetail roomDetail) {
        super.setHostData(roomDetail);
        // Debounced: each new room detail cancels the pending task and posts a fresh one 1000 ms
        // out. Two updates 300 ms apart lead to a single run 1300 ms after the first.
        TaskScheduler.removeMain(delayedTask);
        // The task holds this component through a WeakReference, so the queued post does not keep
        // it reachable.
        delayedTask = new ComponentRefreshTask(new WeakReference<>(this));
        TaskScheduler.postMainDelayed(delayedTask, 1000);
    }

    public void clearInputText() {
        if (keyboardLayout != null) {
            keyboardLayout.setText("");
        }
    }

    @Override
    public void onUnlockHighestBullet() {
        if (keyboardLayout != null && keyboardLayout.getLiveBulletPanelViewHolder() != null) {
            // Marks the highest bullet level as selected in the bullet panel, when the panel's
            // view holder exists.
            keyboardLayout.getLiveBulletPanelViewHolder().setIsSelectUnlockHighestLevelBullet(true);
        }
    }

    protected void openFullscreenPage() {
        // Builds the noble info URL for this room, host and chat, then appends _fullscreen=1
        // before opening it.
        String fullscreenUrl = LiveUrls.sharedInstance().nobleInfoWithParamsUrl(getRoomId(), getHostUid(), getChatId());
        fullscreenUrl = LiveWebUtil.appendQueryParam(fullscreenUrl, "_fullscreen=1");
        openWebPage(fullscreenUrl, true);
    }

    @Override
    public void onDetachRoom() {
        if (keyboardLayout != null) {
            // Callbacks are detached and emotion resources released before the base class detaches
            // the room.
            keyboardLayout.setBulletStateCallback(null);
            keyboardLayout.setTrackTraceEventListener(null);
            keyboardLayout.getEmotionManager().release();
        }
        super.onDetachRoom();
    }

    public void hideSoftInput2() {
        if (isPanelShowing()) {
            // The soft keyboard is hidden only while the panel is visible, which also guarantees
            // the layout is non-null.
            keyboardLayout.hideSoftInput();
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        if (keyboardLayout != null) {
            // Pauses the layout along with the component.
            keyboardLayout.onPause();
        }
    }

    public boolean hideAllPanels() {
        // The order is: hide the keyboard, dismiss the panel, reset the bullet tab selection. The
        // true result tells the overlay's touch listener to consume the event.
        if (isPanelShowing()) {
            hideSoftInput2();
            dismissPanel();
            // Still non-null after dismissPanel, which only detaches the layout.
            keyboardLayout.resetBulletTabSelectedStatus();
            return true;
        }
        return false;
    }

    @Override
    public void onHotWordPanelClick() {
        runAfterInflate(new Runnable() {
            @Override
            public void run() {
                performHotWordClick();
            }
        });
    }

    @Override
    public void onSendText(String text) {
        if (checkRoomForbidden(true)) return;
        // Empty text is ignored after the forbidden check.
        if (!TextUtils.isEmpty(text)) {
            sendMessage(text);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (keyboardLayout != null) {
            // While the bullet panel is showing, the layout's onResume is skipped and only a log
            // line is written.
            if (keyboardLayout.isShowBulletPanel()) {
                Logger.i("InputPanelComponent", "onResume, mKeyBoardPanel.isShowBulletPanel = " + keyboardLayout.isShowBulletPanel());
                return;
            }
            keyboardLayout.onResume();
        }
    }

    @Override
    public void onKeyboardToggled(boolean isShowing) {

    }

    @Override
    public void resetView() {
        // Cancels any refresh still pending from setHostData.
        TaskScheduler.removeMain(delayedTask);
    }

    @Override
    protected void notifyUserInfoChanged(LiveUserInfo newUserInfo) {
        super.notifyUserInfoChanged(newUserInfo);
        // The balance shown in the panel follows user info changes.
        refreshBalance();
    }

    @Override
    public void onMentionCommand(String command) {
        if (checkRoomForbidden(true)) return;
        runAfterInflate(new Runnable() {
            @Override
            public void run() {
                // The command is shown once as text in the bullet panel, subject to the login and
                // bullet display checks.
                openBulletPanelWithText(command);
            }
        });
    }
}
