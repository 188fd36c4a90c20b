/*
 * Holds one public static key string, resPositionKey.
 */
package app.config.keys;

public class ResPositionKeys {

    public static String resPositionKey = "resPosition";
}
