/*
 * Holds a Marker interface and a lookup that always returns null.
 */
package app.common

object EmptyHolder {

    fun findToken(): Marker? = null

    interface Marker
}
