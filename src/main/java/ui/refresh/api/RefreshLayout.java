/*
 * Every setter returns the layout so calls can be chained. setMaxDragRate is annotated for values
 * from 1 to 10.
 */
package ui.refresh.api;

import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public interface RefreshLayout {
    @NonNull
    ViewGroup getLayout();

    RefreshLayout startRefresh();

    RefreshLayout setHeaderTranslation(boolean isTranslation);
    RefreshLayout setMaxDragRate(@FloatRange(from = 1, to = 10) float rate);
    RefreshLayout startLoading();
}
