/*
 * Final register step, where the user picks a nickname for the account named by the uuid argument.
 * Each non-empty edit enables the done button and, unless a check is already pending, asks the
 * server about the typed nickname. When the reply carries recommendations, they drop down under
 * the input area in a popup list that colours the typed text red inside each suggestion, and
 * picking one replaces the input. Pressing done sends the uuid and nickname to the update
 * endpoint. A zero ret maps the reply to login info, hands it to the user info manager, and
 * replaces the host activity with the main activity. Two boolean flags stop a second verify or
 * save request from starting while one is pending.
 */
package com.obratec.ting.android.login.fragment.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.model.account.LoginInfoModel;
import com.obratec.ting.android.login.R;
import com.obratec.ting.android.login.model.VerifyNicknameModel;

import login3.LoginHelper;
import callback.ResultCallback;
import app.dialog.LoadingDialog;
import app.account.request.AccountRequest;
import host.resources.DrawableRes2;
import host.resources.HostColorIds;
import host.resources.ViewIds;
import app.ui.util.ImageHelper;
import login.UserInfoManager;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterStepFourFragment extends BaseRegisterFragment implements View.OnClickListener {

    /**
     * Account identifier read from the "uuid" argument and sent with the nickname on submit; it
     * stays null when no arguments were set.
     */
    private String uuid;

    private ImageButton clearButton;

    private EditText nicknameInput;

    private Button doneButton;

    /**
     * True while a nickname check is pending; set in verifyNickname and cleared by either
     * callback, so edits made meanwhile start no new check.
     */
    private boolean verifyingNickname;

    /**
     * True while a nickname save is pending; guards submitNickname against repeated taps until a
     * callback clears it.
     */
    private boolean savingNickname;

    /**
     * Created in initUi; shown on submit and hidden by whichever comes first, a request callback
     * or the 1200 ms timer.
     */
    @Nullable
    private LoadingDialog loadingDialog;

    /**
     * Array adapter that colours every occurrence of a keyword inside each suggestion row. It
     * keeps its own reference to the array because getView reads the row text from it by position.
     */
    private static class RecommendNicknameAdapter extends ArrayAdapter<String> {

        private String[] suggestions;
        private String highlightKeyword;

        public RecommendNicknameAdapter(Context context, int id, String[] objects) {
            super(context, id, objects);
            this.suggestions = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            // Styling runs only when the row is a TextView and a keyword is set; otherwise the
            // plain row from the superclass is returned.
            if (view instanceof TextView && !TextUtils.isEmpty(highlightKeyword)) {
                // Pattern.quote makes the keyword literal, so a typed "." or "*" matches itself
                // instead of acting as regex syntax; keyword "a.b" in "xa.by" colours index 1 up
                // to 4 exclusive.
                Pattern pattern = Pattern.compile(Pattern.quote(highlightKeyword));
                String text = suggestions[position];
                Spannable spannable = new SpannableString(text);
                Matcher matcher = pattern.matcher(text);
                // Each non-overlapping match gets its own span, so keyword "ab" in "abxab" colours
                // index 0 to 2 and 3 to 5.
                while (matcher.find()) {
                    spannable.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#ff4444")),
                            matcher.start(),
                            matcher.end(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                ((TextView) view).setText(spannable);
            }
            return view;
        }

        /**
         * Has to be set before the list renders its rows; a null or empty key leaves every row
         * unstyled.
         */
        public void setHighlightKeyword(String key) {
            highlightKeyword = key;
        }
    }

    /**
     * The arguments should carry the "uuid" string that initUi reads.
     */
    public static Fragment newInstance(Bundle arguments) {
        RegisterStepFourFragment fragment = new RegisterStepFourFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getTitleBarResourceId() {
        return ViewIds.login_top;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.login_fra_register_step_four;
    }

    @Override
    protected String getPageLogicName() {
        return "registerStepFore";
    }

    @Override
    protected boolean setNetworkErrorButtonVisiblity() {
        return false;
    }

    @Override
    protected boolean onPrepareNoContentView() {
        return false;
    }

    @Override
    protected void onNoContentButtonClick(View v) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        // The uuid is read before any view is wired, so submit has it; without arguments it stays
        // null.
        if (getArguments() != null) {
            uuid = getArguments().getString("uuid");
        }
        clearButton = (ImageButton) findViewById(ViewIds.login_clear_input);
        nicknameInput = (EditText) findViewById(ViewIds.login_nickname);
        doneButton = (Button) findViewById(ViewIds.login_done);
        loadingDialog = new LoadingDialog(getActivity());
        setTitle(R.string.login_set_nickname);
        nicknameInput.requestFocus();
        // Done starts disabled and only the watcher enables it, so a fresh screen cannot submit
        // empty text.
        doneButton.setEnabled(false);
        clearButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        nicknameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.INVISIBLE);
                    doneButton.setEnabled(false);
                } else {
                    doneButton.setEnabled(true);
                    clearButton.setVisibility(View.VISIBLE);
                    verifyNickname();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.login_clear_input) {
            // Setting empty text fires the watcher, which also disables done and hides the clear
            // button.
            nicknameInput.setText("");
            clearButton.setVisibility(View.INVISIBLE);
        } else if (id == ViewIds.login_done) {
            submitNickname();
        }
    }

    /**
     * Reads the input, shows the loading dialog, arms a 1200 ms dismiss timer and posts uuid plus
     * nickname; the reply either completes login or shows its message.
     */
    private void submitNickname() {
        if (savingNickname) {
            return;
        }
        savingNickname = true;
        String nickname = nicknameInput.getText().toString();
        // Empty text shows a fail toast in place of a request.
        if (!TextUtils.isEmpty(nickname)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("uuid", uuid);
            params.put("nickname", nickname);
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            if (getView() != null) {
                // Independent of the request: if the UI can still be updated and the dialog is
                // still up after 1200 ms, it is dismissed even when no reply has come yet, while
                // savingNickname stays set until a callback runs.
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (canUpdateUi() && RegisterStepFourFragment.this.loadingDialog != null && RegisterStepFourFragment.this.loadingDialog.isShowing()) {
                            if (RegisterStepFourFragment.this.loadingDialog != null && RegisterStepFourFragment.this.loadingDialog.isShowing()) {
                                RegisterStepFourFragment.this.loadingDialog.dismiss();
                            }
                        }
                    }
                }, 1200);
            }
            // The reply is read as a JSON object with an int "ret" and a string "msg".
            AccountRequest.updateNickname(params, new ResultCallback<JSONObject>() {
                @Override
                public void onSuccess(@Nullable JSONObject result) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    savingNickname = false;
                    String message = "";
                    if (result != null) {
                        try {
                            // getInt and getString throw JSONException for a missing key or wrong
                            // type; the code then falls through to the toast with whatever message
                            // was read so far, possibly empty.
                            int ret = result.getInt("ret");
                            message = result.getString("msg");
                            // ret 0 means success: the whole reply is mapped by Gson onto
                            // LoginInfoModel and passed to onLoginSucceeded, and the return skips
                            // the toast even when the mapping throws.
                            if (ret == 0) {
                                try {
                                    LoginInfoModel infoModel = new Gson().fromJson(result.toString(), new TypeToken<LoginInfoModel>() {
                                    }.getType());
                                    onLoginSucceeded(infoModel);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached on a null reply, a non-zero ret or a parse failure.
                    ToastUtil.showToast(message);
                }

                @Override
                public void onError(int code, String message) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    savingNickname = false;
                    ToastUtil.showFailToast(message);
                }
            });
        } else {
            ToastUtil.showFailToast("昵称不能为空");
        }
    }

    /**
     * Sends only the typed nickname, with no uuid, to the verify endpoint and passes a non-null
     * result on to the popup builder.
     */
    private void verifyNickname() {
        if (verifyingNickname) {
            return;
        }
        verifyingNickname = true;
        String nickname = nicknameInput.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showFailToast("昵称不能为空");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("nickname", nickname);
        AccountRequest.verifyNickname(params, new ResultCallback<VerifyNicknameModel>() {
            @Override
            public void onSuccess(@Nullable VerifyNicknameModel data) {
                verifyingNickname = false;
                // A null model is ignored; the popup builder decides from the recommand array
                // whether anything appears.
                if (data != null) {
                    showRecommendedNicknames(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                verifyingNickname = false;
                ToastUtil.showFailToast(message);
            }
        });
    }

    /**
     * Builds a fresh popup on every call, anchored under the input area; a null or empty recommand
     * array shows nothing.
     */
    private void showRecommendedNicknames(final VerifyNicknameModel data) {
        String[] recommand = data.recommand;
        if (recommand == null || recommand.length <= 0) {
            return;
        }
        // Both the activity and the root view are needed, since the popup's width and anchor come
        // from the input area view.
        if (getActivity() != null && getView() != null) {
            final PopupWindow popupWindow = new PopupWindow(getActivity());
            popupWindow.setHeight(ListView.LayoutParams.WRAP_CONTENT);
            // Width copies the input area's current measured width so the list lines up under it.
            popupWindow.setWidth(getView().findViewById(ViewIds.login_input_area).getWidth());
            // PopupWindow relies on a background drawable for outside-touch dismissal; a
            // BitmapDrawable over a null bitmap supplies one that draws nothing.
            popupWindow.setBackgroundDrawable(new BitmapDrawable(getResourcesSafe(), (Bitmap) null));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            final ListView listView = new ListView(mContext);
            listView.setDivider(new ColorDrawable(Color.parseColor("#dedede")));
            ImageHelper.setBackgroundSafe(listView, ContextCompat.getDrawable(mContext, DrawableRes2.login_register_nickname_suggestion_bg));
            listView.setDividerHeight(1);
            popupWindow.setContentView(listView);
            TextView existsHeaderView = new TextView(getActivity());
            existsHeaderView.setTextColor(ContextCompat.getColor(mContext, HostColorIds.login_color_575757_888888));
            existsHeaderView.setTextSize(17);
            existsHeaderView.setGravity(Gravity.CENTER);
            existsHeaderView.setText("昵称已存在");
            existsHeaderView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            existsHeaderView.setHeight(DensityUtils.dp2px(mContext, 40f));
            TextView suggestHeaderView = new TextView(getActivity());
            suggestHeaderView.setTextColor(ContextCompat.getColor(mContext, com.obratec.ting.android.host.HostColorIds.host_color_999999_888888));
            suggestHeaderView.setTextSize(15);
            suggestHeaderView.setGravity(Gravity.CENTER_VERTICAL);
            suggestHeaderView.setBackgroundColor(ContextCompat.getColor(mContext, HostColorIds.login_color_efefef_1e1e1e));
            suggestHeaderView.setPadding(DensityUtils.dp2px(mContext, 10f), 0, 0, 0);
            suggestHeaderView.setText("推荐昵称");
            suggestHeaderView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            suggestHeaderView.setHeight(DensityUtils.dp2px(mContext, 30f));
            // Two headers sit above the items, one saying the nickname exists and one labelling
            // the suggestions; passing false for selectable keeps them from acting as items.
            listView.addHeaderView(existsHeaderView, null, false);
            listView.addHeaderView(suggestHeaderView, null, false);
            listView.setHeaderDividersEnabled(true);

            // The typed text becomes the highlight keyword, so the part of each suggestion that
            // repeats it shows in red.
            final RecommendNicknameAdapter adapter = new RecommendNicknameAdapter(getActivity(), R.layout.login_item_register_nickname_suggest, data.recommand);
            adapter.setHighlightKeyword(nicknameInput.getText().toString());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    popupWindow.dismiss();
                    // Click positions count the two headers, so their count is subtracted:
                    // position 2 maps to recommand[0]. The range check drops anything outside the
                    // array.
                    int relaPosition = position - listView.getHeaderViewsCount();

                    if (data.recommand != null && relaPosition >= 0 && relaPosition < data.recommand.length) {
                        String nickname = data.recommand[relaPosition];
                        // setText fires the watcher, which starts another check for the chosen
                        // name.
                        nicknameInput.setText(nickname);
                    }

                }
            });
            // Shown below the input area with a 5 dp downward offset.
            popupWindow.showAsDropDown(getView().findViewById(ViewIds.login_input_area), 0, DensityUtils.dp2px(getActivity(), 5));
        }
    }

    @Override
    public void onMyResume() {
        tabIdInBugly = 38564;
        super.onMyResume();
    }

    private void onLoginSucceeded(LoginInfoModel result) {
        // Does nothing when the fragment can no longer update its UI or has no activity.
        if (canUpdateUi() && getActivity() != null) {
            // The login info is converted to the newer model before the user info manager is told
            // the login state changed.
            LoginInfoModelNew model = LoginHelper.convertToNew(result);
            UserInfoManager.getCurrentInstance().onLoginStateChanged(model);
            Intent intent = MainActivity.getMainActivityIntent(getActivity());
            // The main activity intent carries "isShowFreshGift" taken from isCoupons() of the
            // reply.
            intent.putExtra("isShowFreshGift", result.isCoupons());
            // The host activity is finished before the main activity is started from it, so the
            // register screens leave the back stack.
            getActivity().finish();
            getActivity().startActivity(intent);
        }
    }

}
