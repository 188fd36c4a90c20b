// Stand-in for the message center's chat user info call (mobile-message-center/chatlist/infos) on 127.0.0.1.
package standin.im;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import standin.StandInHttp;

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
public class ChatUserInfoServer extends StandInHttp {
    private final Set<String> follows = new HashSet<>();

    /** The reader follows the user. */
    public synchronized void follow(long reader, long uid) {
        follows.add(reader + ">" + uid);
    }

    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        long reader = cookieUid(exchange.getRequestHeaders().getFirst("Cookie"));
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + "|reader " + reader);
        String answer = path.contains("/mobile-message-center/chatlist/infos/") ? infos(form(query).get("uids"), reader) : null;
        if (path.matches("/avatar/\\d+\\.png")) {
            send(exchange, 200, "image/png", avatar(Long.parseLong(path.substring(8, path.length() - 4))));
        } else {
            sendJson(exchange, answer);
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
}
