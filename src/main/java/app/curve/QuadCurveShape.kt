/*
 * Quadratic Bézier counterpart of the cubic shape, with one control point, endpoint dots of radius
 * 4, a control dot of radius 2, and paths built once at construction.
 */
package app.curve

import android.graphics.Path
import android.graphics.PointF

class QuadCurveShape(
    startPoint: PointF,
    endPoint: PointF,
    private val controlPoint: PointF
) : CurveShape(startPoint, endPoint) {

    private val curvePath = Path().apply {
        moveTo(startPoint.x, startPoint.y)
        quadTo(controlPoint.x, controlPoint.y, endPoint.x, endPoint.y)
    }

    private val handlePath = Path().apply {
        addCircle(
            startPoint.x, startPoint.y, 4f,
            Path.Direction.CW
        )
        addCircle(endPoint.x, endPoint.y, 4f, Path.Direction.CW)

        moveTo(startPoint.x, startPoint.y)
        // The handle path repeats the curve, so drawing it alone shows both the curve and the
        // endpoint dots.
        quadTo(controlPoint.x, controlPoint.y, endPoint.x, endPoint.y)
    }

    /**
     * Unlike the cubic version, the control polygon is one open contour that runs from start to
     * the control point to end.
     */
    private val controlPath = Path().apply {
        addCircle(controlPoint.x, controlPoint.y, 2f, Path.Direction.CW)
        moveTo(startPoint.x, startPoint.y)
        lineTo(controlPoint.x, controlPoint.y)
        lineTo(endPoint.x, endPoint.y)
    }

    override fun getControlPath(): Path = controlPath

    override fun getHandlePath(): Path = handlePath

    override fun getCurvePath(): Path = curvePath
}
