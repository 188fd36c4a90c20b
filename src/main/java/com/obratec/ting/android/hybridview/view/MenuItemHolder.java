/*
 * Holds one title-bar menu item, keyed by itemTag: either a title, an icon string and a style for
 * the bar to render, or a ready-made view, plus an optional click callback.
 */
package com.obratec.ting.android.hybridview.view;

import android.view.View;

public class MenuItemHolder {
    public interface OnMenuItemClickedListener {
        void onClicked();
    }

    public String itemTag;
    public CrossFadeIcon _crossFadeIcon;
    public View _selfView;
    public String icon;
    public CharSequence title;
    public int style;
    public int textColor = -1;
    private OnMenuItemClickedListener clickListener;

    public MenuItemHolder(String itemTag, CharSequence title, String icon, int style) {
        this.itemTag = itemTag;
        this.title = title;
        this.icon = icon;
        this.style = style;
    }

    public MenuItemHolder(String itemTag, CharSequence title, String icon, int style,
            OnMenuItemClickedListener clickedListener) {
        this.itemTag = itemTag;
        this.title = title;
        this.icon = icon;
        this.style = style;
        this.clickListener = clickedListener;
    }

    /**
     * Holders built here leave title, icon and style unset, so only _selfView describes the item.
     */
    public MenuItemHolder(String itemTag, View selfView) {
        this.itemTag = itemTag;
        this._selfView = selfView;
    }

    public OnMenuItemClickedListener getOnMenuItemClickedListener() {
        return clickListener;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Does nothing when no listener is set, so callers need no null check.
     */
    public void onMenuItemClicked() {
        if (clickListener != null) {
            clickListener.onClicked();
        }
    }

    /**
     * Only updates the stored string; any view already showing the icon is not touched here.
     */
    public void replaceIcon(String iconStr) {
        this.icon = iconStr;
    }

    public void setOnMenuItemClickedListener(OnMenuItemClickedListener clickedListener) {
        this.clickListener = clickedListener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
