/*
 * Holds an init entry point whose body is empty.
 */
package app.push6;

public class PushUtil {

    public static void init() {
    }
}
