/*
 * Main-thread task that reports state 8 with a null component and page when a synced component
 * lacks the requested page.
 */
package com.obratec.ting.android.hybridview.component;

class PageMissingRunnable implements Runnable {
    final ComponentSyncListener listener;

    PageMissingRunnable(ComponentSyncListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.callback.onResult(null, null, 8, -1, -1, -1);
    }
}
