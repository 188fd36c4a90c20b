package livebase;

/**
 * Base of a live bundle's action: the bundle answers the LiveBaseApi questions about its rooms.
 */
public abstract class BaseLiveAction implements LiveBaseApi {
}
