/*
 * Drives the video room's comment input: a LiveVideoInputEmotionSelector, found in onViewCreated,
 * that holds the text box, emoji panel and hot words, plus a blank touch overlay placed just
 * beneath it. Opening the input (openInput, showEmotionInput, mentionUser) re-adds the selector to
 * its saved parent, attaches the overlay and hides rootContainer. Closing it (hidePanels,
 * dismissIfShowing, a touch on the overlay) detaches the selector and overlay again, keeping
 * parentContainer and savedLayoutParams so the next open can restore them. Keyboard and panel
 * changes arrive through onKeyboardStateChanged, which uses panelOpen to act only on transitions
 * and mirrors input visibility to the BottomBarView. Sent text and emoji are forwarded to the
 * LiveKeyboardView component, after which the input is dismissed.
 */
package live.keyboard;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.live.res.LiveResources;
import live.audience.bottombar.BottomBarView;
import app.mediapath.DrabeVanViewUtil;
import app.live.util.IxbeVexUtils;
import app.live.ids.LiveViewIds;
import live.course.CourseLiveRoom;
import live.request.LiveRoomApi;
import login.UserInfoManager;
import callback.ResultCallback;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.view.other.EmotionSelector;
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.common.input.emoji.IEmojiManager;
import com.obratec.ting.android.live.common.input.model.HotWordModel;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.host.components.RoomComponentContract;
import com.obratec.ting.android.live.video.view.input.LiveVideoInputEmotionSelector;

/**
 * 视频页KeyBoard
 */
public class VideoInputFragment extends CourseLiveRoom implements VideoInputCallback, EmotionSelector.KeyboardStateListener
{
    /**
     * Views hidden while the input is open and shown again by hidePanels.
     */
    protected ViewGroup rootContainer;
    protected LiveVideoInputEmotionSelector emotionSelector;
    /**
     * Written by each onKeyboardStateChanged call that reports no panel; true means the system
     * keyboard is still up, so the input is kept open instead of closed.
     */
    protected boolean keepInputOpen;//保持输入状态
    /**
     * True from a state change that reports the panel shown until one that reports it gone; it
     * makes the show branch's side effects run once per opening instead of on every repeated
     * report.
     */
    protected boolean panelOpen;//是否在处理panel状态
    /**
     * Parent the selector was first found in. It must be captured before the selector is detached,
     * because getParent returns null afterwards and the selector could not be re-added.
     */
    private ViewGroup parentContainer;
    /**
     * Layout params saved when the selector is closed and reused when it is re-added, so it
     * returns with the same size and rules.
     */
    private ViewGroup.LayoutParams savedLayoutParams;
    /**
     * Lazily created blank view that sits behind the input; touching it closes the input.
     */
    private View touchOverlay;

    private void hidePanels()
    {
        // Closes the input fully: hides the emoji panel, records where the selector lives,
        // detaches selector and overlay, shows rootContainer and tells the bottom bar the keyboard
        // is gone. With no selector the detaching is skipped, but rootContainer and the bottom bar
        // are still updated.
        prepareAnimPlay();
        if (this.emotionSelector != null)
        {
            this.emotionSelector.hideEmotionPanel();
            this.emotionSelector.setVisibility(View.GONE);
        }
        // Parent and params are read here, before the removal below, or they would be lost and
        // later opens could not restore the selector.
        if (this.emotionSelector != null)
        {
            if (this.parentContainer == null)
            {
                this.parentContainer = (ViewGroup) this.emotionSelector.getParent();
            }
            if (this.parentContainer != null)
            {
                this.savedLayoutParams = this.emotionSelector.getLayoutParams();
            }
        }
        if (this.emotionSelector != null)
        {
            this.emotionSelector.cancleWatch();
            this.emotionSelector.onPause();
            IxbeVexUtils.removeFromParent(this.emotionSelector);
            DrabeVanViewUtil.removeFromParent(this.touchOverlay);
        }
        ViewUtils.showViews(this.rootContainer);
        if (this.touchOverlay != null)
        {
            this.touchOverlay.setVisibility(View.GONE);
        }
        BottomBarView bottomBar = findComponent(BottomBarView.class);
        if (bottomBar != null)
        {
            bottomBar.setKeyboardVisible(false);
        }
    }

    /**
     * Installs the more-actions listener once the view is inflated. It is re-run from
     * notifyUserInfoChanged, so the listener follows the current user's role.
     */
    private void setupMoreActions()
    {
        // 注册更多操作回调
        runAfterInflate(new Runnable()
        {
            @Override
            public void run()
            {
                if (VideoInputFragment.this.emotionSelector == null)
                    return;
                if (VideoInputFragment.this.getChatUserInfo() == null)
                    return;
                // Role type 3 gets no listener at all; the earlier listener is cleared rather than
                // left in place.
                if (VideoInputFragment.this.getChatUserInfo().getRoleType() == 3)
                {
                    // 角色类型为3时不提供更多操作
                    VideoInputFragment.this.emotionSelector.setMoreActionListener(null);
                    return;
                }
                VideoInputFragment.this.emotionSelector.setMoreActionListener(new EmotionSelector.MoreActionListener()
                {
                    // Choosing a picture hides the keyboard component's panel while taking a photo
                    // shows it; the topic action does nothing.
                    @Override
                    public void onChoosePicClick()
                    {
                        LiveKeyboardView iLiveKeyboardComp = VideoInputFragment.this.findComponent(LiveKeyboardView.class);

                        if (null != iLiveKeyboardComp)
                        {
                            iLiveKeyboardComp.hideKeyboardPanel();
                        }
                    }

                    @Override
                    public void onPhotoClick()
                    {
                        LiveKeyboardView iLiveKeyboardComp = VideoInputFragment.this.findComponent(LiveKeyboardView.class);

                        if (null != iLiveKeyboardComp)
                        {
                            iLiveKeyboardComp.showKeyboardPanel();
                        }
                    }

                    @Override
                    public void onTopicClick()
                    {
                    }
                });
            }
        });


    }

    /**
     * Wires the send, emoji and panel-visibility callbacks onto the selector; called from
     * onViewCreated right after the selector is looked up.
     */
    private void setupKeyboardListeners()
    {
        prepareAnimPlay();
        if (this.emotionSelector != null)
        {
            this.emotionSelector.setAutoEnableSend(false);
            this.emotionSelector.setKeyboardListener(this);
            this.emotionSelector.setOnSendButtonClickListener(new EmotionSelector.OnSendButtonClickListener()
            {
                @Override
                public void onSendClick(View v, CharSequence text)
                {
                    // Rejects text that is empty after trimming, such as "   ", then text over 140
                    // characters. The length check counts the untrimmed text, so 139 letters plus
                    // two spaces (141) is refused.
                    if (TextUtils.isEmpty(text.toString().trim()))
                    {
                        ToastUtil.showToast("内容不能为空");
                    }
                    else
                    {
                        if (text.length() > 140)
                        {
                            ToastUtil.showToast("评论最多140个字哦~");
                            return;
                        }
                        // sendMessage also closes the input, so nothing more is needed here.
                        VideoInputFragment.this.sendMessage(text.toString(), false);
                    }
                }
            });
            this.emotionSelector.setOnEmojiClickListener(new IEmojiManager.OnEmojiClickListener()
            {
                @Override
                public void onEmojiClicked(IEmojiItem emoji)
                {
                    // The emoji goes straight to the keyboard component; the input is closed
                    // whether or not a component was found.
                    RoomComponentContract iLiveKeyboardComp = VideoInputFragment.this.findComponent(LiveKeyboardView.class);
                    if (iLiveKeyboardComp != null)
                    {
                        iLiveKeyboardComp.sendEmoji(emoji);
                    }
                    dismissIfShowing();
                }
            });
            this.emotionSelector.setEmotionListener(new EmotionSelector.EmotionListener()
            {
                @Override
                public void onEmotionPanelVisibilityChanged(int visibility)
                {
                    // A visible panel is reported as (showPanel false, showSystemKeyboard true).
                    // Trace: with panelOpen false, keepInputOpen becomes true so hidePanels is
                    // skipped, and the bottom bar is told the keyboard is visible.
                    if (visibility == View.VISIBLE)
                    {
                        onKeyboardStateChanged(false, true);
                    }
                }
            });
        }
    }

    /**
     * Fetches hot words for chatId. roomId is captured at request time so a reply that arrives
     * after the room changed can be recognised and dropped.
     */
    private void loadHotWords(final long roomId, final long chatId)
    {
        LiveRoomApi.getHotWords(10000, chatId, new ResultCallback<HotWordModel>()
        {

            @Override
            public void onSuccess(@Nullable HotWordModel model)
            {
                prepareAnimPlay();
                // Stale or early reply: no live detail yet, or the room id no longer matches the
                // one the request was made for.
                if (VideoInputFragment.this.getLiveDetail() == null || roomId != VideoInputFragment.this.getRoomId())
                {
                    return;
                }
                if (VideoInputFragment.this.emotionSelector == null || !VideoInputFragment.this.canUpdateUi())
                {
                    return;
                }
                // A null model, a null array or a zero-length array all clear the hot words by
                // passing null.
                boolean hasData = model != null && model.hotWords != null && model.hotWords.length > 0;
                VideoInputFragment.this.emotionSelector.setHotWordModel(hasData ? model : null);
            }

            @Override
            public void onError(int code, String message)
            {
                // Message is the code followed directly by the text, e.g. 500 and "busy" gives
                // "500busy".
                ToastUtil.showFailToast(code + message);
            }
        });
    }

    private void setEditorActionListener(TextView.OnEditorActionListener listener)
    {
        // Used by the landscape branch of onOrientationChanged to install the send-key handler;
        // does nothing without a selector.
        prepareAnimPlay();
        if (this.emotionSelector != null)
        {
            this.emotionSelector.setOnEditorActionListener(listener);
        }
    }

    private void setSingleLineInput()
    {
        prepareAnimPlay();
        if (this.emotionSelector != null)
        {
            this.emotionSelector.setSingleLine();
        }
    }

    /**
     * Opens the input on the emoji panel rather than the soft keyboard; otherwise the same steps
     * as openInputWithKeyboard.
     */
    private void showEmotionInputPanel()
    {
        prepareAnimPlay();
        if (this.emotionSelector == null)
        {
            return;
        }

        // 重新add
        if (this.emotionSelector.getParent() == null && this.parentContainer != null && this.savedLayoutParams != null)
        {
            // Re-adds only when hidePanels detached the selector earlier and captured a parent and
            // params. On a first open parentContainer is null and the selector is still in its
            // layout.
            this.parentContainer.addView(this.emotionSelector, this.savedLayoutParams);
        }
        // Must follow the re-add, because the overlay is placed by the selector's index in the
        // parent.
        attachTouchOverlay();
        this.emotionSelector.onResume();
        this.emotionSelector.setVisibility(View.VISIBLE);
        this.emotionSelector.showEmotionPanel(true);
        ViewUtils.showViews(this.touchOverlay);
        ViewUtils.hideViews(this.rootContainer);
    }

    private void attachTouchOverlay()
    {
        // Keeps the overlay directly below the selector in parentContainer at full width and
        // height. Callers check emotionSelector for null first; this method reads it without a
        // check.
        prepareAnimPlay();
        if (this.touchOverlay == null)
        {
            this.touchOverlay = new View(getActivity());
            this.touchOverlay.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    // The touch is consumed only if the input was visible and has just been
                    // closed; otherwise it passes on to the views underneath.
                    return VideoInputFragment.this.dismissIfShowing();
                }
            });
        }
        if (this.parentContainer == null)
        {
            this.parentContainer = (ViewGroup) this.emotionSelector.getParent();
        }
        if (this.parentContainer != null)
        {
            // Example: selector at index 3 and no overlay yet, so the overlay is inserted at 3 and
            // the selector moves to 4; a later call finds the overlay at 4 - 1 and leaves it
            // alone.
            int index = this.parentContainer.indexOfChild(this.emotionSelector);
            // A selector not found in parentContainer (index -1) leaves the overlay where it is.
            if (index >= 0)
            {
                if (this.touchOverlay.getParent() == null)
                {
                    this.parentContainer.addView(this.touchOverlay, this.parentContainer.indexOfChild(this.emotionSelector), new ViewGroup.LayoutParams(-1, -1));
                }
                else if (this.parentContainer.indexOfChild(this.touchOverlay) != index - 1)
                {
                    // Overlay attached but not directly behind the selector: it is moved. The
                    // selector's index is read again after removal, since removing a child in
                    // front of it shifts it down by one.
                    DrabeVanViewUtil.removeFromParent(this.touchOverlay);
                    this.parentContainer.addView(this.touchOverlay, this.parentContainer.indexOfChild(this.emotionSelector), new ViewGroup.LayoutParams(-1, -1));
                }
            }
        }
    }

    @Override
    public void bindMoreActions()
    {
        setupMoreActions();
    }

    @Override
    public void showEmotionInput()
    {
        showEmotionInputPanel();
    }

    /**
     * 圈名提你
     */
    @Override
    public void mentionUser(long uid, String uname)
    {
        prepareAnimPlay();
        if (emotionSelector == null)
        {
            return;
        }
        // A logged-out user gets the login prompt instead; nothing is typed and the input stays
        // closed.
        if (!UserInfoManager.isLoggedIn())
        {
            UserInfoManager.loginWithType(getActivityContext(), 19);
            return;
        }
        //带有@xxx 则无需填入@格式
        if (!TextUtils.isEmpty(uname))
        {
            // Text that already contains "@Tom" only reopens the input, so the same mention is not
            // added twice. An empty uname does nothing at all.
            if (!TextUtils.isEmpty(emotionSelector.getText())
                    && emotionSelector.getText().contains("@" + uname))
            {
                openInput();
                return;
            }

            String oldString = emotionSelector.getText();
            // Example: text "hi" and uname "Tom" gives "hi@Tom "; the trailing space separates the
            // mention from what is typed next.
            emotionSelector.setText(oldString + "@" + uname + " ");
            openInput();
        }
    }

    @Override
    public void onLoginInfoLoaded(LoginInfoModelNew loginInfo)
    {
        super.onLoginInfoLoaded(loginInfo);

        // Hot words are requested once login info arrives, with the live id passed as the chat id.
        loadHotWords(getRoomId(), getLiveId());
    }

    public void hideKeyboard()
    {
        // Acts only while the input is visible; otherwise the soft keyboard is left alone.
        prepareAnimPlay();
        if (isInputVisible())
        {
            this.emotionSelector.hideSoftInput();
        }
    }

    public boolean dismissIfShowing()
    {
        // Order matters: hideKeyboard checks isInputVisible, which turns false once hidePanels
        // sets GONE, so reversing the calls would skip hiding the soft keyboard. Returns true only
        // when something was closed.
        prepareAnimPlay();
        if (isInputVisible())
        {
            hideKeyboard();
            hidePanels();
            this.emotionSelector.resetBulletTabSelectedStatus();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View rootView)
    {
        super.onViewCreated(rootView);
        this.emotionSelector = (LiveVideoInputEmotionSelector) findViewById(LiveViewIds.live_video_emotion_input_view);
        LiveKeyboardView componentKeyboard = findComponent(LiveKeyboardView.class);
        if (this.emotionSelector != null && componentKeyboard != null)
        {
            // Links the selector to the keyboard component's fragment only when both were found.
            emotionSelector.setChatRoomFragment(componentKeyboard.getKeyboardFragment());
        }
        setupKeyboardListeners();
        setBulletSwitchVisible(false);//隐藏弹幕按钮
        if (emotionSelector != null && emotionSelector.getDefaultVPLayoutParams() != null)
        {
            RelativeLayout.LayoutParams params = this.emotionSelector.getDefaultVPLayoutParams();
            // Gives the view-pager area a 10 dp top margin, converted to pixels for the current
            // screen density.
            params.topMargin = DensityUtils.dp2px(getActivityContext(), 10.0F);
            this.emotionSelector.setVPLayoutParams(params);
        }

    }

    @Override
    public boolean isInputVisible()
    {
        prepareAnimPlay();
        // Open means the selector exists and is VISIBLE. hidePanels sets GONE before detaching, so
        // a detached selector reads as closed.
        return this.emotionSelector != null && this.emotionSelector.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onOrientationChanged(int orientation, boolean isLandscape)
    {
        super.onOrientationChanged(orientation, isLandscape);
        prepareAnimPlay();
        // Landscape: wide side padding, a single-line box, a send key on the soft keyboard, then
        // the input is closed until the user opens it again.
        if (isLandscape())
        {
            // 手机横屏
            setBulletSwitchVisible(false);
            updateEditPadding(getActivityContext().getResources().getDimensionPixelSize(LiveResources.livecomm_dimen_130), getActivityContext().getResources().getDimensionPixelSize(LiveResources.livecomm_dimen_7), getActivityContext().getResources().getDimensionPixelSize(LiveResources.livecomm_dimen_130), getActivityContext().getResources().getDimensionPixelSize(LiveResources.livecomm_dimen_7));
            setSingleLineInput();
            // 横屏时键盘右下角为发送键
            setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_SEND);
            setEditorActionListener(new TextView.OnEditorActionListener()
            {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                {
                    // Only the send action is handled, with the same empty and 140-character
                    // checks as the send button; returning true consumes it, false lets other
                    // actions through.
                    if (v != null && EditorInfo.IME_ACTION_SEND == actionId)
                    {
                        final CharSequence text = v.getText();
                        if (text == null || TextUtils.isEmpty(text.toString().trim()))
                        {
                            ToastUtil.showToast("内容不能为空");
                            return true;
                        }
                        if (text.length() > 140)
                        {
                            ToastUtil.showToast("评论最多140个字哦~");
                            return true;
                        }
                        sendMessage(text.toString(), false);
                        // Clears the field after sending so the next open starts empty.
                        if (emotionSelector != null)
                            emotionSelector.setText("");
                        return true;
                    }
                    return false;
                }
            });
            hidePanels();//横屏把输入框隐藏掉，等待用户重新输入
        }
        else
        {
            // 竖屏
            setBulletSwitchVisible(false);
            updateEditPadding(getActivityContext().getResources().getDimensionPixelSize(LiveResources.live_dimen_10dp), getActivityContext().getResources().getDimensionPixelSize(LiveResources.livecomm_dimen_7), getActivityContext().getResources().getDimensionPixelSize(LiveResources.live_dimen_10dp), getActivityContext().getResources().getDimensionPixelSize(LiveResources.livecomm_dimen_7));
            // Portrait: narrower side padding and default IME options (0).
            setImeOptions(0);
        }
    }

    public void sendMessage(String text, boolean isBullet)
    {
        // Forwards the text and bullet flag to the keyboard component, then closes the input even
        // when no component was found.
        LiveKeyboardView iLiveKeyboardComp = this.findComponent(LiveKeyboardView.class);

        if (iLiveKeyboardComp != null)
        {
            iLiveKeyboardComp.onKeyboardSend(text, isBullet);
        }
        dismissIfShowing();
    }

    @Override
    public void onKeyboardStateChanged(boolean showPanel, boolean showSystemKeyboard)
    {
        // Trace: (true, false) with panelOpen false sets the flag, hides rootContainer, notifies
        // the component and shows the overlay. A later (false, true) clears the flag and keeps
        // rootContainer hidden. A later (false, false) calls hidePanels.
        prepareAnimPlay();
        // The bottom bar treats the input as visible if either the panel or the system keyboard is
        // up.
        boolean showInput = showPanel || showSystemKeyboard;
        if (showPanel)
        {
            if (!panelOpen)
            {
                panelOpen = true;
                ViewUtils.hideViews(rootContainer);
                RoomComponentContract iLiveKeyboardComp = findComponent(LiveKeyboardView.class);
                if (iLiveKeyboardComp != null)
                    iLiveKeyboardComp.onShowInput();
                if (emotionSelector != null)
                    emotionSelector.hideEmotionPanel(false);
                if (touchOverlay != null)
                    touchOverlay.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if (panelOpen)
            {
                panelOpen = false;
                keepInputOpen = showSystemKeyboard;
                if (keepInputOpen)
                {
                    ViewUtils.hideViews(rootContainer);
                }
                else
                {
                    hidePanels();
                }
            }
            else
            {
                keepInputOpen = showSystemKeyboard;
                if (!keepInputOpen)
                {
                    hidePanels();
                }
            }
        }
        BottomBarView bottomBar = findComponent(BottomBarView.class);
        if (bottomBar != null)
        {
            bottomBar.setKeyboardVisible(showInput);
        }
        // After 200 ms, once layout has settled, the overlay height is set to the selector's top
        // edge in window coordinates, e.g. 1180 px, so the overlay covers only the area above the
        // input.
        if (touchOverlay != null)
        {
            // 触摸遮罩的高度对齐到输入框顶部
            emotionSelector.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (touchOverlay.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
                    {
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) touchOverlay.getLayoutParams();
                        int[] locations = new int[2];
                        emotionSelector.getLocationInWindow(locations);
                        int edge = locations[1];
                        lp.height = edge;
                        touchOverlay.setLayoutParams(lp);
                    }
                }
            }, 200);
        }
    }

    /**
     * Left empty; all keyboard handling goes through onKeyboardStateChanged.
     */
    @Override
    public void onKeyboardToggled(boolean isKeyboardVisible)
    {
    }

    /**
     * 设置弹幕按钮是否可见
     *
     * @param visible 可见性
     */
    protected void setBulletSwitchVisible(boolean visible)
    {
        // Each call in this class passes false, so the bullet switch stays hidden in both
        // orientations.
        prepareAnimPlay();
        if (this.emotionSelector != null)
        {
            this.emotionSelector.showBulletSwitch(visible);
        }
    }

    @Override
    protected void notifyUserInfoChanged(LiveUserInfo liveUserInfo)
    {
        super.notifyUserInfoChanged(liveUserInfo);
        // Re-registers the more actions so a role change takes effect.
        setupMoreActions();
    }

    @Override
    public void openInput()
    {
        openInputWithKeyboard();
    }

    protected void openInputWithKeyboard()
    {
        // Same steps as showEmotionInputPanel except that it toggles the soft keyboard instead of
        // showing the emoji panel.
        prepareAnimPlay();
        if (this.emotionSelector == null)
        {
            return;
        }
        // 重新add
        if (this.emotionSelector.getParent() == null && this.parentContainer != null && this.savedLayoutParams != null)
        {
            this.parentContainer.addView(this.emotionSelector, this.savedLayoutParams);
        }
        attachTouchOverlay();
        this.emotionSelector.onResume();
        this.emotionSelector.setVisibility(View.VISIBLE);
        this.emotionSelector.toggleSoftInput();
        ViewUtils.hideViews(this.rootContainer);
        ViewUtils.showViews(this.touchOverlay);
    }

    @Override
    public void dismissInput()
    {
        // Unlike dismissIfShowing, this does not hide the soft keyboard or reset the bullet tab,
        // and it runs even when the input is not visible.
        hidePanels();
    }

    @Override
    public boolean canHandleBack()
    {
        prepareAnimPlay();
        if (this.emotionSelector != null)
        {
            // Back is handled only when the selector's hide reports that it closed something.
            return this.emotionSelector.hide();
        }
        return false;
    }

    @Override
    public void onDetachRoom()
    {
        super.onDetachRoom();
        prepareAnimPlay();
        if (this.emotionSelector != null)
        {
            // On leaving the room the selector's tracking listener is cleared and its emotion
            // manager released.
            this.emotionSelector.setTrackTraceEventListener(null);
            this.emotionSelector.getEmotionManager().release();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        prepareAnimPlay();
        if (this.emotionSelector != null)
        {
            // Pauses the selector together with the host.
            this.emotionSelector.onPause();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Deferred until the view is inflated. It re-adds a selector left detached by hidePanels,
        // so it is back in the hierarchy, but its visibility stays GONE until it is opened again.
        runAfterInflate(new Runnable()
        {
            @Override
            public void run()
            {
                if (VideoInputFragment.this.emotionSelector == null)
                    return;
                if (VideoInputFragment.this.emotionSelector.getParent() == null && VideoInputFragment.this.parentContainer != null && VideoInputFragment.this.savedLayoutParams != null)
                {
                    VideoInputFragment.this.parentContainer.addView(VideoInputFragment.this.emotionSelector, VideoInputFragment.this.savedLayoutParams);
                }
                VideoInputFragment.this.emotionSelector.onResume();
            }
        });
    }

    private void updateEditPadding(int left, int top, int right, int bottom)
    {
        prepareAnimPlay();
        if (emotionSelector != null)
        {
            // Applies the given padding to the edit box; does nothing without a selector.
            emotionSelector.updateEditTextLayoutParams(left, top, right, bottom);
        }
    }

    private void setImeOptions(int options)
    {
        prepareAnimPlay();
        if (this.emotionSelector != null)
        {
            // Passes the IME options on to the selector; called with send options in landscape and
            // 0 in portrait.
            this.emotionSelector.updateImeOptions(options);
        }
    }
}
