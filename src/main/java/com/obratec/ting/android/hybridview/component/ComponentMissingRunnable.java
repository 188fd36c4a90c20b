/*
 * Main-thread task posted when a sync succeeded but no asset component was found; it reports state
 * 256 with no component or page.
 */
package com.obratec.ting.android.hybridview.component;

class ComponentMissingRunnable implements Runnable {
    final ComponentSyncListener listener;

    ComponentMissingRunnable(ComponentSyncListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.callback.onResult(null, null, 256, -1, -1, -1);
    }
}
