/*
 * Stand-in for the outside pull-to-refresh library (com.handmark.pulltorefresh), which no
 * registry serves: written from what this app's callers use, not taken from the library.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

/** What callers may change on the loading layouts (header and footer) of a pull-to-refresh view. */
public interface ILoadingLayout {

    void setAllViewColor(int color);

    void setLoadingDrawable(Drawable drawable);

    /** With a drawable set, shows the drawable instead of the animation while refreshing. */
    void setForceUseRefreshImg(boolean force);

    void setPullLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);

    void setTextColor(int color);
}
