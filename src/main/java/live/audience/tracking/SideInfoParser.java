/*
 * Parses a JSON string into a LiveMediaSideInfo with Gson. Any exception from parsing is passed to
 * LiveCommonUtils2.handleException, and null is returned instead.
 */
package live.audience.tracking;

import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.host.data.LiveMediaSideInfo;

import publish.PublishController;

public class SideInfoParser extends PublishController<LiveMediaSideInfo> {
    @Override
    public LiveMediaSideInfo parse(String content) {
        try {
            return GsonUtils.gson.fromJson(content, LiveMediaSideInfo.class);
        } catch (Exception e) {
            LiveCommonUtils2.handleException(e);
            return null;
        }
    }
}
