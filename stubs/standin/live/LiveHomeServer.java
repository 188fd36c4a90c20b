// Stand-in for the live home server (the live home page's room list and its categories), on 127.0.0.1 for tests.
package standin.live;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the live home server, which cannot be had here: a small HTTP server on 127.0.0.1
 * that the JVM's http proxy settings point at (the live server's address is a constant of the
 * app), serving the live home page's list ({@code /v17/live/homepage}): the categories registered
 * ("liveChannels") and the rooms of the category the request asks for ({@code categoryType}; the
 * recommend category 10000 holds every room), paged by {@code pageId} and {@code pageSize}; each
 * room carries the app's own live-room link ({@code iting://open?msg_type=52&liveroom_id=...});
 * and the home pop-up ({@code /v1/popup/query}: the pop-up a test offers, its link and token, else
 * none; {@code /v1/popup/ack} answers done). Anything else is answered 404. Every request is kept
 * as "METHOD path?query|body".
 */
public class LiveHomeServer {
    public static final int RECOMMEND = 10000;

    private final Map<Integer, String> categories = new LinkedHashMap<>();
    private final List<long[]> rooms = new ArrayList<>();
    private final Map<Long, String> roomNames = new HashMap<>();
    private String popup = "null";
    public final List<String> requests = new CopyOnWriteArrayList<>();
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

    public synchronized void addCategory(int id, String name) {
        categories.put(id, name);
    }

    /** A live room of a category: its room id, its live (record) id, its anchor's uid and title. */
    public synchronized void addRoom(int category, long roomId, long liveId, long anchorUid, String name) {
        rooms.add(new long[] {category, roomId, liveId, anchorUid});
        roomNames.put(roomId, name);
    }

    /** The home pop-up that the query answers: the link it opens and the token its ack sends back. */
    public synchronized void offerPopup(String url, String token) {
        popup = "{\"url\":\"" + url + "\",\"token\":\"" + token + "\"}";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + "|" + body);
        String answer = path.endsWith("/v17/live/homepage") ? homepage(form(query))
            : path.endsWith("/v1/popup/query") ? popup()
            : path.endsWith("/v1/popup/ack") ? "{\"ret\":0}" : null;
        byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String homepage(Map<String, String> params) {
        int category;
        int page;
        int size;
        try {
            category = Integer.parseInt(params.get("categoryType"));
            page = Math.max(1, Integer.parseInt(params.getOrDefault("pageId", "1")));
            size = Math.max(1, Integer.parseInt(params.getOrDefault("pageSize", "20")));
        } catch (RuntimeException e) {
            return "{\"ret\":1003,\"msg\":\"参数错误\"}";
        }
        List<long[]> matching = new ArrayList<>();
        for (long[] room : rooms) {
            if (category == RECOMMEND || room[0] == category) {
                matching.add(room);
            }
        }
        StringBuilder lives = new StringBuilder();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
            long[] room = matching.get(i);
            lives.append(lives.length() == 0 ? "" : ",").append("{\"id\":").append(room[2])
                .append(",\"roomId\":").append(room[1]).append(",\"uid\":").append(room[3])
                .append(",\"status\":9,\"name\":\"").append(roomNames.get(room[1]))
                .append("\",\"nickname\":\"anchor").append(room[3]).append("\",\"categoryName\":\"")
                .append(categories.getOrDefault((int) room[0], "")).append("\",\"itingUrl\":\"iting://open?msg_type=52&liveroom_id=")
                .append(room[1]).append("\"}");
        }
        StringBuilder channels = new StringBuilder();
        for (Map.Entry<Integer, String> entry : categories.entrySet()) {
            channels.append(channels.length() == 0 ? "" : ",").append("{\"id\":").append(entry.getKey())
                .append(",\"name\":\"").append(entry.getValue()).append("\",\"select\":")
                .append(entry.getKey() == category).append('}');
        }
        return "{\"ret\":0,\"data\":{\"pageId\":" + page + ",\"pageSize\":" + size + ",\"lastPage\":"
            + (page * size >= matching.size()) + ",\"lives\":[" + lives + "],\"liveChannels\":[" + channels + "]}}";
    }

    private synchronized String popup() {
        return "{\"ret\":0,\"data\":" + popup + "}";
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
