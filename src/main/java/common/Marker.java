/*
 * Declares an empty interface with no methods or constants.
 */
package common;

public interface Marker {
}
