package net.garvevia;

import java.util.List;

/**
 * Returns the cookie header values to send; null keeps the original header.
 */
public interface CookieSplitter {
   List<String> splitCookies(String[] cookies);
}
