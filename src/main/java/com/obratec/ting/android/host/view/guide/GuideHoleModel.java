package com.obratec.ting.android.host.view.guide;

/**
 * One hole that GuideView clears out of its dimmed background: a circle of radius around the
 * centre, an ellipse or a rounded rectangle of halfWidth/halfHeight around it (a rectangle with no
 * halfHeight spans offsetTop above and offsetBottom below the centre instead).
 */
public class GuideHoleModel {

    public enum Shape {
        CIRCULAR, ELLIPSE, RECTANGULAR
    }

    public Shape shape = Shape.CIRCULAR;
    public float centerX;
    public float centerY;
    public float radius;
    public float halfWidth;
    public float halfHeight;
    public float offsetTop;
    public float offsetBottom;
    public float cornerRadius;
}
