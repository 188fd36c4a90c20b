/*
 * Callback with a single no-argument notification that an action has finished.
 */
package com.obratec.ting.android.hybridview;

public interface ActionCallback { 
    void onComplete();
}
