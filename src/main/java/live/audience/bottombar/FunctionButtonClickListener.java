/*
 * Handles a click on a function button. After a debounce check it traces the click, asks the
 * component to act on the button's red point when one is set, removes the PK gift guide, and
 * routes the button's URL if it has one.
 */
package live.audience.bottombar;

import android.text.TextUtils;
import android.view.View;

import com.obratec.ting.android.live.host.data.FunctionButton;

import app.navigation.LiveUrlUtils;
import app.stats2.ClickDebouncer;

/**
 * 底部功能按钮的点击行为
 */
class FunctionButtonClickListener implements View.OnClickListener {

    final BottomBarComponent component;
    final FunctionButton functionButton;

    FunctionButtonClickListener(BottomBarComponent component, FunctionButton btn) {
        this.component = component;
        functionButton = btn;
    }

    @Override
    public void onClick(View v) {
        boolean noDoubleClick = ClickDebouncer.getInstance().onClick(v);
        // A click that the debouncer rejects is dropped before any tracing or action.
        if (!noDoubleClick) return;
        component.traceItemClick(33389, functionButton.getName());
        if (functionButton.getRedPoint()) {
            BottomBarComponent.requestButtonAction(component, functionButton);
        }
        BottomBarComponent.removePkGiftGuide(component);
        // With an empty URL, the click only does the red-point and guide steps.
        if (!TextUtils.isEmpty(functionButton.getUrl())) {
            LiveUrlUtils.routeScheme(functionButton.getUrl());
        }
    }


}
