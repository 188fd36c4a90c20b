/*
 * Supplies a Sink on demand; obtaining one may fail with IOException.
 */
package fileio;

import java.io.IOException;

public interface SinkProvider {

    Sink get() throws IOException;

}
