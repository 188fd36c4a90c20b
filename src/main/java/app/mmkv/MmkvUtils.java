/*
 * Helpers for the MMKV component: loading a class by name, accepted only as a subtype of
 * MmkvValueInfoCentreService, and running tasks on a shared pool of ten named threads.
 */
package app.mmkv;

import com.obratec.ting.android.xmlymmkv.component.MmkvValueInfoCentreService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class MmkvUtils {

    private static int initCount = 0;

    /**
     * Returns null for a null name, for a class that cannot be loaded, and for one that is not a
     * subtype. The cast to Class<T> is unchecked.
     */
    public static <T extends MmkvValueInfoCentreService> Class<T> loadValueInfoClass(String className) {

        if(className == null){
            return null;
        }
        try {
            Class<MmkvValueInfoCentreService> superClass = MmkvValueInfoCentreService.class;
            Class subClass = Class.forName(className);
            if (superClass.isAssignableFrom(subClass)) {
                return subClass;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * A fixed pool of ten threads, so further tasks wait in the executor's queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(10, new MmkvThreadFactory());

    public static final void postTask(Runnable runnable) {

        if (runnable == null) {
            return;
        }
        executor.execute(runnable);
    }


    private static final class MmkvThreadFactory implements ThreadFactory {
        /**
         * One static counter is shared by every factory, so thread names run Thread_XmMmkv_1,
         * Thread_XmMmkv_2 and onward.
         */
        private static final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            String name = "Thread_XmMmkv_" + threadCounter.getAndIncrement();
            return new Thread(r, name);
        }
    }

}
