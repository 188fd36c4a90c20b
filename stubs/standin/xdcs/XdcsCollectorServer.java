// Stand-in for the XDCS statistics collector (the records the app posts to api/v1/statistics and api/v1/realtime), on 127.0.0.1 for tests.
package standin.xdcs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the XDCS statistics collector, which cannot be had here: a small HTTP server on
 * 127.0.0.1 that the JVM's http proxy settings point at (the collector's address is an http
 * constant of the app). It takes only the statistics and real-time posts ({@code POST /api/v1/statistics},
 * {@code /api/v1/realtime}, a JSON record {"events":[{"props":{...}},...]}, gzipped when its
 * Content-Encoding says so): each event's props are kept, as the collector reads them, and the
 * post is answered ret 0; a body that is not such a record gets ret 1003, anything else 404.
 */
public class XdcsCollectorServer {
    public final List<Map<String, String>> events = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer = null;
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod()) && (path.equals("/api/v1/statistics") || path.equals("/api/v1/realtime"))) {
            InputStream body = exchange.getRequestBody();
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = new GZIPInputStream(body);
            }
            answer = "{\"ret\":1003}";
            try {
                for (JsonElement event : JsonParser.parseString(new String(body.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonArray("events")) {
                    JsonObject props = event.getAsJsonObject().getAsJsonObject("props");
                    Map<String, String> kept = new java.util.HashMap<>();
                    props.entrySet().forEach(e -> kept.put(e.getKey(), e.getValue().getAsString()));
                    events.add(kept);
                }
                answer = "{\"ret\":0}";
            } catch (RuntimeException e) {
                // not a record: ret 1003
            }
        }
        byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
