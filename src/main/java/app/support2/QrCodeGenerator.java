/*
 * Renders a string as a QR code bitmap. The content is encoded with ZXing at error-correction
 * level H and UTF-8. Each module of the matrix is mapped to one of two colours in an ARGB_8888
 * bitmap. A logo can be placed at the centre, on a rounded background, scaled to a fraction of the
 * code's width. Each failure path returns null rather than throwing.
 */
package app.support2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.obratec.ting.android.framework.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import app.stats2.DensityUtils;
import app.ui.util.ImageHelper;

public class QrCodeGenerator extends ImageHelper {

    /**
     * Returns null for a missing or zero-sized base bitmap. A missing or zero-sized logo returns
     * the base bitmap unchanged. If drawing fails, the result is null.
     */
    private static Bitmap overlayLogo(Bitmap originBitmap, Bitmap logoBitmap, int persent, int backgroundColor) {
        if (originBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return originBitmap;
        }
        int originWidth = originBitmap.getWidth();
        int originHeight = originBitmap.getHeight();

        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();

        if (originWidth == 0 || originHeight == 0) {
            return null;
        }

        if (logoWidth == 0 || logoHeight == 0) {
            return originBitmap;
        }

        // The scale makes the drawn logo about 1/persent of the base width. For example, a width
        // of 400 with persent 5 and a logo 100 wide gives a ratio of 0.8, so the logo is drawn 80
        // px wide.
        float ratio = originWidth * 1.0f / persent / logoWidth;
        Bitmap newBitmap = Bitmap.createBitmap(originWidth, originHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(originBitmap, 0, 0, null);
            // Scaling around the centre lets the rectangle and logo below be laid out in unscaled
            // logo units and still stay centred.
            canvas.scale(ratio, ratio, originWidth / 2.0f, originHeight / 2.0f);

            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(backgroundColor);

            // The 2 dp border is scaled by the same ratio as the logo, because it is drawn after
            // the scale is applied.
            float borderWidth = DensityUtils.dpToPx(BaseApplication.mAppInstance, 2.0f);
            float borderLeft = (originWidth - logoWidth) / 2.0f - borderWidth;
            float borderTop = (originHeight - logoHeight) / 2.0f - borderWidth;

            float borderRight = (originWidth + logoWidth) / 2.0f + borderWidth;
            float borderBottom = (originHeight + logoHeight) / 2.0f + borderWidth;

            // The border width also serves as both corner radii of the background rectangle.
            canvas.drawRoundRect(borderLeft, borderTop, borderRight, borderBottom, borderWidth, borderWidth, p);

            float logoLeft = (originWidth - logoWidth) / 2.0f;
            float logoTop = (originHeight - logoHeight) / 2.0f;
            canvas.drawBitmap(logoBitmap, logoLeft, logoTop, null);

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            newBitmap = null;
            e.getStackTrace();
        }

        return newBitmap;
    }

    public static Bitmap createQrCode(String content, int width, int height, int margin, Bitmap logoBmp, int colorHigh, int colorLow, int persent, @ColorInt int backgroundColor) {
        return createQrCodeBitmap(content, width, height, margin, logoBmp, colorHigh, colorLow, persent, backgroundColor, false);
    }

    /**
     * The isRound argument is accepted but not read in this method. A margin of -1 keeps ZXing's
     * default quiet zone.
     */
    public static Bitmap createQrCodeBitmap(String content, int width, int height, int margin, Bitmap logoBmp, int colorHigh, int colorLow, int persent, @ColorInt int backgroundColor, boolean isRound) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H lets the code tolerate the most damage, which leaves room for a centre logo to
        // cover part of the modules.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        if (margin != -1) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        BitMatrix bitMatrix = null;
        try {
            // A WriterException, such as one raised by unencodable content, is printed and gives
            // null.
            bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        if (bitMatrix == null) {
            return null;
        }

        // Pixels are stored row by row, so module (x, y) goes to index y * width + x; for example,
        // with width 200, (3, 2) lands at 403.
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * width + x] = colorHigh;
                } else {
                    pixels[y * width + x] = colorLow;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // With no logo, the plain two-colour bitmap is returned.
        if (logoBmp != null) {
            bitmap = overlayLogo(bitmap, logoBmp, persent, backgroundColor);
        }
        return bitmap;
    }
}
