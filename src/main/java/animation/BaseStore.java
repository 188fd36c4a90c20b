package animation;

/**
 * Start and end geometry of one ViewAnimator run, and whether the attached drawable fades out
 * (otherwise it fades in).
 */
public class BaseStore {
    public float startX;
    public float endX;
    public float startY;
    public float endY;
    public float startWidth;
    public float endWidth;
    public float startHeight;
    public float endHeight;
    public boolean fadeOut;
}
