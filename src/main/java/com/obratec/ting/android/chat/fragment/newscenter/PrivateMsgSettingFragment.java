/*
 * Shows and edits a signed-in user's interaction privacy settings: who may comment, who may send
 * private messages, who may @-mention them, two friend-discovery switches, and a link to the
 * blacklist page. The three option groups are loaded from the server, or from values cached in
 * TingDataHelper when that request fails or returns no settings, and each group ticks one row
 * through updateOptionUi. A click on an option posts all three choices together and moves the tick
 * only after the server confirms. The two checkboxes are read and written through the
 * mobile-setting requests under business types 102 and 103, apart from the option groups.
 */
package com.obratec.ting.android.chat.fragment.newscenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obratec.live.R;
import chat.request.ChatRequest;
import app.stats2.ToastUtil;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import login.UserInfoManager;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import app.router.BundleRouter;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.setting.PrivateSettingInfo;
import app.playback.NetworkUtils2;
import app.ui.util.TitleBar;
import com.obratec.ting.android.host.view.ViewVisibility;
import com.obratec.ting.android.opensdk.datatrasfer.DataCallback;
import app.util3.TingDataHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The selected*Index fields are the single record of which row in each group carries the checked
 * drawable, so every tick change goes through updateOptionUi to keep the drawables and these
 * indices in step.
 */
public class PrivateMsgSettingFragment extends BaseFragment2 implements View.OnClickListener {
    private ConstraintLayout blacklistLayout;
    private LinearLayout commentLayout;
    private LinearLayout imchatLayout;
    private LinearLayout atLayout;
    private TextView commentOption0;
    private TextView commentOption1;
    private TextView commentOption2;
    private TextView commentOption3;
    private TextView msgOption0;
    private TextView msgOption1;
    private TextView msgOption2;
    private TextView atOption0;
    private TextView atOption1;
    private TextView atOption2;
    private LinearLayout commentTitleLayout;
    private LinearLayout imchatTitleLayout;
    private LinearLayout atTitleLayout;
    private TingDataHelper settingStore;
    private TextView[] commentOptions = new TextView[4];
    private TextView[] msgOptions = new TextView[3];
    private TextView[] atOptions = new TextView[3];
    /**
     * Zero-based row indices; -1 means no tick has been drawn yet, which updateOptionUi and
     * onClick both test for.
     */
    private int selectedCommentIndex = -1;
    private int selectedMsgIndex = -1;
    private int selectedAtIndex = -1;

    private LinearLayout privacyLayout;
    private CheckBox friendMatchCheck;
    private CheckBox friendFindCheck;

    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;

    // 102: friend match, 103: friend find
    private final CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        // A checkbox change sends its new state at once, whether it came from the user or from
        // setCheckState applying the loaded value.
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView == null) {
                return;
            }
            int id = buttonView.getId();
            if (id == R.id.main_cb_friend_match) {
                PrivateMsgSettingFragment.this.setFriendSetting(102, isChecked);
            } else if (id == R.id.main_cb_friend_find) {
                PrivateMsgSettingFragment.this.setFriendSetting(103, isChecked);
            }
        }
    };

    /**
     * The flag is read in initUi; when true, only the private-message group and the blacklist row
     * stay visible.
     */
    public static PrivateMsgSettingFragment newInstance(boolean onlyImChatSetting) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_private_setting_only_imchat", onlyImChatSetting);
        PrivateMsgSettingFragment settingFragment = new PrivateMsgSettingFragment();
        settingFragment.setArguments(bundle);
        return settingFragment;
    }

    public PrivateMsgSettingFragment() {
        super(true, null);
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("好友互动设置");
        getSlideView().getContentView().setBackgroundColor(getResourcesSafe().getColor(R.color.framework_bg_color));

        // Without arguments the full page is shown.
        boolean onlyImChatSetting = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            onlyImChatSetting = arguments.getBoolean("key_private_setting_only_imchat");
        }

        privacyLayout = (LinearLayout) findViewById(R.id.main_ll_new_privacy_setting);
        friendMatchCheck = (CheckBox) findViewById(R.id.main_cb_friend_match);
        friendFindCheck = (CheckBox) findViewById(R.id.main_cb_friend_find);

        blacklistLayout = (ConstraintLayout) findViewById(R.id.main_cl_blacklist);
        commentLayout = (LinearLayout) findViewById(R.id.chat_rl_comment);
        imchatLayout = (LinearLayout) findViewById(R.id.chat_rl_imchat);
        atLayout = (LinearLayout) findViewById(R.id.chat_rl_at);

        commentTitleLayout = (LinearLayout) findViewById(R.id.chat_rl_comment_title);
        imchatTitleLayout = (LinearLayout) findViewById(R.id.chat_rl_imchat_title);
        atTitleLayout = (LinearLayout) findViewById(R.id.chat_rl_at_title);

        // Hides the privacy block, comment group and @ group, with their titles, leaving the
        // private-message group.
        if (onlyImChatSetting) {
            privacyLayout.setVisibility(View.GONE);

            commentLayout.setVisibility(View.GONE);
            atLayout.setVisibility(View.GONE);
            commentTitleLayout.setVisibility(View.GONE);
            atTitleLayout.setVisibility(View.GONE);
        }

        // The friend-discovery switches are hidden for a signed-out user even in the full page,
        // since loadData also skips every request then.
        if (!UserInfoManager.isLoggedIn()) {
            ViewVisibility.hide(privacyLayout);
        }

        // Store for the one-based values that restoreSettings reads and that saveSettingInfo and
        // onDestroyView write.
        settingStore = TingDataHelper.getInstance(mContext);


        commentOption0 = (TextView) findViewById(R.id.chat_tv_comment_option0);
        commentOption1 = (TextView) findViewById(R.id.chat_tv_comment_option1);
        commentOption2 = (TextView) findViewById(R.id.chat_tv_comment_option2);
        commentOption3 = (TextView) findViewById(R.id.chat_tv_comment_option3);

        // The arrays let updateOptionUi address a row by index instead of by field.
        commentOptions[0] = commentOption0;
        commentOptions[1] = commentOption1;
        commentOptions[2] = commentOption2;
        commentOptions[3] = commentOption3;

        msgOption0 = (TextView) findViewById(R.id.chat_tv_msg_option0);
        msgOption1 = (TextView) findViewById(R.id.chat_tv_msg_option1);
        msgOption2 = (TextView) findViewById(R.id.chat_tv_msg_option2);

        msgOptions[0] = msgOption0;
        msgOptions[1] = msgOption1;
        msgOptions[2] = msgOption2;

        atOption0 = (TextView) findViewById(R.id.chat_tv_at_option0);
        atOption1 = (TextView) findViewById(R.id.chat_tv_at_option1);
        atOption2 = (TextView) findViewById(R.id.chat_tv_at_option2);
        atOptions[0] = atOption0;
        atOptions[1] = atOption1;
        atOptions[2] = atOption2;

        // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are set
        // once here to the minimum size; without them the ticks would not show at a usable size.
        checkedDrawable = getResourcesSafe().getDrawable(R.drawable.host_checkbox_check_1);
        uncheckedDrawable = getResourcesSafe().getDrawable(R.drawable.host_checkbox_uncheck_1);
        checkedDrawable.setBounds(0, 0,
                checkedDrawable.getMinimumWidth(),
                checkedDrawable.getMinimumHeight());
        uncheckedDrawable.setBounds(0, 0,
                uncheckedDrawable.getMinimumWidth(),
                uncheckedDrawable.getMinimumHeight());
        // Listeners are attached only after every view and drawable above is ready.
        bindListeners();
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.relayout();
    }

    private void bindListeners() {
        friendMatchCheck.setOnCheckedChangeListener(checkedListener);
        friendFindCheck.setOnCheckedChangeListener(checkedListener);
        blacklistLayout.setOnClickListener(this);

        commentOption0.setOnClickListener(this);
        commentOption1.setOnClickListener(this);
        commentOption2.setOnClickListener(this);
        commentOption3.setOnClickListener(this);

        msgOption0.setOnClickListener(this);
        msgOption1.setOnClickListener(this);
        msgOption2.setOnClickListener(this);

        atOption0.setOnClickListener(this);
        atOption1.setOnClickListener(this);
        atOption2.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Signed-out users get no server or cached settings, so the option groups stay without a
        // tick and option clicks send nothing.
        if (!UserInfoManager.isLoggedIn()) {
            return;
        }
        // The checkbox request and the option request run independently; either may finish first.
        loadMobileSettings();
        ChatRequest.getPrivateSetting(null, new DataCallback<PrivateSettingInfo>() {
            @Override
            public void onSuccess(PrivateSettingInfo privateSettingInfo) {
                handleSettings(privateSettingInfo);
            }

            public void handleSettings(PrivateSettingInfo privateSettingInfo) {
                // Results that arrive after the view is gone are dropped.
                if (!PrivateMsgSettingFragment.this.canUpdateUi()) {
                    return;
                }
                // A missing body or settings block falls back to the last cached values instead of
                // leaving the groups blank.
                if (privateSettingInfo == null || privateSettingInfo.getSettings() == null) {
                    PrivateMsgSettingFragment.this.restoreSettings();
                    return;
                }
                // Server values are one-based and the rows zero-based, so each is reduced by one;
                // for example allow_comment 2 ticks commentOptions[1].
                PrivateMsgSettingFragment.this.updateOptionUi(privateSettingInfo.getSettings().allow_comment - 1,
                        privateSettingInfo.getSettings().allow_message - 1, privateSettingInfo.getSettings().allow_at_me_content - 1);
                // Caches the one-based server values so a later failed load can still show them.
                PrivateMsgSettingFragment.this.saveSettingInfo(privateSettingInfo);
            }

            @Override
            public void onError(int code, String message) {
                PrivateMsgSettingFragment.this.restoreSettings();
            }
        });
    }

    private void loadMobileSettings() {
        Map<String, String> params = new HashMap<>();
        // Asks for both friend switches in one call; the reply is keyed by the same type numbers
        // as strings.
        params.put("businessTypes", "102,103");
        CommonRequestM.getMobileSettingTypes(params, new DataCallback<Map<String, String>>() {
            // On failure the checkboxes keep whatever state the layout gave them.
            @Override
            public void onError(int code, String message) {
            }

            public void onSuccess(Map<String, String> mobileSettings) {
                handleTypes(mobileSettings);
            }

            public void handleTypes(Map<String, String> mobileSettings) {
                if (!PrivateMsgSettingFragment.this.canUpdateUi()) {
                    return;
                }
                // An empty or null map changes neither switch.
                if (mobileSettings != null && !mobileSettings.isEmpty()) {
                    PrivateMsgSettingFragment.this.
                            setCheckState(PrivateMsgSettingFragment.this.friendMatchCheck, mobileSettings.get("102"));
                    PrivateMsgSettingFragment.this.
                            setCheckState(PrivateMsgSettingFragment.this.friendFindCheck, mobileSettings.get("103"));
                }
            }
        });
    }

    private void setCheckState(CompoundButton button, String s) {
        if (button != null) {
            // Only the string "1" turns a switch on; null, "0" or any other value turns it off.
            boolean on = "1".equals(s);
            button.setChecked(on);
        }
    }

    private void restoreSettings() {
        // Each missing key reads as 1, which becomes row 0; a stored 0 becomes -1, which
        // updateOptionUi also maps to row 0.
        updateOptionUi(loadSetting("CommentSettingIndex") - 1, loadSetting("PrivateMsgtSettingIndex") - 1, loadSetting("AtMeSettingIndex") - 1);
    }

    private void saveSetting(String key, int value) {
        // Values are stored one-based, matching what the server sends.
        settingStore.putInt2(key, value);
    }

    private void saveSettingInfo(PrivateSettingInfo setting) {
        saveSetting("CommentSettingIndex", setting.getSettings().allow_comment);
        saveSetting("PrivateMsgtSettingIndex", setting.getSettings().allow_message);
        saveSetting("AtMeSettingIndex", setting.getSettings().allow_at_me_content);
    }

    private int loadSetting(String key) {
        // Default 1 selects the first row of a group when nothing was cached.
        return settingStore.getIntWithDefault(key, 1);
    }

    // Indices are zero-based; the stored and sent values are one-based.
    synchronized private void updateOptionUi(int commentIndex, int msgIndex, int atMeIndex) {
        // -1 comes from a one-based value of 0, such as the 0 onDestroyView writes before any tick
        // exists; it is treated as the first row.
        if (commentIndex == -1) {
            commentIndex = 0;
        }
        if (msgIndex == -1) {
            msgIndex = 0;
        }

        if (atMeIndex == -1) {
            atMeIndex = 0;
        }

        // Any index outside its group's range (0 to 3 for comments, 0 to 2 for the other two)
        // leaves all three groups untouched, not just the bad one.
        if (commentIndex < 0) {
            return;
        }
        if (commentIndex > 3) {
            return;
        }
        if (msgIndex < 0) {
            return;
        }
        if (msgIndex > 2) {
            return;
        }

        if (atMeIndex < 0) {
            return;
        }
        if (atMeIndex > 2) {
            return;
        }

        // On the first call there is no previous tick to clear, so all three groups are ticked
        // directly and the indices recorded; the later branch would otherwise index the arrays
        // with -1.
        if (selectedCommentIndex == -1) {
            commentOptions[commentIndex].setCompoundDrawables(null, null, checkedDrawable, null);
            selectedCommentIndex = commentIndex;

            msgOptions[msgIndex].setCompoundDrawables(null, null, checkedDrawable, null);
            selectedMsgIndex = msgIndex;

            atOptions[atMeIndex].setCompoundDrawables(null, null, checkedDrawable, null);
            selectedAtIndex = atMeIndex;
            return;
        }

        // Later calls swap the tick only in groups whose index changed, clearing the old row
        // before ticking the new one.
        if (commentIndex != selectedCommentIndex) {
            commentOptions[selectedCommentIndex].setCompoundDrawables(null, null, uncheckedDrawable, null);
            commentOptions[commentIndex].setCompoundDrawables(null, null, checkedDrawable, null);
            selectedCommentIndex = commentIndex;
        }
        if (msgIndex != selectedMsgIndex) {
            msgOptions[selectedMsgIndex].setCompoundDrawables(null, null, uncheckedDrawable, null);
            msgOptions[msgIndex].setCompoundDrawables(null, null, checkedDrawable, null);
            selectedMsgIndex = msgIndex;
        }

        if (atMeIndex != selectedAtIndex) {
            atOptions[selectedAtIndex].setCompoundDrawables(null, null, uncheckedDrawable, null);
            atOptions[atMeIndex].setCompoundDrawables(null, null, checkedDrawable, null);
            selectedAtIndex = atMeIndex;
        }

    }

    @Override
    public void onClick(View v) {
        // Without a network connection nothing is sent, which also blocks opening the blacklist
        // page.
        if (!NetworkUtils2.isNetworkAvailable(mActivity)) {
            ToastUtil.showFailToast("网络异常，请稍后重试！");
            return;
        }

        // Start from the current selection so that only the clicked group changes. Before the
        // first load these are -1, and no request is sent for an option click.
        int commentIndex = selectedCommentIndex;
        int msgIndex = selectedMsgIndex;
        int atIndex = selectedAtIndex;
        int id = v.getId();
        // Each option click sets one group's index; the other two keep their current selection.
        if (id == R.id.chat_tv_comment_option0) {
            commentIndex = 0;
        } else if (id == R.id.chat_tv_comment_option1) {
            commentIndex = 1;
        } else if (id == R.id.chat_tv_comment_option2) {
            commentIndex = 2;
        } else if (id == R.id.chat_tv_comment_option3) {
            commentIndex = 3;
        } else if (id == R.id.chat_tv_msg_option0) {
            msgIndex = 0;
        } else if (id == R.id.chat_tv_msg_option1) {
            msgIndex = 1;
        } else if (id == R.id.chat_tv_msg_option2) {
            msgIndex = 2;
        } else if (id == R.id.chat_tv_at_option0) {
            atIndex = 0;
        } else if (id == R.id.chat_tv_at_option1) {
            atIndex = 1;
        } else if (id == R.id.chat_tv_at_option2) {
            atIndex = 2;
        } else if (id == R.id.main_cl_blacklist) {
            // The blacklist page is built through the "main" router, and the method returns here
            // so no settings request follows.
            BaseFragment2 blacklistFragment = null;
            try {
                // A missing router or a null fragment quietly does nothing; any exception while
                // building or starting the page is printed and swallowed.
                MainActionRouter mainFra = ((MainActionRouter) BundleRouter.getActionRouter("main"));
                if (mainFra != null) {
                    blacklistFragment = mainFra.getFragmentAction().newBlacklistFragment();
                }
                if (blacklistFragment != null) {
                    startFragment(blacklistFragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (selectedCommentIndex == -1 || selectedMsgIndex == -1 || selectedAtIndex == -1) {
            return;
        }
        // A click on the row that is already ticked sends nothing.
        if (commentIndex == selectedCommentIndex && msgIndex == selectedMsgIndex && atIndex == selectedAtIndex) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // All three values are sent on every change, converted back to one-based strings; clicking
        // the third comment row sends allow_comment "3".
        params.put("allow_comment", "" + (commentIndex + 1));
        params.put("allow_message", "" + (msgIndex + 1));
        params.put("allow_at_me_content", "" + (atIndex + 1));

        // Effectively-final copies so the anonymous callback can read the chosen indices.
        int finalCommentIndex = commentIndex;
        int finalMsgIndex = msgIndex;
        int finalAtIndex = atIndex;
        ChatRequest.updatePrivateSetting(params, new DataCallback<String>() {
            @Override
            public void onError(int code, String message) {
                // The server's message is shown if present, otherwise a generic failure text; the
                // tick stays where it was.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showFailToast(message);
                } else {
                    ToastUtil.showFailToast("设置失败，请稍后重试");
                }
            }

            @Override
            public void onSuccess(String o) {
                handleSaved(o);
            }

            public void handleSaved(String response) {
                if (!PrivateMsgSettingFragment.this.canUpdateUi()) {
                    return;
                }
                // The tick moves only after a successful save, so the screen never shows a choice
                // the server rejected.
                PrivateMsgSettingFragment.this.updateOptionUi(finalCommentIndex, finalMsgIndex, finalAtIndex);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Writes the current choices back to the cache as one-based values; if no tick was ever
        // drawn this stores 0 for each, which restoreSettings later shows as the first row.
        saveSetting("CommentSettingIndex", selectedCommentIndex + 1);
        saveSetting("PrivateMsgtSettingIndex", selectedMsgIndex + 1);
        saveSetting("AtMeSettingIndex", selectedAtIndex + 1);
    }

    @Override
    public void onMyResume() {
        this.tabIdInBugly = 38508;
        super.onMyResume();
    }

    private void setFriendSetting(int businessTypes, boolean isChecked) {
        Map<String, String> params = new HashMap<>();
        // One switch per call: the type number identifies the switch and "1" or "0" its new state.
        params.put("businessType", businessTypes + "");
        params.put("value", isChecked ? "1" : "0");
        params.put("toId", "0");
        CommonRequestM.setMobileSettings(params, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                handleResult(s);
            }

            @Override
            public void onError(int code, String message) {
                // Failure shows the server message; the checkbox keeps the state the user set.
                ToastUtil.showFailToast(message);
            }

            public void handleResult(String s) {
            }
        });
    }


    @Override
    public int getContainerLayoutId() {
        // Layout holding every view looked up in initUi, including the title bar named below.
        return com.obratec.live.R.layout.chat_fra_private_msg_setting;
    }

    @Override
    public int getTitleBarResourceId() {
        return R.id.chat_title_bar;
    }

    @Override
    protected String getPageLogicName() {
        return "PrivateSettingPage";
    }
}
