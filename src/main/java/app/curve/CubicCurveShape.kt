/*
 * Builds a cubic Bézier from start to end through two control points and keeps three ready-made
 * paths for it: the curve alone, the curve plus endpoint handles, and the control handles with
 * their tangent lines. All three are built once during construction from the point values at that
 * moment, so later changes to the PointF arguments do not change them.
 */
package app.curve

import android.graphics.Path
import android.graphics.PointF

class CubicCurveShape(
    startPoint: PointF,
    endPoint: PointF,
    private val controlPoint1: PointF,
    private val controlPoint2: PointF,
) : CurveShape(startPoint, endPoint) {

    private val curvePath = Path().apply {
        moveTo(startPoint.x, startPoint.y)
        cubicTo(
            controlPoint1.x, controlPoint1.y,
            controlPoint2.x, controlPoint2.y,
            endPoint.x, endPoint.y
        )
    }

    private val handlePath = Path().apply {
        addCircle(
            startPoint.x, startPoint.y, 4f,
            Path.Direction.CW
        )
        addCircle(endPoint.x, endPoint.y, 4f, Path.Direction.CW)

        moveTo(startPoint.x, startPoint.y)
        cubicTo(
            controlPoint1.x, controlPoint1.y,
            controlPoint2.x, controlPoint2.y,
            endPoint.x, endPoint.y
        )
    }

    private val controlPath = Path().apply {
        addCircle(controlPoint1.x, controlPoint1.y, 2f, Path.Direction.CW)
        addCircle(controlPoint2.x, controlPoint2.y, 2f, Path.Direction.CW)
        moveTo(startPoint.x, startPoint.y)
        lineTo(controlPoint1.x, controlPoint1.y)
        // Starting a new contour here keeps the second tangent line separate, instead of joining
        // control1 to end.
        moveTo(endPoint.x, endPoint.y)
        lineTo(controlPoint2.x, controlPoint2.y)

    }

    override fun getControlPath(): Path = controlPath

    override fun getHandlePath(): Path = handlePath

    override fun getCurvePath(): Path = curvePath
}
