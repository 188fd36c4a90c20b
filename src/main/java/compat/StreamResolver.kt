/*
 * Declares opening an input stream for a Callback location, or null.
 */
package compat

import java.io.InputStream
import source.Callback

interface StreamResolver {

    fun openStream(location: Callback): InputStream?
}
