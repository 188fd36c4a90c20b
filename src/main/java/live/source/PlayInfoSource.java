/*
 * Exposes a duration and a name, plus a reset operation that implementers define.
 */
package live.source;

public interface PlayInfoSource {

    long getDuration();

    String getName();

    void reset();
}
