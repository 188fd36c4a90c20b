package anim;

/**
 * A drawable that draws its content scaled by a factor around its centre (1 = natural size).
 */
public interface ScalableDrawable {

    void setScale(float scale);
}
