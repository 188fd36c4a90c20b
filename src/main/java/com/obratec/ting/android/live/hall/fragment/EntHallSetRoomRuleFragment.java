/*
 * Lets the user edit the room's rule text and hands it back to the fragment that opened this page.
 * An initial rule comes from the key_room_rule argument and prefills the field. A text watcher
 * keeps roomRule as the trimmed input and enables the title bar's save action only while that
 * input is non-blank. Save returns roomRule through the finish callback and closes the page;
 * cancel closes it without setting any data. Input is capped at 500 characters, with a toast when
 * a typed insert is fully rejected.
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
import android.widget.TextView;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.hall.R;

import app.async.TaskScheduler;
import app.resources7.HostColorIds;
import app.resources7.LiveViewIds;
import app.stats2.ToastUtil;
import app.ui.util.TitleBar;

public class EntHallSetRoomRuleFragment extends BaseFragment2 {

    private EditText roomRuleEditText;
    private TextView saveButton;
    /**
     * Holds the argument value or the trimmed text last seen by the watcher: null when neither
     * supplied text, and "" after the field is cleared.
     */
    private String roomRule;
    private InputMethodManager inputMethodManager;

    public EntHallSetRoomRuleFragment() {
        super(true, null);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_fra_ent_hall_set_room_rule;
    }

    @Override
    protected String getPageLogicName() {
        return "EntHallSetRoomRuleFragment";
    }

    @Override
    public int getTitleBarResourceId() {
        return LiveViewIds.live_title_bar;
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        //设置保存和取消按钮
        TitleBar.TitleAction titleAction = new TitleBar.TitleAction("tagSave", 1,
                R.string.live_save, 0, HostColorIds.live_color_cccccc, TextView.class, 0, 20);
        titleAction.setTextSize(18);
        titleBar.addAction(titleAction, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(roomRuleEditText.getWindowToken(), 0);
                if (roomRuleEditText != null && roomRuleEditText.getText() != null) {
                    //调用finishCallback将值返回给hostFragment
                    setFinishCallBackData(roomRule);
                    finishFragment();
                }
            }
        });
        // The default back item is removed; the cancel action added next closes the page without
        // returning data.
        titleBar.removeItem("back");
        TitleBar.TitleAction titleAction1 = new TitleBar.TitleAction("cancle", -1, R.string.live_cancel,
                0, HostColorIds.live_color_333333, TextView.class, 0, 24);
        titleAction1.setTextSize(18);
        titleBar.addAction(titleAction1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        titleBar.relayout();
        saveButton = (TextView) titleBar.findItemView("tagSave");
        // Save starts disabled, and only the text watcher enables it, including when initRuleInput
        // prefills a preset rule.
        saveButton.setEnabled(false);
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        // The argument is read first because initRuleInput prefills the field from roomRule.
        readRoomRuleArgument();
        initRuleInput();
    }

    private void readRoomRuleArgument() {
        Bundle bundle = getArguments();
        // A missing or empty argument leaves roomRule null, so the field starts empty and save
        // stays disabled.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("key_room_rule"))) {
            roomRule = bundle.getString("key_room_rule");
        }
    }

    private void initRuleInput() {
        setTitle("设置房间玩法");
        setSlideAble(false);
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        roomRuleEditText = (EditText) findViewById(LiveViewIds.live_et_room_rule);
        // The filter caps total length at 500 characters; lengthFilter adds the over-limit toast.
        roomRuleEditText.setFilters(new InputFilter[]{lengthFilter});
        // The watcher is attached before the prefill below, so setText on a preset rule runs
        // afterTextChanged and enables save.
        roomRuleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.toString() != null && editable.toString().trim() != null) {
                    // Whitespace-only input counts as empty: "  " stores "" and keeps save
                    // disabled in grey, while " abc " stores "abc" and enables save with the save
                    // colour.
                    if (!TextUtils.isEmpty(editable.toString().trim())) {
                        roomRule = editable.toString().trim();
                        saveButton.setEnabled(true);
                        saveButton.setTextColor(getResourcesSafe().getColor(HostColorIds.live_color_save));
                    } else {
                        roomRule = "";
                        saveButton.setEnabled(false);
                        saveButton.setTextColor(getResourcesSafe().getColor(HostColorIds.live_color_cccccc));
                    }
                }

            }
        });
        if (!TextUtils.isEmpty(roomRule)) {
            roomRuleEditText.setText(roomRule);
        }
        // Focus is taken at once; the keyboard is forced open 500 ms later on the main thread, and
        // only if the input service was obtained.
        roomRuleEditText.requestFocus();
        if (inputMethodManager != null) {
            TaskScheduler.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    inputMethodManager.showSoftInput(roomRuleEditText, InputMethodManager.SHOW_FORCED);
                }
            }, 500);
        }
    }

    InputFilter lengthFilter = new InputFilter.LengthFilter(500) {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // LengthFilter returns null when the whole insert fits, a shortened prefix when only
            // part fits, and an empty string when nothing fits; only that last case toasts.
            // Example: typing at 500 characters toasts, while pasting 10 characters at 495
            // silently keeps the first 5.
            CharSequence newSource = super.filter(source, start, end, dest, dstart, dend);
            if (newSource != null && newSource.length() == 0) {
                // 输入的字符过多，进行提示
                ToastUtil.showFailToast("最多只能输入500个字符");
            }
            return newSource;
        }
    };

    @Override
    public void onDestroyView() {
        // Hides the keyboard before super tears down the view, while the field and its window
        // token are still available.
        if (inputMethodManager != null && roomRuleEditText != null) {
            inputMethodManager.hideSoftInputFromWindow(roomRuleEditText.getWindowToken(), 0);
        }
        super.onDestroyView();

    }

    @Override
    public void onMyResume() {
        // tabIdInBugly is set before super.onMyResume so the base resume sees this page's value.
        tabIdInBugly = 139534;
        super.onMyResume();
    }

    @Override
    protected void loadData() {

    }
}
