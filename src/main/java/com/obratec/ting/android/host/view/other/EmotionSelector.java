/*
 * Builds a comment or chat input bar that swaps between the soft keyboard and several areas under
 * the edit box: an emotion grid pager, a record panel, a "more" action panel, a color container, a
 * hot-word scroll area and a stub spacer. Panel buttons first clear the request* flags and set
 * one, then hide or show the keyboard. doAfterSoftInputHide reads those flags to pick the area to
 * open, while doAfterSoftInputShow clears them and closes every area. A KeyboardHelper reports
 * real keyboard changes and resize sizes each area from the stored keyboard height, so a panel
 * takes the keyboard's place at the same height. Listeners are bound on attach and removed on
 * detach.
 */
package com.obratec.ting.android.host.view.other;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.framework.view.pageindicator.CirclePageIndicator;
import com.obratec.ting.android.host.AnimRes;
import com.obratec.ting.android.host.DimenRes2;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.HostStyleables;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.view.RecordLayout;
import com.obratec.ting.android.host.view.layout.FlowLayout;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import app.stats2.DensityUtils;

import app.ui.util.EmotionUtil;
import app.ui.util.ImageHelper;

import app.async.TaskScheduler;

import player.PlayerManager;

import callback.ActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情选择器：编辑框、表情面板、录音面板、更多面板之间的切换
 */
@SuppressWarnings({"WeakerAccess","UnusedDeclaration"})
public class EmotionSelector extends RelativeLayout {
    private static final String TAG = "EmotionSelector";
    // The emotion grid is 7 columns by 3 rows, which gives 21 cells. The last cell of each page is
    // the delete key, so each page holds 20 emotions. Each icon cell is 35 dp square.
    public static final int EMOTION_COL_NUMBER = 7;
    public static final int EMOTION_ROW_NUMBER = 3;
    public static final int EMOTION_SIZE_DP = 35;

    // Theme type picks where the keyboard watcher attaches: types 1 and 2 use mDecorView and type
    // 0 uses the activity. Type 2 also widens the grid's side padding by the status bar height.
    public static final int THEME_TYPE_IN_FRAGMENT_PAGE = 0;
    public static final int THEME_TYPE_IN_PORTRAIT_DIALOG_FRAGMENT_PAGE = 1;
    public static final int THEME_TYPE_IN_LAND_DIALOG_FRAGMENT_PAGE = 2;

    private String fullScreenMode;
    private String trackForm;
    protected RelativeLayout mContent;
    // Spacer that holds the keyboard's height while the keyboard is marked shown. showStubPanel
    // makes it visible only when AppFlags.stubPanelEnabled is on.
    private View mLayoutStub;
    protected ImageView mBtnEmotion;
    private ImageView mTalkSelector;

    private ImageView mIvVoice;
    private ImageView mIvColor;

    // Holds the emotion grid pages. Its visibility is what getEmotionPanelStatus and
    // isContentPanelShow report.
    protected ViewPager mViewPager;
    protected CirclePageIndicator mIndicator;
    protected FlowLayout mLayoutHotWord;
    protected ScrollView mScrollHotWordLayoutWrapper;

    private FrameLayout mLayoutRecordContainer;
    private RecordLayout mRecordView;
    private FrameLayout mLayoutColorContainer;

    protected EditText mEditText;
    private TextView mBtnTalk;
    private TextView mBtnSilence;
    protected TextView mSendBtn;
    private InputMethodManager mMethodManager;
    protected EmotionUtil mEmotionUtil;
    protected KeyboardHelper softKeyBoardListener;
    private PagerAdapter mPagerAdapter;

    private Activity mActivity;
    // Root view the keyboard watcher attaches to in the two dialog theme types. It is set only
    // through setDecorView, so it must be set before watchKeyBoard runs in those themes.
    private View mDecorView;
    private int mThemeType;

    private View btnKeyboardMore;
    private View btnChoosePic;
    private View btnPhoto;
    private View btnTopic;
    private MoreActionListener iMoreActionListener;
    protected View mVHotWordDivider;

    private OnSendButtonClickListener mOnSendButtonClickListener;
    private OnInputBoxFocusChangeListener mOnFocusChangeListener;

    private RecordStateListener mRecordStateListener;
    private EditContentListener onEditContentListener;
    private EditTextClickListener onEditTextClickListener;
    private TextWatcher mOnTextChangeListener;
    private TimeMarkListener mTimeMarkListener;
    private EmotionListener mEmotionListener;
    private int mCurType;
    private String mRecordFile;

    // Parent captured in onAttachedToWindow, so onInterceptTouchEvent can tell it to stop
    // intercepting. It is cleared on detach.
    private ViewGroup mParent;

    // When true, updateEditTextHeight returns at once and the edit box keeps whatever height its
    // owner gave it. It is set through setEditText.
    private boolean fixHeight = false;

    //表情条是否可见
    private boolean mShowEmotionBar = false;
    //是否显示编辑框
    private boolean mShowInput = true;
    //编辑框最大行数
    private int mMaxLines = 5;
    //编辑框最大字符数
    private int mMaxChars = 2000;
    //编辑框父容器背景色
    private int mInputParentBgColor = Integer.MIN_VALUE;

    //编辑框背景资源
    private int mEditTextBgResource = Integer.MIN_VALUE;

    //编辑框字体颜色
    private int mEditTextTextColor = Integer.MIN_VALUE;

    //编辑框hint字体颜色
    private int mEditTextHintTextColor = Integer.MIN_VALUE;

    // Grid pages built by the current EmotionPagerAdapter. Each new adapter clears and refills
    // this list, and registerListener and unregisterListener walk it to set or clear the item
    // click listener.
    private final List<View> mPages = new ArrayList<View>();

    //输入框有字可以发送
    private boolean mAutoEnableSendBtn = true;

    // Tracked by this class, not read from the system. doAfterSoftInputShow sets it true and
    // doAfterSoftInputHide sets it false, and the panel buttons branch on it.
    protected boolean isShowKeyBoard = false;

    // The isShow* flags mirror which area is open. hide() ORs them to report whether anything was
    // open before closing it all.
    protected boolean isShowEmotionPanel;

    private boolean isShowMorePanel;

    private boolean isShowRecordPanel;

    private boolean isShowColorPanel;

    private boolean isShowHotWord;

    private boolean isShowBulletPanel;

    // Each request* flag marks an area to open once the keyboard goes down. doAfterSoftInputHide
    // tests them in the order emotion, voice, more, hot word, bullet, so the first one set wins.
    // resetEmotionPanelHeight gives height only to requested areas.
    protected boolean requestEmotion;

    // Mirrors the emotion button's selected state. True means the button offers the emotion panel
    // (panel closed); false means the panel is open. Voice and silence handling read it to decide
    // whether to close the panel or the keyboard.
    private boolean emotionBtnShowEmotion = true;

    protected boolean requestVoice;

    protected boolean requestMorePanel;

    protected boolean requestColor;

    protected boolean requestHotWord;

    protected boolean requestBullet;

    private TalkListener mTalkListener;

    private EmojiListener mEmojiListener;

    // True while the talk selector has switched to voice input after a granted permission. The
    // emotion and more buttons, the silence change and rejection all reset it to false.
    private boolean isVoiceState;

    private TalkSelectorListener mInputTalkListener;

    private KeyboardListener keyboardListener;

    // Right margin of the emotion button in dp. resetEmotionRightMargin uses 10 when both the more
    // and send buttons are gone, and 60 when either is there.
    protected int mBtnEmotionRightMarginDp = 10;
    protected int mBtnEmotionHasSendRightMarginDp = 60;
    private boolean mHasPaused = false;

    //输入框静音状态
    private int mInputSilenceState = 0;
    // Silence states. Any value other than STATE_SILENCE_NONE makes the emotion, talk, voice,
    // color and more buttons, the talk touch and the edit box click ignore input.
    public static final int STATE_SILENCE_NONE = 0;
    public static final int STATE_SILENCE_SINGLE = 1;
    public static final int STATE_SILENCE_ALL = 2;

    public EmotionSelector(Context context) {
        this(context, null);
    }

    // Attributes are parsed before initUI, so the XML values for emotion bar, input visibility,
    // max lines and max chars are in place when the views are set up.
    public EmotionSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseXML(getContext(), attrs);
        mEmotionUtil = EmotionUtil.getInstance();
        initUI();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected EmotionSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseXML(getContext(), attrs);
        mEmotionUtil = EmotionUtil.getInstance();
        initUI();
    }

    // A null attrs (view built in code) keeps the field defaults. Each attribute falls back to the
    // field's current value when absent. Only these four attributes come from XML; the color and
    // background fields keep Integer.MIN_VALUE, which later code treats as "not set".
    private void parseXML(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray arr = context.getResources().obtainAttributes(attrs, HostStyleables.EmotionSelector);
        mShowEmotionBar = arr.getBoolean(HostStyleables.EmotionSelector_show_emotion_bar, mShowEmotionBar);
        mShowInput = arr.getBoolean(HostStyleables.EmotionSelector_show_input, mShowInput);
        mMaxLines = arr.getInt(HostStyleables.EmotionSelector_max_line, mMaxLines);
        mMaxChars = arr.getInt(HostStyleables.EmotionSelector_max_char, mMaxChars);
        arr.recycle();
    }

    public void setEmotionListener(@NonNull EmotionListener emotionListener){
        mEmotionListener = emotionListener;
    }

    // Resolves the host activity, sets the window's soft input mode, inflates the bar into this
    // view, and looks up each child. It then applies colors, binds the emotion pager and sets the
    // first visibility of the emotion panel, input bar and more button. Click and text listeners
    // are not bound here; registerListener does that on attach.
    @SuppressWarnings("deprecation")
    protected void initUI() {
        if (getContext() instanceof Activity) {
            mActivity = (Activity) getContext();
        } else {
            // A context that is not an Activity falls back to the top activity, which can be null.
            // In that case the window mode is not set and the non-dialog keyboard watcher attaches
            // to null.
            mActivity = BaseApplication.getTopActivity();
        }

        if (mActivity != null) {
            final Window window = mActivity.getWindow();
            // Posted to the main thread. The keyboard starts hidden and the window resizes around
            // it, which the keyboard-height measurement and panel swap rely on.
            TaskScheduler.runOnMain(() -> window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));
        }

        mMethodManager = SystemServiceManager.getInputMethodManager(getContext());
        inflateLayout();
        mBtnEmotion = mContent.findViewById(HostResourceIds.select_expression);
        mEditText = mContent.findViewById(HostResourceIds.comment_body);
        // Integer.MIN_VALUE means no custom color. In that case dark mode gets a fixed color and
        // light mode keeps the layout's own color. The hint color below follows the same rule.
        if(mEditTextTextColor != Integer.MIN_VALUE){
            mEditText.setTextColor(mEditTextTextColor);
        }
        else if(BaseFragmentActivity.sIsDarkMode){
            mEditText.setTextColor(0xFFCFCFCF);
        }

        if(mEditTextHintTextColor != Integer.MIN_VALUE){
            mEditText.setHintTextColor(mEditTextHintTextColor);
        }
        else if(BaseFragmentActivity.sIsDarkMode){
            mEditText.setHintTextColor(0xFF888888);
        }

        if(mInputParentBgColor != Integer.MIN_VALUE){
            View parent = findViewById(HostResourceIds.host_input_parent);
            parent.setBackgroundColor(mInputParentBgColor);
        }
        if(mEditTextBgResource != Integer.MIN_VALUE){
            mEditText.setBackgroundResource(mEditTextBgResource);
        }
        mBtnTalk = mContent.findViewById(HostResourceIds.btn_talk);
        mBtnSilence = mContent.findViewById(HostResourceIds.btn_silence);
        mSendBtn = mContent.findViewById(HostResourceIds.send_comment);
        btnKeyboardMore = mContent.findViewById(HostResourceIds.keyboard_more);
        mViewPager = mContent.findViewById(HostResourceIds.expression_selector);

        mLayoutHotWord = mContent.findViewById(HostResourceIds.layout_hot_word);
        mScrollHotWordLayoutWrapper = mContent.findViewById(HostResourceIds.scroll_hot_word_layout_wrapper);
        mLayoutRecordContainer = mContent.findViewById(HostResourceIds.fl_record_container);
        mLayoutColorContainer = mContent.findViewById(HostResourceIds.fl_color_container);
        mLayoutStub = mContent.findViewById(HostResourceIds.host_v_stub);

        mTalkSelector = mContent.findViewById(HostResourceIds.select_talk);
        mIndicator = mContent.findViewById(HostResourceIds.indicator_dot);

        btnChoosePic = mContent.findViewById(HostResourceIds.iv_choose_pic);
        btnPhoto = mContent.findViewById(HostResourceIds.iv_photo);
        btnTopic = mContent.findViewById(HostResourceIds.iv_topic);
        mVHotWordDivider = mContent.findViewById(HostResourceIds.view_hot_word_divider);

        //设置编辑框最大行数
        mEditText.setMaxLines(mMaxLines);
        // Clears any hint from the layout; setHint puts in the real one later.
        mEditText.setHint("");

        // The adapter builds all grid pages in its constructor. The indicator is bound after the
        // adapter is set, so it can read the page count.
        mPagerAdapter = getEmotionPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        mIndicator.setViewPager(mViewPager);
        // mShowEmotionBar sets the start state: either the panel is visible and the button is
        // unselected, or the panel is gone and the button is selected (offering the emotion
        // panel).
        setEmotionPanelVisibility(mShowEmotionBar ? View.VISIBLE : View.GONE);

        setEmotionSelectorIcon(!mShowEmotionBar);

        //设置编辑框隐藏或显示
        setInputBarVisibility(mShowInput ? VISIBLE : GONE);

        // 扩展按钮
        btnKeyboardMore.setVisibility(iMoreActionListener == null || !TextUtils.isEmpty(mEditText.getText()) ? GONE : VISIBLE);

        mTalkSelector.setVisibility(GONE);
    }

    // Shows or hides the edit box together with its buttons. The more button can only appear when
    // a MoreActionListener is set, and the send button only when the box is visible and has text.
    private void setInputBarVisibility(int visibility) {
        mEditText.setVisibility(visibility);
        btnKeyboardMore.setVisibility(iMoreActionListener != null ? visibility : GONE);
        // sendBtnAnimation does nothing when the send button already has the wanted visibility.
        sendBtnAnimation(visibility == VISIBLE && !TextUtils.isEmpty(mEditText.getText()));
        mBtnEmotion.setVisibility(visibility);
        // The emotion button's margin depends on the more and send buttons, so it is recomputed
        // after they change.
        resetEmotionRightMargin();
    }

    /**
     * 设置表情选择器类型
     *
     * @param type 0为在fragment中使用， 1为竖版的FragmentDialog中使用，
     *             2为横版的FragmentDialog中使用
     */
    public void setThemeType(int type) {
        // Read by watchKeyBoard to choose the attach target, so set it before resume or the first
        // edit click. The type-2 padding is applied when pages are built; pages that already exist
        // keep their padding until resetEmotionPagerAdapter rebuilds them.
        this.mThemeType = type;
    }

    /**
     * 设置全屏参数
     */
    public void setFullScreenMode(String fullScreenMode, String trackForm1) {
        this.fullScreenMode = fullScreenMode;
        this.trackForm = trackForm1;
    }

    /**
     * 设置表情选择栏表情图标的可见性
     */
    public void showEmotionSelectorIcon(int visibility) {
        if (mBtnEmotion != null) {
            mBtnEmotion.setVisibility(visibility);
        }
    }

    /**
     * 设置表情选择栏选择哪个按钮
     */
    public void setEmotionSelectorIcon(boolean isEmotionIcon) {
        // Keeps the flag and the selected state in step. The flag later decides whether entering
        // voice or silence mode closes the emotion panel or the keyboard.
        emotionBtnShowEmotion = isEmotionIcon;
        mBtnEmotion.setSelected(isEmotionIcon);
    }

    /**
     * 设置编辑框最大行数
     *
     * @param maxLines
     */
    public void setMaxLines(int maxLines) {
        // Only stores the value. initUI already called setMaxLines on the edit box, so the box
        // shown now keeps its earlier limit.
        mMaxLines = maxLines;
    }

    public void setMaxChars(int maxChars) {
        // Read on every text change: when the length goes above this count, the send button is
        // disabled while auto-enable is on.
        mMaxChars = maxChars;
    }

    public void setOnInputBoxFocusChangeListener(OnInputBoxFocusChangeListener outlistener) {
    }


    /**
     * 设置输入框父容器背景色
     *
     * @param inputParentBgColor
     */
    public void setInputParentBackgroundColor(int inputParentBgColor) {
        // Stores the color and applies it at once when the parent view exists.
        mInputParentBgColor = inputParentBgColor;
        View inputParent = findViewById(HostResourceIds.host_input_parent);
        if (inputParent != null) {
            inputParent.setBackgroundColor(inputParentBgColor);
        }

    }


    /**
     * 用于设置输入框的背景资源
     *
     * @param inputBgRes
     */
    public void setEditTextBackgroundResource(int inputBgRes) {
        mEditTextBgResource = inputBgRes;
        if (mEditText != null) {
            mEditText.setBackgroundResource(inputBgRes);
        }
    }

    /**
     * 用于设置输入框的文字颜色
     *
     * @param color
     */
    public void setEditTextTextColor(int color) {
        mEditTextTextColor = color;
        if (mEditText != null) {
            mEditText.setTextColor(color);
        }
    }

    /**
     * 用于设置输入框的hint文字颜色
     *
     * @param color
     */
    public void setEditTextHintTextColor(int color) {
        mEditTextHintTextColor = color;
        if (mEditText != null) {
            mEditText.setHintTextColor(color);
        }
    }

    protected void inflateLayout() {
        // Inflating with this view as root attaches the layout's children to this selector and
        // returns the selector itself. That is why mContent is this RelativeLayout. Subclasses can
        // inflate another layout if it keeps the same ids.
        mContent = (RelativeLayout) View.inflate(getContext(), R.layout.host_emotion_selector_bar, this);
    }

    // Uses the stored keyboard height minus the indicator-dot strip under the pager, so pager plus
    // dots fill the keyboard's space. For example, a stored 800 px with 40 px of dots gives 760.
    // With no stored height (0 or less), the fixed dimension is used without subtracting.
    protected int getEmotionPagerHeight() {
        int height = EmotionUtil.getKeyboardHeight(BaseApplication.getTopActivity());
        if(height <= 0){
            height = (int) getResources().getDimension(DimenRes2.host_emotion_pager_height);
        }else{
            height -= getBelowEmotionViewHeight();
        }
        Logger.log("EmotionSelector resetEmotionPanelHeight， spHeight: " + height);

        return height;
    }

    // Same source as the pager height, but it keeps the full keyboard height and does not subtract
    // the dot strip.
    public int getBulletPanelHeight() {
        int height = EmotionUtil.getKeyboardHeight(BaseApplication.getTopActivity());
        if(height <= 0){
            height = (int) getResources().getDimension(DimenRes2.host_emotion_pager_height);
        }
        return height;
    }

    // Uses the wide margin whenever the more button or the send button sits to the right of the
    // emotion button, and the narrow one when both are gone.
    protected void resetEmotionRightMargin() {

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBtnEmotion.getLayoutParams();
        if(btnKeyboardMore.getVisibility() == View.GONE && mSendBtn.getVisibility() == View.GONE) {
            params.rightMargin = DensityUtils.dp2px(getContext(), mBtnEmotionRightMarginDp);
        }else{
            params.rightMargin = DensityUtils.dp2px(getContext(), mBtnEmotionHasSendRightMarginDp);
        }

        mBtnEmotion.setLayoutParams(params);
    }


    // Hook for subclasses to supply their own pager adapter; initUI and resetEmotionPagerAdapter
    // both call it.
    protected PagerAdapter getEmotionPagerAdapter() {
        return new EmotionPagerAdapter();
    }

    // The new adapter clears and refills the shared mPages, so the old adapter's pages are no
    // longer listed once this runs.
    public void resetEmotionPagerAdapter() {
        mPagerAdapter = getEmotionPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * 表情面板下方指示点的高度
     * @return 指示点view需要的空间大小
     */
    protected int getBelowEmotionViewHeight(){
        return (int) getResources().getDimension(DimenRes2.host_emotion_indicator_dot_height);
    }

    public int getEmotionPanelStatus() {
        return mViewPager.getVisibility();
    }

    // Sizes each area from the request flags. A requested panel gets the stored keyboard height,
    // or a fixed dimension when none is stored, and every area that is not requested gets height
    // 0. The stub takes the keyboard height only when isKeyboardShow is true, standing in for the
    // keyboard.
    public void resetEmotionPanelHeight(boolean isKeyboardShow) {
        LayoutParams params1 = (LayoutParams) mViewPager
                .getLayoutParams();
        if (requestEmotion) {
            params1.height = getEmotionPagerHeight();
        } else {
            params1.height = 0;
        }
        mViewPager.setLayoutParams(params1);

        resetBulletPanelHeight();

        // Pages built for an older keyboard height would space their rows for that height. So when
        // the stored height has changed, the adapter and its pages are rebuilt.
        if(requestEmotion) {
            if (mPagerAdapter instanceof EmotionPagerAdapter) {
                if (((EmotionPagerAdapter) mPagerAdapter).getPageHeight() != getEmotionPagerHeight()) {
                    resetEmotionPagerAdapter();
                }
            }
        }

        int height = EmotionUtil.getKeyboardHeight(BaseApplication.getTopActivity());
        // The more panel uses the full keyboard height with no dot strip subtracted, falling back
        // to its own dimension.
        LayoutParams params2 = (LayoutParams) findViewById(HostResourceIds.layout_more_panel).getLayoutParams();
        if (requestMorePanel) {
            if(height > 0){
                params2.height = height;
            }else{
                params2.height = (int)getResources().getDimension(DimenRes2.host_emotion_more_panel_height);
            }

        } else {
            params2.height = 0;
        }

        findViewById(HostResourceIds.layout_more_panel).setLayoutParams(params2);

        // resize passes true only when the stored height is above 0, so the stub is never given a
        // zero or negative keyboard height from that path.
        LayoutParams params6 = (LayoutParams) mLayoutStub.getLayoutParams();
        if (isKeyboardShow) {
            params6.height = height;
        } else {
            params6.height = 0;
        }

        mLayoutStub.setLayoutParams(params6);

        LayoutParams params3 = (LayoutParams) mLayoutRecordContainer.getLayoutParams();
        if (requestVoice) {
            if(height > 0){
                params3.height = height;
            }else{
                params3.height = (int)getResources().getDimension(DimenRes2.host_emotion_more_panel_height);
            }
        } else {
            params3.height = 0;
        }
        mLayoutRecordContainer.setLayoutParams(params3);

        // The color area is a fixed 200 dp and does not follow the keyboard height.
        LayoutParams params4 = (LayoutParams) mLayoutColorContainer.getLayoutParams();
        if (requestColor) {
            params4.height = DensityUtils.dp2px(getContext(), 200);
        } else {
            params4.height = 0;
        }
        mLayoutColorContainer.setLayoutParams(params4);

        LayoutParams params5 = (LayoutParams) mScrollHotWordLayoutWrapper.getLayoutParams();
        if (requestHotWord) {
            if(height > 0){
                params5.height = height;
            }else{
                params5.height = (int)getResources().getDimension(DimenRes2.host_emotion_more_panel_height);
            }
        } else {
            params5.height = 0;
        }
        mScrollHotWordLayoutWrapper.setLayoutParams(params5);
    }

    //重置bullet面板高度，默认不处理
    public void resetBulletPanelHeight() {
    }

    // Only sets the flag. The emotion panel opens on the next doAfterSoftInputHide, for example
    // through hideSoftInput.
    public void requestEmotion() {
        requestEmotion = true;
    }

    public void requestMorePanel() {
        requestMorePanel = true;
    }

    // When the keyboard is up, hiding it runs doAfterSoftInputHide, which opens the hot word panel
    // from the flag. Otherwise every area is closed and the hot word panel opens directly.
    public void requestHotWord() {

        requestHotWord = true;
        if (isShowKeyBoard) {
            Logger.i("输入法-", "requestHotWord-hideSoftInput-true");
            hideSoftInput();
        } else {
            hideAllLayout();
            showHotWordPanel();
            Logger.i("输入法-", "requestHotWord-showHotWordPanel-false");
        }
    }

    /**
     * 设置输入监听和逻辑处理
     */
    public void setOnEmotionTextChange(TextWatcher watcher) {
        // The outer watcher gets before and on-change calls directly. afterTextChanged reaches it
        // after the height and send-enable update. unregisterListener clears it, so it must be set
        // again after the view is detached and reattached.
        this.mOnTextChangeListener = watcher;
    }

    public void setOnSendButtonClickListener(OnSendButtonClickListener listener) {
        // Also cleared in unregisterListener on detach.
        mOnSendButtonClickListener = listener;
    }



    // The more button appears only while the box is empty, because the send button takes that spot
    // once there is text.
    public void setMoreActionListener(MoreActionListener listener) {
        iMoreActionListener = listener;

        if(iMoreActionListener!=null && btnKeyboardMore!=null) {
            if (mEditText == null || TextUtils.isEmpty(mEditText.getText())) {
                btnKeyboardMore.setVisibility(View.VISIBLE);
                resetEmotionRightMargin();
            }
        }
    }

    public void setRecordStateListener(RecordStateListener listener) {
        mRecordStateListener = listener;
    }

    public void setTalkSelectorListener(@NonNull TalkSelectorListener listener) {
        mInputTalkListener = listener;
    }

    public void setVoiceInputState(boolean isVoiceState) {
    }

    public void setEmojiListener(EmojiListener listener) {
    }

    /**
     * 设置输入框点击监听和逻辑处理
     */
    public void setOnEditTextClickListener(EditTextClickListener outListener) {
    }

    /**
     * 设置输入内容的监听
     */
    public void setOnEditContentListener(EditContentListener listener) {
        this.onEditContentListener = listener;
    }

    public void setTimeMarkListener(TimeMarkListener outListener) {
    }

    /**
     * 设置表情删除监听
     */
    public void setOnEmotionDeleteListener(EmotionDeleteListener listener) {
        if(mEmotionUtil == null) {
            return;
        }
        mEmotionUtil.setEmotionClickListener(listener);
    }

    public void setTalkListener(TalkListener outListener) {
    }

    // Reports the current state to the keyboard listener. A KeyboardStateListener gets the
    // keyboard state and whether any panel request is pending; a plain KeyboardListener gets only
    // the keyboard state. After doAfterSoftInputShow the flags are all false, so the pending value
    // is false there.
    protected void toggle() {
        if (keyboardListener != null) {
            if (keyboardListener instanceof KeyboardStateListener) {
                KeyboardStateListener stateListener = (KeyboardStateListener) keyboardListener;
                stateListener.onKeyboardStateChanged(isShowKeyBoard,
                        requestEmotion || requestVoice || requestColor || requestMorePanel || requestHotWord || requestBullet);
            } else {
                keyboardListener.onKeyboardToggled(isShowKeyBoard);
            }
        }
    }


    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    // Hook that showEmotionPanel calls each time the emotion panel opens.
    protected void track() {
    }

    // The flag is set before resize, so resetEmotionPanelHeight (and resetBulletPanelHeight in
    // subclasses) see it, and toggle reports it as a pending panel.
    public void showBulletPanel() {
        requestBullet = true;
        resize(true);
        toggle();
        isShowBulletPanel = true;
    }

    /**
     * 显示自定义表情面板
     */
    public void showEmotionPanel(boolean needFocus) {
        // The flag must be set before resize, or resetEmotionPanelHeight would give the pager
        // height 0.
        requestEmotion = true;

        setEmotionSelectorIcon(false);
        setEmotionPanelVisibility(View.VISIBLE);
        if (needFocus && mEditText.isEnabled()) {
            mEditText.requestFocus();
        }

        // With requestEmotion set, this gives the pager the keyboard height less the dot strip. It
        // also rebuilds the pages if that height changed.
        resize(true);

        track();
    }

    public void showEmotionPanel() {
        showEmotionPanel(false);
    }


    public void goneBulletPanel() {
        isShowBulletPanel = false;
    }

    // With the stub flag on, the panel goes INVISIBLE and keeps its space; otherwise it goes GONE.
    public void hideEmotionPanel(boolean needClearFocus) {
        setEmotionSelectorIcon(true);
        setEmotionPanelVisibility(AppFlags.stubPanelEnabled?View.INVISIBLE:View.GONE);
        if (needClearFocus) {
            mEditText.clearFocus();
        }
    }

    public void hideEmotionPanel() {
        hideEmotionPanel(false);
    }

    // Visibility is written only when it differs. The listener and isShowEmotionPanel are still
    // updated on every call, even when nothing changed.
    protected void setEmotionPanelVisibility(int visibility) {
        if (mViewPager.getVisibility() != visibility) {
            mViewPager.setVisibility(visibility);
        }
        if (mIndicator.getVisibility() != visibility) {
            mIndicator.setVisibility(visibility);
        }

        isShowEmotionPanel = visibility == View.VISIBLE;
        if (mEmotionListener != null) {
            mEmotionListener.onEmotionPanelVisibilityChanged(visibility);
        }
    }

    /**
     * 冒泡面板是否打开
     * @return
     */
    public boolean isShowBulletPanel(){
        return isShowBulletPanel;
    }

    public boolean isShowKeyBoard() {
        return isShowKeyBoard;
    }

    // Single-line text gets the fixed input height. More than one line switches to WRAP_CONTENT,
    // so the box grows up to its max lines. Each branch writes layout params only when the height
    // really differs. getLineCount depends on a finished layout, which is why the layout listener
    // posts this call.
    private void updateEditTextHeight() {
        if(fixHeight) {
            return;
        }

        ViewGroup.LayoutParams params = mEditText.getLayoutParams();

        if (mEditText.getLineCount() > 1 && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mEditText.setLayoutParams(params);
        }
        int height = (int) getResources().getDimension(DimenRes2.host_emotion_selector_input_height);
        if (mEditText.getLineCount() <= 1 && params.height != height) {
            params.height = height;
            mEditText.setLayoutParams(params);
        }
    }

    // Swaps in an outside edit box for every later use. Listeners are bound in registerListener on
    // attach, so this must be called before attaching for the new box to get them. heightFixed
    // true turns off automatic height.
    public void setEditText(EditText textView,boolean heightFixed) {
        if(textView == null) {
            return;
        }
        this.mEditText = textView;
        this.fixHeight = heightFixed;
    }

    // Replaces the emotion button used by margins, icons and the click listener. Like setEditText,
    // it must be called before attach for the click to be bound.
    public void setEmotionButton(ImageView imageView) {
        if(imageView == null) {
            return;
        }
        this.mBtnEmotion = imageView;

    }

    // mIvVoice gets its click listener only if it is set before registerListener runs on attach;
    // otherwise that block is skipped.
    public void setVoiceButton(ImageView imageView) {
        if(imageView == null) {
            return;
        }
        this.mIvVoice = imageView;

    }

    public void setHint(String hint) {
        if (null != mEditText && hint!=null) {
            mEditText.setHint(hint);
        }

    }

    // Runs on every attach and wires grid clicks, buttons and edit box listeners. The text watcher
    // and layout listener are added here and removed in unregisterListener on detach, so
    // attach/detach cycles do not stack them.
    protected void registerListener() {

        // Pages already get the listener when built. This pass restores it after
        // unregisterListener cleared it on an earlier detach.
        for (int i = 0; i < mPages.size(); i++) {
            GridView gridView = (GridView) mPages.get(i);
            if (gridView != null) {
                gridView.setOnItemClickListener(mEmotionClickListener);
            }
        }


        mBtnEmotion.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mInputSilenceState != STATE_SILENCE_NONE){
                    return;
                }
                // Clears every request, then chooses by state. If the keyboard is up, it requests
                // emotion and hides the keyboard, and the hide routine opens the panel. If the
                // emotion panel is open, it shows the keyboard. If nothing is open, it requests
                // emotion and hides.
                setKeyboradMorePanelVisibility(GONE);
                requestEmotion = false;
                requestColor = false;
                requestVoice = false;
                requestMorePanel = false;
                requestHotWord = false;
                requestBullet = false;

                // Focus is taken first, so a later showSoftInput or focus retry works on this box.
                if((!mEditText.hasFocus()) && mEditText.isEnabled()){
                    mEditText.requestFocus();
                }

                if (isShowKeyBoard) {
                    //showing  kb
                    requestEmotion = true;
                    hideSoftInput();
                } else if (isShowEmotionPanel) {

                    requestEmotion = false;
                    showSoftInput();
                } else {
                    requestEmotion = true;
                    hideSoftInput();
                }
                // Leaving voice mode here passes emotionBtnShowEmotion, the state at the moment of
                // the click.
                if (isVoiceState) {
                    isVoiceState = false;
                    setVoiceInputState(emotionBtnShowEmotion);
                }
            }
        });

        mTalkSelector.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice mode changes only after the TalkSelectorListener reports back through the
                // callback. Without that listener, the tap does nothing.
                if (mInputSilenceState == STATE_SILENCE_NONE) {
                    if(mInputTalkListener != null){
                        mInputTalkListener.requestTalkPermission(new PermissionCallback() {
                            @Override
                            public void hasPermission() {
                                isVoiceState = !isVoiceState;
                                setVoiceInputState(isVoiceState);
                                if (isVoiceState) {
                                    // A false emotionBtnShowEmotion means the emotion panel is
                                    // open, so it is closed directly. Otherwise the keyboard is
                                    // hidden. The more panel is closed in both cases.
                                    if (!emotionBtnShowEmotion) {
                                        setEmotionSelectorIcon(true);
                                        goneEmotionPanel();
                                    } else {
                                        hideSoftInput();
                                    }
                                    setKeyboradMorePanelVisibility(GONE);

                                } else {
                                    showSoftInput();

                                }
                            }

                            @Override
                            public void reject() {
                                isVoiceState = false;
                                setVoiceInputState(false);
                            }
                        });
                    }
                }
            }
        });
        if (mIvVoice != null) {
            mIvVoice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInputSilenceState != STATE_SILENCE_NONE) {
                        return;
                    }
                    // Only the emotion, color and voice flags are cleared here. The record panel
                    // then toggles the same three ways as the emotion button, judged by
                    // isShowRecordPanel.
                    setKeyboradMorePanelVisibility(GONE);
                    requestEmotion = false;
                    requestColor = false;
                    requestVoice = false;

                    if (isShowKeyBoard) {

                        requestVoice = true;
                        hideSoftInput();

                    } else if (isShowRecordPanel) {

                        requestVoice = false;
                        showSoftInput();
                    } else {
                        requestVoice = true;
                        hideSoftInput();
                    }

                }
            });
        }

        if (mIvColor != null) {
            mIvColor.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInputSilenceState != STATE_SILENCE_NONE) {
                        return;
                    }
                    // Same three-way toggle for the color area, judged by isShowColorPanel, with
                    // requestColor as the request.
                    setKeyboradMorePanelVisibility(GONE);
                    requestEmotion = false;
                    requestColor = false;
                    requestVoice = false;

                    if (isShowKeyBoard) {

                        requestColor = true;
                        hideSoftInput();

                    } else if (isShowColorPanel) {

                        requestColor = false;
                        showSoftInput();
                    } else {
                        requestColor = true;
                        hideSoftInput();
                    }

                }
            });
        }

        // Only swaps the label and background on press and release. Returning true consumes the
        // whole gesture, so the button gets no click events. onPause also restores the idle label
        // and background.
        mBtnTalk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mInputSilenceState != STATE_SILENCE_NONE) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下说话
                    mBtnTalk.setText(R.string.host_talk_send);

                    ImageHelper.setBackgroundSafe(mBtnTalk, ImageHelper.getDrawableSafe(getContext(), DrawableIds.host_bg_voice_input_press));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {// 松开发送
                    mBtnTalk.setText(R.string.host_press_talk);

                    ImageHelper.setBackgroundSafe(mBtnTalk,ImageHelper.getDrawableSafe(getContext(), DrawableIds.host_bg_voice_input));
                }
                return true;
            }
        });

        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
            }
        });

        // Paired with the removals in unregisterListener.
        mEditText.addTextChangedListener(mWatcher);
        mEditText.addOnLayoutChangeListener(mEditTextLayoutListener);
        mEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the box treats the keyboard as shown at once. It attaches the watcher,
                // clears requests, closes every area and shows the stub, then calls
                // onEditContentStart.
                if (mInputSilenceState != STATE_SILENCE_NONE) {
                    return;
                }
                if((mEditText.isEnabled())){
                    mEditText.requestFocus();
                }

                watchKeyBoard();
                doAfterSoftInputShow();

                if (onEditContentListener != null) {
                    onEditContentListener.onEditContentStart();
                }
            }
        });

        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSend(v);
            }
        });

        btnKeyboardMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputSilenceState != STATE_SILENCE_NONE) {
                    return;
                }
                // Same three-way toggle as the emotion button, for the more panel. When the
                // keyboard was up, the emotion button is also reset to offer the emotion panel.
                requestEmotion = false;
                requestColor = false;
                requestVoice = false;
                requestMorePanel = false;
                if (isShowKeyBoard) {
                    // showing kb
                    requestMorePanel = true;
                    hideSoftInput();
                    setEmotionSelectorIcon(true);
                } else if (isShowMorePanel) {

                    requestMorePanel = false;
                    showSoftInput();
                } else {
                    requestMorePanel = true;
                    hideSoftInput();
                }

                if (isVoiceState) {
                    isVoiceState = false;
                    setVoiceInputState(false);
                }
            }
        });

        // 选择照片
        btnChoosePic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // These option buttons only forward to MoreActionListener and do nothing without
                // one.
                if (iMoreActionListener != null) {
                    iMoreActionListener.onChoosePicClick();
                }
            }
        });

        // 拍照
        btnPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iMoreActionListener != null) {
                    iMoreActionListener.onPhotoClick();
                }
            }
        });

        // 话题
        btnTopic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iMoreActionListener != null) {
                    iMoreActionListener.onTopicClick();
                }
            }
        });




        // 拦截点击，避免穿透到下层
        mContent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });


    }

    // Does nothing when the state is unchanged. Any change leaves voice mode and closes the open
    // emotion panel or the keyboard. States 1 and 2 empty and hide the box and show the silence
    // label with the matching text; state 0 shows the box again. Other values get only the common
    // reset.
    public void setInputSilenceState(int mInputSilenceState) {
        if(mInputSilenceState!=this.mInputSilenceState){
            this.mInputSilenceState = mInputSilenceState;
            isVoiceState = false;
            setVoiceInputState(false);
            if (!emotionBtnShowEmotion) {
                setEmotionSelectorIcon(true);
                goneEmotionPanel();
            } else {
                hideSoftInput();
            }
            if(STATE_SILENCE_SINGLE == mInputSilenceState || STATE_SILENCE_ALL == mInputSilenceState){
                // Setting empty text fires the text watcher, which animates the send button out.
                mEditText.setText("");
                mBtnTalk.setVisibility(GONE);
                mEditText.setVisibility(INVISIBLE);
                mBtnSilence.setVisibility(VISIBLE);
                mBtnSilence.setText(STATE_SILENCE_SINGLE == mInputSilenceState?R.string.host_groupchat_silence_single:R.string.host_groupchat_silence_all);
            }
            if (mInputSilenceState == 0) {
                mEditText.setVisibility(VISIBLE);
                mBtnTalk.setVisibility(GONE);
                mBtnSilence.setVisibility(GONE);
            }
        }
    }

    // Detaches the keyboard watcher, drops focus and returns the talk button and voice state to
    // idle.
    public void onPause() {
        cancleWatch();
        mEditText.clearFocus();
        mBtnTalk.setText(R.string.host_press_talk);

        ImageHelper.setBackgroundSafe(mBtnTalk, ImageHelper.getDrawableSafe(getContext(), DrawableIds.host_bg_voice_input));
        setVoiceInputState(false);
    }

    public void cancleWatch() {
        Logger.log("EmotionSelector cancleWatch");
        if (softKeyBoardListener != null) {
            softKeyBoardListener.detach();
        }
    }

    // Reattaches the watcher. After 100 ms it focuses the box if it is on screen, and after
    // another 100 ms it asks for the keyboard, so the keyboard is requested about 200 ms after
    // resume. A disabled box gets neither step, while updateSendUI always runs at once.
    public void onResume() {
        watchKeyBoard();
        if(mEditText.isEnabled()) {
            mEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mEditText.isShown()) {
                        mEditText.requestFocus();
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mMethodManager.showSoftInput(mEditText, 0);
                            }
                        }, 100);

                    }
                }
            }, 100);
        }
        updateSendUI();


    }

    protected void goneStubPanel() {
        if (mLayoutStub != null) {
            mLayoutStub.setVisibility(View.GONE);
        }
    }

    // Shown only when AppFlags.stubPanelEnabled is on; goneStubPanel hides it with no flag check.
    private void showStubPanel() {
        if (AppFlags.stubPanelEnabled && mLayoutStub != null) {
            mLayoutStub.setVisibility(View.VISIBLE);
        }


    }

    public void goneColorPanel() {
        mLayoutColorContainer.setVisibility(View.GONE);
        isShowColorPanel = false;
    }

    private void showMorePanel() {
        setMoreActionPanelVisibility(View.VISIBLE);
    }

    public void goneMorePanel() {
        setMoreActionPanelVisibility(View.GONE);
    }


    public String getRecordFile() {
        return mRecordFile;
    }

    public int getMoreActionPanelStatus() {
        return findViewById(HostResourceIds.layout_more_panel).getVisibility();
    }

    public void setMoreActionPanelVisibility(int visibility) {
        setKeyboradMorePanelVisibility(visibility);
    }

    // Returns early when the panel already has this visibility, so isShowMorePanel keeps its
    // value. Showing it while the keyboard is up first calls hideSoftInput, which runs the whole
    // hide routine before the views below change. The topic button is not touched here.
    public void setKeyboradMorePanelVisibility(int visibility){
        if (findViewById(HostResourceIds.layout_more_panel).getVisibility() == visibility) {
            return;
        }
        if (isShowKeyBoard && visibility == View.VISIBLE) {
            hideSoftInput();
        }

        btnChoosePic.setVisibility(visibility);
        btnPhoto.setVisibility(visibility);
        findViewById(HostResourceIds.layout_more_panel).setVisibility(visibility);
        findViewById(HostResourceIds.tv_choose_pic).setVisibility(visibility);
        findViewById(HostResourceIds.tv_photo).setVisibility(visibility);

        // Only VISIBLE counts as shown; INVISIBLE and GONE both clear the flag.
        if(visibility == View.VISIBLE){
            isShowMorePanel = true;
        }else{
            isShowMorePanel = false;
        }
    }

    // Builds a new RecordLayout each time and replaces the old one in the container. Recorder
    // callbacks are forwarded under other names: onFinish becomes onRecordReset, onFailed becomes
    // onFinish, and onSucceeded becomes onRecordProgress.
    private void showRecordPanel() {
        mRecordView = new RecordLayout(mActivity);
        mLayoutRecordContainer.removeAllViews();
        mLayoutRecordContainer.addView(mRecordView);
        mRecordView.setRecordListener(new ActionListener() {

            @Override
            public void onFinish() {
                if (mRecordStateListener != null) {
                    mRecordStateListener.onRecordReset();
                }
            }

            @Override
            public void onFailed(String path, int duration) {
                // The path is stored on failure as well as success, so getRecordFile returns the
                // path from the last of either.
                mRecordFile = path;
                if (mRecordStateListener != null) {
                    mRecordStateListener.onFinish();
                }
            }

            @Override
            public void onSucceeded(String path, int duration) {
                mRecordFile = path;
                if (mRecordStateListener != null) {
                    mRecordStateListener.onRecordProgress(path, duration);
                }
            }

            @Override
            public void onCancel() {
                if (mRecordStateListener != null) {
                    mRecordStateListener.onCancel();
                }
            }

            @Override
            public void onStart() {
                // Pauses playback through PlayerManager before notifying that recording started.
                PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).pause(60144);
                if (mRecordStateListener != null) {
                    mRecordStateListener.onStart();
                }
            }

        });

        mLayoutRecordContainer.setVisibility(View.VISIBLE);

        if (mRecordStateListener != null) {
            mRecordStateListener.onRecordPanelShown();
        }
        isShowRecordPanel = true;
    }

    // hideAllLayout calls this on every keyboard change, so onRecordPanelHidden fires even when
    // the record panel was not open. mRecordView keeps its reference, so release can run again on
    // the same instance.
    public void goneRecordPanel() {
        if (mRecordView != null) {
            mRecordView.release();
        }
        mLayoutRecordContainer.setVisibility(View.GONE);
        if (mRecordStateListener != null) {
            mRecordStateListener.onRecordPanelHidden();
        }
        isShowRecordPanel = false;
    }

    // Has no effect before the first showRecordPanel, since mRecordView is null until then.
    public void resetRecord() {
        if (mRecordView != null) {
            mRecordView.reset();
            // The UI reset runs 250ms after reset on the main handler, on the same mRecordView
            // instance.
            TaskScheduler.mainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecordView.resetUi();
                }
            }, 250);
        }
    }

    // Common first step before opening any one area: every panel, the stub and the hot word area
    // are closed and their flags cleared.
    public void hideAllLayout() {
        goneEmotionPanel();
        goneRecordPanel();
        goneColorPanel();
        goneMorePanel();
        goneStubPanel();
        hideHotWordPanel();
        goneBulletPanel();
    }


    // Focuses now and again after 100 ms, then posts the input method request. The watcher and
    // doAfterSoftInputShow run at once, so the panel state switches to keyboard mode before the
    // keyboard actually appears.
    public void showSoftInput() {
        if((mEditText.isEnabled())) {
            mEditText.requestFocus();
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mEditText != null) {
                    mEditText.requestFocus();
                    mEditText.post(new Runnable() {
                        @Override
                        public void run() {
                            mMethodManager.showSoftInput(mEditText, 0);
                        }
                    });

                }
            }
        }, 100);
        watchKeyBoard();
        doAfterSoftInputShow();
    }

    // Clears every request, marks the keyboard shown, closes all areas and shows the stub in the
    // keyboard's place. resize(true) then gives the stub the stored height. It runs both from
    // direct calls and from onKeyboardShown, so one opening can run it twice.
    protected void doAfterSoftInputShow(){
        requestEmotion = false;
        requestVoice = false;
        requestColor = false;
        requestMorePanel = false;
        requestHotWord = false;
        isShowKeyBoard = true;
        requestBullet = false;

        hideAllLayout();
        showStubPanel();

        resize(true);
        toggle();
    }


    // Runs the hide routine at once and does not wait for the watcher's callback.
    public void hideSoftInput() {
        mMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        doAfterSoftInputHide();
    }

    // Steps run in order: mark hidden, size areas from the request flags, close everything, then
    // open the first requested area. Watching then stops until something calls watchKeyBoard
    // again. Example: tapping the emotion button while typing sets requestEmotion; resize sizes
    // the pager to keyboard height minus the dots, and showEmotionPanel makes it visible.
    protected void doAfterSoftInputHide(){
        isShowKeyBoard = false;

        resize(false);
        hideAllLayout();

        if (requestEmotion) {// to show expression panel
            showEmotionPanel();
        } else if (requestVoice) {
            showRecordPanel();
        } else if (requestMorePanel) {
            showMorePanel();
        } else if (requestHotWord) {
            showHotWordPanel();
        }else if(requestBullet){
            // showBulletPanel runs resize and toggle again, so on this path the listener hears
            // toggle twice.
            showBulletPanel();
        }
        cancleWatch();
        toggle();
    }

    public void clearFlags() {
        requestMorePanel = false;
        requestColor = false;
        requestEmotion = false;
        requestVoice = false;
        requestHotWord = false;
        requestBullet = false;
    }

    // Reports whether the keyboard or any area was open. It then clears every request, so the hide
    // routine opens nothing and only closes.
    public boolean hide() {
        boolean shown = isShowKeyBoard || isShowEmotionPanel || isShowMorePanel || isShowColorPanel || isShowRecordPanel
                || isShowHotWord || isShowBulletPanel;
        clearFlags();
        hideSoftInput();
        return shown;
    }

    // Chooses by this view's own visibility, not by the keyboard state.
    public void toggleSoftInput() {
        if (getVisibility() == View.VISIBLE) {
            showSoftInput();
        } else {
            hideSoftInput();
        }
    }

    // Works only through the top activity; with none, nothing is resized. A shown keyboard with a
    // stored height above 0 sets the soft input mode again and sizes areas with the stub. Every
    // other case sizes them with the stub at 0. Both paths make this view visible if it was GONE.
    private void resize(boolean isKeyboardShow) {
        Activity activit = BaseApplication.getTopActivity();

        if (activit != null) {
            Window window = activit.getWindow();

            int spHeight = EmotionUtil.getKeyboardHeight(activit);
            Logger.log("EmotionSelector resize，" + " spHeight: " + spHeight + " isKeyboardShow:" + isKeyboardShow);

            if (isKeyboardShow && spHeight > 0) {  // Keyboard has shown

                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                resetEmotionPanelHeight(true);

                if (getVisibility() == View.GONE) {
                    setVisibility(View.VISIBLE);
                }


            } else {
                resetEmotionPanelHeight(false);

                if (getVisibility() == View.GONE) {
                    setVisibility(View.VISIBLE);
                }
            }
        }

    }

    // Allows up to three focus checks after the keyboard appears.
    private void ensureEditTextFocusAfterKeyboardShow() {
        if (mEditText != null && mEditText.isEnabled()) {
            retryFocusAfterKeyboardShow(3);
        }
    }

    //键盘弹出后若输入框未获得焦点，重试恢复焦点并再次请求显示键盘
    private void retryFocusAfterKeyboardShow(final int retryCount) {
        // Each try first checks that the keyboard is still marked shown, and it refocuses only
        // when focus was lost and the box is on screen. Tries run 200 ms apart: counts 3, 2 and 1
        // check at 0, 200 and 400 ms, and count 0 stops.
        if(retryCount > 0 && mEditText != null && isShowKeyBoard) {
            if (!mEditText.hasFocus() && mEditText.isShown()) {

                Logger.i(TAG, "recover focus after keyboard show, retryCount=" + retryCount);
                mEditText.requestFocus();
                mEditText.post(new Runnable() {
                    @Override
                    public void run() {
                        if(mEditText != null && isShowKeyBoard) {
                            mMethodManager.showSoftInput(mEditText, 0);
                        }
                    }
                });

            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    retryFocusAfterKeyboardShow(retryCount - 1);
                }
            }, 200);
        }
    }

    // Creates the helper once, then attaches it on every call. Dialog themes attach to mDecorView
    // and the others to mActivity. The listener is set after attaching.
    private void watchKeyBoard(){
        if(softKeyBoardListener == null){
            softKeyBoardListener = new KeyboardHelper();
        }

        if (mThemeType == THEME_TYPE_IN_LAND_DIALOG_FRAGMENT_PAGE
                || mThemeType == THEME_TYPE_IN_PORTRAIT_DIALOG_FRAGMENT_PAGE) {
            softKeyBoardListener.attachView(mDecorView);
        } else {
            softKeyBoardListener.attach(mActivity);
        }

        softKeyBoardListener.setListener(onSoftKeyBoardChangeListener);
    }

    // Bridges KeyboardHelper events into the same routines the buttons use. A hide is skipped
    // while requestEmotion is set, since the emotion path runs doAfterSoftInputHide through
    // hideSoftInput. A show stores a changed keyboard height before doAfterSoftInputShow sizes the
    // stub, then starts the focus retries.
    KeyboardHelper.KeyboardListener onSoftKeyBoardChangeListener = new KeyboardHelper.KeyboardListener() {
        //键盘关闭
        @Override
        public void onKeyboardHidden(int keyboardHeight) {

            if(!requestEmotion) {
                doAfterSoftInputHide();
            }

        }

        //键盘唤起
        @Override
        public void onKeyboardShown(int keyboardHeight) {
            Activity temp = BaseApplication.getTopActivity();
            // Saved only when EmotionUtil reports that the new height should replace the stored
            // one. Every later panel sizing reads the stored value.
            if(EmotionUtil.isNeedResetKeyboardHeight(temp,keyboardHeight)) {
                EmotionUtil.saveKeyboardHeight(temp,keyboardHeight);
            }
            doAfterSoftInputShow();
            ensureEditTextFocusAfterKeyboardShow();

        }
    };

    /**
     * 输入框Listener控制发送按钮显示
     */
    private final TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            if (mOnTextChangeListener != null) {
                mOnTextChangeListener.beforeTextChanged(charSequence, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (mOnTextChangeListener != null) {
                mOnTextChangeListener.onTextChanged(charSequence, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Height updates first. The send button is disabled only when auto-enable is on and
            // the length is over mMaxChars; for example, 2001 chars against the default 2000. With
            // auto-enable off, it stays enabled at any length.
            updateEditTextHeight();
            if (mAutoEnableSendBtn && s != null && s.length() > mMaxChars) {
                mSendBtn.setEnabled(false);
            } else {
                mSendBtn.setEnabled(true);
            }

            if (mOnTextChangeListener != null) {
                mOnTextChangeListener.afterTextChanged(s);
            }

            // The send button animates only when the input bar is meant to be shown; mSendBtn is
            // already dereferenced above.
            if (mSendBtn != null && mShowInput) {
                if(!TextUtils.isEmpty(s)){
                    sendBtnAnimation(true);
                }
                else{
                    sendBtnAnimation(false);
                }
            }

            // Posted so the margin is measured after this text change has updated the send and
            // more buttons.
            mEditText.post(new Runnable() {
                @Override
                public void run() {
                    resetEmotionRightMargin();
                }
            });


        }
    };


    // Stored only; takes effect on the next resetEmotionRightMargin.
    public void setBtnEmotionRightMarginDp(int dp){
        mBtnEmotionRightMarginDp = dp;
    }

    // Required before watchKeyBoard in the two dialog theme types, which attach the watcher to
    // this view.
    public  void setDecorView(View decorView){
        this.mDecorView = decorView;
    }


    // Listeners are bound on each attach, so views swapped in through setEditText or
    // setEmotionButton must be set before attaching.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        registerListener();

        mParent = (ViewGroup) getParent();

    }


    @Override
    protected void onDetachedFromWindow() {
        mParent = null;
        unregisterListener();

        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //按下和移动时禁止父控件拦截触摸事件，抬起或取消时恢复

        if (mParent != null) {
            // Down and move stop the parent from intercepting; up and cancel let it intercept
            // again. The method still returns the normal result for this view.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mParent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    mParent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    mParent.requestDisallowInterceptTouchEvent(false);
                    break;

                case MotionEvent.ACTION_CANCEL:
                    mParent.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    // Also called on detach. It clears grid, emotion, send, focus, text and layout listeners and
    // stops watching. The outer text watcher and send listener are dropped and must be set again.
    // Other buttons keep their listeners until registerListener replaces them.
    public void unregisterListener() {
        for (int i = 0; i < mPages.size(); i++) {
            GridView gridView = (GridView) mPages.get(i);

            gridView.setOnItemClickListener(null);
        }
        mBtnEmotion.setOnClickListener(null);
        mSendBtn.setOnClickListener(null);

        mEditText.setOnFocusChangeListener(null);
        if (mWatcher != null) {
            mEditText.removeTextChangedListener(mWatcher);
        }

        mEditText.removeOnLayoutChangeListener(mEditTextLayoutListener);
        mEditText.setOnKeyListener(null);

        mOnTextChangeListener = null;

        mOnSendButtonClickListener = null;

        cancleWatch();
    }

    // Sets the text and moves the cursor to the end, after focusing when the box is enabled.
    public void setText(CharSequence filled) {
        if((mEditText.isEnabled())){
            mEditText.requestFocus();
        }
        mEditText.setText(filled);
        mEditText.setSelection(mEditText.getEditableText().length());
    }

    /**
     * 输入框布局改变监听
     */
    private final OnLayoutChangeListener mEditTextLayoutListener = new OnLayoutChangeListener() {
        // A new width can change the line count, so a width change (compared with oldRight -
        // oldLeft) posts a height update that runs after this layout pass.
        @Override
        public void onLayoutChange(final View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (v.getWidth() != oldRight - oldLeft) {
                mEditText.post(new Runnable() {

                    @Override
                    public void run() {
                        updateEditTextHeight();
                    }
                });

            }
        }
    };


    /**
     * 表情选中事件，相当于输入框手写表情字符，如[wink]
     */
    protected AdapterView.OnItemClickListener mEmotionClickListener = new AdapterView.OnItemClickListener() {
        // A position below the page's emotion count maps to a global index of startIndex +
        // position. The last cell deletes, and other cells (the blank fill on a short last page)
        // do nothing. Example: page 2 starts at 20, so position 3 inserts emotion 23, and position
        // 20 is the delete key.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            EmotionAdapter ea = (EmotionAdapter) parent.getAdapter();
            if (position < ea.getPageEmotionCount()) {
                int map_position = ea.toGlobalIndex(position);
                String emotion = mEmotionUtil.getEmotionName(map_position);
                Drawable icon = mEmotionUtil.getEmotionDrawable(map_position);
                insertEmotion(mEditText, emotion, icon);
            } else {
                if (position == ea.getCount() - 1) {
                    deleteEmotion(mEditText);
                }
            }
        }
    };

    // With an EditContentListener, deletion is left to it; otherwise EmotionUtil removes the
    // emotion or character before the cursor.
    private void deleteEmotion(EditText editText){
        if (onEditContentListener != null) {
            onEditContentListener.remove();
        } else {
            mEmotionUtil.deleteEmotionBeforeCursor(editText);
        }
    }

    // Same split as deletion: the listener gets the name and icon, or EmotionUtil inserts the
    // image into the box.
    private void insertEmotion(EditText editText, String emotion, Drawable icon){
        if (onEditContentListener != null) {
            onEditContentListener.onInsertEmotion(emotion, icon);
        } else {
            mEmotionUtil.insertEmotionImage(editText, emotion, icon);
        }
    }

    // Passes the edit box's live Editable, not a copy, so later edits to the box change what the
    // listener holds.
    private void onSend(View v) {
        if (mOnSendButtonClickListener != null) {
            mOnSendButtonClickListener.onSendClick(v, mEditText.getEditableText());
        }
    }

    public void goneEmotionPanel() {
        setEmotionPanelVisibility(View.GONE);


    }

    /**
     * 隐藏热词面板
     */
    public void hideHotWordPanel(){
        mScrollHotWordLayoutWrapper.setVisibility(GONE);
        isShowHotWord = false;

    }
    /**
     * 显示热词面板
     */
    public void showHotWordPanel(){
        // resize(true) gives the wrapper its height only when requestHotWord is set.
        mScrollHotWordLayoutWrapper.setVisibility(VISIBLE);
        isShowHotWord = true;
        resize(true);

    }

    /**
     * 是否有内容面板（表情、颜色、录音、热词）正在显示
     *
     * @return
     */
    public boolean isContentPanelShow() {
        // The hot word area uses isShown, which also needs every ancestor visible, so a gone
        // wrapper counts as closed. The other areas check only their own visibility, and the more
        // panel is not counted.
        return mViewPager.getVisibility() == View.VISIBLE
                || mLayoutColorContainer.getVisibility() == View.VISIBLE
                || mLayoutRecordContainer.getVisibility() == View.VISIBLE
                || mLayoutHotWord.isShown();
    }

    // Acts only when the send button's visibility differs from the target. Hiding plays zoom-out
    // and sets GONE at the end only if the text is still empty, so text typed during the animation
    // keeps the button. After that the more button and margin are updated. Showing makes the
    // button visible at once and hides the more button.
    private void sendBtnAnimation(boolean isShow){
        boolean isSendBtnShow = mSendBtn.getVisibility() == View.VISIBLE ? true:false;
        if(isSendBtnShow != isShow) {
            if (!isShow) {
                Animation animation2 = AnimationUtils.loadAnimation(getContext(), AnimRes.host_zoom_out);
                animation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (TextUtils.isEmpty(mEditText.getText())) {
                            mSendBtn.setVisibility(View.GONE);
                        }
                        if (btnKeyboardMore != null) {
                            btnKeyboardMore.setVisibility(iMoreActionListener == null || !TextUtils.isEmpty(mEditText.getText()) ? GONE : VISIBLE);
                        }
                        resetEmotionRightMargin();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mSendBtn.startAnimation(animation2);
            } else {
                Animation animation1 = AnimationUtils.loadAnimation(getContext(), AnimRes.host_zoom);
                mSendBtn.startAnimation(animation1);
                mSendBtn.setVisibility(View.VISIBLE);
                if (btnKeyboardMore != null) {
                    btnKeyboardMore.setVisibility(View.GONE);
                }
            }
        }

    }

    // Skipped while in voice mode. With the input shown, empty text hides the send button and may
    // show the more button, while any text shows send and hides more.
    protected void updateSendUI() {
        if (!isVoiceState) {
            if (TextUtils.isEmpty(mEditText.getText())) {
                if (mShowInput) {
                    mSendBtn.setVisibility(View.GONE);
                    if (btnKeyboardMore != null) {
                        btnKeyboardMore.setVisibility(iMoreActionListener == null || !TextUtils.isEmpty(mEditText.getText()) ? GONE : VISIBLE);
                        resetEmotionRightMargin();
                    }
                }
            } else {
                if (mShowInput) {
                    mSendBtn.setVisibility(View.VISIBLE);
                    if (btnKeyboardMore != null) {
                        btnKeyboardMore.setVisibility(GONE);
                    }
                    resetEmotionRightMargin();
                }
            }
        }
    }

    // Builds every page in its constructor into the shared mPages and records the height it used,
    // so resetEmotionPanelHeight can detect a changed keyboard height. Pages are kept in the list;
    // destroyItem only detaches them from the pager.
    class EmotionPagerAdapter extends PagerAdapter {
        private int pageHeight;

        EmotionPagerAdapter() {

            mPages.clear();
            int totalCount = mEmotionUtil.getEmotionCount();
            //每页最后一格为删除键
            int emotionCountEachPage = EMOTION_COL_NUMBER * EMOTION_ROW_NUMBER - 1;
            // Ceiling of the emotion count over 20 per page. For example, 100 emotions give 5
            // pages, while 101 give 6 with one emotion on the last page. A count of 0 gives no
            // pages.
            int pageCount = totalCount % emotionCountEachPage == 0 ? totalCount / emotionCountEachPage : totalCount / emotionCountEachPage + 1;
            pageHeight = getEmotionPagerHeight();

            //grid view的位置设置左右10dp
            int left_x = DensityUtils.dp2px(getContext(), 10);

            // In landscape dialogs, the status bar height is added to the padding on both sides.
            if(mThemeType == THEME_TYPE_IN_LAND_DIALOG_FRAGMENT_PAGE){
                left_x += DensityUtils.getStatusBarHeight(getContext());
            }

            // Free height after three icon rows, split into four equal gaps (above, between and
            // below). For example, a 760 px page with 35 dp at 105 px gives (760 - 315) / 4 = 111
            // px. A short page can make this negative.
            int space_y = (pageHeight - DensityUtils.dp2px(getContext(), EMOTION_SIZE_DP) * EMOTION_ROW_NUMBER) / (EMOTION_ROW_NUMBER+1);
            // Screen width minus seven icons and both side paddings, split over six gaps. For
            // example, 1080 px, 105 px icons and 30 px padding give (1080 - 735 - 60) / 6 = 47 px
            // after integer division.
            int space_x = (DensityUtils.getScreenWidth(getContext()) - (DensityUtils.dp2px(getContext(), EMOTION_SIZE_DP)*EMOTION_COL_NUMBER) - left_x *2) / (EMOTION_COL_NUMBER-1);
            for (int i = 0; i < pageCount; i++) {
                // Page i covers emotions from i*20 up to but not including (i+1)*20, capped at the
                // total.
                int from = i * emotionCountEachPage;
                int end = (i + 1) * emotionCountEachPage;
                if (end > totalCount) {
                    end = totalCount;
                }

                GridView gridView = new GridView(getContext());
                gridView.setGravity(Gravity.CENTER);
                gridView.setNumColumns(EMOTION_COL_NUMBER);
                gridView.setVerticalSpacing(space_y);
                gridView.setHorizontalSpacing(space_x);
                // Top and bottom padding equal the vertical gap, so three rows and four gaps fill
                // the page.
                gridView.setPadding(left_x, space_y, left_x, space_y);
                gridView.setSelector(HostColorIds.host_transparent);
                gridView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                EmotionAdapter adapter = new EmotionAdapter(getContext(), from, end);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(mEmotionClickListener);

                mPages.add(gridView);
            }
        }

        public int getPageHeight(){
            return pageHeight;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mPages.get(position));
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = mPages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }


    /**
     * 表情列表按钮的 GridView Adapter
     */
    public static class EmotionAdapter extends BaseAdapter {
        /**
         * Each page shows columns * rows cells, no matter how many emotions it holds. Cells past
         * the page's emotions are blank, except the last one, which is the delete key.
         */
        private int columns = EMOTION_COL_NUMBER;
        private int rows = EMOTION_ROW_NUMBER;
        private Context context;
        private int startIndex;
        private int endIndex;

        public EmotionAdapter(Context context, int start, int end) {
            this.context = context;
            startIndex = start;
            endIndex = end;
        }

        /**
         * The number of real emotions on this page: 20 on full pages, fewer on the last one.
         */
        int getPageEmotionCount(){
            return endIndex - startIndex;
        }

        int toGlobalIndex(int position){
            return startIndex + position;
        }

        /**
         * Changes the cell count, and the delete key moves to the new last cell. How many emotions
         * each page gets is still decided by the pager adapter.
         */
        public EmotionAdapter setGridSize(int columns, int rows) {
            this.columns = columns;
            this.rows = rows;
            return this;
        }

        @Override
        public int getCount() {
            return columns * rows;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView iv;
            View resultView;
            // Reuses the grid's recycled ImageView when there is one; new cells are 35 dp square.
            if (convertView == null) {
                iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setLayoutParams(new AbsListView.LayoutParams(
                        DensityUtils.dp2px(context, EMOTION_SIZE_DP), DensityUtils.dp2px(context, EMOTION_SIZE_DP)));

                resultView = iv;
            } else {
                resultView = convertView;
                iv = (ImageView)convertView;
            }
            if(position < getPageEmotionCount()) {
                iv.setImageResource(EmotionUtil.getInstance().getIconIdAt(toGlobalIndex(position)));
                iv.setContentDescription(EmotionUtil.getInstance().getEmotionName(toGlobalIndex(position)));
            }else if(position == getCount() - 1){
                iv.setImageResource(DrawableIds.host_delete_selector);
                iv.setContentDescription("删除");
            }
            else{
                // Blank cells clear both image and description, because a recycled view may still
                // hold an icon.
                iv.setContentDescription("");
                iv.setImageDrawable(null);
            }


            return resultView;

        }
    }

    private void requestColor() {
        requestColor = true;
    }

    private void requestVoice() {
        requestVoice = true;
    }



    public String getText() {
        return mEditText.getText().toString();
    }

    // False keeps the send button enabled at any text length.
    public void setAutoEnableSend(boolean enable) {
        mAutoEnableSendBtn = enable;
    }




    public static interface OnInputBoxFocusChangeListener {
    }


    /**
     * 表情面板显示状态监听
     */
    public static interface EmotionListener {
        void onEmotionPanelVisibilityChanged(int visibility);
    }

    public static interface EmojiListener {

    }

    public interface TalkListener {

    }

    // Implementations must call hasPermission or reject on the callback; voice mode changes only
    // inside those calls.
    public interface TalkSelectorListener {
        void requestTalkPermission(PermissionCallback callback);
    }

    public interface PermissionCallback {
       void hasPermission();
       void reject();
    }



    public interface TimeMarkListener {

    }

    public static interface EditTextClickListener {

    }
    public static interface EmotionDeleteListener {

    }


    public static interface OnSendButtonClickListener {
        public void onSendClick(View v, CharSequence content);
    }

    public static interface KeyboardListener {
        public void onKeyboardToggled(boolean isShown);
    }

    // toggle prefers this call when the listener implements it, passing whether any panel request
    // is pending.
    public static interface KeyboardStateListener extends KeyboardListener {
        public void onKeyboardStateChanged(boolean keyboardShow, boolean emotionPanelShow);
    }


    // When set, grid insertions and deletions go here instead of to EmotionUtil, and a tap on the
    // edit box calls onEditContentStart.
    public static interface EditContentListener {
        /**
         * 插入一个表情
         *
         * @param expressionKey
         * @param icon
         */
        void onInsertEmotion(String expressionKey, Drawable icon);

        /**
         * 删除光标前面的一个表情或字符
         */
        void remove();

        void onEditContentStart();
    }

    // Whether one is set also decides if the more button can appear at all.
    public static interface MoreActionListener {

        /**
         * 点击拍照
         */
        void onPhotoClick();


        /**
         * 点击选择图片
         */
        void onChoosePicClick();

        /**
         * 点击话题
         */
        void onTopicClick();
    }

    // Called from the record panel's show and hide and from the recorder callbacks, under the
    // renamed mapping set up in showRecordPanel.
    public static interface RecordStateListener {

        void onStart();
        /**
         * 当录音面板显示时回调
         */
        void onRecordPanelShown();

        /**
         * 当录音面板隐藏时回调
         */
        void onRecordPanelHidden();

        void onCancel();

        void onRecordReset();

        void onFinish();

        void onRecordProgress(String file, int duration);
    }



}
