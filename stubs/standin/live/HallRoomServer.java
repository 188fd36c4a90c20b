// Stand-in for the live server's hall (PGC chat room) calls (a hall room's detail by id, the chat room login, the mic request's verification check, the gift panel's list), on 127.0.0.1 for tests.
package standin.live;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the live server's hall (PGC chat room) calls, which cannot be had here: a small
 * HTTP server on 127.0.0.1 that the JVM's http proxy settings point at (the live server's address
 * is a constant of the app). A hall room's detail ({@code /doom-web/entertain/room/N/v2/T}) is
 * computed from the room id N in the path: its owner (uid 700000+N) is named "hostN", the room is
 * titled "hallN-title", its chat room id is N, its online count N*3; a bad room id gets ret 1003.
 * The chat room login ({@code /rm-login/v4/login/ts-T?roomId=N&userId=U&ts=T}) is answered, for a
 * room and user id above 0, with that chat id (N), user and timestamp and the gateway set by
 * {@link #setChatGateway} as the control and push servers, else ret 1003.
 * The verification service's scene config ({@code /anchor-verify-web/v1/verify/config}) lists no
 * scene that asks for a verification (a mic request needs none), and a user's verification state
 * ({@code /anchor-verify-web/v1/verify/user/info}) is, for the user of the login cookie, nothing
 * completed or pending and not an adult; a request without a login cookie gets ret 1003.
 * The gift panel's list ({@code /gift/v11/gift/category}) holds the gifts added by {@link #addGift}.
 * Anything else is answered 404. Every request is kept as "METHOD path?query|body".
 */
public class HallRoomServer {
    public static final int RET_BAD_PARAM = 1003;
    private static final Pattern ROOM_PATH = Pattern.compile("/entertain/room/(-?\\d+)/v2/\\d+$");

    public final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private volatile int chatControlPort;
    private volatile int chatPushPort;
    private final Map<Long, String> gifts = new java.util.concurrent.ConcurrentHashMap<>();

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newFixedThreadPool(2);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The chat room gateway (on 127.0.0.1) that the chat room login names. */
    public void setChatGateway(int controlPort, int pushPort) {
        chatControlPort = controlPort;
        chatPushPort = pushPort;
    }

    /** A gift of the gift panel's list (one category, one tab), by id and name. */
    public void addGift(long id, String name) {
        gifts.put(id, name);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static String hostName(long roomId) {
        return "host" + roomId;
    }

    public static String title(long roomId) {
        return "hall" + roomId + "-title";
    }

    public static long hostUid(long roomId) {
        return 700000L + roomId;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + "|" + body);
        Matcher room = ROOM_PATH.matcher(path);
        String answer = room.find() ? roomDetail(Long.parseLong(room.group(1)))
            : path.contains("/rm-login/v4/login") ? chatLogin(form(query))
            : path.endsWith("/anchor-verify-web/v1/verify/config") ? "{\"ret\":0,\"data\":{\"scene\":[]}}"
            : path.endsWith("/anchor-verify-web/v1/verify/user/info") ? verifyInfo(exchange.getRequestHeaders().getFirst("Cookie"))
            : path.endsWith("/gift/v11/gift/category") ? giftList()
            : null;
        byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String roomDetail(long roomId) {
        if (roomId <= 0) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        return "{\"ret\":0,\"data\":{\"roomId\":" + roomId + ",\"chatId\":" + roomId + ",\"fmId\":" + roomId
            + ",\"roomUid\":" + hostUid(roomId) + ",\"masterNicName\":\"" + hostName(roomId) + "\""
            + ",\"title\":\"" + title(roomId) + "\",\"onlineCount\":" + roomId * 3 + ",\"hotNum\":" + roomId * 3
            + ",\"mode\":0}}";
    }

    private String giftList() {
        StringBuilder list = new StringBuilder();
        gifts.forEach((id, name) -> list.append(list.length() == 0 ? "" : ",").append("{\"id\":").append(id)
            .append(",\"name\":\"").append(name).append("\",\"xiDiamondWorth\":1,\"isConsecutive\":false}"));
        return "{\"ret\":0,\"data\":{\"categoryGifts\":[{\"category\":1,\"tabGifts\":[{\"tabName\":\"礼物\",\"tabType\":1,\"gifts\":["
            + list + "]}]}]}}";
    }

    private String chatLogin(Map<String, String> params) {
        long roomId = number(params.get("roomId"));
        long userId = number(params.get("userId"));
        if (roomId <= 0 || userId <= 0 || chatControlPort == 0) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        return "{\"ret\":0,\"data\":{\"chatId\":" + roomId + ",\"userId\":" + userId
            + ",\"timeStamp\":" + params.getOrDefault("ts", "0")
            + ",\"controlCsInfo\":[{\"ip\":\"127.0.0.1\",\"port\":" + chatControlPort + "}]"
            + ",\"pushCsInfo\":[{\"ip\":\"127.0.0.1\",\"port\":" + chatPushPort + "}]}}";
    }

    private static String verifyInfo(String cookie) {
        if (cookieUid(cookie) <= 0) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"未登录\"}";
        }
        return "{\"ret\":0,\"data\":{\"complete\":[],\"incomplete\":[],\"adult\":false}}";
    }

    /** The user of the app's "uid&token" login cookie (0 without one). */
    private static long cookieUid(String cookie) {
        if (cookie == null) {
            return 0;
        }
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].endsWith("&_token")) {
                return number(URLDecoder.decode(kv[1], StandardCharsets.UTF_8).split("&")[0]);
            }
        }
        return 0;
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null) {
            return map;
        }
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
