/*
 * Callback that is handed a RectF each time a rectangle changes.
 */
package app.callback2;

import android.graphics.RectF;

/**
 * 矩形监听
 */
public interface RectListener {

    void onRectChanged(RectF rect);
}
