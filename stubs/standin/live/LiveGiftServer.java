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
 * Stand-in for the live gift server, which cannot be had here: a small HTTP server on 127.0.0.1
 * that the JVM's http proxy settings point at (the live server's address is a constant of the
 * app), serving only the gift panel's calls: the gift list ({@code /gift/v11/gift/category}) and
 * the gift sends ({@code /gift/.../sendGift/...}). Answers are computed from what is sent and from
 * the gifts and balances registered: the list holds the gifts of the category they were added
 * under; a send costs the gift's price times the quantity, and is refused with 3604 ("余额不足")
 * when the sender's balance (0 unless set) is short, else the balance is charged. Anything else is
 * answered 404. Every request is kept as "METHOD path?query|body".
 */
public class LiveGiftServer extends StandInHttp {
    public static final int RET_BALANCE_SHORT = 3604;

    private final Map<Integer, List<Long>> giftsByCategory = new LinkedHashMap<>();
    private final Map<Long, String> names = new HashMap<>();
    private final Map<Long, Boolean> consecutive = new HashMap<>();
    private final Map<Long, Long> prices = new HashMap<>();
    private final Map<Long, Long> balances = new HashMap<>();

    /** A gift of the panel category (the panel's gift tab type), its price in diamonds. */
    public synchronized void addGift(int category, long id, String name, long price, boolean isConsecutive) {
        giftsByCategory.computeIfAbsent(category, c -> new ArrayList<>()).add(id);
        names.put(id, name);
        prices.put(id, price);
        consecutive.put(id, isConsecutive);
    }

    public synchronized void setBalance(long uid, long diamonds) {
        balances.put(uid, diamonds);
    }

    public synchronized long balance(long uid) {
        return balances.getOrDefault(uid, 0L);
    }

    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = keep(exchange);
        String answer;
        if (path.endsWith("/gift/v11/gift/category")) {
            answer = giftList();
        } else if (path.contains("/gift/") && path.contains("/sendGift/")) {
            answer = send(form(body.isEmpty() ? query : body), exchange.getRequestHeaders().getFirst("Cookie"));
        } else {
            answer = null;
        }
        sendJson(exchange, answer);
    }

    private synchronized String giftList() {
        StringBuilder categories = new StringBuilder();
        for (Map.Entry<Integer, List<Long>> entry : giftsByCategory.entrySet()) {
            StringBuilder gifts = new StringBuilder();
            for (long id : entry.getValue()) {
                gifts.append(gifts.length() == 0 ? "" : ",").append("{\"id\":").append(id)
                    .append(",\"name\":\"").append(names.get(id)).append("\",\"xiDiamondWorth\":")
                    .append(prices.get(id)).append(",\"isConsecutive\":").append(consecutive.get(id)).append('}');
            }
            categories.append(categories.length() == 0 ? "" : ",").append("{\"category\":").append(entry.getKey())
                .append(",\"tabGifts\":[{\"tabName\":\"礼物\",\"tabType\":1,\"gifts\":[").append(gifts).append("]}]}");
        }
        return "{\"ret\":0,\"data\":{\"categoryGifts\":[" + categories + "]}}";
    }

    /** The sender is the uid the request's cookie names (the app's "uid&token" login cookie). */
    private synchronized String send(Map<String, String> params, String cookie) {
        long uid = cookieUid(cookie);
        Long price;
        int quantity;
        try {
            price = prices.get(Long.parseLong(params.get("giftId")));
            quantity = Integer.parseInt(params.get("quantity"));
        } catch (RuntimeException e) {
            price = null;
            quantity = 0;
        }
        if (price == null || quantity <= 0 || uid <= 0) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        long cost = price * quantity;
        if (balance(uid) < cost) {
            return "{\"ret\":" + RET_BALANCE_SHORT + ",\"msg\":\"余额不足\"}";
        }
        balances.put(uid, balance(uid) - cost);
        return "{\"ret\":0,\"data\":" + System.nanoTime() + "}";
    }
}
