/*
 * Debug bookkeeping that keeps one ComponentEvent per component instance in a process-wide map.
 * recordInflate, called by ComponentRegistry when SchemeConfig.debugMode is on right after a
 * component is created, makes the entry and stamps firstGetTime; recordGet, called each time the
 * dispatcher reports a component attached, stamps inflateTime on an existing entry and, when
 * ComponentEnv.isDebug is set, logs the entry and counts the log. recordGet does nothing for a
 * component with no entry, so times are kept only after recordInflate has run.
 */
package com.obratec.ting.android.live.lifecycle;

import android.util.Log;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;

import androidx.collection.ArrayMap;

/**
 * 记录组件的获取时间与inflate时间，用于调试
 */
public class ComponentEventManager {

    public static class ComponentEvent {
        // 组件名
        public String name;
        public boolean isAsyncInflate; // 是否异步加载
        public boolean isViewStub; // 是否是ViewStub
        // 第一次调用getComponent时间
        public long firstGetTime;
        // 组件inflate时间
        public long inflateTime;
        // logDebug的次数
        public int logCount;

        @NonNull
        @Override
        public String toString() {
            return "ComponentEvent{" +
                    "\n" +
                    "name='" + name +
                    '\n' +
                    ", firstGetTime   = " + getDateFormat().format(new Date(firstGetTime)) +
                    '\n' +
                    ", inflateTime    = " + getDateFormat().format(new Date(inflateTime)) +
                    '\n' +
                    ", isAsyncInflate =" + isAsyncInflate +
                    '\n' +
                    ", isViewStub     =" + isViewStub +
                    '\n' +
                    ", log time       =" + logCount +
                    '\n' +
                    '}';
        }
    }

    private static ComponentEventManager instance;
    /**
     * Keyed by the component object, so two components with the same name get separate entries.
     */
    private final ArrayMap<Component, ComponentEvent> componentEvents = new ArrayMap<>();
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");

    static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public static void recordGet(Component component) {
        ComponentEvent componentEvent = getInstance().componentEvents.get(component);
        if (componentEvent != null) {
            // Overwritten on every call, so it holds the latest attach time, not the first.
            componentEvent.inflateTime = System.currentTimeMillis();
            if (ComponentEnv.isDebug) {
                Log.i("ComponentEventManager", "component " + componentEvent);
                componentEvent.logCount++;
            }
        }
    }

    public static void recordInflate(Component component) {
        ComponentEvent componentEvent = getInstance().componentEvents.get(component);
        // Later calls for the same component skip this block, keeping the first timestamp.
        if (componentEvent == null) {
            componentEvent = new ComponentEvent();
            componentEvent.firstGetTime = System.currentTimeMillis();
            componentEvent.name = component.getName();
            componentEvent.isAsyncInflate = component.isAsyncInflate();
            // A nonzero ViewStub id marks the component as stub-backed.
            componentEvent.isViewStub = component.getViewStubId() != 0;
            getInstance().componentEvents.put(component, componentEvent);
        }
    }

    public static ComponentEventManager getInstance() {
        if (instance == null) {
            instance = new ComponentEventManager();
        }
        return instance;
    }
}
