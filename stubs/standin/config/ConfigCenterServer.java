// Stand-in for the config center's settings server (the batch fetch of settings groups, football-portal/diff3/batch, and the A/B plans' sync), on 127.0.0.1 for tests.
package standin.config;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import standin.passport.PassportSignature;

/**
 * Stand-in for the config center's settings server, which cannot be had here. Its address is an
 * https constant of the app, so this is a small proxy on 127.0.0.1 that the JVM's https proxy
 * settings point at: it accepts the tunnel (CONNECT) and speaks TLS with the certificate of the
 * SSLContext the test gives it (the test makes the JVM trust it). It answers the batch fetch
 * ({@code POST /football-portal/diff3/batch}, body: the groups asked for with the version the app
 * holds) and the A/B test plans' full sync ({@code GET /abtest-portal/sync/T}, with the app's cookie and a
 * signature in its query: no plans). The answer is computed from the request and the settings a test puts: for each group
 * asked, its settings as added items when the app holds an older version than the server's (1 for a
 * group with settings, 0 without), with the group's item count; the diff is signed over
 * {@code json=<diff>&} as the app's signature stand-in (PassportSignature's rule) does. A fetch without
 * the app's cookie in its Cookie header, or without the device, time (ts), signature and the cookie's
 * uid in its query, is refused (404), as is anything else. Every request is kept as "METHOD path".
 */
public class ConfigCenterServer {
    private final Map<String, Map<String, JsonObject>> settings = new LinkedHashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private ServerSocket server;
    private SSLContext tls;

    public synchronized void start(SSLContext tls) throws IOException {
        this.tls = tls;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "config-center-standin");
        accept.setDaemon(true);
        accept.start();
    }

    public synchronized void stop() throws IOException {
        if (server != null) {
            server.close();
            server = null;
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    /** A setting the server holds: group, name, its value as text and the config center's type code (1 bool, 2 int, 4 string). */
    public synchronized void put(String group, String name, String value, int metaType) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("value", value);
        item.addProperty("metaType", metaType);
        settings.computeIfAbsent(group, g -> new LinkedHashMap<>()).put(name, item);
    }

    private void acceptLoop() {
        ServerSocket socket = server;
        while (socket != null && !socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread serve = new Thread(() -> serve(client));
                serve.setDaemon(true);
                serve.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket plain = socket) {
            String line = readLine(plain.getInputStream());
            if (!line.startsWith("CONNECT ")) {
                respond(plain.getOutputStream(), null);
                return;
            }
            readHeaders(plain.getInputStream());
            plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            plain.getOutputStream().flush();
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(plain, "127.0.0.1", plain.getPort(), true);
            secure.setUseClientMode(false);
            InputStream in = secure.getInputStream();
            String[] request = readLine(in).split(" ");
            int length = 0;
            String cookie = "";
            for (String header : readHeaders(in)) {
                if (header.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                } else if (header.toLowerCase().startsWith("cookie:")) {
                    cookie = header.substring(7).trim();
                }
            }
            String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            String path = request[1].split("\\?")[0];
            requests.add(request[0] + " " + path);
            Map<String, String> query = query(request[1]);
            respond(secure.getOutputStream(), "POST".equals(request[0]) && path.endsWith("/football-portal/diff3/batch")
                    && signedAsTheServerReads(cookie, query) ? batch(body)
                    : "GET".equals(request[0]) && path.contains("/abtest-portal/sync/") && cookie.contains("_device=")
                    && !query.getOrDefault("signature", "").isEmpty() ? plans() : null);
        } catch (IOException | RuntimeException e) {
            // the client went away, or sent what this stand-in does not read
        }
    }

    /**
     * What the server needs to read the fetch: the app's cookie in the Cookie header (its "_device="
     * pair; when logged in, "_token=UID&TOKEN"), and in the query the device, the time (ts) and the
     * signature, with the same uid as the cookie's login (none when the cookie has none).
     */
    private static boolean signedAsTheServerReads(String cookie, Map<String, String> query) {
        java.util.regex.Matcher login = java.util.regex.Pattern.compile("_token=(\\d+)&").matcher(cookie);
        String uid = login.find() ? login.group(1) : null;
        return cookie.contains("_device=") && query.containsKey("device") && !query.getOrDefault("ts", "").isEmpty()
                && !query.getOrDefault("signature", "").isEmpty() && java.util.Objects.equals(uid, query.get("uid"));
    }

    private static Map<String, String> query(String target) {
        Map<String, String> pairs = new LinkedHashMap<>();
        int start = target.indexOf('?');
        for (String pair : start < 0 ? new String[0] : target.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            pairs.put(java.net.URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return pairs;
    }

    /** The diff for the groups asked for ([{"groupName":G,"version":V},...]). */
    private synchronized String batch(String body) {
        JsonObject diff = new JsonObject();
        for (JsonElement element : JsonParser.parseString(body).getAsJsonArray()) {
            JsonObject asked = element.getAsJsonObject();
            String group = asked.get("groupName").getAsString();
            Map<String, JsonObject> items = settings.getOrDefault(group, Collections.emptyMap());
            int version = items.isEmpty() ? 0 : 1;
            JsonObject data = new JsonObject();
            if (asked.get("version").getAsInt() < version) {
                JsonArray added = new JsonArray();
                items.values().forEach(added::add);
                JsonObject changes = new JsonObject();
                changes.add("addItems", added);
                data.addProperty("data", changes.toString());
            }
            data.addProperty("version", version);
            data.addProperty("itemNum", items.size());
            diff.add(group, data);
        }
        Map<String, String> signed = new LinkedHashMap<>();
        signed.put("json", diff.toString());
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", 0);
        answer.addProperty("signature", PassportSignature.sign(PassportSignature.query(signed)));
        answer.add("json", diff);
        return answer.toString();
    }

    /** The A/B test plans of the full sync: none, signed over {@code plans=[]}. */
    private static String plans() {
        Map<String, String> signed = new LinkedHashMap<>();
        signed.put("plans", "[]");
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", 0);
        answer.addProperty("signature", PassportSignature.sign(PassportSignature.query(signed)));
        answer.add("plans", new JsonArray());
        return answer.toString();
    }

    private static void respond(OutputStream out, String answer) throws IOException {
        byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + (answer == null ? "404 Not Found" : "200 OK")
                + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }

    private static List<String> readHeaders(InputStream in) throws IOException {
        List<String> headers = new CopyOnWriteArrayList<>();
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            headers.add(line);
        }
        return headers;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }
}
