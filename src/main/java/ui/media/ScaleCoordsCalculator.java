/*
 * Computes quad coordinates for drawing a video into a view under a numbered scale mode.
 * computeScaleCoords works out crop fractions for each side from the view and video sizes, then
 * builds 16 floats: four corners, each with two positions and two texture coordinates. Mode 1 and
 * the default use buildVertexCoords; the other modes use buildTexCoords. The result pairs the
 * array with a vertical crop, which is nonzero only in mode 1.
 */
package ui.media;

import android.util.Pair;

public class ScaleCoordsCalculator {

    /* ----------- 基础：根据中心区域构建 Quad 顶点+UV ----------- */
    private static float[] buildVertexCoords(float left, float top, float right, float bottom) {
        // Texture u maps into 0.5..1, so only the right half of the texture is sampled and each
        // side crop is halved to fit it. For example, left=right=0.21875 gives u from 0.609375 to
        // 0.890625; v goes from the bottom crop to 1 minus the top crop.
        final float vl = 0.5f + left / 2f;
        final float vt = 0.0f + bottom;
        final float vr = 1.0f - right / 2f;
        final float vb = 1.0f - top;

        final float[] vertex = new float[]{
                -1f, 1f,   vl, vt,
                1f, 1f,   vr, vt,
                -1f, -1f,  vl, vb,
                1f, -1f,  vr, vb
        };
        return vertex;
    }

    private static float[] buildTexCoords(float left, float top, float right, float bottom) {
        // Crops move the quad's clip-space edges inward, doubled because clip space spans 2 units,
        // while u stays at 0.5..1 and v at 0..1. For example, left 0.25 gives x -0.5.
        final float tl = -1f + 2f * left;
        final float tt = 1f - 2f * top;
        final float tr = 1f - 2f * right;
        final float tb = -1f + 2f * bottom;
        final float[] uv = new float[]{
                tl, tt, 0.5f, 0f,
                tr, tt, 1f, 0f,
                tl, tb, 0.5f, 1f,
                tr, tb, 1f, 1f
        };
        return uv;
    }


    /* --------  核心入口  ---------- */
    public static Pair<float[], Float> computeScaleCoords(
            int scaleType,
            float viewW, float viewH, float videoW, float videoH) {

        //兜底
        if (videoW <= 0 || videoH <= 0 || viewW <= 0 || viewH <= 0) {
            // Any non-positive size returns the default coords with crop 0, which also avoids
            // dividing by zero below.
            return new Pair<>(QuadCoords.DEFAULT_COORDS, 0f);
        }

        final float viewRatio = viewW / viewH;
        final float videoRatio = videoW / videoH;

        float[] scaleCoords = null;
        float cropL = 0f, cropT = 0f, cropR = 0f, cropB = 0f;
        // 仅 case 1 返回纵向裁剪值，其余为 0
        float verticalCrop = 0f;

        switch (scaleType) {
            case 0:
                // Centers the video at its pixel size: a 540-wide video in a 1080-wide view gives
                // 0.25 on each side. A video larger than the view gives negative crops, which push
                // the edges outside clip space.
                cropL = (1f - videoW / viewW) / 2f;
                cropT = (1f - videoH / viewH) / 2f;
                cropR = cropL;
                cropB = cropT;
                scaleCoords = buildTexCoords(cropL, cropT, cropR, cropB);
                break;
            case 1:
                // Fills the view by cropping the texture. With view 1080x1080 and video ratio
                // 0.5625, the fitted height is 1920 and cropT is (1-0.5625)/2 = 0.21875. With view
                // 1080x1920 and video ratio 1, cropL is (1920-1080)*0.5/1920 = 0.21875.
                if (videoRatio < viewRatio) {
                    cropT = (1f - viewH / (viewW / videoRatio)) / 2f;
                    cropB = cropT;
                    cropL = 0;
                    cropR = 0;
                } else {
                    cropL = (float) ((viewH * videoRatio - viewW) * 0.5 / (viewH * videoRatio));
                    cropR = cropL;
                    cropT = 0;
                    cropB = 0;
                }
                scaleCoords = buildVertexCoords(cropL, cropT, cropR, cropB);
                // Only mode 1 reports its vertical crop, and a horizontal crop in this mode still
                // returns 0.
                verticalCrop = cropT;
                break;
            case 3:
                // Fits the whole video inside the view. With view 1920x1080 and video ratio 1, the
                // quad narrows with cropL = (1-1080/1920)/2 = 0.21875.
                if (viewRatio > videoRatio) {
                    cropL = cropR = (1f - (viewH * videoRatio) / viewW) / 2f;
                    cropT = cropB = 0f;
                } else {
                    cropT = cropB = (1f - (viewW / videoRatio) / viewH) / 2f;
                    cropL = cropR = 0f;
                }
                scaleCoords = buildTexCoords(cropL, cropT, cropR, cropB);
                break;
            case 4:
                // Aspect-fits and keeps the video at the top by doubling the centered margin onto
                // the bottom: view 1080x1920 with video ratio 1 gives (1920-1080)*0.5/1920*2 =
                // 0.4375.
                cropB = (float) ((viewH - viewW / videoRatio) * 0.5 / viewH) * 2f;
                scaleCoords = buildTexCoords(cropL, cropT, cropR, cropB);
                break;
            case 5:
                // Modes 5, 7, 9 and 11 size the video by raw pixels like mode 0 but double one
                // side's margin and zero the opposite side, pinning it to the top, left, right or
                // bottom. Modes 6, 8 and 10 do the same with aspect-fit sizes, like mode 4.
                cropL = cropR = (1f - videoW / viewW) / 2f;
                cropB = (1f - videoH / viewH) / 2f * 2f;
                scaleCoords = buildTexCoords(cropL, cropT, cropR, cropB);
                break;
            case 6:
                cropR = (float) ((viewW - viewH / videoRatio) * 0.5 / viewW) * 2f;
                scaleCoords = buildTexCoords(cropL, cropT, cropR, cropB);
                break;
            case 7:
                cropL = 0f;
                cropT = (1f - videoH / viewH) / 2f;
                cropR = (1f - videoW / viewW) / 2f;
                cropB = cropT;
                cropR = cropR * 2f;
                scaleCoords = buildTexCoords(cropL, cropT, cropR, cropB);
                break;
            case 8:
                cropL = (float) ((viewW - viewH / videoRatio) * 0.5 / viewW) * 2f;
                scaleCoords = buildTexCoords(cropL, cropT, cropR, cropB);
                break;
            case 9:
                cropL = (1f - videoW / viewW) / 2f * 2f;
                cropT = (1f - videoH / viewH) / 2f;
                cropB = cropT;
                scaleCoords = buildTexCoords(cropL, cropT, cropR, cropB);
                break;
            case 10:
                cropT = (float) ((viewH - viewW / videoRatio) * 0.5 / viewH) * 2f;
                scaleCoords = buildTexCoords(0, cropT, 0, 0);
                break;
            case 11:
                cropL = (1f - videoW / viewW) / 2f;
                cropT = (1f - videoH / viewH) / 2f * 2f;
                scaleCoords = buildTexCoords(cropL, cropT, cropL, 0);
                break;
            default:
                // Unlisted modes, mode 2 among them, map the full quad with no crop.
                scaleCoords = buildVertexCoords(0f, 0f, 0f, 0f);
                break;
        }
        return new Pair<>(scaleCoords, verticalCrop);
    }
}
