/*
 * Keeps a fixed list of five live module entries, each naming an application class, and passes
 * host lifecycle calls on to them in registration order. instantiateAll loads each named class by
 * reflection and creates it through its no-argument constructor. Until that has run, or where
 * loading failed, an entry holds no instance, and attachBaseContextToAll, onCreateAll, initAll and
 * exitAll skip it silently. Loading and creation errors are printed, not thrown, so a missing
 * module leaves the others working.
 */
package com.obratec.ting.android.liveroot.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.manager.bundleframework.listener.IApplication;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.Iterator;

import app.fragment.FragmentActionProvider;

public class LiveRouterActionUtil {

    /**
     * Filled once by the static initializer; every method that calls all modules walks it in
     * insertion order.
     */
    private static final ArrayList<LiveRouterActionUtil.LiveComponent> components = new ArrayList<>();

    /**
     * Package-level entry to the private reflective helper, used by LiveComponent when it loads
     * its class.
     */
    static Object createInstance(Class classType) {
        return LiveRouterActionUtil.instantiate(classType);
    }

    public static void attachBaseContextToAll(Context context) {
        Iterator iterator = components.iterator();

        while(iterator.hasNext()) {
            LiveRouterActionUtil.LiveComponent component = (LiveRouterActionUtil.LiveComponent)iterator.next();
            Logger.d("LiveRouterActionUtil", "callAttachBaseContext, component.applicationClass = " + LiveRouterActionUtil.LiveComponent.getApplicationClass(component));
            component.attachBaseContext(context);
        }

    }
    public static void exitAll() {
        Iterator iterator = components.iterator();

        while (iterator.hasNext()) {
            LiveComponent component = (LiveComponent)iterator.next();
            component.exitApp();
        }

    }

    public static void initAll() {
        Iterator iterator = components.iterator();

        while (iterator.hasNext()) {
            LiveComponent component = (LiveComponent)iterator.next();
            component.initApp();
        }

    }
    public static void onCreateAll() {
        Iterator iterator = components.iterator();

        while (iterator.hasNext()) {
            LiveComponent component = (LiveComponent)iterator.next();
            // No FragmentActionProvider is passed on; each module's onCreate receives null.
            component.onCreate(null);
        }

    }
    public static void instantiateAll() {
        Iterator iterator = components.iterator();

        while (iterator.hasNext()) {
            LiveRouterActionUtil.LiveComponent component = (LiveRouterActionUtil.LiveComponent)iterator.next();
            Logger.i("LiveRouterActionUtil", "LiveRouterActionUtil init " + LiveRouterActionUtil.LiveComponent.getApplicationClass(component));
            LiveRouterActionUtil.LiveComponent.instantiateComponent(component);
        }

    }

    /**
     * Creates an instance through the public no-argument constructor; any failure is printed and
     * null is returned. The cast to T is unchecked, so a wrong type only shows up where the caller
     * uses the result.
     */
    private static <T> T  instantiate(Class classType) {
        Object target = null;

        try {
            target = classType.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (T) target;
    }

    static {
        // The registration order here is the order every method that calls all modules uses:
        // audience, anchor, hall, course, home.
        LiveRouterActionUtil.LiveComponent audienceComponent = new LiveRouterActionUtil.LiveComponent();
        LiveRouterActionUtil.LiveComponent.setApplicationClass(audienceComponent, "com.obratec.ting.android.calravio.CalraVioApplication");
        components.add(audienceComponent);
        LiveRouterActionUtil.LiveComponent anchorComponent = new LiveRouterActionUtil.LiveComponent();
        LiveRouterActionUtil.LiveComponent.setApplicationClass(anchorComponent, "com.obratec.ting.android.liveanchor.LiveAnchorApplication");
        components.add(anchorComponent);
        LiveRouterActionUtil.LiveComponent hallComponent = new LiveRouterActionUtil.LiveComponent();
        LiveRouterActionUtil.LiveComponent.setApplicationClass(hallComponent, "com.obratec.ting.android.live.hall.EntHallApplication");
        components.add(hallComponent);
        LiveRouterActionUtil.LiveComponent courseComponent = new LiveRouterActionUtil.LiveComponent();
        LiveRouterActionUtil.LiveComponent.setApplicationClass(courseComponent, "com.obratec.ting.android.live.video.IxbeVexApplication");
        components.add(courseComponent);
        LiveRouterActionUtil.LiveComponent homeComponent = new LiveRouterActionUtil.LiveComponent();
        LiveRouterActionUtil.LiveComponent.setApplicationClass(homeComponent, "com.obratec.ting.android.live.home.LiveHomeApplication");
        components.add(homeComponent);
    }

    /**
     * Wraps one module application: it stores the class name, creates the instance on request, and
     * forwards each IApplication callback only when the instance exists.
     */
    private static final class LiveComponent implements IApplication {
        private String applicationClass;
        private IApplication application;

        private LiveComponent() {
        }

        @Override
        @NonNull
        public Class onCreateAction() {
            return null;
        }

        @Override
        public void onCreate(FragmentActionProvider fragmentActionProvider) {
            // Skipped when instantiation has not run yet or did not produce an instance.
            if (this.application != null) {
                this.application.onCreate(null);
            }

        }

        @Override
        public void initApp() {
            if (this.application != null) {
                this.application.initApp();
            }

        }

        @Override
        public void exitApp() {
            if (this.application != null) {
                this.application.exitApp();
            }

        }

        @Override
        public void attachBaseContext(Context context) {
            if (this.application != null) {
                this.application.attachBaseContext(context);
            }

        }
        /**
         * The static accessors let the outer class read and set the private class-name field.
         */
        static String getApplicationClass(LiveRouterActionUtil.LiveComponent liveComponent) {
            return liveComponent.applicationClass;
        }

        static void setApplicationClass(LiveRouterActionUtil.LiveComponent liveComponent, String applicationClass) {
            liveComponent.applicationClass = applicationClass;
        }

        static void instantiateComponent(LiveRouterActionUtil.LiveComponent liveComponent) {
            liveComponent.instanceApp();
        }

        /**
         * If the class is missing or is not an IApplication, the exception is printed and the
         * field keeps its previous value. If construction fails, createInstance returns null and
         * the field becomes null.
         */
        private void instanceApp() {
            try {
                this.application = (IApplication)LiveRouterActionUtil.createInstance(Class.forName(this.applicationClass));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
