/*
 * Holds one static elapsedTime value shared across the process.
 */
package app.util3;

public class TimeHolder {

    public static long elapsedTime;
}
