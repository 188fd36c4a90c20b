/*
 * Hosts the chat keyboard area on top of SoftHandleLayout: it inflates its own layout, sets the
 * host window's soft input mode and registers the bottom frame as the auto-height view the
 * superclass resizes. The superclass calls back into the overridden hooks for keyboard pop, close,
 * bottom moves and height changes, and these hooks restore icons from iconHolders and dismiss the
 * emotion popup. The panelPending flag decides whether a bottom position change may dismiss the
 * popup, and each keyboard pop clears it. The back key closes the bottom panel before anything
 * else, and every keyboard state change is forwarded to the registered listeners.
 */
package com.obratec.ting.android.host.view.keyboard;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.HostResourceIds;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 聊天键盘区域
 */
public class BaseKeyboardLayout extends SoftHandleLayout {

    /**
     * Icons keyed by an int. A keyboard pop restores every entry to its image resource, while a
     * hidden auto view restores only the entry under targetIconKey.
     */
    private SparseArray<ImageResHolder> iconHolders = new SparseArray<>();

    /**
     * Holds the view through a weak reference so that the holder does not keep the ImageView
     * alive. Restoring skips any holder whose reference is cleared or whose id is zero or less.
     */
    private class ImageResHolder {

        int imageResId;
        WeakReference<ImageView> imageRef;
    }

    /**
     * When true, onKeyboardStateChange hides inputLayout once the state reaches 100.
     */
    private boolean hideInputLayoutOnClose = false;

    private EditText currentInputSource;// 当前输入源

    /**
     * 表情面板
     */
    private EmotionPanel emotionPanel;

    /**
     * 底部区域
     */
    private FrameLayout bottomLayout;

    /**
     * 输入区域
     */
    private FrameLayout inputLayout;

    private String inputText = "";

    private List<KeyboardStateListener> keyboardStateListeners;

    public void setBackInterceptor(BackInterceptor backInterceptor) {
    }

    public void setPanelBtnClickInterceptor(PanelBtnClickInterceptor panelBtnClickInterceptor) {
    }

    public interface ChatKeyBoardListener {

    }

    public void setOnChatKeyBoardListener(ChatKeyBoardListener chatKeyBoardListener) {
    }

    public void setEmotionHandler(EmotionPanel.EmotionHandler emotionHandler) {
    }

    /**
     * The anchor is forwarded only when a panel exists, otherwise the call has no effect.
     */
    public void setEmotionAnchor(View anchor) {
        if (emotionPanel != null) {
            emotionPanel.setAnchor(anchor);
        }
    }

    // 键盘返回按钮监听
    public interface BackInterceptor {
    }

    /**
     * 点击键盘 panel menu
     */
    public interface PanelBtnClickInterceptor {


    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // After each edit the whole current text goes to the panel's search refresh and to the
            // handler's isEmptyResponse.
            if (emotionPanel != null) {
                emotionPanel.refreshSearch(s.toString());
                resolveEmotionHandler().isEmptyResponse(s.toString());
            }
        }
    };

    protected Activity activity;

    // 输入面板处于等待弹出状态
    private boolean panelPending = false;

    public BaseKeyboardLayout(Context context) {
        this(context, null);
    }

    public BaseKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The mode is set only when the context is an Activity. ALWAYS_HIDDEN keeps the keyboard
        // closed when the window opens, and ADJUST_RESIZE resizes the window when it shows.
        if (mContext instanceof Activity) {
            activity = (Activity) getContext();
            Window win = activity.getWindow();
            int mode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            win.setSoftInputMode(mode);
        }
        // The layout is inflated into this view itself, and the two findViewById lookups below
        // depend on it having those ids.
        LayoutInflater.from(mContext).inflate(R.layout.host_layout_base_keyboard, this);
        inputLayout = (FrameLayout) findViewById(
                HostResourceIds.host_keyboard_base_input_layout);
        bottomLayout = (FrameLayout) findViewById(
                HostResourceIds.host_keyboard_base_bottom);
        // This makes bottomLayout the mAutoHeightLayoutView whose visibility autoViewHeightChanged
        // tests.
        setAutoHeightLayoutView(bottomLayout);
    }

    @Override
    protected void OnBottomPosChange() {
        super.OnBottomPosChange();
        // While a panel is pending, a bottom move leaves the popup alone. Here the popup is
        // dismissed with false, whereas the other two callers pass true.
        if (!panelPending && emotionPanel != null) {
            emotionPanel.dismissPopup(false);
        }
    }


    @Override
    protected void OnSoftKeyboardClose() {
        super.OnSoftKeyboardClose();
    }

    @Override
    protected void OnSoftKeyboardPop(int softKeyboardHeight) {
        super.OnSoftKeyboardPop(softKeyboardHeight);
        if (iconHolders != null) {
            for (int i = 0; i < iconHolders.size(); i++) {
                ImageResHolder holder = iconHolders.valueAt(i);
                if (holder != null) {
                    if (holder.imageRef != null && holder.imageRef.get() != null && holder.imageResId > 0) {
                        holder.imageRef.get().setImageResource(holder.imageResId);
                    }
                }
            }
        }
        // Once the keyboard has popped, later bottom moves dismiss the popup again.
        panelPending = false;
    }

    @Override
    protected void autoViewHeightChanged(final int dHeight) {
        super.autoViewHeightChanged(dHeight);
        // Height changes are ignored while the keyboard root view is not visible.
        if (findViewById(HostResourceIds.host_keyboard_layout_id).getVisibility() != VISIBLE) {
            return;
        }
        findViewById(HostResourceIds.host_keyboard_layout_id).getHeight();

        View autoView = mAutoHeightLayoutView;
        boolean isPopVisible = autoView.getVisibility() == VISIBLE;
        // The popup is dismissed and the target icon restored only when the auto-height view is
        // hidden.
        if (!isPopVisible) {
            if (emotionPanel != null) {
                emotionPanel.dismissPopup(true);
            }
            ImageResHolder holder = iconHolders.get(targetIconKey);
            if (holder != null) {
                if (holder.imageRef != null && holder.imageRef.get() != null && holder.imageResId > 0) {
                    holder.imageRef.get().setImageResource(holder.imageResId);
                }
            }
        }
    }

    private int targetIconKey;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }

        // Hide bottom emoji panel only
        if (bottomLayout != null && bottomLayout.isShown()) {
            hideAutoView();
            if (emotionPanel != null) {
                emotionPanel.dismissPopup(true);
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    public int getKeyboardState() {
        return mKeyboardState;
    }

    @Override
    protected void onKeyboardStateChange() {
        super.onKeyboardStateChange();

        // 100: keyboard idle state
        if (inputLayout != null && hideInputLayoutOnClose && mKeyboardState == 100) {
            inputLayout.setVisibility(GONE);
        }

        // A null list means there is nothing to notify, otherwise each listener gets the same
        // state after the input-layout check.
        if (keyboardStateListeners != null) {
            for (KeyboardStateListener keyboardStateListener : keyboardStateListeners) {
                keyboardStateListener.onStateChanged(mKeyboardState);
            }
        }
    }

    public static interface KeyboardStateListener {

        void onStateChanged(int state);
    }

    private EmotionPanel.EmotionHandler resolveEmotionHandler() {
        return null;
    }

    public void setInputLayoutVisible(boolean visible) {
        if (inputLayout == null) {
            return;
        }

        if (visible) {
            inputLayout.setVisibility(VISIBLE);
        } else {
            inputLayout.setVisibility(GONE);
        }
    }

    /**
     * Focus is requested only if the EditText lacks it, so an input that is already focused is
     * left as it is.
     */
    public void setCurrentInputSource(@NonNull EditText editText) {
        currentInputSource = editText;
        if (!currentInputSource.hasFocus()) {
            currentInputSource.requestFocus();
        }
    }
}
