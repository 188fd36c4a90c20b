/*
 * Course room component that listens to the open-notification dialog. When the dialog asks to
 * enable notifications, it looks up the "main" action router and starts that router's push
 * settings fragment inside the room.
 */
package com.obratec.ting.android.live.video.components.opennotice;

import android.content.DialogInterface;

import app.router.BundleRouter;
import app.task.event.EventListener;
import live.course.CourseLiveRoom;

import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;

public class CourseOpenNotificationController extends CourseLiveRoom implements EventListener,
        DialogInterface.OnDismissListener,
        CourseOpenNotificationDialogFragment.OpenNotificationListener {

    @Override
    public void onOpenNotificationRequested() {
        try {
            // The lookup and cast sit inside the try, so a missing or differently typed "main"
            // router is only logged.
            MainActionRouter mainRoute = (MainActionRouter) BundleRouter.getActionRouter("main");
            startRoomFragment(mainRoute.getFragmentAction().newPushSettingFragment());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onEvent(long id2, String message2, long id) {
        canUpdateUi();
    }

}
