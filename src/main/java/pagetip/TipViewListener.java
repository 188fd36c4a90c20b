package pagetip;

/**
 * Listener that a page tip view may be given.
 */
public interface TipViewListener {
}
