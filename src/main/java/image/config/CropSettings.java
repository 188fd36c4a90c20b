/*
 * Holds a source rectangle, a target rectangle, a scale and a rotation angle, all set only at
 * construction.
 */
package image.config;

import android.graphics.RectF;

public class CropSettings {

    private RectF sourceRect;

    private RectF targetRect;

    private float scale;

    private float rotation;

    /**
     * The RectF arguments are stored by reference, not copied, so later changes by the caller show
     * through the getters.
     */
    public CropSettings(RectF sourceRect, RectF targetRect, float scale, float rotationAngle) {
        this.sourceRect = sourceRect;
        this.targetRect = targetRect;
        this.scale = scale;
        this.rotation = rotationAngle;
    }

    public RectF getSourceRect() {
        return sourceRect;
    }

    public float getRotation() {
        return rotation;
    }


    public RectF getTargetRect() {
        return targetRect;
    }

    public float getScale() {
        return scale;
    }
}
