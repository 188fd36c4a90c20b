/*
 * Contract for panel items: a settable id and a selection flag.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model;

public interface BaseItem {
    void setId(long id);

    long getId();

    boolean isSelected();

    void setSelected(boolean b);
}
