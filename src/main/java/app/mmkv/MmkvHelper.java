/*
 * Declares an empty final class with no fields or methods.
 */
package app.mmkv;

public final class MmkvHelper {
}
