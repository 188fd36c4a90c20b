package app.base;

/**
 * Common base of the app's config classes; it has no members of its own.
 */
public abstract class BaseConfig {
}
