/*
 * Lets a component rebuild its content on request through reloadContent.
 */
package live.person.detail

interface Refreshable {
    fun reloadContent()
}
