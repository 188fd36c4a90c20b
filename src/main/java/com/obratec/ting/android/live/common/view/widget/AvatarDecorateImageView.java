/*
 * Image view for an avatar decoration that plays animated FrameSequenceDrawable frames.
 * setAnimationDrawable shows the view, installs the drawable, makes this view its callback and
 * starts it. releaseDrawable stops and detaches such a drawable again. Every setImageDrawable call
 * clears the background and, for non-null drawables, logs the nickname and content kept by
 * setNicknameAndContent. The nested drawable always stays visible to its superclass while
 * remembering the visibility it was last asked for.
 */
package com.obratec.ting.android.live.common.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.FrameSequenceDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.xmutil.Logger;

/**
 * 用户头像上的装扮
 *
 */
public class AvatarDecorateImageView extends androidx.appcompat.widget.AppCompatImageView {

    public static final String TAG = "AvatarDecorateImageView";

    /**
     * Used only in the log line of setImageDrawable; null until setNicknameAndContent is called.
     */
    private String nickname;
    private String content;

    public AvatarDecorateImageView(@NonNull Context context) {
        super(context, null);
    }

    /**
     * Acts only on a FrameSequenceDrawable that is not yet destroyed. The callback is cleared
     * before destroy so the drawable stops invalidating this view, and the image is then removed.
     */
    public void releaseDrawable() {
        Drawable cur = getDrawable();
        if (cur instanceof FrameSequenceDrawable) {
            final FrameSequenceDrawable gifDrawable = ((FrameSequenceDrawable) cur);
            if (!gifDrawable.isDestroyed()) {
                gifDrawable.setCallback(null);
                gifDrawable.destroy();
                setImageDrawable(null);
            }
        }
    }

    public void setNicknameAndContent(String nickname, String content) {
        this.nickname = nickname;
        this.content = content;
    }

    /**
     * A null drawable is ignored and leaves the current image. setImageDrawable runs first, which
     * also clears the background. The loop count is then set to 65535, and this view becomes the
     * callback so each new frame invalidates it before playback starts.
     */
    public void setAnimationDrawable(FrameSequenceDrawable drawable) {
        if (drawable == null) {
            return;
        }
        ViewUtils.showViews(this);
        setImageDrawable(drawable);
        drawable.setLoopCount(65535);
        drawable.setCallback(this);
        drawable.start();
    }

    /**
     * Clears the background on every call, including a null drawable, so an image and a background
     * are never shown together.
     */
    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        setBackground(null);
        super.setImageDrawable(drawable);
        if (drawable != null){
            Logger.d(TAG, "setImageDrawable: hashCode = " + hashCode() +", nickname = " + nickname
                    +", content = " + content + ", drawable: " + drawable.hashCode());
        }
    }

    public AvatarDecorateImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarDecorateImageView(@NonNull Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * FrameSequenceDrawable that ignores requests to become invisible and only records them.
     */
    public static class VisibilityTrackingDrawable extends FrameSequenceDrawable {

        /**
         * Last requested visibility; starts true to match a freshly created drawable.
         */
        private boolean lastVisible = true;

        public VisibilityTrackingDrawable(@NonNull FrameSequence frameSequence) {
            super(frameSequence);
        }

        @Override
        public boolean setVisible(boolean visible, boolean restart) {
            // Compares against the last request, not the real state. Starting from true,
            // setVisible(false) returns true and a second setVisible(false) returns false, even
            // though the superclass always stays visible.
            final boolean changed = lastVisible != visible;
            // 始终保持可见，只记录请求的可见状态
            super.setVisible(true, restart);
            lastVisible = visible;
            return changed;
        }
    }
}
