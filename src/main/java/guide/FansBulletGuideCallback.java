package guide;

/**
 * The input panel's callback for the fans-bullet guide page.
 */
public interface FansBulletGuideCallback extends GuideCallback {
}
