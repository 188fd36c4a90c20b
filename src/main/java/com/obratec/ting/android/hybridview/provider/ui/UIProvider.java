/*
 * Registers hideKeyboard as the only UI bridge action.
 */
package com.obratec.ting.android.hybridview.provider.ui;

import com.obratec.ting.android.hybridview.provider.ActionProvider;

public class UIProvider extends ActionProvider {
    public UIProvider() {
        addAction("hideKeyboard", HideKeyboardAction.class);
    }
}
