/*
 * Turns the shared emoji/input selector into the live-room input bar, where the user can write
 * plain comments or one of three bullet (danmaku) types, pick emoji from tabbed packages and tap
 * hot words. Which panel shows (soft keyboard, emoji pager, bullet style panel, hot-word panel) is
 * decided by mBulletType, the inherited request* flags and the selected states of the tab icons.
 * setBulletSelectStatus is the central switch: it closes the other panels and sets the length
 * limit, description and hint. Send clicks pass through a wrapper installed in
 * setOnSendButtonClickListener. Comments go to the caller's listener; bullets are checked against
 * remaining counts and the diamond balance, then posted through CommonRequestForInputPanel.
 * Balances come from the XiBeanBalanceManager listener and from updateBalance, and emoji clicks
 * from a local broadcast go through trySendEmoji.
 */
package com.obratec.ting.android.live.common.input;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.HostColorIds;
import app.resources2.DrawableIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.data.model.pay.XiBeanAndXiDiamond;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.view.dialog.DialogHelper;
import com.obratec.ting.android.host.view.layout.FlowLayout;
import com.obratec.ting.android.host.view.other.EmotionSelector;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.input.bullet.LiveBulletPagerAdapter;
import com.obratec.ting.android.live.common.input.bullet.LiveBulletPanelViewHolder;
import com.obratec.ting.android.live.common.input.emoji.EmotionPackage;
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.common.input.emoji.IEmojiManager;
import com.obratec.ting.android.live.common.input.emoji.IEmojiTab;
import com.obratec.ting.android.live.common.input.emotion.LiveEmotionPagerAdapter;
import com.obratec.ting.android.live.common.input.filter.LiveInputFilterExtKt;
import com.obratec.ting.android.live.common.input.filter.LiveLengthInputFilter;
import com.obratec.ting.android.live.common.input.manager.LiveCommonEmojiManager;
import com.obratec.ting.android.live.common.input.model.HotWordModel;
import com.obratec.ting.android.live.common.input.model.PeldaRexInfo;
import com.obratec.ting.android.live.common.input.model.NobleBullet;
import com.obratec.ting.android.live.common.input.recylcerview.HotWordGradientItemDecoration;
import com.obratec.ting.android.live.common.input.request.CommonRequestForInputPanel;
import com.obratec.ting.android.live.common.input.util.LiveBulletUtilKt;
import com.obratec.ting.android.live.common.lib.configcenter.entity.BulletSetting;
import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg;
import com.obratec.ting.android.live.common.lib.gift.panel.LiveGiftCountInputDialog;
import com.obratec.ting.android.live.common.lib.manager.BalanceListener;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.manager.NewbieGuideManager;
import com.obratec.ting.android.live.common.lib.manager.XiBeanBalanceManager;
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil;
import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.NumberUtil;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.common.view.NewbieTimeRestrictedGiftGuideView;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import app.log2.LamiaLogger;
import app.log2.Log2;

import app.resources2.ColorResources;
import app.resources2.ViewIds;

import app.toast.ToastManager2;

import app.chat.link.ErrorCodeUtils;

import live.setting.LiveSettingManager;

import login.UserInfoManager;

import broadcast.LocalBroadcastHelper;

import jx.LiveRoomTrace;

import callback.ResultCallback;

import density.DensityUtil;


import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the click listener for the four bullet-tab icons and as the page listener of the
 * inherited emoji ViewPager, so onClick and onPageSelected below receive those events directly.
 */
public class LiveCommonKeyBoardLayout extends EmotionSelector implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public static final String TAG = "LiveCommonKeyBoardLayout";
    private static final String BULLET_SEND_FAILED_TOAST = "发送失败，请重试～";
    private static final String BULLET_SEND_SUCCESS_TOAST = "发送成功";
    private static final String FANS_BULLET_GUIDE_GIFT = "礼物走一波";
    private static final int EMOJI_TAB_HEIGHT_IN_DP = 45;
    private static final String DEFAULT_FANS_BULLET_HINT = "粉丝团专属弹幕(剩余 %d 条)";
    private static final String DEFAULT_NOBLE_BULLET_USE_OUT = "本月的贵族弹幕用完啦，下个月再发吧~";
    private static final String DEFAULT_FANS_BULLET_USE_OUT = "本月的粉丝团弹幕用完啦，下个月再发吧~";
    private static final String DEFAULT_COMMENT_WORD_COUNT_TOAST = "评论最多输入%d个字哦";
    private static final String DEFAULT_DANMAKU_WORD_COUNT_TOAST = "弹幕最多输入%d个字哦";
    private static final int DEFAULT_BULLET_COUNT = 50;
    private static final int DEFAULT_FANS_BULLET_GRADE = 5;
    public static final int DEFAULT_BULLET_VALUE = 10;
    public static final String FANS_BULLET_GUIDE_JOIN = "加入粉丝团";
    /**
     * Window in milliseconds after a keyboard show during which a hide callback that hideSoftInput
     * did not request is dropped by doAfterSoftInputHide.
     */
    private static final long FAKE_HIDE_PROTECT_DURATION = 500;
    private TextWatcher inputTextWatcher;
    private LiveLengthInputFilter liveLengthInputFilter;
    /**
     * Plain comment limit; currentMaxWordCount, the length filter and the send wrapper switch
     * between this and the bullet limit below.
     */
    private static final int COMMENT_MAX_WORD_COUNT = 140;
    /**
     * Bullet limit; applies whenever mBulletType is 1, 2 or 3 (see updateInputMaxLength and
     * bulletConditionSatisfied).
     */
    private static final int DANMAKU_MAX_WORD_COUNT = 15;
    /**
     * The %d is filled with mBulletValue in both constructors, so with the default value of 10 the
     * hint carries "10".
     */
    private static final String DEFAULT_NORMAL_BULLET_HINT = "发送直播间弹幕(%d钻石/条)";

    private FrameLayout mAboveEmotionTabLayout;
    private FrameLayout mBottomEmotionTabLayout;
    private View mBottomEmotionIndicator;
    private LayoutInflater mLayoutInflater;
    private List<IEmojiTab> mEmojiTabList;
    private View mLastSelectedTab;
    private IEmojiTab mCurrentTab;
    private ViewGroup mTabViewGroup;
    private FrameLayout mLiveBulletContainer;
    private ViewGroup mInputContainer;
    /**
     * elapsedRealtime stamp of the last accepted keyboard show; doAfterSoftInputHide measures the
     * gap from it.
     */
    private long mLastSoftInputShowUptime;
    /**
     * True only while hideSoftInput is running its super call, so a hide triggered from here is
     * never treated as a spurious one.
     */
    private boolean mPositiveHideRequest;
    private boolean isFirstComment;
    /**
     * Current input limit, either 140 or 15. Read by updateSendBtnClickable and pushed into
     * liveLengthInputFilter.
     */
    private int currentMaxWordCount = COMMENT_MAX_WORD_COUNT;

    private IEmojiManager.OnEmojiClickListener mEmojiClickListener;
    private EmotionSelector.OnSendButtonClickListener mOriginSendListener;
    private ITrackTraceEventListener mTrackTraceEventListener;

    private String mBulletHint;
    private NewbieTimeRestrictedGiftGuideView mNewbieGuideView;
    protected HotWordAdapter mHotWordAdapter;
    private ImageView mIvDanmuDecorate;
    private TextView mTvDiscount;

    protected boolean mIsLand;

    private AppCompatTextView mBulletDescTitleTv;
    private AppCompatTextView mBulletDescSubTitleTv;
    protected RelativeLayout mLyBulletTabContainer;
    private AppCompatImageView mNormalCommentIv;
    private AppCompatImageView mNormalBulletIv;
    private AppCompatImageView mFansBulletIv;

    /**
     * Selected input mode: 0 comment, 1 normal bullet, 2 fans-club bullet, 3 noble bullet. Also
     * passed as is to the tracking listener and to CommonRequestForInputPanel.sendBullet.
     */
    private int mBulletType = 0;
    /**
     * Free normal bullets left, as reported by queryBulletBalance. When this is 0, sending a
     * normal bullet needs the diamond balance to cover mBulletValue.
     */
    private int mRestNormalBulletCount = 0;
    private int mOrdinaryWillOverTime = 0;
    private int mOrdinaryLimit = 0;
    private boolean isDiscount;

    /**
     * Starts at 50 and is replaced by updateFans once a balance query succeeds.
     */
    private int mRestFansBulletCount = DEFAULT_BULLET_COUNT;
    private int mRestNobleBulletCount = 0;
    private AppCompatImageView mNobleBulletIv;
    protected View mBtnMoreHotWord;
    /**
     * Diamond price of one normal bullet. It is compared with mXiDiamondBalance and the shortfall
     * is passed to the charge dialog.
     */
    private int mBulletValue = DEFAULT_BULLET_VALUE;

    private IBulletCallback mBulletStateCallback;
    private LiveBulletPagerAdapter.LiveBulletCallBack mLiveBulletCallBack;
    /**
     * Written only by setBulletSelectStatus. mBulletType is also changed by the select*Bullet
     * methods and by resetBulletTabSelectedStatus, so the two can disagree. The hint and decorate
     * icon follow this flag, while send routing follows mBulletType through bulletOpen().
     */
    private boolean mBulletOpen;
    protected boolean mShowBulletSwitch;
    /**
     * Set by updateBulletUIBySetting when the config allows any bullet tabs; showBulletSwitch
     * combines it with the caller's wish.
     */
    private boolean mBulletSettingOpen;
    private boolean mNobleBulletSettingOpen;
    private IKeyboardHostFragment mChatRoomFragment;
    protected RecyclerView mRvHotWorld;
    protected LinearLayout mLlHotWordParent;
    private HotWordModel mHotWordModel;
    private LiveBulletPanelViewHolder mBulletPanelViewHolder;
    /**
     * False while text preset by setOneTimeText is still in the box and untouched; onPause uses it
     * to clear that text.
     */
    private boolean onetimeTextConsumed = true;
    private CharSequence onetimeTextContent = "";

    /**
     * Latest diamond total delivered by mBalanceListener; stays at its previous value when the
     * listener gets null.
     */
    private double mXiDiamondBalance;
    private NobleBullet mMyNobleInfo;
    /**
     * True only around the showSoftInput call made from the decorate icon, telling showSoftInput
     * not to recompute the bullet selection.
     */
    private boolean isClickDecor = false;
    /**
     * Absolute page index in the emoji ViewPager across all tabs, not the index inside one tab.
     */
    private int mLastSelectedPageIndex = 0;
    /**
     * Guards the local broadcast receiver so it is registered at most once per attach and
     * unregistered only if registered.
     */
    private boolean registerBroadcast;
    private IEmojiManager.OnEmojiDataChangeListener onEmojiDataChangeListener;
    private final BalanceListener mBalanceListener = new BalanceListener() {
        @Override
        public void onBalanceChange(@Nullable XiBeanAndXiDiamond pInfo) {
            if (pInfo != null) {
                mXiDiamondBalance = pInfo.xiDiamondAndNobleXiDiamondAmount;
            }
        }
    };

    public LiveCommonKeyBoardLayout(Context context) {
        super(context);
        // Builds the initial normal-bullet hint before the base class inflates anything;
        // subclasses change the pattern through getDefaultNormalBulletHint.
        mBulletHint = String.format(Locale.CHINA, getDefaultNormalBulletHint(), mBulletValue);
        init();
    }

    public LiveCommonKeyBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBulletHint = String.format(Locale.CHINA, getDefaultNormalBulletHint(), mBulletValue);
        init();
    }

    private void init() {}

    /**
     * Subclasses return a different id; getInputHint reads the configured comment hint only when
     * this is 1.
     */
    protected long getAppId() {
        return 1;
    }

    /**
     * False in accessibility mode or when the model, its array or the array contents are missing.
     * initHotWord writes the default words back into the model, so a model that arrived empty
     * passes this check afterwards.
     */
    protected boolean hasHotWordModel() {
        if (AccessibilityUtil.isAccessibilityMode()) {
            return false;
        }
        if (mHotWordModel != null && mHotWordModel.hotWords != null && mHotWordModel.hotWords.length > 0) {
            return true;
        }
        return false;
    }

    protected BulletSetting loadBulletSetting() {
        return LiveSettingManager.getBulletSetting();
    }

    @Override
    protected void inflateLayout() {
        super.inflateLayout();
    }

    /**
     * Order matters here. initBulletUI must fill the tab fields before initBulletListener and
     * updateBulletUIBySetting use them, and mLayoutInflater must be assigned before initEmoji and
     * initHotWord, whose indicator and adapter code inflate views with it.
     */
    @Override
    protected void initUI() {
        super.initUI();
        initEditText();
        // The override below always passes false, so the send button is driven only by
        // updateSendBtnClickable.
        setAutoEnableSend(false);
        mAboveEmotionTabLayout = (FrameLayout) findViewById(HostResourceIds.above_emotion_tab);
        mBottomEmotionTabLayout = (FrameLayout) findViewById(HostResourceIds.bottom_emotion_tab);
        ViewUtils.showViews(mAboveEmotionTabLayout);

        // View.inflate with a non-null root attaches the layout and returns that root, so the
        // lookups below search the whole above-tab container.
        View bulletPanelTapView = View.inflate(getContext(), R.layout.livecomm_layout_bullet_panel_tab, mAboveEmotionTabLayout);
        mNewbieGuideView = bulletPanelTapView.findViewById(ViewIds.livecomm_newbie_guide_view);
        mLlHotWordParent = bulletPanelTapView.findViewById(ViewIds.live_ll_hot_word_parent);
        mRvHotWorld = bulletPanelTapView.findViewById(ViewIds.live_rv_hotword);
        mRvHotWorld.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mIvDanmuDecorate = findViewById(HostResourceIds.host_iv_live_decorate);
        // When the bullet panel is already requested, the tap reopens the keyboard with
        // isClickDecor set, so showSoftInput keeps the current bullet type. Otherwise the tap
        // reselects the current type, which requests the bullet panel again. Type 0 matches no
        // case and only the tracking call runs.
        mIvDanmuDecorate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requestBullet) {
                    isClickDecor = true;
                    showSoftInput();
                    isClickDecor = false;
                } else {
                    switch (mBulletType) {
                        case 1:
                            selectNormalBullet();
                            break;
                        case 2:
                            selectFansClubBullet();
                            break;
                        case 3:
                            selectNobleBullet();
                            break;
                    }
                }
                if (mTrackTraceEventListener != null) {
                    mTrackTraceEventListener.onTrackClickBulletDecorateBtn(mBulletType);
                }
            }
        });
        mBtnMoreHotWord = findViewById(ViewIds.live_btn_more_hot_word);

        initBulletUI();
        initBulletListener();
        updateBulletUIBySetting();
        changeInputHintByStatus();

        mLiveBulletContainer = findViewById(HostResourceIds.live_fl_bullet_container);
        // The holder gets its own callback that forwards to whatever mLiveBulletCallBack is set
        // later, so setLiveBulletRetryCallBack can be called after initUI.
        mBulletPanelViewHolder = new LiveBulletPanelViewHolder(
                mLiveBulletContainer,
                getContext(),
                new LiveBulletPagerAdapter.LiveBulletCallBack() {
                    @Override
                    public void doRetry() {
                        if (mLiveBulletCallBack != null) {
                            mLiveBulletCallBack.doRetry();
                        }
                    }

                    @Override
                    public void goH5Page(String pUrl) {
                        if (mLiveBulletCallBack != null) {
                            mLiveBulletCallBack.goH5Page(pUrl);
                            // Closing the input and resetting the tabs is posted, so it runs after
                            // the H5 navigation call has returned.
                            post(() -> {
                                hide();
                                resetBulletTabSelectedStatus();
                            });
                        }
                    }

                    @Override
                    public void onCountDownEnd() {
                        if (mLiveBulletCallBack != null) {
                            mLiveBulletCallBack.onCountDownEnd();
                        }
                    }
                });

        mLayoutInflater = LayoutInflater.from(getContext());

        initEmoji();
        initHotWord();
        diyStyle();
    }

    /**
     * The indicator is detached from the pager and fed counts by hand, so its dots show the pages
     * of the current tab only; onPageSelected converts absolute positions for it.
     */
    private void initEmoji() {
        mIndicator.setViewPager(null);
        mIndicator.setSnap(true);
        mViewPager.addOnPageChangeListener(this);

        // Page 0 always belongs to the first tab, so its page count is the initial dot count.
        IEmojiTab tab = getEmotionManager().getTabByEmojiPageIndex(0);

        if (tab != null) {
            mIndicator.setPagerRealCount(tab.getPageCount());
        }

        // Created once per layout and registered with the shared emoji manager, which calls back
        // when package data changes.
        if (onEmojiDataChangeListener == null) {
            onEmojiDataChangeListener = new OnEmojiDataChangeListenerImpl(this);
        }
        getEmotionManager().addEmojiChangeListener(onEmojiDataChangeListener);
    }

    /**
     * Static and holding the layout only through a SoftReference, so the singleton manager's
     * listener list does not keep the view strongly reachable.
     */
    private static class OnEmojiDataChangeListenerImpl implements IEmojiManager.OnEmojiDataChangeListener {
        private final SoftReference<LiveCommonKeyBoardLayout> mRef;

        public OnEmojiDataChangeListenerImpl(LiveCommonKeyBoardLayout keyBoardLayout) {
            mRef = new SoftReference<>(keyBoardLayout);
        }

        @Override
        public void onEmojiDataChanged() {
            if (mRef != null && mRef.get() != null) {
                Logger.i(TAG, "initEmoji, onEmojiDataChanged");
                mRef.get().updateEmotionIndicatorLayout();
                List<IEmojiTab> tabList = mRef.get().getEmotionManager().getTabList();
                if (!CommonUtils.isCollectionEmpty(tabList)) {
                    for (int i = 0; i < tabList.size(); i++) {
                        if (tabList.get(i).showRedDot()) {
                            Logger.i(TAG, "initEmoji, onEmojiDataChanged showRedDot " + i);
                            mRef.get().updateEmotionTabRedPointState(true, i);
                        }
                    }
                }
            }
        }
    }

    /**
     * Restyles views built by the base class: a 30dp emotion button with a 2dp bottom margin, plus
     * fixed colors for the input, hot-word area, pager and indicator.
     */
    private void diyStyle() {
        mBtnEmotion.setImageResource(DrawableIds.livecomm_selector_input_emoji);

        // Margins are only adjusted when the parent supplied margin-capable params; other layouts
        // keep their size.
        if (mBtnEmotion.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBtnEmotion.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = DensityUtils.dp2px(getContext(), 30);
                layoutParams.height = DensityUtils.dp2px(getContext(), 30);
                layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 2);
                mBtnEmotion.setLayoutParams(layoutParams);
            }
        }
        mEditText.setHintTextColor(Color.parseColor("#BDBDBD"));
        mEditText.setTextColor(Color.parseColor("#111111"));
        mEditText.setBackgroundResource(DrawableIds.livecomm_bg_emotion_input);
        mInputContainer = (ViewGroup) mContent.findViewById(HostResourceIds.host_input_parent);
        mInputContainer.setBackgroundResource(DrawableIds.livecomm_bg_keyboard_f5f5f5);
        mScrollHotWordLayoutWrapper.setBackgroundColor(Color.parseColor("#f5f5f5"));
        mViewPager.setBackgroundColor(Color.parseColor("#f7f7f7"));
        mIndicator.setBackgroundColor(Color.parseColor("#f7f7f7"));
        mVHotWordDivider.setBackgroundColor(Color.parseColor("#f0f0f0"));
    }

    /**
     * With a model present, the strip is hidden in bullet mode or accessibility mode. Its words
     * are copied; if it has none, the 15 defaults are used and also written back into the model.
     * With no model, the strip is hidden. The more-button listener is set on every call, and
     * setOnClickListener replaces the old one, so repeated calls do not stack listeners.
     */
    private void initHotWord() {
        String[] defaultHotWords = new String[]{"666", "主播厉害了", "🐂🍺", "好听", "为主播疯狂打call", "哈哈", "再来一首吧", "歌唱的真好", "啊哈哈", "比原唱还好", "😄", "👍", "小姐姐声音真迷人", "hi！", "我是萌新 主播大大多关照"};
        if (mHotWordModel != null) {
            if (bulletOpen() || AccessibilityUtil.isAccessibilityMode()) {
                mLlHotWordParent.setVisibility(View.GONE);
            } else {
                mLlHotWordParent.setVisibility(View.VISIBLE);
            }

            String[] hotWords = null;
            if (mHotWordModel.hotWords != null && mHotWordModel.hotWords.length > 0) {
                hotWords = new String[mHotWordModel.hotWords.length];
                System.arraycopy(mHotWordModel.hotWords, 0, hotWords, 0, mHotWordModel.hotWords.length);
            } else {
                hotWords = new String[15];
                System.arraycopy(defaultHotWords, 0, hotWords, 0, 15);
                // After this write hasHotWordModel returns true outside accessibility mode, so
                // later tab resets show the default strip.
                mHotWordModel.hotWords = defaultHotWords;
            }

            fullHotWord(hotWords);
        } else {
            mLlHotWordParent.setVisibility(View.GONE);
        }

        // The button acts as a toggle. Selected means the hot-word panel was requested, so a
        // second tap clears it and returns to the keyboard. doAfterSoftInputShow and
        // resetBulletTabSelectedStatus also clear the selection.
        mBtnMoreHotWord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnMoreHotWord.isSelected()) {
                    mBtnMoreHotWord.setSelected(false);
                    showSoftInput();
                    Logger.i("输入法-", "mBtn-setOnClickListener-showSoftInput" + isShowKeyBoard());
                } else {
                    mBtnMoreHotWord.setSelected(true);
                    requestHotWord();
                }
            }
        });
    }

    public void performHotWordBtnClick() {
        mBtnMoreHotWord.performClick();
    }

    /**
     * Only acts in bullet mode. It shows the selected decorate icon, widens the right padding to
     * 41dp so text does not run under the icon, and hides the cursor. The 12dp origin value is
     * stored for hideBulletDecor.
     */
    private void setBulletDecorateDrawable() {
        if (mBulletOpen) {
            if (mIvDanmuDecorate != null) {
                mIvDanmuDecorate.setVisibility(View.VISIBLE);
                mIvDanmuDecorate.setImageResource(DrawableIds.host_live_ic_decorate_selected);
            }

            mEditTextPaddingOriginRight = DensityUtils.dp2px(getContext(), 12);
            mEditTextIncludeDecorateViewPaddingRight = DensityUtils.dp2px(getContext(), 41);
            if (mEditText != null) {
                mEditText.setPadding(mEditText.getPaddingLeft(),
                        mEditText.getPaddingTop(),
                        mEditTextIncludeDecorateViewPaddingRight,
                        mEditText.getPaddingBottom());
                mEditText.setCursorVisible(false);
            }
        }
    }

    /**
     * Same 41dp padding as the selected variant, but with the unselected icon and a visible
     * cursor; used when a bullet type is chosen but the bullet panel is not shown.
     */
    private void setUnSelectedBulletDecorateDrawable() {
        if (mBulletOpen) {
            if (mIvDanmuDecorate != null) {
                mIvDanmuDecorate.setVisibility(View.VISIBLE);
                mIvDanmuDecorate.setImageResource(DrawableIds.host_live_ic_decorate_unselected);
            }

            if (mEditText != null) {
                mEditTextIncludeDecorateViewPaddingRight = DensityUtils.dp2px(getContext(), 41);
                mEditText.setPadding(mEditText.getPaddingLeft(),
                        mEditText.getPaddingTop(),
                        mEditTextIncludeDecorateViewPaddingRight,
                        mEditText.getPaddingBottom());
                mEditText.setCursorVisible(true);
            }
        }
    }

    /**
     * Right paddings in pixels, recomputed from dp each time they are applied, so they follow the
     * current context density.
     */
    private int mEditTextPaddingOriginRight = 0;
    private int mEditTextIncludeDecorateViewPaddingRight = 0;

    /**
     * Runs regardless of mBulletOpen and always restores the plain 12dp right padding.
     */
    private void hideBulletDecor() {
        if (mIvDanmuDecorate != null) {
            mIvDanmuDecorate.setVisibility(View.GONE);
        }

        if (mEditText != null) {
            mEditTextPaddingOriginRight = DensityUtils.dp2px(getContext(), 12);
            mEditText.setPadding(mEditText.getPaddingLeft(),
                    mEditText.getPaddingTop(),
                    mEditTextPaddingOriginRight,
                    mEditText.getPaddingBottom());
        }
    }

    /**
     * Starts with the comment icon selected and the decorate icon gone, which matches mBulletType
     * 0.
     */
    private void initBulletUI() {
        mLyBulletTabContainer = findViewById(ViewIds.livecomm_ll_bullet_tab_container);
        mNormalCommentIv = findViewById(ViewIds.livecomm_normal_comment_iv);
        mNormalBulletIv = findViewById(ViewIds.livecomm_normal_bullet_iv);
        mFansBulletIv = findViewById(ViewIds.livecomm_fans_bullet_iv);
        mNobleBulletIv = findViewById(ViewIds.livecomm_noble_bullet_iv);
        mBulletDescTitleTv = findViewById(ViewIds.livecomm_desc_title_tv);
        mBulletDescSubTitleTv = findViewById(ViewIds.livecomm_desc_subtitle_tv);
        mTvDiscount = findViewById(ViewIds.livecomm_discount_danmu_tv);

        if (mNormalCommentIv != null) {
            mNormalCommentIv.setSelected(true);
        }
        if (mIvDanmuDecorate != null) {
            mIvDanmuDecorate.setVisibility(View.GONE);
        }
    }

    private void initBulletListener() {
        if (mNormalCommentIv != null) {
            mNormalCommentIv.setOnClickListener(this);
        }
        if (mNormalBulletIv != null) {
            mNormalBulletIv.setOnClickListener(this);
        }
        if (mFansBulletIv != null) {
            mFansBulletIv.setOnClickListener(this);
        }
        if (mNobleBulletIv != null) {
            mNobleBulletIv.setOnClickListener(this);
        }
    }

    /**
     * Decides which bullet tabs the config allows. Accessibility mode, a null setting, a null
     * displaymode or isdisplay false all hide every tab and clear both flags. In displaymode, 0
     * shows all tabs; otherwise 1, 2 and 3 each keep one tab. For example [1,3] shows the normal
     * and noble icons, hides the fans icon and sets mNobleBulletSettingOpen. The discount label is
     * never shown here, only hidden.
     */
    private void updateBulletUIBySetting() {
        if (AccessibilityUtil.isAccessibilityMode()) {
            ViewUtils.hideViews(mLyBulletTabContainer, mNormalBulletIv, mFansBulletIv, mNobleBulletIv, mTvDiscount);
            mNobleBulletSettingOpen = false;
            mBulletSettingOpen = false;
            return;
        }
        BulletSetting setting = loadBulletSetting();
        if (setting != null && setting.displaymode != null) {
            if (!setting.isdisplay) {
                ViewUtils.hideViews(mLyBulletTabContainer, mNormalBulletIv, mFansBulletIv, mNobleBulletIv, mTvDiscount);
                mNobleBulletSettingOpen = false;
                mBulletSettingOpen = false;
                return;
            }
            mBulletSettingOpen = true;
            ViewUtils.showViews(mLyBulletTabContainer, mNormalBulletIv, mFansBulletIv, mNobleBulletIv);
            // 0 表示全部弹幕类型都展示
            if (setting.displaymode.contains(0)) {
                mNobleBulletSettingOpen = true;
                return;
            }
            if (!setting.displaymode.contains(1)) {
                ViewUtils.hideViews(mNormalBulletIv);
            }
            if (!setting.displaymode.contains(2)) {
                ViewUtils.hideViews(mFansBulletIv);
            }
            mNobleBulletSettingOpen = setting.displaymode.contains(3);
            if (!mNobleBulletSettingOpen) {
                ViewUtils.hideViews(mNobleBulletIv);
            }
            return;
        }
        ViewUtils.hideViews(mLyBulletTabContainer, mNormalBulletIv, mFansBulletIv, mNobleBulletIv, mTvDiscount);
        mNobleBulletSettingOpen = false;
        mBulletSettingOpen = false;
    }

    /**
     * Tabs count as the same only when both lists are non-empty, equal in size and have equal ids
     * in the same order. An empty list on either side forces a rebuild.
     */
    private boolean sameEmojiTab(List<IEmojiTab> newTabs) {
        if (CommonUtils.isCollectionEmpty(mEmojiTabList) || CommonUtils.isCollectionEmpty(newTabs)) {
            return false;
        }
        if (mEmojiTabList.size() != newTabs.size()) {
            return false;
        } else {
            int size = mEmojiTabList.size();
            IEmojiTab pre = null;
            IEmojiTab next = null;
            for (int i = 0; i < size; i++) {
                pre = mEmojiTabList.get(i);
                next = newTabs.get(i);
                if (pre.getId() != next.getId()) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Skips the rebuild when a tab row exists and the tab ids are unchanged. Otherwise it copies
     * the manager's list, inflates a new 45dp row with one item per tab, and resets the indicator
     * count to the tab that owns mLastSelectedPageIndex. The rebuild auto-selects the first tab
     * through genEmotionTabItem.
     */
    private void updateEmotionIndicatorLayout() {
        Context mContext = ActivityContextHelper.getContextOrApp(getContext());
        List<IEmojiTab> tabList = getEmotionManager().getTabList();
        if (mBottomEmotionIndicator != null && sameEmojiTab(tabList)) {
            return;
        }
        if (mEmojiTabList == null) {
            mEmojiTabList = new ArrayList<>();
        }
        mEmojiTabList.clear();
        if (!CommonUtils.isCollectionEmpty(tabList)) {
            mEmojiTabList.addAll(tabList);
        }
        mBottomEmotionTabLayout.removeAllViews();
        //加载底部导航栏
        mBottomEmotionIndicator = mLayoutInflater.inflate(R.layout.live_common_include_emotion_indicator, mBottomEmotionTabLayout, false);
        mTabViewGroup = mBottomEmotionIndicator.findViewById(ViewIds.live_emotion_package_tab);
        if (!CommonUtils.isCollectionEmpty(tabList)) {
            for (int i = 0; i < tabList.size(); i++) {
                View tabView = genEmotionTabItem(i, tabList.get(i));
                mTabViewGroup.addView(tabView);
            }
        }
        ViewGroup.LayoutParams layoutParams = mBottomEmotionIndicator.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtils.dp2px(mContext, EMOJI_TAB_HEIGHT_IN_DP);
        mBottomEmotionTabLayout.addView(mBottomEmotionIndicator, layoutParams);
        IEmojiTab emojiTab = getEmotionManager().getTabByEmojiPageIndex(mLastSelectedPageIndex);
        if (emojiTab != null) {
            mIndicator.setPagerRealCount(emojiTab.getPageCount());
        }
    }

    /**
     *创建底部导航的item view
     */
    private View genEmotionTabItem(int position, IEmojiTab tabInfo) {
        Context mContext = ActivityContextHelper.getContextOrApp(getContext());
        View tabItemView = mLayoutInflater.inflate(R.layout.live_common_include_emotion_tab_item, null);
        ImageView imageView = (ImageView) tabItemView.findViewById(ViewIds.live_emotion_tab_img);
        View tabRedPointView = tabItemView.findViewById(ViewIds.live_emotion_tab_red_dot);
        ViewUtils.setViewsVisibleOrGone(tabInfo.showRedDot(), tabRedPointView);

        tabItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLastSelectedTab == tabItemView) {
                    return;
                }
                mLastSelectedPageIndex = tabInfo.getStartPosition();
                mViewPager.setCurrentItem(mLastSelectedPageIndex);
                selectEmojiTab(tabInfo, tabItemView);
            }
        });
        int width = DensityUtils.dp2px(mContext, 50);
        int height = DensityUtils.dp2px(mContext, EMOJI_TAB_HEIGHT_IN_DP);
        tabItemView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        if (tabInfo.getIconResId() > 0) {
            imageView.setImageResource(tabInfo.getIconResId());
        } else if (!TextUtils.isEmpty(tabInfo.getIconUrl())) {
            ImageManager.getInstance(mContext).downloadImageToListener(tabInfo.getIconUrl(), new ImageManager.DisplayListener() {
                @Override
                public void onCompleteDisplay(final String imageUri, final Bitmap loadedImage) {
                    if (loadedImage != null) {
                        Drawable drawable = new BitmapDrawable(mContext.getResources(), loadedImage);
                        imageView.setImageDrawable(drawable);
                    }
                }
            });
        }
        if (position == 0) {
            selectEmojiTab(tabInfo, tabItemView);
        }
        return tabItemView;
    }

    /**
     * Clears a visible red dot and stores it as read for package tabs. The highlight swap and the
     * click trace run only when the tab differs from mLastSelectedTab.
     */
    private void selectEmojiTab(IEmojiTab tabInfo, View tabView) {
        View tabRedDotView = tabView.findViewById(ViewIds.live_emotion_tab_red_dot);
        if (ViewUtils.isViewVisible(tabRedDotView)) {
            //红点消失
            ViewUtils.hideViews(tabRedDotView);
            //本地持久化存储红点已读
            if (tabInfo instanceof EmotionPackage) {
                EmotionPackage.saveRedPointIdToLocal(((EmotionPackage) tabInfo).getGroupId(), false);
            }
        }

        if (mLastSelectedTab != tabView && getResources() != null) {
            if (mLastSelectedTab != null) {
                mLastSelectedTab.setBackgroundColor(getResources().getColor(HostColorIds.host_color_f5f5f5_1e1e1e));
            }
            tabView.setBackgroundColor(getResources().getColor(ColorResources.live_color_e8e8e8));
            mLastSelectedTab = tabView;

            String itemName = "默认";
            // A null tab or an id of 0 reports the fixed default item name; any other id is
            // reported as its decimal string.
            if (tabInfo != null && tabInfo.getId() != 0) {
                itemName = "" + tabInfo.getId();
            }
            new ZalviDorManager.TraceBuilder()
                    .click(35179)
                    .put("Item", itemName)
                    .put("currPage", "liveRoom")
                    .put("liveId", "" + LiveRoomInfoManager.getInstance().getLiveId())
                    .put("roomId", "" + LiveRoomInfoManager.getInstance().getRoomId())
                    .put("liveRoomName", LiveRoomInfoManager.getInstance().getRoomTitle())
                    .put("liveRoomType", "" + LiveRoomInfoManager.getInstance().getLiveType())
                    .put("isLiveAnchor", "" + (!LiveRoomInfoManager.getInstance().isAnchor() ? 0 : 1))
                    .put("LiveBroadcastState", "" + LiveRoomInfoManager.getInstance().getBroadcastState())
                    .put("liveCategoryId", "" + LiveRoomInfoManager.getInstance().getSubBizType())
                    .put("anchorId", "" + LiveRoomInfoManager.getInstance().getAnchorId())
                    .createTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Maps an absolute pager page to its tab. On a tab change it highlights that tab's view and
     * resets the dot count, then passes the page offset within the tab to the indicator. Example:
     * a tab starting at page 3, and page 5 selected, gives indicator page 2.
     */
    @Override
    public void onPageSelected(int position) {
        IEmojiTab tab = getEmotionManager().getTabByEmojiPageIndex(position);
        mLastSelectedPageIndex = position;
        if (tab != null) {
            if (mCurrentTab != tab) {
                mCurrentTab = tab;
                int tabPosition = tab.getPositionInTab();
                // getPositionInTab is range-checked against the row because the row may have been
                // built from an older tab list.
                if (tabPosition >= 0 && tabPosition < mTabViewGroup.getChildCount()) {
                    selectEmojiTab(tab, mTabViewGroup.getChildAt(tabPosition));
                }
                if (mIndicator != null) {
                    mIndicator.setPagerRealCount(tab.getPageCount());
                }
            }
        }

        if (mCurrentTab != null) {
            position = position - mCurrentTab.getStartPosition();
        }

        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    /**
     * The bullet container gets the base panel height only while the bullet panel is requested;
     * otherwise its height is 0.
     */
    @Override
    public void resetBulletPanelHeight() {
        super.resetBulletPanelHeight();
        if (mLiveBulletContainer != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLiveBulletContainer.getLayoutParams();
            if (requestBullet) {
                layoutParams.height = getBulletPanelHeight();
            } else {
                layoutParams.height = 0;
            }
            mLiveBulletContainer.setLayoutParams(layoutParams);
            Logger.i(TAG, "resetBulletPanelHeight, height = " + layoutParams.height);
        }
    }

    @Override
    protected int getEmotionPagerHeight() {
        int h = DensityUtil.dp2px(210);
        // The base height is used unless NumberUtil.maxInt falls back to 210dp.
        return NumberUtil.maxInt(super.getEmotionPagerHeight(), h);
    }

    @Override
    protected int getBelowEmotionViewHeight() {
        // Adds the 45dp emoji tab row to the base height, because that row sits below the pager
        // and is part of the panel.
        return (int) ((float) super.getBelowEmotionViewHeight() + DensityUtils.dp2px(getContext(), EMOJI_TAB_HEIGHT_IN_DP));
    }

    @Override
    protected void doAfterSoftInputHide() {
        // 软键盘刚弹出后很快收到的隐藏回调视为误报，忽略
        final long gap = SystemClock.elapsedRealtime() - mLastSoftInputShowUptime;
        // Example: a show at 1000ms and an unrequested hide at 1300ms give a gap of 300, below
        // 500, so the hide is ignored. The same hide at 1600ms, or any hide during hideSoftInput,
        // goes through.
        if (mPositiveHideRequest || gap >= FAKE_HIDE_PROTECT_DURATION) {
            super.doAfterSoftInputHide();
        } else {
            Logger.d(TAG, "ignore fake keyboard hide, delta=" + gap);
        }
    }

    @Override
    protected void doAfterSoftInputShow() {
        // A keyboard shown while the gift count dialog or the host's H5 dialog is open is not
        // handled here. Neither the base handling nor the timestamp update runs.
        if (DialogHelper.instance.isDialogShowing(LiveGiftCountInputDialog.class.getName())) {
            return;
        }

        if (mChatRoomFragment != null && mChatRoomFragment.isH5DialogShowing()) {
            return;
        }
        super.doAfterSoftInputShow();
        // Stamped only after an accepted show, so the spurious-hide window is measured from this
        // point.
        mLastSoftInputShowUptime = SystemClock.elapsedRealtime();
        if (mBtnMoreHotWord != null) {
            mBtnMoreHotWord.setSelected(false);
        }
        goneStubPanelWhenAdjustResizeValid();
    }

    /**
     * When adjust-resize works and the window is normal, the edit text sitting in the top third of
     * the screen means the keyboard has pushed it up, so the stub panel is removed. Example:
     * screen 2400px and y 700, which is below 800, so goneStubPanel runs.
     */
    private void goneStubPanelWhenAdjustResizeValid() {
        if (mEditText == null || ScreenUtil.isAdjustResizeInvalid() || DeviceUtil.isSpecialWindowMode(BaseApplication.getTopActivity())) {
            return;
        }

        final int[] location = new int[2];
        mEditText.getLocationInWindow(location);
        final int y = location[1];
        final int screenHeight = DensityUtils.getScreenHeight(BaseApplication.getMyApplicationContext());
        if (y < screenHeight / 3) {
            goneStubPanel();
        }

        Logger.i(TAG, "goneStubPanelWhenAdjustResizeValid, y = " + y + ", screenHeight = " + screenHeight);
    }

    /**
     * Unless called from the decorate icon, it reapplies setBulletSelectStatus from whichever tab
     * icon is selected, which also closes the emoji, hot-word and other panels. Afterwards it
     * hides the emoji tab row and the bullet container, including the container that
     * setBulletSelectStatus just showed for types 1 to 3.
     */
    @Override
    public void showSoftInput() {
        if (!isClickDecor) {
            if (mBulletOpen) {
                if (mNormalBulletIv != null && mNormalBulletIv.isSelected()) {
                    setBulletSelectStatus(1);
                } else if (mFansBulletIv != null && mFansBulletIv.isSelected()) {
                    setBulletSelectStatus(2);
                } else if (mNobleBulletIv != null && mNobleBulletIv.isSelected()) {
                    setBulletSelectStatus(3);
                } else {
                    setBulletSelectStatus(0);
                }
            } else {
                setBulletSelectStatus(0);
            }
        }

        if (mBulletPanelViewHolder != null) {
            mBulletPanelViewHolder.cancelPopWindow();
        }
        super.showSoftInput();
        if (mEditText != null) {
            mEditText.setCursorVisible(true);
        }
        ViewUtils.hideViews(mBottomEmotionTabLayout);
        ViewUtils.hideViews(mLiveBulletContainer);
    }

    /**
     * The flag covers only the super call, and finally clears it even if the call throws, so a
     * later system hide is judged by the time gap again.
     */
    @Override
    public void hideSoftInput() {
        mPositiveHideRequest = true;
        try {
            super.hideSoftInput();
        } finally {
            mPositiveHideRequest = false;
        }
    }

    @Override
    public void showBulletPanel() {
        super.showBulletPanel();
        ViewUtils.hideViews(mBottomEmotionTabLayout);
        ViewUtils.showViews(mLiveBulletContainer);

        // A chosen bullet type shows the selected decorate icon; in comment mode the unselected
        // icon is used, which only appears when mBulletOpen is still set.
        if (mBulletType != 0) {
            setBulletDecorateDrawable();
        } else {
            setUnSelectedBulletDecorateDrawable();
        }
        Logger.i(TAG, "showBulletPanel");
    }

    /**
     * Reloads the user's emoji for the current room, anchor and live type, rebuilds the tab row if
     * the tabs changed, and restores the last page without animation.
     */
    @Override
    public void showEmotionPanel(boolean isClose) {
        super.showEmotionPanel(isClose);
        long roomId = LiveRoomInfoManager.getInstance().getRoomId();
        long anchorId = LiveRoomInfoManager.getInstance().getAnchorId();
        int bizType = LiveRoomInfoManager.getInstance().getLiveType();
        getEmotionManager().loadMyEmojiData(roomId, anchorId, bizType);
        updateEmotionIndicatorLayout();
        ViewUtils.showViews(mBottomEmotionTabLayout);
        mViewPager.setCurrentItem(mLastSelectedPageIndex, false);
    }

    @Override
    public void goneBulletPanel() {
        super.goneBulletPanel();
        if (mLiveBulletContainer != null) {
            mLiveBulletContainer.setVisibility(View.GONE);
        }

        // Keeps the decorate icon, in its unselected form, while a bullet type is still chosen; in
        // comment mode it removes the icon and the extra padding.
        if (mBulletType != 0) {
            setUnSelectedBulletDecorateDrawable();
        } else {
            hideBulletDecor();
        }
        Logger.i(TAG, "goneBulletPanel");
    }

    @Override
    public void hideAllLayout() {
        // The bullet style popup is dismissed before the base class hides the panels.
        if (mBulletPanelViewHolder != null) {
            mBulletPanelViewHolder.cancelPopWindow();
        }
        super.hideAllLayout();
        Logger.i(TAG, "hideAllLayout");
    }

    @Override
    protected PagerAdapter getEmotionPagerAdapter() {
        return new LiveEmotionPagerAdapter(getContext(), getEmotionManager())
                .setEmotionPagerHeight(getEmotionPagerHeight())
                .setDefaultEmojiItemClickListener(mEmotionClickListener);
    }

    /**
     * Clicks that ClickDebouncer rejects are dropped. The comment icon only acts when a bullet
     * type is active, then returns to the keyboard. Each bullet icon is tracked on every click but
     * reselects only when its type changes. The fans tab is highlighted first, then the callback
     * decides between the join guide, the gift guide (grade below 5) and actually selecting it.
     * Without a callback it stays highlighted with no panel.
     */
    @Override
    public void onClick(View v) {
        if (v == null || !ClickDebouncer.getInstance().onClick(v)) {
            return;
        }

        int viewId = v.getId();
        if (viewId == ViewIds.livecomm_normal_comment_iv) {
            if (mBulletType != 0) {
                setBulletSelectStatus(0);
                changeInputHintByStatus();
                showSoftInput();
            }
        } else if (viewId == ViewIds.livecomm_normal_bullet_iv) {
            if (mTrackTraceEventListener != null) {
                mTrackTraceEventListener.onTrackClickBulletTabEvent(1);
            }
            if (mBulletType != 1) {
                setBulletSelectStatus(1);
                selectNormalBullet();
            }
        } else if (viewId == ViewIds.livecomm_fans_bullet_iv) {
            if (mTrackTraceEventListener != null) {
                mTrackTraceEventListener.onTrackClickBulletTabEvent(2);
            }
            if (!isFansBullet()) {
                // Setting type 2 before the checks means later taps on this icon are skipped by
                // isFansBullet while a guide is showing.
                setBulletSelectStatus(2);
                if (mBulletStateCallback != null) {
                    if (!mBulletStateCallback.isJoinFansClub()) {
                        mBulletStateCallback.showFansBulletGuide(FANS_BULLET_GUIDE_JOIN, true);
                    } else if (!mBulletStateCallback.isFansGradeEnough(DEFAULT_FANS_BULLET_GRADE)) {
                        mBulletStateCallback.showFansBulletGuide(FANS_BULLET_GUIDE_GIFT, false);
                    } else {
                        selectFansClubBullet();
                    }
                }
            }
        } else if (viewId == ViewIds.livecomm_noble_bullet_iv) {
            if (mTrackTraceEventListener != null) {
                mTrackTraceEventListener.onTrackClickBulletTabEvent(3);
            }
            if (!isNobleBullet()) {
                setBulletSelectStatus(3);
                // Only a checkRes of exactly 1 in the last balance result opens the noble panel; a
                // null result or any other value shows the noble guide.
                if (mMyNobleInfo != null && mMyNobleInfo.getCheckRes() != null && mMyNobleInfo.getCheckRes() == 1) {
                    selectNobleBullet();
                } else {
                    if (mBulletStateCallback != null) {
                        mBulletStateCallback.showNobleBulletGuide();
                    }
                }
            }
        }
    }

    public void updateEditTextLayoutParams(int left, int top, int right, int bottom) {
        if (mEditText != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEditText.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(left, top, right, bottom);
            }
        }
    }

    /**
     * Sets type 1 and the fixed bullet hint. On the first switch only (requestBullet false), it
     * marks the bullet panel as requested, drops the emoji request and hides the keyboard; later
     * calls just move the style selection. Item indexes 0, 1 and 2 match types 1, 2 and 3 in the
     * three select methods.
     */
    private void selectNormalBullet() {
        mBulletType = 1;
        mBulletHint = "来一条显眼的弹幕吧 (最多15字)~";
        changeInputHintByStatus();
        if (mBulletPanelViewHolder != null) {
            if (!requestBullet) {
                requestBullet = true;
                requestEmotion = false;
                hideSoftInput();
            }
            mBulletPanelViewHolder.selectBulletItem(0);
        }
    }

    private void selectFansClubBullet() {
        mBulletType = 2;
        mBulletHint = "来一条显眼的弹幕吧 (最多15字)~";
        changeInputHintByStatus();
        if (mBulletPanelViewHolder != null) {
            if (!requestBullet) {
                requestBullet = true;
                requestEmotion = false;
                hideSoftInput();
            }
            mBulletPanelViewHolder.selectBulletItem(1);
        }
    }

    private void selectNobleBullet() {
        mBulletType = 3;
        mBulletHint = "来一条显眼的弹幕吧 (最多15字)~";
        changeInputHintByStatus();
        if (mBulletPanelViewHolder != null) {
            if (!requestBullet) {
                requestBullet = true;
                requestEmotion = false;
                hideSoftInput();
            }
            mBulletPanelViewHolder.selectBulletItem(2);
        }
    }

    private boolean isNobleBullet() {
        return mBulletType == 3;
    }

    private boolean isFansBullet() {
        return mBulletType == 2;
    }

    /**
     * In accessibility mode any bullet type recurses once as 0. Then it stores the type, updates
     * the length limit, dismisses the popup, closes every other panel and clears their request
     * flags; requestBullet is left alone. Case 0 clears mBulletOpen and restores the comment look;
     * cases 1 to 3 set it, show the decorate icon and container, and hide the hot-word strip in
     * portrait only.
     */
    private void setBulletSelectStatus(int bulletType) {
        if (AccessibilityUtil.isAccessibilityMode() && bulletType != 0) {
            this.setBulletSelectStatus(0);
            return;
        }
        this.mBulletType = bulletType;
        updateInputMaxLength();
        if (mBulletPanelViewHolder != null) {
            mBulletPanelViewHolder.cancelPopWindow();
        }

        goneEmotionPanel();
        goneRecordPanel();
        goneColorPanel();
        goneMorePanel();
        goneStubPanel();
        hideHotWordPanel();
        ViewUtils.hideViews(mBottomEmotionTabLayout);

        requestEmotion = false;
        requestColor = false;
        requestVoice = false;
        requestMorePanel = false;
        requestHotWord = false;
        switch (mBulletType) {
            case 0:
                mBulletOpen = false;
                updateBulletDescription(bulletType);
                mNormalCommentIv.setSelected(true);
                mNormalBulletIv.setSelected(false);
                mFansBulletIv.setSelected(false);
                mNobleBulletIv.setSelected(false);
                hideBulletDecor();
                ViewUtils.setViewsVisibleOrGone(hasHotWordModel(), mLlHotWordParent);
                break;
            case 1:
                mBulletOpen = true;
                updateBulletDescription(bulletType);
                mNormalCommentIv.setSelected(false);
                mNormalBulletIv.setSelected(true);
                mFansBulletIv.setSelected(false);
                mNobleBulletIv.setSelected(false);
                setBulletDecorateDrawable();
                if (!mIsLand) {
                    setHotWordVisibility(View.GONE);
                }
                ViewUtils.showViews(mLiveBulletContainer);
                break;
            case 2:
                mBulletOpen = true;
                updateBulletDescription(bulletType);
                mNormalCommentIv.setSelected(false);
                mNormalBulletIv.setSelected(false);
                mFansBulletIv.setSelected(true);
                mNobleBulletIv.setSelected(false);
                setBulletDecorateDrawable();
                if (!mIsLand) {
                    setHotWordVisibility(View.GONE);
                }
                ViewUtils.showViews(mLiveBulletContainer);
                break;
            case 3:
                mBulletOpen = true;
                updateBulletDescription(bulletType);
                mNormalCommentIv.setSelected(false);
                mNormalBulletIv.setSelected(false);
                mFansBulletIv.setSelected(false);
                mNobleBulletIv.setSelected(true);
                setBulletDecorateDrawable();
                if (!mIsLand) {
                    setHotWordVisibility(View.GONE);
                }
                ViewUtils.showViews(mLiveBulletContainer);
                break;
        }
        // Runs after mBulletOpen changes, so the hint picks between the bullet hint and the
        // comment hint using the new mode.
        changeInputHintByStatus();
    }

    /**
     * A request to show the strip in accessibility mode is ignored; hiding is always applied.
     */
    public void setHotWordVisibility(int visibility) {
        if (mLlHotWordParent != null) {
            if (visibility == View.VISIBLE && AccessibilityUtil.isAccessibilityMode()) {
                return;
            }
            mLlHotWordParent.setVisibility(visibility);
        }
    }

    /**
     * Text over 15 characters fails with the length toast. Fans and noble bullets need a remaining
     * count above 0. A normal bullet fails only when no free bullets remain and the balance is
     * below the price. Example: count 0, balance 8, price 10 opens the charge dialog for 2, closes
     * the input and returns false.
     */
    private boolean bulletConditionSatisfied(CharSequence text) {
        if (text != null && text.length() > DANMAKU_MAX_WORD_COUNT) {
            toastDanmakuLengthHint();
            return false;
        }
        boolean satisfied = true;
        if (isFansBullet()) {
            if (mRestFansBulletCount <= 0) {
                ToastUtil.showFailToast(DEFAULT_FANS_BULLET_USE_OUT);
                satisfied = false;
            }
        } else if (isNobleBullet()) {
            if (mRestNobleBulletCount <= 0) {
                ToastUtil.showFailToast(DEFAULT_NOBLE_BULLET_USE_OUT);
                satisfied = false;
            }
        } else {
            //处理常规弹幕
            if (mRestNormalBulletCount <= 0 && mXiDiamondBalance < mBulletValue) {
                LiveBulletUtilKt.showChargeDialog(getContext(), mChatRoomFragment, mBulletStateCallback, mBulletValue - mXiDiamondBalance);
                hide();
                satisfied = false;
            }
        }
        return satisfied;
    }

    /**
     * Empty text does nothing. requestBullet is cleared first, then a style id of 0 or less shows
     * the maintenance toast and stops. Otherwise the request is started, and the input is closed
     * and the tabs reset right away, before any result comes back. Callbacks therefore run against
     * a closed panel.
     */
    private void sendBullet(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            requestBullet = false;
            long bulletId = 0;
            if (mBulletPanelViewHolder != null) {
                bulletId = mBulletPanelViewHolder.getSelectBulletId();
            }
            if (bulletId <= 0) {
                ToastUtil.showFailToast("弹幕样式正在升级维护");
                return;
            }
            long roomId = LiveRoomInfoManager.getInstance().getRoomId();
            int bizType = LiveRoomInfoManager.getInstance().getLiveType();
            CommonRequestForInputPanel.sendBullet(mBulletType, text.toString(), roomId, bizType, bulletId, new ResultCallback<String>() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    // Outside consume-limit errors, 404 opens the charge dialog when the balance
                    // is below the price; other cases toast the server message or a fallback.
                    if (!ErrorCodeUtils.isConsumeLimitError(errorCode)) {
                        if (errorCode == 404) {
                            if (mXiDiamondBalance < mBulletValue) {//余额不足展示充值弹窗
                                LiveBulletUtilKt.showChargeDialog(getContext(), mChatRoomFragment, mBulletStateCallback, mBulletValue - mXiDiamondBalance);
                            } else {
                                ToastUtil.showFailToast(FontUtils.defaultIfEmpty(errorMsg, "发送失败"));
                            }
                        } else {
                            ToastUtil.showFailToast(FontUtils.defaultIfEmpty(errorMsg, "发送失败"));
                        }
                    } else {
                        // Consume-limit errors are shown as a dialog only when the top activity is
                        // MainActivity. A confirmed dialog sends the same text again as a new
                        // request.
                        if (BaseApplication.getTopActivity() != null) {
                            if (BaseApplication.getTopActivity() instanceof MainActivity) {
                                MainActivity mainActivity = (MainActivity) BaseApplication.getTopActivity();
                                LiveCommonUtils2.showDialogByCode(mainActivity, errorCode, errorMsg, new ResultCallback<Boolean>() {
                                    @Override
                                    public void onError(int errorCode, String errorMsg) {
                                        Logger.i(TAG, "sendBullet, handleConsumeLimitWarningError errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                                        LiveXdcsReporter.postXdcsLog(TAG, "sendBullet, handleConsumeLimitWarning, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                                    }

                                    @Override
                                    public void onSuccess(@androidx.annotation.Nullable Boolean confirmed) {
                                        if (confirmed != null && confirmed) {
                                            sendBullet(text);
                                        }
                                    }
                                });
                                LiveXdcsReporter.postXdcsLog(TAG, "sendBullet, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(@androidx.annotation.Nullable String s) {
                    // The input is cleared and the result toasted only when the server returns a
                    // non-empty string; the balance refresh runs in every success case.
                    if (!TextUtils.isEmpty(s)) {
                        setText("");
                        onSendBulletResult(true, s);
                    }
                    XiBeanBalanceManager.getInstance().refreshBalance();
                }
            });
            hide();
            resetBulletTabSelectedStatus();
        }
    }

    public void onSendBulletResult(boolean isSuccess, String msg) {
        // A non-empty msg is shown as is; otherwise the default success or failure text for
        // isSuccess. A balance query follows.
        ToastUtil.showToast(TextUtils.isEmpty(msg) ? isSuccess ? BULLET_SEND_SUCCESS_TOAST : BULLET_SEND_FAILED_TOAST : msg);
        updateBalance();
    }

    /**
     * Returns to comment mode without going through setBulletSelectStatus, so mBulletOpen keeps
     * its value and the comment icon is reselected only when it was set. The hint is chosen
     * directly rather than from mBulletOpen. The hot-word button and panel are reset, and the
     * strip is shown according to the model.
     */
    public void resetBulletTabSelectedStatus() {
        if (mNormalBulletIv != null) {
            mNormalBulletIv.setSelected(false);
        }
        if (mFansBulletIv != null) {
            mFansBulletIv.setSelected(false);
        }
        if (mNobleBulletIv != null) {
            mNobleBulletIv.setSelected(false);
        }
        if (mBulletPanelViewHolder != null) {
            mBulletPanelViewHolder.cancelPopWindow();
        }

        if (mBulletOpen) {
            if (mNormalCommentIv != null) {
                mNormalCommentIv.setSelected(true);
            }
        }
        this.mBulletType = 0;
        updateBulletDescription(0);
        mEditText.setHint(AccessibilityUtil.isAccessibilityMode() ? "输入内容发表评论" : getInputHint());
        hideBulletDecor();
        if (mBtnMoreHotWord != null) {
            mBtnMoreHotWord.setSelected(false);
        }

        hideHotWordPanel();
        ViewUtils.setViewsVisibleOrGone(hasHotWordModel(), mLlHotWordParent);
    }

    public LiveBulletPanelViewHolder getLiveBulletPanelViewHolder() {
        return mBulletPanelViewHolder;
    }

    /**
     * The length filter is created once at 140 and retuned by updateInputMaxLength. At the moment
     * of overflow its callback checks bulletOpen to pick which limit toast to show.
     */
    private void initEditText() {
        if (mEditText != null) {
            if (liveLengthInputFilter == null) {
                liveLengthInputFilter = new LiveLengthInputFilter(COMMENT_MAX_WORD_COUNT, () -> {
                    if (bulletOpen()) {
                        toastDanmakuLengthHint();
                    } else {
                        toastCommentLengthHint();
                    }
                });
            }
            LiveInputFilterExtKt.addInputFilter(mEditText, liveLengthInputFilter);
            //设置光标颜色
            if (Build.VERSION.SDK_INT >= 29) {
                mEditText.setTextCursorDrawable(DrawableIds.livecomm_input_cursor);
            } else {
                // Below API 29 the cursor drawable is set through TextView's private field by
                // reflection; any failure is swallowed and the default cursor stays.
                try {
                    Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                    mCursorDrawableRes.setAccessible(true);
                    mCursorDrawableRes.set(mEditText, DrawableIds.livecomm_input_cursor);
                } catch (Exception ignore) {

                }
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private void toastCommentLengthHint() {
        ToastUtil.showFailToast(String.format(DEFAULT_COMMENT_WORD_COUNT_TOAST, COMMENT_MAX_WORD_COUNT));
    }

    @SuppressLint("DefaultLocale")
    private void toastDanmakuLengthHint() {
        ToastUtil.showFailToast(String.format(DEFAULT_DANMAKU_WORD_COUNT_TOAST, DANMAKU_MAX_WORD_COUNT));
    }

    /**
     * Follows mBulletType, not mBulletOpen, so it reports comment mode right after
     * resetBulletTabSelectedStatus.
     */
    private boolean bulletOpen() {
        return mBulletType != 0;
    }

    @Override
    protected void registerListener() {
        // The balance listener is registered before the base listeners. The watcher is created
        // once and reused on later registrations; it only refreshes the send button state.
        XiBeanBalanceManager.getInstance().addListenerAndNotify(mBalanceListener);
        super.registerListener();
        if (inputTextWatcher == null) {
            inputTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateSendBtnClickable(s);
                }

            };
        }
        setOnEmotionTextChange(inputTextWatcher);
    }

    @Override
    public void unregisterListener() {
        XiBeanBalanceManager.getInstance().removeListenerSafely(mBalanceListener);
        super.unregisterListener();
    }

    /**
     * Selected means the text fits the current limit, and null text counts as fitting. Example: in
     * bullet mode a 16-character text deselects the button; in comment mode it stays selected up
     * to 140.
     */
    private void updateSendBtnClickable(Editable text) {
        if (mSendBtn == null) {
            return;
        }
        mSendBtn.setSelected(text == null || text.length() <= currentMaxWordCount);
    }

    @Override
    protected void setEmotionPanelVisibility(int visibility) {
        super.setEmotionPanelVisibility(visibility);
        // The emotion button shows as selected exactly while the emoji panel is visible.
        mBtnEmotion.setSelected(visibility == View.VISIBLE);
    }

    public String getBulletHint() {
        return mBulletHint;
    }

    public void setFirstComment(boolean isFirstComment) {
        this.isFirstComment = isFirstComment;
    }

    protected String getDefaultNormalBulletHint() {
        return DEFAULT_NORMAL_BULLET_HINT;
    }

    /**
     * Types 1 to 3 get 15 and anything else gets 140. The send button is rechecked against the
     * existing text and the filter limit is updated.
     */
    private void updateInputMaxLength() {
        if (mBulletType == 1 ||
                mBulletType == 2 ||
                3 == mBulletType) {
            currentMaxWordCount = DANMAKU_MAX_WORD_COUNT;
        } else {
            currentMaxWordCount = COMMENT_MAX_WORD_COUNT;
        }
        if (mEditText != null) {
            updateSendBtnClickable(mEditText.getText());
        }
        if (liveLengthInputFilter != null) {
            liveLengthInputFilter.setMaxLength(currentMaxWordCount);
        }
    }

    private void updateEmotionTabRedPointState(boolean isVisibility, int position) {
        // Out-of-range positions are ignored, which happens when red-dot updates arrive for a tab
        // list longer than the built row.
        if (mTabViewGroup != null && position < mTabViewGroup.getChildCount()) {
            View childView = mTabViewGroup.getChildAt(position);
            if (childView != null) {
                ViewUtils.setViewsVisibleOrGone(isVisibility, childView.findViewById(ViewIds.live_emotion_tab_red_dot));
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Reinstalls the stored send listener, so the wrapper built by the override below is in
        // place after each attach.
        setOnSendButtonClickListener(mOriginSendListener);
        // The receiver is registered once per attach with LocalBroadcastHelper for the gift-emoji
        // click action; onDetachedFromWindow undoes it.
        if (!registerBroadcast) {
            registerBroadcast = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.obratec.ting.android.action.ACTION_CLICK_GIFT_EMOJI_LIVE");
            LocalBroadcastHelper.getInstance(getContext()).registerReceiver(mEmojiItemClickReceiver, intentFilter);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching unregisters the receiver, drops the keyboard listener, returns the tabs to
        // comment mode and lets the bullet holder release its own state.
        super.onDetachedFromWindow();
        if (registerBroadcast) {
            LocalBroadcastHelper.getInstance(getContext()).unregisterReceiver(mEmojiItemClickReceiver);
            registerBroadcast = false;
        }
        softKeyBoardListener = null;
        resetBulletTabSelectedStatus();
        if (mBulletPanelViewHolder != null) {
            mBulletPanelViewHolder.onDetachedFromWindow();
        }
    }

    @Override
    protected void track() {
        super.track();
        new ZalviDorManager.TraceBuilder()
                .setMetaId(35178)
                .setServiceId("slipPage")
                .put("currPage", "liveRoom")
                .put("liveId", "" + LiveRoomInfoManager.getInstance().getLiveId())
                .put("roomId", "" + LiveRoomInfoManager.getInstance().getRoomId())
                .put("liveRoomName", LiveRoomInfoManager.getInstance().getRoomTitle())
                .put("liveRoomType", "" + LiveRoomInfoManager.getInstance().getLiveType())
                .put("isLiveAnchor", "" + (!LiveRoomInfoManager.getInstance().isAnchor() ? 0 : 1))
                .put("LiveBroadcastState", "" + LiveRoomInfoManager.getInstance().getBroadcastState())
                .put("anchorId", "" + LiveRoomInfoManager.getInstance().getAnchorId())
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

    /**
     * The text is marked as unconsumed preset content. onPause clears it if the user left it
     * unchanged, and setBulletOpen puts it back once before forgetting it.
     */
    public void setOneTimeText(CharSequence text) {
        onetimeTextConsumed = false;
        onetimeTextContent = text;
        setText(text);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Accessibility mode can be switched on while paused, so the bullet tabs and discount
        // label are hidden again and both setting flags are cleared.
        if (AccessibilityUtil.isAccessibilityMode()) {
            ViewUtils.hideViews(mLyBulletTabContainer);
            ViewUtils.hideViews(mNormalBulletIv);
            ViewUtils.hideViews(mFansBulletIv);
            ViewUtils.hideViews(mNobleBulletIv);
            ViewUtils.hideViews(mTvDiscount);
            mNobleBulletSettingOpen = false;
            mBulletSettingOpen = false;
        }
    }

    @Override
    public void onPause() {
        if (!onetimeTextConsumed) {
            // contentEquals compares characters, so spans do not matter. The flag is reset whether
            // or not the text was cleared.
            if (getText().contentEquals(onetimeTextContent)) {
                //用户没有在进入输入法后对预置的文字做编辑，那么就在退出时清理
                setText("");
            }
            onetimeTextConsumed = true;
        }
        super.onPause();
    }

    /**
     * These setters only pass through to the edit text and do nothing when it has not been
     * created.
     */
    public void updateImeOptions(int actionID) {
        if (mEditText != null) {
            mEditText.setImeOptions(actionID);
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        if (mEditText != null) {
            mEditText.setOnEditorActionListener(l);
        }
    }

    public void setSingleLine() {
        if (mEditText != null) {
            mEditText.setSingleLine(true);
        }
    }

    public void setInputType(int type) {
        if (mEditText != null) {
            mEditText.setInputType(type);
        }
    }

    public void setChatRoomFragment(IKeyboardHostFragment fragment) { this.mChatRoomFragment = fragment; }

    /**
     * @param display 设置弹幕切换栏是否显示
     */
    public void showBulletSwitch(boolean display) {
        // The switch shows only when the caller asks for it and the config allows bullets.
        // updateBulletUIBySetting may show the icons first; they are then hidden again when the
        // combined flag is false. The hot-word strip follows comment mode and model availability.
        Logger.i(TAG, "showBulletSwitch, showBulletSwitch = " + display);
        mShowBulletSwitch = display;
        updateBulletUIBySetting();
        mShowBulletSwitch = mShowBulletSwitch && mBulletSettingOpen;
        if (!mShowBulletSwitch) {
            ViewUtils.hideViews(mLyBulletTabContainer);
            ViewUtils.hideViews(mNormalBulletIv);
            ViewUtils.hideViews(mFansBulletIv);
            ViewUtils.hideViews(mNobleBulletIv);
            ViewUtils.hideViews(mTvDiscount);
        }
        ViewUtils.setViewsVisibleOrGone(!bulletOpen() && hasHotWordModel(), mLlHotWordParent);
    }

    /**
     * bulletType arguments use the same 0 to 3 values as mBulletType. The hot-word callbacks
     * default to no-ops, so implementers may skip them.
     */
    public interface ITrackTraceEventListener {
        void onTrackClickBulletTabEvent(int bulletType);
        void onTrackClickSendBulletMessage(int bulletType);
        void onTrackClickBulletDecorateBtn(int bulletType);
        default void onTrackClickTopHotWordEvent(String text) {}
        default void onTrackClickHotWordPanelItemEvent(String text) {}
    }

    public void setTrackTraceEventListener(ITrackTraceEventListener trackTraceListener) {
        mTrackTraceEventListener = trackTraceListener;
    }

    public void setOnEmojiClickListener(IEmojiManager.OnEmojiClickListener l) {
        this.mEmojiClickListener = l;
    }

    @Override
    public void setAutoEnableSend(boolean enable) {
        // The argument is ignored; the base class never auto-enables sending, because
        // updateSendBtnClickable owns that state.
        super.setAutoEnableSend(false);
    }

    /**
     * Stores the caller's listener and installs a wrapper. In comment mode, text over 140
     * characters shows a toast; otherwise the listener is called and the input cleared, but only
     * when both the listener and the text are non-null. In bullet mode the send is tracked, then
     * checked by bulletConditionSatisfied and sent by sendBullet, and the caller's listener is
     * never called.
     */
    @Override
    public void setOnSendButtonClickListener(EmotionSelector.OnSendButtonClickListener l) {
        this.mOriginSendListener = l;
        super.setOnSendButtonClickListener((v, text) -> {
            if (!bulletOpen()) {
                //普通评论
                if (text != null && text.length() > COMMENT_MAX_WORD_COUNT) {
                    toastCommentLengthHint();
                    return;
                } else {
                    if (l != null && text != null) {
                        l.onSendClick(v, text);
                        setText("");
                        return;
                    }
                }
            } else {
                //弹幕评论
                if (mTrackTraceEventListener != null) {
                    mTrackTraceEventListener.onTrackClickSendBulletMessage(mBulletType);
                }
                if (bulletConditionSatisfied(text)) {
                    sendBullet(text);
                }
            }
        });
    }

    /**
     * Always the shared LiveCommonEmojiManager instance, so every layout sees the same tabs and
     * listeners.
     */
    public IEmojiManager getEmotionManager() {
        return LiveCommonEmojiManager.getInstance();
    }

    private final BroadcastReceiver mEmojiItemClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Events are ignored until an emoji click listener is set, and the extra must
            // deserialize to an IEmojiItem.
            if (mEmojiClickListener != null && "com.obratec.ting.android.action.ACTION_CLICK_GIFT_EMOJI_LIVE".equals(intent.getAction())) {
                Serializable serializable = intent.getSerializableExtra("click_emoji_item");
                if (serializable instanceof IEmojiItem) {
                    IEmojiItem item = (IEmojiItem) serializable;
                    trySendEmoji(item);
                }
            }
        }
    };

    /**
     * A random GIF item is replaced by the manager's sub-item for the emoji it picks and flagged
     * as random. Time-limited package emoji are checked with the server before sending; all others
     * go straight to the listener.
     */
    private void trySendEmoji(@NonNull IEmojiItem item) {
        if (item.isRandomGif()) {
            IEmojiItem randomEmoji = item.getRandomEmoji();
            item = null;
            if (randomEmoji != null) {
                item = getEmotionManager().getSubEmojiItem(randomEmoji.getEmotionId());
                if (item != null) {
                    item.isRandomGift(true);
                }
            }
        }

        //检查是否需要校验表情
        if (item instanceof EmotionPackage.EmojiBean && ((EmotionPackage.EmojiBean) item).isLimitTimeFlag()) {
            Logger.i("表情包- 限时", "checkEmojiCanSend");
            checkEmojiCanSend(item);
        } else {
            mEmojiClickListener.onEmojiClicked(item);
        }
    }

    private void checkEmojiCanSend(IEmojiItem gift) {
        //主播id
        long anchorId = LiveRoomInfoManager.getInstance().getAnchorId();
        //房间号
        long roomId = LiveRoomInfoManager.getInstance().getRoomId();
        int bizType = LiveRoomInfoManager.getInstance().getLiveType();

        // On success a result of 0 sends the emoji; -1001 shows the expired toast and reloads
        // emoji data; -9999 is only logged. On error every code except -9999 reloads the data, and
        // the message or a fallback network toast is shown.
        CommonRequestForInputPanel.checkEmoji(gift.getEmotionId(), anchorId, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(@androidx.annotation.Nullable Integer ret) {
                if (ret != null && ret == 0) {
                    mEmojiClickListener.onEmojiClicked(gift);
                }

                if (ret != null && ret == -9999) {
                    Logger.i(TAG, "checkEmojiCanSend, 表情包- -1, 需要校验的表情");
                } else if (ret != null && ret == -1001) {
                    ToastManager2.showToast("表情已过期");
                    LiveCommonEmojiManager.getInstance().loadData(roomId, anchorId, bizType);
                    Logger.i("表情包- -1", "重新获取数据");
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (errorCode == -9999) { //需要校验表情
                    Logger.i(TAG, "checkEmojiCanSend, 表情包- -1, 需要校验的表情");
                } else if (errorCode == -1001) {
                    LiveCommonEmojiManager.getInstance().loadData(roomId, anchorId, bizType);
                    Logger.i(TAG, "checkEmojiCanSend, 表情包- -1, 重新获取数据");
                } else {
                    LiveCommonEmojiManager.getInstance().loadData(roomId, anchorId, bizType);
                    Logger.i(TAG, "checkEmojiCanSend, 表情包-onError, 重新获取数据");
                }

                if (TextUtils.isEmpty(message)) {
                    ToastManager2.showToast("网络异常");
                } else {
                    ToastManager2.showToast(message);
                }
            }
        });
    }

    /**
     * Accessibility mode forces type 0. The bullet panel is shown before the status switch, then
     * the matching select method requests the panel and style. Preset text is put back once and
     * forgotten, and the input takes focus.
     */
    public void setBulletOpen(int bulletType) {
        if (AccessibilityUtil.isAccessibilityMode()) {
            bulletType = 0;
        }
        showBulletPanel();
        setBulletSelectStatus(bulletType);
        switch (bulletType) {
            case 1:
                selectNormalBullet();
                break;
            case 2:
                selectFansClubBullet();
                break;
            case 3:
                selectNobleBullet();
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(onetimeTextContent)) {
            setText(onetimeTextContent);
        }
        onetimeTextContent = "";
        // 弹幕时，弹窗获取焦点
        mEditText.requestFocus();
    }

    public void updateBalance() {
        // Skipped when logged out. The query sends uid, anchor, room and live type with no-cache
        // params.
        if (!UserInfoManager.isLoggedIn()) {
            return;
        }

        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("uid", String.valueOf(UserInfoManager.getUid2()));
        params.put("anchorId", String.valueOf(LiveRoomInfoManager.getInstance().getAnchorId()));
        params.put("roomId", String.valueOf(LiveRoomInfoManager.getInstance().getRoomId()));
        params.put("bizType", String.valueOf(LiveRoomInfoManager.getInstance().getLiveType()));

        CommonRequestForInputPanel.queryBulletBalance(params, new ResultCallback<PeldaRexInfo>() {
            @Override
            public void onSuccess(@androidx.annotation.Nullable PeldaRexInfo peldaRexInfo) {
                if (peldaRexInfo == null) {
                    Log2.warn(TAG, "PeldaRexInfo is null");
                    return;
                }
                // Each null field counts as 0, so a partial response still resets the counts
                // instead of keeping old ones.
                updateOrdinary(peldaRexInfo.getOrdinary() == null ? 0 : peldaRexInfo.getOrdinary(), peldaRexInfo.getOrdinaryWillOverTime() == null ? 0 : peldaRexInfo.getOrdinaryWillOverTime(), peldaRexInfo.getOrdinaryLimit() == null ? 0 : peldaRexInfo.getOrdinaryLimit());
                updateFans(peldaRexInfo.getFans() != null ? peldaRexInfo.getFans() : 0);
                setMyNobleInfo(peldaRexInfo.getNoble());
            }

            @Override
            public void onError(int errorCode, String message) {
                Log2.debug(TAG, "queryBulletBalance error code:" + errorCode + ", message:" + message);
            }
        });
    }

    /**
     * The info is stored even when null; onClick reads its checkRes. The remaining count changes
     * only for a non-null, non-negative value, and the description and hint are refreshed only in
     * noble mode.
     */
    private void setMyNobleInfo(NobleBullet noble) {
        this.mMyNobleInfo = noble;
        if (noble != null && noble.getRemain() != null && noble.getRemain() >= 0) {
            mRestNobleBulletCount = noble.getRemain();
            if (isNobleBullet()) {
                updateBulletDescription(3);
                mBulletHint = "来一条显眼的弹幕吧 (最多15字)~";
                changeInputHintByStatus();
            }
            LiveCommonUtils2.LiveLog.logInfo("noble-bullet 剩余弹幕数: " + mRestNobleBulletCount);
        }
    }

    public int getRestNormalBulletCount() {
        return mRestNormalBulletCount;
    }

    public void setBulletValue(int bulletValue) {
        // Values of 0 or below fall back to 10. Only the description is refreshed; the normal hint
        // built in the constructor keeps its old price.
        if (bulletValue > 0) {
            this.mBulletValue = bulletValue;
        } else {
            this.mBulletValue = DEFAULT_BULLET_VALUE;
        }
        updateBulletDescription(mBulletType);
    }

    /**
     * Stores the three counts; the description and hint refresh only while the normal bullet tab
     * is active.
     */
    public void updateOrdinary(int count, int willOverTimeCount, int limit) {
        mRestNormalBulletCount = count;
        mOrdinaryWillOverTime = willOverTimeCount;
        mOrdinaryLimit = limit;
        Logger.i(TAG, "updateNormalBulletBalance, mRestNormalBulletCount: " + mRestNormalBulletCount);
        if (mBulletType == 1) {
            updateBulletDescription(1);
            mBulletHint = "来一条显眼的弹幕吧 (最多15字)~";
            changeInputHintByStatus();
        }
    }

    /**
     * Builds the tab subtitle. Example for type 1 with 120 free bullets and 3 expiring: "剩余:"
     * followed by a red "99+", "条", then " 3条今日过期". With 0 free bullets it shows the price per
     * bullet, in red when a discount is active, and then the remaining limit capped at 99+. Fans
     * and noble counts are shown without a cap.
     */
    private void updateBulletDescription(int type) {
        switch (type) {
            case 0:
                mBulletDescTitleTv.setText("普通评论");
                mBulletDescSubTitleTv.setVisibility(View.GONE);
                break;
            case 1:
                mBulletDescTitleTv.setText("普通弹幕");
                SpannableStringBuilder message = new SpannableStringBuilder();
                if (mRestNormalBulletCount > 0) {
                    message.append("剩余:");
                    SpannableStringBuilder countMessage = new SpannableStringBuilder();
                    if (mRestNormalBulletCount > 99) {
                        countMessage.append("99+");
                    } else {
                        countMessage.append(String.valueOf(mRestNormalBulletCount));
                    }
                    countMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.mAppInstance, ColorResources.livecomm_color_FF4646)), 0, countMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    message.append(countMessage);
                    message.append("条");

                    if (mOrdinaryWillOverTime > 0) {
                        message.append(" ");
                        if (mOrdinaryWillOverTime > 99) {
                            message.append("99+");
                        } else {
                            message.append(String.valueOf(mOrdinaryWillOverTime));
                        }
                        message.append("条今日过期");
                    }
                } else {
                    message.append(String.valueOf(mBulletValue)).append("钻石/条");
                    if (isDiscount) {
                        message.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.mAppInstance, ColorResources.livecomm_color_FF3535)), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    message.append(" ");
                    message.append("剩余条数");
                    if (mOrdinaryLimit > 99) {
                        message.append("99+");
                    } else {
                        message.append(String.valueOf(mOrdinaryLimit));
                    }
                }
                mBulletDescSubTitleTv.setText(message);
                mBulletDescSubTitleTv.setVisibility(View.VISIBLE);
                break;
            case 2:
                mBulletDescTitleTv.setText("粉团弹幕");
                SpannableStringBuilder fanSb = new SpannableStringBuilder();
                fanSb.append("剩余:");
                SpannableStringBuilder countSb = new SpannableStringBuilder();
                countSb.append(mRestFansBulletCount + "");
                countSb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.mAppInstance, ColorResources.livecomm_color_FF4646)), 0, countSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                fanSb.append(countSb);
                fanSb.append("条");
                mBulletDescSubTitleTv.setText(fanSb);
                mBulletDescSubTitleTv.setVisibility(View.VISIBLE);
                break;
            case 3:
                mBulletDescTitleTv.setText("贵族弹幕");
                SpannableStringBuilder nobleSb = new SpannableStringBuilder();
                nobleSb.append("剩余:");
                SpannableStringBuilder nobleSp = new SpannableStringBuilder();
                nobleSp.append(mRestNobleBulletCount + "");
                nobleSp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.mAppInstance, ColorResources.livecomm_color_FF4646)), 0, nobleSp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                nobleSb.append(nobleSp);
                nobleSb.append("条");
                mBulletDescSubTitleTv.setText(nobleSb);
                mBulletDescSubTitleTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void updateFans(int count) {
        this.mRestFansBulletCount = count;
        Logger.i(TAG, "updateFansBulletBalance, mRestFansBulletCount: " + mRestFansBulletCount);
        // The count is stored right away, but the fans hint is rebuilt in a posted runnable, e.g.
        // a count of 7 fills the %d with 7, and only if fans mode is still active then.
        post(() -> {
            if (isFansBullet()) {
                mBulletHint = String.format(Locale.CHINA, DEFAULT_FANS_BULLET_HINT, mRestFansBulletCount);
                changeInputHintByStatus();
            }
        });
    }

    public void setBulletStateCallback(IBulletCallback callback) {
        this.mBulletStateCallback = callback;
    }

    /**
     * Priority: the fixed accessibility hint, then the bullet hint while mBulletOpen is set, then
     * the configured comment hint.
     */
    private void changeInputHintByStatus() {
        if (mEditText == null) {
            return;
        }

        if (AccessibilityUtil.isAccessibilityMode()) {
            mEditText.setHint("输入内容发表评论");
        } else if (mBulletOpen) {
            mEditText.setHint(getBulletHint());
        } else {
            mEditText.setHint(getInputHint());
        }
    }

    public String getInputHint() {
        // Only app id 1 reads the configured first-comment or normal hint; an empty config value
        // and every other app id fall back to the default text.
        if (getAppId() == 1) {
            final String hint = LiveSettingManager.getCommentText(isFirstComment);
            return TextUtils.isEmpty(hint) ? "聊聊天吧" : hint;
        } else {
            return "聊聊天吧";
        }
    }

    /**
     * Implemented by the host room. The fans checks pass grade 5; sendHotWord receives the full,
     * unwrapped word.
     */
    public interface IBulletCallback {
        void showFansBulletGuide(String buttonName, boolean isJustJoinFansClub);
        void showNobleBulletGuide();
        boolean isFansGradeEnough(int fansGrade4Bullet);
        boolean isJoinFansClub();
        void sendHotWord(String word);
        void hideInput();
    }

    /**
     * Inner class, so it uses the outer inflater, callbacks and orientation flag directly; it
     * feeds the horizontal hot-word strip.
     */
    public class HotWordAdapter extends RecyclerView.Adapter<HotWordAdapter.HotwordViewHolder> {
        
        List<String> mData;

        public HotWordAdapter(List<String> data) {
            mData = data;
        }

        @NonNull
        @Override
        public HotwordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
            View itemView = mLayoutInflater.inflate(R.layout.live_common_item_hotword, parent, false);
            return new HotwordViewHolder(itemView);
        }

        /**
         * Replaces the list and refreshes everything; returns this for chaining.
         */
        public HotWordAdapter setData(List<String> data) {
            this.mData = data;

            notifyDataSetChanged();

            return this;
        }

        @Override
        public void onBindViewHolder(@NonNull HotwordViewHolder holder, int position) {
            if (position < 0 || position > getItemCount()) {
                return;
            }
            String hotStr = mData.get(position);
            // Words longer than 20 characters get a line break at index 20; a 25-character word
            // becomes 20 characters, a newline and 5 more.
            String hStr = 20 < hotStr.length() ? new StringBuilder(mData.get(position)).insert(20, "\n").toString() : hotStr;
            holder.mTvHotword.setText(hStr);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's binding position at click time rather than the bound
                    // position, so the clicked word matches the data even after changes.
                    if (mData == null || holder.getBindingAdapterPosition() >= mData.size()) {
                        return;
                    }

                    String clickedHotword = mData.get(holder.getBindingAdapterPosition());
                    if (mBulletStateCallback != null) {
                        mBulletStateCallback.sendHotWord(clickedHotword);
                    }
                    if (mTrackTraceEventListener != null) {
                        mTrackTraceEventListener.onTrackClickTopHotWordEvent(clickedHotword);
                    }
                }
            });
            if (mIsLand) {
                holder.mTvHotword.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.live_bg_hot_word_top_selector_land));
            } else {
                holder.mTvHotword.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.live_bg_hot_word_top_selector));
            }
        }

        public class HotwordViewHolder extends RecyclerView.ViewHolder {

            public TextView mTvHotword;

            public HotwordViewHolder(View itemView) {
                super(itemView);
                mTvHotword = itemView.findViewById(ViewIds.live_tv_hotword);
            }
        }

        @Override
        public int getItemCount() {
            if (mData == null) {
                return 0;
            }
            return mData.size();
        }
    }

    /**
     * The strip gets at most the first 6 words and the flow panel at most the first 16, so the 15
     * defaults all reach the panel. Each call replaces the adapter and clears the flow layout
     * before refilling it, and each panel item gets 5dp side and 10dp vertical margins.
     */
    private void fullHotWord(String[] hotWords) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < hotWords.length && i < 6; i++) {
            data.add(hotWords[i]);
        }
        mHotWordAdapter = new HotWordAdapter(data);
        mRvHotWorld.setAdapter(mHotWordAdapter);

        HotWordGradientItemDecoration.doTopGradualEffect(getContext(), mRvHotWorld);

        mLayoutHotWord.removeAllViews();
        for (int i = 0; i < hotWords.length && i < 16; i++) {
            TextView hotWordTv = generateHotWordTv(hotWords[i], false);

            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int hPadding = DensityUtils.dp2px(getContext(), 5);
            int vPadding = DensityUtils.dp2px(getContext(), 10);
            lp.setMargins(hPadding, vPadding, hPadding, vPadding);
            mLayoutHotWord.addView(hotWordTv, lp);
        }
    }

    /**
     * Long words are wrapped at 20 characters as in the adapter. Head items use white text with
     * 10dp side padding; others use dark text with 12dp by 14dp padding. A tap sends the original
     * word, not the wrapped text.
     */
    private TextView generateHotWordTv(final String hotWord, boolean isRvHeadItem) {
        TextView hotWordTV = new TextView(getContext());
        String text = hotWord;
        if (20 < hotWord.length()) {
            StringBuilder stringBuilder = new StringBuilder(hotWord);
            text = stringBuilder.insert(20, "\n").toString();
        }
        hotWordTV.setText(text);
        hotWordTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hotWordTV.setTextColor(ContextCompat.getColor(getContext(), isRvHeadItem ? ColorResources.live_white : ColorResources.live_color_333333));
        hotWordTV.setMaxLines(1);
        hotWordTV.setEllipsize(TextUtils.TruncateAt.END);

        int drawableResId = DrawableIds.live_bg_hot_word_selector;
        if (isRvHeadItem) {
            drawableResId = DrawableIds.live_bg_hot_word_top_selector;
        }
        hotWordTV.setBackgroundResource(drawableResId);
        if (isRvHeadItem) {
            int padding = DensityUtils.dp2px(getContext(), 10);
            hotWordTV.setPadding(padding, 0, padding, 0);
        } else {
            hotWordTV.setPadding(DensityUtils.dp2px(getContext(), 12), DensityUtils.dp2px(getContext(), 14), DensityUtils.dp2px(getContext(), 12), DensityUtils.dp2px(getContext(), 14));
        }

        hotWordTV.setGravity(Gravity.CENTER);
        hotWordTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBulletStateCallback != null) {
                    mBulletStateCallback.sendHotWord(hotWord);
                }
                if (mTrackTraceEventListener != null) {
                    mTrackTraceEventListener.onTrackClickHotWordPanelItemEvent(hotWord);
                }
            }
        });
        return hotWordTV;
    }

    public void setHotWordModel(HotWordModel model) {
        // Replacing the model rebuilds both hot-word views and resets the more-button listener.
        this.mHotWordModel = model;
        initHotWord();
    }

    public void setLiveBulletRetryCallBack(LiveBulletPagerAdapter.LiveBulletCallBack liveBulletCallBack) {
        this.mLiveBulletCallBack = liveBulletCallBack;
    }

    public void updateDanmuDiscount(String text) {
        // Shown only when the bullet tab container is visible and the text is non-empty.
        // isDiscount then colors the price the next time the normal description is built.
        if (!TextUtils.isEmpty(text) && mTvDiscount != null && ViewUtils.isViewVisible(mLyBulletTabContainer)) {
            isDiscount = true;
            mTvDiscount.setText(text);
            mTvDiscount.setVisibility(View.VISIBLE);
        }
    }

    public void hideDanmuDiscount() {
        // Clears the flag so the next normal description is no longer colored, and hides the
        // label.
        isDiscount = false;
        app.ui.util.ViewUtils.setVisibilityAll(View.GONE, mTvDiscount);
    }

    public void tryShowEmojiGuide() {
        // With a guide and its view available, the guide is bound and reported, and its action
        // button toggles the input and sends the guide's emoji. Otherwise the guide view is hidden
        // and the input is toggled at once.
        LiveNewbieGuideMsg.GuideModel emojiGuideModel = NewbieGuideManager.getEmojiGuide();
        if (emojiGuideModel != null && mNewbieGuideView != null) {
            mNewbieGuideView.bindGuide(emojiGuideModel);
            mNewbieGuideView.setDisappearCallback(null);
            mNewbieGuideView.setActionClickCallback(v -> {
                toggle();
                useGuideEmoji(emojiGuideModel);
                LiveRoomTrace.trackEmojiGiftClick("面板入口", emojiGuideModel.getBtnTxt(), emojiGuideModel.getId(), -1);
            });
            ViewUtilsKt.showView(mNewbieGuideView);
            NewbieGuideManager.reportEmojiGuide(emojiGuideModel, "面板入口");
        } else {
            ViewUtilsKt.gone(mNewbieGuideView);
            toggle();
        }
    }

    public void useGuideEmoji(LiveNewbieGuideMsg.GuideModel guideModel) {
        if (getEmotionManager() != null) {
            // A missing parent id counts as 0. An emoji not found in the user's data shows a toast
            // and is logged to file instead of being sent.
            int parentId = 0;
            if (guideModel.getParentId() != null) {
                parentId = guideModel.getParentId();
            }
            IEmojiItem item = getEmotionManager().getMyEmojiItem(parentId, guideModel.getId());
            if (item == null) {
                ToastUtil.showFailToast("未找到相应表情");
                LamiaLogger.INSTANCE.logToFile("LiveCommonKeyBoard", "未找到相应表情(parentId: " + parentId + ", emojiId: " + guideModel.getId() + ")" + LiveRoomInfoManager.getInstance().getLiveType());
                return;
            }
            trySendEmoji(item);
        }
    }
}
