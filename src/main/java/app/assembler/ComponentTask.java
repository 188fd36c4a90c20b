/*
 * Base for prioritized component jobs, holding the component, an optional SyncListener and the
 * integer priority that PriorityComparator reads through PrioritizedFuture.
 */
package app.assembler;

import com.obratec.ting.android.hybridview.component.Component;

import java.util.concurrent.Callable;

import app.manager.SyncListener;

/**
 * 组件任务
 */
public abstract class ComponentTask<T extends Component> implements Callable {

    protected T component;

    protected SyncListener listener;
    /**
     * Submitters in ComponentExecutor use 1 for normal tasks and 2 for urgent ones.
     */
    protected int priority;

    public ComponentTask( T component,SyncListener listener,int priority) {
        this.component = component;
        this.priority = priority;
        this.listener = listener;
    }

    public T getComponent() {
        return component;
    }

    public int getPriority() {
        return priority;
    }
}
