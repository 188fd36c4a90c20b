package com.obratec.ting.android.tool.risk;

/**
 * Result of a risk verification started through {@link RiskVerifyManager#verify}: the token the
 * verify page hands back, or a failure ({@link RiskVerifyDialogFragment#ERR_CODE_VERIFY},
 * {@link RiskVerifyDialogFragment#ERR_CODE_CANCEL} when the user closed the page).
 */
public interface RiskVerifyCallback {

    void onSuccess(String token);

    void onFail(int code, String msg);
}
