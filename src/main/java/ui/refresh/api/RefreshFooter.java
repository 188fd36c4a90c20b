/*
 * Adds one restricted call on top of the header contract, which sets the footer's no-more-data
 * state and returns a boolean.
 */
package ui.refresh.api;

import static androidx.annotation.RestrictTo.Scope.LIBRARY;
import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;
import static androidx.annotation.RestrictTo.Scope.SUBCLASSES;

import androidx.annotation.RestrictTo;

public interface RefreshFooter extends RefreshHeader {

    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);

}
