/*
 * Puts the default bottom-button icon back on its ButtonIconCallback's ImageView; it is posted to
 * the main thread when an icon load returns no bitmap.
 */
package app.liveroom;

import app.resources2.DrawableIds;

class DefaultIconRunnable implements Runnable {

    final ButtonIconCallback iconCallback;

    DefaultIconRunnable(ButtonIconCallback iconCallback) {
        this.iconCallback = iconCallback;
    }

    @Override
    public void run() {
        iconCallback.view.setImageDrawable(iconCallback.callback.host.getActivityContext().getResources().
                getDrawable(DrawableIds.live_common_ic_bottom_button_default));
    }
}
