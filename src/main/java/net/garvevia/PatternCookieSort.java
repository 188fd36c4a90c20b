/*
 * Moves the first cookie whose trimmed text matches the pattern to index 0, by swapping it with
 * the entry that was there.
 */
package net.garvevia;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class PatternCookieSort implements CookieSplitter {

    Pattern pattern;

    public PatternCookieSort(String  keyPattern) {
        this.pattern = Pattern.compile(keyPattern);
    }

    public PatternCookieSort() {
        // The default matches one digit from 1 to 9, then "&_token=", then at least one character;
        // for example "2&_token=x" matches.
        this("^[1-9]{1}&_token=.+");
    }

    @Override
    public List<String> splitCookies(String[] pureCookies) {
        if (pureCookies == null || pureCookies.length == 0) {
            // Null or empty input gives null, not an empty list.
            return null;
        }
        // Arrays.asList writes through to the input array, so the swap also reorders the caller's
        // array. For [" a=1", "2&_token=x"] both become ["2&_token=x", " a=1"].
        List<String> remainingCookies = Arrays.asList(pureCookies);
        for (int i = 0; i < remainingCookies.size(); i++) {
            String temp = remainingCookies.get(i);
            if (pattern.matcher(temp.trim()).matches()) {
                remainingCookies.set(i, remainingCookies.get(0));
                remainingCookies.set(0, temp);
                return remainingCookies;
            }
        }

        return remainingCookies;
    }

}
