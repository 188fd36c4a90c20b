/*
 * Marker interface with two type parameters and no methods.
 */
package app.callback7;

public interface TypedKeyHolder<T, K> {
}
