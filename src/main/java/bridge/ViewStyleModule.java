/*
 * Treats "style", "show" and "hide" as handled and everything else as not, reporting the no-ad
 * error on init.
 */
package bridge;

import org.json.JSONObject;

public final class ViewStyleModule extends BaseAdModule {
    @Override
    public final boolean handleMethod(String method, JSONObject jsonParam) {
        switch (method) {
            case "style":
                // Reads the prop name; a name other than the four listed matches no case and is
                // ignored.
                String prop = jsonParam.optString("prop");
                switch (prop) {
                    case "top":
                        jsonParam.optInt("value");
                        break;
                    case "left":
                        jsonParam.optInt("value");
                        break;
                    case "width":
                        jsonParam.optInt("value");
                        break;
                    case "height":
                        jsonParam.optInt("value");
                        break;
                }
            // "style" has no break or return, so after its inner switch it falls through here and
            // also returns true.
            case "show":
            case "hide":
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void destroy() {
        //no-op
    }


    @Override
    public final void init() {
        reportNoAdError();
    }
}
