/*
 * Listener with a single no-argument notification that an update happened.
 */
package com.obratec.ting.android.hybridview;

public interface UpdateListener {

    void onUpdate();
}
