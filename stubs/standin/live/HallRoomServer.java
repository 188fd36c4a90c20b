// Stand-in for the live server's hall (PGC chat room) calls (a hall room's detail by id, a user's role in it, the room's update and server menus, its play modes, the chat room login, the mic request's verification check, the gift panel's list, a room's share content, the role card permission and list), on 127.0.0.1 for tests.
package standin.live;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the live server's hall (PGC chat room) calls, which cannot be had here: a small
 * HTTP server on 127.0.0.1 that the JVM's http proxy settings point at (the live server's address
 * is a constant of the app). A hall room's detail ({@code /doom-web/entertain/room/N/v2/T}) is
 * computed from the room id N in the path: its owner (uid 700000+N, or the uid set by
 * {@link #setOwner}) is named "hostN", the room is titled "hallN-title", its chat room id is N, its
 * online count N*3, its gender 1 (odd N) or 2, its cover {@link #cover}(N), its rule "hallN-rule";
 * a room given by {@link #addRoom}, or saved by an update, has the name, gender, cover and rule
 * given or saved; a bad room id gets ret 1003. A user's info in a room
 * ({@code /doom-web/entertain/userinfo/U/v2?roomId=N}) has role 3 (the owner) when U is room N's
 * owner, else 9 (a listener). A room update ({@code /entertain/room/update/v1}, a JSON body of
 * roomId, title, gender, coverUrl, ruleInfo) saves those values into the room and answers them; an
 * empty title, cover or rule, or a bad room id, is refused with 1003. The room menu's server
 * part ({@code /taliyah-web/v1/room/menus}) lists no game or function menus (the app adds its own)
 * and an interaction category 3 (the one of the play panel) of the menus given by {@link #addPlayMenu}. The room's play modes
 * ({@code /doom/entertain/enter?roomId=N}, the play panel's list) are the menu ids 1 to 3 named
 * {@link #modeName}(N, id).
 * The chat room login ({@code /rm-login/v4/login/ts-T?roomId=N&userId=U&ts=T}) is answered, for a
 * room and user id above 0, with that chat id (N), user and timestamp and the gateway set by
 * {@link #setChatGateway} as the control and push servers, else ret 1003.
 * The verification service's scene config ({@code /anchor-verify-web/v1/verify/config}) lists no
 * scene that asks for a verification (a mic request needs none), and a user's verification state
 * ({@code /anchor-verify-web/v1/verify/user/info}) is, for the user of the login cookie, nothing
 * completed or pending and not an adult; a request without a login cookie gets ret 1003.
 * The gift panel's list ({@code /gift/v11/gift/category}) holds the gifts added by {@link #addGift}.
 * A hall room's share content ({@code /thirdparty-share/share/content?srcType=64&srcId=N}) is room
 * N's present name, its owner's name and the page {@link #shareUrl}(N); another srcType or a bad
 * room id gets ret 1003.
 * The role card permission ({@code /one-voice-call-web/api/v1/character/card/anchor/permission?anchorId=U})
 * is true for an anchor given by {@link #allowRoleCards}, else false; the role card list
 * ({@code …/card/manage/list}) is empty, with room for 5 cards.
 * Anything else is answered 404. Every request is kept as "METHOD path?query|body".
 */
public class HallRoomServer extends ChatRoomLoginServer {
    private static final Pattern ROOM_PATH = Pattern.compile("/entertain/room/(-?\\d+)/v2/\\d+$");
    private static final Pattern USER_PATH = Pattern.compile("/entertain/userinfo/(-?\\d+)/v2$");

    private final Map<Long, String> gifts = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<Long, Long> owners = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<Long, JsonObject> rooms = new java.util.concurrent.ConcurrentHashMap<>();
    private final List<Long> cardAnchors = new CopyOnWriteArrayList<>();
    private final List<String> playMenus = new CopyOnWriteArrayList<>();

    /** Lets the anchor keep role cards (the 1v1 permission). */
    public void allowRoleCards(long uid) {
        cardAnchors.add(uid);
    }

    /** A menu of the play panel's interaction category (3), by id and name. */
    public void addPlayMenu(long id, String name) {
        playMenus.add("{\"id\":" + id + ",\"name\":\"" + name + "\",\"iconUrl\":\"http://127.0.0.1/hall/menu" + id + ".png\"}");
    }

    /** A gift of the gift panel's list (one category, one tab), by id and name. */
    public void addGift(long id, String name) {
        gifts.put(id, name);
    }

    /** Makes the user the owner of room N. */
    public void setOwner(long roomId, long uid) {
        owners.put(roomId, uid);
    }

    /** Room N's owner: the uid set by {@link #setOwner}, else {@link #hostUid}(N). */
    public long ownerUid(long roomId) {
        return owners.getOrDefault(roomId, hostUid(roomId));
    }

    /** Room N with its name, gender (1 or 2) and rule (cover {@link #cover}(N)). */
    public void addRoom(long roomId, String title, int gender, String rule) {
        JsonObject room = new JsonObject();
        room.addProperty("title", title);
        room.addProperty("gender", gender);
        room.addProperty("coverPath", cover(roomId));
        room.addProperty("ruleInfo", rule);
        rooms.put(roomId, room);
    }

    /** The name room N now has. */
    public String roomTitle(long roomId) {
        return room(roomId).get("title").getAsString();
    }

    /** The rule room N now has. */
    public String roomRule(long roomId) {
        return room(roomId).get("ruleInfo").getAsString();
    }

    public static String cover(long roomId) {
        return "http://127.0.0.1/hall/" + roomId + ".png";
    }

    public static String hostName(long roomId) {
        return "host" + roomId;
    }

    public static String title(long roomId) {
        return "hall" + roomId + "-title";
    }

    /** The page that a share of hall room N links to. */
    public static String shareUrl(long roomId) {
        return "https://m.live.example/hall/" + roomId;
    }

    public static long hostUid(long roomId) {
        return 700000L + roomId;
    }

    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = keep(exchange);
        Matcher room = ROOM_PATH.matcher(path);
        Matcher user = USER_PATH.matcher(path);
        String answer = room.find() ? roomDetail(Long.parseLong(room.group(1)))
            : user.find() ? userInfo(Long.parseLong(user.group(1)), number(form(query).get("roomId")))
            : path.endsWith("/entertain/room/update/v1") ? update(body)
            : path.endsWith("/taliyah-web/v1/room/menus") ? "{\"ret\":0,\"data\":{\"roomMenuList\":{\"gameMenus\":[],\"functionMenus\":[],"
                + "\"interactionMenus\":[{\"categoryId\":3,\"menuList\":[" + String.join(",", playMenus) + "]}]}}}"
            : path.endsWith("/doom/entertain/enter") ? playModes(number(form(query).get("roomId")))
            : path.contains("/rm-login/v4/login") ? chatLogin(form(query))
            : path.endsWith("/anchor-verify-web/v1/verify/config") ? "{\"ret\":0,\"data\":{\"scene\":[]}}"
            : path.endsWith("/anchor-verify-web/v1/verify/user/info") ? verifyInfo(exchange.getRequestHeaders().getFirst("Cookie"))
            : path.endsWith("/gift/v11/gift/category") ? giftList()
            : path.endsWith("/thirdparty-share/share/content") ? shareContent(form(query))
            : path.endsWith("/v1/character/card/anchor/permission")
                ? "{\"ret\":0,\"data\":" + cardAnchors.contains(number(form(query).get("anchorId"))) + "}"
            : path.endsWith("/v1/character/card/manage/list") ? "{\"ret\":0,\"data\":{\"list\":[],\"total\":0,\"maxCount\":5,\"canCreate\":true}}"
            : null;
        sendJson(exchange, answer);
    }

    public static String modeName(long roomId, int menuId) {
        return "hall" + roomId + "-mode" + menuId;
    }

    private static String playModes(long roomId) {
        if (roomId <= 0) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        StringBuilder list = new StringBuilder();
        for (int id = 1; id <= 3; id++) {
            list.append(id == 1 ? "" : ",").append("{\"id\":").append(id).append(",\"name\":\"").append(modeName(roomId, id))
                .append("\",\"iconUrl\":\"http://127.0.0.1/hall/mode").append(id).append(".png\",\"urlType\":0}");
        }
        return "{\"ret\":0,\"data\":{\"operateConfigRecords\":[" + list + "]}}";
    }

    private String shareContent(Map<String, String> params) {
        long roomId = "64".equals(params.get("srcType")) ? number(params.get("srcId")) : 0;
        if (roomId <= 0) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        return "{\"ret\":0,\"title\":\"" + roomTitle(roomId) + "\",\"content\":\"" + hostName(roomId)
            + "\",\"url\":\"" + shareUrl(roomId) + "\"}";
    }

    private String roomDetail(long roomId) {
        if (roomId <= 0) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        JsonObject data = room(roomId);
        data.addProperty("roomId", roomId);
        data.addProperty("chatId", roomId);
        data.addProperty("fmId", roomId);
        data.addProperty("roomUid", ownerUid(roomId));
        data.addProperty("masterNicName", hostName(roomId));
        data.addProperty("onlineCount", roomId * 3);
        data.addProperty("hotNum", roomId * 3);
        data.addProperty("mode", 0);
        return "{\"ret\":0,\"data\":" + data + "}";
    }

    /** Room N's editable values: given, saved, or computed from N. */
    private JsonObject room(long roomId) {
        JsonObject kept = rooms.get(roomId);
        if (kept != null) {
            return kept.deepCopy();
        }
        JsonObject room = new JsonObject();
        room.addProperty("title", title(roomId));
        room.addProperty("gender", roomId % 2 == 0 ? 2 : 1);
        room.addProperty("coverPath", cover(roomId));
        room.addProperty("ruleInfo", "hall" + roomId + "-rule");
        return room;
    }

    private String userInfo(long uid, long roomId) {
        if (uid <= 0 || roomId <= 0) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        return "{\"ret\":0,\"data\":{\"uid\":" + uid + ",\"nickname\":\"user" + uid + "\",\"roleType\":"
            + (uid == ownerUid(roomId) ? 3 : 9) + "}}";
    }

    private String update(String body) {
        Map<?, ?> sent;
        try {
            sent = new Gson().fromJson(body, Map.class);
        } catch (RuntimeException e) {
            sent = null;
        }
        long roomId = sent == null ? 0 : number(String.valueOf(sent.get("roomId")));
        if (roomId <= 0 || empty(sent.get("title")) || empty(sent.get("coverUrl")) || empty(sent.get("ruleInfo"))) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        JsonObject room = new JsonObject();
        room.addProperty("title", String.valueOf(sent.get("title")));
        room.addProperty("gender", (int) number(String.valueOf(sent.get("gender"))));
        room.addProperty("coverPath", String.valueOf(sent.get("coverUrl")));
        room.addProperty("ruleInfo", String.valueOf(sent.get("ruleInfo")));
        rooms.put(roomId, room);
        JsonObject answer = room.deepCopy();
        answer.addProperty("roomId", roomId);
        answer.addProperty("largeCoverUrl", String.valueOf(sent.get("coverUrl")));
        return "{\"ret\":0,\"data\":" + answer + "}";
    }

    private static boolean empty(Object value) {
        return value == null || String.valueOf(value).trim().isEmpty();
    }

    private String giftList() {
        StringBuilder list = new StringBuilder();
        gifts.forEach((id, name) -> list.append(list.length() == 0 ? "" : ",").append("{\"id\":").append(id)
            .append(",\"name\":\"").append(name).append("\",\"xiDiamondWorth\":1,\"isConsecutive\":false}"));
        return "{\"ret\":0,\"data\":{\"categoryGifts\":[{\"category\":1,\"tabGifts\":[{\"tabName\":\"礼物\",\"tabType\":1,\"gifts\":["
            + list + "]}]}]}}";
    }

    private static String verifyInfo(String cookie) {
        if (cookieUid(cookie) <= 0) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"未登录\"}";
        }
        return "{\"ret\":0,\"data\":{\"complete\":[],\"incomplete\":[],\"adult\":false}}";
    }
}
