/*
 * Runs named actions once the events they wait for have been posted and their state conditions
 * hold. postEvent records every event by name in stickyEvents, adds a name+"_done" marker for
 * sticky ones, and then dispatches it to the actions registered under that name. scheduleAction
 * drops pending events whose "_done" marker exists. Once nothing is pending, it checks that every
 * required state name has been posted and that no forbidden one has, then schedules the action
 * after delayMillis on a pool thread or the main thread. executeAction repeats the state checks at
 * run time, runs one runnable, and clears both so the action runs at most once.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 事件管理器
 */
public class EventManager {
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Maps an event name to the actions listening for it. Copy-on-write lists let removeListeners
     * delete entries while they are being iterated.
     */
    private Map<String, CopyOnWriteArrayList<Action2>> listenersByAction =
        new ConcurrentHashMap<>();
    // 标记
    private Map<String, Event2> stickyEvents = new ConcurrentHashMap<>();

    private static class InstanceHolder {
        static EventManager instance = new EventManager();
    }

    /**
     * Runs actions that have a fallbackRunnable off the main thread; actions with only a runnable
     * go through mainHandler instead.
     */
    private final ScheduledExecutorService scheduler =
        Executors.newScheduledThreadPool(16);

    public static EventManager getInstance() {
        return InstanceHolder.instance;
    }

    private void log(String message) {
        Logger.i("EventManager", message);
    }

    private EventManager() {

    }

    private void scheduleAction(Action2 action) {
        // An event posted as sticky before the action was registered still satisfies it, because
        // its "_done" marker remains in stickyEvents.
        if (!action.pendingEvents.isEmpty()) {
            Iterator<Event2> eventIterator = action.pendingEvents.iterator();
            while (eventIterator.hasNext()) {
                Event2 event = eventIterator.next();
                if (stickyEvents.containsKey(event.name + "_done")) {
                    log("发现Sticky事件: " + event.name + "_done");
                    eventIterator.remove();
                }
            }
        }
        // Reached on every dispatch once nothing is pending, so an action can be scheduled more
        // than once; executeAction nulls the runnables after the first run, which turns later runs
        // into no-ops.
        if (action.pendingEvents.isEmpty()) {
            log("动作" + action.name + "的依赖事件全部达成");
            //判断依赖的状态
            boolean hasRequireStates = true;
            if (action.requiredStates != null && !action.requiredStates.isEmpty()) {
                log("检查动作" + action.name + "的依赖状态");
                /**
                 * 遍历所有依赖状态，并从增加的事件流中取对应的状态，状态不存在，则整个都是不存在
                 */
                for (String state : action.requiredStates) {
                    // A state counts as present when any event with that name has been posted,
                    // whether sticky or not, because postEvent stores every event under its name.
                    if (stickyEvents.get(state) == null) {
                        hasRequireStates = false;
                        log("存在依赖状态");
                        break;
                    }
                }
            }
            boolean disabledByForbiddenStates = false;
            if (action.forbiddenStates != null && !action.forbiddenStates.isEmpty()) {
                log("检查动作" + action.name + "的禁止状态");
                /**
                 * 遍历所有禁止状态，并从增加的事件流中取对应的状态
                 */
                for (String state : action.forbiddenStates) {
                    // A single forbidden name present in stickyEvents blocks the action even when
                    // all required states are met.
                    if (stickyEvents.get(state) != null) {
                        //存在禁止状态
                        log("动作" + action.name + "被禁止了");
                        disabledByForbiddenStates = true;
                        break;
                    }
                }
            }

            if (hasRequireStates && !disabledByForbiddenStates) {
                log("依赖状态全部OK并且没有禁止状态");
                // The presence of fallbackRunnable selects the pool thread; otherwise a non-null
                // runnable is posted to the main looper after the same delay.
                if (action.fallbackRunnable != null) {
                    scheduler.schedule(new Runnable() {
                        @Override
                        public void run() {
                            executeAction(action);
                        }
                    }, action.delayMillis, TimeUnit.MILLISECONDS);
                } else if (action.runnable != null) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            executeAction(action);
                        }
                    }, action.delayMillis);
                }
            }
        }

    }

    /**
     * Re-checks the states because they can change during delayMillis; when they fail, the action
     * is left untouched and can run on a later dispatch.
     */
    private void executeAction(Action2 action) {
        boolean hasRequireStates = true;
        if (action.requiredStates != null && !action.requiredStates.isEmpty()) {
            log("检查动作" + action.name + "的依赖状态");
            /**
             * 遍历所有依赖状态，并从增加的事件流中取对应的状态，状态不存在，则整个都是不存在
             */
            for (String state : action.requiredStates) {
                if (stickyEvents.get(state) == null) {
                    hasRequireStates = false;
                    break;
                }
            }
        }
        boolean disabledByForbiddenStates = false;
        if (action.forbiddenStates != null && !action.forbiddenStates.isEmpty()) {
            log("检查动作" + action.name + "的禁止状态");
            /**
             * 遍历所有禁止状态，并从增加的事件流中取对应的状态
             */
            for (String state : action.forbiddenStates) {
                if (stickyEvents.get(state) != null) {
                    //存在禁止状态
                    log("动作" + action.name + "被禁止了");
                    disabledByForbiddenStates = true;
                    break;
                }
            }
        }
        // runnable takes precedence over fallbackRunnable. Both are nulled afterwards, so a later
        // dispatch or a delayed duplicate finds nothing to run.
        if (hasRequireStates && !disabledByForbiddenStates) {
            //进行下一步跳转
            if (action.runnable != null) {
                action.runnable.run();
            } else if (action.fallbackRunnable != null) {
                action.fallbackRunnable.run();
            }
            log("动作" + action.name + "运行并移除");
            action.fallbackRunnable = null;
            action.runnable = null;
        }
    }

    /**
     * Each action listening for this name loses one pending entry equal to the event and is then
     * re-evaluated, even if it was not waiting for this event.
     */
    public void dispatchEvent(Event2 event) {
        if (listenersByAction.containsKey(event.name)) {
            List<Action2> listeners = listenersByAction.get(event.name);
            for (Action2 action : listeners) {
                // Event2 equality compares names only, so this removes the first pending entry
                // with the same name regardless of its consume and sticky flags.
                if (action.pendingEvents.contains(event)) {
                    action.pendingEvents.remove(event);
                }
                scheduleAction(action);
                // With consume set, only the first action in the list is processed, and the rest
                // keep their pending event.
                if (event.consume) {
                    log("消耗事件，不传递给下一个动作");
                    break;
                }
            }
            // Drops the map entry once removeListeners has emptied its list.
            if (listeners.isEmpty()) {
                listenersByAction.remove(event.name);
            }
        }
    }

    public void postEvent(Event2 event) {
        if (event == null || event.name == null) {
            return;
        }
        log("发生事件：" + event.name);
        if (event.sticky) {
            // Example: posting Event2("login", false, true) stores both "login_done" and "login";
            // a later action pending on "login" is satisfied by the marker.
            String key = event.name + "_done";
            stickyEvents.put(key, new Event2(event.name, event.consume, true));
        }
        // Overwrites any earlier event of the same name, so stickyEvents keeps the latest one per
        // name.
        stickyEvents.put(event.name, event);
        dispatchEvent(event);
    }

    /**
     * 移除所有该名称的动作（即加入监听器的动作）
     * @param actionName 动作名
     */
    public void removeListeners(String actionName) {
        if (actionName == null) {
            return;
        }
        Iterator<Map.Entry<String, CopyOnWriteArrayList<Action2>>> iterator =
            listenersByAction.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CopyOnWriteArrayList<Action2>> entry = iterator.next();

            CopyOnWriteArrayList<Action2> listeners = entry.getValue();
            // Iterates a snapshot of the copy-on-write list, so removing during the loop is
            // allowed. Every action with this name is removed under every event name, and empty
            // lists stay in the map until dispatch.
            for (Action2 action : listeners) {
                if (action.name.equals(actionName)) {
                    listeners.remove(action);
                }
            }
        }
    }

    /**
     * An event identified by name. consume stops dispatch after the first action, and sticky
     * leaves a "_done" marker for actions registered later.
     */
    public static class Event2 {
        public String name;
        public boolean consume;
        public boolean sticky;

        public Event2(String name) {
            this.name = name;
        }

        public Event2(String name, boolean consume, boolean sticky) {
            this.name = name;
            this.consume = consume;
            this.sticky = sticky;
        }

        /**
         * Two events are equal when both have non-null, equal names; an event with a null name
         * equals only itself.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (o == this) {
                return true;
            }
            if (o instanceof Event2) {
                Event2 other = (Event2) o;
                if (other.name == null || name == null) {
                    return false;
                }
                return other.name.equals(name);
            }
            return false;
        }
    }

    /**
     * An action waits for the events in pendingEvents, needs every name in requiredStates and none
     * in forbiddenStates to have been posted, then runs after delayMillis milliseconds.
     */
    public static class Action2 {
        public String name;
        public List<Event2> pendingEvents = new ArrayList<>();
        public List<String> requiredStates = new ArrayList<>();
        public List<String> forbiddenStates = new ArrayList<>();
        /**
         * 当该动作中的执行体为空时才执行
         */
        public Runnable fallbackRunnable;
        public Runnable runnable;
        public long delayMillis;
    }

    public static String dummyUserGuideAction = "action_dummy_user_guide";

}
