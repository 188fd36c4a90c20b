/*
 * Handles a click on one server-supplied function button. It dismisses open tips, clears the
 * button's red dot and logs the click. It then routes by customize key, compared
 * case-insensitively: "MH" opens the URL scheme and "SHARE" asks the presenter to connect. Any
 * other key routes by URL type.
 */
package app.liveroom;

import android.text.TextUtils;
import android.view.View;

import app.navigation.LiveUrlUtils;

import com.obratec.ting.android.live.host.data.FunctionButton;

class FunctionButtonClickListener implements View.OnClickListener {

    final FunctionButtonsCallback callback;
    final FunctionButton button;

    FunctionButtonClickListener(FunctionButtonsCallback callback, FunctionButton button) {
        this.callback = callback;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        callback.host.onReset();
        // 清除按钮红点
        callback.host.clearButtonDot(button);
        // 33501 is the same trace id the fixed left-hand buttons in HostBottomComponent use.
        callback.host.traceItemClick(33501, button.getName());
        if (!TextUtils.isEmpty(button.getCustomizeKey()) && button.getCustomizeKey().equalsIgnoreCase("MH")) {
            LiveUrlUtils.routeScheme(button.getUrl());
        } else if (!TextUtils.isEmpty(button.getCustomizeKey()) && button.getCustomizeKey().equalsIgnoreCase("SHARE")) {
            // 直播间分享
            if (callback.host.getPresenter() != null) {
                callback.host.getPresenter().onConnect();
            }
        } else {
            if (!TextUtils.isEmpty(button.getUrl())) {
                // URL type 1 opens the link as an H5 page inside the room through
                // bottomMenuListener; any other type goes through the scheme router. An empty URL
                // does nothing.
                if (button.getUrlType() == 1) {
                    if (callback.host.bottomMenuListener != null) {
                        callback.host.bottomMenuListener.openExternalUrl(button.getUrl());
                    }
                } else {
                    LiveUrlUtils.routeScheme(button.getUrl());
                }
            }
        }
    }
}
