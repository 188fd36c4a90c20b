/*
 * Declares a source that returns a LookupInfo on request, or null.
 */
package app.lookup

interface Provider {
    fun get(): LookupInfo?
}
