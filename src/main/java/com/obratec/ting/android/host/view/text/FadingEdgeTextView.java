/*
 * A TextView whose four fading-edge strengths are read from one array held at 0, so no edge fades
 * even when fading edges are enabled.
 */
package com.obratec.ting.android.host.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FadingEdgeTextView extends TextView {

    /**
     * Indexed left, top, right, bottom; no member of this class writes to it.
     */
    private float[] edgeStrengths = {0, 0, 0, 0};

    public FadingEdgeTextView(Context context) {
        super(context);
    }

    public FadingEdgeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FadingEdgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        return edgeStrengths[2];
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        return edgeStrengths[0];
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return edgeStrengths[1];
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return edgeStrengths[3];
    }

}
