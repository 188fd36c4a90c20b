// Stand-in for the live server's course room detail, course auth (purchase) check, chat room login, bottom buttons, share content and chat user card, by live id, on 127.0.0.1 for tests.
package standin.live;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the live server's course room detail, which cannot be had here: a small HTTP server
 * on 127.0.0.1 that the JVM's http proxy settings point at (the live server's address is a constant
 * of the app), serving only the course room's detail ({@code /diablo-web/v1/live/record/detail?id=N}).
 * The detail is computed from the live id asked for: the course is in room 10*N, its teacher
 * (uid 800000+N) is named "teacherN", it is titled "courseN-title", its online count is N*3, it is
 * live (status 9) and its stream is {@link #playUrl}(N) (the plain flv list of livePlayResp, served here: an FLV
 * header and its audio config tag); no
 * authResultVo is sent (a course without an auth result counts as open by the app's own rule).
 * It also answers the course's auth check ({@code /diablo-auth-web/v4/live/auth/check?liveType&liveId}),
 * a purchase check computed from the live id: an even id is a free course (type 0) and passes
 * (code 0, have auth); an odd id is a paid course (type 2) the user has not bought, refused as
 * unpaid (code 1, no auth). A missing or bad live id gets ret 1003.
 * The chat room login ({@code /rm-login/v4/login/ts-T?roomId=N&userId=U&ts=T}) is answered, for a
 * room and user id above 0, with that chat id (N), user and timestamp and the gateway set by
 * {@link #setChatGateway} as the control and push servers, else ret 1003.
 * The course room's bottom buttons ({@code /taliyah-web/v1/room/frequently/functions?anchorUid=A&roomId=N}) are,
 * for a course's room N asked with its teacher A, the share button (id {@link #shareButtonId}(N), key SHARE,
 * named {@value #SHARE_BUTTON}), and after it a web button (id {@link #webButtonId}(N), no key, named
 * {@value #WEB_BUTTON}, an in-room page (urlType 1) {@link #webUrl}(N)) once a test lists it ({@link #listWebButton}); else ret 1003.
 * The share content of a course live ({@code /thirdparty-share/share/content?srcType=66&subType=1064&srcId=N})
 * is, for a live id N above 0, the course's title and its page {@link #shareUrl}(N); else ret 1003.
 * A chat user's card asks the user's profile ({@code /lamia/v1/personal/page?targetUid=U}), the user U
 * named {@link #userName}(U), and the user's role in the course ({@code /diablo-web/v1/live/user/card?id=N&targetUid=U}),
 * for a live id N and user U above 0 the user U named {@link #userName}(U), an audience member (role 3) not
 * muted; else ret 1003.
 * Anything else is answered 404.
 * Every request is kept as "METHOD path?query|body".
 */
public class CourseRoomServer extends ChatRoomLoginServer {
    public static final String SHARE_BUTTON = "分享";
    public static final String WEB_BUTTON = "课程介绍";

    private volatile boolean webButton;

    /** Whether the rooms' bottom buttons end with the web button. */
    public void listWebButton(boolean listed) {
        webButton = listed;
    }

    public static String teacherName(long liveId) {
        return "teacher" + liveId;
    }

    public static String title(long liveId) {
        return "course" + liveId + "-title";
    }

    public static long teacherUid(long liveId) {
        return 800000L + liveId;
    }

    public static long roomId(long liveId) {
        return liveId * 10;
    }

    public static int shareButtonId(long roomId) {
        return (int) (roomId * 10 + 2);
    }

    public static int webButtonId(long roomId) {
        return (int) (roomId * 10 + 3);
    }

    /** The page the web button of room N opens. */
    public static String webUrl(long roomId) {
        return "https://m.course.example/room/" + roomId + "/intro";
    }

    /** The course's page that a share links to. */
    public static String shareUrl(long liveId) {
        return "https://m.course.example/live/" + liveId;
    }

    /** The course's live stream (an flv URL named by the live id, served here through the http proxy). */
    public static String playUrl(long liveId) {
        return "http://live.course.example/course/" + liveId + ".flv";
    }

    /** The stream's start: an FLV header (audio) and its AAC config tag (LC, 44.1 kHz, stereo); no samples follow. */
    private static final byte[] STREAM = {'F', 'L', 'V', 1, 4, 0, 0, 0, 9, 0, 0, 0, 0,
        8, 0, 0, 4, 0, 0, 0, 0, 0, 0, 0, (byte) 0xAF, 0, 0x12, 0x10, 0, 0, 0, 15};

    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        keep(exchange);
        if (path.startsWith("/course/") && path.endsWith(".flv")) {
            send(exchange, 200, "video/x-flv", STREAM);
            return;
        }
        String answer = path.endsWith("/live/record/detail") ? detail(form(query))
            : path.endsWith("/live/auth/check") ? authCheck(form(query))
            : path.contains("/rm-login/v4/login") ? chatLogin(form(query))
            : path.endsWith("/taliyah-web/v1/room/frequently/functions") ? bottomButtons(form(query))
            : path.endsWith("/thirdparty-share/share/content") ? shareContent(form(query))
            : path.endsWith("/lamia/v1/personal/page") ? userCard(form(query), false)
            : path.endsWith("/diablo-web/v1/live/user/card") ? userCard(form(query), true) : null;
        sendJson(exchange, answer);
    }

    private static String detail(Map<String, String> params) {
        long liveId;
        try {
            liveId = Long.parseLong(params.get("id"));
        } catch (RuntimeException e) {
            liveId = 0;
        }
        if (liveId <= 0) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        return "{\"ret\":0,\"data\":{\"id\":" + liveId + ",\"roomId\":" + roomId(liveId)
            + ",\"name\":\"" + title(liveId) + "\",\"uid\":" + teacherUid(liveId)
            + ",\"nickname\":\"" + teacherName(liveId) + "\",\"status\":9"
            + ",\"onlineCount\":" + liveId * 3 + ",\"playCount\":" + liveId * 3
            + ",\"livePlayResp\":{\"flvUrls\":[\"" + playUrl(liveId) + "\"]}}}";
    }

    /** Whether the course of this live id is paid (odd ids) rather than free (even ids). */
    public static boolean isPaid(long liveId) {
        return liveId % 2 != 0;
    }

    private static String authCheck(Map<String, String> params) {
        long liveId;
        try {
            liveId = Long.parseLong(params.get("liveId"));
        } catch (RuntimeException e) {
            liveId = 0;
        }
        if (liveId <= 0) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        boolean paid = isPaid(liveId);
        return "{\"ret\":0,\"data\":{\"code\":" + (paid ? 1 : 0) + ",\"type\":" + (paid ? 2 : 0)
            + ",\"status\":9,\"liveName\":\"" + title(liveId) + "\",\"canSell\":" + paid + "}}";
    }

    private String bottomButtons(Map<String, String> params) {
        long roomId;
        long anchorUid;
        try {
            roomId = Long.parseLong(params.get("roomId"));
            anchorUid = Long.parseLong(params.get("anchorUid"));
        } catch (RuntimeException e) {
            roomId = 0;
            anchorUid = 0;
        }
        if (roomId <= 0 || roomId % 10 != 0 || anchorUid != teacherUid(roomId / 10)) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        String button = "{\"id\":" + shareButtonId(roomId) + ",\"name\":\"" + SHARE_BUTTON + "\",\"customizeKey\":\"SHARE\",\"url\":\"\"}";
        String web = !webButton ? "" : ",{\"id\":" + webButtonId(roomId) + ",\"name\":\"" + WEB_BUTTON
            + "\",\"customizeKey\":\"\",\"url\":\"" + webUrl(roomId) + "\",\"urlType\":1}";
        return "{\"ret\":0,\"data\":[" + button + web + "]}";
    }

    private static String shareContent(Map<String, String> params) {
        long liveId;
        try {
            liveId = "66".equals(params.get("srcType")) ? Long.parseLong(params.get("srcId")) : 0;
        } catch (RuntimeException e) {
            liveId = 0;
        }
        if (liveId <= 0) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        return "{\"ret\":0,\"title\":\"" + title(liveId) + "\",\"content\":\"" + teacherName(liveId)
            + "\",\"url\":\"" + shareUrl(liveId) + "\"}";
    }

    /** The name a user's profile gives for user uid. */
    public static String userName(long uid) {
        return "student" + uid;
    }

    private static String userCard(Map<String, String> params, boolean inCourse) {
        long uid;
        long liveId;
        try {
            uid = Long.parseLong(params.get("targetUid"));
            liveId = inCourse ? Long.parseLong(params.get("id")) : 1;
        } catch (RuntimeException e) {
            uid = 0;
            liveId = 0;
        }
        if (uid <= 0 || liveId <= 0) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        return "{\"ret\":0,\"data\":{\"uid\":" + uid + ",\"nickname\":\"" + userName(uid) + "\""
            + (inCourse ? ",\"roleType\":3,\"singleForbidden\":false" : "") + "}}";
    }
}
