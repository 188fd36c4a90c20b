/*
 * Static entry point that forwards each id request to IdSequence.
 */
package executor;

public class IdGenerator {
    public static long nextId() {
        return IdSequence.nextId();
    }
}
