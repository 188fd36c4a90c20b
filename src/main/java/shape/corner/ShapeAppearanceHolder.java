/*
 * Marks an object that accepts a Material ShapeAppearanceModel through a single setter.
 */
package shape.corner;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapeAppearanceModel;

public interface ShapeAppearanceHolder {
    void setShapeAppearanceModel(@NonNull ShapeAppearanceModel model);
}
