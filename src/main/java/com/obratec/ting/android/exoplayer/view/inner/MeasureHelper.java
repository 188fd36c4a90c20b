/*
 * Computes the size a video render view should report from its measure specs and the stored video
 * size, rotation and aspect-ratio mode. The setters only store inputs. The owning view's onMeasure
 * calls doMeasure and then reads the two getters, which hold the result of the latest doMeasure
 * call.
 */
package com.obratec.ting.android.exoplayer.view.inner;

import android.view.View;

/** Works out a render view's measured size from the video size, rotation and aspect-ratio mode. */
final class MeasureHelper {
    private int videoWidth;
    private int videoHeight;
    private int videoRotation;
    /**
     * Starts in fit mode, so a view that never calls setAspectRatio keeps the video's ratio inside
     * its parent.
     */
    private int aspectRatio = RenderView.AR_ASPECT_FIT_PARENT;
    private int measuredWidth;
    private int measuredHeight;

    void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    void setVideoRotation(int degree) {
        this.videoRotation = degree;
    }

    void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    int getMeasuredWidth() {
        return measuredWidth;
    }

    int getMeasuredHeight() {
        return measuredHeight;
    }

    void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For a quarter turn the two specs trade places before anything is read from them.
        if (videoRotation == 90 || videoRotation == 270) {
            int spec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = spec;
        }
        // These are fallbacks from View.getDefaultSize: the video size under an UNSPECIFIED spec,
        // the spec size otherwise.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        // Stretch mode takes the spec sizes whatever the spec mode or video size.
        if (aspectRatio == RenderView.AR_MATCH_PARENT) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
            height = View.MeasureSpec.getSize(heightMeasureSpec);
        } else if (videoWidth > 0 && videoHeight > 0) {
            int specWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int specHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            float videoRatio;
            if (aspectRatio == RenderView.AR_16_9_FIT_PARENT) {
                videoRatio = 16.0f / 9.0f;
            } else if (aspectRatio == RenderView.AR_4_3_FIT_PARENT) {
                videoRatio = 4.0f / 3.0f;
            } else {
                videoRatio = (float) videoWidth / videoHeight;
            }
            // The ratio is flipped to go with the swapped specs, so 16:9 becomes 9:16.
            if (videoRotation == 90 || videoRotation == 270) {
                videoRatio = 1.0f / videoRatio;
            }
            if (aspectRatio == RenderView.AR_ASPECT_WRAP_CONTENT) {
                width = Math.min(videoWidth, specWidth > 0 ? specWidth : videoWidth);
                height = Math.min(videoHeight, specHeight > 0 ? specHeight : videoHeight);
            } else if (specWidth > 0 && specHeight > 0) {
                float specRatio = (float) specWidth / specHeight;
                boolean wider = videoRatio > specRatio;
                boolean fill = aspectRatio == RenderView.AR_ASPECT_FILL_PARENT;
                // Fit spans the spec width when the video is the wider shape, and fill does so
                // when it is the narrower. For a 1080x1920 spec and a 1920x1080 video, fit gives
                // 1080x607 and fill gives 3413x1920, each truncated by the int cast.
                if (wider != fill) {
                    width = specWidth;
                    height = (int) (specWidth / videoRatio);
                } else {
                    height = specHeight;
                    width = (int) (specHeight * videoRatio);
                }
            }
        }
        measuredWidth = width;
        measuredHeight = height;
    }
}
