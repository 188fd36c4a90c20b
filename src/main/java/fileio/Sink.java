/*
 * Marker for closeable output destinations; it adds nothing to Closeable.
 */
package fileio;

import java.io.Closeable;

public interface Sink extends Closeable {
}
