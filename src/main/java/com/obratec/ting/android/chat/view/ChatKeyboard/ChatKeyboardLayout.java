/*
 * Builds the chat input bar from chat_layout_keyboard and runs it on three pieces of state.
 * voiceMode swaps the text box for the talk button. bottomPanel's visibility shows one of two
 * grids, emoticons or media. softKeyboardHeight is measured on every global layout pass. Clicks
 * and the talk button's touches become OnChatKeyBoardListener calls, and every height change goes
 * through notifyHeight to both height listeners. The layout listener is added on attach or
 * onMyResume and removed on detach or onPause. A flag keeps it registered at most once.
 */
package com.obratec.ting.android.chat.view.ChatKeyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obratec.ting.android.chat.R;
import com.obratec.ting.android.chat.view.ChatKeyboard.media.MediaBean;
import com.obratec.ting.android.host.data.model.emotion.EmotionM;

import java.util.ArrayList;
import java.util.List;

import app.ui.util.EmotionUtil;

/**
 * The input bar of the chat pages: a text box with send button, a voice mode whose "hold to talk"
 * button reports press / move / release, an emoticon panel and a media panel (picture, camera ...)
 * below, and an optional 1v1 entry. It tracks the soft keyboard by the window's visible frame and
 * reports its height.
 */
public class ChatKeyboardLayout extends LinearLayout {

    /** Neither the soft keyboard nor a panel is open. */
    public static final int KEYBOARD_STATE_NONE = 0;
    /** The soft keyboard is open. */
    public static final int KEYBOARD_STATE_SOFT = 1;
    /** The emoticon or media panel is open. */
    public static final int KEYBOARD_STATE_PANEL = 2;

    /** Stages of a "hold to talk" gesture. */
    public enum RecordingAction {
        /**
         * onTalkTouch sends START on press and MOVE on each move. On release it sends FINISH, or
         * CANCEL when the finger rose past the limit or the touch was cancelled.
         */
        START, MOVE, FINISH, CANCEL
    }

    public interface OnChatKeyBoardListener {
        /**
         * Called after every edit with the whole current text, not just the change.
         */
        void onInputTextChanged(String inputText);

        /**
         * Receives the keyboard or panel height in pixels, or 0 when the bar sits at the bottom.
         */
        void onKeyboardHeightChanged(int height);

        /** True when the click is consumed and the keyboard must not switch to voice mode. */
        boolean onLeftIconClicked(View v);

        /** True when the click is consumed and the media panel must not open. */
        boolean onRightIconClicked(View v);

        /**
         * Sent after the ITalkListener call for the same touch, so the two listeners see each
         * stage in that order.
         */
        void onRecordingAction(RecordingAction action);

        void onSendButtonClicked(String inputText);

        void onUserDefEmoticonClicked(String emoticonName, String emoticonPath);
    }

    public interface EmotionHandler {
        void editEmotion();

        void sendEmotion(EmotionM.Emotion emotion);
    }

    /** Press, move and release of the "hold to talk" button; y is the offset from the press. */
    public interface ITalkListener {
        void pressTalk();

        void moveTalk(float sY);

        void looseTalk(float currentY);
    }

    public interface CheckPermissionCallback {
        void hasPermission();

        void reject();
    }

    /** Asked before voice mode opens; voice mode opens once the callback reports the permission. */
    public interface IInputTalkListener {
        void onTalkSelectorClicked(CheckPermissionCallback callback);
    }

    public interface On1v1EntryClickListener {
        void on1v1EntryClick();
    }

    public interface IAutoViewHeightChangedNotifyListener {
        /**
         * A second receiver of exactly the heights sent to onKeyboardHeightChanged.
         */
        void onKeyBoardHeightNotify(int height);
    }

    private LinearLayout inputLayout;
    private ImageView leftIcon;
    private EditText inputEdit;
    private TextView talkButton;
    private ImageView emotionButton;
    private ImageView moreButton;
    private TextView sendButton;
    private ImageView entry1v1;
    private View bottomPanel;
    private GridView emoticonView;
    private GridView mediaView;

    private OnChatKeyBoardListener chatKeyBoardListener;
    private EmotionHandler emotionHandler;
    private ITalkListener talkListener;
    private IInputTalkListener talkSelectorListener;
    private On1v1EntryClickListener on1v1EntryClickListener;
    private IAutoViewHeightChangedNotifyListener autoViewHeightChangeListener;

    private final List<MediaBean> mediaBeans = new ArrayList<>();
    /**
     * When true, the talk button replaces the text box, and updateSendButton keeps the send button
     * hidden.
     */
    private boolean voiceMode;
    /**
     * When true, togglePanel leaves the panel at its layout height instead of copying the keyboard
     * height.
     */
    private boolean keyBoardNotExtend;
    /**
     * The last measured keyboard height. It is kept while a panel is open so the panel can reuse
     * it, and reset to 0 only when the keyboard closes with no panel showing.
     */
    private int softKeyboardHeight;
    /**
     * Raw screen Y of the press; move and release offsets are measured from it.
     */
    private float talkDownY;
    /**
     * Both onAttachedToWindow and onMyResume add the listener, so this flag stops a second
     * registration.
     */
    private boolean layoutListenerAdded;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Runs on every layout pass of the view tree; that pass is how keyboard opening and
            // closing is noticed.
            checkSoftKeyboardHeight();
        }
    };

    public ChatKeyboardLayout(Context context) {
        this(context, null);
    }

    public ChatKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true makes the inflated views children of this layout, which initViews'
        // findViewById calls need, so the inflate must come first.
        LayoutInflater.from(context).inflate(R.layout.chat_layout_keyboard, this, true);
        initViews();
    }

    private void initViews() {
        inputLayout = findViewById(R.id.chat_ll_keyboard_input);
        leftIcon = findViewById(R.id.chat_keyboard_voice_btn);
        inputEdit = findViewById(R.id.chat_emotion_content);
        talkButton = findViewById(R.id.chat_keyboard_record);
        emotionButton = findViewById(R.id.chat_keyboard_emotion_btn);
        moreButton = findViewById(R.id.chat_more);
        sendButton = findViewById(R.id.chat_keyboard_send_btn);
        entry1v1 = findViewById(R.id.chat_keyboard_1v1_entry);
        bottomPanel = findViewById(R.id.chat_keyboard_bottom_panel);
        emoticonView = findViewById(R.id.chat_keyboard_emoticon_view_id);
        mediaView = findViewById(R.id.chat_keyboard_media_view_id);

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the send/more swap in step with the text before the listener hears of it.
                updateSendButton();
                if (chatKeyBoardListener != null) {
                    chatKeyBoardListener.onInputTextChanged(s.toString());
                }
            }
        });
        inputEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text box only closes the panels; the keyboard itself is raised by
                // the EditText.
                hidePanels();
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatKeyBoardListener != null) {
                    chatKeyBoardListener.onSendButtonClicked(inputEdit.getText().toString());
                }
            }
        });
        leftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftIconClick(v);
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener returning true vetoes the media panel for this click.
                if (chatKeyBoardListener != null && chatKeyBoardListener.onRightIconClicked(v)) {
                    return;
                }
                togglePanel(mediaView);
            }
        });
        emotionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice mode is left first so the text box is visible while the emoticon panel is
                // open.
                if (voiceMode) {
                    setVoiceMode(false);
                }
                togglePanel(emoticonView);
            }
        });
        entry1v1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (on1v1EntryClickListener != null) {
                    on1v1EntryClickListener.on1v1EntryClick();
                }
            }
        });
        talkButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTalkTouch(event);
            }
        });
        emoticonView.setAdapter(new EmoticonAdapter());
        // The grid position is also the emoticon index used by EmotionUtil.
        emoticonView.setOnItemClickListener((parent, view, position, id) -> insertEmoticon(position));
        mediaView.setAdapter(new MediaAdapter());
        mediaView.setOnItemClickListener((parent, view, position, id) -> {
            // The bean's id goes to the bean's own listener; a bean without a listener makes the
            // click do nothing.
            MediaBean bean = mediaBeans.get(position);
            if (bean.getMediaListener() != null) {
                bean.getMediaListener().onMediaClick(bean.getId());
            }
        });
        // With the box empty at start, this shows the more button and hides send.
        updateSendButton();
    }

    private void onLeftIconClick(View v) {
        if (chatKeyBoardListener != null && chatKeyBoardListener.onLeftIconClicked(v)) {
            return;
        }
        // Leaving voice mode also raises the keyboard, so the user can type at once.
        if (voiceMode) {
            setVoiceMode(false);
            showSoftInput();
            return;
        }
        // Voice mode opens only once the page reports the record permission.
        if (talkSelectorListener != null) {
            // The callback may run later, after a permission prompt; reject keeps text mode.
            talkSelectorListener.onTalkSelectorClicked(new CheckPermissionCallback() {
                @Override
                public void hasPermission() {
                    setVoiceMode(true);
                }

                @Override
                public void reject() {
                    setVoiceMode(false);
                }
            });
        } else {
            // With no selector listener, no permission check is made and voice mode opens at once.
            setVoiceMode(true);
        }
    }

    private boolean onTalkTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen based, so the offsets stay correct after the finger
                // leaves the button.
                talkDownY = event.getRawY();
                talkButton.setPressed(true);
                talkButton.setText("松开 结束");
                if (talkListener != null) {
                    talkListener.pressTalk();
                }
                notifyRecording(RecordingAction.START);
                // Consuming ACTION_DOWN is what makes Android deliver the later MOVE and UP events
                // to this listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving up gives a negative offset: a press at 1500 and a finger at 1380 gives
                // -120.
                float moveY = event.getRawY() - talkDownY;
                if (talkListener != null) {
                    talkListener.moveTalk(moveY);
                }
                notifyRecording(RecordingAction.MOVE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Press at 1500 and release at 1380 gives -120, which is below -100, so CANCEL;
                // release at 1450 gives -50, so FINISH. ACTION_CANCEL cancels whatever the offset.
                // The limit is in raw pixels, not dp.
                float upY = event.getRawY() - talkDownY;
                talkButton.setPressed(false);
                talkButton.setText("按住 说话");
                if (talkListener != null) {
                    talkListener.looseTalk(upY);
                }
                // The same limit the pages use: more than 100 above the press cancels.
                notifyRecording(upY < -100 || event.getAction() == MotionEvent.ACTION_CANCEL
                        ? RecordingAction.CANCEL : RecordingAction.FINISH);
                return true;
            default:
                // Other actions are not consumed.
                return false;
        }
    }

    private void notifyRecording(RecordingAction action) {
        if (chatKeyBoardListener != null) {
            chatKeyBoardListener.onRecordingAction(action);
        }
    }

    private void insertEmoticon(int position) {
        EmotionUtil emotionUtil = EmotionUtil.getInstance();
        String name = emotionUtil.getEmotionName(position);
        // An empty name means there is no emoticon at that position, so nothing is inserted.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        emotionUtil.insertEmotionImage(inputEdit, name, emotionUtil.getEmotionDrawable(position));
    }

    private void setVoiceMode(boolean voice) {
        voiceMode = voice;
        leftIcon.setImageResource(voice ? R.drawable.chat_ic_input_n_n_line_regular_28
                : R.drawable.chat_ic_voiceword_n_n_line_regular_28);
        inputEdit.setVisibility(voice ? GONE : VISIBLE);
        talkButton.setVisibility(voice ? VISIBLE : GONE);
        if (voice) {
            // hideKeyboard closes both the soft keyboard and any open panel.
            hideKeyboard();
        }
        updateSendButton();
    }

    private void updateSendButton() {
        // In voice mode, leftover text in the hidden box still leaves send hidden and more shown.
        boolean hasText = !voiceMode && inputEdit.getText().length() > 0;
        sendButton.setVisibility(hasText ? VISIBLE : GONE);
        moreButton.setVisibility(hasText ? GONE : VISIBLE);
    }

    private void togglePanel(View panel) {
        // The panel counts as open only when the whole panel and this particular grid are both
        // visible. Pressing the same button again closes it and raises the keyboard; pressing the
        // other button switches grids.
        boolean open = bottomPanel.getVisibility() == VISIBLE && panel.getVisibility() == VISIBLE;
        if (open) {
            hidePanels();
            showSoftInput();
            return;
        }
        // The keyboard is hidden before the panel is shown, so the two are never up together from
        // this path.
        hideSoftInput();
        emoticonView.setVisibility(panel == emoticonView ? VISIBLE : GONE);
        mediaView.setVisibility(panel == mediaView ? VISIBLE : GONE);
        ViewGroup.LayoutParams params = bottomPanel.getLayoutParams();
        // The panel takes the last soft keyboard height, so the page does not jump; with
        // setKeyBoardNotExtend(true) it keeps the height of its layout.
        if (!keyBoardNotExtend && softKeyboardHeight > 0 && params != null) {
            params.height = softKeyboardHeight;
            bottomPanel.setLayoutParams(params);
        }
        bottomPanel.setVisibility(VISIBLE);
        // Listeners get the panel's layout height, which equals the keyboard height when it was
        // copied above.
        notifyHeight(bottomPanel.getLayoutParams() != null ? bottomPanel.getLayoutParams().height : 0);
    }

    private void hidePanels() {
        // An already-gone panel sends no notification, so repeated calls do not repeat height
        // events.
        if (bottomPanel.getVisibility() != GONE) {
            bottomPanel.setVisibility(GONE);
            // Reports softKeyboardHeight rather than 0; that value is itself 0 once the keyboard
            // was measured closed with no panel showing.
            notifyHeight(softKeyboardHeight);
        }
    }

    private void showSoftInput() {
        // Voice mode never raises the keyboard, which keeps the talk button in place.
        if (voiceMode) {
            return;
        }
        inputEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputEdit, 0);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
        // With focus cleared, getKeyboardState reports NONE even while softKeyboardHeight is still
        // set.
        inputEdit.clearFocus();
    }

    private void checkSoftKeyboardHeight() {
        // Without an Activity window, nothing is measured and softKeyboardHeight keeps its value.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        View decor = ((Activity) getContext()).getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // Root height 2340 with visible bottom 1500 gives 840. At density 3 the threshold is 300,
        // so 840 counts as a keyboard, while a bottom of 2214 gives 126 and counts as 0.
        int height = decor.getRootView().getHeight() - visible.bottom;
        // Small differences are the navigation bar, not a keyboard.
        int threshold = (int) (100 * getResources().getDisplayMetrics().density);
        int keyboardHeight = height > threshold ? height : 0;
        // Only a change acts. A keyboard that closes while a panel is open keeps the stored
        // height, so the panel can reuse it.
        if (keyboardHeight != softKeyboardHeight) {
            boolean opened = keyboardHeight > 0;
            if (keyboardHeight > 0) {
                softKeyboardHeight = keyboardHeight;
            } else if (softKeyboardHeight > 0 && bottomPanel.getVisibility() != VISIBLE) {
                softKeyboardHeight = 0;
            }
            if (opened) {
                // When the keyboard opens, any panel closes. hidePanels may notify first, so
                // listeners can receive two heights in one pass.
                hidePanels();
            }
            notifyHeight(keyboardHeight);
        }
    }

    private void notifyHeight(int height) {
        if (chatKeyBoardListener != null) {
            chatKeyBoardListener.onKeyboardHeightChanged(height);
        }
        if (autoViewHeightChangeListener != null) {
            autoViewHeightChangeListener.onKeyBoardHeightNotify(height);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration on attach is paired with removal before super.onDetachedFromWindow.
        addLayoutListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeLayoutListener();
        super.onDetachedFromWindow();
    }

    private void addLayoutListener() {
        if (!layoutListenerAdded) {
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            layoutListenerAdded = true;
        }
    }

    private void removeLayoutListener() {
        if (layoutListenerAdded) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListenerAdded = false;
        }
    }

    public void setShowInputLayout(int visibility) {
        inputLayout.setVisibility(visibility);
        // Hiding the input row also closes the keyboard and any panel.
        if (visibility != VISIBLE) {
            hideKeyboard();
        }
    }

    public void initMediaContents(List<MediaBean> beans) {
        // The list is replaced, not merged; null leaves it empty, and the grid is refreshed either
        // way.
        mediaBeans.clear();
        if (beans != null) {
            mediaBeans.addAll(beans);
        }
        ((BaseAdapter) mediaView.getAdapter()).notifyDataSetChanged();
    }

    public void setInputContent(String content) {
        // Null becomes empty text. Other content is turned into emoticon spans, and the cursor is
        // then placed at the end.
        CharSequence text = content == null ? "" : EmotionUtil.getInstance().toSpannableEmotions(content);
        inputEdit.setText(text);
        inputEdit.setSelection(inputEdit.getText().length());
    }

    public void clearInputContent() {
        // This fires the text watcher, so the send button hides and the listener gets an empty
        // string.
        inputEdit.setText("");
    }

    /** The button that switches to voice mode (hidden by pages that allow no voice). */
    public View getTalkView() {
        return leftIcon;
    }

    public boolean isKeyboardPopped() {
        return getKeyboardState() != KEYBOARD_STATE_NONE;
    }

    public int getKeyboardState() {
        // An open panel takes precedence over a measured keyboard.
        if (bottomPanel.getVisibility() == VISIBLE) {
            return KEYBOARD_STATE_PANEL;
        }
        // SOFT needs both a measured height and focus in the text box.
        return softKeyboardHeight > 0 && inputEdit.hasFocus() ? KEYBOARD_STATE_SOFT : KEYBOARD_STATE_NONE;
    }

    /** Closes the soft keyboard and any open panel. */
    public void hideKeyboard() {
        hideSoftInput();
        hidePanels();
    }

    /** Puts the bar back at the bottom: panels closed, the height listeners told 0. */
    public void resetGlobalBottom() {
        // Unlike hidePanels, this always notifies 0 and leaves the soft keyboard alone.
        bottomPanel.setVisibility(GONE);
        notifyHeight(0);
        requestLayout();
    }

    public void onMyResume() {
        // Pairs with onPause, which removes the listener.
        addLayoutListener();
    }

    public void onPause() {
        // While paused, the keyboard is closed and nothing is measured until onMyResume.
        hideSoftInput();
        removeLayoutListener();
    }

    public void setKeyBoardNotExtend(boolean notExtend) {
        // Read only when togglePanel next opens a panel.
        keyBoardNotExtend = notExtend;
    }

    public void set1v1EntryVisible(boolean visible) {
        entry1v1.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnChatKeyBoardListener(OnChatKeyBoardListener listener) {
        chatKeyBoardListener = listener;
    }

    public void setEmotionHandler(EmotionHandler handler) {
        emotionHandler = handler;
    }

    public void setTalkListener(ITalkListener listener) {
        talkListener = listener;
    }

    public void setTalkSelectorListener(IInputTalkListener listener) {
        talkSelectorListener = listener;
    }

    public void setOn1v1EntryClickListener(On1v1EntryClickListener listener) {
        on1v1EntryClickListener = listener;
    }

    public void setAutoViewHeightChangeListener(IAutoViewHeightChangedNotifyListener listener) {
        autoViewHeightChangeListener = listener;
    }

    private class EmoticonAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Count, names and drawables all come from EmotionUtil by position, the same positions
            // insertEmoticon uses.
            return EmotionUtil.getInstance().getEmotionCount();
        }

        @Override
        public Object getItem(int position) {
            return EmotionUtil.getInstance().getEmotionName(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled ImageViews are reused. Each cell is 36dp, which is 108px at density 3.
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            int size = (int) (36 * getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new GridView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageDrawable(EmotionUtil.getInstance().getEmotionDrawable(position));
            return imageView;
        }
    }

    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mediaBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return mediaBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell shows the bean's drawable above its text, centered.
            TextView itemView = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            MediaBean bean = mediaBeans.get(position);
            itemView.setGravity(android.view.Gravity.CENTER);
            itemView.setCompoundDrawablesWithIntrinsicBounds(0, bean.getDrawableId(), 0, 0);
            itemView.setText(bean.getText());
            itemView.setTextSize(12);
            return itemView;
        }
    }
}
