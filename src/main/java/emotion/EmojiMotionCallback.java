package emotion;

/**
 * One emoji sent in a room, as MicEmotionManager hands it to the mic-seat views (SvgGifAnimView):
 * the sender, how it shows (show type 1 = on the sender's mic seat) and where its animation is.
 */
public interface EmojiMotionCallback {
    int getShowType();

    String getExtra();

    boolean isPreview();

    /** The emoji's animated image (gif) URL, or the SVGA URL when isSvga(). */
    String getGifUrl();

    long getUid();

    /** Whether the animation is an SVGA (from getGifUrl() or getAssetPath()) rather than a gif. */
    boolean isSvga();

    /** An SVGA bundled in the assets, used when there is no URL. */
    String getAssetPath();
}
