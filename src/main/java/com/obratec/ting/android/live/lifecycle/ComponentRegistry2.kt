/*
 * Keeps per-component timing entries in a map keyed by component name, creating each entry on
 * first use. recordCreate stores a start timestamp in onCreateTime, and recordResume replaces it
 * with the time elapsed; recordSwitch and recordCreateView do the same with onCreateViewTime. Each
 * pair must be called start first and once, since the second call subtracts from whatever the
 * field holds.
 */
package com.obratec.ting.android.live.lifecycle

import app.util.arraymap.ArrayMap2

/**
 * 记录Component各阶段耗时
 */
class ComponentRegistry2 {

    /**
     * Keyed by getComponentName, so components with the same name share one entry.
     */
    val elements = ArrayMap2<String, ComponentElement>()

    /**
     * 创建时间
     */
    fun recordCreate(c: Component) {
        getElement(c).name = c.getComponentName()
        getElement(c).onCreateTime = System.currentTimeMillis()
    }

    fun recordResume(c: Component) {
        // Example: created at 1000 ms and resumed at 1250 ms leaves onCreateTime at 250.
        getElement(c).onCreateTime = System.currentTimeMillis() - getElement(c).onCreateTime
    }

    fun recordCreateView(c: Component) {
        // Turns the timestamp from recordSwitch into a duration, e.g. 2000 to 2080 ms gives 80.
        getElement(c).onCreateViewTime = System.currentTimeMillis() - getElement(c).onCreateViewTime
    }

    /**
     * 包括创建View的时间
     */
    fun recordSwitch(c: Component) {
        getElement(c).name = c.getComponentName()
        getElement(c).onCreateViewTime = System.currentTimeMillis()
    }

    /**
     * Looks the entry up by name and stores a new empty one when none exists, so callers always
     * get an entry.
     */
    fun getElement(c: Component): ComponentElement {
        val element = elements.get(c.getComponentName())
        if (element != null) {
            return element
        }
        val newElement = ComponentElement()
        elements.put(c.getComponentName(), newElement)
        return newElement
    }

    /**
     * Inner class, so each entry keeps a reference to the registry that created it.
     */
    inner class ComponentElement {

        var name: String? = null

        var instanceTime: Long = 0L

        var onCreateTime: Long = 0L

        var onResumeTime: Long = 0L

        var onDestroyTime: Long = 0L

        var onSwitchTime: Long = 0L

        var onCreateViewTime: Long = 0L

        override fun toString(): String {
            return "ComponentElement(name=$name, \n instanceTime=$instanceTime, \n" +
                    "onCreateTime=$onCreateTime, \n" +
                    "onResumeTime=$onResumeTime, \n" +
                    "onDestroyTime=$onDestroyTime, \n" +
                    "onSwitchTimeTime=$onSwitchTime, \n" +
                    "onCrateViewTime=$onCreateViewTime)"
        }


    }
}
