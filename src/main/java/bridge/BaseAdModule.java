/*
 * Base for ad modules, adding one helper that dispatches an "_error" event carrying an errMsg and
 * error code 1008.
 */
package bridge;

import bridge.ResourceIds;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdModule extends ResourceIds {

    public final void reportNoAdError() {
        JSONObject object = new JSONObject();
        try {
            object.put("errMsg", "没有广告模块");
            object.put("errCode", 1008);
        } catch (JSONException e) {
        }
        dispatchEvent("_error", object);
    }


}
