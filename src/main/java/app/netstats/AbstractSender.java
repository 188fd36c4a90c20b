/*
 * Abstract ConnStats base that implements nothing, leaving every method to subclasses.
 */
package app.netstats;

public abstract class AbstractSender implements ConnStats {
}
