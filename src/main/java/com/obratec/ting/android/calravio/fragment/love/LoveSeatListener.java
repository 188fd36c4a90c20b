/*
 * Extends the seat-tap listener with a seat-dismiss callback.
 */
package com.obratec.ting.android.calravio.fragment.love;

public abstract class LoveSeatListener extends BaseLoveSeatListener {
    public abstract void onSeatDismiss();
}
