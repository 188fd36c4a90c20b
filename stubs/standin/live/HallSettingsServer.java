// Stand-in for the live server's hall room settings calls (a room's editable detail, room update and create), on 127.0.0.1 for tests.
package standin.live;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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
 * Stand-in for the live server's hall (PGC chat room) settings calls, which cannot be had here: a
 * small HTTP server on 127.0.0.1 that the JVM's http proxy settings point at (the live server's
 * address is a constant of the app), next to {@link HallRoomServer} (which serves the room itself).
 * It keeps the rooms a test registers (name, gender 1 or 2, rule; cover {@link #cover}(N)) and
 * answers a room's detail ({@code /doom-web/entertain/room/N/v2/T}) with what it holds for room N;
 * a room update ({@code /entertain/room/update/v1}, a JSON body of roomId, title, gender, coverUrl,
 * ruleInfo) saves those values into the room and answers the saved room; a room create
 * ({@code /entertain/room/create/v1}) keeps a new room (ids from 5001) of the values sent. Both
 * refuse with 1003 an empty title, cover or rule, or (update) a room not registered. An unknown
 * room's detail gets 1003. Anything else is answered 404. Every request is kept as
 * "METHOD path?query|body".
 */
public class HallSettingsServer {
    public static final int RET_BAD_PARAM = 1003;
    private static final Pattern ROOM_PATH = Pattern.compile("/entertain/room/(-?\\d+)/v2/\\d+$");

    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<Long, JsonObject> rooms = new HashMap<>();
    private long nextRoomId = 5001;
    private HttpServer server;
    private ExecutorService executor;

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

    public int port() {
        return server.getAddress().getPort();
    }

    /** The cover URL of room N. */
    public static String cover(long roomId) {
        return "http://127.0.0.1/hall/" + roomId + ".png";
    }

    /** A room with its name, gender (1 or 2) and rule. */
    public synchronized void addRoom(long roomId, String title, int gender, String rule) {
        JsonObject room = new JsonObject();
        room.addProperty("roomId", roomId);
        room.addProperty("title", title);
        room.addProperty("gender", gender);
        room.addProperty("coverPath", cover(roomId));
        room.addProperty("ruleInfo", rule);
        rooms.put(roomId, room);
    }

    /** The name room N now has (null for no room). */
    public synchronized String title(long roomId) {
        JsonObject room = rooms.get(roomId);
        return room == null ? null : room.get("title").getAsString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + "|" + body);
        Matcher detail = ROOM_PATH.matcher(path);
        String answer = detail.find() ? detail(Long.parseLong(detail.group(1)))
            : path.endsWith("/entertain/room/update/v1") ? save(body, false)
            : path.endsWith("/entertain/room/create/v1") ? save(body, true) : null;
        byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String detail(long roomId) {
        JsonObject room = rooms.get(roomId);
        return room == null ? refused() : "{\"ret\":0,\"data\":" + room + "}";
    }

    private synchronized String save(String body, boolean create) {
        Map<?, ?> sent;
        try {
            sent = new Gson().fromJson(body, Map.class);
        } catch (RuntimeException e) {
            sent = null;
        }
        if (sent == null || empty(sent.get("title")) || empty(sent.get("coverUrl")) || empty(sent.get("ruleInfo"))) {
            return refused();
        }
        long roomId;
        if (create) {
            roomId = nextRoomId++;
        } else {
            try {
                roomId = Long.parseLong(String.valueOf(sent.get("roomId")));
            } catch (RuntimeException e) {
                return refused();
            }
            if (!rooms.containsKey(roomId)) {
                return refused();
            }
        }
        int gender;
        try {
            gender = Integer.parseInt(String.valueOf(sent.get("gender")));
        } catch (RuntimeException e) {
            gender = -1;
        }
        JsonObject room = new JsonObject();
        room.addProperty("roomId", roomId);
        room.addProperty("title", String.valueOf(sent.get("title")));
        room.addProperty("gender", gender);
        room.addProperty("coverPath", String.valueOf(sent.get("coverUrl")));
        room.addProperty("ruleInfo", String.valueOf(sent.get("ruleInfo")));
        rooms.put(roomId, room);
        JsonObject answer = room.deepCopy();
        answer.addProperty("largeCoverUrl", String.valueOf(sent.get("coverUrl")));
        return "{\"ret\":0,\"data\":" + answer + "}";
    }

    private static boolean empty(Object value) {
        return value == null || String.valueOf(value).trim().isEmpty();
    }

    private static String refused() {
        return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
    }
}
