/*
 * Blurs a bitmap and optionally darkens it, returning a new bitmap rather than changing the
 * caller's. blur and blurWithTag fill in defaults and hand off to blurScaled. blurScaled first
 * tries a RenderScript blur on a copy shrunk to at most maxThumbSize pixels wide, then darkens
 * that copy with applyDarkOverlay. If anything in that path throws, it falls through to a software
 * two-pass stack blur on a full-size copy, which darkens each pixel with offsetColorChannels. The
 * RenderScript context lives in a static field that the synchronized entry points create, use and
 * destroy within each attempt.
 */
package app.stats2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.ThumbnailUtils;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BitmapEffects {
    /**
     * Shared across calls to blurScaled. The class-level lock of the synchronized methods keeps
     * two calls from using it at once, and the finally block nulls it after destroying it.
     */
    private static RenderScript rs;
    public static int maxRadius = 50;
    public static int defaultRadius = 25;
    /** Dark overlay percent used when a blur asks for none (70 is what the callers set most). */
    public static int defaultLightness = 70;

    /**
     * Rebuilds the bitmap into a new ARGB_8888 bitmap of the same size. getPixels returns each
     * pixel as a 32-bit ARGB int whatever the source config, so setPixels can write them back
     * unchanged.
     */
    private static Bitmap copyToArgb8888(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        newBitmap.setPixels(pixels, 0, newBitmap.getWidth(), 0, 0, newBitmap.getWidth(), newBitmap.getHeight());
        return newBitmap;
    }

    /**
     * Subtracts offset from red, green and blue while keeping alpha, so a positive offset darkens
     * and a negative one brightens.
     */
    private static int offsetColorChannels(int color, int offset) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        red = alterComponent(red, offset);
        green = alterComponent(green, offset);
        blue = alterComponent(blue, offset);

        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Returns component minus offset, clamped to 0..255. Example: 200 with offset 70 gives 130, 30
     * with 70 gives 0, and 250 with offset -20 gives 255.
     */
    private static int alterComponent(int component, int offset) {
        if ((component - offset) > 255) {
            component = 255;
        } else if ((component - offset) < 0) {
            component = 0;
        } else {
            component -= offset;
        }
        return component;
    }

    /**
     * Draws the bitmap onto itself through a filter that composites semi-transparent black over
     * every pixel, so it changes and returns the same mutable bitmap. The percent becomes alpha:
     * 70 gives (int)(0.7 * 255) = 178. Because of the absolute value, -70 darkens just as 70 does.
     */
    private static Bitmap applyDarkOverlay(Bitmap bitmap, int overlayPercent) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int alpha = (int) (Math.abs(overlayPercent) / 100f * 255);
        int overlay = Color.argb(alpha, 0, 0, 0);
        paint.setColorFilter(new PorterDuffColorFilter(overlay, PorterDuff.Mode.SRC_OVER));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmap;
    }

    public static Bitmap blur(Context context, Bitmap bitmap, int radius, int darkOverlay) {
        return blurWithTag(context, bitmap, radius, darkOverlay, null);
    }

    /**
     * Fixes the working width at 70 pixels and passes everything else through unchanged.
     */
    public synchronized static Bitmap blurWithTag(Context context,
                                                  Bitmap input,
                                                  int radius,
                                                  int darkOverlay,
                                                  final String tag) {
        int maxThumbSize = 70;
        return blurScaled(context, input, radius, darkOverlay, tag, maxThumbSize);
    }

    /**
     * Returns null for a null context or input, and the input itself for radius 0 or an empty
     * bitmap; otherwise it returns a new bitmap. darkOverlay is read as a percent in the
     * RenderScript path but as a raw amount subtracted per channel in the fallback.
     */
    public synchronized static Bitmap blurScaled(Context context,
                                                 Bitmap input,
                                                 int radius,
                                                 int darkOverlay,
                                                 final String tag,
                                                 int maxThumbSize) {
        if (context == null) return null;
        if (input == null) return null;
        if (radius == 0) return input;
        if (input.getWidth() == 0 || input.getHeight() == 0) return input;

        // RGB_565 pixels are first widened to ARGB_8888, because the U8_4 blur script below works
        // on four 8-bit channels per pixel.
        if (input.getConfig() != null && input.getConfig() == Bitmap.Config.RGB_565) {
            input = copyToArgb8888(input);
        }

        try {
            Bitmap processedBitmap;
            if (input.getWidth() > maxThumbSize) {
                // Scales to maxThumbSize wide while keeping the aspect ratio, so the blur runs on
                // far fewer pixels. Example: a 1080x1920 input at 70 gives a height of
                // (1920/1080)*70 = 124.4, truncated to 124.
                processedBitmap = ThumbnailUtils.extractThumbnail(input, maxThumbSize, (int) ((input.getHeight() * 1f / input.getWidth()) * maxThumbSize));
            } else {
                Bitmap.Config config = input.getConfig() == null ? Bitmap.Config.ARGB_8888 : input.getConfig();
                // A mutable copy, so the blur writes into it and never into the caller's bitmap.
                processedBitmap = input.copy(config, true);
            }

            if (rs == null) {
                rs = RenderScript.create(context);
            }

            Allocation blurInput = Allocation.createFromBitmap(rs, processedBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            Allocation blurOutput = Allocation.createTyped(rs, blurInput.getType());

            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // ScriptIntrinsicBlur accepts at most 25
            if (radius > 25) radius = 25;
            blurScript.setRadius(radius);
            blurScript.setInput(blurInput);
            blurScript.forEach(blurOutput);
            // The blurred pixels overwrite processedBitmap, which is then darkened and returned.
            blurOutput.copyTo(processedBitmap);

            Bitmap finalBitmap;
            if (darkOverlay != 0) {
                finalBitmap = applyDarkOverlay(processedBitmap, darkOverlay);
            } else {
                finalBitmap = processedBitmap;
            }

            blurInput.destroy();
            blurOutput.destroy();
            blurScript.destroy();
            return finalBitmap;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (rs != null) {
                    // Runs after the return above as well, so every call ends with the context
                    // destroyed and the next call creates a fresh one.
                    rs.destroy();
                    rs = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // RenderScript path failed: software stack blur with a widened radius
        int adjustedRadius = radius + 15;

        if (input == null) {
            return null;
        }
        try {
            // Raises the calling thread's priority, because the loops below visit every pixel of
            // the full-size copy twice.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

            Bitmap.Config config = input.getConfig() == null ? Bitmap.Config.ARGB_8888 : input.getConfig();
            // Works on a full-size mutable copy of the input, not on the thumbnail, so this result
            // keeps the input's dimensions.
            Bitmap bitmap = input.copy(config, true);

            // adjustedRadius is below 1 only for a radius of -15 or less.
            if (adjustedRadius < 1) {
                return null;
            }

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int pixelCount = width * height;

            int[] pixels = new int[pixelCount];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            int maxX = width - 1;
            int maxY = height - 1;
            // divisorSize is the window length, 2r+1 pixels for adjustedRadius r. Example: radius
            // 10 gives r = 25 and a 51-pixel window.
            int divisorSize = adjustedRadius + adjustedRadius + 1;

            // Hold each pixel's horizontally blurred channels, which the vertical pass reads as
            // its input.
            int[] sumRed = new int[pixelCount];
            int[] sumGreen = new int[pixelCount];
            int[] sumBlue = new int[pixelCount];

            // Caches the clamped position of the pixel entering the window: column indexes in the
            // horizontal pass and row offsets in the vertical one, so it is sized for the longer
            // side.
            int[] minX = new int[Math.max(width, height)];

            // An entry at distance d from the center is weighted r+1-d, and those weights add up
            // to (r+1)^2. Since divisor = (2r+2)>>1 = r+1, opacityLayers below is exactly that
            // total weight.
            int divisor = (divisorSize + 1) >> 1;

            int opacityLayers = divisor * divisor;
            // lookupTable[s] is s divided by the total weight, the weighted average. Example: r =
            // 25 gives 676 layers, and the largest possible sum, 255*676, fits in the 256*676
            // entries.
            int[] lookupTable = new int[opacityLayers * 256];
            for (int i = 0; i < lookupTable.length; i++) {
                lookupTable[i] = i / opacityLayers;
            }

            // Ring buffer holding the red, green and blue of the 2r+1 pixels currently in the
            // window; both passes reuse it.
            int[][] channelStack = new int[divisorSize][3];

            // r+1, the weight of the center entry.
            int blurStackSection = adjustedRadius + 1;

            int pixelIndex = 0;
            int averagePixelIndex = 0;

            // Horizontal pass
            for (int y = 0; y < height; y++) {
                // Per row: rSum is the weighted sum, rOut the plain sum of the center and left
                // half, and rIn the plain sum of the right half. Green and blue work the same way.
                int rSum = 0, gSum = 0, bSum = 0;
                int rOut = 0, gOut = 0, bOut = 0;
                int rIn = 0, gIn = 0, bIn = 0;

                for (int i = -adjustedRadius; i <= adjustedRadius; i++) {
                    // Positions left of column 0 repeat the first pixel and positions past maxX
                    // repeat the last, so each edge is padded with its own color.
                    int current = pixels[pixelIndex + Math.min(maxX, Math.max(i, 0))];
                    int[] stack = channelStack[i + adjustedRadius];
                    stack[0] = (current & 0xff0000) >> 16;
                    stack[1] = (current & 0x00ff00) >> 8;
                    stack[2] = (current & 0x0000ff);

                    int sectionDelta = blurStackSection - Math.abs(i);
                    rSum += stack[0] * sectionDelta;
                    gSum += stack[1] * sectionDelta;
                    bSum += stack[2] * sectionDelta;

                    // The center (i = 0) counts in the outgoing half, since it moves to the left
                    // side on the next step.
                    if (i > 0) {
                        rIn += stack[0];
                        gIn += stack[1];
                        bIn += stack[2];
                    } else {
                        rOut += stack[0];
                        gOut += stack[1];
                        bOut += stack[2];
                    }
                }

                int stackPointer = adjustedRadius;
                for (int x = 0; x < width; x++) {
                    // Stores the average for x before sliding the window one column right.
                    sumRed[pixelIndex] = lookupTable[rSum];
                    sumGreen[pixelIndex] = lookupTable[gSum];
                    sumBlue[pixelIndex] = lookupTable[bSum];

                    // Subtracting the left half's sum lowers every weight on that side by one and
                    // drops the oldest entry's last unit of weight.
                    rSum -= rOut;
                    gSum -= gOut;
                    bSum -= bOut;

                    // This is the slot of the oldest entry; with r = 2 and pointer 2 it is
                    // (2-2+5)%5 = 0. It is overwritten with the incoming pixel.
                    int[] beforeStart = channelStack[((stackPointer - adjustedRadius) + divisorSize) % divisorSize];
                    rOut -= beforeStart[0];
                    gOut -= beforeStart[1];
                    bOut -= beforeStart[2];

                    if (y == 0) {
                        // The value depends only on x, so it is filled on the first row and reused
                        // after that. The index x+r+1 stops at maxX so the last column repeats.
                        minX[x] = Math.min(x + adjustedRadius + 1, maxX);
                    }
                    // averagePixelIndex is the index of the current row's first pixel.
                    int minXValue = pixels[averagePixelIndex + minX[x]];

                    beforeStart[0] = (minXValue & 0xff0000) >> 16;
                    beforeStart[1] = (minXValue & 0x00ff00) >> 8;
                    beforeStart[2] = (minXValue & 0x0000ff);

                    rIn += beforeStart[0];
                    gIn += beforeStart[1];
                    bIn += beforeStart[2];

                    // Adding the right half raises each of its weights by one, and the new pixel
                    // enters at weight 1.
                    rSum += rIn;
                    gSum += gIn;
                    bSum += bIn;

                    // The entry now at the center moves from the incoming half to the outgoing
                    // half.
                    stackPointer = (stackPointer + 1) % divisorSize;
                    beforeStart = channelStack[(stackPointer) % divisorSize];

                    rOut += beforeStart[0];
                    gOut += beforeStart[1];
                    bOut += beforeStart[2];

                    rIn -= beforeStart[0];
                    gIn -= beforeStart[1];
                    bIn -= beforeStart[2];

                    pixelIndex++;
                }
                averagePixelIndex += width;
            }

            // Vertical pass
            for (int x = 0; x < width; x++) {
                int rSum = 0, gSum = 0, bSum = 0;
                int rOut = 0, gOut = 0, bOut = 0;
                int rIn = 0, gIn = 0, bIn = 0;
                // rowOffset starts r rows above the top, and after step i it has advanced min(i,
                // maxY)+r rows. The row read is therefore i clamped to 0..maxY, so the top and
                // bottom rows repeat past the edges.
                int rowOffset = -adjustedRadius * width;
                for (int i = -adjustedRadius; i <= adjustedRadius; i++) {
                    int y = Math.max(0, rowOffset) + x;

                    int[] sir = channelStack[i + adjustedRadius];

                    sir[0] = sumRed[y];
                    sir[1] = sumGreen[y];
                    sir[2] = sumBlue[y];

                    int sectionDelta = blurStackSection - Math.abs(i);

                    rSum += sumRed[y] * sectionDelta;
                    gSum += sumGreen[y] * sectionDelta;
                    bSum += sumBlue[y] * sectionDelta;

                    if (i > 0) {
                        rIn += sir[0];
                        gIn += sir[1];
                        bIn += sir[2];
                    } else {
                        rOut += sir[0];
                        gOut += sir[1];
                        bOut += sir[2];
                    }

                    if (i < maxY) {
                        rowOffset += width;
                    }
                }
                pixelIndex = x;
                int stackPointer = adjustedRadius;
                for (int y = 0; y < height; y++) {
                    // Keeps the original alpha and writes the averaged channels; pixels still
                    // holds the unblurred source at this point.
                    pixels[pixelIndex] = (pixels[pixelIndex] & 0xff000000) | (lookupTable[rSum] << 16) | (lookupTable[gSum] << 8) | lookupTable[bSum];
                    if (darkOverlay != 0) {
                        int color = pixels[pixelIndex];
                        // Here darkOverlay is subtracted from each channel as a raw amount, so 70
                        // takes 70 off red, green and blue.
                        int newColor = BitmapEffects.offsetColorChannels(color, darkOverlay);
                        pixels[pixelIndex] = newColor;
                    }

                    rSum -= rOut;
                    gSum -= gOut;
                    bSum -= bOut;

                    int[] beforeStart = channelStack[((stackPointer - adjustedRadius) + divisorSize) % divisorSize];
                    rOut -= beforeStart[0];
                    gOut -= beforeStart[1];
                    bOut -= beforeStart[2];

                    if (x == 0) {
                        // Row offset of the entering row, y+r+1 capped at the last row, cached on
                        // the first column and reused for the others.
                        minX[y] = Math.min(y + blurStackSection, maxY) * width;
                    }
                    int minXValue = x + minX[y];

                    beforeStart[0] = sumRed[minXValue];
                    beforeStart[1] = sumGreen[minXValue];
                    beforeStart[2] = sumBlue[minXValue];

                    rIn += beforeStart[0];
                    gIn += beforeStart[1];
                    bIn += beforeStart[2];

                    rSum += rIn;
                    gSum += gIn;
                    bSum += bIn;

                    stackPointer = (stackPointer + 1) % divisorSize;
                    beforeStart = channelStack[stackPointer];

                    rOut += beforeStart[0];
                    gOut += beforeStart[1];
                    bOut += beforeStart[2];

                    rIn -= beforeStart[0];
                    gIn -= beforeStart[1];
                    bIn -= beforeStart[2];

                    pixelIndex += width;
                }
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the fallback yields null.
            return null;
        }
    }
}
