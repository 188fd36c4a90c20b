/*
 * Debug-only timing of child fragment lifecycle transitions under a room fragment. register hooks
 * a new watcher onto a fragment's child FragmentManager, and each recording callback fetches a
 * FragmentTiming through getTiming and chains recordEvent with recordTime. All timings live in one
 * static map keyed by fragment class name, so every instance of a class appends to the same log.
 * When debugging is off or the fragment is not a BaseRoomFragment, a shared no-op timing absorbs
 * the calls.
 */
package com.obratec.ting.android.live.host.manager.room;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import app.config3.SchemeConfig;

import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;

import java.lang.ref.WeakReference;

import androidx.collection.ArrayMap;

/**
 * 房间生命周期监视
 *
 * <p>1. 跟踪对应 Fragment 耗时
 */
public class LiveRoomLifecycleWatcher extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Read from SchemeConfig.debugMode at class load; being public and mutable, it can be toggled
     * at runtime and gates both register and getTiming, while log checks SchemeConfig.debugMode
     * directly.
     */
    public static boolean debugEnabled = SchemeConfig.debugMode;

    /**
     * Shared no-op instance returned when tracking is off, so callbacks can chain calls on the
     * result without null checks.
     */
    protected static DisabledFragmentTiming disabledTiming = new DisabledFragmentTiming();

    /**
     * 各个 Fragment 对应的 Timing 记录器
     */
    protected static ArrayMap<String, FragmentTiming> timings = new ArrayMap<>();

    /**
     * Creates and stores a record on the first lookup of a class name. Two live instances of the
     * same class therefore share one record, and their entries interleave in its log.
     */
    public static FragmentTiming getTiming(Fragment fragment) {
        if (!debugEnabled || !(fragment instanceof BaseRoomFragment)) {
            return disabledTiming;
        }
        FragmentTiming timing = timings.get(fragment.getClass().getName());
        if (timing == null) {
            timing = new FragmentTiming();
            timing.setFragment(fragment);
            timings.put(fragment.getClass().getName(), timing);
        }

        // The reference is replaced only once it has been cleared; while an earlier instance of
        // the class is still reachable, the record keeps pointing at that instance.
        if (timing.fragmentRef == null || timing.fragmentRef.get() == null) {
            timing.fragmentRef = new WeakReference<>(fragment);
        }

        return timing;
    }

    /**
     * Does nothing when debugging is off. Each call creates its own watcher, so registering the
     * same fragment twice records every child event twice.
     */
    public static void register(Fragment fragment) {
        if (!debugEnabled) {
            return;
        }

        LiveRoomLifecycleWatcher watcher = new LiveRoomLifecycleWatcher();
        // Passing true makes the callbacks fire for nested descendants as well, not only direct
        // children.
        fragment.getChildFragmentManager().registerFragmentLifecycleCallbacks(watcher, true);
        // Unregistering on ON_DESTROY stops the child manager from keeping the watcher after the
        // host is destroyed.
        fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                fragment.getChildFragmentManager().unregisterFragmentLifecycleCallbacks(watcher);
            }
        });
    }

    public static void log(String msg) {
        if (!SchemeConfig.debugMode) {
            return;
        }
        Log.d("LiveRoomLifecycleWatcher", msg);
    }


    /* ----------------- Fragment Lifecycle Callback 区域 ----------------- */

    protected void peekTiming(Fragment fragment) {
        // 仅查询记录，结果未使用
        timings.get(fragment.getClass().getName());
    }

    @Override
    public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        super.onFragmentActivityCreated(fm, f, savedInstanceState);
        getTiming(f).recordEvent("ActivityCreated").recordTime(System.currentTimeMillis());
    }

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        super.onFragmentAttached(fm, f, context);
    }


    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        super.onFragmentCreated(fm, f, savedInstanceState);
        getTiming(f).recordEvent("Created").recordTime(System.currentTimeMillis());
    }


    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentDestroyed(fm, f);
        peekTiming(f);
    }


    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentDetached(fm, f);
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentPaused(fm, f);
    }

    @Override
    public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        super.onFragmentPreAttached(fm, f, context);
    }

    @Override
    public void onFragmentPreCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        super.onFragmentPreCreated(fm, f, savedInstanceState);
        // PreCreated is the earliest recorded event, so it resets initTime, and later fromInit
        // figures are measured from here.
        getTiming(f).setInitTime(System.currentTimeMillis())
                .recordEvent("PreCreated")
                .recordTime(System.currentTimeMillis());
    }


    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentResumed(fm, f);
        getTiming(f).recordEvent("Resumed").recordTime(System.currentTimeMillis());

    }

    @Override
    public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
        super.onFragmentSaveInstanceState(fm, f, outState);
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentStarted(fm, f);
        getTiming(f).recordEvent("Started").recordTime(System.currentTimeMillis());
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentStopped(fm, f);
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        getTiming(f).recordEvent("ViewCreated").recordTime(System.currentTimeMillis());
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentViewDestroyed(fm, f);
    }


    /* ----------------- tool 区域 ----------------- */

    /**
     * 追中当前 Fragment 各个事件时间戳
     */
    public static class FragmentTiming {
        public WeakReference<Fragment> fragmentRef;

        // 记录使用
        @Nullable public StringBuilder logBuffer;
        /**
         * Set on PreCreated and reset whenever another instance of the class is pre-created.
         */
        public long initTime;
        // 最后一次事件发生时间
        public long lastTime;
        public String lastEvent;

        public StringBuilder getLog() {
            if (logBuffer == null) {
                logBuffer = new StringBuilder();
            }
            return logBuffer;
        }

        /**
         * Appends to the running log instead of building separate text; the cost is lastTime minus
         * initTime, the span up to whichever event was recorded last.
         */
        public StringBuilder buildSummary() {
            getLog().append(fragmentRef.get().getClass().getSimpleName()).append(":")
                    .append(" from init to resume cost time = ")
                    .append(lastTime - initTime);
            return getLog();
        }

        public FragmentTiming setFragment(Fragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
            return this;
        }

        /**
         * Nothing is appended for the first event, because lastEvent is still empty; later calls
         * write "Name:PreCreated -> Created" style entries that recordTime then completes with
         * costs.
         */
        public FragmentTiming recordEvent(String event) {
            if (!TextUtils.isEmpty(lastEvent)) {
                getLog().append(fragmentRef.get().getClass().getSimpleName()).append(":").append(lastEvent).append(" -> ").append(event);
            }
            this.lastEvent = event;
            return this;
        }


        public FragmentTiming setInitTime(long initTime) {
            this.initTime = initTime;
            return this;
        }

        /**
         * A lastTime of 0 means there is no earlier event. Example: PreCreated at 1000 only stores
         * 1000; Created at 1040 appends cost 40 and fromInit 40; Resumed at 1100 appends cost 60
         * and fromInit 100.
         */
        public FragmentTiming recordTime(long time) {
            if (lastTime != 0) {
                getLog().append(" cost time -> ").append(time - lastTime).append(" ; fromInit cost time ").append(time - initTime).append("\n");
            }
            this.lastTime = time;
            return this;
        }

    }

    /**
     * Setters and recorders return this without storing anything, and buildSummary returns null,
     * so its callers must handle null; getLog is inherited and still returns a buffer on this
     * shared instance.
     */
    protected static class DisabledFragmentTiming extends FragmentTiming {
        @Override
        public StringBuilder buildSummary() {
            return null;
        }

        @Override
        public FragmentTiming setFragment(Fragment fragment) {
            return this;
        }

        @Override
        public FragmentTiming recordEvent(String event) {
            return this;
        }

        @Override
        public FragmentTiming setInitTime(long initTime) {
            return this;
        }

        @Override
        public FragmentTiming recordTime(long time) {
            return this;
        }
    }

}
