/*
 * Runnable that, when run, stops the AnimationDrawable its AnimationFactory holds at that moment,
 * and does nothing if there is none.
 */
package com.evvemex.liveness;

import android.graphics.drawable.AnimationDrawable;

public class AnimationStopTask implements Runnable{
    public final AnimationFactory holder;

    public AnimationStopTask(AnimationFactory holder){
        this.holder = holder;
    }

    @Override
    public void run() {
        AnimationDrawable drawable = holder.drawable;
        if (drawable != null) {
            drawable.stop();
        }
    }
}
