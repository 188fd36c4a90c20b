package to;

import android.view.View;

import java.io.Serializable;

/**
 * One step of the newbie guide: the picture shown (imageResId) at its margins (-1 leaves a side
 * unset) and the hole cut in the mask, type 0 a circle and 1 a rounded rectangle, around the
 * target view or, without one, at the given centre with the given diameter.
 */
public class GuideStep implements Serializable {

    private int type;
    private int imageResId;
    private int leftMargin = -1;
    private int topMargin = -1;
    private int rightMargin = -1;
    private int bottomMargin = -1;
    private float centerX;
    private float centerY;
    private float diameter;
    /** A view is not serializable: the step loses its target when it is passed in arguments. */
    private transient View targetView;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public float getDiameter() {
        return diameter;
    }

    public void setDiameter(float diameter) {
        this.diameter = diameter;
    }

    public View getTargetView() {
        return targetView;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }
}
