/*
 * On a true result, finds each bottom-bar button whose Integer tag equals the function button's
 * id, clears the button's red-point flag and hides its dot view.
 */
package live.audience.bottombar;

import android.view.View;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.host.data.FunctionButton;

import app.resources4.LiveViewIds;

import callback.ResultCallback;

/**
 * 红点清除成功后隐藏对应按钮上的红点
 */
class RedPointCheckCallback implements ResultCallback<Boolean> {

    final BottomBarComponent component;
    final FunctionButton mFunctionButton;

    RedPointCheckCallback(BottomBarComponent component, FunctionButton functionButton) {
        this.component = component;
        this.mFunctionButton = functionButton;
    }

    @Override
    public void onSuccess(@Nullable Boolean data) {
        // A null or false result, or a missing container, leaves every dot as it is.
        if (BottomBarComponent.getButtonContainer(component) == null || data == null || !data) {
            return;
        }

        // Every child is checked, so all buttons with a matching tag have their dot hidden.
        for (int i = 0; i < BottomBarComponent.getButtonContainer(component).getChildCount(); i++) {
            View button = BottomBarComponent.getButtonContainer(component).getChildAt(i);
            if (button != null) {
                Object object = button.getTag();
                if (object instanceof Integer
                        && (Integer) object == mFunctionButton.getId()) {
                    // Clearing the flag keeps later clicks on this button from requesting the
                    // red-point action again.
                    mFunctionButton.setRedPoint(false);
                    View hotDot = button.findViewById(LiveViewIds.live_iv_button_dot);
                    if (hotDot != null) {
                        hotDot.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onError(int i, String s) {

    }
}
