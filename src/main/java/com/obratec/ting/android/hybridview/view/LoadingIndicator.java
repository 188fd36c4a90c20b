/*
 * Contract for a loading indicator view that callers can fetch, show and hide.
 */
package com.obratec.ting.android.hybridview.view;

import android.view.View;

public interface LoadingIndicator {
    View getView();
    void show();
    void hide();
}
