/*
 * Builds GradientDrawable instances through a small fluent builder. The static factory methods are
 * shortcuts that preset a solid fill, a corner radius, a stroke, or gradient colors and
 * orientation. Each call creates a new drawable.
 */
package uihelper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;

public class GradientDrawableFactory {
    
    private static SparseArray<Drawable> drawableCache = new SparseArray<>();
    
    public static GradientDrawable createSolid(int color) {
        // A radius of 0 gives square corners.
        return createRounded(color, 0);
    }
    
    public static GradientDrawable createRounded(int color, int cornerRadius) {
        return new GradientDrawableBuilder().setSolidColor(color).setCornerRadius(cornerRadius).build();
    }
    
    public static GradientDrawable createWithStroke(int color, int cornerRadius, int strokeWidth, int strokeColor) {
        return new GradientDrawableBuilder().setSolidColor(color).setStroke(strokeWidth, strokeColor).setCornerRadius(cornerRadius).build();
    }
    
    public static GradientDrawable createGradient(GradientDrawable.Orientation orientation, int[] colors, int cornerRadius) {
        return new GradientDrawableBuilder().setOrientation(orientation).setColors(colors).setCornerRadius(cornerRadius).build();
    }
    
    public static GradientDrawable createLeftRightGradient(int[] colors, int cornerRadius) {
        // Relies on the builder's default LEFT_RIGHT orientation.
        return new GradientDrawableBuilder().setColors(colors).setCornerRadius(cornerRadius).build();
    }
    
    
    public static class GradientDrawableBuilder {
        /**
         * 0 is GradientDrawable.RECTANGLE. The builder has no setter for this field, so build
         * always applies the rectangle shape.
         */
        int shape = 0;
        /**
         * 0 also means "unset" here: build skips setColor for it, so fully transparent black
         * cannot be chosen as a solid fill.
         */
        int solidColor = 0;
        float cornerRadius;
        float[] cornerRadii;
        int strokeWidth;
        int strokeColor;
        int[] colors;
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        
        public GradientDrawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape);
            drawable.setCornerRadius(cornerRadius);
            // Per-corner radii, once set, take precedence over the single cornerRadius.
            if (cornerRadii != null) {
                drawable.setCornerRadii(cornerRadii);
            } else {
                drawable.setCornerRadius(cornerRadius);
            }
            if (colors != null) {
                drawable.setColors(colors);
            }
            // This runs after setColors, so a nonzero solid color replaces any gradient colors
            // already given to the drawable.
            if (solidColor != 0) {
                drawable.setColor(solidColor);
            }
            // A stroke is drawn only when the width is positive; a stroke color on its own has no
            // effect.
            if (strokeWidth > 0) {
                drawable.setStroke(strokeWidth, strokeColor);
            }
            drawable.setOrientation(orientation);
            return drawable;
        }
        
        public GradientDrawableBuilder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }
        
        public GradientDrawableBuilder setColors(int[] colors) {
            this.colors = colors;
            return this;
        }
        
        public GradientDrawableBuilder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }
        
        /**
         * Fills the eight values GradientDrawable expects: an x/y pair for each corner, clockwise
         * from top-left (top-left, top-right, bottom-right, bottom-left). The parameter order
         * differs from that array order, and the same array is reused on repeated calls.
         */
        public GradientDrawableBuilder setCornerRadii(float topLeft, float bottomLeft, float topRight, float bottomRight) {
            if (cornerRadii == null) {
                cornerRadii = new float[8];
            }
            cornerRadii[0] = topLeft;
            cornerRadii[1] = topLeft;
            cornerRadii[2] = topRight;
            cornerRadii[3] = topRight;
            cornerRadii[4] = bottomRight;
            cornerRadii[5] = bottomRight;
            cornerRadii[6] = bottomLeft;
            cornerRadii[7] = bottomLeft;
            return this;
        }
        
        public GradientDrawableBuilder setOrientation(GradientDrawable.Orientation orientation) {
            this.orientation = orientation;
            return this;
        }
        
        public GradientDrawableBuilder setStroke(int strokeWidth, int strokeColor) {
            this.strokeWidth = strokeWidth;
            this.strokeColor = strokeColor;
            return this;
        }
    }
    
}
