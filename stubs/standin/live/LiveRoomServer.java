// Stand-in for the live server's room calls (a room's detail by id, follows, the next rooms to scroll to, the chat room login, the room's bottom buttons (gift, share), a user card's profile and room roles, a live's share content, a gift's info by id, the leaving user's satisfaction survey check), on 127.0.0.1 for tests.
package standin.live;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the live server's room detail and follows, which cannot be had here: a small HTTP
 * server on 127.0.0.1 that the JVM's http proxy settings point at (the live server's address is a
 * constant of the app), serving only the audience room's detail
 * ({@code /lamia/v13/live/room?roomId=N}) and follows ({@code POST /fans/follow}). The detail is
 * computed from the room id asked for: the anchor (uid 900000+N) is named "anchorN", the room is
 * titled "roomN-title", its online count is N*3, it is live (status 9) and its stream is
 * {@link #playUrl}(N); a missing or bad room id gets ret 1003. A follow of a user id above 0 with
 * an isFollow flag is answered ret 0, else ret 1003. The scroll room's next rooms
 * ({@code POST /lamia/v4/live/exchange}, a JSON body whose
 * currentRoom has the roomId N the user is in) are the {@value #NEXT_ROOMS} rooms after it, N+1
 * and on, as audio rooms (bizType 1); a body without a current room id gets ret 1003.
 * The chat room login ({@code /rm-login/v4/login/ts-T?roomId=N&userId=U&ts=T}) is
 * answered, for a room and user id above 0, with that chat id (N), user and timestamp and the
 * gateway set by {@link #setChatGateway} as the control and push servers, else ret 1003.
 * The room's bottom buttons ({@code /taliyah-web/v1/room/frequently/functions?anchorUid=A&roomId=N})
 * are, for a room id N above 0 asked with its anchor A, the gift button (id {@link #giftButtonId}(N), key
 * GIFT, named {@value #GIFT_BUTTON}) and the share button (id {@link #shareButtonId}(N), key SHARE, named
 * {@value #SHARE_BUTTON}), and after them the more button (id {@link #moreButtonId}(N), key MORE, named
 * {@value #MORE_BUTTON}) once a test lists it ({@link #listMoreButton}); else ret 1003.
 * A user card's profile ({@code /lamia/v1/personal/page?targetUid=U}) is the user U named
 * {@link #nickname}(U); its room roles ({@code /lamia/v1/user/roominfo?targetUid=U&roomId=N}) say
 * whether U is room N's anchor (the asker is neither anchor nor admin, nobody is muted); a missing
 * or bad id gets ret 1003.
 * The share content of a room's live ({@code /thirdparty-share/share/content?srcType=59&srcId=L}, the
 * live id L = 10*N of room N) is room N's title, its anchor and the page {@link #shareUrl}(L); else ret 1003.
 * A gift's info ({@code /gift/giftInfos?giftIds=G}) is the gift G named {@link #giftName}(G), without a
 * cover; a missing or bad id gets ret 1003.
 * The satisfaction survey check ({@code /lamia/v1/csflow/usercheck}) pushes the survey page
 * {@link #surveyUrl}(U), U the uid of the request's login cookie, once a test offers it ({@link #offerSurvey});
 * without a cookie's uid, or else, it pushes none.
 * Anything else is answered 404. Every request is kept as "METHOD path?query|body".
 */
public class LiveRoomServer extends ChatRoomLoginServer {
    public static final int NEXT_ROOMS = 2;
    public static final String GIFT_BUTTON = "礼物";
    public static final String SHARE_BUTTON = "分享";
    public static final String MORE_BUTTON = "更多";
    private static final Pattern CURRENT_ROOM_ID = Pattern.compile("\"currentRoom\":\\{[^{}]*?\"roomId\":(\\d+)");

    private volatile boolean moreButton;
    private volatile boolean survey;

    /** Whether the rooms' bottom buttons end with the more button. */
    public void listMoreButton(boolean listed) {
        moreButton = listed;
    }

    public static String anchorName(long roomId) {
        return "anchor" + roomId;
    }

    public static String title(long roomId) {
        return "room" + roomId + "-title";
    }

    public static long anchorUid(long roomId) {
        return 900000L + roomId;
    }

    public static long onlineCount(long roomId) {
        return roomId * 3;
    }

    /** A user's name: a room's anchor (uid 900000+N) is "anchorN", anyone else "userU". */
    public static String nickname(long uid) {
        return uid > 900000L ? anchorName(uid - 900000L) : "user" + uid;
    }

    /** The room's live stream (an flv URL on this machine, named by the room id). */
    public static String playUrl(long roomId) {
        return "http://127.0.0.1:1/live/" + roomId + ".flv";
    }

    public static int giftButtonId(long roomId) {
        return (int) (roomId * 10 + 1);
    }

    public static int shareButtonId(long roomId) {
        return (int) (roomId * 10 + 2);
    }

    public static int moreButtonId(long roomId) {
        return (int) (roomId * 10 + 3);
    }

    /** The room's page that a share of its live (live id L) links to. */
    public static String shareUrl(long liveId) {
        return "https://m.live.example/live/" + liveId;
    }

    /** A gift's name, from its id: "giftG". */
    public static String giftName(long giftId) {
        return "gift" + giftId;
    }

    /** The satisfaction survey page pushed to user U. */
    public static String surveyUrl(long uid) {
        return "https://m.live.example/csflow/survey?uid=" + uid;
    }

    /** Whether the satisfaction survey check pushes the survey (it does not until a test offers it). */
    public void offerSurvey(boolean offered) {
        survey = offered;
    }

    /** The survey, once offered, is pushed to the user of the request's login cookie; without one, none is pushed. */
    private String surveyCheck(String cookie) {
        long uid = cookieUid(cookie);
        return "{\"ret\":0,\"data\":{\"push\":" + (survey && uid > 0) + ",\"csFlowPushUrl\":\"" + surveyUrl(uid) + "\"}}";
    }

    private static String giftInfos(Map<String, String> params) {
        long giftId;
        try {
            giftId = Long.parseLong(params.get("giftIds"));
        } catch (RuntimeException e) {
            giftId = 0;
        }
        if (giftId <= 0) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        return "{\"ret\":0,\"data\":[{\"id\":" + giftId + ",\"name\":\"" + giftName(giftId) + "\",\"coverPath\":\"\"}]}";
    }

    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = keep(exchange);
        String answer = path.endsWith("/lamia/v13/live/room") ? roomDetail(form(query))
            : path.endsWith("/fans/follow") ? follow(form(body))
            : path.endsWith("/lamia/v4/live/exchange") ? nextRooms(body)
            : path.contains("/rm-login/v4/login") ? chatLogin(form(query))
            : path.endsWith("/taliyah-web/v1/room/frequently/functions") ? bottomButtons(form(query))
            : path.endsWith("/lamia/v1/personal/page") ? profile(form(query))
            : path.endsWith("/lamia/v1/user/roominfo") ? roomRoles(form(query))
            : path.endsWith("/thirdparty-share/share/content") ? shareContent(form(query))
            : path.endsWith("/gift/giftInfos") ? giftInfos(form(query))
            : path.endsWith("/lamia/v1/csflow/usercheck") ? surveyCheck(exchange.getRequestHeaders().getFirst("Cookie")) : null;
        sendJson(exchange, answer);
    }

    private static String roomDetail(Map<String, String> params) {
        long roomId;
        try {
            roomId = Long.parseLong(params.get("roomId"));
        } catch (RuntimeException e) {
            roomId = 0;
        }
        if (roomId <= 0) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        long liveId = roomId * 10;
        return "{\"ret\":0,\"data\":{"
            + "\"recordInfo\":{\"id\":" + liveId + ",\"roomId\":" + roomId + ",\"chatId\":" + roomId
            + ",\"name\":\"" + title(roomId) + "\",\"status\":9,\"mediaType\":1,\"bizType\":1,\"liveType\":1"
            + ",\"onlineCount\":" + onlineCount(roomId) + ",\"playCount\":" + onlineCount(roomId)
            + ",\"anchorId\":" + anchorUid(roomId) + ",\"alive\":true},"
            + "\"userInfo\":{\"uid\":" + anchorUid(roomId) + ",\"nickname\":\"" + anchorName(roomId) + "\"},"
            + "\"chatRoomVo\":{\"chatId\":" + roomId + "},"
            + "\"playUrl\":\"" + playUrl(roomId) + "\"}}";
    }

    private static String nextRooms(String body) {
        Matcher current = CURRENT_ROOM_ID.matcher(body);
        if (!current.find()) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        long roomId = Long.parseLong(current.group(1));
        StringBuilder rooms = new StringBuilder();
        for (long next = roomId + 1; next <= roomId + NEXT_ROOMS; next++) {
            rooms.append(rooms.length() == 0 ? "" : ",").append("{\"roomId\":").append(next)
                .append(",\"liveId\":").append(next * 10).append(",\"bizType\":1,\"uid\":").append(anchorUid(next))
                .append(",\"anchorName\":\"").append(anchorName(next)).append("\",\"title\":\"").append(title(next))
                .append("\"}");
        }
        return "{\"ret\":0,\"data\":{\"recRooms\":[" + rooms + "]}}";
    }

    private String bottomButtons(Map<String, String> params) {
        long roomId;
        long anchorUid;
        try {
            roomId = Long.parseLong(params.get("roomId"));
            anchorUid = Long.parseLong(params.get("anchorUid"));
        } catch (RuntimeException e) {
            roomId = 0;
            anchorUid = 0;
        }
        if (roomId <= 0 || anchorUid != anchorUid(roomId)) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        String button = "{\"id\":" + giftButtonId(roomId) + ",\"name\":\"" + GIFT_BUTTON + "\",\"customizeKey\":\"GIFT\",\"url\":\"\"}";
        String share = "{\"id\":" + shareButtonId(roomId) + ",\"name\":\"" + SHARE_BUTTON + "\",\"customizeKey\":\"SHARE\",\"url\":\"\"}";
        String more = !moreButton ? "" : ",{\"id\":" + moreButtonId(roomId) + ",\"name\":\"" + MORE_BUTTON
            + "\",\"customizeKey\":\"MORE\",\"url\":\"\"}";
        return "{\"ret\":0,\"data\":[" + button + "," + share + more + "]}";
    }

    private static String shareContent(Map<String, String> params) {
        long liveId = "59".equals(params.get("srcType")) ? number(params.get("srcId")) : 0;
        if (liveId <= 0 || liveId % 10 != 0) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        return "{\"ret\":0,\"title\":\"" + title(liveId / 10) + "\",\"content\":\"" + anchorName(liveId / 10)
            + "\",\"url\":\"" + shareUrl(liveId) + "\"}";
    }

    private static String profile(Map<String, String> params) {
        long uid = number(params.get("targetUid"));
        if (uid <= 0) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        return "{\"ret\":0,\"data\":{\"uid\":" + uid + ",\"nickname\":\"" + nickname(uid) + "\"}}";
    }

    private static String roomRoles(Map<String, String> params) {
        long uid = number(params.get("targetUid"));
        long roomId = number(params.get("roomId"));
        if (uid <= 0 || roomId <= 0) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        return "{\"ret\":0,\"data\":{\"uid\":" + uid + ",\"targetIsAnchor\":" + (uid == anchorUid(roomId))
            + ",\"targetIsAdmin\":false,\"targetIsForbbident\":false,\"operatorIsAnchor\":false,\"operatorIsAdmin\":false}}";
    }

    private static String follow(Map<String, String> params) {
        long toUid;
        try {
            toUid = Long.parseLong(params.get("toUid"));
        } catch (RuntimeException e) {
            toUid = 0;
        }
        if (toUid <= 0 || params.get("isFollow") == null) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        return "{\"ret\":0,\"msg\":\"\"}";
    }
}
