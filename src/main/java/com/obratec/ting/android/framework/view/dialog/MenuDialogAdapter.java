/*
 * Concrete MenuAdapter whose bindView does nothing, so rows keep only the label and icon set in
 * getView.
 */
package com.obratec.ting.android.framework.view.dialog;

class MenuDialogAdapter extends MenuDialog.MenuAdapter {

    final MenuDialog menuDialog;

    MenuDialogAdapter(MenuDialog menuDialog) {
        menuDialog.super();
        this.menuDialog = menuDialog;
    }

    @Override
    public void bindView(String item, MenuDialog.ViewHolder holder) {
    }
}
