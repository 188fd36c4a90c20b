// Stand-in for the live server's start-a-live calls (the anchor's room, records, push key, covers, categories, create, the room's detail, the anchor-link white list and history, the chat room login), on 127.0.0.1 for tests.
package standin.live;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the live server's start-a-live calls, which cannot be had here: a small HTTP server
 * on 127.0.0.1 that the JVM's http proxy settings point at (the live server's address is a
 * constant of the app). It serves the anchor's room ({@code /v1/live/room/query}: its id, audio
 * start allowed), the anchor's records ({@code /v5/record/living}: none), the push engine's key and
 * a live's push stream ({@code /v1/broadcast/appkey}, {@code /v2/broadcast}: app id and key made from
 * the caller's uid, the stream named after the uid and the live asked for; refused
 * {@link #RET_PUSH_BANNED} to an anchor whose pushing is barred by {@link #setPushBanned}), the room's cover
 * ({@code /v1/room/photo/selected}: one photo, whose image {@code /cover/ID.png} it also serves as a
 * small PNG), the categories registered ({@code /v4/live/category}) and the live creation
 * ({@code /v6/live/record/create}: refused 1003 without a name or with a category not registered,
 * else a new live record of the anchor's room), and the anchor's room's detail
 * ({@code /lamia/v13/live/room?roomId=N}: for the caller's own room N, its live created last, live
 * (status 9), with the caller as its anchor; any other room gets ret 1003), the anchor-link white list
 * ({@code /v1/multi/groupmic/white}: audio and group links allowed to an anchor with a room) and the anchors the
 * caller may link with again ({@code /live-pk/mic/pk/v1/search/history}: every other anchor with a room, named
 * "anchorU", open for a link (status 4)), and the chat room login ({@code /rm-login/v4/login?roomId=N&userId=U&ts=T}:
 * for a room and user id above 0, that chat id, user and timestamp and the gateway set by
 * {@link #setChatGateway} as the control and push servers, else ret 1003). Anything else is answered 404. The caller is the
 * uid the request's login cookie names. Every request is kept as "METHOD path?query|body".
 */
public class LiveCreateServer extends ChatRoomLoginServer {
    public static final int RET_PUSH_BANNED = 2003;

    private final Map<Integer, String> categories = new LinkedHashMap<>();
    private final Map<Long, Long> rooms = new HashMap<>();
    private final java.util.Set<Long> pushBanned = new java.util.HashSet<>();
    /** The anchor's room's live created last: "liveId|name|mediaType". */
    private final Map<Long, String> lives = new HashMap<>();
    private long nextLiveId = 9001;

    /** A live category (a parent of the same name holding it as its one sub-category). */
    public synchronized void addCategory(int id, String name) {
        categories.put(id, name);
    }

    /** The anchor's own room. */
    public synchronized void addRoom(long anchorUid, long roomId) {
        rooms.put(anchorUid, roomId);
    }

    /** Bars (or allows again) the anchor's pushing: its push key and push stream are refused. */
    public synchronized void setPushBanned(long anchorUid, boolean banned) {
        if (banned) {
            pushBanned.add(anchorUid);
        } else {
            pushBanned.remove(anchorUid);
        }
    }

    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = keep(exchange);
        long uid = cookieUid(exchange.getRequestHeaders().getFirst("Cookie"));
        if (path.startsWith("/cover/") && path.endsWith(".png")) {
            send(exchange, 200, "image/png", png(path.hashCode()));
        } else {
            sendJson(exchange, answer(path, form(body.isEmpty() ? query : body), uid,
                "http://" + exchange.getRequestHeaders().getFirst("Host")));
        }
    }

    private synchronized String answer(String path, Map<String, String> params, long uid, String origin) {
        Long room = rooms.get(uid);
        if (path.endsWith("/v1/live/room/query")) {
            return room == null ? "{\"ret\":0,\"data\":{}}"
                : "{\"ret\":0,\"data\":{\"id\":" + room + ",\"uid\":" + uid + ",\"lamiaAuth\":true,\"videoAuth\":false}}";
        } else if (path.endsWith("/v5/record/living")) {
            return "{\"ret\":0,\"data\":{}}";
        } else if ((path.endsWith("/v1/broadcast/appkey") || path.endsWith("/v2/broadcast")) && pushBanned.contains(uid)) {
            return "{\"ret\":" + RET_PUSH_BANNED + ",\"msg\":\"推流已被禁止\"}";
        } else if (path.endsWith("/v1/broadcast/appkey") || path.endsWith("/v2/broadcast")) {
            String key = Base64.getEncoder().encodeToString(("key" + uid).getBytes(StandardCharsets.UTF_8));
            String live = params.getOrDefault("liveId", "0");
            return "{\"ret\":0,\"data\":{\"appId\":\"" + (100000 + uid) + "\",\"signKey\":\"" + key
                + "\",\"roomId\":\"" + room + "\",\"streamId\":\"s" + uid + "_" + live + "\",\"mixId\":\"m" + live + "\"}}";
        } else if (path.endsWith("/v1/room/photo/selected")) {
            long photo = 500 + uid % 100;
            return "{\"ret\":0,\"data\":{\"selectedPhoto\":{\"coverType\":1,\"photoId\":" + photo
                + ",\"coverUrl\":\"" + origin + "/cover/" + photo + ".png\"}}}";
        } else if (path.endsWith("/v4/live/category")) {
            StringBuilder list = new StringBuilder();
            for (Map.Entry<Integer, String> c : categories.entrySet()) {
                list.append(list.length() == 0 ? "" : ",").append("{\"id\":").append(c.getKey()).append(",\"name\":\"")
                    .append(c.getValue()).append("\",\"sonCategories\":[{\"id\":").append(c.getKey())
                    .append(",\"name\":\"").append(c.getValue()).append("\"}]}");
            }
            return "{\"ret\":0,\"data\":[" + list + "]}";
        } else if (path.endsWith("/v6/live/record/create")) {
            String name = params.get("name");
            int category;
            try {
                category = Integer.parseInt(params.get("categoryId"));
            } catch (RuntimeException e) {
                category = -1;
            }
            if (room == null || name == null || name.trim().isEmpty() || !categories.containsKey(category)) {
                return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
            }
            lives.put(room, nextLiveId + "|" + name + "|" + params.getOrDefault("mediaType", "1"));
            return "{\"ret\":0,\"data\":{\"id\":" + (nextLiveId++) + ",\"roomId\":" + room + ",\"name\":\"" + name
                + "\",\"categoryId\":" + category + ",\"mediaType\":" + params.getOrDefault("mediaType", "1")
                + ",\"status\":9,\"uid\":" + uid + ",\"existLivingFlag\":false}}";
        } else if (path.endsWith("/lamia/v13/live/room")) {
            String live = room == null || !String.valueOf(room).equals(params.get("roomId")) ? null : lives.get(room);
            if (live == null) {
                return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
            }
            String[] l = live.split("\\|", 3);
            return "{\"ret\":0,\"data\":{\"recordInfo\":{\"id\":" + l[0] + ",\"roomId\":" + room + ",\"chatId\":" + room
                + ",\"name\":\"" + l[1] + "\",\"status\":9,\"mediaType\":" + l[2] + ",\"bizType\":1,\"liveType\":1"
                + ",\"anchorId\":" + uid + ",\"alive\":true},\"userInfo\":{\"uid\":" + uid + ",\"nickname\":\"anchor" + uid
                + "\"},\"chatRoomVo\":{\"chatId\":" + room + "}}}";
        } else if (path.endsWith("/v1/multi/groupmic/white")) {
            return "{\"ret\":0,\"data\":{\"audioMic\":" + (room != null) + ",\"multiGroupMic\":" + (room != null) + "}}";
        } else if (path.endsWith("/live-pk/mic/pk/v1/search/history")) {
            StringBuilder list = new StringBuilder();
            for (Map.Entry<Long, Long> anchor : rooms.entrySet()) {
                if (anchor.getKey() != uid) {
                    list.append(list.length() == 0 ? "" : ",").append("{\"userId\":").append(anchor.getKey())
                        .append(",\"nickName\":\"anchor").append(anchor.getKey()).append("\",\"status\":4}");
                }
            }
            return "{\"ret\":0,\"data\":[" + list + "]}";
        } else if (path.contains("/rm-login/v4/login")) {
            return chatLogin(params);
        }
        return null;
    }

    /** A small solid-colour PNG (its colour from the seed). */
    private static byte[] png(int seed) throws IOException {
        int w = 4;
        byte[] raw = new byte[w * (1 + 3 * w)];
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < w; x++) {
                raw[y * (1 + 3 * w) + 1 + 3 * x] = (byte) seed;
                raw[y * (1 + 3 * w) + 2 + 3 * x] = (byte) (seed >> 8);
                raw[y * (1 + 3 * w) + 3 + 3 * x] = (byte) (seed >> 16);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[256];
        int n = deflater.deflate(buffer);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        byte[] idat = new byte[n];
        System.arraycopy(buffer, 0, idat, 0, n);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[] {(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[] {(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
