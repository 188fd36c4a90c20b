/*
 * Writes to a file that is temporary by design: the output stream opens on construction, the file
 * can be reopened for reading, and close() deletes it. Open failures surface as unchecked
 * exceptions.
 */
package fileio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public final class FileSink implements Sink {
    public final File file;
    public final OutputStream stream;
    public boolean closed;

    public FileSink(File file) {
        this.file = file;
        try {
            this.stream = Files.newOutputStream(file.toPath());
        } catch (FileNotFoundException e) {
            // rethrown as is, without wrapping
            throw FileSink.<RuntimeException>rethrow(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public InputStream openInputStream() throws IOException {
        return Files.newInputStream(file.toPath());
    }

    @Override
    public void close() throws IOException {
        try {
            // The flag keeps the stream from being closed twice.
            if (!closed) {
                stream.close();
                closed = true;
            }
        } finally {
            // Sits in finally, so deletion is attempted even if closing the stream threw; a failed
            // delete is retried at JVM exit.
            if (file.exists() && !file.delete())
                file.deleteOnExit();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
