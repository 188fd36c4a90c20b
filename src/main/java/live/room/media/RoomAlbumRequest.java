/*
 * Sends the two live-room album requests to the live service: fetching a room's photo album and
 * liking or unliking one item in it. Both URLs are built from the LiveUrls base at call time. The
 * inherited CommonRequestM helpers perform the network calls, and each lambda turns the raw
 * response text into the callback's result type.
 */
package live.room.media;

import android.text.TextUtils;

import app.liveurl.LiveUrls;
import app.live.model.MediaType2;

import callback.ResultCallback;

import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumMediaInfo;
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumRspData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//拉取直播间相册的请求
public class RoomAlbumRequest extends CommonRequestM {

    public void requestAlbum(long roomId, ResultCallback<RoomAlbumRspData> callback) {//获取相册信息
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));

        // The parser returns null when "data" is missing or empty and when JSON parsing throws;
        // the exception is only printed.
        baseGetRequest(getAlbumUrl(), params, callback, result -> {

            try {
                JSONObject jsonObject = new JSONObject(result);
                String dataJson = jsonObject.optString("data");
                if (TextUtils.isEmpty(dataJson)) return null;
                RoomAlbumRspData data = RoomAlbumRspData.parseFromJson(dataJson);
                return  data;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

   public String getAlbumUrl() {
        // Read from the LiveUrls singleton on every call, so a base URL that changes at runtime is
        // picked up on the next request.
        return LiveUrls.sharedInstance().getLiveDoomServiceBaseUrl() + "/entertain/room/v2/photo/album";
    }

    public String getLikeUrl() {
        return LiveUrls.sharedInstance().getLiveDoomServiceBaseUrl() + "/entertain/room/v1/picture/like";
    }

    public void likeMedia(long roomId, RoomAlbumMediaInfo item, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        // Sends the inverse of the item's liked flag: an item with getLiked() true sends
        // cancelled="false", and one with false sends "true".
        params.put("cancelled", String.valueOf(!item.getLiked()));
        params.put("roomId", String.valueOf(roomId));
        params.put("type", String.valueOf(item.getMediaType().getFlag()));
        // Videos are identified by their media URL; every other type is identified by media id
        // together with the owner's uid.
        if (item.getMediaType() == MediaType2.VIDEO) {
            params.put("url", item.getMediaUrl());
        } else {
            params.put("id", String.valueOf(item.getMediaId()));
            params.put("uid", String.valueOf(item.getOwnerUid()));
        }
        // All values are strings, so the POST body is a flat JSON object of string fields.
        String body = sGson.toJson(params);
        // The response body is not inspected; whenever this parser runs it yields true.
        basePostRequestWithStr(getLikeUrl(), body, callback, result -> {
            return true;
        });
    }
}
