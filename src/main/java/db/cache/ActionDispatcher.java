/*
 * Routes parameter maps to one registered listener through a lazily created singleton, and
 * setListener replaces any earlier listener.
 */
package db.cache;

import java.util.Map;

public class ActionDispatcher {
	private ActionListener listener;

	public static ActionDispatcher getInstance() {
		return InstanceHolder.INSTANCE;
	}

	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	/**
	 * 将参数分发给监听者
	 *  
	 * @param params  其中的actionId参数会被取出作为动作标识,缺省时为"other"
	 */
	public void dispatch(Map<String, Object> params) {
		// With no listener set, the map is left unchanged and the call does nothing.
		if (listener != null) {
			// The caller's own map loses its actionId entry.
			Object actionId = params.remove("actionId");
			String id = actionId != null ? actionId.toString() : "other";
			listener.onAction(id, params);
		}
	}

	private ActionDispatcher() {

	}

	private static class InstanceHolder {
		private static final ActionDispatcher INSTANCE = new ActionDispatcher();
	}

	public interface ActionListener {
		public void onAction(String actionId, Map<String, Object> params);
	}
}
