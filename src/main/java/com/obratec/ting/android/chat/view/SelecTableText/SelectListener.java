/*
 * Declares no methods; SelectableTextView.setSelectListener accepts an instance of it.
 */
package com.obratec.ting.android.chat.view.SelecTableText;

public interface SelectListener {
}
