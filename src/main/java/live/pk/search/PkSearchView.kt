/*
 * Lets a page show or hide its search history area.
 */
package live.pk.search

interface PkSearchView {

    fun showSearchHistory()

    fun hideSearchHistory()
}
