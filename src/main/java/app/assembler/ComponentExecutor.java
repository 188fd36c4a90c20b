/*
 * Runs component sync tasks one at a time on a single worker thread whose queue is a
 * PriorityBlockingQueue ordered by PriorityComparator. newTaskFor wraps each ComponentSyncTask in
 * a PrioritizedFuture so the comparator and beforeExecute can reach the task. beforeExecute
 * records the running task in currentTask, and afterExecute clears it. Tasks built by
 * submitComponent and submitPreset get this executor as their SyncListener, and it forwards their
 * progress and completion on the main thread to listeners registered per compId. Urgent submits
 * get priority 2 and others 1; an urgent submit also cancels and requeues a running task that
 * belongs to a different component.
 */
package app.assembler;

import android.os.Handler;
import android.os.Looper;

import app.manager.SyncListener;
import app.web.MainThreadPoster;
import com.obratec.ting.android.hybridview.compmanager.sync.ComponentSyncTask;
import com.obratec.ting.android.hybridview.compmanager.sync.PresetComponentSyncTask;
import com.obratec.ting.android.hybridview.compmanager.sync.SyncResult;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.DebugComponent;
import com.obratec.ting.android.hybridview.component.PresetComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ComponentExecutor extends ThreadPoolExecutor implements SyncListener {

    /**
     * The holder class is loaded, and the instance built, on the first call.
     */
    public static ComponentExecutor getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder{
        private static final ComponentExecutor instance = new ComponentExecutor() ;
    }

    @Override
    public void onProgress(final String compId, final int progress, final long downloaded, final long total) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                // Progress leaves the list in place, so later updates and the completion still
                // reach the same listeners.
                List<SyncListener> listenerList = listeners.get(compId);
                if(listenerList!=null&&listenerList.size()>0){
                    for (SyncListener listener : listenerList){
                        listener.onProgress(compId,progress,downloaded,total);
                    }
                }
            }
        },handler);

    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        // Clearing this lets a later submit for the same component queue a new task instead of
        // being treated as already running.
        currentTask = null;
        super.afterExecute(r, t);

    }

    @Override
    public void onComplete(final String compId, final boolean success, final SyncResult result) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                // Removing the list means listeners fire once per completion; later syncs need
                // addListener again.
                List<SyncListener> listenerList = listeners.remove(compId);
                if(listenerList!=null&&listenerList.size()>0){
                    for (SyncListener listener : listenerList){
                        listener.onComplete(compId,success,result);
                    }
                }
            }
        },handler);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        // Only wrapped component tasks are tracked; any other runnable leaves currentTask null
        // while it runs.
        if(PrioritizedFuture.class.isInstance(r)){
            currentTask = (PrioritizedFuture) r;
        }else{
            currentTask = null;
        }
    }

    private PrioritizedFuture currentTask;

    private HashMap<String,List<SyncListener>> listeners = new HashMap<>();

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Duplicates are not filtered, so a listener added twice is called twice. A null listener is
     * ignored.
     */
    public void addListener(Component component, SyncListener listener){
        if(component!=null&&listener!=null){
            String compId = component.getCompId();
            List<SyncListener> list = listeners.get(compId);
            if(list==null){
                list = new ArrayList<>();
                listeners.put(compId,list);
            }
            list.add(listener);
        }

    }

    public void submitDebug(DebugComponent component){
        if(component==null) return;
        // Registers no listener, performs no running-task check and uses priority 1; the task is
        // still wrapped because DebugComponentTask is a ComponentSyncTask.
        submit(new DebugComponentTask(component,null,1));
    }
    public void submitComponent(Component component,SyncListener listener,boolean urgent){
        if(component!=null){
            addListener(component,listener);
            // currentTask is read once into a local because the worker thread can change it at any
            // time.
            PrioritizedFuture running = currentTask;
            // Only the running task is checked; an equal component already waiting in the queue
            // gets a second task.
            if(running!=null&&component.equals(running.getTask().getComponent())){
                //DO NOTHING，已经执行的就不执行了
            }else {
                submit(new ComponentSyncTask(component,this,urgent?2:1));
                PrioritizedFuture current = currentTask;
                // The running task is cancelled with interrupt, and its original ComponentTask is
                // submitted again with its own priority, so newTaskFor wraps it in a fresh
                // PrioritizedFuture.
                if (urgent&&current!=null&&!component.equals(current.getTask().getComponent())){
                    current.cancel(true);
                    submit(current.getTask());
                }
            }

        }

    }

    /**
     * Every component is submitted as non-urgent with no listener.
     */
    public void submitAll(List<Component> components){
        for (Component component :components){
            submitComponent(component,null,false);
        }

    }

    public void submitPreset(PresetComponent component ,SyncListener listener,boolean urgent){
        if(component!=null){
            addListener(component,listener);
            PrioritizedFuture running = currentTask;
            if(running!=null&&component.equals(running.getTask().getComponent())){
                //DO NOTHING，已经执行的就不执行了
            }else {
                submit(new PresetComponentSyncTask(component,this,urgent?2:1));
                PrioritizedFuture current = currentTask;
                if (urgent&&current!=null&&!component.equals(current.getTask().getComponent())){
                    current.cancel(true);
                    submit(current.getTask());
                }
            }

        }

    }
    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable){
        RunnableFuture<T> future = super.newTaskFor(callable);
        // Other callables keep the plain future, which PriorityComparator places ahead of any
        // PrioritizedFuture.
        if(ComponentSyncTask.class.isInstance(callable)){
            ComponentSyncTask componentTask = (ComponentSyncTask) callable;
            future = new PrioritizedFuture<T>(future,componentTask);

        }
        return future;
    }



    private ComponentExecutor() {
        // One core thread and one maximum thread keep execution strictly serial. The
        // PriorityBlockingQueue is unbounded, so submits are not rejected for lack of capacity; 11
        // is only its initial capacity.
        super(1,1,
              0L, TimeUnit.MILLISECONDS,new PriorityBlockingQueue<Runnable>(11, new PriorityComparator()));
    }

}
