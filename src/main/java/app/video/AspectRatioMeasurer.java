/*
 * Works out the size a video view should take from the parent's measure specs, the video's pixel
 * size, its rotation and a scale mode. The caller runs onMeasure and then reads the result back
 * from the getters. Until both video sides are positive, the default sizes from the specs are
 * used. For 90 or 270 degree rotation the specs are swapped first, so the result is in the
 * unrotated video's frame.
 */
package app.video;

import android.view.View;

import java.lang.ref.WeakReference;

public class AspectRatioMeasurer {
    private WeakReference<View> viewRef;
    private int videoHeight;
    private int videoWidth;

    /**
     * Sample aspect ratio parts; only when both are positive do they scale the pixel ratio in the
     * default ratio branch.
     */
    private int sarNum;
    private int sarDen;
    /**
     * When both specs are AT_MOST, modes 0, 4 and 5 fit inside the box and mode 1 fills it. Other
     * values except 3 fit without going past the video size. Modes 4 and 5 force 16:9 and 4:3.
     */
    private int scaleMode = 0;
    private int videoRotation;

    private int measuredWidth;
    private int measuredHeight;

    public AspectRatioMeasurer(View view){
        this.viewRef = new WeakReference<>(view);
    }


    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoRotation == 90 || videoRotation == 270) {
            int tempMeasureSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempMeasureSpec;
        }

        // getDefaultSize gives the spec size for AT_MOST and EXACTLY and the video size for
        // UNSPECIFIED.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);

        if(scaleMode == 3){
            // mode 3 keeps the raw measure specs
            width = widthMeasureSpec;
            height = heightMeasureSpec;
        }else{
            if (videoWidth > 0 && videoHeight > 0) {

                int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
                int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
                int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
                int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

                if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                    float rw = widthSpecSize;
                    float rh = heightSpecSize;
                    float aspectRatio = (rw / rh);

                    float videoAspectRatio;
                    if(scaleMode == 5){
                        // For 90 or 270 degree rotation the fixed ratio is inverted to 3:4, or to
                        // 9:16 in mode 4.
                        videoAspectRatio = (videoRotation == 90 || videoRotation == 270) ? (3.0F / 4.0F) : (4.0F / 3.0F) ;

                    }else if(scaleMode == 4){
                        videoAspectRatio = (videoRotation == 90 || videoRotation == 270) ? (9.0F / 16.0F) : (16.0F / 9.0F);
                    }else {
                        videoAspectRatio = (float) videoWidth / videoHeight;
                        if (sarNum > 0 && sarDen > 0) {
                            videoAspectRatio = videoAspectRatio * sarNum / sarDen;
                        }
                    }

                    // True when the video is wider than the available box.
                    boolean isAspectRatioChanged = videoAspectRatio > aspectRatio;

                    if(scaleMode == 0 || scaleMode == 4 || scaleMode == 5){
                        //The larger side is compatible with the screen
                        if(isAspectRatioChanged){
                            // Example: an AT_MOST box of 1080x1920 and a 1920x1080 video in mode 0
                            // give box ratio 0.5625 < 1.778. So width is 1080 and height is
                            // (int)(1080/1.778) = 607.
                            width = widthSpecSize;
                            height = (int) (rw / videoAspectRatio);
                        }else {
                            width = (int) (rh * videoAspectRatio);
                            height = heightSpecSize;
                        }
                    }else if(scaleMode == 1){
                        if(isAspectRatioChanged){
                            // Fill takes the other side: with the same box and video the view
                            // becomes 3413x1920, wider than the box.
                            width = (int) (rh * videoAspectRatio);
                            height = heightSpecSize;

                        }else{
                            width = widthSpecSize;
                            height = (int) (rw / videoAspectRatio);
                        }
                    }else{
                        // never larger than the video's own size
                        if(isAspectRatioChanged){
                            // With a 1080x1920 box and a 400x200 video, width = min(400, 1080) =
                            // 400 and height = 400/2.0 = 200, so a small video is not scaled up.
                            width = Math.min(videoWidth,widthSpecSize);
                            height = (int) (width / videoAspectRatio);
                        }else {
                            height = Math.min(videoHeight,heightSpecSize);
                            width = (int) (height * videoAspectRatio);
                        }
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                    // Both sides fixed: the side that would distort the video is shrunk. With
                    // 1080x1920 and a 1920x1080 video, 1920*1920 > 1080*1080, so height =
                    // 1080*1080/1920 = 607.
                    width = widthSpecSize;
                    height = heightSpecSize;
                    if (videoWidth * height < width * videoHeight) {
                        width = height * videoWidth / videoHeight;
                    } else if (videoWidth * height > width * videoHeight) {
                        height = width * videoHeight / videoWidth;
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                    // Width is fixed and height follows the video ratio; the height is capped only
                    // when its spec is AT_MOST.
                    width = widthSpecSize;
                    height = width * videoHeight / videoWidth;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                        height = heightSpecSize;
                    }
                } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                    height = heightSpecSize;
                    width = height * videoWidth / videoHeight;
                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                        width = widthSpecSize;
                    }
                } else {
                    // Neither side is fixed: start from the video size and shrink in proportion
                    // for each AT_MOST bound, height first, then width.
                    width = videoWidth;
                    height = videoHeight;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                        height = heightSpecSize;
                        width = height * videoWidth / videoHeight;
                    }
                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                        width = widthSpecSize;
                        height = width * videoHeight / videoWidth;
                    }
                }
            }
        }

        measuredWidth = width;
        measuredHeight = height;

    }

    public int getMeasuredHeight(){
        return measuredHeight;
    }

    public int getMeasuredWidth(){
        return measuredWidth;
    }

    public void setScaleMode(int mode){
        this.scaleMode = mode;
    }

    public void setVideoRotation(int videoRotation){
        this.videoRotation = videoRotation;
    }

    /**
     * A zero or negative side makes onMeasure keep the default size taken from the spec.
     */
    public void setVideoSize(int videoWidth, int videoHeight){
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }
}
