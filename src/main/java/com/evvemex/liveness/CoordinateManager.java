/*
 * Computes and holds the on-screen geometry of the face liveness screen: the circular face frame,
 * the normalized camera texture rectangles for the main and preview renderings, and vertical
 * positions for the animation image, the tip texts and the vertical reminder. updateLayout writes
 * most fields. It picks a small or large layout, derives the circle, then the texture sizes, then
 * everything placed relative to them, and ends by building the two TaskHolder transforms. The
 * shared INSTANCE is mutable and read through public fields, so getters such as getTipsY and
 * getImageX give meaningful results only after updateLayout has run with non-zero sizes.
 */
package com.evvemex.liveness;

import android.content.Context;

import com.evvemex.lv5.sdk.R;

public class CoordinateManager {

    /**
     * Single shared instance whose public fields are overwritten in place by updateLayout, so
     * readers always see the latest layout.
     */
    public static final CoordinateManager INSTANCE = new CoordinateManager();

    //预览框相对于父容器的比例
    public float previewScale = 0.78F;

    //圆框半径
    public float circleRadius = 0.0F;

    //圆框X
    public float centerX = 0.0F;

    //圆框Y
    public float centerY = 0.0F;

    //圆框X 预览
    public float blurCenterX;

    //圆框Y 预览
    public float blurCenterY;

    //圆框背景左/右顶点Y
    public float wbLeft;
    public float wbRight;

    //圆框上边Y
    public float textureTop = 0.0F;

    //失败文案位置
    public float failTipsY;

    //眨眨眼文案Y
    public float actionTipsY;

    public float finishTipsY;

    public float countDownTipsY;

    public float colorTipsY;

    //纹理Rect
    public float aX;
    public float aY;
    public float bX;
    public float bY;

    public float aXPreview;
    public float aYPreview;
    public float bXPreview;
    public float bYPreview;

    //基准尺寸
    public float baseHeight = 0.0F;
    public float baseWidth = 0.0F;

    //纹理宽
    public float textureWidth;
    //纹理高
    public float textureHeight;

    public float previewTextureWidth;

    public float previewTextureHeight;

    /**
     * Vertical position of the circle centre as a fraction of the layout height: 0.54 in large
     * mode and 0.37 otherwise.
     */
    public float ratio;

    //小人位置
    public float imageY;

    public float imageAdjustSize;

    //垂直提醒
    public float verticalY;
    public float verticalWidth;
    public float verticalHeight;

    /**
     * Set by updateLayout when the animation image did not fit above the circle and had to be
     * shrunk.
     */
    public boolean isCustomAdjusted = false;


    public Context context;

    public TaskHolder transform;
    public TaskHolder transformPreview;

    /**
     * Returns the midpoint between the circle top and the given bottom, so textureTop 250 and
     * bottom 1250 give 750; under DebugConfig.debug it returns failTipsY instead.
     */
    public float getCenterY(int bottom){
        if (DebugConfig.debug) {
            return failTipsY;
        }
        else {
            return (textureTop + bottom) / 2.0F;
        }
    }

    @Override
    public String toString() {
        return "CoordinateManager{" +
                "previewScale=" + previewScale +
                ", u_circle_redius=" + circleRadius +
                ", u_center_x=" + centerX +
                ", u_center_y=" + centerY +
                ", u_blur_center_x=" + blurCenterX +
                ", u_blur_center_y=" + blurCenterY +
                ", textureTop=" + textureTop +
                ", failTipsY=" + failTipsY +
                ", actionTipsY=" + actionTipsY +
                ", finishTipsY=" + finishTipsY +
                ", countDownTipsY=" + countDownTipsY +
                ", colorTipsY=" + colorTipsY +
                ", aX=" + aX +
                ", aY=" + aY +
                ", bX=" + bX +
                ", bY=" + bY +
                ", aX_preview=" + aXPreview +
                ", aY_preview=" + aYPreview +
                ", bX_preview=" + bXPreview +
                ", bY_preview=" + bYPreview +
                ", textureWidth=" + textureWidth +
                ", textureHeight=" + textureHeight +
                ", previewTextureWidth=" + previewTextureWidth +
                ", previewTextureHeight=" + previewTextureHeight +
                ", imageY=" + imageY +
                ", imageAdjustSize=" + imageAdjustSize +
                ", verticalY=" + verticalY +
                ", verticalWidth=" + verticalWidth +
                ", verticalHeight=" + verticalHeight +
                ", isCustomAdjusted=" + isCustomAdjusted +
                ", transform=" + transform +
                ", transformPreview=" + transformPreview +
                ", wbLeft=" + wbLeft +
                ", wbRight=" + wbRight +
                '}';
    }

    //改变相机预览界面宽高
    public void updateLayout(Context ctx, int width, int height, int screenWidth, int screenHeight) {
        // Any zero size leaves every field from the previous layout untouched, and on a first call
        // context stays unset.
        if (width == 0 || height == 0 || screenWidth == 0 || screenHeight == 0) {
            return;
        }
        context = ctx;


        boolean largePhoneMode = false;
        PanelExpandState tmpNow = PanelStateManager.getInstance().expandState;
        largePhoneMode = SdkSettings.get(context).largeScreenMode;
        // The large layout is used when the SDK setting asks for it or when the panel is fully
        // expanded.
        largePhoneMode = largePhoneMode || tmpNow == PanelExpandState.FULL_EXPAND;
        ratio = largePhoneMode ? 0.54F : 0.37F;
        if (largePhoneMode) {
            baseHeight = height;
            baseWidth = baseHeight * (screenWidth * 1.0F/ screenHeight);
        }
        isCustomAdjusted = false;
        if (!largePhoneMode) {
            //小屏模式
            float wRatio = width * 1.0F / height;
            // Small mode example: width 1080 and height 1920 give wRatio 0.5625, which is not
            // above 0.75, so radius = 1080 * 0.85 / 2 = 459, the centre is (540, 710.4) and
            // textureTop is 251.4.
            circleRadius = wRatio > 0.75 ? width * 0.65F / 2.0F:width * 0.85F / 2.0F;
            centerX = width / 2.0F;
            centerY = height * ratio;
        }
        else {
            //大屏模式
            circleRadius = baseHeight * 0.6F / 2.0F;
            centerX = baseWidth / 2.0F;
            centerY = baseHeight * ratio;
        }
        textureTop = centerY - circleRadius;


        //纹理尺寸
        float ratio = (float) (screenWidth / (screenHeight * 1.0));
        int r = Math.round(circleRadius * 2);
        // The circle diameter fixes one texture side and the aspect fixes the other: with r = 918
        // on a 1080x2340 screen, small mode gives 918 wide by round(918 * 0.4615) = 424 high.
        if (!largePhoneMode) {
            textureWidth = r;
            textureHeight = Math.round(textureWidth * ratio);
        }
        else {
            textureHeight = r;
            textureWidth = Math.round(textureHeight * ratio);
        }

        if (SdkSettings.get(context).previewStyle == 2) {
            previewScale = 0.85F;
        }
        else {
            previewScale = 0.78F;
        }
        previewTextureWidth = Math.round(textureWidth * previewScale);
        previewTextureHeight = Math.round(textureHeight * previewScale);

        // Integer subtraction and division centre the texture horizontally before normalizing,
        // e.g. (1080 - 918) / 2 = 81, so aX = 0.075 and bX = 0.925.
        aX = (width - (int) textureWidth) / 2;
        aX /= width;
        // aY and bY are the normalized top and bottom of a texture centred vertically on the
        // circle's centre line.
        aY = Math.round(this.ratio * height - textureHeight / 2.0F);
        aY /= height;
        bX = 1.0F - aX;
        bY = aY + textureHeight / height;
        aXPreview = (width - (int)previewTextureWidth) / 2;
        aXPreview /= width;
        // In small mode the preview rectangle sits 2% of the height lower than the main texture.
        aYPreview = Math.round((!largePhoneMode ? this.ratio + 0.02F : this.ratio) * height - previewTextureHeight / 2.0F);
        aYPreview /= height;
        bXPreview = 1.0F - aXPreview;
        bYPreview = aYPreview + previewTextureHeight / height;
        imageY = textureTop * 0.3F;
        int imageDefSize = context.getResources().getDimensionPixelSize(R.dimen.action_animation_image_size);
        int usableHeight = SdkSettings.get(context).tipsLayoutMode;

        int txtHeight = 56;

        int tipBaseY = DisplayUtils.dpToPx(context, (float) txtHeight);
        float anitmoinSize = imageDefSize;

        int postTopHeight = DisplayUtils.dpToPx(context, 36.0f) ;
        // Modes 1 and 2 place the image in the gap above the circle, below a 56dp tip band. If it
        // would start above the top, it is resized to 110% of the space under a 36dp margin and
        // marked as custom adjusted.
        if (usableHeight == 1 || usableHeight == 2) {
            //防止小人飞出去了
            imageY = (textureTop - tipBaseY - anitmoinSize) / 2.0F;
            if (imageY < 0) {
                imageAdjustSize = (textureTop - postTopHeight) * 1.1F;
                imageY = postTopHeight + imageAdjustSize * 0.05F;
                isCustomAdjusted = true;
            }
            else {
                imageAdjustSize = anitmoinSize;
                imageY += tipBaseY;
            }
        }
        else {
            // Other modes put the image two thirds of the way down the gap between the top and the
            // image-sized space above the circle.
            postTopHeight = (int) anitmoinSize;
            imageY = textureTop - postTopHeight;
            imageY = imageY * 2 / 3.0F;
            imageAdjustSize = anitmoinSize;
        }
        // Whichever branch ran, imageY is kept non-negative.
        if (imageY < 0) {
            imageY = 0;
        }

        if (DebugConfig.debug) {
            actionTipsY = (float) (centerY + width / 2.0);
            failTipsY = actionTipsY;
            countDownTipsY = actionTipsY;
            actionTipsY += DisplayUtils.dpToPx(context, 22.0F);
            finishTipsY = this.centerY;
        }
        else {
            float baseY = centerY;
            if (largePhoneMode) {
                // Large mode puts the action tip above the centre by half a radius plus 24dp,
                // scaled by 1.03; the countdown sits 16dp higher and the finish tip 20dp above the
                // centre.
                actionTipsY = (baseY - circleRadius / 2.0F - DisplayUtils.dpToPx(context, 24.0F)) * 1.03F;

                countDownTipsY = actionTipsY;
                countDownTipsY -= DisplayUtils.dpToPx(context, 16);
                finishTipsY = centerY;
                finishTipsY -= DisplayUtils.dpToPx(context, 20);
            }
            else {
                // Small mode uses the same offset scaled by 1.08, puts the countdown 24dp above it
                // and puts the finish tip on the centre line.
                actionTipsY = baseY - circleRadius / 2.0F - DisplayUtils.dpToPx(context, 24.0F);
                actionTipsY *= 1.08F;
                finishTipsY = baseY;
                countDownTipsY = actionTipsY - DisplayUtils.dpToPx(context, 24.0F);
            }
        }
        colorTipsY = textureTop * 0.3F;
        verticalWidth = circleRadius * 1.1F;
        // The reminder box is 1.1 radii wide, and its height comes from a fixed width divisor.
        verticalHeight = verticalWidth / 1.4615384F;
        int infoRemindSize = DisplayUtils.dpToPx(context, 6.0F);
        int infoHeight = context.getResources().getDimensionPixelSize(R.dimen.face_liveness_home_device_vertical_remind_size);
        if (DebugConfig.debug) {
            verticalY = centerY - verticalHeight / 2.0F;
        }
        else {
            // Outside debug, the box is raised further by half the reminder resource height plus
            // 3dp, which is half of 6dp.
            verticalY = centerY - verticalHeight / 2.0F - infoHeight / 2.0F - infoRemindSize / 2.0F;
        }
        transform = new TaskHolder(aX, aY, bX, bY);
        transformPreview = new TaskHolder(aXPreview, aYPreview, bXPreview, bYPreview);
        blurCenterX = textureWidth / 2.0F;
        // The blur centre is the texture centre with Y moved 8% lower.
        blurCenterY = textureHeight / 2.0F * 1.08F;
        // blurSafeY is the circle top in the blur texture, shifted by half the height lost to
        // previewScale. wbRight flips it to a fraction measured from the bottom of the preview
        // texture, wbLeft subtracts the diameter, and both are clamped to 0..1.
        float blurSafeY = blurCenterY - circleRadius - textureHeight * (1.0F - previewScale) / 2.0F;
        wbRight = 1.0F - blurSafeY / (float) previewTextureHeight;

        wbLeft = (wbRight - (circleRadius * 2.0F / (float) previewTextureHeight));
        if (wbRight > 1.0F) {
            wbRight = 1;
        }
        if (wbLeft < 0) {
            wbLeft = 0;
        }
    }


    /**
     * Stores the result in imageY and returns it. The gap between leftMargin and textureTop,
     * truncated to int, minus a reserve of min(width, 0.32 * radius), is halved and added to
     * leftMargin. For example, textureTop 251, leftMargin 50, width 200 and radius 459 give (201 -
     * 146.88) / 2 + 50 = 77.06. A gap no larger than the reserve yields leftMargin.
     */
    public float getImageX(int leftMargin, int width) {
        float tmpAddLeft = circleRadius * 2.0F * 0.16F;
        float leftSpace = (int)(textureTop - leftMargin);
        if (leftSpace <= Math.min(width, tmpAddLeft)) {
            imageY = leftMargin;
        }
        else {
            imageY = (leftSpace - Math.min(width, tmpAddLeft)) / 2.0F;
            imageY += leftMargin;
        }
        return imageY;
    }


    /**
     * Uses the context from the last successful updateLayout. Large screen mode, judged by the
     * setting alone and not the panel state, returns the circle bottom; otherwise the result is
     * 36dp below it, and in debug 24dp above the circle top.
     */
    public float getTipsY() {
        if (DebugConfig.debug) {
            return textureTop - DisplayUtils.dpToPx(context, 24.0F);
        }
        else if (SdkSettings.get(context).largeScreenMode) {
            return centerY + circleRadius;
        }
        else {
            return textureTop + circleRadius * 2.0F + DisplayUtils.dpToPx(context, 36.0F);
        }
    }


}
