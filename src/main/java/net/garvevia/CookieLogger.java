/*
 * Output for cookie handling: tagged messages, and errors with exceptions.
 */
package net.garvevia;

public interface CookieLogger {

    void log(String tag, String message);

    void error(String e, Exception exception);
}
