/*
 * Shows a small result dialog whose texts and button target depend on an integer type from the
 * arguments. For type 5 they also depend on a share model parsed from a uri string passed the same
 * way. onCreateView reads the arguments into chooseType and shareModel, onViewCreated picks the
 * texts from them, and onClick reads them again to choose the web page to open in MainActivity, so
 * both fields must be set before the view exists. For type 5 the logged-in uid, as a string, is
 * compared with the model's uid to pick one of three text sets and to decide whether the button
 * opens the model's link.
 */
package com.obratec.ting.android.host.view.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.obratec.live.R;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.util.ClickFilter;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.account.AccountLoginManager;
import com.obratec.ting.android.host.model.share.SharePassWordModel;
import com.obratec.ting.android.host.util.constant.UrlConstants;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ShareAndGainBookDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = "ShareAndGainBookDialog";
    /**
     * These stay null when onViewCreated returns early for type 5 without a model, and then no
     * click listener is attached either.
     */
    private TextView titleView, contentView, buttonView;
    // 弹窗类型
    public int chooseType = 0;
    /**
     * Set only in the type 5 branches, to a label naming which of the three login cases was shown.
     */
    private String statusMessage = "";

    /**
     * Null unless the arguments carry a non-empty content string with the expected uri prefix.
     */
    private SharePassWordModel shareModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(R.style.host_share_dialog, R.style.host_share_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Without a window the dialog is closed and no view is returned, so onViewCreated is not
        // reached.
        if (null == window) {
            dismissAllowingStateLoss();
            return null;
        }
        // 获取弹窗类型
        if (getArguments() != null) {
            // A missing key yields 0, which shows the membership text.
            chooseType = getArguments().getInt("choose_type", 0);
            String contentStr = getArguments().getString("content_type");
            if (!TextUtils.isEmpty(contentStr)) {
                shareModel = parseShareModelFromString(contentStr);
            }
        }
        View view = inflater.inflate(R.layout.host_dialog_share_and_gain_book, (ViewGroup) window.findViewById(android.R.id.content), false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Type 5 takes every text from the parsed model, so without a model the method stops
        // before touching any view.
        if (chooseType == 5 && shareModel == null) {
            return;
        }

        titleView = (TextView) findViewById(R.id.host_tv_title);
        contentView = (TextView) findViewById(R.id.host_tv_content);
        buttonView = (TextView) findViewById(R.id.host_tv_button);
        buttonView.setOnClickListener(this);
        findViewById(R.id.host_iv_close).setOnClickListener(this);
        // Types 0, 1 and 2 differ only in the title, and 3 and 4 share both texts; for types 0 to
        // 4 the button keeps its layout text.
        if (chooseType == 1) {
            titleView.setText("精选书单已放入您的账户");
            contentView.setText("请在「首页 → 0元购 → 我参与的」查看");
        } else if (chooseType == 0) {
            titleView.setText("会员资格已放入您的账户");
            contentView.setText("请在「首页 → 0元购 → 我参与的」查看");
        } else if (chooseType == 2) {
            titleView.setText("已放入您的账户");
            contentView.setText("请在「首页 → 0元购 → 我参与的」查看");
        } else if (chooseType == 4 || chooseType == 3) {
            titleView.setText("福利已发放");
            contentView.setText("快去领取吧");
        } else if (chooseType == 5) {
            if (!AccountLoginManager.isLoggedIn()) {
                statusMessage = "账号未登录弹窗";
                titleView.setText(shareModel.hintTitle);
                contentView.setText(shareModel.hintSubTitle);
                buttonView.setText(shareModel.btnLoginTitle);
            } else if (AccountLoginManager.isLoggedIn() && !(AccountLoginManager.getUid() + "").equals(shareModel.uid)) {
                statusMessage = "登录账号与领取账号不一致弹窗";
                titleView.setText(shareModel.hintTitle);
                contentView.setText(shareModel.hintSubTitle);
                buttonView.setText(shareModel.btnHintTitle);
            } else {
                statusMessage = "账号已登录弹窗";
                titleView.setText(shareModel.title);
                contentView.setText(shareModel.subTitle);
                buttonView.setText(shareModel.btnTitle);
            }
        }
        // This runs for every type that got past the early return, passing an empty string to
        // setClipBoardData after the texts are set.
        if (getContext() != null) {
            SystemServiceManager.setClipBoardData(getContext(), "");
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onClick(View v) {
        // When ClickFilter returns false, the click is ignored entirely.
        if (!ClickFilter.getInstance().onClick(v)) return;
        if (v.getId() == R.id.host_tv_button) {
            // 打开对应的网页
            dismiss();
            BaseFragment fragment = null;
            // Types 0 to 2 append their own digit to the base URL, e.g. type 2 gives base + "2";
            // types 3 and 4 append a word to the newer URL instead.
            if (chooseType == 1) {
                fragment = NativeHybridFragment.newInstance(UrlConstants.getInstanse().getShareAndGainBookUrl() + "1",
                        true);
            } else if (chooseType == 0) {
                fragment = NativeHybridFragment.newInstance(UrlConstants.getInstanse().getShareAndGainBookUrl() + "0",
                        true);
            } else if (chooseType == 2) {
                fragment = NativeHybridFragment.newInstance(UrlConstants.getInstanse().getShareAndGainBookUrl() + "2",
                        true);
            } else if (chooseType == 4) {
                fragment = NativeHybridFragment.newInstance(UrlConstants.getInstanse().getShareAndGainBookUrlNew() + "memresult",
                        true);
            } else if (chooseType == 3) {
                fragment = NativeHybridFragment.newInstance(UrlConstants.getInstanse().getShareAndGainBookUrlNew() + "collresult",
                        true);
            } else if (chooseType == 5) {
                if (shareModel == null) {
                    return;
                }
                // A logged-out user, or one whose uid matches, goes to the model's link, which is
                // "" when the uri had no link parameter; a mismatched uid only closes the dialog.
                if (!AccountLoginManager.isLoggedIn() || (AccountLoginManager.isLoggedIn() && (AccountLoginManager.getUid() + "").equals(shareModel.uid))) {
                    fragment = NativeHybridFragment.newInstance(shareModel.link, true);
                } else if (AccountLoginManager.isLoggedIn() && !(AccountLoginManager.getUid() + "").equals(shareModel.uid)) {
                    dismiss();
                    return;
                }
            } else {
                return;
            }

            // The page can only be opened through MainActivity; under any other host the fragment
            // built above is dropped.
            if (!(getActivity() instanceof MainActivity)) {
                return;
            }
            ((MainActivity) getActivity()).startFragment(fragment);
        } else if (v.getId() == R.id.host_iv_close) {
            dismiss();
        }
    }

    /**
     * Returns null for empty input or for any string that does not start with the exact,
     * case-sensitive prefix below; only matching strings reach the uri parser.
     */
    public SharePassWordModel parseShareModelFromString(String uriOriginStr) {
        if (TextUtils.isEmpty(uriOriginStr)) {
            return null;
        }

        if (uriOriginStr.startsWith("xmlyfree://open?")) {
            return parseShareModelFromUri(Uri.parse(uriOriginStr));
        }
        return null;
    }

    /**
     * Reads nine query parameters and URL-decodes each as UTF-8; a missing or empty one becomes
     * "", so after a normal run every string field of the returned model is non-null.
     */
    public SharePassWordModel parseShareModelFromUri(Uri uri) {
        final String strTitle = "title";
        final String strSubTitle = "subTitle";
        final String strLink = "link";
        final String strShareUid = "uid";
        final String strHintTitle = "hintTitle";
        final String strHintSubTitle = "hintSubTitle";
        final String strBtnTitle = "btnTitle";
        final String strBtnLoginTitle = "btnLoginTitle";
        final String strBtnHintTitle = "btnHintTitle";

        String title = uri.getQueryParameter(strTitle);
        String subTitle = uri.getQueryParameter(strSubTitle);
        String link = uri.getQueryParameter(strLink);
        String uid = uri.getQueryParameter(strShareUid);
        String hintTitle = uri.getQueryParameter(strHintTitle);
        String hintSubTitle = uri.getQueryParameter(strHintSubTitle);
        String btnTitle = uri.getQueryParameter(strBtnTitle);
        String btnLoginTitle = uri.getQueryParameter(strBtnLoginTitle);
        String btnHintTitle = uri.getQueryParameter(strBtnHintTitle);
        SharePassWordModel shareModel = new SharePassWordModel();
        try {
            shareModel.title = TextUtils.isEmpty(title) ? "" : URLDecoder.decode(title, "UTF-8");
            shareModel.subTitle = TextUtils.isEmpty(subTitle) ? "" : URLDecoder.decode(subTitle, "UTF-8");
            shareModel.link = TextUtils.isEmpty(link) ? "" : URLDecoder.decode(link, "UTF-8");
            shareModel.uid = TextUtils.isEmpty(uid) ? "" : URLDecoder.decode(uid, "UTF-8");
            shareModel.hintTitle = TextUtils.isEmpty(hintTitle) ? "" : URLDecoder.decode(hintTitle, "UTF-8");
            shareModel.hintSubTitle = TextUtils.isEmpty(hintSubTitle) ? "" : URLDecoder.decode(hintSubTitle, "UTF-8");
            shareModel.btnTitle = TextUtils.isEmpty(btnTitle) ? "" : URLDecoder.decode(btnTitle, "UTF-8");
            shareModel.btnLoginTitle = TextUtils.isEmpty(btnLoginTitle) ? "" : URLDecoder.decode(btnLoginTitle, "UTF-8");
            shareModel.btnHintTitle = TextUtils.isEmpty(btnHintTitle) ? "" : URLDecoder.decode(btnHintTitle, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return shareModel;
    }
}
