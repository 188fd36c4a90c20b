/*
 * Empty final class with no members or behavior.
 */
package app.util3;

public final class UnusedHolder {
}
