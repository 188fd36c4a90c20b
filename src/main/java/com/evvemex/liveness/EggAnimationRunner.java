/*
 * Runnable that, when run, starts the animationController of the EggView it was built with.
 */
package com.evvemex.liveness;

import com.evvemex.lv5.sdk.view.EggView;

public class EggAnimationRunner implements Runnable {

    public final EggView view;
    public EggAnimationRunner(EggView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.animationController.start();
    }
}
