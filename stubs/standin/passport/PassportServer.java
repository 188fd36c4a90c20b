package standin.passport;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.StandInHttp;

/**
 * Stand-in for the app's passport server, which cannot be had here: a small HTTP server on
 * 127.0.0.1 serving only the calls of the login jobs (nonce, password login, SMS code send and
 * verify, SMS login, logout) at the paths PassportUrls names. Every answer is computed from what
 * is sent: a nonce is good once, the signature must match the other fields (PassportSignature),
 * the account and password must be one that {@link #addAccount} registered, an SMS code is the one
 * last sent to that number, and a login to an account that {@link #freeze} froze is refused with
 * {@link #RET_FROZEN}. Answers are JSON with "ret" 0 for success, else a code and "msg".
 */
public class PassportServer extends StandInHttp {
    public static final int RET_BAD_NONCE = 1001;
    public static final int RET_BAD_SIGNATURE = 1002;
    public static final int RET_BAD_PASSWORD = 1004;
    public static final int RET_BAD_CODE = 1005;
    public static final int RET_BAD_SMS_KEY = 1006;
    /** The code by which the passport tells that the account is frozen and must be unlocked. */
    public static final int RET_FROZEN = 20000;

    private final SecureRandom random = new SecureRandom();
    private final Set<String> nonces = new HashSet<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Long> uids = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> smsKeys = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> frozen = new HashSet<>();
    private long nextUid = 10001;

    /** The base address to put where the app keeps its passport address, ending with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Registers an account (a mobile number as the app sends it) and its password. */
    public synchronized void addAccount(String mobile, String password) {
        passwords.put(mobile, password);
        uidOf(mobile);
    }

    /** Freezes an account: its logins are refused with {@link #RET_FROZEN}. */
    public synchronized void freeze(String mobile) {
        frozen.add(mobile);
    }

    /** The SMS code last sent to this number (what the phone would receive), or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The uid the server gives this number. */
    public synchronized long uidOf(String mobile) {
        Long uid = uids.get(mobile);
        if (uid == null) {
            uid = nextUid++;
            uids.put(mobile, uid);
        }
        return uid;
    }

    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(readBody(exchange.getRequestBody())));
        }
        String answer;
        synchronized (this) {
            answer = answer(path, params);
        }
        byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String path, Map<String, String> params) {
        if (path.startsWith("/mobile/nonce/") || path.startsWith("/authentication-server/nonce/")) {
            String nonce = UUID.randomUUID().toString().replace("-", "");
            nonces.add(nonce);
            return "{\"ret\":0,\"nonce\":\"" + nonce + "\"}";
        }
        if (path.equals("/mobile/logout")) {
            return ok();
        }
        String refused = checkSigned(params);
        switch (path) {
            case "/mobile/login/pwd/v3": {
                if (refused != null) {
                    return refused;
                }
                String account = params.get("account");
                String password = params.get("password");
                if (isEmpty(account) || isEmpty(password)) {
                    return error(RET_BAD_PARAM, "账号或密码为空");
                }
                if (!password.equals(passwords.get(account))) {
                    return error(RET_BAD_PASSWORD, "账号或密码错误");
                }
                return login(account, "password");
            }
            case "/mobile/sms/v3/send": {
                if (refused != null) {
                    return refused;
                }
                String mobile = params.get("mobile");
                if (!isMobile(mobile)) {
                    return error(RET_BAD_PARAM, "手机号格式错误");
                }
                smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
                return ok();
            }
            case "/mobile/sms/v2/verify": {
                if (refused != null) {
                    return refused;
                }
                String mobile = params.get("mobile");
                String code = params.get("code");
                if (isEmpty(mobile) || isEmpty(code) || !code.equals(smsCodes.get(mobile))) {
                    return error(RET_BAD_CODE, "验证码错误");
                }
                smsCodes.remove(mobile);
                String bizKey = UUID.randomUUID().toString().replace("-", "");
                smsKeys.put(bizKey, mobile);
                return "{\"ret\":0,\"msg\":\"0\",\"bizKey\":\"" + bizKey + "\"}";
            }
            case "/mobile/login/quick/v2": {
                if (refused != null) {
                    return refused;
                }
                String mobile = smsKeys.remove(String.valueOf(params.get("smsKey")));
                if (mobile == null || !mobile.equals(params.get("mobile"))) {
                    return error(RET_BAD_SMS_KEY, "验证已失效，请重新获取验证码");
                }
                return login(mobile, "sms");
            }
            default:
                return null;
        }
    }

    /** Null when the nonce is one this server gave and not used yet, and the signature fits. */
    private String checkSigned(Map<String, String> params) {
        String nonce = params.get("nonce");
        if (nonce == null || !nonces.remove(nonce)) {
            return error(RET_BAD_NONCE, "请求已失效");
        }
        Map<String, String> signed = new LinkedHashMap<>(params);
        String signature = signed.remove("signature");
        if (signature == null || !signature.equals(PassportSignature.sign(PassportSignature.query(signed)))) {
            return error(RET_BAD_SIGNATURE, "签名错误");
        }
        return null;
    }

    private String login(String mobile, String loginType) {
        String digits = mobile.substring(mobile.indexOf('-') + 1);
        String mask = digits.length() > 7
                ? digits.substring(0, 3) + "****" + digits.substring(digits.length() - 4) : digits;
        if (frozen.contains(mobile)) {
            return "{\"ret\":" + RET_FROZEN + ",\"msg\":\"账号" + mask + "已被冻结\",\"data\":{\"uid\":"
                    + uidOf(mobile) + "}}";
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        return "{\"ret\":0,\"msg\":\"0\",\"uid\":" + uidOf(mobile) + ",\"token\":\"" + token
                + "\",\"loginType\":\"" + loginType + "\",\"mobileMask\":\"" + mask + "\"}";
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("(\\d{1,4}-)?\\d{5,15}");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String ok() {
        return "{\"ret\":0,\"msg\":\"0\"}";
    }

    private static String error(int ret, String msg) {
        return "{\"ret\":" + ret + ",\"msg\":\"" + msg + "\"}";
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }
}
