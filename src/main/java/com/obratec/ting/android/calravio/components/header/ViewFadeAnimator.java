/*
 * Fades registered views up to full opacity, each after its own delay. addEntry makes the view
 * transparent at once and queues it. startAnimations fades zero-delay entries right away and posts
 * the rest to the main thread. Posted runnables are tracked until they run.
 */
package com.obratec.ting.android.calravio.components.header;

import android.view.View;

import uihelper.AnimationHelper;
import app.async.TaskScheduler;
import app.ui.util.ViewUtils;

import java.util.ArrayList;

public class ViewFadeAnimator
{
    /**
     * One queued view with its fade duration and its delay before the fade starts.
     */
    public static class FadeEntry{
        public View view;
        public long duration, delay;
    }

    protected ArrayList<FadeEntry> entries   = new ArrayList<>();
    protected ArrayList<Runnable> pendingRunnables = new ArrayList<>();

    private void fadeIn(View view, long duration){
        if(view == null){
            return;
        }
        // Only a visible, not fully opaque view is animated from 0 to 1; any other view jumps
        // straight to alpha 1, so a hidden view is opaque when it is shown later.
        if(view.getVisibility() == View.VISIBLE && view.getAlpha() != 1){
            AnimationHelper.fadeAlphaAndStart(view, duration, 0, 1);
        }else{
            view.setAlpha(1);
        }
    }

    public ViewFadeAnimator addEntry(View view, long duration, long delay){
        ViewUtils.setViewAlpha(view, 0);
        FadeEntry entry = new FadeEntry();
        entry.view = view;
        entry.duration = duration;
        entry.delay = delay;
        entries.add(entry);
        return this;
    }

    public void clear(){
        entries.clear();
        pendingRunnables.clear();
    }

    public void startAnimations(){
        for(FadeEntry entry : entries){
            if(entry.delay == 0){
                fadeIn(entry.view, entry.duration);
            }else{
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The runnable removes itself first, so the list holds only fades that
                        // have not run yet.
                        pendingRunnables.remove(this);
                        fadeIn(entry.view, entry.duration);
                    }
                };
                pendingRunnables.add(runnable);
                TaskScheduler.postMainDelayed(runnable, entry.delay);
            }
        }
    }
}
