package app.support2;

import android.graphics.Color;

import com.obratec.ting.android.xmutil.Logger;

import cache.LruCache2;

public class ColorUtil {

    //缓存
    private static LruCache2<String, Integer> colorCache = new LruCache2<>(20);

    /**
     * Both caches hold at most 20 entries.
     */
    private static LruCache2<Integer, float[]> hsvCache = new LruCache2<>(20);


    //默认浅灰色
    private static final int lightGray = Color.parseColor("#E6E6E6");

    /**
     * 调整颜色的HSV值，实现明度和饱和度的单独调整
     * @param colorInt 原始颜色
     * @param alpha 透明度 0-255
     * @param saturation 饱和度 0-1
     * @param value 明度 0-1
     * @return 调整后的颜色
     */
    public static int adjustHsv(int colorInt, int alpha, float saturation, float value) {
        // Saturation and value replace, not scale, the originals; hue is kept. Any exception
        // returns the input color unchanged.
        try {
            // 创建HSV数组
            float[] hsv = new float[3];
            // 将颜色转换为HSV
            Color.colorToHSV(colorInt, hsv);

            // 调整饱和度和明度
            hsv[1] = saturation;
            hsv[2] = value;

            // 将HSV转回颜色
            return Color.HSVToColor(alpha, hsv);
        } catch (Exception e) {
            Logger.e(e);
        }
        return colorInt;
    }
}
