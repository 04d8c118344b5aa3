/*
 * Stand-in for the Tordator app's server (and for the Telegram bot's side of linking), for local runs
 * and tests. Not the real service: a small working replacement on the JDK's com.sun.net.httpserver,
 * no framework, state kept in memory while it runs.
 *
 * Start:  java stubs/StubServer.java [port]          (default port 8787; port 0 picks a free one)
 * The app then needs its base URL pointed here:  -Dtordator.api.base=http://127.0.0.1:<port>
 * The first line printed is "stub listening on http://127.0.0.1:<port>".
 *
 * The app's endpoints (JSON as the app's clients read it, first-read-g3b.md §4):
 *   POST /api/link/start, POST /api/link/claim,
 *   GET /api/device/me, POST /api/device/revoke-self,
 *   GET /api/me/preferences, PUT /api/me/notify-channel, PUT /api/me/locale,
 *   POST /api/device/sync, GET /api/version,
 *   GET /api/app/prompt-policy, GET /api/app/release, GET /download/<versionCode>.apk
 * Calls marked "token" need the header x-tordator-device-token; an unknown or revoked token gets 401.
 *
 * The bot's side and the operator's side (what a user or admin does outside the app):
 *   POST /bot/confirm  {code, telegramId, firstName?, username?}  the user confirms the code in Telegram
 *   POST /bot/channel  {telegramId, channel}                      the user changes the reminder channel in Telegram
 *   POST /bot/habit    {telegramId, habit: {id, title, ...}}     a habit added or changed on the server's side
 *   POST /bot/delete-habit {telegramId, id}                       a habit deleted on the server's side
 *   PUT  /admin/prompt-policy  (the policy JSON)                  changes what /api/app/prompt-policy serves
 *   POST /admin/release?versionCode=&versionName=&minSdk=&notes=  (body: the APK bytes) publishes a release
 *   GET  /admin/state                                             the whole state as JSON
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executors;

public final class StubServer {

    // ---- state ------------------------------------------------------------------------------

    static final class Account {
        String userId, telegramId, firstName, username;
        String locale;                       // null until set by a device or the bot
        String notifyChannel = "BOTH";
        String timeZone;
        Map<String, Object> channelNotice;   // {at, channel}, set when the channel changes in Telegram
        final Map<String, Habit> habits = new LinkedHashMap<>();
        final Map<String, Long> tombstones = new LinkedHashMap<>(); // id -> rev of the deletion
        long rev;                            // last change to this account's habits
    }

    static final class Habit {
        Map<String, Object> body;            // the WireHabit object as last stored
        long rev;
    }

    static final class LinkCode {
        String code, claimSecret, checkValue, deviceId, deviceLabel;
        long expiresAtMs;
        String confirmedBy;                  // telegramId once /bot/confirm ran
        String token;                        // issued on the first "linked" claim
    }

    static final class Device {
        String token, deviceId, deviceLabel, userId;
        boolean revoked;
        long lastSeenMs;
    }

    final Map<String, Account> accountsByTelegram = new LinkedHashMap<>();
    final Map<String, LinkCode> codes = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    Map<String, Object> promptPolicy = defaultPolicy();
    Map<String, Object> release;             // {versionCode, versionName, sha256, sizeBytes, minSdk, notes}
    byte[] releaseApk;
    long clock;                              // strictly increasing ms, the sync cursor's unit
    int nextUser = 1;
    final SecureRandom random = new SecureRandom();
    final int pollIntervalSec;
    static final List<String> SUPPORTED_LOCALES = List.of("en", "de", "es", "fr", "ru");

    StubServer(int pollIntervalSec) {
        this.pollIntervalSec = pollIntervalSec;
    }

    static Map<String, Object> defaultPolicy() {
        Map<String, Object> styles = new LinkedHashMap<>();
        styles.put("SOFT", 1L);
        styles.put("FOCUSED", 3L);
        styles.put("STRICT", 4L);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("fractions", List.of(0.0, 0.35, 0.6, 0.8, 0.93));
        p.put("followUpsByStyle", styles);
        p.put("minGapMs", 300_000L);
        p.put("minTailMs", 180_000L);
        return p;
    }

    long tick() {
        clock = Math.max(System.currentTimeMillis(), clock + 1);
        return clock;
    }

    String randomText(String alphabet, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    // ---- HTTP plumbing ----------------------------------------------------------------------

    static final class Reply {
        final int status;
        final byte[] body;
        final String type;

        Reply(int status, Object json) {
            this(status, Json.write(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    static Reply error(int status, String message) {
        return new Reply(status, Map.of("error", message));
    }

    static final class Call {
        final String method, path;
        final Map<String, String> query;
        final byte[] raw;
        final String token, appVersion;

        Call(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            query = parseQuery(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            token = ex.getRequestHeaders().getFirst("x-tordator-device-token");
            appVersion = ex.getRequestHeaders().getFirst("X-App-Version");
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> json() {
            Object o = Json.parse(new String(raw, StandardCharsets.UTF_8));
            if (!(o instanceof Map)) throw new IllegalArgumentException("JSON object expected");
            return (Map<String, Object>) o;
        }
    }

    static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) return m;
        for (String part : q.split("&")) {
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i);
            String v = i < 0 ? "" : part.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Call call = new Call(ex);
            synchronized (this) {
                reply = route(call);
            }
        } catch (IllegalArgumentException e) {
            reply = error(400, String.valueOf(e.getMessage()));
        } catch (RuntimeException e) {
            reply = error(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    Reply route(Call c) {
        String key = c.method + " " + c.path;
        switch (key) {
            case "POST /api/link/start": return linkStart(c);
            case "POST /api/link/claim": return linkClaim(c);
            case "GET /api/device/me": return deviceMe(c);
            case "POST /api/device/revoke-self": return revokeSelf(c);
            case "GET /api/me/preferences": return preferences(c);
            case "PUT /api/me/notify-channel": return notifyChannel(c);
            case "PUT /api/me/locale": return locale(c);
            case "POST /api/device/sync": return sync(c);
            case "GET /api/version": return version(c);
            case "GET /api/app/prompt-policy": return new Reply(200, promptPolicy);
            case "GET /api/app/release": return appRelease(c);
            case "POST /bot/confirm": return botConfirm(c);
            case "POST /bot/channel": return botChannel(c);
            case "POST /bot/habit": return botHabit(c);
            case "POST /bot/delete-habit": return botDeleteHabit(c);
            case "PUT /admin/prompt-policy": promptPolicy = c.json(); return new Reply(200, promptPolicy);
            case "POST /admin/release": return adminRelease(c);
            case "GET /admin/state": return new Reply(200, dump());
            default:
                if (c.method.equals("GET") && c.path.startsWith("/download/")) return download(c);
                return error(404, "no such endpoint: " + key);
        }
    }

    // ---- linking ----------------------------------------------------------------------------

    Reply linkStart(Call c) {
        Map<String, Object> body = c.json();
        String deviceId = requireText(body, "deviceId");
        String deviceLabel = requireText(body, "deviceLabel");
        LinkCode code = new LinkCode();
        code.code = randomText("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 8);
        code.claimSecret = randomText("abcdefghijklmnopqrstuvwxyz0123456789", 32);
        code.checkValue = randomText("0123456789", 4);
        code.deviceId = deviceId;
        code.deviceLabel = deviceLabel;
        code.expiresAtMs = System.currentTimeMillis() + 10 * 60_000L;
        codes.put(code.code, code);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code.code);
        r.put("claimSecret", code.claimSecret);
        r.put("checkValue", code.checkValue);
        r.put("expiresAt", Instant.ofEpochMilli(code.expiresAtMs).toString());
        r.put("pollIntervalSec", (long) pollIntervalSec);
        return new Reply(200, r);
    }

    Reply linkClaim(Call c) {
        Map<String, Object> body = c.json();
        LinkCode code = codes.get(requireText(body, "code"));
        if (code == null) return error(404, "unknown code");
        if (!code.claimSecret.equals(body.get("claimSecret"))) return error(403, "wrong claim secret");
        Map<String, Object> r = new LinkedHashMap<>();
        if (code.confirmedBy == null) {
            r.put("status", System.currentTimeMillis() >= code.expiresAtMs ? "expired" : "pending");
            return new Reply(200, r);
        }
        Account account = accountsByTelegram.get(code.confirmedBy);
        if (code.token == null) {
            Device d = new Device();
            d.token = randomText("abcdefghijklmnopqrstuvwxyz0123456789", 40);
            d.deviceId = code.deviceId;
            d.deviceLabel = code.deviceLabel;
            d.userId = account.userId;
            d.lastSeenMs = System.currentTimeMillis();
            devices.put(d.token, d);
            code.token = d.token;
        }
        r.put("status", "linked");
        r.put("token", code.token);
        r.put("tokenExpiresAt", Instant.ofEpochMilli(System.currentTimeMillis()).plusSeconds(365L * 24 * 3600).toString());
        r.put("account", accountJson(account));
        return new Reply(200, r);
    }

    Reply botConfirm(Call c) {
        Map<String, Object> body = c.json();
        LinkCode code = codes.get(requireText(body, "code"));
        if (code == null) return error(404, "unknown code");
        if (System.currentTimeMillis() >= code.expiresAtMs) return error(410, "code expired");
        String telegramId = requireText(body, "telegramId");
        Account a = accountsByTelegram.get(telegramId);
        if (a == null) {
            a = new Account();
            a.userId = "user-" + nextUser++;
            a.telegramId = telegramId;
            accountsByTelegram.put(telegramId, a);
        }
        if (body.get("firstName") instanceof String) a.firstName = (String) body.get("firstName");
        if (body.get("username") instanceof String) a.username = (String) body.get("username");
        code.confirmedBy = telegramId;
        return new Reply(200, accountJson(a));
    }

    static Map<String, Object> accountJson(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", a.userId);
        m.put("telegramId", a.telegramId);
        if (a.firstName != null) m.put("firstName", a.firstName);
        if (a.username != null) m.put("username", a.username);
        return m;
    }

    // ---- device and account -----------------------------------------------------------------

    /** The account of a valid token, or null (the caller answers 401). */
    Account authorised(Call c) {
        Device d = c.token == null ? null : devices.get(c.token);
        if (d == null || d.revoked) return null;
        d.lastSeenMs = System.currentTimeMillis();
        for (Account a : accountsByTelegram.values()) if (a.userId.equals(d.userId)) return a;
        return null;
    }

    Reply deviceMe(Call c) {
        Account a = authorised(c);
        return a == null ? error(401, "unauthorised") : new Reply(200, accountJson(a));
    }

    Reply revokeSelf(Call c) {
        if (authorised(c) == null) return error(401, "unauthorised");
        devices.get(c.token).revoked = true;
        return new Reply(200, Map.of("revoked", true));
    }

    Reply preferences(Call c) {
        Account a = authorised(c);
        if (a == null) return error(401, "unauthorised");
        Map<String, Object> m = new LinkedHashMap<>();
        if (a.locale != null) m.put("locale", a.locale);
        m.put("supportedLocales", SUPPORTED_LOCALES);
        m.put("notifyChannel", a.notifyChannel);
        if (a.timeZone != null) m.put("timeZone", a.timeZone);
        return new Reply(200, m);
    }

    Reply notifyChannel(Call c) {
        Account a = authorised(c);
        if (a == null) return error(401, "unauthorised");
        String channel = requireText(c.json(), "notifyChannel");
        if (!Set.of("BOTH", "TELEGRAM", "DEVICE").contains(channel)) return error(400, "unknown channel");
        boolean changed = !channel.equals(a.notifyChannel);
        a.notifyChannel = channel;
        return new Reply(200, Map.of("changed", changed, "notifyChannel", channel));
    }

    Reply botChannel(Call c) {
        Map<String, Object> body = c.json();
        Account a = accountsByTelegram.get(requireText(body, "telegramId"));
        if (a == null) return error(404, "unknown account");
        String channel = requireText(body, "channel");
        if (!Set.of("BOTH", "TELEGRAM", "DEVICE").contains(channel)) return error(400, "unknown channel");
        a.notifyChannel = channel;
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("at", Instant.ofEpochMilli(tick()).toString());
        notice.put("channel", channel);
        a.channelNotice = notice;
        return new Reply(200, notice);
    }

    Reply locale(Call c) {
        Account a = authorised(c);
        if (a == null) return error(401, "unauthorised");
        Object value = c.json().get("locale");
        String locale = value instanceof String ? (String) value : null;
        boolean changed = !Objects.equals(locale, a.locale);
        a.locale = locale;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("changed", changed);
        if (locale != null) m.put("locale", locale);
        return new Reply(200, m);
    }

    Reply version(Call c) {
        Account a = authorised(c);
        if (a == null) return error(401, "unauthorised");
        return new Reply(200, Map.of("v", String.valueOf(a.rev)));
    }

    // ---- habit sync -------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    Reply sync(Call c) {
        Account a = authorised(c);
        if (a == null) return error(401, "unauthorised");
        Map<String, Object> body = c.json();
        long since = 0;
        if (body.get("since") instanceof String) {
            try {
                since = Instant.parse((String) body.get("since")).toEpochMilli();
            } catch (RuntimeException e) {
                return error(400, "bad since");
            }
        }
        if (body.get("timeZone") instanceof String) a.timeZone = (String) body.get("timeZone");

        List<Object> applied = new ArrayList<>(), unchanged = new ArrayList<>(), conflicted = new ArrayList<>();
        List<Object> rejected = new ArrayList<>(), deletedApplied = new ArrayList<>(), deletedRejected = new ArrayList<>();
        Set<String> fromThisCall = new HashSet<>();

        for (Object o : (List<Object>) body.getOrDefault("habits", List.of())) {
            Map<String, Object> h = (Map<String, Object>) o;
            Object idValue = h.get("id");
            String id = idValue instanceof String ? (String) idValue : "";
            if (id.isBlank()) {
                rejected.add(rejection(id, "id_required"));
            } else if (a.tombstones.containsKey(id)) {
                rejected.add(rejection(id, "deleted"));
            } else if (!(h.get("title") instanceof String) || ((String) h.get("title")).isBlank()) {
                rejected.add(rejection(id, "title_required"));
            } else {
                Habit stored = a.habits.get(id);
                if (stored != null && stored.body.equals(h)) {
                    unchanged.add(id);
                } else if (stored != null && stored.rev > since) {
                    conflicted.add(id);      // changed on the server since this device's cursor: server wins
                } else {
                    Habit n = new Habit();
                    n.body = new LinkedHashMap<>(h);
                    n.rev = tick();
                    a.habits.put(id, n);
                    a.rev = n.rev;
                    applied.add(id);
                    fromThisCall.add(id);
                }
            }
        }
        for (Object o : (List<Object>) body.getOrDefault("deleted", List.of())) {
            Object idValue = ((Map<String, Object>) o).get("id");
            String id = idValue instanceof String ? (String) idValue : "";
            if (a.habits.remove(id) != null) {
                long rev = tick();
                a.tombstones.put(id, rev);
                a.rev = rev;
                deletedApplied.add(id);
                fromThisCall.add(id);
            } else if (a.tombstones.containsKey(id)) {
                deletedApplied.add(id);
            } else {
                deletedRejected.add(rejection(id, "not_found"));
            }
        }

        List<Object> habits = new ArrayList<>();
        for (Map.Entry<String, Habit> e : a.habits.entrySet()) {
            if (e.getValue().rev > since && !fromThisCall.contains(e.getKey())) habits.add(e.getValue().body);
        }
        List<Object> tombstones = new ArrayList<>();
        if (since > 0) {
            for (Map.Entry<String, Long> e : a.tombstones.entrySet()) {
                if (e.getValue() > since && !fromThisCall.contains(e.getKey())) {
                    tombstones.add(Map.of("id", e.getKey(), "deletedAt", Instant.ofEpochMilli(e.getValue()).toString()));
                }
            }
        }

        Map<String, Object> r = new LinkedHashMap<>();
        r.put("v", String.valueOf(a.rev));
        r.put("syncedAt", Instant.ofEpochMilli(tick()).toString());
        r.put("applied", applied);
        r.put("unchanged", unchanged);
        r.put("conflicted", conflicted);
        r.put("rejected", rejected);
        r.put("deletedApplied", deletedApplied);
        r.put("deletedRejected", deletedRejected);
        r.put("habits", habits);
        r.put("tombstones", tombstones);
        r.put("truncated", false);
        Map<String, Object> account = new LinkedHashMap<>();
        if (a.locale != null) account.put("locale", a.locale);
        account.put("notifyChannel", a.notifyChannel);
        if (a.timeZone != null) account.put("timeZone", a.timeZone);
        r.put("account", account);
        if (a.channelNotice != null) r.put("channelNotice", a.channelNotice);
        return new Reply(200, r);
    }

    static Map<String, Object> rejection(String id, String reason) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("reason", reason);
        return m;
    }

    @SuppressWarnings("unchecked")
    Reply botHabit(Call c) {
        Map<String, Object> body = c.json();
        Account a = accountsByTelegram.get(requireText(body, "telegramId"));
        if (a == null) return error(404, "unknown account");
        if (!(body.get("habit") instanceof Map)) return error(400, "habit object required");
        Map<String, Object> h = new LinkedHashMap<>((Map<String, Object>) body.get("habit"));
        String id = requireText(h, "id");
        Habit n = new Habit();
        n.body = h;
        n.rev = tick();
        a.habits.put(id, n);
        a.tombstones.remove(id);
        a.rev = n.rev;
        return new Reply(200, Map.of("id", id, "rev", n.rev));
    }

    Reply botDeleteHabit(Call c) {
        Map<String, Object> body = c.json();
        Account a = accountsByTelegram.get(requireText(body, "telegramId"));
        if (a == null) return error(404, "unknown account");
        String id = requireText(body, "id");
        if (a.habits.remove(id) == null) return error(404, "unknown habit");
        long rev = tick();
        a.tombstones.put(id, rev);
        a.rev = rev;
        return new Reply(200, Map.of("id", id, "rev", rev));
    }

    // ---- app updates ------------------------------------------------------------------------

    Reply appRelease(Call c) {
        // Offered only when it is newer than the asking app's X-App-Version; otherwise nothing (404).
        if (release == null) return error(404, "no release");
        if (c.appVersion != null && compareVersions((String) release.get("versionName"), c.appVersion) <= 0) {
            return error(404, "no newer release");
        }
        return new Reply(200, Map.of("release", release));
    }

    /** Compares dotted version names part by part as numbers (1.10.0 > 1.9.2). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? parsePart(x[k]) : 0, q = k < y.length ? parsePart(y[k]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static int parsePart(String part) {
        String digits = part.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    Reply adminRelease(Call c) {
        if (c.raw.length == 0) return error(400, "APK bytes required as the body");
        long versionCode;
        try {
            versionCode = Long.parseLong(c.query.getOrDefault("versionCode", ""));
        } catch (NumberFormatException e) {
            return error(400, "versionCode required");
        }
        String versionName = c.query.getOrDefault("versionName", "");
        if (versionName.isEmpty()) return error(400, "versionName required");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("versionCode", versionCode);
        r.put("versionName", versionName);
        r.put("sha256", sha256(c.raw));
        r.put("sizeBytes", (long) c.raw.length);
        r.put("minSdk", Long.parseLong(c.query.getOrDefault("minSdk", "26")));
        r.put("notes", c.query.getOrDefault("notes", ""));
        release = r;
        releaseApk = c.raw;
        return new Reply(200, r);
    }

    Reply download(Call c) {
        String name = c.path.substring("/download/".length());
        if (release == null || !name.equals(release.get("versionCode") + ".apk")) return error(404, "no such APK");
        return new Reply(200, releaseApk, "application/vnd.android.package-archive");
    }

    static String sha256(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- state dump -------------------------------------------------------------------------

    Map<String, Object> dump() {
        List<Object> accounts = new ArrayList<>();
        for (Account a : accountsByTelegram.values()) {
            Map<String, Object> m = accountJson(a);
            m.put("locale", a.locale);
            m.put("notifyChannel", a.notifyChannel);
            m.put("timeZone", a.timeZone);
            m.put("channelNotice", a.channelNotice);
            Map<String, Object> habits = new LinkedHashMap<>();
            for (Map.Entry<String, Habit> e : a.habits.entrySet()) habits.put(e.getKey(), e.getValue().body);
            m.put("habits", habits);
            m.put("tombstones", new ArrayList<Object>(a.tombstones.keySet()));
            m.put("rev", a.rev);
            accounts.add(m);
        }
        List<Object> devs = new ArrayList<>();
        for (Device d : devices.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("deviceId", d.deviceId);
            m.put("deviceLabel", d.deviceLabel);
            m.put("userId", d.userId);
            m.put("revoked", d.revoked);
            devs.add(m);
        }
        List<Object> cs = new ArrayList<>();
        for (LinkCode lc : codes.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", lc.code);
            m.put("checkValue", lc.checkValue);
            m.put("deviceId", lc.deviceId);
            m.put("confirmedBy", lc.confirmedBy);
            m.put("claimed", lc.token != null);
            cs.add(m);
        }
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("accounts", accounts);
        s.put("devices", devs);
        s.put("codes", cs);
        s.put("promptPolicy", promptPolicy);
        s.put("release", release);
        return s;
    }

    static String requireText(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (!(v instanceof String) || ((String) v).isEmpty()) throw new IllegalArgumentException(key + " required");
        return (String) v;
    }

    // ---- minimal JSON -----------------------------------------------------------------------

    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            p.ws();
            Object v = p.value();
            p.ws();
            if (p.i != p.s.length()) throw new IllegalArgumentException("trailing JSON");
            return v;
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private Object value() {
            if (i >= s.length()) throw new IllegalArgumentException("JSON ends early");
            char ch = s.charAt(i);
            if (ch == '{') return object();
            if (ch == '[') return array();
            if (ch == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            return number();
        }

        private Map<String, Object> object() {
            Map<String, Object> m = new LinkedHashMap<>();
            i++;
            ws();
            if (peek('}')) return m;
            while (true) {
                ws();
                String k = string();
                ws();
                expect(':');
                ws();
                m.put(k, value());
                ws();
                if (peek('}')) return m;
                expect(',');
            }
        }

        private List<Object> array() {
            List<Object> l = new ArrayList<>();
            i++;
            ws();
            if (peek(']')) return l;
            while (true) {
                ws();
                l.add(value());
                ws();
                if (peek(']')) return l;
                expect(',');
            }
        }

        private boolean peek(char c) {
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!peek(c)) throw new IllegalArgumentException("expected '" + c + "' at " + i);
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw new IllegalArgumentException("unterminated string");
                char ch = s.charAt(i++);
                if (ch == '"') return sb.toString();
                // Unescaped control characters, such as a raw newline, are kept in the string
                // here, while standard JSON requires them to be escaped.
                if (ch != '\\') {
                    sb.append(ch);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    // An escape outside this list, such as \q, yields the bare character here,
                    // while standard JSON rejects it.
                    default: sb.append(e);
                }
            }
        }

        private Object number() {
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            // The scan takes any run of sign, digit, dot and exponent characters, so a leading
            // plus sign or leading zeros pass here, though standard JSON forbids both.
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new IllegalArgumentException("bad JSON at " + start);
            if (n.contains(".") || n.contains("e") || n.contains("E")) return Double.parseDouble(n);
            // A number with no dot or exponent must fit in a long; a larger one throws
            // NumberFormatException, which is an IllegalArgumentException, so handle answers 400,
            // whereas JSON itself sets no size limit on numbers.
            return Long.parseLong(n);
        }

        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(sb, v);
            return sb.toString();
        }

        @SuppressWarnings("unchecked")
        private static void write(StringBuilder sb, Object v) {
            if (v == null) {
                sb.append("null");
            } else if (v instanceof String) {
                sb.append('"');
                for (char ch : ((String) v).toCharArray()) {
                    if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
                    else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
                    else sb.append(ch);
                }
                sb.append('"');
            } else if (v instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    write(sb, e.getKey());
                    sb.append(':');
                    write(sb, e.getValue());
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object o : (List<Object>) v) {
                    if (!first) sb.append(',');
                    first = false;
                    write(sb, o);
                }
                sb.append(']');
            } else {
                sb.append(v);                // Boolean, Long, Integer, Double
            }
        }
    }

    // ---- start ------------------------------------------------------------------------------

    /** Starts a server on [port] (0 = any free port) and returns it; stop it with server.stop(0). */
    public static HttpServer start(int port, int pollIntervalSec) throws IOException {
        StubServer stub = new StubServer(pollIntervalSec);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        int poll = args.length > 1 ? Integer.parseInt(args[1]) : 2;
        HttpServer server = start(port, poll);
        System.out.println("stub listening on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
