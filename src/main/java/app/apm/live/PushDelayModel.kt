/*
 * Carries one push-side delay measurement for a stream and serializes it as flat JSON for
 * PushDelayReporter; its fields and keys match PullDelayModel.
 */
package app.apm.live

import org.json.JSONObject

public class PushDelayModel(
    private var businessId: Int,
    private var vendor: String,
    private var roomId: String,
    private var userId: Long,
    private var streamId: String,
    private var delayTime: Long,
    private var sdkVersion: String
) {

    public fun toJson(): String {

        // All seven values are written unconditionally, so empty strings appear as empty JSON
        // strings.
        val json = JSONObject()
        json.put("businessId", businessId)
        json.put("vendor", vendor)
        json.put("roomId", roomId)
        json.put("userId", userId)
        json.put("streamId", streamId)
        json.put("delayTime", delayTime)
        json.put("sdkVersion", sdkVersion)
        return json.toString()
    }
}
