package com.obratec.ting.android.host.manager.page;

/**
 * Whether a chat page (a private chat, the subscription cards) is on screen: each page reports its
 * resume and pause, and the count of resumed pages tells whether one is showing.
 */
public enum ChatPageStateManager {
    INSTANCE;

    private int resumedPages;

    public synchronized void onPageResume() {
        resumedPages++;
    }

    public synchronized void onPagePause() {
        // A pause without a matching resume leaves the count at 0.
        if (resumedPages > 0) {
            resumedPages--;
        }
    }

    public synchronized boolean isChatPageShowing() {
        return resumedPages > 0;
    }
}
