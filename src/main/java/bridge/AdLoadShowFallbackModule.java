/*
 * Accepts "load" and "show" as handled without acting on them. Initialising reports the no-ad
 * error; a null method name throws NullPointerException in the switch.
 */
package bridge;

import org.json.JSONObject;

public final class AdLoadShowFallbackModule extends BaseAdModule {

    @Override
    public final boolean handleMethod(String method, JSONObject jsonParam) {
        switch (method) {
            case "load":
            case "show":
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void destroy() {
        // no-op
    }

    @Override
    public final void init() {
        reportNoAdError();
    }

}
