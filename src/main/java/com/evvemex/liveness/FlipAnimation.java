/*
 * Animates a view with a 3D rotation from fromDegrees to toDegrees about the X or Y axis, pivoting
 * at a given center, while it moves along the camera's Z axis. initialize creates the Camera, so
 * applyTransformation needs initialize to have run first. Each frame builds the matrix from the
 * Camera, divides its perspective terms by screen density, then re-centers it.
 */
package com.evvemex.liveness;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.ContextThemeWrapper;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 3D flip animation rotating around the X axis (axis 0) or the Y axis (any other value).
 */
public class FlipAnimation extends Animation {
    public final float fromDegrees;
    public final float toDegrees;
    public final float centerX;
    public final float centerY;
    public final float depth;
    public Camera camera;
    public final boolean reverse;
    public final int axis;

    public float density = 1;

    public FlipAnimation (ContextThemeWrapper contextThemeWrapper, float fromDegrees, float toDegrees,
                          float centerX, float centerY, float depth, boolean reverse,
                          int axis) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
        this.axis = axis;

        density = contextThemeWrapper.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera ();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = this.fromDegrees;
        // This is linear interpolation: from 0 to 90 at interpolatedTime 0.5 gives 0 + 90 * 0.5 =
        // 45 degrees.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        camera.save();
        // With reverse set, the Z offset grows from 0 to depth; without it, the offset shrinks
        // from depth back to 0.
        if (reverse) {
            camera.translate(0.0f, 0.0f, (depth * interpolatedTime));
        } else {
            camera.translate(0.0f, 0.0f, (depth * (1.0f - interpolatedTime)));
        }

        if (axis == 0) {
            camera.rotateX(degrees);
        } else {
            camera.rotateY(degrees);
        }
        camera.getMatrix(matrix);

        // Restoring undoes this frame's translate and rotate, so the next frame starts from the
        // saved camera state instead of piling up on top of this one.
        camera.restore();

        final float[] mValues = {
                0, 0, 0, 0, 0, 0, 0, 0, 0
        };
        matrix.getValues(mValues);          //获取数值

        // scale the perspective values by the screen density
        mValues[6] = mValues[6] / density;      //数值修正
        mValues[7] = mValues[7] / density;      //数值修正

        matrix.setValues(mValues);             //重新赋值

        // Moving the pivot to the origin before the rotation and back after it makes the flip turn
        // around centerX, centerY rather than the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
