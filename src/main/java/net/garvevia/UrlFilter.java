/*
 * Returning true marks a URL as blacklisted, so both cookie interceptors leave it untouched.
 */
package net.garvevia;

public interface UrlFilter {
  boolean intercept(String url);
}
