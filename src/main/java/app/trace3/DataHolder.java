/*
 * Supplies an arbitrary data object through one getter.
 */
package app.trace3;

public interface DataHolder {
    Object getData();
}
