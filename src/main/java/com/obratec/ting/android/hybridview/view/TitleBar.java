/*
 * Declares a title bar's operations: title and subtitle text, menu items held as MenuItemHolder, a
 * loading state with a progress bar, and its content, left and right views.
 */
package com.obratec.ting.android.hybridview.view;

import android.view.View;
import android.widget.ProgressBar;

public interface TitleBar {
    void addMenuItem(MenuItemHolder menuItemObject);

    void clearMenu();

    View getContentView();

    View getLeftView();

    View getRightView();

    ProgressBar getProgressBar();

    void hideLoading();

    void hideMenu();

    void setSubtitle(String subtitle);

    void setTitle(String title);

    void showLoading();

    MenuItemHolder findMenuItem(String menuItemTag);

    public interface ActionListener {
        void onAction();
    }
}
