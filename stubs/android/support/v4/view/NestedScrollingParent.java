// Stand-in for the old Android support library's NestedScrollingParent (android.support.v4, served
// only by Google's Maven, not Maven Central). The refresh-layout-kernel 2.0.6 AAR from Maven Central
// was compiled against it: SmartRefreshLayout implements it, so the interface must exist to load
// that class. Same members as the support library's interface.
package android.support.v4.view;

import android.view.View;

public interface NestedScrollingParent {
    boolean onStartNestedScroll(View child, View target, int axes);

    void onNestedScrollAccepted(View child, View target, int axes);

    void onStopNestedScroll(View target);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed);

    void onNestedPreScroll(View target, int dx, int dy, int[] consumed);

    boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed);

    boolean onNestedPreFling(View target, float velocityX, float velocityY);

    int getNestedScrollAxes();
}
