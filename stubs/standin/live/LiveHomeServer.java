// Stand-in for the live home server (the live home page's room list and its categories), on 127.0.0.1 for tests.
package standin.live;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInHttp;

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
public class LiveHomeServer extends StandInHttp {
    public static final int RECOMMEND = 10000;

    private final Map<Integer, String> categories = new LinkedHashMap<>();
    private final List<long[]> rooms = new ArrayList<>();
    private final Map<Long, String> roomNames = new HashMap<>();
    private String popup = "null";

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

    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        keep(exchange);
        String answer = path.endsWith("/v17/live/homepage") ? homepage(form(query))
            : path.endsWith("/v1/popup/query") ? popup()
            : path.endsWith("/v1/popup/ack") ? "{\"ret\":0}" : null;
        sendJson(exchange, answer);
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
}
