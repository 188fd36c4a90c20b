/*
 * A component that can contain other components through a manager it creates lazily, forwards
 * resume and pause to that manager, and looks up child components by name. A child found without a
 * parent gets this group as its parent. Work queued with runAfterViewInflate is held back until
 * the parent component has a content view, unless there is no parent, no config, or the config
 * inflates immediately. In debug mode, the callback-less variant and failed lookups throw instead
 * of quietly continuing.
 */
package com.obratec.ting.android.live.lifecycle

import android.util.Log
import androidx.lifecycle.Lifecycle
import app.config3.SchemeConfig
import app.stats2.ToastUtil

/**
 * ```
 * 组件管理组件类，可以嵌套
 * ```
 */
open class ComponentGroup : Component() {

    /**
     * Built on first read from createComponentManager; when that returns null, as the base does,
     * every read calls it again and resume, pause and lookups are skipped.
     */
    var componentManager: ComponentManager? = null
        private set
        get() {
            if (field == null) {
                field = createComponentManager()
            }
            return field
        }

    open var viewInflater: ComponentHost<*>? = null

    /**
     * Subclasses override this to supply the manager; the base class supplies none.
     */
    open fun createComponentManager(): ComponentManagerImpl? = null

    override fun onComponentCreate() {
        super.onComponentCreate()
        // Runs after super so the manager's host is fetched once creation has started; with no
        // manager this stays null.
        viewInflater = componentManager?.getHost()
    }

    override fun onResume() {
        super.onResume()
        componentManager?.dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        super.onPause()
        componentManager?.dispatchLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    /**
     * Without a callback there is nothing to defer, so in debug mode this fails fast when the
     * parent has no view yet and inflation is not immediate.
     */
    override fun runAfterViewInflate() {
        if (getParentComponent() != null && getParentComponent().getContentView() == null &&
            getComponentConfig() != null && !getComponentConfig().inflateImmediately &&
            SchemeConfig.debugMode
        ) {
            throw RuntimeException("call runAfterViewInflate with a callback");
        }
        super.runAfterViewInflate()
    }

    /**
     * Runs directly when there is no parent, the parent already has a view, there is no config, or
     * inflateImmediately is set; otherwise the callback is chained onto the parent's own
     * runAfterViewInflate, so it waits for the parent's inflation.
     */
    override fun runAfterViewInflate(viewInflateCallback: Runnable?) {
        if (getParentComponent() == null || getParentComponent().getContentView() != null || getComponentConfig() == null || getComponentConfig().inflateImmediately) {
            super.runAfterViewInflate(viewInflateCallback)
        } else {
            // 父组件的 View 还未创建，等父组件创建完成后再执行
            getParentComponent().runAfterViewInflate {
                super.runAfterViewInflate(viewInflateCallback)
            }
        }
    }

    open fun <CM : Component> getIncrementalComponent(name: String): CM? {
        var it: Component? = null
        try {
            it = componentManager?.getComponent(name)
            // Only components without a parent are adopted; one already attached elsewhere keeps
            // its parent.
            if (it != null && it.getParentComponent() == null) {
                // 联动设置下基础信息
                // setup some param
                it.setParentComponent(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (SchemeConfig.debugMode) {
                ToastUtil.showDebug("getIncrementalComponent error $name $e")
                Log.e("ComponentGroup", "getIncrementalComponent error $name $e")
            }
        }

        // Outside debug mode a missing or failed lookup returns null.
        if (SchemeConfig.debugMode && it == null) {
            throw IllegalArgumentException("no IncrementalComponent find for $name")
        }

        // The cast to a generic type is unchecked, so a component of the wrong type only fails
        // where the caller uses it as CM.
        return it as CM?
    }

    companion object
}
