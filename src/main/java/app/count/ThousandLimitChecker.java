/*
 * True only for counts strictly below 1000, so 1000 returns false.
 */
package app.count;

public class ThousandLimitChecker {

    public static boolean isBelowThousand(int count) {
        return count < 1000;
    }
}
