package com.obratec.ting.android.host.hybrid.providerSdk.ui;

/**
 * "xmAlert": the alert in the app's own dialog style; same parameters and answer as "alert" and
 * "confirm" (message, optional title, one to three buttonLabels; the answer is the tapped index).
 */
public class XmAlertAction extends ConfirmAction {
}
