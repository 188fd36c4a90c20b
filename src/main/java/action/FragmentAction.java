package action;

/**
 * Common type of the actions a bundle registers with its router (activity, fragment and function
 * actions); the routers keep them by key and callers cast them to the bundle's own interface.
 */
public interface FragmentAction {
}
