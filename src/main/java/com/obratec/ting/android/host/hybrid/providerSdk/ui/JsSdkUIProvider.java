/*
 * Registers the JavaScript action names for UI features, each mapped to the action class that
 * handles it. Names are matched exactly as written here.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.ui;

import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

/**
 * h5 Js 提供者
 */
public class JsSdkUIProvider extends BaseJsSdkProvider {

    public JsSdkUIProvider() {
        // alert and confirm share ConfirmAction, so both names are handled by the same class.
        addAction("alert", ConfirmAction.class);
        addAction("confirm", ConfirmAction.class);
        addAction("prompt", PromptAction.class);
        addAction("toast", ToastAction.class);
        addAction("showLoading", ShowLoadingAction.class);
        addAction("hideLoading", HideLoadingAction.class);
        addAction("actionSheet", ActionSheetAction.class);
        addAction("input", InputAction.class);
        addAction("chosen", ChosenAction.class);
        addAction("datepicker", DatePickerAction.class);
        addAction("timepicker", TimePickerAction.class);
        addAction("datetimepicker", DateTimePickerAction.class);
        addAction("setStatusBar", SetStatusBarAction.class);
        addAction("setGlobalPlayBar", SetPlayBarAction.class);
        addAction("setOrientation", SetOrientationAction.class);
        addAction("onOrientationChange", OnOrientationChangeAction.class);
        addAction("setBrightness", SetBrightnessAction.class);
        // The page must call this name exactly as spelled here.
        addAction("isVisable", IsVisibleAction.class);
        addAction("xmAlert", XmAlertAction.class);
        addAction("isInMainTab", IsInMainTabAction.class);
    }
}
