package apm;

import org.json.JSONObject;

/**
 * Source of the common parameters attached to reports.
 */
public abstract class BaseInfoProvider {
    /**
     * Provides the common parameters.
     *
     * @return JSONObject
     */
    public abstract JSONObject getCommonParams();
}
