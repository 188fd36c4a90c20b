/*
 * Orders queued runnables: nulls compare smallest, then plain runnables come before
 * PrioritizedFuture ones. Among PrioritizedFutures, the lower task priority compares smaller, so
 * priority 1 sorts before 2.
 */
package app.assembler;

import java.util.Comparator;

public class PriorityComparator implements Comparator<Runnable> {
    @Override
    public int compare(Runnable o1, Runnable o2) {
        if(o1 == null){
            if(o2 == null){
                return 0;
            }else{
                return -1;
            }
        }else if(o2 == null){
            return 1;
        }
        if(!PrioritizedFuture.class.isInstance(o1)){
            if(PrioritizedFuture.class.isInstance(o2)){
                return -1;
            }else {
                return 0;
            }
        }else if(!PrioritizedFuture.class.isInstance(o2)){
            return 1;
        }

        int p1 = ((PrioritizedFuture)o1).getTask().getPriority();
        int p2 = ((PrioritizedFuture)o2).getTask().getPriority();
        if(p1>p2){
            return 1;
        }else if(p1<p2){
            return -1;
        }else {
            // Equal priorities return 0, so PriorityBlockingQueue gives no first-in-first-out
            // order between them.
            return 0;
        }

    }
}
