/*
 * Holds one public, mutable static config version that starts at 1.
 */
package app.config3;

public class ConfigDefaults {
    public static int configVersion = 1;
}
