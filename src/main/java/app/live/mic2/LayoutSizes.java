/*
 * Holds shared layout sizes as mutable public statics, so any code may change them and every later
 * reader sees that value.
 */
package app.live.mic2;

/**
 * 布局尺寸常量
 */
public class LayoutSizes {
    public static int marginSmall = 160;
    public static int marginMedium = 140;
    public static int paddingTiny = 30;

    public static int panelWidth = 400;
    public static int panelHeight = 880;
    public static int avatarSize = 384;
    
    // 布局尺寸
    public static int bannerHeight = 896;
    public static int cardWidth = 555;
    public static int cardHeight = 726;

}
