/*
 * Empty final class with no fields or methods.
 */
package app.constants;

public final class EmptyMarker {
}
