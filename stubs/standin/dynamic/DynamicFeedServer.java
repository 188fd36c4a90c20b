// Stand-in for the live (lamia) server's dynamic (feed) calls, which cannot be had here: a small HTTP server on 127.0.0.1.
package standin.dynamic;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.StandInHttp;

/**
 * The JVM's http proxy settings point the app at it (the live server's address is a constant of
 * the app). It serves the feed's reads under {@code /lamia}: the feed of the users one follows
 * ({@code /v1/live/dynamic/notice}, pageId and pageSize), one user's or everyone's posts
 * ({@code /v1/live/dynamic/list}, pageNo, pageSize, targetUid), one post
 * ({@code /v1/live/dynamic/detail}, dynamicId) and its comments ({@code /v1/live/comment/list}, none
 * are kept). Answers are computed from the request and from the posts and follows registered: the
 * reader is the uid of the request's login cookie, posts come newest first, a page is cut from
 * them by its number and size, and an unknown post is refused with 404 ("动态不存在"). Anything else
 * is answered 404. Every request is kept as "METHOD path?query".
 */
public class DynamicFeedServer extends StandInHttp {
    public static final int RET_NOT_FOUND = 404;

    private final List<Post> posts = new ArrayList<>();
    private final Map<Long, Set<Long>> follows = new HashMap<>();

    private static final class Post {
        final long id;
        final long author;
        final String nickname;
        final String text;
        final long createAt;

        Post(long id, long author, String nickname, String text, long createAt) {
            this.id = id;
            this.author = author;
            this.nickname = nickname;
            this.text = text;
            this.createAt = createAt;
        }
    }

    /** A post of the author, made now (later posts are newer). */
    public synchronized void addPost(long id, long author, String nickname, String text) {
        long now = System.currentTimeMillis();
        long last = posts.isEmpty() ? 0 : posts.get(posts.size() - 1).createAt;
        posts.add(new Post(id, author, nickname, text, Math.max(now, last + 1)));
    }

    public synchronized void follow(long reader, long author) {
        follows.computeIfAbsent(reader, r -> new HashSet<>()).add(author);
    }

    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        Map<String, String> params = form(query);
        long reader = cookieUid(exchange.getRequestHeaders().getFirst("Cookie"));
        String answer;
        if (path.endsWith("/lamia/v1/live/dynamic/notice")) {
            answer = notices(reader, number(params.get("pageId"), 1), number(params.get("pageSize"), 10));
        } else if (path.endsWith("/lamia/v1/live/dynamic/list")) {
            answer = list(number(params.get("targetUid"), 0), number(params.get("pageNo"), 1),
                number(params.get("pageSize"), 20));
        } else if (path.endsWith("/lamia/v1/live/dynamic/detail")) {
            answer = detail(number(params.get("dynamicId"), 0));
        } else if (path.endsWith("/lamia/v1/live/comment/list")) {
            answer = comments(number(params.get("dynamicId"), 0), number(params.get("pageId"), 1),
                number(params.get("pageSize"), 20));
        } else {
            answer = null;
        }
        sendJson(exchange, answer);
    }

    private synchronized String notices(long reader, long pageId, long pageSize) {
        Set<Long> authors = follows.getOrDefault(reader, new HashSet<>());
        List<Post> feed = newestFirst(p -> authors.contains(p.author));
        return "{\"ret\":0,\"data\":{\"pageId\":" + pageId + ",\"pageSize\":" + pageSize + ",\"totalSize\":"
            + feed.size() + ",\"data\":" + page(feed, pageId, pageSize) + "}}";
    }

    private synchronized String list(long targetUid, long pageNo, long pageSize) {
        List<Post> feed = newestFirst(p -> targetUid <= 0 || p.author == targetUid);
        return "{\"ret\":0,\"data\":{\"pageNo\":" + pageNo + ",\"pageSize\":" + pageSize + ",\"total\":"
            + feed.size() + ",\"dynamicInfos\":" + page(feed, pageNo, pageSize) + "}}";
    }

    private synchronized String detail(long id) {
        for (Post post : posts) {
            if (post.id == id) {
                return "{\"ret\":0,\"data\":" + json(post) + "}";
            }
        }
        return "{\"ret\":" + RET_NOT_FOUND + ",\"msg\":\"动态不存在\"}";
    }

    private synchronized String comments(long id, long pageId, long pageSize) {
        for (Post post : posts) {
            if (post.id == id) {
                return "{\"ret\":0,\"data\":{\"pageId\":" + pageId + ",\"pageSize\":" + pageSize
                    + ",\"totalSize\":0,\"lastPage\":true,\"comments\":[]}}";
            }
        }
        return "{\"ret\":" + RET_NOT_FOUND + ",\"msg\":\"动态不存在\"}";
    }

    private List<Post> newestFirst(java.util.function.Predicate<Post> keep) {
        List<Post> kept = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (keep.test(posts.get(i))) {
                kept.add(posts.get(i));
            }
        }
        return kept;
    }

    private static String page(List<Post> feed, long page, long size) {
        StringBuilder items = new StringBuilder("[");
        long from = Math.max(0, (page - 1) * size);
        for (long i = from; i < feed.size() && i < from + size; i++) {
            items.append(items.length() == 1 ? "" : ",").append(json(feed.get((int) i)));
        }
        return items.append(']').toString();
    }

    private static String json(Post post) {
        return "{\"dynamicId\":" + post.id + ",\"text\":\"" + escape(post.text) + "\",\"createAt\":" + post.createAt
            + ",\"status\":1,\"commentCount\":0,\"likeCount\":0,\"like\":false,\"userInfo\":{\"uid\":" + post.author
            + ",\"nickname\":\"" + escape(post.nickname) + "\"}}";
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static long number(String text, long otherwise) {
        try {
            return text == null ? otherwise : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
