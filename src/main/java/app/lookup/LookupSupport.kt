/*
 * Declares an interface without members, plus a shared Default object implementing it.
 */
package app.lookup

interface LookupSupport {

    object Default : LookupSupport
}
