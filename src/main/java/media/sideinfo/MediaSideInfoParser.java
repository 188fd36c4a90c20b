/*
 * Converts media side info to and from JSON with the shared Gson instance. A failure goes to the
 * common exception handler and is not rethrown. Parsing then returns null and serializing returns
 * an empty string.
 */
package media.sideinfo;

import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.hall.entity.EntMediaSideInfo;

import publish.PublishController;

/**
 * 侧边信息解析器
 */
public class MediaSideInfoParser extends PublishController<EntMediaSideInfo> {
    @Override
    public EntMediaSideInfo parse(String jsonString) {
        try {
            return GsonUtils.gson.fromJson(jsonString, EntMediaSideInfo.class);
        } catch (Exception ex) {
            LiveCommonUtils2.handleException(ex);
        }
        return null;
    }

    public String toJson(EntMediaSideInfo liveMediaSideInfo) {
        try {
            return GsonUtils.gson.toJson(liveMediaSideInfo);
        } catch (Exception ex) {
            LiveCommonUtils2.handleException(ex);
        }
        return "";
    }

    /**
     * Hands the side info we send to our own listeners too, as the stream does not echo it back.
     */
    public void sendSideInfo(EntMediaSideInfo liveMediaSideInfo) {
        // The same JSON passes through the ordinary side-info path, tagged with the info's own
        // type.
        handleSei(toJson(liveMediaSideInfo), liveMediaSideInfo.getType());
    }

}
