/*
 * Catch-all listener that receives any event as a plain Object.
 */
package cyrolia;

public interface GenericListener {
	void onEvent(Object event);
}
