/*
 * Interface for printing raw messages and tagged error and info logs.
 */
package ui.media;

public interface LogSink {
    void print(String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);
}
