package display.orientation;

/**
 * Constants keep declaration order, so reordering changes each ordinal() value.
 */
public enum ResolutionRatio {
    PORTRAIT,       //竖屏
    PORTRAIT_TOP,   //竖屏上层
    PORTRAIT_CENTER,//竖屏中间层
    LANDSCAPE_16_9, //横屏16:9
    LANDSCAPE_4_3,  //横屏4:3
    LANDSCAPE,
    LANDSCAPE_16_9_FOLD,  //折叠屏16:9
    PORTRAIT_FOLD,//折叠屏竖屏
}
