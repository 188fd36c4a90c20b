/*
 * Base for curve shapes, where subclasses supply the paths: getPaths returns the handle and
 * control paths, and applyProgress turns a progress fraction into a position and rotation on the
 * curve.
 */
package app.curve

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import androidx.annotation.ColorInt

abstract class CurveShape(private val startPoint: PointF, private val endPoint: PointF) {
    @ColorInt
    var color = Color.parseColor("#FFFFFF")

    fun getPaths(): Pair<Path, Path> {
        return getHandlePath() to getControlPath()
    }

    protected abstract fun getCurvePath(): Path
    protected abstract fun getHandlePath(): Path
    protected abstract fun getControlPath(): Path

    // Lazy so that subclasses have built their paths before the first measurement
    protected val measure by lazy { PathMeasure(getCurvePath(), false) }

    /**
     * Fills matrix with the translation and tangent rotation at length*progress; for example,
     * length 200 and progress 0.25 give the point 50 units along, and PathMeasure pins distances
     * outside 0..length.
     */
    fun applyProgress(matrix: Matrix, progress: Float) {
        measure.getMatrix(
            measure.length * progress,
            matrix,
            PathMeasure.POSITION_MATRIX_FLAG or PathMeasure.TANGENT_MATRIX_FLAG
        )
    }
}
