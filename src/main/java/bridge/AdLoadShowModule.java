/*
 * Reports "load" and "show" as handled without acting, and initialisation dispatches the no-ad
 * error event. Other methods return false.
 */
package bridge;

import org.json.JSONObject;

public final class AdLoadShowModule extends BaseAdModule {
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
        //no-op
    }

    @Override
    public final void init() {
        reportNoAdError();
    }

}
