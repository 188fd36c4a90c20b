// Shared part of the HTTP stand-ins under stubs/standin (the server's start and stop, the requests kept, the JSON answer, the form, number and login cookie readers), on 127.0.0.1 for tests.
package standin;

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

/**
 * A small HTTP server on 127.0.0.1 (the JVM's http proxy settings point the app at it) that hands every
 * request to {@link #handle}, which a stand-in gives its answers; {@link #keep} keeps a request as
 * "METHOD path?query|body" in {@link #requests}, and {@link #sendJson} answers JSON (404 for none).
 */
public abstract class StandInHttp {
    public static final int RET_BAD_PARAM = 1003;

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

    protected abstract void handle(HttpExchange exchange) throws IOException;

    /** Keeps the request as "METHOD path?query|body" and gives its body. */
    protected String keep(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + (query == null ? "" : "?" + query) + "|" + body);
        return body;
    }

    /** Answers the JSON text, or 404 without one. */
    public static void sendJson(HttpExchange exchange, String answer) throws IOException {
        send(exchange, answer == null ? 404 : 200, "application/json; charset=utf-8",
            answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8));
    }

    protected static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static Map<String, String> form(String text) {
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

    /** The number the text holds, or 0. */
    protected static long number(String text) {
        try {
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The uid of the app's "uid&token" login cookie ("...&_token=uid&token"), or 0. */
    protected static long cookieUid(String cookie) {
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
}
