package app.live.material;

/**
 * Beauty (video effect) control of the live room service, given out by getBeautyManager().
 */
public interface BeautyManager {
}
