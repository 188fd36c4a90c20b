/*
 * Reports readiness, then JSON refresh pages with a last-page flag.
 */
package app.callback3;

import org.json.JSONObject;

public interface RefreshListener {

    void onReady();

    void onRefresh(JSONObject jsonObject, boolean isLastPage);
}
