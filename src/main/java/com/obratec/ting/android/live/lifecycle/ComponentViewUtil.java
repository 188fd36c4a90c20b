/*
 * View helpers for components: adding a view with a fade-in, detaching a view, and writing debug
 * text to a timestamped file under a component directory. addViewAnimated hides the view, adds it,
 * and posts fadeInBackground so the fade starts on a later pass of the view's message queue.
 */
package com.obratec.ting.android.live.lifecycle;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ComponentViewUtil {

    public static void addViewAnimated(ViewGroup viewGroup, View view, ViewGroup.MarginLayoutParams marginLayoutParams) {
        if (viewGroup == null || view == null) return;
        view.setAlpha(0);
        if (marginLayoutParams != null) {
            // The caller's params are copied into a fresh object with width, height, top, bottom
            // and left margins and the end margin.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(marginLayoutParams.width, marginLayoutParams.height);

            lp.topMargin = marginLayoutParams.topMargin;
            lp.bottomMargin = marginLayoutParams.bottomMargin;
            lp.leftMargin = marginLayoutParams.leftMargin;
            lp.setMarginEnd(marginLayoutParams.getMarginEnd());

            viewGroup.addView(view, lp);
        } else {
            viewGroup.addView(view);
        }

        // Posting defers the fade to a later message on the view's queue, after addView returns.
        view.post(() -> fadeInBackground(viewGroup, view));
    }


    public static String getComponentDir() {
        // An exception from the storage query leaves state empty, which takes the internal files
        // branch.
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String filePath = "";
        // Without an activity the result is an empty string.
        Context context = ComponentEnv.getActivity();

        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            // 判断是否SD卡
            if (TextUtils.equals(state, Environment.MEDIA_MOUNTED)) {//如果SD卡挂载
                filePath = applicationContext.getExternalFilesDir("") + File.separator + "component";
            } else {
                String cacheDir = applicationContext.getFilesDir().getAbsolutePath();
                filePath = cacheDir + File.separator + "component";
            }
        }
        return filePath;
    }

    /**
     * 支持背景渐变效果
     *
     * @param intoView            父容器
     * @param currentLevelContent 新加入的view
     */
    public static void fadeInBackground(View intoView, View currentLevelContent) {
        // A view with no background fades its alpha from 0 to 1 over 200 ms.
        if (currentLevelContent.getBackground() == null) {
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(currentLevelContent, "alpha", 0f, 1f);
            animator.setDuration(200);
            animator.start();
        } else {
            // Otherwise the parent's background, mutated so the transition does not alter
            // drawables sharing its state, or a transparent color when there is none, cross-fades
            // into the view's own over 200 ms while alpha jumps to 1.
            Drawable currentDrawable = (intoView != null && intoView.getBackground() != null)
                    ? intoView.getBackground()
                    .mutate()
                    : null;
            if (currentDrawable == null) {
                currentDrawable = new ColorDrawable(0);
            }

            TransitionDrawable transitionDrawable = new TransitionDrawable(
                    new Drawable[]{currentDrawable, currentLevelContent.getBackground()});
            currentLevelContent.setBackground(transitionDrawable);
            transitionDrawable.startTransition(200);
            currentLevelContent.setAlpha(1f);
        }
    }


    public static void removeFromParent(View view) {
        // Only views whose parent is a ViewGroup are removed; removal errors are ignored.
        if (view != null && view.getParent() instanceof ViewGroup) {
            try {
                ((ViewGroup) view.getParent()).removeView(view);
            } catch (Exception e) {

            }
        }
    }

    public static void dumpToFile(String content) {
        // Only debug builds write; the work runs on the AsyncTask executor off the calling thread.
        if (!ComponentEnv.isDebug) {
            return;
        }
        AsyncTask.execute(() -> {
            String componentLogPath = getComponentDir();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            // One file per call, named by the local date and second, so calls within the same
            // second target the same file.
            File file = new File(componentLogPath + File.separator + sdf.format(new Date()));
            File parentDir = file.getParentFile();
            // Missing parent directories are created first.
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }
            FileWriter fileWriter = null;
            try {
                fileWriter = new FileWriter(file);
                fileWriter.write(content);
                fileWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });

    }
}
