/*
 * Main-thread task that reports state 1 with the synced asset component and the page found for the
 * requested name.
 */
package com.obratec.ting.android.hybridview.component;

class LoadSuccessRunnable implements Runnable {
    final ComponentSyncListener listener;
    final Component component;
    final CompPage page;

    LoadSuccessRunnable(ComponentSyncListener listener, Component component, CompPage page) {
        this.listener = listener;
        this.component = component;
        this.page = page;
    }

    @Override
    public void run() {
        listener.callback.onResult(component, page, 1, -1, -1, -1);
    }
}
