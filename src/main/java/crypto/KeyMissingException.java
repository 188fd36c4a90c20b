/*
 * Unchecked exception that encrypt throws when no key bytes exist for a name.
 */
package crypto;

public final class KeyMissingException extends RuntimeException {}
