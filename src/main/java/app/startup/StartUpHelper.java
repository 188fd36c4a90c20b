/*
 * Offers a static init whose body is empty, so calling it has no effect.
 */
package app.startup;

public class StartUpHelper {

    public static void init() {
    }
}
