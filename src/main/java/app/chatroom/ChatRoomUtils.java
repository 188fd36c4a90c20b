/*
 * Static helpers for joining a chat room: buildCsConfig turns the server-supplied address list
 * into a SpanList, buildJoinRequest fills a RoomJoinReq builder from ImJoinChatRoomData, and
 * selectStatus merges two ConnStatus values. The helpers share no state and can be called in any
 * order.
 */
package app.chatroom;

import RM.Base.ClientType;
import RM.DrameRo.RoomJoinReq;

import android.content.Context;
import android.text.TextUtils;

import com.obratec.ting.android.im.base.model.HostAddress;
import clock.Clock2;
import model.SpanList;
import status.ConnStatus;

import com.squareup.wire.Message;
import com.obratec.ting.android.live.lib.encipher.LiveEncryptUtil;
import com.obratec.ting.android.liveim.lib.model.ChatRoomLoginInfo;
import com.obratec.ting.android.liveim.lib.model.ImJoinChatRoomData;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomUtils {

    /**
     * Every ConnectCsInfo becomes one HostAddress in list order with an empty third argument; an
     * empty list gives a config with no addresses, and a null list throws.
     */
    public static SpanList buildCsConfig(Context context,List<ChatRoomLoginInfo.ConnectCsInfo> csInfos){
        SpanList csConfig = new SpanList();
        List<HostAddress> addresses = new ArrayList<>();
        for (ChatRoomLoginInfo.ConnectCsInfo connectCsInfo : csInfos) {
			addresses.add(new HostAddress(connectCsInfo.ip,
					connectCsInfo.port, ""));
		}
		csConfig.addresses = addresses;
		return csConfig;
	}

    /**
     * Each text field of data that is null or empty is replaced before use: nickname falls back to
     * the numeric userId as text, and the other five fall back to an empty string, so the builder
     * gets no null for these fields.
     */
    public static Message.Builder buildJoinRequest(ImJoinChatRoomData data){
        String token;
		String deviceId;
		String extend;
		String version;
		String nickname;
		String xuid;
		if (!TextUtils.isEmpty(data.nickname))
			nickname = data.nickname;
		else
			nickname = data.userId + "";
		if (!TextUtils.isEmpty(data.version))
			version = data.version;
		else
			version = "";
		if (!TextUtils.isEmpty(data.token))
			token = data.token;
		else
			token = "";
		if (!TextUtils.isEmpty(data.deviceId))
			deviceId = data.deviceId;
		else
			deviceId = "";
		if (!TextUtils.isEmpty(data.extend))
			extend = data.extend;
		else
			extend = "";
		if (!TextUtils.isEmpty(data.xuid))
			xuid = data.xuid;
		else
			xuid = "";
		// userId is a String, so the + chain in the signKey call is string concatenation, not
		// addition. For example, userId 12, roomId 34, appId 5 and timestamp 100 with client type
		// c give the text "12345" + c + "100" to sign. The same values go into the request, so the
		// two must stay in step.
		String userId = "" + data.userId;
		long roomId = data.roomId;
		int appId = data.appId;
		int clientType = ClientType.CLIENT_TYPE_ANDROID.getValue();
		long timestamp = data.timestamp;
		String signKey = LiveEncryptUtil.getInstance().getSignKeyNative(
				userId + roomId + appId + clientType + timestamp);
        // Returns the unbuilt builder; uniqueId takes a fresh Clock2 id and clientTime the current
        // clock on each call.
        return new RoomJoinReq.Builder()
                .roomId(data.roomId)
                .chatId(data.chatId)
                .userId(data.userId)
                .nickname(nickname)
                .appId(data.appId)
                .clientType(ClientType.CLIENT_TYPE_ANDROID.getValue())
                .deviceId(deviceId)
                .version(version)
                .sdkVersion("1.1.6")
                .token(token)
                .timeStamp(data.timestamp)
                .uniqueId(Clock2.nextId())
                .signKey(signKey)
                .isAnchorVisit(data.isAnchorVisitor)
                .playSource(data.playSource)
                .extend(extend)
                .appType(data.appType)
                .xuid(xuid)
                .joinType(data.joinType)
                .clientTime(System.currentTimeMillis());
    }

    /**
     * local decides only when big is CONNECTED; any other big status is returned as is.
     */
    public static ConnStatus selectStatus(ConnStatus big, ConnStatus local) {
        if (big == ConnStatus.CONNECTED) {
            return local;
        }
        return big;
    }
}
