package com.obratec.ting.android.chat.view.SelecTableText;

/**
 * Mutable holder for a selection's start and end offsets and its text, filled by
 * SelectableTextView.
 */
public class SelectionInfo {
    public int start;
    public int end;
    public String text;
}
