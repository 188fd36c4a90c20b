// Stand-in for the message center's chat user info call (mobile-message-center/chatlist/infos) on 127.0.0.1.
package standin.im;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the message center's user info call, which cannot be had here: a small HTTP server
 * on 127.0.0.1 that the JVM's http proxy settings point at (the app's server address is a
 * constant). {@code mobile-message-center/chatlist/infos/<time>?uids=A,B} answers each uid asked
 * for with the nickname "user" + uid, an avatar address made from the uid, and whether the reader
 * (the uid of the request's login cookie) follows that user, from the follows a test registers;
 * a request without uids is refused with 1003. That avatar, {@code /avatar/<uid>.png}, is served as a
 * small PNG of one colour made from the uid. Anything else is answered 404. Every request is
 * kept as "METHOD path?query|reader UID".
 */
public class ChatUserInfoServer {
    public static final int RET_BAD_PARAM = 1003;

    private final Set<String> follows = new HashSet<>();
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

    /** The reader follows the user. */
    public synchronized void follow(long reader, long uid) {
        follows.add(reader + ">" + uid);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        long reader = cookieUid(exchange.getRequestHeaders().getFirst("Cookie"));
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + "|reader " + reader);
        String answer = path.contains("/mobile-message-center/chatlist/infos/") ? infos(param(query, "uids"), reader) : null;
        byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        boolean avatar = path.matches("/avatar/\\d+\\.png");
        if (avatar) {
            bytes = avatar(Long.parseLong(path.substring(8, path.length() - 4)));
        }
        exchange.getResponseHeaders().add("Content-Type", avatar ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null && !avatar ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String infos(String uids, long reader) {
        if (uids == null || uids.trim().isEmpty()) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"uids required\"}";
        }
        StringBuilder users = new StringBuilder();
        for (String id : uids.split(",")) {
            long uid;
            try {
                uid = Long.parseLong(id.trim());
            } catch (NumberFormatException e) {
                return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"bad uid\"}";
            }
            users.append(users.length() == 0 ? "" : ",").append("{\"uid\":").append(uid)
                .append(",\"nickname\":\"user").append(uid)
                .append("\",\"smallLogo\":\"http://127.0.0.1/avatar/").append(uid)
                .append(".png\",\"isFollowed\":").append(follows.contains(reader + ">" + uid)).append('}');
        }
        return "{\"ret\":0,\"data\":{\"chatlist\":{\"users\":[" + users + "]}}}";
    }

    /** The avatar its answers name: a 64x48 PNG of one colour made from the uid. */
    private static byte[] avatar(long uid) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        java.util.Arrays.fill(((java.awt.image.DataBufferInt) image.getRaster().getDataBuffer()).getData(), (int) (uid * 2654435761L) & 0xffffff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The uid of the app's "uid&token" login cookie, or 0. */
    private static long cookieUid(String cookie) {
        if (cookie == null) {
            return 0;
        }
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].endsWith("&_token")) {
                try {
                    return Long.parseLong(URLDecoder.decode(kv[1], StandardCharsets.UTF_8).split("&")[0]);
                } catch (RuntimeException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    private static String param(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
