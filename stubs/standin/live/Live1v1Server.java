// Stand-in for the live server's 1v1 voice call match (one-voice-call-web: a random match by channel), on 127.0.0.1 for tests.
package standin.live;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInHttp;

/**
 * Stand-in for the live server's 1v1 voice call match, which cannot be had here: a small HTTP
 * server on 127.0.0.1 that the JVM's http proxy settings point at (the live server's address is a
 * constant of the app). A random match ({@code POST /one-voice-call-web/api/v1/character/card/match/v2},
 * a JSON body with the channel C asked for) by a signed-in user U (the login cookie) is answered
 * code 0 with status 0 (matched): match id {@link #matchId}(C, U), {@link #countdownSeconds}(C)
 * seconds to wait for the call and {@link #remainingTimes}(C) matches left today; a body without a
 * channel above 0, or a request without a login, gets status 4 (system error) and a message.
 * A match's cancel ({@code POST …/card/match/cancel}, a JSON body with its matchId and cancelType)
 * is answered code 0 for the id of a match, else code 1 and a message.
 * Once a pub-sub gateway is given ({@link #usePubSub}), the pub-sub login
 * ({@code xmc-pub-sub-login/v1/login/<time>}) of user U is answered ret 0 with U and the gateway's
 * address, and {@link #connectMatch} plays the matched anchor taking the call: the gateway sends
 * user U the CONNECTED signal of room {@link #roomId}(C, U), call record {@link #recordId}(C, U).
 * The room detail ({@code /v1/room/detail?roomId=R&recordId=D}) of such a room is answered ret 0
 * with its name, {@link #tipMessage}(R), {@link #callSeconds}(R) of call left and its two users: the
 * anchor {@link #anchorUid}(R), with the tag {@link #ANCHOR_TAG}, and user U, each named
 * {@link #nickname}, and whether its call can be extended ({@link #canHeart}(R)); of any other room ret 1.
 * Anything else is answered 404. Every request is kept as "METHOD path?query|body".
 */
public class Live1v1Server extends StandInHttp {
    public static final String NO_CHANNEL = "缺少匹配频道";
    public static final String ANCHOR_TAG = "唱歌";
    private static final Pattern CHANNEL = Pattern.compile("\"channel\":(\\d+)");
    private static final Pattern MATCH = Pattern.compile("match-(\\d+)-(\\d+)");

    private volatile PubSubGateway pubSub;

    /** The pub-sub gateway whose address the pub-sub login answers. */
    public void usePubSub(PubSubGateway gateway) {
        pubSub = gateway;
    }

    /**
     * The match's anchor takes the call: the CONNECTED signal of the match's room goes to its user
     * over the gateway; returns the links it went to (0 for an id not of a match).
     */
    public int connectMatch(String matchId) throws IOException {
        Matcher m = MATCH.matcher(matchId);
        if (!m.matches() || pubSub == null) {
            return 0;
        }
        long c = Long.parseLong(m.group(1));
        long uid = Long.parseLong(m.group(2));
        return pubSub.pushConnected(uid, roomId(c, uid), recordId(c, uid));
    }

    /** The room of the call of a match of user U on channel C: C, then U. */
    public static long roomId(long channel, long uid) {
        return channel * 1_000_000L + uid;
    }

    /** The call record of that call: its room id and a 7. */
    public static long recordId(long channel, long uid) {
        return roomId(channel, uid) * 10 + 7;
    }

    /** The rule tip the room detail of room R carries. */
    public static String tipMessage(long roomId) {
        return "心动连线" + roomId + "：文明聊天";
    }

    /** The anchor who takes the call of room R: 9, then R. */
    public static long anchorUid(long roomId) {
        return 9_000_000_000L + roomId;
    }

    /** The nickname of user U in a room's detail. */
    public static String nickname(long uid) {
        return "连线用户" + uid;
    }

    /** The seconds of call left in room R: 180 and the channel. */
    public static long callSeconds(long roomId) {
        return 180 + roomId / 1_000_000L;
    }

    /** Whether the call of room R can be extended (a heart): for a room of an even channel. */
    public static boolean canHeart(long roomId) {
        return roomId / 1_000_000L % 2 == 0;
    }

    /** The id of the match of user U on channel C. */
    public static String matchId(long channel, long uid) {
        return "match-" + channel + "-" + uid;
    }

    /** The seconds the matched user waits for the call: 20 and the channel. */
    public static int countdownSeconds(long channel) {
        return (int) (20 + channel);
    }

    /** The matches left today after this one: 10 less the channel, not below 0. */
    public static int remainingTimes(long channel) {
        return (int) Math.max(0, 10 - channel);
    }

    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = keep(exchange);
        String answer = path.endsWith("/one-voice-call-web/api/v1/character/card/match/v2")
            ? match(body, cookieUid(exchange.getRequestHeaders().getFirst("Cookie")))
            : path.endsWith("/one-voice-call-web/api/v1/character/card/match/cancel") ? cancel(body)
            : path.contains("/xmc-pub-sub-login/v1/login") ? pubSubLogin(query + "&" + body)
            : path.endsWith("/v1/room/detail") ? roomDetail(query) : null;
        sendJson(exchange, answer);
    }

    private static String match(String body, long uid) {
        Matcher channel = CHANNEL.matcher(body);
        long c = channel.find() ? Long.parseLong(channel.group(1)) : 0;
        if (c <= 0 || uid <= 0) {
            return "{\"code\":0,\"data\":{\"matchId\":\"\",\"status\":4,\"message\":\"" + NO_CHANNEL
                + "\",\"remainingTimes\":0,\"countdownSeconds\":0}}";
        }
        return "{\"code\":0,\"data\":{\"matchId\":\"" + matchId(c, uid) + "\",\"status\":0,\"message\":\"匹配成功\""
            + ",\"remainingTimes\":" + remainingTimes(c) + ",\"countdownSeconds\":" + countdownSeconds(c) + "}}";
    }

    private static String cancel(String body) {
        Matcher id = Pattern.compile("\"matchId\":\"([^\"]*)\"").matcher(body);
        return id.find() && MATCH.matcher(id.group(1)).matches() ? "{\"code\":0,\"msg\":\"已取消\"}"
            : "{\"code\":1,\"msg\":\"匹配不存在\"}";
    }

    private String pubSubLogin(String params) {
        PubSubGateway gateway = pubSub;
        Matcher uid = Pattern.compile("(?:^|&)userId=(\\d+)").matcher(params);
        if (gateway == null || !uid.find()) {
            return null;
        }
        return "{\"ret\":0,\"data\":{\"userId\":" + uid.group(1)
            + ",\"data\":[{\"ip\":\"127.0.0.1\",\"port\":" + gateway.port() + "}]}}";
    }

    private static String roomDetail(String query) {
        Matcher room = Pattern.compile("(?:^|&)roomId=(\\d+)").matcher(query == null ? "" : query);
        Matcher record = Pattern.compile("(?:^|&)recordId=(\\d+)").matcher(query == null ? "" : query);
        long r = room.find() ? Long.parseLong(room.group(1)) : 0;
        long d = record.find() ? Long.parseLong(record.group(1)) : 0;
        if (r <= 1_000_000L || d != r * 10 + 7) {
            return "{\"ret\":1,\"msg\":\"房间不存在\"}";
        }
        return "{\"ret\":0,\"data\":{\"tipMessage\":\"" + tipMessage(r) + "\",\"roomDetail\":{\"roomId\":" + r
            + ",\"roomName\":\"心动连线" + r + "\",\"remainingCallDuration\":" + callSeconds(r) + ",\"canHeart\":" + canHeart(r)
            + ",\"userList\":[" + user(anchorUid(r), true) + "," + user(r % 1_000_000L, false) + "]}}}";
    }

    private static String user(long uid, boolean anchor) {
        return "{\"userId\":" + uid + ",\"nickname\":\"" + nickname(uid) + "\",\"avatarUrl\":\"\",\"isAnchor\":" + anchor
            + ",\"isMuted\":false,\"isFollowed\":false,\"region\":\"\",\"coverImageUrl\":\"\",\"tags\":["
            + (anchor ? "\"" + ANCHOR_TAG + "\"" : "") + "],\"photoAlbumUrls\":[]}";
    }
}
