/*
 * Callbacks a refresh header gets from the layout. onInitialized receives the kernel with the
 * height and maximum drag height. Then come onMoving during drags and animations, onReleased,
 * onStartAnimator and finally onFinish with the result. The integer that onFinish returns is left
 * to implementations to define. Most calls are restricted by RestrictTo to the library, its group
 * and subclasses. onPullDown, isSupportHorizontalDrag, getView and getSpinnerStyle stay open to
 * callers.
 */
package ui.refresh.api;

import static androidx.annotation.RestrictTo.Scope.LIBRARY;
import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;
import static androidx.annotation.RestrictTo.Scope.SUBCLASSES;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import app.event.TransitionListener;
import live.state.Kind;

public interface RefreshHeader extends TransitionListener {

    @NonNull View getView();
    @NonNull Kind getSpinnerStyle();
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void setPrimaryColors(@ColorInt int... colors);
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onInitialized(@NonNull RefreshLayout2 layout, int height,  int maxDragHeight);
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight);
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight);
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    int onFinish(@NonNull RefreshLayout layout, boolean success);
    boolean onPullDown(int offset, float percent, boolean isDragging);
    boolean isSupportHorizontalDrag();
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

}
