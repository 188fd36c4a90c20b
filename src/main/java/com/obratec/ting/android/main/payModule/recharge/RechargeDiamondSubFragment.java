/*
 * Runs the diamond top-up screen. It loads purchasable diamond packages from the server and shows
 * them in a grid with an extra custom-amount entry. The user picks Alipay or WeChat and places a
 * recharge order. The XiDiamond selected in DiamondAdapter drives createRechargeOrder; the order
 * response goes to handlePayOrder, the pay result to onPayResult, and a success opens a dialog
 * whose views queryRechargeStatus fills in. The steps share state through fields: payType, the
 * adapter's selection flags, unifiedOrderNo and paySucceeded. onDestroy reports the selected
 * amount onward only after a status query has confirmed success.
 */
package com.obratec.ting.android.main.payModule.recharge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ResultCallback;
import app.chat.message.ReflectiveDispatcher;
import app.config3.ConfigDefaults;
import app.pay.PayRequest;
import app.pay2.PayResult;
import com.obratec.ting.android.xmutil.NetworkType;
import app.progress.SafeDialog;
import app.resources3.StyleResources;
import app.resources3.ViewIds;
import app.routing.ServiceRouter;
import app.stats2.ToastUtil;
import app.toast.ToastManager2;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.pay.PayActionHelper;
import com.obratec.ting.android.host.manager.pay.PayListenerRegistry;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.TextFormatUtil;
import com.obratec.ting.android.main.model.pay.XiDiamond;
import com.obratec.ting.android.main.text.EditTextListenerSelection;
import address.AddressConfig;
import com.obratec.ting.android.routeservice.service.pay.IThirdPayManager;
import com.obratec.ting.android.routeservice.service.pay.PayAction;
import com.obratec.ting.android.xmliveappplay.R;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Also serves as the click listener for the payment options, the pay button and the success
 * dialog's buttons. Its ReflectiveDispatcher method does nothing. The layout fields below are
 * bound in initUi and are null before it runs.
 */
public class RechargeDiamondSubFragment extends BaseFragment2 implements View.OnClickListener, ReflectiveDispatcher {


    private GridView gridView;

    private DiamondAdapter adapter;

    private LinearLayout hintLayout;

    private LinearLayout channelLayout;

    private LinearLayout noticeLayout;

    private TextView aliPayView;

    private TextView wxPayView;

    private Button payButton;

    /**
     * Diamonds still needed, read from the arguments in onCreate. When positive, loadDiamonds
     * preselects the first package whose bean amount reaches it.
     */
    private double difference;

    private CheckBox agreementCheckBox;

    /**
     * 支付类型 支付宝：1 微信：2
     */
    private int payType = -1;

    /**
     * 是否已安装微信客户端
     */
    private boolean weixinInstalled;

    /**
     * Created in onCreate with this fragment; handlePayOrder hands it the order JSON and receives
     * the pay result through a callback.
     */
    private PayActionHelper payActionHelper;

    /**
     * Rebuilt each time showPaySuccessDialog runs with an activity available; the pay-complete
     * click dismisses it.
     */
    private SafeDialog paySuccessDialog;

    /**
     * These dialog views are bound in showPaySuccessDialog, so queryRechargeStatus null-checks
     * each one: they stay null until the dialog is built.
     */
    private TextView differenceText;
    private TextView statusText;
    private TextView refreshButton;
    private TextView hintText;
    /**
     * Order number from the create-order response, kept so that the pay result and later refresh
     * taps query the same order.
     */
    private String unifiedOrderNo;
    /**
     * Becomes true only when a status query returns statusId 2, and onDestroy reads it.
     */
    private boolean paySucceeded = false;

    public RechargeDiamondSubFragment() {
        super(false, null);
    }

    /**
     * 选择支付方式
     * <p>
     * 1支付宝 2微信
     */
    private void selectPayType(int payType) {
        // Values other than 1 or 2 are ignored, leaving payType and both selected states as they
        // were.
        if (payType == 1) {
            this.payType = 1;
            aliPayView.setSelected(true);
            wxPayView.setSelected(false);
        } else if (payType == 2) {
            this.payType = 2;
            aliPayView.setSelected(false);
            wxPayView.setSelected(true);
        }
    }

    private void handlePayOrder(JSONObject data) {
        // Both the order data and the helper are required; without either, nothing is paid and the
        // order number is not stored.
        if (data == null || payActionHelper == null) {
            return;
        }
        // Stored before paying so onPayResult can query this order. optString gives an empty
        // string when the key is absent, and onPayResult then skips the query.
        unifiedOrderNo = data.optString("unifiedOrderNo");
        // The whole response is passed on as JSON text; the outcome returns through onPayResult.
        payActionHelper.appPay(data.toString(), result -> onPayResult(result));

    }

    /**
     * Static so the adapter can hide the keyboard for a custom-amount field that is no longer
     * selected. Returns quietly when the field, its context or the input manager is null.
     */
    public static void hideKeyboard(EditText edt) {
        if (edt == null) {
            return;
        }
        Context context = edt.getContext();
        if (context == null) {
            return;
        }
        InputMethodManager imm = SystemServiceManager.getInputMethodManager(context);
        if (null == imm) {
            return;
        }
        imm.hideSoftInputFromWindow(edt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Builds the six numbered recharge rules and colours the minors rule orange-red.
     */
    private void setupRuleText() {
        TextView tvRule = findViewById(ViewIds.main_tv_rule);
        StringBuilder ruleBuilder = new StringBuilder();
        ruleBuilder.append("1、请仔细阅读《钻石充值服务协议》，如您不同意其中的任何条款，请勿进行充值。\n");
        ruleBuilder.append("2、未成年人请在监护人的明确许可及陪同下进行操作。\n");
        ruleBuilder.append("3、切勿轻信退款、刷单、低价充值或类似的言论，谨防上当受骗。\n");
        ruleBuilder.append("4、苹果公司规定，安卓平台内充值的钻石不可应用于苹果设备。\n");
        ruleBuilder.append("5、仅支持直播打赏，充值后不可提现，如需退款或发生无法充值、充值失败等问题，可联系运营协助处理。\n");
        ruleBuilder.append("6、根据国家要求，用户单次/单日/单月累计充值钻石不得超出平台限额。\n");

        SpannableString spRule = new SpannableString(ruleBuilder);
        // startIndex points at the '2' of the second rule. Adding 2 skips the two-character
        // prefix, and the 24-character range then covers the 23 characters of that sentence plus
        // its newline.
        int startIndex = ruleBuilder.indexOf("2、未成年人请在监护人的明确许可及陪同下进行操作。\n");
        spRule.setSpan(new ForegroundColorSpan(0xfff86442), startIndex + 2, startIndex + 2 + 24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvRule.setText(spRule);
        tvRule.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Skips layouts that have no rule view; setupRuleText looks the view up again and assumes it
     * exists.
     */
    private void setupRuleTextIfPresent() {
        TextView tvRule = findViewById(ViewIds.main_tv_rule);
        if (tvRule == null) {
            return;
        }
        setupRuleText();
    }

    /**
     * 支付结果回掉
     */
    private void onPayResult(PayResult result) {
        Logger.d("lgq", "支付结果返回:" + result);

        // A null result counts as failure. retCode 0 means the payment itself succeeded, but
        // crediting can lag, so the success dialog opens first and the server status is then
        // queried to fill it in.
        if (result == null) {
            ToastUtil.showToast("支付失败");
            return;
        }
        if (result.retCode == 0) {
            showPaySuccessDialog();
            if (!TextUtils.isEmpty(unifiedOrderNo)) {
                queryRechargeStatus(unifiedOrderNo);
            }
            return;
        }
        // For any non-zero code, the result's error text is shown, or a generic failure toast when
        // that text is empty.
        if (TextUtils.isEmpty(result.errorMsg)) {
            ToastUtil.showToast("支付失败");
        } else {
            ToastUtil.showToast(result.errorMsg);
        }

    }

    /**
     * @param difference 充值的差额
     */
    public static RechargeDiamondSubFragment newInstance(double difference) {
        // Positive differences are rounded half-up to two decimals; for example, 7.456 becomes
        // 7.46. Zero and negative values are stored unchanged, and loadDiamonds then selects the
        // first entry.
        if (difference > 0) {
            BigDecimal bg = new BigDecimal(difference);
            difference = bg.setScale(2, RoundingMode.HALF_UP).doubleValue();
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("difference", difference);
        RechargeDiamondSubFragment fragment = new RechargeDiamondSubFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_pay_main_fra_recharge_diamond_sub;
    }

    @Override
    protected String getPageLogicName() {
        return getClass().getSimpleName();
    }


    /**
     * Asks the server about one order and writes its status and the account balance into the
     * success dialog. The refresh button calls it again with the same order number.
     */
    private void queryRechargeStatus(String unifiedOrderNo) {
        PayRequest.getRechargeStatus(unifiedOrderNo, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject obj) {
                if (obj == null) {
                    ToastUtil.showToast("充值状态查询失败：object == null");
                    return;
                }

                JSONObject orderStatusMap = obj.optJSONObject("orderStatusMap");
                String amount = "";
                // statusId defaults to 1 (processing) both when orderStatusMap is missing and when
                // it lacks the key, so an incomplete reply keeps the refresh button visible.
                int statusId = 1;
                String statusText = "";

                if (orderStatusMap != null) {
                    statusId = orderStatusMap.optInt("statusId", 1);
                    amount = orderStatusMap.optString("balanceAmount");
                }

                // 1 keeps refresh available, 2 marks success for onDestroy, and any other value,
                // such as 0 or 3, is shown as failure with no refresh.
                if (statusId == 1) {
                    statusText = "处理中";
                    if (refreshButton != null) {
                        refreshButton.setVisibility(View.VISIBLE);
                    }
                } else if (statusId == 2) {
                    statusText = "成功";
                    paySucceeded = true;
                    if (refreshButton != null) {
                        refreshButton.setVisibility(View.GONE);
                    }
                } else {
                    statusText = "失败";
                    if (refreshButton != null) {
                        refreshButton.setVisibility(View.GONE);
                    }
                }

                // Qualified with the outer class because the local String statusText shadows the
                // field of the same name.
                if (RechargeDiamondSubFragment.this.statusText != null) {
                    RechargeDiamondSubFragment.this.statusText.setText(statusText);
                }

                // When the map or balanceAmount is missing, amount stays empty and the line shows
                // no number before the unit.
                if (differenceText != null) {
                    differenceText.setText(
                            Html.fromHtml("当前账户余额 <font color=\"#FC5832\">" + amount + "钻石</font>")
                    );
                }
            }


            @Override
            public void onError(int code, String message) {
                // Errors only show the message; the dialog keeps whatever status it already
                // displays.
                ToastUtil.showToast(message);
            }
        });
    }

    private void loadDiamonds() {
        // Request codes are fixed. templateId is written twice for config version 4 because the
        // second put replaces the first value.
        Map<String, String> params = new HashMap<>();
        params.put("rechargeType", "108");
        params.put("templateId", "2022030101");
        if (4 == ConfigDefaults.configVersion) {
            params.put("templateId", "2022021601");
        }

        PayRequest.getRechargeProducts2(params, new ResultCallback<List<XiDiamond>>() {
            @Override
            public void onSuccess(@Nullable List<XiDiamond> xiDiamonds) {
                // Skips all view work once the fragment can no longer update its UI, for example
                // after it has been detached.
                if (!canUpdateUi()) {
                    return;
                }
                if (!CommonUtils.isCollectionEmpty(xiDiamonds)) {
                    // Only the first package is checked: it is dropped when its virtual recharge
                    // amount is exactly 1.0.
                    XiDiamond diamond = xiDiamonds.get(0);
                    if (diamond != null && 1.0 == diamond.getVirtualRechargeAmount()) {
                        xiDiamonds.remove(diamond);
                    }
                    // The content is shown, paying is enabled, the agreement text is set and
                    // Alipay becomes the default before any package is highlighted.
                    onPageLoadingCompleted(BaseFragment.PageState2.OK);
                    payButton.setEnabled(true);
                    findViewById(ViewIds.main_recharge_diamond_content).setVisibility(View.VISIBLE);
                    showRechargeViews();
                    setupAgreementText();
                    selectPayType(1);
                    // The adapter keeps this same list and appends the custom-amount entry to it,
                    // so the loop below also sees that entry.
                    adapter = new DiamondAdapter(mContext, xiDiamonds);
                    adapter.setAmountListener(new ButtonEnableListener());
                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener(new DiamondItemClickListener());

                    // With difference 25 and bean amounts 10, 30 and 60 followed by the custom
                    // entry, index 1 (30) is selected and the method returns. If nothing reaches
                    // the difference, i ends at the list size and i - 1 picks the last, custom
                    // entry. If dropping the first package left the list empty, nothing was
                    // appended and i - 1 is -1, which clears every selection.
                    if (difference > 0) {
                        int i = 0;
                        for (XiDiamond diamond2 : xiDiamonds) {
                            if (diamond2.getXiBeanAmount() >= difference) {
                                adapter.selectItem(i);
                                return;
                            }
                            i++;
                        }
                        adapter.selectItem(i - 1);

                    } else {
                        adapter.selectItem(0);
                    }
                } else {
                    onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                    ToastUtil.showToast("获取钻石套餐异常");
                }
            }

            @Override
            public void onError(int code, String message) {
                // Marks the page as a network error. The toast prefers the offline hint over the
                // server message when there is no connection.
                RechargeDiamondSubFragment.this.onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                if (!NetworkType.isNetworkAvailable(getContext())) {
                    ToastUtil.showToast("网络不可用，请检查网络设置");
                } else {
                    ToastUtil.showToast(message);
                }
            }
        });
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        gridView = findViewById(ViewIds.main_gv_money_item);
        hintLayout = findViewById(ViewIds.main_ll_recharge_hint_layout);
        channelLayout = findViewById(ViewIds.main_ll_recharge_channel_layout);
        noticeLayout = findViewById(ViewIds.main_ll_recharge_notice_layout);
        aliPayView = findViewById(ViewIds.main_recharge_diamond_pay_ZhiFuBao);
        aliPayView.setOnClickListener(this);
        wxPayView = findViewById(ViewIds.main_recharge_diamond_pay_WeiXin);
        wxPayView.setOnClickListener(this);
        payButton = findViewById(ViewIds.main_recharge_diamond_pay_button);
        payButton.setOnClickListener(this);
        agreementCheckBox = findViewById(ViewIds.main_recharge_diamond_agreement);
        setupRuleTextIfPresent();

        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
    }

    @Override
    protected void loadData() {
        loadDiamonds();
    }

    @Override
    public void dispatch(Class<?> target, int type, Object... args) {

    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id. The refresh and pay-complete ids belong to views inside the
        // success dialog, which registers this fragment as their listener.
        int id = v.getId();
        if (id == ViewIds.main_recharge_diamond_pay_ZhiFuBao) {
            if (payType != 1) {
                selectPayType(1);
            }
        } else if (id == ViewIds.main_recharge_diamond_pay_WeiXin) {
            // WeChat can be chosen only if onCreate found a supported WeChat pay action. Otherwise
            // a toast asks the user to install it and payType stays unchanged.
            if (!weixinInstalled) {
                ToastUtil.showToast("请先安装微信APP,以启用微信支付");
                return;
            }
            if (payType != 2) {
                selectPayType(2);
            }
        } else if (id == ViewIds.main_recharge_diamond_pay_button) {
            // Paying requires the agreement box to be ticked and then a network connection; only
            // after both checks does onRechargeClick run.
            if (!agreementCheckBox.isChecked()) {
                ToastManager2.showBasic("请先勾选协议");
                return;
            }
            if (!NetworkType.isNetworkAvailable(getContext())) {
                ToastUtil.showToast("网络不可用，请检查网络设置");
                return;
            }
            onRechargeClick();
        } else if (id == ViewIds.main_tv_refresh) {
            queryRechargeStatus(unifiedOrderNo);
        } else if (id == ViewIds.main_tv_pay_complete) {
            // Closes the dialog, finishes the parent page when it is a BaseFragment2, then logs
            // the page exit and a click trace.
            paySuccessDialog.dismiss();
            if (getParentFragment() instanceof BaseFragment2) {
                ((BaseFragment2) getParentFragment()).finish();
            }
            exitPaySuccessPage();
            new ZalviDorManager.TraceBuilder()
                    .click(36764)
                    .put("currPage", "钻石充值成功页")
                    .createTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // weixinInstalled starts true and is cleared when the router has no third-party pay
        // manager, when the manager returns no WxPay action, or when that action reports it is
        // unsupported.
        weixinInstalled = true;
        payActionHelper = new PayActionHelper(mActivity, this);
        IThirdPayManager thirdPayManager = ServiceRouter.getInstance().getService(IThirdPayManager.class);
        PayAction wxPayAction = thirdPayManager == null ? null : thirdPayManager.createPayAction(mActivity, "WxPay");
        if (wxPayAction == null || !wxPayAction.isSupported()) {
            weixinInstalled = false;
        }

        // Without arguments, difference stays 0 and no amount-based preselection happens.
        if (getArguments() != null) {
            this.difference = this.getArguments().getDouble("difference");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The selected bean amount goes to PayListenerRegistry and to the finish callback only
        // after a status query has confirmed success and the amount is positive.
        if (paySucceeded) {
            if (adapter.getSelectedDiamond() != null && adapter.getSelectedDiamond().getXiBeanAmount() > 0) {
                PayListenerRegistry.getInstance().notifyAmountChanged(adapter.getSelectedDiamond().getXiBeanAmount());
                this.setFinishCallBackData(adapter.getSelectedDiamond().getXiBeanAmount());
            }
        }
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        // Keeps the soft keyboard hidden on resume. When the keyboard does open, the window pans
        // instead of resizing.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * 充值按钮Click
     */
    private void onRechargeClick() {
        // A null adapter means the packages never loaded, so there is nothing to buy.
        if (adapter == null) {
            return;
        }
        XiDiamond diamond = adapter.getSelectedDiamond();

        // Stops when no entry is selected or the selected entry's price is below 1.
        if (diamond == null || diamond.getAmount() < 1) {
            ToastUtil.showToast("充值金额不得低于10钻");
            return;
        }
        // The button stays disabled until the create-order request answers, so another tap cannot
        // start a second order meanwhile.
        payButton.setEnabled(false);
        long itemId = diamond.getItemId();
        // An entry with item id 0, the kind the adapter draws with the custom-amount layout, is
        // ordered under a fixed item id. For the custom entry, the quantity is the whole number of
        // diamonds typed, from localItemCount.
        if (itemId == 0) {
            itemId = 1010800100425505L;
        }
        createRechargeOrder(itemId, diamond.localItemCount);

        new ZalviDorManager.TraceBuilder()
                .click(36062)
                .put("totalAmount", diamond.getAmount() + "")
                .put("currPage", "RechargeDiamond")
                .createTrace();
    }


    /**
     * 充值
     */
    private void createRechargeOrder(long itemId, int quantity) {
        // orgCode carries payType (1 Alipay, 2 WeChat). The other parameters are fixed codes, with
        // itemId and quantity coming from the selected entry.
        Map<String, String> params = new HashMap<>();
        params.put("domain", "1");
        params.put("itemId", itemId + "");
        params.put("orgCode", payType + "");
        params.put("accessChannel", "3");
        params.put("quantity", quantity + "");
        params.put("accType", "101");
        params.put("subAccType", "100");
        params.put("orderFrom", "1");
        params.put("sourceType", "native");
        params.put("orderSourceType", "24");
        PayRequest.postCommand(params, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(@Nullable JSONObject s) {
                // Both callbacks return early once the UI cannot be updated, so the button is
                // re-enabled only while the page is alive.
                if (!canUpdateUi()) {
                    return;
                }
                payButton.setEnabled(true);
                if (s != null) {
                    handlePayOrder(s);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (!canUpdateUi()) {
                    return;
                }
                payButton.setEnabled(true);
                // 1100 always shows a generic failure. The two code groups after it are first
                // offered to RechargeDiamondAdultCheckDialog; when showDialog returns false, the
                // server message is shown, or the generic text if the message is empty.
                if (1100 == code) {
                    ToastUtil.showToast("支付失败");
                } else if (1201 == code || 1205 == code) {
                    if (!RechargeDiamondAdultCheckDialog.Companion.showDialog(RechargeDiamondSubFragment.this, code, message)) {
                        if (TextFormatUtil.isEmptyOrNull(message)) {
                            ToastUtil.showToast("支付失败");
                        } else {
                            ToastUtil.showToast(message);
                        }
                    }
                } else if (1202 == code || 1203 == code || 1206 == code || 1207 == code) {
                    if (!RechargeDiamondAdultCheckDialog.Companion.showDialog(RechargeDiamondSubFragment.this, code, message)) {
                        if (TextFormatUtil.isEmptyOrNull(message)) {
                            ToastUtil.showToast("支付失败");
                        } else {
                            ToastUtil.showToast(message);
                        }
                    }
                } else {
                    if (TextFormatUtil.isEmptyOrNull(message)) {
                        ToastUtil.showToast("支付失败");
                    } else {
                        ToastUtil.showToast(message);
                    }
                }
            }
        });
    }

    private void setupAgreementText() {
        // In this 14-character title, indices 6 to 14 span the bracketed agreement name, both
        // brackets included. Tapping it opens the agreement URL from AddressConfig, and
        // LinkMovementMethod lets the ClickableSpan receive the tap.
        String title = "支付前请确认《充值服务协议》";
        SpannableString span = new SpannableString(title);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = AddressConfig.getInstance().getRechargeAgreementUrl();
                CommonUtils.openUrlInFragmentSimple(RechargeDiamondSubFragment.this, url, widget);
            }
        };
        span.setSpan(clickableSpan, 6, 14, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(0xfff86442), 6, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementCheckBox.setText(span);
        agreementCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 金额选择Adapter
     */
    class DiamondAdapter extends BaseAdapter {

        /**
         * Holds the caller's list itself, not a copy, so the entry appended below is also visible
         * to the caller.
         */
        private final List<XiDiamond> diamonds;

        private final LayoutInflater layoutInflater;

        private AmountListener amountListener;

        public DiamondAdapter(Context context, List<XiDiamond> diamonds) {
            this.layoutInflater = LayoutInflater.from(context);
            this.diamonds = diamonds;
            // A null or empty list gets no extra entry, and no custom-amount cell is shown.
            if (diamonds != null && !diamonds.isEmpty()) {
                this.diamonds.add(new XiDiamond());
            }
        }

        private String formatAmount(double amount) {
            // Drops the decimal part only for whole numbers: 12.0 gives "12" and 12.5 gives
            // "12.5".
            int amountInt = (int) amount;
            if (amount > amountInt) {
                return amount + "";
            }
            return amountInt + "";
        }

        @Override
        public int getCount() {
            return diamonds.size();
        }

        @Override
        public XiDiamond getItem(int i) {
            return diamonds.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public XiDiamond getSelectedDiamond() {
            // Returns the first entry flagged as selected, or null when none is or the list is
            // empty.
            if (diamonds != null && !diamonds.isEmpty()) {
                for (XiDiamond d : diamonds) {
                    if (d.isSelect()) {
                        return d;
                    }
                }
            }
            return null;
        }

        public void selectItem(int position) {
            // Only the given position is flagged, and onDiamondSelected runs just for that entry.
            // An out-of-range position, such as -1, clears every selection.
            for (int i = 0; i < diamonds.size(); i++) {
                XiDiamond d = diamonds.get(i);
                if (i == position) {
                    d.setSelect(true);
                    onDiamondSelected(d);
                } else {
                    d.setSelect(false);
                }
            }
            notifyDataSetChanged();
        }

        public void setAmountListener(AmountListener amountListener) {
            this.amountListener = amountListener;
        }

        @Override
        public int getViewTypeCount() {
            // Two row layouts: entries with item id 0 use type 1, the editable custom-amount cell,
            // and all others use type 0, a fixed package.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (0 == getItem(position).getItemId()) {
                return 1;
            } else {
                return 0;
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            int type = getItemViewType(position);
            XiDiamond diamond = getItem(position);
            // A fixed package shows its diamonds and price in yuan. The gift tip is made INVISIBLE
            // rather than GONE when the gift is zero or less, so it keeps its space in the cell.
            if (type == 0) {
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.live_pay_main_item_recharge_diamond, viewGroup, false);
                }
                View itemView = view.findViewById(ViewIds.main_diamond_item);
                itemView.setSelected(diamond.isSelect());
                ((TextView) view.findViewById(ViewIds.main_tv_xiDiamond)).setText(formatAmount(diamond.getXiBeanAmount()) + "钻石");
                ((TextView) view.findViewById(ViewIds.main_tv_rmb)).setText(formatAmount(diamond.getAmount()) + "元");
                TextView giftTipView = view.findViewById(ViewIds.main_recharge_diamond_gift);
                if (diamond.getVirtualGiftAmount() <= 0) {
                    giftTipView.setVisibility(View.INVISIBLE);
                } else {
                    giftTipView.setVisibility(View.VISIBLE);
                    giftTipView.setText("送" + diamond.getVirtualGiftAmount());
                }
            } else if (type == 1) {
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.live_pay_main_item_recharge_other, viewGroup, false);
                }
                View itemView = view.findViewById(ViewIds.main_diamond_item);
                itemView.setSelected(diamond.isSelect());
                TextView textView = view.findViewById(ViewIds.main_tv_other_money);
                EditTextListenerSelection editText = view.findViewById(ViewIds.main_et_input_money);
                TextView hintView = view.findViewById(ViewIds.main_tv_xicoin_hint);
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                // On every bind, a new watcher for this entry is added. It writes the typed amount
                // into the entry and notifies the hint view and the pay-button listener.
                AmountTextWatcher textWatcher = new AmountTextWatcher(diamond);
                textWatcher.addAmountListener(new AmountHintListener(hintView));
                textWatcher.addAmountListener(amountListener);
                editText.addTextChangedListener(textWatcher);
                // Keeps the cursor in front of the last two characters. For example, with "50钻石"
                // (length 4), any selection ending at 2 or later moves to 2, so typing stays
                // before the unit suffix.
                editText.setListener((selStart, selEnd) -> {
                    Editable text = editText.getText();
                    int i = Objects.requireNonNull(text).length() - 2;
                    if (selEnd >= i && i >= 0) {
                        editText.setSelection(i);
                    }
                });
                // The selected custom cell swaps its label for the input field, focuses it and
                // waits for layout to open the keyboard. An unselected cell hides the keyboard,
                // the field and the hint.
                if (diamond.isSelect()) {
                    textView.setVisibility(View.GONE);
                    editText.setVisibility(View.VISIBLE);
                    editText.requestFocus();
                    RechargeDiamondSubFragment.showKeyboardWhenReady(editText);
                    hintView.setVisibility(View.VISIBLE);

                } else {
                    textView.setVisibility(View.VISIBLE);
                    RechargeDiamondSubFragment.hideKeyboard(editText);
                    editText.clearFocus();
                    editText.setVisibility(View.GONE);
                    hintView.setVisibility(View.GONE);
                }
            }
            return view;
        }

        class AmountHintListener implements AmountListener {

            private final TextView hintView;

            public AmountHintListener(TextView hintView) {
                this.hintView = hintView;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onAmountChanged(double diamond, double amount) {
                // Ten diamonds or more shows the price, for example 50 diamonds gives "5元". Fewer
                // diamonds show the minimum-amount notice.
                if (diamond >= 10) {
                    hintView.setText(formatAmount(amount) + "元");
                } else {
                    hintView.setText("1元起充");
                }
            }
        }

        class AmountTextWatcher implements TextWatcher {

            private final XiDiamond diamond;

            private List<AmountListener> listener;

            public AmountTextWatcher(XiDiamond diamond) {
                this.diamond = diamond;
            }

            public void addAmountListener(AmountListener listener) {
                // The list is created lazily and null listeners are ignored, so a missing
                // amountListener adds nothing.
                if (this.listener == null) {
                    this.listener = new ArrayList<>();
                }
                if (listener != null) {
                    this.listener.add(listener);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text starting with "0" is ignored entirely: the entry keeps its earlier values
                // and no listener is called.
                if (s.toString().startsWith("0")) {
                    return;
                }
                String i = null;
                // The text is parsed only when it contains the diamond suffix. Without the suffix,
                // the amount stays 0 and the entry is reset to 0.
                if (s.toString().contains("钻石")) {
                    i = s.toString().replace("钻石", "");
                }
                double xiBeanAmount = 0.0;
                double amount = 0;
                try {
                    if (i != null) {
                        xiBeanAmount = Double.parseDouble(i.trim());
                    }
                    // Ten diamonds cost one yuan. "50钻石" gives 50 diamonds, 5.0 yuan and
                    // localItemCount 50; "12.5钻石" gives 12.5, 1.25 and 12.
                    amount = xiBeanAmount / 10;
                    this.diamond.setVirtualRechargeAmount(xiBeanAmount);
                    diamond.localItemCount = (int) xiBeanAmount;
                } catch (NumberFormatException e) {
                    // On unparsable text the entry is zeroed, and the listeners below still run,
                    // receiving 0 diamonds and 0 yuan.
                    this.diamond.localItemCount = 0;
                    this.diamond.setVirtualRechargeAmount(0);
                    e.printStackTrace();
                }
                if (listener != null && !listener.isEmpty()) {
                    for (AmountListener l : listener) {
                        l.onAmountChanged(xiBeanAmount, amount);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        }
    }

    interface AmountListener {
        /**
         * Receives the typed diamond count and its price in yuan.
         */
        void onAmountChanged(double diamond, double amount);
    }


    /**
     * GridView金额选中监听
     */
    class DiamondItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Selects the tapped cell and defaults to Alipay when no payment type was chosen. The
            // pay button is then enabled only when that entry's bean amount is positive.
            adapter.selectItem(position);
            if (payType == -1) {
                selectPayType(1);
            }
            double amount = adapter.getItem(position).getXiBeanAmount();
            payButton.setEnabled(amount > 0);
        }

    }

    /**
     * 金额选中，按钮状态设置
     */
    class ButtonEnableListener implements AmountListener {

        @Override
        public void onAmountChanged(double diamond, double Amount) {
            // While the custom amount is typed, paying is possible only from 10 diamonds upward.
            payButton.setEnabled(diamond >= 10);
        }
    }

    /**
     * Called by selectItem for each newly selected entry; its body does nothing here.
     */
    public void onDiamondSelected(XiDiamond xiDiamond) {

    }

    private void showRechargeViews() {
        // Each section is shown only if initUi found it in the layout.
        if (hintLayout != null) {
            hintLayout.setVisibility(View.VISIBLE);
        }
        if (channelLayout != null) {
            channelLayout.setVisibility(View.VISIBLE);
        }
        if (noticeLayout != null) {
            noticeLayout.setVisibility(View.VISIBLE);
        }
    }


    private void showPaySuccessDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.live_pay_main_layout_pay_success, null, false);
        TextView tvMoney = dialogView.findViewById(ViewIds.main_tv_money);
        // The paid total is the bean amount plus the gift, truncated to an int; for example, 100 +
        // 8.5 shows 108. A selected entry is required here.
        tvMoney.setText(
                Html.fromHtml(
                        "本次充值金额 <font color=\"#FC5832\">" +
                                (int) (adapter.getSelectedDiamond().getXiBeanAmount() + adapter.getSelectedDiamond().getVirtualGiftAmount()) +
                                "钻石</font>"
                )
        );
        // Rebinds the status views so that queryRechargeStatus, which runs right after, writes
        // into this dialog.
        differenceText = dialogView.findViewById(ViewIds.main_tv_difference);
        statusText = dialogView.findViewById(ViewIds.main_tv_recharge_status);
        refreshButton = dialogView.findViewById(ViewIds.main_tv_refresh);
        refreshButton.setOnClickListener(this);
        TextView payCompleteButton = dialogView.findViewById(ViewIds.main_tv_pay_complete);
        payCompleteButton.setOnClickListener(this);
        hintText = dialogView.findViewById(ViewIds.main_tv_hint);
        hintText.setText("充值有可能延迟1-5分钟，请尝试刷新，若长时间余额无变化，请反馈给我们");
        // Without an activity, no dialog is built, but the views above stay bound.
        if (mActivity != null) {
            paySuccessDialog = new SafeDialog<>(mActivity, StyleResources.TransparentDialog);
            // The dialog cannot be cancelled, so only the pay-complete button closes it.
            paySuccessDialog.setCancelable(false);
            paySuccessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            paySuccessDialog.setName("pay_success");
            Window window = paySuccessDialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // Zero decor padding and MATCH_PARENT sizes make the dialog fill the whole window.
                decorView.setPadding(0, 0, 0, 0);
                window.setContentView(dialogView);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                paySuccessDialog.show();
                // The page-view trace is logged only when the dialog is actually shown.
                new ZalviDorManager.TraceBuilder()
                        .pageView(36133, "钻石充值成功页")
                        .put("currPage", "钻石充值成功页")
                        .createTrace();
            }
        }
    }


    /**
     * 当View准备好后显示键盘
     */
    public static void showKeyboardWhenReady(EditText editText) {
        // The layout listener retries on every layout pass until showSoftInput returns true, and
        // only then removes itself.
        if (editText == null) {
            return;
        }
        Context context = editText.getContext();
        if (context == null) {
            return;
        }
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                InputMethodManager imm = SystemServiceManager.getInputMethodManager(editText.getContext());
                if (imm == null) {
                    return;
                }
                if (imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)) {
                    CommonUtils.removeGlobalLayoutListener(editText.getViewTreeObserver(), this);
                }
            }
        });
    }

    private void exitPaySuccessPage() {
        // Logs leaving the success page; the pay-complete click calls it after dismissing the
        // dialog.
        new ZalviDorManager.TraceBuilder()
                .pageExit2(36134)
                .put("currPage", "XidianRechargeSuccessPage")
                .createTrace();
    }
}
