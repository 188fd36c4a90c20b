/*
 * Deletes the on-disk version directory of every component that ComponentManager returns, on a
 * background thread, and logs the start time and the total duration.
 */
package app.share;

import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.BackgroundExecutor;

import app.stats2.FileUtil2;

import app.manager.ComponentManager;

import java.util.List;

public class LocalComponentCleaner {

    public static void clearAllLocalComp() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                long timeStart = System.currentTimeMillis();
                Logger.e("ComponentUtil", "clearAllLocalComp start " + timeStart);

                List<Component> allComponents = ComponentManager.getInstance().getAllComponents();
                if (allComponents != null && allComponents.size() > 0) {
                    for (Component component : allComponents) {
                        // Only after a successful delete is hasComponent called with that
                        // component's id; its return value is not used here.
                        boolean result = FileUtil2.deleteFileByPath(component.getVersionDir());
                        if (result) {
                            ComponentManager.getInstance().hasComponent(component.getCompId());
                        }
                    }
                }

                long timeEnd = System.currentTimeMillis();
                // The duration is the end time minus the start time, in milliseconds.
                Logger.e("ComponentUtil", "clearAllLocalComp duration " + (timeEnd - timeStart));
            }
        });
    }
}
