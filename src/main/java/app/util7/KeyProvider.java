/*
 * Returns a fixed app key for each variant name and a default key for any other; a null variant
 * throws.
 */
package app.util7;

public class KeyProvider {

    public static String getAppKey(String variant) {
        switch (variant) {
            case "chaosAndroid":
                return "WUVJb2xSc3pu";
            default:
                return "dUNHeGRUY3Ez";
        }
    }
}
