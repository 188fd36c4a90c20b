/*
 * An editing screen for a room name. It prefills a text field from the arguments, limits input to
 * 15 characters and returns the trimmed text as the fragment's finish result when Save is tapped.
 * initUi reads the arguments before building the views, so the field can be prefilled. setTitleBar
 * adds the Save and Cancel actions and stores saveView. The text watcher dereferences saveView, so
 * setTitleBar must have run before any text change, including the prefill. The keyboard is
 * requested shortly after the views are built and is hidden when the view is destroyed.
 */
package com.obratec.ting.android.live.hall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.hall.R;

import app.ui.util.TitleBar;
import app.resources7.HostColorIds;
import app.resources7.LiveViewIds;
import app.async.TaskScheduler;
import app.stats2.ToastUtil;

public class EntHallSetRoomNameFragment extends BaseFragment2 implements View.OnClickListener {
    private EditText nameEditText;
    private ImageView clearButton;
    /**
     * Holds the trimmed field text, or "" while the field is blank. Save returns this value, not
     * the raw field text.
     */
    private String roomName = "";
    private TextView saveView;
    private InputMethodManager inputMethodManager;

    public EntHallSetRoomNameFragment() {
        super(true, null);
    }


    private void readArguments() {
        final Bundle bundle = getArguments();
        if (bundle == null) {

            return;
        }

        // Only a non-empty argument replaces the "" default.
        if (!TextUtils.isEmpty(bundle.getString("key_room_name"))) {
            roomName = bundle.getString("key_room_name");
        }
    }

    /**
     * LengthFilter returns an empty result when no character of the input fits. With 15 characters
     * present, typing one more is dropped and the toast shows. With 13 present, pasting 5 keeps
     * the first 2 and no toast shows, because the result is non-empty.
     */
    InputFilter maxLengthFilter = new InputFilter.LengthFilter(15) {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence result = super.filter(source, start, end, dest, dstart, dend);
            if (result != null && result.length() == 0) {
                ToastUtil.showToast("最多只能输入15个字符");
            }
            return result;
        }
    };

    private void initViews() {
        setTitle("设置房间名称");
        setSlideAble(false);
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        clearButton = (ImageView) findViewById(LiveViewIds.live_iv_clear_room_name);
        clearButton.setOnClickListener(this);
        nameEditText = (EditText) findViewById(LiveViewIds.live_et_room_name);

        nameEditText.setFilters(new InputFilter[]{maxLengthFilter});

        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.toString() != null && editable.toString().trim() != null) {
                    // Whitespace-only text counts as empty. "  " sets roomName to "" and disables
                    // Save, while "ab " stores "ab" and enables Save.
                    if (!TextUtils.isEmpty(editable.toString().trim())) {
                        roomName = editable.toString().trim();
                        saveView.setEnabled(true);
                        saveView.setTextColor(getResourcesSafe().getColor(HostColorIds.live_color_save));
                    } else {
                        roomName = "";
                        saveView.setEnabled(false);
                        saveView.setTextColor(getResourcesSafe().getColor(HostColorIds.live_color_cccccc));
                    }
                }
            }
        });
        // setText runs the watcher, so a prefilled name enables Save at once.
        if (!TextUtils.isEmpty(roomName)) {
            nameEditText.setText(roomName);
        }
        nameEditText.requestFocus();
        if (inputMethodManager != null) {
            // Posts the keyboard request to the main thread 500 ms later instead of right after
            // requestFocus, using the manager captured above.
            TaskScheduler.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    inputMethodManager.showSoftInput(nameEditText, InputMethodManager.SHOW_FORCED);
                }
            }, 500);
        }
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        readArguments();
        initViews();
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_fra_ent_hall_set_room_name;
    }

    @Override
    public int getTitleBarResourceId() {
        return LiveViewIds.live_title_bar;
    }

    @Override
    /**
     * 获取页面逻辑名称
     *
     * @return 页面逻辑名称
     */
    protected String getPageLogicName() {
        return "EntHallSetRoomNameFragment";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clearing goes through setText, so the watcher resets roomName to "" and disables Save.
        if (id == LiveViewIds.live_iv_clear_room_name) {
            nameEditText.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard using the field's window token, before the base teardown runs.
        if (inputMethodManager != null && nameEditText != null) {
            inputMethodManager.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
        }
        super.onDestroyView();
    }

    @Override
    public void onMyResume() {
        tabIdInBugly = 139533;
        super.onMyResume();
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);

        // The "tagSave" tag is how saveView is found again below. The action starts grey and is
        // disabled until the watcher sees non-blank text.
        TitleBar.TitleAction titleAction = new TitleBar.TitleAction("tagSave", 1, R.string.live_save,
                0, HostColorIds.live_color_cccccc, TextView.class, 0, 20);
        titleAction.setTextSize(18);
        titleBar.addAction(titleAction, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nameEditText == null && nameEditText.getText() == null) {
                    return;
                }
                // The trimmed name is set as finish data before finishFragment, so it travels with
                // the finish. Cancel finishes without setting any data.
                setFinishCallBackData(roomName);
                finishFragment();
            }
        });
        // Replaces the default back item with a Cancel action that only closes the screen.
        titleBar.removeItem("back");
        TitleBar.TitleAction cancel = new TitleBar.TitleAction("cancle", -1, R.string.live_cancel,
                0, HostColorIds.live_color_333333, TextView.class, 0, 24);
        cancel.setTextSize(18);
        titleBar.addAction(cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        // Relayouts after the actions change so that findItemView can return the Save item's view.
        titleBar.relayout();
        saveView = (TextView) titleBar.findItemView("tagSave");
        saveView.setEnabled(false);
    }
}
