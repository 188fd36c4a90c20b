/*
 * Plays and stops SVGA animations on an SVGAImageView, delegates resource-based playback, and
 * offers empty listener adapters. playSvgaAnimation parses a file through SVGAParser. On
 * completion it shows the view, sets the drawable and loop count, and calls view.r(). A parse
 * error hides the view and shows a debug toast. stopSvgaAnimation calls view.t() only when
 * view.m() is true, and always hides the view.
 */
package com.obratec.ting.android.live.common.lib.utils;

import android.animation.Animator;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ToastUtil;
import media.video.PlaybackListener;
import media.video.SvgaDrawable;
import media.video.SvgaVideoEntity;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class SvgaUtils {

    /**
     * A no-op AnimatorListener, so callers override only the callbacks they need.
     */
    public static class SimpleAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * A no-op PlaybackListener adapter that serves the same purpose.
     */
    public static class SimpleSvgaCallback implements PlaybackListener {
        @Override
        public void onStart() {

        }

        @Override
        public void onFrame(int frame, double percentage) {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onFinished() {

        }


    }

    public static void playSvgaAnimation(Context context, SVGAImageView view, File file, int loopCount) {
        // Parsing starts when view is null or view.m() returns false. Otherwise the view is only
        // made visible.
        if (view == null || !view.m()) {

            Context mContext;
            // Parsing uses an application context: the one from the given context, or the app's
            // own when context is null.
            if (context == null) {
                mContext = BaseApplication.getMyApplicationContext();
            } else {
                mContext = context.getApplicationContext();
            }

            SVGAParser parser = new SVGAParser(mContext);
            try {
                parser.Q(file, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SvgaVideoEntity videoItem) {
                        SvgaDrawable drawable = new SvgaDrawable(videoItem);
                        // A null view still gets its file parsed, but the result is dropped here.
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                            view.setImageDrawable(drawable);
                            view.setLoops(loopCount);
                            view.r();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        ViewUtils.hideViews(view);
                        ToastUtil.showDebug("parse error!");
                    }
                });
            } catch (Exception err) {
                // Only exceptions thrown directly by the parse call land here. Parse failures
                // reported later go through onError.
                Logger.e("LiveAnimationUtil", "startSvgaAnimation exception " + Log.getStackTraceString(err));
            }
        } else {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void playSvgaFromResource(Context context, SVGAImageView view, String param, int loopCount) {
        // Delegates entirely, and LiveRemoteResource decides how param becomes an animation.
        LiveRemoteResource.startSvgaAnimation(context, view, param, loopCount);
    }

    public static void stopSvgaAnimation(SVGAImageView view) {
        if (view != null) {
            if (view.m()) {
                view.t();
            }
            // The view is set GONE whether or not view.t() ran.
            view.setVisibility(View.GONE);
        }
    }

}
