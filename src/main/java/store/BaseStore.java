package store;

import java.util.LinkedHashSet;

/**
 * A set of values read from a configuration list, kept in the order they were added; adding a
 * value twice keeps one copy.
 */
public class BaseStore<T> extends LinkedHashSet<T> {
}
