package live.audience.bottombar;

import LOVE.Base.MuteType;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.rastermill.FrameSequenceDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.async.TaskScheduler;
import callbacks.DelayedTaskScheduler;
import app.chat.unread.UnreadMessageManager;
import app.util3.TingDataStore;
import app.mediapath.GameIconHelper;
import live.gift.GiftInfoManager;
import uihelper.AnimationHelper;
import app.liveurl.LiveRequestApi;
import app.live.res.DrawableIds;
import app.live.res.LiveResources;
import login.UserInfoManager;
import app.live.mic2.MicTypeConstants;
import app.navigation.LiveUrlUtils;
import live.pk.entity.CommonPkPanelSyncRsp;
import callback.ResultCallback;
import app.live.mode.RoomModeManager;
import live.setting.LiveSettingManager;
import room.tips.BottomBarTipsPopup;
import live.tracking3.LiveRoomTracker;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.resources4.LiveViewIds;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.data.model.pay.XiBeanAndXiDiamond;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction;
import com.obratec.ting.android.host.model.imchat.UnreadModel;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.biz.mode.data.PrivateChatViewModel;
import com.obratec.ting.android.live.common.lib.configcenter.entity.PKFirstGiftModel;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuData;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.RoomRedPointManager;
import com.obratec.ting.android.live.common.lib.manager.BalanceListener;
import com.obratec.ting.android.live.common.lib.manager.XiBeanBalanceManager;
import com.obratec.ting.android.live.common.lib.utils.GifLoadUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;
import com.obratec.ting.android.live.host.components.FragmentRoomComponent;
import com.obratec.ting.android.live.host.data.FunctionButton;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsInfoChangedMessage;
import com.obratec.ting.android.calravio.components.component2.AudienceComponentInteraction;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.calravio.giftModule.loader.LiveGiftLoader;
import com.obratec.ting.android.calravio.view.LittleGiftView;
import com.obratec.ting.android.calravio.view.dialog.LittleGiftDialogFragment;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every child it wires up, is passed to giftBarManager.schedule as
 * its timed callback, and is handed to BottomBarTipsPopup as host in initBottomBarViews.
 */
@SuppressLint("WrongConstant")
public class BottomBarComponent extends ComponentGroup implements BottomBarView, View.OnClickListener, DelayedTaskScheduler.TimedCallback, BottomBarTipsPopup.TipsHost {
    /**
     * Mic-link request container inside speakLayout; hidden in the idle state and counted as one
     * button by countVisibleButtons whenever friendsModeLayout is not visible.
     */
    protected RelativeLayout openLineLayout;
    /**
     * Written by the callback that showMoreGuide passes to GameIconHelper.showGameGuide.
     */
    private boolean userInputShown;
    /**
     * Registered once in onViewCreated with RECEIVER_NOT_EXPORTED, then unregistered and nulled in
     * onDetachRoom, so a later onViewCreated registers a fresh one.
     */
    private BroadcastReceiver giftReceiver;// 监听送礼物的广播
    /**
     * Latest diamond amount pushed by balanceListener, read by the gift callbacks through
     * getGiftBalance; it stays 0 until the first balance update arrives.
     */
    private double giftBalance;
    /**
     * Consumed by onResume, which runs scheduleButtonTips once portrait is allowed and then clears
     * it.
     */
    private boolean pendingRefresh = false;//布局未就绪时，之后再安排底部 tips
    /**
     * restoreLineState replays this value after the container is rebuilt; onRoomLineOpen moves to
     * 2 from any state except 3 and 4.
     */
    private int lineState = 1;//1 默认，2 请求连麦，3 连麦等待，4 连麦成功，5 连麦失败
    /**
     * Friends-mode mic flag: setMicUnmutedState stores 3 and setMicMutedState stores 1;
     * updateMicButton shows emotionIcon only while it is 3.
     */
    private int micState = 1;
    /**
     * Static, so the send-gift guide flag is shared by every instance; showSendGiftGuideAnimation
     * sets it and nothing in this class resets it, so that guide starts at most once while the
     * class stays loaded.
     */
    private static boolean guideShowing;//送礼引导动画是否已展示过
    /**
     * Created in onViewCreated, given this component in onPersonDetailLoaded and told to cancelAll
     * on room switch and on detach.
     */
    private DelayedTaskScheduler giftBarManager;
    /**
     * Chat room details from the last host data; updateSendTextForComment reads its commentClosed
     * flag.
     */
    private PersonLiveDetail.ChatRoomVoBean chatRoomVo2;
    /**
     * Room id from the last host data, handed to the gift callbacks through getRoomId2.
     */
    private long roomId2;
    /**
     * updateConnectionText ignores a repeat of the stored value; the field starts at 0, so the
     * setLikeCount(1) in onViewCreated is the first real change.
     */
    private int connectState;   //1-连接中，2-连接成功，4-连接失败，5-账号在其他设备登录
    private int lineStateArg = -1;  //连麦等待、连麦成功、连麦失败时的参数，代表类型 音频/视频
    private TextView sendTextView;
    /**
     * Set from the view in onViewCreated; used to inflate button views and to reach TingDataStore
     * and UnreadMessageManager.
     */
    private Context context;
    /**
     * Picks the comment hint through LiveSettingManager.getCommentText.
     */
    private boolean firstComment;
    private ImageView emotionEntrance;
    private RelativeLayout smallSendLayout;
    private ImageView emotionRedDot;
    /**
     * Made visible by loadBottomButtons on both success and error.
     */
    private ViewGroup inputLayout;
    private View speakLayout;
    private ImageView waitLineView;
    private ImageView startedLineView;
    private ImageView defaultLineView;
    private ImageView lockInputView;
    /**
     * Current view for the msg_type 292 button, created or reused by handleLittleGiftButton.
     */
    private LittleGiftView littleGiftView;
    private String mhIconUrl; //MH 按钮的图标，动画结束后恢复显示
    /**
     * giftId query parameter of the last URL given to handleLittleGiftButton; callbacks read it
     * through getGiftId.
     */
    private String giftId;
    /**
     * Guards the one-time tracking of all button names in applyButtonList; onSwitchRoom3 sets it
     * back so each room tracks once.
     */
    private boolean firstLoad = true;
    /**
     * Stub for the PK first-gift guide; a ViewStub inflates once, and the stored data-store flag
     * keeps onPkFirstGiftEvent from inflating it a second time.
     */
    private ViewStub pkGiftGuideStub;
    private View pkGiftGuideView;
    private PrivateChatViewModel privateChatModel;
    /**
     * True while the cart GIF plays on the MH button; showMoreGuide, showLittleGiftGuideAnimation,
     * showSendGiftGuideAnimation and showCartGiftAnimation return early while it is set, and
     * applyButtonList clears it.
     */
    private boolean switchingRoom;
    private LinearLayout buttonContainer;
    /**
     * Whether refreshBottomButtons last showed the gift button dot; callbacks can change it
     * through setGiftRedPointShown.
     */
    private boolean giftRedPointShown;
    /**
     * True between start and end or cancel of the send-gift shake; showMoreGuide and
     * showLittleGiftGuideAnimation do nothing while it holds.
     */
    private boolean animationRunning;

    public BottomBarComponent() {
    }

    /**
     * Connection-state constants; connectSuccessTask compares connectState with stateConnecting,
     * which holds 2, the value updateConnectionText stores before posting that runnable.
     */
    private final int stateIdle = 1;
    private final int stateConnecting = 2;
    private final int stateWaiting = 3;
    private final int stateConnected = 4;
    private final int stateFailed = 5;

    /**
     * Replaced by LiveSettingManager.getHotWordDisplayMillis when host data loads;
     * scheduleButtonTips waits this plus 3000 ms, 13000 ms with the default.
     */
    private long guideDelayMs = 10000L;

    /**
     * Registered in onViewCreated and removed in onDetachRoom; a null update leaves giftBalance as
     * it was.
     */
    private final BalanceListener balanceListener = new BalanceListener() {
        @Override
        public void onBalanceChange(XiBeanAndXiDiamond xiBeanAndXiDiamond) {
            if (xiBeanAndXiDiamond != null) {
                giftBalance = xiBeanAndXiDiamond.xiDiamondAndNobleXiDiamondAmount;
            }
        }
    };
    /**
     * The view handed to onViewCreated; made invisible on room switch and visible again when host
     * data arrives or a non-zero count reaches updateHitButtonVisibility.
     */
    private ViewGroup rootLayout;
    /**
     * Background strip whose visibility updateBgVisibility picks from the live type.
     */
    private View bottomBarBg;
    /**
     * Server button list, null until the first successful request; the find*ButtonView lookups,
     * countVisibleButtons and updateButtonVisibility all read it.
     */
    private List<FunctionButton> bottomButtons;
    private View inputAreaView;
    private ViewGroup emotionContainer;
    /**
     * Cleared by the red-pack broadcast before it sends; callbacks read and write it through
     * isGiftEnabled and setGiftEnabled.
     */
    private boolean giftEnabled = true;
    private boolean hideBgFlag = false;

    //更多按钮提示气泡
    private Runnable tipsTask;
    /**
     * Created in initBottomBarViews with this component as host; showButtonTip and
     * showMoreButtonTips need it before their delayed runnables fire.
     */
    private BottomBarTipsPopup tipsManager;
    /**
     * Set when showMoreButtonTips could not show because the presenter was not interactive;
     * onResume tries again.
     */
    private boolean tipsRetry = false;
    /**
     * True when scheduleButtonTips found no button with tips; resetBottomBar then shows the
     * more-button tip.
     */
    private boolean tipsDeferred = false;
    /**
     * Bottom shape for video rooms, hidden in landscape and shown in portrait when the live type
     * is 2.
     */
    private View videoShapeView;
    /**
     * Lazily built runnable that starts the send-gift guide; onTimeout posts it 100 ms later and
     * cancelScheduledTasks removes it.
     */
    private Runnable hideTipsTask;
    /**
     * Lazily built runnable that plays the cart GIF, posted 300 ms after a goods message.
     */
    private Runnable goodsRefreshTask;
    /**
     * GIF URL for the cart animation, set by onGoodsInfoChanged or onPeriodic.
     */
    private String cartGifUrl;
    /**
     * Cached runnable from connectSuccessTask; keeping one instance lets updateConnectionText
     * remove it from sendTextView by identity.
     */
    private Runnable connectingTask;
    //更多按钮引导
    private Runnable bottomTipsTask;

    /**
     * Main-thread runnables posted through TaskScheduler that onSwitchRoom3 and onDetachRoom
     * remove before clearing the list.
     */
    private final List<Runnable> pendingTasks = new ArrayList<>();

    /**
     * Shared state object handed to the gift callbacks through getGiftRedPointListener.
     */
    private final GiftPanelLoader.RepeatHitState giftSendParams = new GiftPanelLoader.RepeatHitState();

    /**
     * Only switches a dot on: when the child tagged with the Integer 1630 has a hidden dot and the
     * unread total is above 0 the dot becomes visible, while a count of 0 leaves it as it was.
     * Nothing happens when canUpdateUi is false.
     */
    private final IChatFunctionAction.UnreadMsgUpdateCallback unreadListener = new IChatFunctionAction.UnreadMsgUpdateCallback() {
        @Override
        public void onUnreadChanged(UnreadModel unreadModel) {
            if (canUpdateUi()) {
                int redNumber = getUnreadCount();
                if (buttonContainer != null) {
                    for (int i = 0; i < buttonContainer.getChildCount(); i++) {
                        View itemVIew = buttonContainer.getChildAt(i);
                        if (itemVIew != null) {
                            Object o = itemVIew.getTag();
                            if (o instanceof Integer && 1630 == (Integer) o) {
                                View view = itemVIew.findViewById(LiveViewIds.live_iv_button_dot);
                                if (view != null) {
                                    if (!view.isShown()) {
                                        if (redNumber > 0) {
                                            view.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * The friends-mode views are looked up once in initFriendModeViews and stay cached across
     * container rebuilds because speakLayout is reused.
     */
    private ImageView muteIcon;
    private ImageView friendsModeText;
    private ImageView piaDramaIcon;
    private View friendsModeLayout;
    /**
     * Emotion button inside speakLayout, shown by updateMicButton only when enabled and micState
     * is 3.
     */
    private ImageView emotionIcon;

    /**
     * 设置麦位状态
     *
     * @param state
     */
    private void setMicState(int state) {
        micState = state;
    }

    /**
     * 获得底部礼物按钮的红点
     */
    private View findGiftButtonView() {
        // Scans the whole list without breaking, so the last GIFT key wins; with no match the tag
        // stays -100 and findViewWithTag looks for that Integer instead. Every entry needs a
        // non-null customize key, since equalsIgnoreCase is called on it. Returns the dot inside
        // the button, not the button itself.
        if (null != buttonContainer && null != bottomButtons) {
            int giftPosition = -100;
            for (FunctionButton r : bottomButtons) {
                if (r.getCustomizeKey().equalsIgnoreCase("GIFT")) {
                    giftPosition = r.getId();
                }
            }
            // findViewWithTag compares with equals, so the boxed id must match the Integer tag set
            // in applyButtonList or handleLittleGiftButton.
            View itemView = buttonContainer.findViewWithTag(giftPosition);
            if (null != itemView) {
                View view = itemView.findViewById(LiveViewIds.live_iv_button_dot);
                return view;
            }

        }
        return null;
    }

    /**
     * 获得底部刷礼物按钮
     */
    private View findSendGiftButtonView() {
        // Same GIFT lookup as findGiftButtonView but returns the whole button view, which the
        // send-gift guide shakes.
        if (null != buttonContainer && null != bottomButtons) {
            int giftPosition = -100;
            for (FunctionButton r : bottomButtons) {
                if (r.getCustomizeKey().equalsIgnoreCase("GIFT")) {
                    giftPosition = r.getId();
                }
            }
            View itemView = buttonContainer.findViewWithTag(giftPosition);
            return itemView;
        }
        return null;
    }

    /**
     * 底部按钮动画执行
     */
    private void showButtonGuideAnimation(final View animView) {
        // Shakes the given button through AnimationHelper with a count of 2 while every other
        // child fades to 0.5 alpha; end and cancel both bring the others back to 1, so an
        // interrupted shake does not leave the bar dimmed. Each callback reads buttonContainer
        // again, so children added meanwhile are included.
        if (!canUpdateUi() || buttonContainer == null || animView == null) {
            return;
        }
        AnimationHelper.startShakeAnimationWithListener(animView, 2, new AnimationHelper.AnimatorEventListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (canUpdateUi()) {
                    for (int i = 0; i < buttonContainer.getChildCount(); i++) {
                        View v = buttonContainer.getChildAt(i);
                        if (v == animView) {
                            continue;
                        }
                        animateViewsAlpha(0.5f, v);
                    }
                }
                Logger.i("BottomBarComponent", "showLittleGiftBtnAnimationGuide, onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canUpdateUi()) {
                    for (int i = 0; i < buttonContainer.getChildCount(); i++) {
                        View v = buttonContainer.getChildAt(i);
                        if (v == animView) {
                            continue;
                        }
                        animateViewsAlpha(1f, v);
                    }
                }
                Logger.i("BottomBarComponent", "showLittleGiftBtnAnimationGuide, onAnimationEnd");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (canUpdateUi()) {
                    for (int i = 0; i < buttonContainer.getChildCount(); i++) {
                        View v = buttonContainer.getChildAt(i);
                        if (v == animView) {
                            continue;
                        }
                        animateViewsAlpha(1f, v);
                    }
                }
                Logger.i("BottomBarComponent", "showLittleGiftBtnAnimationGuide, onAnimationCancel");
            }
        });
    }

    private int getUnreadCount() {
        // Clamps a negative unread total to 0 so callers can test for a positive count.
        return Math.max(UnreadMessageManager.getInstance(BaseApplication.getMyApplicationContext()).getUnreadModel().totalUnreadCount(), 0);
    }

    /**
     * 提示框逻辑：只给第一个带 tips 的按钮延迟弹出气泡
     */
    private void scheduleButtonTips(List<FunctionButton> list) {
        // Only the first button with non-empty tips gets a bubble. Example: with A (no tips), B
        // (tips) and C (tips), B's runnable is posted for guideDelayMs + 3000 ms, 13000 ms by
        // default, and C is never scheduled. A null buttonContainer skips every entry and leaves
        // tipsExist false.
        boolean tipsExist = false;

        for (int i = 0; i < list.size(); i++) {
            final FunctionButton button = list.get(i);
            if (button != null && !TextUtils.isEmpty(button.getTips())) {
                if (buttonContainer == null) {
                    continue;
                }
                Runnable mPopupRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The view is looked up when the runnable fires, since the container may
                        // have been rebuilt during the delay.
                        final View itemView = buttonContainer.findViewWithTag(button.getId());
                        if (itemView != null) {
                            showButtonTip(itemView, button);
                        }

                    }
                };

                TaskScheduler.postMainDelayed(mPopupRunnable, guideDelayMs + 3000);
                // Kept in pendingTasks so a room switch or detach can remove it.
                pendingTasks.add(mPopupRunnable);
                tipsExist = true;
                break;
            }
        }
        // No tipped button means the more-button tip is tried now, and tipsDeferred lets
        // resetBottomBar try it again later.
        tipsDeferred = !tipsExist;
        if (!tipsExist) {
            showMoreButtonTips();
        }
    }

    /**
     * 获得底部小礼物按钮
     */
    private View findLittleGiftButtonView() {
        // Unlike the GIFT lookup this stops at the first button whose URL carries msg_type 292;
        // each entry needs a non-null URL for Uri.parse.
        if (null != buttonContainer && null != bottomButtons) {
            int giftPosition = -100;
            for (FunctionButton r : bottomButtons) {
                Uri uri = Uri.parse(r.getUrl());
                String type = uri.getQueryParameter("msg_type");
                if (TextUtils.equals(type, "292")) {
                    giftPosition = r.getId();
                    break;
                }
            }
            View itemView = buttonContainer.findViewWithTag(giftPosition);
            return itemView;
        }
        return null;
    }

    /**
     * MH 按钮动画播放
     */
    private void showCartGiftAnimation() {
        // Downloads cartGifUrl, loads it as a FrameSequenceDrawable and plays it in place of the
        // MH button icon with the MH dot hidden and the other buttons dimmed; when the drawable
        // finishes, the dot's earlier visibility, full alpha and the icon at mhIconUrl come back.
        // Nothing runs when not logged in or while another cart animation holds switchingRoom.
        if (!canUpdateUi() || !UserInfoManager.isLoggedIn() || switchingRoom) {
            return;
        }

        ImageManager.getInstance(BaseApplication.getMyApplicationContext()).downloadImageToListener(cartGifUrl, new ImageManager.DisplayListener() {
            @Override
            public void onCompleteDisplay(String bitmapUrl, Bitmap bitmap) {
                // An empty URL from the image manager means there is nothing to load.
                if (!TextUtils.isEmpty(bitmapUrl)) {
                    GifLoadUtil.loadGifFromUrl(bitmapUrl, new GifLoadUtil.GifLoadCallback() {

                        @Override
                        public void onError(String errorMsg) {
                        }

                        @Override
                        public void onLoaded(@NonNull FrameSequenceDrawable gifDrawable) {
                            if (findFriendModeButtonView() == null) {
                                return;
                            }

                            if (canUpdateUi()) {
                                // Set before playback so the other guide animations and a second
                                // cart animation stay out until onFinished clears it.
                                switchingRoom = true;

                                int actionDotVisibility = View.GONE;
                                final View dotGuideView = findFriendModeButtonView().findViewById(LiveViewIds.live_iv_button_dot);
                                if (dotGuideView != null) {
                                    actionDotVisibility = dotGuideView.getVisibility();
                                }
                                // Captured before the dot is hidden so onFinished can restore
                                // exactly that state.
                                final int savedVisibility = actionDotVisibility;
                                gifDrawable.setLoopBehavior(1);
                                gifDrawable.setLoopCount(1);
                                gifDrawable.setOnFinishedListener(new FrameSequenceDrawable.OnFinishedListener() {
                                    @Override
                                    public void onFinished(FrameSequenceDrawable gifDrawable) {
                                        switchingRoom = false;

                                        app.ui.util.ViewUtils.setVisibilityAll(savedVisibility, dotGuideView);
                                        for (int i = 0; i < buttonContainer.getChildCount(); i++) {
                                            View itemView = buttonContainer.getChildAt(i);
                                            if (itemView != findFriendModeButtonView()) {
                                                animateViewsAlpha(1, itemView);
                                            }
                                        }
                                        //播放完之后恢复按钮原来的图标
                                        if (findFriendModeButtonView() != null) {
                                            // Without a stored MH icon URL the GIF drawable stays
                                            // on the button after playback.
                                            if (!TextUtils.isEmpty(mhIconUrl)) {
                                                ImageView iconView = (ImageView) findFriendModeButtonView().findViewById(LiveViewIds.live_iv_button);
                                                ImageManager.getInstance(getActivityContext()).displayImageDefault(iconView, mhIconUrl, -1);
                                            }
                                        }
                                    }
                                });

                                ImageView iconView = (ImageView) findFriendModeButtonView().findViewById(LiveViewIds.live_iv_button);
                                iconView.setImageDrawable(gifDrawable);
                                app.ui.util.ViewUtils.setVisibilityAll(View.GONE, dotGuideView);
                                gifDrawable.start();
                                for (int i = 0; i < buttonContainer.getChildCount(); i++) {
                                    View itemView = buttonContainer.getChildAt(i);
                                    if (itemView != findFriendModeButtonView()) {
                                        animateViewsAlpha(0.5f, itemView);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fades each visible view to alpha over 300 ms; null entries and views that are not VISIBLE
     * are left untouched, so a hidden button keeps whatever alpha it had.
     */
    private void animateViewsAlpha(final float alpha, final View... views) {
        if (views == null) {
            return;
        }
        for (final View v : views) {
            if (v != null && v.getVisibility() == View.VISIBLE) {
                v.animate().alpha(alpha).setDuration(300).start();
            }
        }
    }

    /**
     * 获得底部 MH 按钮
     */
    private View findFriendModeButtonView() {
        // Finds the MH button the same way, last match winning; showCartGiftAnimation and
        // handleLineSwitchStatus use it.
        if (null != buttonContainer && null != bottomButtons) {
            int position = -100;
            for (FunctionButton r : bottomButtons) {
                if (r.getCustomizeKey().equalsIgnoreCase("MH")) {
                    position = r.getId();
                }
            }
            View itemView = buttonContainer.findViewWithTag(position);
            return itemView;
        }
        return null;
    }

    /**
     * 获得底部更多按钮
     */
    private View findMoreButtonView() {
        // Finds the MORE button, last match winning; tips, the game guide, the private-chat dot
        // and the game icon all anchor on it.
        if (null != buttonContainer && null != bottomButtons) {
            int position = -100;
            for (FunctionButton r : bottomButtons) {
                if (r.getCustomizeKey().equalsIgnoreCase("MORE")) {
                    position = r.getId();
                }
            }
            View itemView = buttonContainer.findViewWithTag(position);
            return itemView;
        }
        return null;
    }

    /**
     * Starts the game guide on the MORE button only when it is visible, GameIconHelper enables the
     * guide and has not shown it yet, and neither the send-gift shake nor a cart animation is
     * running.
     */
    private void showMoreGuide() {
        if (!canUpdateUi()) {
            return;
        }

        View view = findMoreButtonView();
        if (view != null
                && view.getVisibility() == View.VISIBLE
                && GameIconHelper.isGameGuideEnabled()
                && !animationRunning
                && !switchingRoom
                && !GameIconHelper.isGameGuideShown()) {
            GameIconHelper.showGameGuide(view, buttonContainer, this::setUserInputShown);
        }
    }

    /**
     * 获取更多图标的url
     *
     * @return
     */
    private String getMoreIconUrl() {
        // Returns the icon of the first MORE entry, or the empty string when the list is null,
        // empty or has no MORE entry; null entries are skipped.
        String moreIconUrl = "";
        if (bottomButtons == null || bottomButtons.isEmpty()) {
            return moreIconUrl;
        }
        for (FunctionButton functionButton : bottomButtons) {
            if (functionButton != null && "MORE".equalsIgnoreCase(functionButton.getCustomizeKey())) {
                moreIconUrl = functionButton.getIconUrl();
                break;
            }
        }

        return moreIconUrl;
    }

    /**
     * 送小礼物引导动画
     */
    private void showLittleGiftGuideAnimation() {
        // Shakes the msg_type 292 button and dims the rest like showButtonGuideAnimation, but each
        // callback re-checks that the button is still present and visible and returns without
        // touching alpha if not. Unlike the send-gift guide it does not set animationRunning.
        if (!canUpdateUi() || !UserInfoManager.isLoggedIn()) {
            return;
        }
        if (findLittleGiftButtonView() == null || findLittleGiftButtonView().getVisibility() != View.VISIBLE) {
            return;
        }
        if (animationRunning || switchingRoom) {
            return;
        }

        AnimationHelper.startShakeAnimationWithListener(findLittleGiftButtonView(), 2, new AnimationHelper.AnimatorEventListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (canUpdateUi()) {
                    if (findLittleGiftButtonView() == null || findLittleGiftButtonView().getVisibility() != View.VISIBLE) {
                        return;
                    }
                    for (int i = 0; i < buttonContainer.getChildCount(); i++) {
                        View v = buttonContainer.getChildAt(i);
                        if (v == findLittleGiftButtonView()) {
                            continue;
                        }
                        animateViewsAlpha(0.5f, v);
                    }
                }
                Logger.i("BottomBarComponent", "showLittleGiftBtnAnimationGuide, onAnimationStart");

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canUpdateUi()) {
                    if (findLittleGiftButtonView() == null || findLittleGiftButtonView().getVisibility() != View.VISIBLE) {
                        return;
                    }
                    for (int i = 0; i < buttonContainer.getChildCount(); i++) {
                        View v = buttonContainer.getChildAt(i);
                        if (v == findLittleGiftButtonView()) {
                            continue;
                        }
                        animateViewsAlpha(1f, v);
                    }
                }
                Logger.i("BottomBarComponent", "showLittleGiftBtnAnimationGuide, onAnimationEnd");

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (canUpdateUi()) {
                    if (findLittleGiftButtonView() == null || findLittleGiftButtonView().getVisibility() != View.VISIBLE) {
                        return;
                    }
                    for (int i = 0; i < buttonContainer.getChildCount(); i++) {
                        View v = buttonContainer.getChildAt(i);
                        if (v == findLittleGiftButtonView()) {
                            continue;
                        }
                        animateViewsAlpha(1f, v);
                    }
                }
                Logger.i("BottomBarComponent", "showLittleGiftBtnAnimationGuide, onAnimationCancel");
            }
        });
    }

    /**
     * 获取房间菜单数据
     *
     * @return
     */
    private RoomMenuData getRoomMenuData() {
        // Any exception from the component lookup or the call is printed and turned into null,
        // which hasGameMenus and showMoreButtonTips read as no menu data.
        try {
            AudienceComponentInteraction interactionComponent = getComponent(AudienceComponentInteraction.class);
            return interactionComponent.getRoomMenuData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 处理 PK 面板同步消息
     *
     * @param commonPkPanelSyncRsp
     */
    private void postHandleEvent(CommonPkPanelSyncRsp commonPkPanelSyncRsp) {
        // Defers the PK first-gift check through runAfterInflate.
        runAfterInflate(() -> onPkFirstGiftEvent(commonPkPanelSyncRsp));
    }

    /**
     * 调整底部栏距离底部距离
     *
     * @param showOrGone
     */
    private void adjustBottomMargin(boolean showOrGone) {
        // true gives the bar the 10dp bottom margin with 12dp left and 4 right padding used in
        // landscape; false zeroes both for portrait. Null layout params skip the margin but the
        // padding is still set.
        if (showOrGone) {
            if (null != bottomBarView) {
                ViewGroup.MarginLayoutParams bottomParamsLand = (ViewGroup.MarginLayoutParams) bottomBarView.getLayoutParams();
                if (null != bottomParamsLand)
                    bottomParamsLand.bottomMargin = MainApplication.getInstance().realApplication.getResources().getDimensionPixelSize(LiveResources.live_dimen_10dp);
                bottomBarView.setPadding(MainApplication.getInstance().realApplication.getResources().getDimensionPixelSize(R.dimen.live_dimen_12dp), 0, MainApplication.getInstance().realApplication.getResources().getDimensionPixelSize(R.dimen.livecomm_dimen_4), 0);
                bottomBarView.setLayoutParams(bottomParamsLand);
            }
        } else {
            if (null != bottomBarView) {
                ViewGroup.MarginLayoutParams bottomParamsLand = (ViewGroup.MarginLayoutParams) bottomBarView.getLayoutParams();
                if (null != bottomParamsLand)
                    bottomParamsLand.bottomMargin = 0;
                bottomBarView.setPadding(0, 0, 0, 0);
                bottomBarView.setLayoutParams(bottomParamsLand);
            }
        }
    }

    private void showMoreButtonTips() {
        // Schedules the MORE tip bubble 6000 ms later when room menu data asks for it. If the
        // presenter is not interactive it sets tipsRetry and returns so onResume can call again;
        // otherwise tipsRetry is cleared even when no bubble is scheduled.
        if (!canShowTips()) {
            tipsRetry = true;
            return;
        }
        final RoomMenuData data = getRoomMenuData();
        final View moreView = findMoreButtonView();
        if (data != null
                && data.displayTips && moreView != null) {
            tipsTask = new Runnable() {
                @Override
                public void run() {
                    // data and moreView are captured when scheduling, not looked up again when the
                    // runnable fires.
                    tipsManager.showRight(
                            moreView, data.tips, data.tipsMenuId
                            , getRoomBizType());
                }
            };
            moreView.postDelayed(tipsTask, 1000 * 6);
        }

        tipsRetry = false;
    }

    /**
     * Sizes bottomBarView to the bottom-bar height, inflates the audience layout into it, creates
     * the tip popup and looks up the child views the rest of the class reads. It ends by clearing
     * buttonContainer and adding speakLayout, so the speak block is the first child before any
     * server button arrives. Without an activity it returns early and those fields stay null.
     */
    private void initBottomBarViews(LayoutInflater inflater, ViewGroup.LayoutParams bottomLp) {
        if (getActivity() == null) {
            return;
        }
        bottomLp.height = getActivity().getResources().getDimensionPixelSize(R.dimen.live_room_bottom_bar_height);
        bottomBarView.setLayoutParams(bottomLp);

        inflater.inflate(R.layout.calravio_layout_bottom_bar_user, bottomBarView, true);
        tipsManager = new BottomBarTipsPopup(getActivityContext());
        tipsManager.setHost(this);
        buttonContainer = (LinearLayout) findViewById(LiveViewIds.live_audience_bottom_create_layout);
        inputLayout = (ViewGroup) findViewById(LiveViewIds.live_audience_rl_bottom_input_layout);
        smallSendLayout = (RelativeLayout) findViewById(LiveViewIds.live_audience_bottom_small_send_layout);
        inputAreaView = findViewById(LiveViewIds.live_fl_bottom_input_area);
        sendTextView = (TextView) findViewById(LiveViewIds.live_send);
        bottomBarBg = findViewById(LiveViewIds.live_bottom_bar_bg_view);

        emotionContainer = (ViewGroup) findViewById(LiveViewIds.live_emotion_entrance_container);
        emotionEntrance = (ImageView) findViewById(LiveViewIds.live_iv_emotion_entrance);
        emotionRedDot = (ImageView) findViewById(LiveViewIds.live_iv_emotion_entrance_red_dot);
        // The emotion-entrance dot shows until a click on the entrance writes false to the stored
        // flag; with no stored value it shows.
        ViewUtils.setViewsVisibleOrGone(TingDataStore.getInstance(context).getBooleanWithDefault("live_room_input_emotion_entrance_red_dot", true), emotionRedDot);

        postRefreshSendButtonVisibility();

        lockInputView = (ImageView) findViewById(LiveViewIds.live_lock_input);
        if (inputAreaView != null) {
            inputAreaView.setOnClickListener(this);
        }
        if (emotionEntrance != null) {
            emotionEntrance.setOnClickListener(this);
        }
        buttonContainer.removeAllViews();
        initSpeakLayout();
        Logger.i("BottomBarComponent", "initAudienceBottomBar");
    }

    /**
     * Defers the studio-text check that shows or hides the send text and the emotion container.
     */
    private void postRefreshSendButtonVisibility() {
        runAfterInflate(() -> refreshSendButtonVisibility());
    }

    /**
     * 刷礼物引导动画
     */
    private void showSendGiftGuideAnimation() {
        // Guards run in order: UI usable, logged in, the DelayedTaskScheduler.enabled flag off,
        // guide not yet shown, no cart animation. guideShowing is set before the visibility check,
        // so a call that finds no visible gift button still uses up the guide.
        if (!canUpdateUi() || !UserInfoManager.isLoggedIn() || DelayedTaskScheduler.enabled) {
            return;
        }
        if (guideShowing) {
            return;
        }
        if (switchingRoom) {
            return;
        }
        guideShowing = true;
        if (findSendGiftButtonView() == null || findSendGiftButtonView().getVisibility() != View.VISIBLE) {
            return;
        }
        AnimationHelper.startShakeAnimationWithListener(findSendGiftButtonView(), 2, new AnimationHelper.AnimatorEventListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Blocks the little-gift and more guides until end or cancel resets it; the flag
                // is set even when the UI can no longer be updated.
                animationRunning = true;
                if (canUpdateUi()) {
                    if (findSendGiftButtonView() == null || findSendGiftButtonView().getVisibility() != View.VISIBLE) {
                        return;
                    }
                    for (int i = 0; i < buttonContainer.getChildCount(); i++) {
                        View v = buttonContainer.getChildAt(i);
                        if (v == findSendGiftButtonView()) {
                            continue;
                        }
                        animateViewsAlpha(0.5f, v);
                    }
                }
                Logger.i("BottomBarComponent", "showSendGiftBtnAnimationGuide, onAnimationStart");

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationRunning = false;
                if (canUpdateUi()) {
                    if (findSendGiftButtonView() == null || findSendGiftButtonView().getVisibility() != View.VISIBLE) {
                        return;
                    }
                    for (int i = 0; i < buttonContainer.getChildCount(); i++) {
                        View v = buttonContainer.getChildAt(i);
                        if (v == findSendGiftButtonView()) {
                            continue;
                        }
                        animateViewsAlpha(1f, v);
                    }
                }
                Logger.i("BottomBarComponent", "showSendGiftBtnAnimationGuide, onAnimationEnd");

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animationRunning = false;
                if (canUpdateUi()) {
                    if (findSendGiftButtonView() == null || findSendGiftButtonView().getVisibility() != View.VISIBLE) {
                        return;
                    }
                    for (int i = 0; i < buttonContainer.getChildCount(); i++) {
                        View v = buttonContainer.getChildAt(i);
                        if (v == findSendGiftButtonView()) {
                            continue;
                        }
                        animateViewsAlpha(1f, v);
                    }
                }
                Logger.i("BottomBarComponent", "showSendGiftBtnAnimationGuide, onAnimationCancel");
            }
        });
    }

    //语音直播间增加连麦按钮
    private void initSpeakLayout() {
        // speakLayout is inflated once and re-added after every removeAllViews; its String tag
        // never equals an Integer button id, so id lookups skip it. Without openLineLayout the
        // method stops before the click listeners and friends-mode setup.
        if (speakLayout == null)
            speakLayout = LayoutInflater.from(getActivityContext()).inflate(R.layout.calravio_room_bottom_speak_layout, buttonContainer, false);
        speakLayout.setTag("speak");
        buttonContainer.addView(speakLayout);
        emotionIcon = (ImageView) speakLayout.findViewById(LiveViewIds.live_bottom_friend_mode_emotion);

        openLineLayout = (RelativeLayout) speakLayout.findViewById(LiveViewIds.live_openLineRl);
        if (null == openLineLayout) {
            return;
        }
        defaultLineView = (ImageView) speakLayout.findViewById(LiveViewIds.live_defaultLineIv);
        waitLineView = (ImageView) speakLayout.findViewById(LiveViewIds.live_waitLineIv);
        startedLineView = (ImageView) speakLayout.findViewById(LiveViewIds.live_startedLineIv);

        emotionIcon.setOnClickListener(this);
        // The line layout starts hidden; the line-state methods show it.
        openLineLayout.setVisibility(View.GONE);
        openLineLayout.setOnClickListener(this);
        initFriendModeViews();
    }

    /**
     * Caches the friends-mode views on first use and wires their clicks to onClick; skipped when
     * canShowSpeakMode is false, so those fields can stay null in that case.
     */
    private void initFriendModeViews() {
        if (speakLayout == null || !canShowSpeakMode()) {
            return;
        }
        if (friendsModeLayout == null) {
            friendsModeLayout = speakLayout.findViewById(LiveViewIds.live_btn_bottom_friends_mode_button_layout);
        }
        if (muteIcon == null) {
            muteIcon = (ImageView) speakLayout.findViewById(LiveViewIds.live_bottom_friend_mode_mute_iv);
        }
        if (friendsModeText == null) {
            friendsModeText = (ImageView) speakLayout.findViewById(LiveViewIds.live_bottom_friend_mode_button_tv);
        }
        if (piaDramaIcon == null) {
            piaDramaIcon = (ImageView) speakLayout.findViewById(LiveViewIds.live_bottom_friend_mode_pia_drama);
        }
        ViewUtils.setOnClickListeners(this, muteIcon, friendsModeText, piaDramaIcon);
    }

    /**
     * 根据按钮数量切换发送框和小发送按钮
     */
    private void postRefreshSendTip() {
        // Defers updateMenuVisibility, which swaps the full input area and the small send button
        // by button count.
        runAfterInflate(() -> updateMenuVisibility());
    }

    /**
     * The send text gets a listener only if it is visible at this moment; smallSendLayout must
     * already be set by initBottomBarViews.
     */
    private void bindClickListeners() {
        if (ViewUtils.isViewVisible(sendTextView)) {
            sendTextView.setOnClickListener(this);
        }
        smallSendLayout.setOnClickListener(this);
    }

    /**
     * 根据状态 恢复UI
     **/
    private void restoreLineState() {
        // Re-applies lineState through the public entry points, each deferred again by
        // runAfterInflate. Example: lineState 4 with lineStateArg holding the video mic type calls
        // setBadgeCount, which runs setLineStateSuccess and loads the video success animation.
        // Values outside 1 to 5 change nothing.
        if (lineState == 1) {
            showGiftPanel();
        } else if (lineState == 2) {
            refreshGiftList();
        } else if (lineState == 3) {
            setRedPointCount(lineStateArg);
        } else if (lineState == 4) {
            setBadgeCount(lineStateArg);
        } else if (lineState == 5) {
            setViewerCount(lineStateArg);
        }
    }

    /**
     * 刷新发送框的文案
     */
    private void postRefreshLayout() {
        // Starts the layout refresh chain: updateSendTextForComment sets the hint, then
        // postRefreshSendTip runs updateMenuVisibility unless comments are closed.
        runAfterInflate(() -> updateSendTextForComment());
    }

    /**
     * Null-safe check used by the gift-only filter in applyButtonList.
     */
    private boolean isGiftButton(FunctionButton b) {
        return b != null && "GIFT".equalsIgnoreCase(b.getCustomizeKey());
    }

    /**
     * Full mode, used for landscape video rooms, hides the small send button, speakLayout and MORE
     * and sizes the input area to the livecomm_dimen_200 by livecomm_dimen_40 dimensions. Normal
     * mode restores a match-parent width at the bottom-icon height, shows speakLayout and MORE,
     * and lets updateMenuVisibility choose between the input area and the small send button.
     */
    private void adjustInputArea(boolean isFull) {
        if (isFull) {
            if (smallSendLayout != null) {
                smallSendLayout.setVisibility(View.GONE);
            }

            if (speakLayout != null) {
                speakLayout.setVisibility(View.GONE);
            }

            if (inputAreaView != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) inputAreaView.getLayoutParams();
                if (lp != null) {
                    int newWidth = getActivityContext().getResources().getDimensionPixelSize(R.dimen.livecomm_dimen_200);
                    int newHeight = getActivityContext().getResources().getDimensionPixelSize(R.dimen.livecomm_dimen_40);

                    lp.width = newWidth;
                    lp.height = newHeight;
                    inputAreaView.setLayoutParams(lp);
                }

                inputAreaView.setVisibility(View.VISIBLE);
            }

            // 全屏时，隐藏更多
            View moreView = findMoreButtonView();
            if (moreView != null) {
                moreView.setVisibility(View.GONE);
            }
        } else {
            if (inputAreaView != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) inputAreaView.getLayoutParams();
                if (lp != null) {
                    int newHeight = getActivityContext().getResources().getDimensionPixelSize(R.dimen.live_room_bottom_icon_height);
                    lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    lp.height = newHeight;
                    inputAreaView.setLayoutParams(lp);
                }
            }

            if (speakLayout != null) {
                speakLayout.setVisibility(View.VISIBLE);
            }

            View moreView = findMoreButtonView();
            if (moreView != null) {
                moreView.setVisibility(View.VISIBLE);
            }
            postRefreshLayout();
        }
    }

    /**
     * Stores room data from the host detail and sets the hint text, then shows the root, picks up
     * the tip delay, starts giftBarManager with this component, refreshes the layout and
     * background and requests the buttons. A null detail skips only the stored fields; the rest
     * still runs with the earlier values.
     */
    private void onPersonDetailLoaded(final PersonLiveDetail personLiveDetail) {
        if (personLiveDetail != null) {
            this.chatRoomVo2 = personLiveDetail.getChatRoomVo();
            this.roomId2 = personLiveDetail.getRoomId();
            this.firstComment = personLiveDetail.isFirstComment();
            setMicEnabled(firstComment);
        }
        app.ui.util.ViewUtils.setVisibilityAll(View.VISIBLE, rootLayout);

        guideDelayMs = LiveSettingManager.getHotWordDisplayMillis();
        if (giftBarManager != null) {
            giftBarManager.schedule(this);
        }
        postRefreshLayout();
        updateBgVisibility();
        loadBottomButtons();
    }

    /**
     * Defers requestButtonAction through runAfterInflate.
     */
    private void postRequestButtonAction(FunctionButton button) {
        runAfterInflate(() -> requestButtonAction(button));
    }

    /**
     * Posts a menu update for the button id with a RedPointCheckCallback; a null button sends
     * nothing.
     */
    private void requestButtonAction(FunctionButton button) {
        if (button != null) {
            LiveRequestApi.postMenuUpdate(getRoomBizType(), button.getId(), new RedPointCheckCallback(this, button));
        }
    }

    /**
     * 执行跳转方法
     */
    private void openButtonAction(FunctionButton a) {
        // Removes the PK guide first. A URL type of 1 opens the URL in a NativeHybridFragment
        // inside the room when a fragment exists; any other type, or no fragment, goes through
        // LiveUrlUtils.routeScheme. The button must not be null.
        removeGuideView();

        // 在fragment内的不做路由，打开native页面
        if (a.getUrlType() == 1 && getFragment() != null) {
            startRoomFragment(NativeHybridFragment.newInstance(a.getUrl(), true));
            return;
        }
        LiveUrlUtils.routeScheme(a.getUrl());
    }

    //msg_type 为 292 的按钮以小礼物控件展示
    private void handleLittleGiftButton(final FunctionButton a) {
        // giftId is stored from the URL before the msg_type check. For a 292 button it reuses a
        // view already tagged with the id, or builds a square LittleGiftView at the bottom-icon
        // height with the 6dp right margin, icon, dot and end action; either way the click
        // listener is replaced with one bound to this button.
        Uri uri = Uri.parse(a.getUrl());
        String type = uri.getQueryParameter("msg_type");
        giftId = uri.getQueryParameter("giftId");
        if (TextUtils.equals(type, "292")) {
            int giftViewWidth = getActivityContext().getResources().getDimensionPixelOffset(R.dimen.live_room_bottom_icon_height);
            int rightMargin = getActivityContext().getResources().getDimensionPixelOffset(R.dimen.live_room_left_and_right_margin_6dp);

            View itemView = buttonContainer.findViewWithTag(a.getId());
            if (itemView == null) {
                littleGiftView = new LittleGiftView(context);
                LinearLayout.LayoutParams littleLayout = new LinearLayout.LayoutParams(giftViewWidth, giftViewWidth);
                littleLayout.rightMargin = rightMargin;

                littleGiftView.setTag(a.getId());
                littleGiftView.loadImage(a.getIconUrl(), DrawableIds.live_common_ic_bottom_button_default);

                View imageDot = littleGiftView.findViewById(LiveViewIds.live_iv_button_dot);
                // INVISIBLE rather than GONE keeps the dot's space in the layout.
                imageDot.setVisibility(a.getRedPoint() ? View.VISIBLE : View.INVISIBLE);  //设置小红点

                littleGiftView.setContentDescription(a.getName());
                buttonContainer.addView(littleGiftView, littleLayout);
                littleGiftView.setAnimEndAction(new AnimationEndListener(this));

            } else if (itemView instanceof LittleGiftView) {
                littleGiftView = (LittleGiftView) itemView;
            }

            if (littleGiftView != null) {
                littleGiftView.setOnClickListener(new FunctionButtonClickListener(this, a));
            }
        }
    }

    //按钮总数超过 6 个时，从后往前隐藏可折叠的按钮
    private void updateButtonVisibility() {
        // Example: 8 counted buttons give more = 2, so walking from the end the first two
        // droppable buttons that have a view are set GONE and the loop returns; when the count
        // falls to 6 or fewer, droppable buttons left GONE are made visible again. Non-droppable
        // buttons are never touched, and a droppable button that is already GONE still counts
        // toward more.
        if (buttonContainer == null || bottomButtons == null) {
            return;
        }

        int allButton = countVisibleButtons();
        int more = allButton - 6;
        if (more <= 0) {
            for (int i = bottomButtons.size() - 1; i >= 0; i--) {
                if (bottomButtons.get(i).getCanDrop()) {
                    int id = bottomButtons.get(i).getId();
                    View view = buttonContainer.findViewWithTag(id);
                    if (view != null && view.getVisibility() == View.GONE) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            int goneCount = 0;
            for (int i = bottomButtons.size() - 1; i >= 0; i--) {

                if (bottomButtons.get(i).getCanDrop()) {
                    int id = bottomButtons.get(i).getId();
                    View view = buttonContainer.findViewWithTag(id);
                    if (view != null) {
                        if (goneCount >= more) {
                            return;
                        }
                        view.setVisibility(View.GONE);
                        goneCount++;
                    }
                }
            }

        }
    }

    /**
     * Rebuilds the whole row from buttons. inited together with canShowTips schedules tips now;
     * otherwise pendingRefresh leaves them to onResume. The container is cleared, speakLayout
     * re-added and the line state replayed, then each entry becomes a view tagged with its Integer
     * id and its customize key; msg_type 292 entries take the little-gift path and, with onlyGift
     * set, every entry but GIFT is skipped. The layout passes and the five-second more guide are
     * scheduled last.
     */
    private void applyButtonList(boolean inited, List<FunctionButton> buttons, boolean onlyGift) {
        if (inited && canShowTips()) {
            pendingRefresh = false;
            scheduleButtonTips(buttons);
        } else {
            pendingRefresh = true;
        }
        buttonContainer.removeAllViews();

        initSpeakLayout();
        restoreLineState();

        switchingRoom = false;
        for (FunctionButton r : buttons) {
            // Traces every button name once per room on the first pass through the loop.
            if (firstLoad) {
                firstLoad = false;
                for (FunctionButton b : buttons) {
                    traceSlipPageItem(33390, b.getName());
                }
            }

            // Uri.parse needs a non-null URL for each entry.
            Uri uri = Uri.parse(r.getUrl());
            String type = uri.getQueryParameter("msg_type");
            if (!TextUtils.isEmpty(r.getCustomizeKey()) && r.getCustomizeKey().equalsIgnoreCase("MH")) {
                mhIconUrl = r.getIconUrl();
            }

            // Little-gift entries are checked before the onlyGift filter, so they are still added
            // in gift-only mode.
            if (TextUtils.equals(type, "292")) {
                postHandleLittleGift(r);
                continue;
            }
            //只展示礼物按钮时跳过其他按钮
            if (onlyGift && !isGiftButton(r)) {
                continue;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.drabevan_view_add_button, buttonContainer, false);
            view.setContentDescription(r.getName());
            view.setTag(r.getId());
            // The second tag, keyed by live_bottom_btn_name, holds the customize key that
            // showTipMessage matches.
            view.setTag(LiveViewIds.live_bottom_btn_name, r.getCustomizeKey());
            final ImageView imageView = (ImageView) view.findViewById(LiveViewIds.live_iv_button);
            ImageView imageDot = (ImageView) view.findViewById(LiveViewIds.live_iv_button_dot);
            String customizeKey = r.getCustomizeKey();
            int redNumber;
            //加载图片
            if (!TextUtils.isEmpty(customizeKey) && customizeKey.equalsIgnoreCase("MORE")) {
                // The MORE icon switches to the game icon when room menu data has game menus, and
                // its dot also reflects the unread message total.
                if (hasGameMenus()) {
                    GameIconHelper.showGameIconWithUrl(imageView, r.getIconUrl());
                } else {
                    ImageManager.getInstance(getActivityContext()).displayImageDefault(imageView, r.getIconUrl(), DrawableIds.live_common_ic_bottom_button_default);
                }
                redNumber = this.getUnreadCount();
            } else {
                ImageManager.getInstance(getActivityContext()).displayImageDefault(imageView, r.getIconUrl(), DrawableIds.live_common_ic_bottom_button_default);
                redNumber = 0;
            }

            // Example: a MORE button with no server red point and 3 unread messages gets a visible
            // dot; any other button shows it only for its own red point.
            int dot = ((r.getRedPoint() || redNumber > 0) ? View.VISIBLE : View.INVISIBLE);
            imageDot.setVisibility(dot);  //设置小红点

            buttonContainer.addView(view);

            view.setOnClickListener(new FunctionButtonOnClickListener(this, r, imageView));
        }
        postRefreshLayout();
        postRefreshButtonLayout();
        scheduleTipsRefresh();
    }

    /**
     * Switches the friends block to the mute icon with the unmuted image and stores micState 3; a
     * repeat call while already 3 does nothing. setChatInputEnabled then updates emotionIcon for
     * the new state before the layout passes rerun.
     */
    private void setMicUnmutedState() {
        if(!canShowSpeakMode()){
            return;
        }
        if (muteIcon == null) {
            return;
        }
        if (micState != 3) {
            ViewUtils.hideViews(friendsModeText);
            ViewUtils.showViews(muteIcon);
            ViewUtils.setImagesResource(DrawableIds.livecomm_ic_mic_unmute, muteIcon);
            setMicState(3);
            setChatInputEnabled(RoomModeManager.isMode2Active());
            postRefreshLayout();
            postRefreshButtonLayout();
        }
    }

    /**
     * Shows the friends-mode text, hides the mute icon and stores micState 1, then updates
     * emotionIcon, which hides in this state, and reruns the layout passes.
     */
    private void setMicMutedState() {
        if(!canShowSpeakMode()){
            return;
        }
        ViewUtils.showViews(friendsModeText);
        ViewUtils.hideViews(muteIcon);
        setMicState(1);
        setChatInputEnabled(RoomModeManager.isMode2Active());
        postRefreshLayout();
        postRefreshButtonLayout();
    }

    /**
     * Any value other than the MuteType unmute value shows the muted image; the content
     * descriptions are what accessibility services announce.
     */
    private void updateMuteIcon(int type) {
        if (!canShowSpeakMode()) {
            return;
        }
        if (muteIcon == null) {
            return;
        }
        if (type == MuteType.MUTE_TYPE_UNMUTE.getValue()) {
            ViewUtils.setImagesResource(DrawableIds.livecomm_ic_mic_unmute, muteIcon);
            muteIcon.setContentDescription("通话状态");
        } else {
            ViewUtils.setImagesResource(DrawableIds.livecomm_ic_mic_mute, muteIcon);
            muteIcon.setContentDescription("静音状态");
        }
    }

    /**
     * A count of 0 is only logged and never hides the root; any other value makes it visible.
     */
    private void updateHitButtonVisibility(int seatCount) {

        if (rootLayout == null) {
            return;
        }
        if (seatCount == 0) {
            Logger.i("BottomBarComponent", "onHitButtonVisibilityChanged, visibility = " + seatCount);
        } else {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back to idle: the whole line layout is hidden and the default icon selected, then the button
     * count is recomputed because the line layout no longer counts.
     */
    private void resetLineState2() {
        lineState = 1;
        openLineLayout.setVisibility(View.GONE);
        waitLineView.setVisibility(View.INVISIBLE);
        startedLineView.setVisibility(View.INVISIBLE);
        defaultLineView.setVisibility(View.VISIBLE);
        postRefreshLayout();
        postRefreshButtonLayout();
    }

    /**
     * Waiting state: shows the line layout with the waiting animation for audio or video; a type
     * matching neither leaves waitLineView's image as it was. type is kept in lineStateArg for
     * restoreLineState.
     */
    private void setLineStateWaiting(int type) {
        lineStateArg = type;
        lineState = 3;
        openLineLayout.setVisibility(View.VISIBLE);
        waitLineView.setVisibility(View.VISIBLE);
        startedLineView.setVisibility(View.INVISIBLE);
        defaultLineView.setVisibility(View.INVISIBLE);

        if (type == MicTypeConstants.audioMicType) //audio
            ViewUtils.setWebpForImage(getActivityContext(), waitLineView, "webp/live_anim_phone_wait.webp");
        else if (type == MicTypeConstants.videoMicType) //video
            ViewUtils.setWebpForImage(getActivityContext(), waitLineView, "webp/live_anim_video_wait.webp");
    }

    /**
     * Success state: the success animation replaces the waiting one, chosen the same way by mic
     * type.
     */
    private void setLineStateSuccess(int type) {
        lineStateArg = type;
        lineState = 4;
        openLineLayout.setVisibility(View.VISIBLE);
        waitLineView.setVisibility(View.INVISIBLE);
        startedLineView.setVisibility(View.VISIBLE);
        defaultLineView.setVisibility(View.INVISIBLE);
        if (type == MicTypeConstants.audioMicType) //audio
            ViewUtils.setWebpForImage(getActivityContext(), startedLineView, "webp/live_anim_phone_success.webp");
        else if (type == MicTypeConstants.videoMicType) //video
            ViewUtils.setWebpForImage(getActivityContext(), startedLineView, "webp/live_anim_video_success.webp");
    }

    /**
     * Failed state: the line layout stays visible with the default icon, and the layout passes
     * rerun.
     */
    private void setLineStateFailed(int type) {
        lineStateArg = type;
        lineState = 5;
        openLineLayout.setVisibility(View.VISIBLE);
        waitLineView.setVisibility(View.INVISIBLE);
        startedLineView.setVisibility(View.INVISIBLE);
        defaultLineView.setVisibility(View.VISIBLE);
        postRefreshLayout();
        postRefreshButtonLayout();
    }

    /**
     * Moves to the requested state 2 with the default icon unless a link is waiting (3) or
     * connected (4), which keep their icons.
     */
    private void onRoomLineOpen() {
        Logger.i("bot-btn:", "onRoomLineOpen");
        //请求连麦
        if (lineState != 4 && 3 != lineState) {
            lineState = 2;
            openLineLayout.setVisibility(View.VISIBLE);
            waitLineView.setVisibility(View.INVISIBLE);
            startedLineView.setVisibility(View.INVISIBLE);
            defaultLineView.setVisibility(View.VISIBLE);
            postRefreshLayout();
            postRefreshButtonLayout();
        }

    }

    /**
     * Resets per-room state: tracking flag, hidden root, empty row and idle line state, then
     * removes every pending and named runnable, dismisses and releases the tips, cancels
     * giftBarManager and removes the PK guide. The root stays invisible until the next host data
     * shows it.
     */
    private void onSwitchRoom3() {
        firstLoad = true;
        app.ui.util.ViewUtils.setVisibilityAll(View.INVISIBLE, rootLayout);
        buttonContainer.removeAllViews();
        showGiftPanel();
        for (Runnable task : pendingTasks) {
            TaskScheduler.removeMain(task);
        }
        pendingTasks.clear();
        tipsDeferred = false;
        if (tipsTask != null) {
            TaskScheduler.removeMain(tipsTask);
        }
        Logger.i("tips-pop", "switchRoom-dismissBottomTips");
        dismissBottomTips();
        if (tipsManager != null) {
            tipsManager.release();
        }
        if (null != giftBarManager) {
            giftBarManager.cancelAll();
        }
        cancelScheduledTasks();
        removeGuideView();
    }

    private void loadGiftAndSend(long giftId) {
        // Fetches the gift info for giftId from the LiveGiftLoader instance and lets
        // GiftSendCallback send it for the current room; without a loader nothing is sent.
        LiveGiftLoader panelLoader = GiftPanelLoader.getInstance(LiveGiftLoader.class);
        if (panelLoader == null) {
            return;
        }
        GiftSendCallback giftSendCallback = new GiftSendCallback(this, getRoomId(), getRoomBizType(), giftId);
        GiftInfoManager.fetchGiftInfo(panelLoader, giftId, giftSendCallback);
    }

    /**
     * Hides the friends-mode block and the drama icon; countVisibleButtons depends on both, so the
     * layout passes rerun.
     */
    private void showFriendModeButtons() {
        ViewUtils.hideViews(friendsModeLayout);
        ViewUtils.hideViews(piaDramaIcon);
        postRefreshLayout();
        postRefreshButtonLayout();
    }

    /**
     * Shows the friends-mode block in place of the line layout and reruns the layout passes.
     */
    private void hideSendInputLine() {
        ViewUtils.showViews(friendsModeLayout);
        openLineLayout.setVisibility(View.GONE);
        postRefreshLayout();
        postRefreshButtonLayout();
    }

    private void setUserInputShown(boolean userInputShown) {
        this.userInputShown = userInputShown;
    }

    /**
     * Counts every server entry, including ones hidden by onlyGift or dropping, plus the
     * speak-block pieces. Example: 5 entries with the friends block and drama icon visible and the
     * emotion icon GONE give 5 + 1 + 1 = 7; with the friends block hidden, a visible line layout
     * adds one. friendsModeLayout, piaDramaIcon, emotionIcon and openLineLayout must be set first.
     */
    private int countVisibleButtons() {
        int total = bottomButtons.size();
        if (friendsModeLayout.getVisibility() == View.VISIBLE) {
            total++;
            if (piaDramaIcon.getVisibility() == View.VISIBLE) {
                total++;
            }
            if (emotionIcon.getVisibility() == View.VISIBLE) {
                total++;
            }
        } else {
            if (openLineLayout.getVisibility() == View.VISIBLE) {
                total++;
            }
        }
        return total;
    }

    /**
     * Shows the send text and the emotion container only when LiveSettingManager enables studio
     * text.
     */
    private void refreshSendButtonVisibility() {
        if (sendTextView == null) {
            return;
        }
        boolean studioTextEnabled = LiveSettingManager.isStudioTextEnabled();
        ViewUtils.setViewsVisibleOrGone(studioTextEnabled, sendTextView);
        ViewUtils.setViewsVisibleOrGone(studioTextEnabled, emotionContainer);
    }

    /**
     * Shows the drama icon and reruns the layout passes, since it adds to the button count.
     */
    private void hidePiaDramaIcon() {
        ViewUtils.showViews(piaDramaIcon);
        postRefreshLayout();
        postRefreshButtonLayout();
    }

    /**
     * False only when both isAnchor and isClosed hold; friends-mode setup and mic updates are
     * skipped then.
     */
    public boolean canShowSpeakMode() {
        return !(isAnchor() && isClosed());
    }

    /**
     * Removing before posting makes repeated calls restart the five-second wait, so showMoreGuide
     * runs once after the last rebuild. Nothing is scheduled without a main handler.
     */
    private void scheduleTipsRefresh() {
        if (TaskScheduler.mainHandler() == null) {
            return;
        }
        if (bottomTipsTask == null) {
            bottomTipsTask = new Runnable() {
                @Override
                public void run() {
                    showMoreGuide();
                }
            };
        }
        TaskScheduler.mainHandler().removeCallbacks(bottomTipsTask);
        TaskScheduler.mainHandler().postDelayed(bottomTipsTask, 5000);//五秒后执行
    }

    private void postHandleLittleGift(final FunctionButton a) {
        runAfterInflate(() -> handleLittleGiftButton(a));
    }

    /**
     * Detaches the PK guide from its parent; the field still holds the view.
     */
    private void removeGuideView() {
        if (pkGiftGuideView != null) {
            ViewGroup parent = (ViewGroup) pkGiftGuideView.getParent();
            if (parent != null) parent.removeView(pkGiftGuideView);
        }
    }

    private void postUpdateButtons(@NonNull List<FunctionButton> listData, boolean inited, boolean onlyGift) {
        runAfterInflate(() -> applyButtonList(inited, listData, onlyGift));
    }

    /**
     * False when menu data is missing.
     */
    private boolean hasGameMenus() {
        RoomMenuData data = getRoomMenuData();
        return data != null && data.hasGameMenus();
    }

    private void postRefreshButtonLayout() {
        runAfterInflate(() -> updateButtonVisibility());
    }

    /**
     * Returns one cached runnable so updateConnectionText can cancel it by identity. When run it
     * acts only if the state is still stateConnecting: it shows the success text, plays a 300 ms
     * alpha animator from 1 to 1, and on its end posts the layout refresh that puts the comment
     * hint back.
     */
    private Runnable connectSuccessTask() {
        if (connectingTask == null) {
            connectingTask = new Runnable() {
                @Override
                public void run() {
                    if (!canUpdateUi() || connectState != stateConnecting) {
                        return;
                    }
                    ViewUtils.setTextSafely(sendTextView, "连接成功");
                    ObjectAnimator anim = AnimationHelper.alphaAnimator(sendTextView, 1f, 1f, 1f);
                    anim.setDuration(300);
                    anim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            Logger.i("qmc", "onAnimationEnd");
                            super.onAnimationEnd(animation);
                            if (!canUpdateUi()) {
                                return;
                            }
                            postRefreshLayout();
                        }

                    });
                    anim.start();
                }
            };
        }
        return connectingTask;
    }

    /**
     * Live type 2 makes the background INVISIBLE, keeping its space; otherwise hideBgFlag chooses
     * GONE over VISIBLE.
     */
    private void updateBgVisibility() {
        if (getLiveType() == 2) {
            app.ui.util.ViewUtils.setVisibilityAll(View.INVISIBLE, bottomBarBg);

        } else if (hideBgFlag) {
            app.ui.util.ViewUtils.setVisibilityAll(View.GONE, bottomBarBg);
        } else {
            app.ui.util.ViewUtils.setVisibilityAll(View.VISIBLE, bottomBarBg);
        }
    }

    /**
     * Tips wait for an interactive presenter; with no presenter component they are refused.
     */
    @Override
    public boolean canShowTips() {
        if (getPresenterView() == null) {
            return false;
        }

        return getPresenterView().isInteractive();
    }

    /**
     * Also reached from the red-pack broadcast and the little-gift dialog.
     */
    public void sendLittleGift(long giftId) {
        runAfterInflate(() -> loadGiftAndSend(giftId));
    }

    /**
     * Resets the line block to idle.
     */
    @Override
    public void showGiftPanel() {
        runAfterInflate(() -> resetLineState2());
    }

    /**
     * Moves the line block to the requested state.
     */
    @Override
    public void refreshGiftList() {
        runAfterInflate(() -> onRoomLineOpen());
    }

    /**
     * Passes count to updateConnectionText as a chat connection state; onViewCreated primes it
     * with 1.
     */
    @Override
    public void setLikeCount(final int count) {
        runAfterInflate(() -> updateConnectionText(count));
    }

    /**
     * 根据聊天室连接状态更新发送框文字
     */
    private void updateConnectionText(final int state) {
        // A repeated state is ignored and every change hides the lock icon. State 2 posts the
        // cached success runnable after 500 ms; states 1, 4 and 5 cancel it and set a full-opacity
        // status text; any other value only records the state. Example: 1, 2, 4 within 500 ms
        // leaves the failure text, because 4 removes the pending success runnable.
        if (connectState == state) {
            return;
        }
        connectState = state;
        ViewUtils.hideViews(lockInputView);
        switch (state) {
            case 1: {
                if (connectingTask != null && null != sendTextView) {
                    sendTextView.removeCallbacks(connectingTask);
                }
                if (null != sendTextView) {
                    sendTextView.setAlpha(1);
                    sendTextView.setText("连接中");
                }

                break;
            }
            case 2: {
                if (null != sendTextView) {
                    sendTextView.postDelayed(connectSuccessTask(), 500);
                }
                break;
            }
            case 4: {
                if (connectingTask != null && null != sendTextView) {
                    sendTextView.removeCallbacks(connectingTask);
                }
                if (null != sendTextView) {
                    sendTextView.setAlpha(1);
                    sendTextView.setText("连接失败");
                }
                break;
            }
            case 5: {
                if (connectingTask != null && null != sendTextView) {
                    sendTextView.removeCallbacks(connectingTask);
                }
                if (null != sendTextView) {
                    sendTextView.setAlpha(1);
                    sendTextView.setText("账号在其他设备登录");
                }
                break;
            }
        }
    }

    /**
     * Shows the waiting line state for the given mic type.
     */
    @Override
    public void setRedPointCount(final int count) {
        runAfterInflate(() -> setLineStateWaiting(count));
    }

    /**
     * Shows the success line state for the given mic type.
     */
    @Override
    public void setBadgeCount(final int type) {
        runAfterInflate(() -> setLineStateSuccess(type));
    }

    /**
     * Shows the failed line state and records the type.
     */
    @Override
    public void setViewerCount(final int type) {
        runAfterInflate(() -> setLineStateFailed(type));
    }

    /**
     * Shakes each child whose name tag equals key; the match is case-sensitive, unlike the
     * customize-key lookups, and children without a name tag, such as speakLayout, are skipped.
     */
    @Override
    public void showTipMessage(String key) {
        LiveCommonUtils2.LiveLog.logInfoWithTag("buttonAnim", "组件-doButtonAnim-" + key);
        if (buttonContainer != null) {
            for (int i = 0; i < buttonContainer.getChildCount(); i++) {
                View childAt = buttonContainer.getChildAt(i);
                Object buttonKey = childAt.getTag(LiveViewIds.live_bottom_btn_name);
                if (buttonKey != null) {
                    if (buttonKey.equals(key)) {
                        LiveCommonUtils2.LiveLog.logInfoWithTag("buttonAnim", "组件-doButtonAnim-找到了对应的按钮" + key);
                        showButtonGuideAnimation(childAt);
                    }
                }
            }
        }
    }

    /**
     * Calls startAnim on the little-gift view when one has been bound, and does nothing before
     * that.
     */
    public void stopLittleGiftAnim() {
        if (littleGiftView != null)
            littleGiftView.startAnim();
    }

    /**
     * Forwards state to updateHitButtonVisibility as a seat count.
     */
    @Override
    public void setPlayerState(int state) {
        runAfterInflate(() -> updateHitButtonVisibility(state));
    }

    /**
     * The super call runs first; the bar reset is then deferred.
     */
    @Override
    public void onSwitchRoom2(long oldRoomId, Bundle extraData) {
        super.onSwitchRoom2(oldRoomId, extraData);
        runAfterInflate(() -> onSwitchRoom3());
    }

    /**
     * Hiding the keyboard schedules the send-gift guide; showing it does nothing.
     */
    @Override
    public void setKeyboardVisible(boolean visible) {
        if (visible) {
            return;
        }
        onTimeout();
    }

    /**
     * Forwards time to updateMuteIcon as a mute type.
     */
    @Override
    public void setTimerSeconds(int time) {
        runAfterInflate(() -> updateMuteIcon(time));
    }

    /**
     * Hides the friends-mode block and the drama icon.
     */
    @Override
    public void clearUnreadCount() {
        runAfterInflate(() -> showFriendModeButtons());
    }

    /**
     * Shows the friends-mode block and hides the line layout.
     */
    @Override
    public void resetInputPanel() {
        runAfterInflate(() -> hideSendInputLine());
    }

    /**
     * Shows the drama icon.
     */
    @Override
    public void hideMessageList() {
        runAfterInflate(() -> hidePiaDramaIcon());
    }

    /**
     * Switches the friends block to its muted state.
     */
    @Override
    public void hideGiftBadge() {
        runAfterInflate(() -> setMicMutedState());
    }

    /**
     * Stores the GIF URL and plays the cart animation 300 ms later through one shared runnable; a
     * null message or a missing main handler skips it.
     */
    @Override
    public void onGoodsInfoChanged(CommonGoodsInfoChangedMessage message) {
        if (message != null) {
            cartGifUrl = message.gifUrl;
            if (goodsRefreshTask == null) {
                goodsRefreshTask = new Runnable() {
                    @Override
                    public void run() {
                        showCartGiftAnimation();
                    }
                };
            }
            if (TaskScheduler.mainHandler() != null) {
                TaskScheduler.mainHandler().postDelayed(goodsRefreshTask, 300);
            }

        }
    }

    /**
     * Takes the cart GIF URL from getRecordInfo1 and plays it at once; without record info nothing
     * happens.
     */
    @Override
    public void onPeriodic() {
        if (getRecordInfo1() == null) {
            return;
        }
        cartGifUrl = getRecordInfo1().cartGifUrl;
        showCartGiftAnimation();
    }

    /**
     * 延迟展示送礼引导动画
     */
    @Override
    public void onTimeout() {
        // Builds the guide runnable once and posts it 100 ms later; setKeyboardVisible(false) and
        // onInputShowChanged(false) call this.
        if (hideTipsTask == null) {
            hideTipsTask = new Runnable() {
                @Override
                public void run() {
                    showSendGiftGuideAnimation();
                }
            };
        }
        if (TaskScheduler.mainHandler() != null) {
            TaskScheduler.mainHandler().postDelayed(hideTipsTask, 100);
        }

    }

    /**
     * Requests buttons for the host uid, biz type and room with the play source and display type.
     * Success stores the list, and a null list leaves the row untouched, but the bar and input are
     * shown either way. On error the bar and input are shown and a retry runs after 5000 ms, kept
     * in pendingTasks so a room switch or detach stops the retry loop.
     */
    void loadBottomButtons() {
        long liveId = getHostUid();
        int liveType = getRoomBizType();
        CommonRequestForLive.queryLiveRoomBottomButtons(liveId, liveType, getRoomId(), false
                , RoomModeManager.getInstance().getPlaySource(), RoomModeManager.getInstance().getDisplayType(),
                new ResultCallback<List<FunctionButton>>() {

                    @Override
                    public void onSuccess(@Nullable List<FunctionButton> functionButtons) {
                        Logger.i("bot-btn:", "onSuccess");
                        bottomButtons = functionButtons;
                        if (bottomButtons != null) {
                            // Example: with portrait allowed the call is (inited true, onlyGift
                            // false), so all buttons show and tips can be scheduled; otherwise
                            // (false, true) keeps only GIFT and little-gift entries and leaves
                            // tips to onResume.
                            boolean isFull = isPortraitAllowed();
                            postUpdateButtons(functionButtons, isFull, !isFull);
                        }
                        app.ui.util.ViewUtils.setVisibilityAll(View.VISIBLE, bottomBarView);
                        inputLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(int code, String message) {
                        app.ui.util.ViewUtils.setVisibilityAll(View.VISIBLE, bottomBarView);
                        inputLayout.setVisibility(View.VISIBLE);
                        // 5 秒后重新请求
                        Runnable retryTask = new Runnable() {
                            @Override
                            public void run() {
                                loadBottomButtons();
                            }
                        };
                        pendingTasks.add(retryTask);
                        TaskScheduler.postMainDelayed(retryTask, 5000);

                    }

                });
    }

    /**
     * Undoes onViewCreated and the schedulers: listeners removed, pending, named and PK-guide
     * runnables cancelled, tips dismissed and released, and the receiver unregistered and nulled.
     */
    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        XiBeanBalanceManager.getInstance().removeListener(balanceListener);
        UnreadMessageManager.getInstance(context).removeListener(unreadListener);
        for (Runnable task : pendingTasks) {
            TaskScheduler.removeMain(task);
        }
        pendingTasks.clear();
        if (null != giftBarManager) {
            // Unregisters every listener, receiver and delayed task registered in onViewCreated
            // and the schedulers, so none fire into a detached room.
            giftBarManager.cancelAll();
        }
        Logger.i("tips-pop", "onDestroy-dismissBottomTips");
        dismissBottomTips();
        cancelScheduledTasks();
        TaskScheduler.removeMain(pkGuideHideRunnable);
        if (giftReceiver != null) {
            if (context != null) {
                context.unregisterReceiver(giftReceiver);
            }
            giftReceiver = null;
        }
        if (tipsTask != null) {
            TaskScheduler.removeMain(tipsTask);
        }
        if (tipsManager != null) {
            tipsManager.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Runs tips that applyButtonList left pending once portrait is allowed, and retries a
        // more-button tip that showMoreButtonTips could not show.
        super.onResume();
        boolean portraitAllowed = isPortraitAllowed();
        if (pendingRefresh && portraitAllowed) {
            scheduleButtonTips(bottomButtons);
            pendingRefresh = false;
        }
        if (tipsRetry) {
            showMoreButtonTips();
        }
    }

    /**
     * 取消所有延迟任务
     */
    private void cancelScheduledTasks() {
        // Removes the send-gift guide, cart animation and more-guide runnables from the main
        // handler; pendingTasks and tipsTask are handled separately by the callers.
        if (TaskScheduler.mainHandler() == null) {
            return;
        }
        if (hideTipsTask != null) {
            TaskScheduler.mainHandler().removeCallbacks(hideTipsTask);
        }
        if (goodsRefreshTask != null) {
            TaskScheduler.mainHandler().removeCallbacks(goodsRefreshTask);
        }
        if (bottomTipsTask != null) {
            TaskScheduler.mainHandler().removeCallbacks(bottomTipsTask);
        }
    }

    /**
     * Removes the PK first-gift guide five seconds after it appears, if the UI can still be
     * updated.
     */
    private final Runnable pkGuideHideRunnable = new Runnable() {
        @Override
        public void run() {
            if (canUpdateUi()) {
                removeGuideView();
            }
        }
    };

    /**
     * Shows the PK first-gift guide when pkStatus is 3, the home anchor exists with a score of 0,
     * the stored first-gift flag is still true and popover settings exist. The flag is written
     * false before inflating, so the stub is not inflated twice; the guide is 154dp wide, opens
     * through PanelClickListener and is removed after 5000 ms.
     */
    private void onPkFirstGiftEvent(CommonPkPanelSyncRsp commonPkPanelSyncRsp) {
        if (commonPkPanelSyncRsp.pkStatus == 3
                && commonPkPanelSyncRsp.homeAnchorInfo != null
                && commonPkPanelSyncRsp.homeAnchorInfo.score == 0L) {
            final PKFirstGiftModel pkFirstGiftModel = LiveSettingManager.getPkPopover();
            if (TingDataStore.getInstance(context).getBooleanOrDefault("live_key_pk_first_gift", true)
                    && pkFirstGiftModel != null) {
                TingDataStore.getInstance(context).putBoolean("live_key_pk_first_gift", false);
                pkGiftGuideView = pkGiftGuideStub.inflate();
                ViewGroup.LayoutParams layoutParams = pkGiftGuideView.getLayoutParams();
                layoutParams.width = DensityUtils.dp2px(context, 154f);
                pkGiftGuideView.setLayoutParams(layoutParams);
                TextView title = (TextView) pkGiftGuideView.findViewById(LiveViewIds.live_tv_pk_first_gift_title);
                TextView subtitle = (TextView) pkGiftGuideView.findViewById(LiveViewIds.live_tv_pk_first_gift_subtitle);
                ImageView imageView = (ImageView) pkGiftGuideView.findViewById(LiveViewIds.live_iv_pk_first_gift);
                title.setText(pkFirstGiftModel.pk_popover_title);
                subtitle.setText(pkFirstGiftModel.pk_popover_sub_title);
                ImageManager.getInstance(context).displayImageFitViewNoFade(imageView, pkFirstGiftModel.pk_popover_pic, -1, true, null);
                pkGiftGuideView.setOnClickListener(new PanelClickListener(this));

                TaskScheduler.postMainDelayed(pkGuideHideRunnable, 1000 * 5);

            }

        }

    }

    /**
     * Skipped when portrait is not allowed, where adjustInputArea handles the input. At six or
     * more counted buttons the small send button replaces the input area; below six the input area
     * shows. Example: 4 entries plus the friends block and drama icon give 6, so the small send
     * button shows.
     */
    private void updateMenuVisibility() {
        if (buttonContainer == null || bottomButtons == null) {
            return;
        }

        if (!isPortraitAllowed()) {
            return;
        }

        int count = countVisibleButtons();
        if (smallSendLayout != null) {
            smallSendLayout.setVisibility(count >= 6 ? View.VISIBLE : View.GONE);
        }
        if (inputAreaView != null) {
            inputAreaView.setVisibility(count < 6 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Forwards status to handleLineSwitchStatus.
     */
    @Override
    public void setSeatCount(int status) {
        runAfterInflate(() -> handleLineSwitchStatus(status));
    }

    /**
     * Status 3 hides the MH button and resets the line block to idle; other statuses are ignored.
     */
    private void handleLineSwitchStatus(int status) {
        if (status == 3) {
            View mhButtonView = findFriendModeButtonView();
            if (mhButtonView != null) {
                mhButtonView.setVisibility(View.GONE);
            }
            showGiftPanel();
        }
    }

    /**
     * The emotion icon shows only when enabled and micState is 3; the presenter is told in either
     * case, even when emotionIcon is not set yet.
     */
    private void updateMicButton(boolean enabled) {
        if (emotionIcon != null) {
            boolean isMic = micState == 3;
            ViewUtils.setViewsVisibleOrGone(enabled && isMic, emotionIcon);
            postRefreshLayout();
            postRefreshButtonLayout();

        }
        if (getPresenterView() != null) {
            getPresenterView().onMicButtonUpdated();
        }
    }

    /**
     * Closed comments blank the text, show the lock and hide the small send and emotion controls,
     * returning before updateMenuVisibility could show the small send button again. Otherwise the
     * hint follows firstComment and the lock is hidden.
     */
    private void updateSendTextForComment() {
        if (chatRoomVo2 != null && chatRoomVo2.commentClosed) {
            ViewUtils.setTextWithFallback(sendTextView, "", "");
            ViewUtils.showViews(lockInputView);
            ViewUtils.hideViews(smallSendLayout);
            ViewUtils.hideViews(emotionContainer);
            return;
        }
        ViewUtils.setTextSafely(sendTextView, LiveSettingManager.getCommentText(firstComment));
        ViewUtils.hideViews(lockInputView);
        postRefreshSendTip();
    }

    /**
     * Returns null when the component is absent; callers in this class check before use.
     */
    @Nullable
    private BottomBarPresenter getPresenterView() {
        return getComponentOrNull(BottomBarPresenter.class);
    }

    /**
     * Sets the comment hint for the given first-comment flag; nothing happens before sendTextView
     * exists.
     */
    @Override
    public void setMicEnabled(boolean isFirstComment) {
        if (sendTextView != null)
            sendTextView.setText(LiveSettingManager.getCommentText(isFirstComment));
    }

    /**
     * Shows the gift button's dot when either RoomRedPointManager check asks for it and hides it
     * otherwise, recording the choice in giftRedPointShown. Before buttons load,
     * findGiftButtonView returns null.
     */
    @Override
    public void refreshBottomButtons() {
        boolean showGiftRedPoint = RoomRedPointManager.needShowRoomBottomMenuPackSackBagRedPoint(getRoomBizType());
        boolean showRedPacketRainRedPoint = RoomRedPointManager.needShowBottomMenuSilkBagPoint(getRoomBizType(), getRoomId());

        Logger.d("RoomRedPointManager", "BottomBar showGiftRedPoint 背包显示红点 " + showGiftRedPoint);
        Logger.d("RoomRedPointManager", "BottomBar showGiftRedPoint 锦囊显示红点 " + showRedPacketRainRedPoint);

        boolean showRedPoint = showGiftRedPoint || showRedPacketRainRedPoint;
        if (showRedPoint) {
            View giftRedPointView = findGiftButtonView();
            Logger.d("RoomRedPointManager", "BottomBar showGiftRedPoint giftRedPointView " + giftRedPointView);
            ViewUtils.showViews(giftRedPointView);

            giftRedPointShown = true;
        } else {
            View giftRedPointView = findGiftButtonView();
            Logger.d("RoomRedPointManager", "BottomBar showGiftRedPoint giftRedPointView " + giftRedPointView);

            ViewUtils.hideViews(giftRedPointView);
            giftRedPointShown = false;
        }
    }

    /**
     * Shows the more-button tip if scheduleButtonTips deferred it, and swaps the MORE icon for the
     * game icon when game menus exist.
     */
    @Override
    public void resetBottomBar() {
        if (tipsDeferred) {
            showMoreButtonTips();
        }
        if (hasGameMenus()) {
            View moreButtonView = findMoreButtonView();
            if (moreButtonView != null) {
                ImageView imageView = (ImageView) moreButtonView.findViewById(LiveViewIds.live_iv_button);
                GameIconHelper.showGameIconWithUrl(imageView, getMoreIconUrl());
            }
        }
    }

    /**
     * Both arguments are ignored; the button list is requested again.
     */
    @Override
    public void setButtonState(int state, boolean check) {
        loadBottomButtons();
    }

    /**
     * Type 1 opens a LittleGiftDialogFragment for gift arg; any other type sends it straight away.
     * In the dialog the checkbox reloads the buttons, send calls sendLittleGift, and recharge or
     * dismiss events reach the presenter only when portrait is not allowed.
     */
    @Override
    public void updateGiftCount(long arg, int type) {
        if (type == 1) {
            LittleGiftDialogFragment mSendGiftDialogFragment = LittleGiftDialogFragment.newInstance(getLiveId(), getRoomId(), getChatId(), getHostUid(), arg, 1,
                    RoomModeManager.isMode2Active(),
                    new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            setButtonState(0, false);
                        }
                    }
            );

            mSendGiftDialogFragment.setSendListener(new View.OnClickListener() {
                @Override
                public void onClick(View views) {
                    sendLittleGift(arg);

                }
            });

            mSendGiftDialogFragment.setLiveRechargeCallBack(new LittleGiftDialogFragment.LiveRechargeCallBack() {
                @Override
                public void onRechargeSuccess() {
                    if (!isPortraitAllowed()) {

                        if (getPresenterView() != null) {
                            getPresenterView().onRechargeAction(1);
                        }
                    }
                }

                @Override
                public void onRechargeCancel() {
                    if (!isPortraitAllowed()) {

                        if (getPresenterView() != null) {
                            getPresenterView().onRechargeFinished();
                        }
                    }
                }
            });

            mSendGiftDialogFragment.addDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!isPortraitAllowed()) {

                        if (getPresenterView() != null) {
                            getPresenterView().onRechargeFinished();
                        }
                    }

                }
            });

            mSendGiftDialogFragment.show(getChildFragmentManager(), "LittleGiftDialogFragment");
        } else {
            Logger.i("BottomBarComponent", "小额礼物---不需要弹窗直接发送");
            sendLittleGift(arg);
        }
    }

    @Override
    public void showFunctionMenu() {
        if (bottomBarView != null) {
            bottomBarView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideFunctionMenu() {
        if (bottomBarView != null) {
            bottomBarView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the little-gift shake guide.
     */
    @Override
    public void onInitialDelay() {
        showLittleGiftGuideAnimation();
    }

    // BottomBarView's follow hint: nothing in the tree calls it and the bar has no follow hint.
    @Override
    public void showFollowHint() {
    }

    /**
     * Forwards a PK panel sync to the first-gift guide check.
     */
    @Override
    public void showMessageEntry(CommonPkPanelSyncRsp commonPkPanelSyncRsp) {
        postHandleEvent(commonPkPanelSyncRsp);
    }

    /**
     * Calls super first, then defers onPersonDetailLoaded.
     */
    @Override
    public void setHostData(@NonNull PersonLiveDetail detail) {
        super.setHostData(detail);
        runAfterInflate(() -> onPersonDetailLoaded(detail));
    }

    /**
     * Dims the last two children to 0.3 alpha when show is true and restores 1 otherwise. Example:
     * with 7 children indexes 6 and 5 change; with 1 child only index 0 does. Nothing happens
     * before buttons load.
     */
    @Override
    public void setGiftPanelVisible(boolean show) {
        if (this.buttonContainer == null || bottomButtons == null) {
            return;
        }
        int total = this.buttonContainer.getChildCount();
        int a = total - 1;
        int c = total - 2;
        if (a >= 0) {
            final View itemView = this.buttonContainer.getChildAt(a);
            if (itemView != null) {
                itemView.setAlpha(show ? 0.3f : 1);
            }
        }
        if (c >= 0) {
            final View itemView = this.buttonContainer.getChildAt(c);
            if (itemView != null) {
                itemView.setAlpha(show ? 0.3f : 1);
            }
        }
    }

    /**
     * Returns a fresh RelativeLayout stored in bottomBarView; its content is inflated later by
     * initBottomBarViews.
     */
    @Override
    public View createComponentView(@NonNull LayoutInflater inflater, @Nullable AttributeSet attrs,
                           @Nullable ViewGroup container) {
        return bottomBarView = new RelativeLayout(getActivityContext());
    }

    /**
     * Clicks that ClickDebouncer rejects are dropped; accepted clicks dismiss tips and dispatch by
     * view id. Send and small send reach the presenter only in connectState 2; state 4 stops
     * playback and calls setLikeCount(1) to restart from the connecting text. The friends-mode and
     * line buttons delegate to presenter methods, and the emotion entrance also clears its red dot
     * for good through the stored flag.
     */
    @Override
    public void onClick(View v) {
        if (ClickDebouncer.getInstance().onClick(v)) {
            dismissBottomTips();
            final int vid = v.getId();
            if (vid == LiveViewIds.live_send || vid == LiveViewIds.live_audience_bottom_small_send_layout) {
                // 2：聊天室已连接
                if (connectState == 2) {
                    if (getPresenterView() != null) {
                        getPresenterView().stopPlay();
                        getPresenterView().init();
                    }
                } else {
                    ToastUtil.showToast("正在重连聊天室");
                    // 4：连接失败，重新连接
                    if (connectState == 4) {
                        if (getPresenterView() != null) {
                            getPresenterView().stopPlay();
                        }
                        setLikeCount(1);
                    }
                }
            } else if (vid == LiveViewIds.live_openLineRl) {
                if (null != getPresenterView()) {
                    getPresenterView().resetState();
                }
            } else if (vid == LiveViewIds.live_bottom_friend_mode_pia_drama) {
                if (null != getPresenterView()) {
                    getPresenterView().onResume2();
                }
                LiveRoomTracker.trackButtonClick("看本");
            } else if (vid == LiveViewIds.live_bottom_friend_mode_emotion) {
                if (null != getPresenterView()) {
                    getPresenterView().dismissPanel();
                }
            } else if (vid == LiveViewIds.live_bottom_friend_mode_mute_iv) {
                if (null != getPresenterView()) {
                    getPresenterView().onSwitchRoom();
                }
            } else if (vid == LiveViewIds.live_bottom_friend_mode_button_tv) {
                if (null != getPresenterView()) {
                    getPresenterView().onDestroy();
                }
                FriendsModeHelper.FriendsLogHelper.logBottomBar();
                if (RoomModeManager.isMode2SwitchOn()) {
                    LiveRoomTracker.trackButtonClick("上麦");
                }
            } else if (vid == LiveViewIds.live_iv_emotion_entrance) {
                if (null != getPresenterView()) {
                    getPresenterView().showPanel();
                }
                ViewUtils.hideViews(emotionRedDot);
                TingDataStore.getInstance(context).putBoolean("live_room_input_emotion_entrance_red_dot", false);
                LiveRoomTracker.trackScreenRotation(isLiving(), isLandscape() ? "1" : "2");
            }
        }
    }

    /**
     * The bar is gone while the input shows and tips are dismissed; when the input closes the bar
     * returns and the send-gift guide is scheduled.
     */
    @Override
    public void onInputShowChanged(boolean isShow) {
        super.onInputShowChanged(isShow);
        ViewUtilsKt.showOrGone(bottomBarView, !isShow);
        if (isShow) {
            Logger.i("tips-pop", "onUserInputStatusChange-dismissBottomTips");
            dismissBottomTips();
        } else {
            onTimeout();
        }
    }

    /**
     * Only live type 2 rooms react. Landscape hides the video shape, switches to full input,
     * rebuilds the row with gift entries only, drops the pendingTasks references, dismisses tips
     * and applies the landscape background and margins; portrait restores all buttons, the normal
     * background and zero margins.
     */
    @Override
    public void onOrientationChanged2(int oldOrientation, boolean isfullScreen) {
        super.onOrientationChanged2(oldOrientation, isfullScreen);
        if (canUpdateUi()) {
            if (isLandscape()) {
                if (getLiveType() == 2) {
                    app.ui.util.ViewUtils.setVisibilityAll(View.GONE, videoShapeView);
                    adjustInputArea(true);
                    // 横屏只展示礼物按钮
                    if (bottomButtons != null) {
                        postUpdateButtons(bottomButtons, false, true);
                    }

                    pendingTasks.clear();

                    Logger.i("tips-pop", "onOrientationChange-dismissBottomTips");
                    dismissBottomTips();

                    if (inputAreaView != null) {
                        Drawable drawable = ContextCompat.getDrawable(BaseApplication.mAppInstance, DrawableIds.drabevan_bg_chat_room_bottom_btn_15);
                        inputAreaView.setBackground(drawable);
                    }
                    adjustBottomMargin(true);
                    postRefreshLayout();
                }
            } else {
                if (getLiveType() == 2) {
                    app.ui.util.ViewUtils.setVisibilityAll(View.VISIBLE, videoShapeView);
                    adjustInputArea(false);
                    if (bottomButtons != null) {
                        postUpdateButtons(bottomButtons, false, false);
                    }
                    if (inputAreaView != null) {
                        Drawable drawable = ContextCompat.getDrawable(BaseApplication.mAppInstance, DrawableIds.live_bg_chat_room_bottom_btn);
                        inputAreaView.setBackground(drawable);

                    }
                    adjustBottomMargin(false);
                    postRefreshLayout();
                }
            }

        }
    }

    /**
     * 展示底部按钮的提示气泡
     *
     * @param a
     */
    private void showButtonTip(final View view, final FunctionButton a) {
        // Gives up when the view is gone, the UI or portrait is unavailable, the screen is cleared
        // or room status is 1. While the presenter reports background play it retries after 3000
        // ms and in fullscreen after 10000 ms, each retry kept in pendingTasks; otherwise the
        // bubble is shown to the right of the button and traced.
        Logger.d("BottomBarComponent", "直播间展示底部功能按钮 tip " + a);
        if (view == null || !canUpdateUi() || !isPortraitAllowed() || LiveClearScreenManager.getInstance().isClear() || getRoomStatus() == 1) {
            return;
        }

        if (getPresenterView() != null && getPresenterView().isPlayingInBackground()) {
            Runnable retryTask = new Runnable() {
                @Override
                public void run() {
                    if (view != null && a != null) {
                        showButtonTip(view, a);
                    }
                }
            };
            Logger.d("BottomBarComponent", "上下滑引导中，延迟3秒展示底部tip");
            TaskScheduler.postMainDelayed(retryTask, 3000);
            pendingTasks.add(retryTask);
            return;
        }

        if (isFullscreen()) {
            Runnable retryTask = new Runnable() {
                @Override
                public void run() {
                    if (view != null && a != null) {
                        showButtonTip(view, a);
                    }
                }
            };
            TaskScheduler.postMainDelayed(retryTask, 10 * 1000);
            pendingTasks.add(retryTask);
            return;
        }

        tipsManager.showRight(
                view, a.getTips(), a.getId()
                , getRoomBizType());

        traceSlipPage(a.getTips());
    }

    /**
     * Sends a slipPage trace for the live room with the tip text as Item.
     */
    private void traceSlipPage(String location) {
        new ZalviDorManager.TraceBuilder()
                .setMetaId(48415)
                .setServiceId("slipPage")
                .put("currPage", "liveRoom")
                .put("Item", location)
                .put("isDuplicateView", "2")
                .createTrace();
    }

    /**
     * Dismisses every bubble; before initBottomBarViews a null tipsManager makes this a no-op.
     */
    @Override
    public void dismissBottomTips() {
        Logger.i("tips-pop", "dismissBottomTips");
        if (tipsManager != null) {
            tipsManager.dismissAll();
        }
    }

    /**
     * Switches the friends block to its unmuted state.
     */
    @Override
    public void onPanelClosed() {
        runAfterInflate(() -> setMicUnmutedState());
    }

    /**
     * Defers updateMicButton with the flag.
     */
    @Override
    public void setChatInputEnabled(final boolean enabled) {
        runAfterInflate(() -> updateMicButton(enabled));
    }

    /*********初始化界面***********/
    @Override
    public void onViewCreated(@Nullable View view) {
        // context and rootLayout come first because initBottomBarViews reads context for
        // TingDataStore. It then reuses bottomBarView's layout params, wires clicks, primes the
        // connecting text, registers the balance and unread listeners, creates giftBarManager,
        // registers the receiver once, binds the private-chat count and sets the gift dot.
        super.onViewCreated(view);
        context = view.getContext();
        rootLayout = (ViewGroup) view;

        pkGiftGuideStub = (ViewStub) findViewById(LiveViewIds.live_vs_pk_gift_guide);
        videoShapeView = findViewById(LiveViewIds.live_view_video_bottom_shape);
        ViewGroup.LayoutParams lp = bottomBarView.getLayoutParams();
        initBottomBarViews(LayoutInflater.from(getActivity()), lp);
        bindClickListeners();
        setLikeCount(1);

        XiBeanBalanceManager.getInstance().addListener(balanceListener);
        XiBeanBalanceManager.getInstance().refreshBalance();

        if (giftBarManager == null) {
            giftBarManager = new DelayedTaskScheduler();
        }
        UnreadMessageManager.getInstance(context).addListener(unreadListener);
        Logger.i("tips-pop", "init-dismissBottomTips");
        dismissBottomTips();
        if (context != null) {
            if (giftReceiver == null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("LIVE_RED_PACK_SEND_GIFT");
                // A broadcast with extras clears giftEnabled and sends the gift named by its
                // giftId extra, which Bundle.getLong reads as 0 when the key is absent.
                giftReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Bundle bundle = intent.getExtras();
                        if (bundle != null) {
                            long lasGiftId = bundle.getLong("giftId");
                            giftEnabled = false;
                            sendLittleGift(lasGiftId);
                        }
                    }
                };
                context.registerReceiver(giftReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            }

        }

        bindPrivateChatModel();
        refreshBottomButtons();
    }

    /**
     * Observes the private-chat count with the fragment's view lifecycle, so updates stop with
     * that view; a positive count shows the MORE dot and anything else makes it INVISIBLE. Needs
     * the room component, its chat view model and a fragment.
     */
    private void bindPrivateChatModel() {
        FragmentRoomComponent component = getComponentOrNull(FragmentRoomComponent.class);
        if (component != null) {
            PrivateChatViewModel chatViewModel = component.getChatViewModel();
            if (chatViewModel != null && getFragment() != null) {
                privateChatModel = chatViewModel;
                chatViewModel.getPrivateChatModel().observe(getFragment().getViewLifecycleOwner(), new Observer<Long>() {

                    @Override
                    public void onChanged(Long count) {
                        View bgView = findMoreButtonView();
                        if (bgView != null) {

                            View floatView = bgView.findViewById(LiveViewIds.live_iv_button_dot);
                            if (floatView != null) {
                                if (count > 0) {
                                    floatView.setVisibility(View.VISIBLE);
                                } else {
                                    floatView.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                });
            }
        }
    }


    /*
     * Access for the bar's callbacks (GiftSendCallback, FunctionButtonOnClickListener,
     * RedPointCheckCallback, AnimationEndListener), which live beside this class.
     */

    static BottomBarPresenter getPresenter(BottomBarComponent component) {
        return component.getPresenterView();
    }

    static GiftPanelLoader.RepeatHitState getGiftRedPointListener(BottomBarComponent component) {
        // Returns the component's own repeat-hit state object, so changes made by a callback are
        // seen here.
        return component.giftSendParams;
    }

    static long getRoomId2(BottomBarComponent component) {
        return component.roomId2;
    }

    static double getGiftBalance(BottomBarComponent component) {
        return component.giftBalance;
    }

    static String getGiftId(BottomBarComponent component) {
        return component.giftId;
    }

    static boolean isGiftEnabled(BottomBarComponent component) {
        return component.giftEnabled;
    }

    static void setGiftEnabled(BottomBarComponent component, boolean enabled) {
        component.giftEnabled = enabled;
    }

    static boolean getGiftRedPointShown(BottomBarComponent component) {
        return component.giftRedPointShown;
    }

    static void setGiftRedPointShown(BottomBarComponent component, boolean shown) {
        component.giftRedPointShown = shown;
    }

    static LinearLayout getButtonContainer(BottomBarComponent component) {
        return component.buttonContainer;
    }

    static Context getContext(BottomBarComponent component) {
        return component.context;
    }

    static View getGiftButtonView(BottomBarComponent component) {
        return component.findGiftButtonView();
    }

    static void removePkGiftGuide(BottomBarComponent component) {
        component.removeGuideView();
    }

    static void openButtonAction(BottomBarComponent component, FunctionButton button) {
        component.openButtonAction(button);
    }

    static void requestButtonAction(BottomBarComponent component, FunctionButton button) {
        component.requestButtonAction(button);
    }
}
