package listener;

/**
 * Marks a part that stays registered with the connection while it runs; declares no callback
 * methods.
 */
public interface WriteListener {
}
