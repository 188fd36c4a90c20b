package logging;

/**
 * Logger that a live chat client hands to its connection (setLogger / setConnectLogger).
 */
public interface ConnLogger {
}
