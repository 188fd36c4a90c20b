/*
 * Registers and removes StatusListener instances, both nullable, on an object that is also a
 * PlayerCallback.
 */
package app.live.base

interface StatusListenerRegistry : PlayerCallback {
    fun addStatusListener(listener: StatusListener?)
    fun removeStatusListener(listener: StatusListener?)
}
