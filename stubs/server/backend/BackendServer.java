/*
 * Stands in for the app's backend (the services/appservices/ API that AddressApi declares), which
 * cannot be reached from here. One JDK HTTP server on localhost, seeded from stubs/server/seed.json
 * (system property backend.seed overrides the path); every answer is computed from that state and
 * from what earlier requests changed. The payment-gateway endpoints are a billing stand-in: they
 * decline until a test calls setBillingApproves(true).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Each exchange goes through handle, which reads and logs the body, checks the Token-Secured
 * signature, parses the query and then, under the server's own monitor, lets route pick a handler
 * by the path after the prefix. All state is one Gson tree, changed in place by those handlers.
 * Replies are wrapped as {"response":{"status","msg","data"}} with HTTP 200, even for failures,
 * unless a Refused gives 401, 403 or 404. Logged-in users are found through the Session header
 * that login and signup set. Guests who passed verifyOtp are found through their Token-Auth
 * header.
 */
public final class BackendServer {
    /**
     * PREFIX is the HTTP context path that handle strips from every request path. KEY is the
     * HMAC-SHA256 secret that signed() checks Token-Secured against.
     */
    private static final String PREFIX = "/services/appservices/", KEY = "com.example.orderapp";
    /**
     * This fixed-width UTC form makes string order match time order, which promo() relies on when
     * it compares timestamps as text.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Indexed by an order's numeric status, so setStatus only accepts 0 to 4.
     */
    private static final String[] STATUS_TEXT = {"Order placed", "Order confirmed", "On the way", "Delivered", "Order rejected"};
    /** An 8x8 orange PNG served for every image URL that no upload gave, so the app never loads pictures from elsewhere. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mN4VqeEFTEMLQkASgJhgUw4tswAAAAASUVORK5CYII=");

    /**
     * Bound to the loopback interface only, so nothing off this machine reaches it.
     */
    private final HttpServer http;
    /**
     * The live state, changed in place by the handlers and guarded by this object's monitor;
     * outside code sees it only through state()'s deep copy.
     */
    private final JsonObject st;
    /**
     * Appended both inside and outside the monitor (handle logs before taking it), hence a
     * synchronized list.
     */
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    /** Session token to user id, verifyOtp token to phone digits, number/email to OTP, checkout payment id to outcome. */
    private final Map<String, String> sessions = new HashMap<>(), guests = new HashMap<>(), otps = new HashMap<>();
    /**
     * Each checkout id maps to whether billing approved at the moment it was created;
     * paymentCallback reads this, so flipping approves later does not change an existing checkout.
     */
    private final Map<String, Boolean> payments = new HashMap<>();
    /** Cards the gateway holds: a session id or a token made from it, to the card typed. */
    private final Map<String, JsonObject> gatewayCards = new HashMap<>();
    /** Images uploaded by users (the sign-up photo), by their path under img/. */
    private final Map<String, byte[]> images = new HashMap<>();
    /**
     * Source of OTP codes and of session, guest, card and payment tokens.
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * One counter serves every id (users, orders, addresses, cards, favourites, log entries), so
     * ids are unique across kinds and grow with time; orders() uses that to put the newest first.
     */
    private int nextId = 2000;
    /**
     * Volatile because a test sets it from its own thread without the monitor, while handlers read
     * it under the monitor.
     */
    private volatile boolean approves;

    /**
     * The socket is bound before the seed is read because baseUrl() needs the real port (port 0
     * gets a free one) to fill {base}.
     */
    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try {
            // A missing or unreadable seed file throws IOException, which the catch below turns
            // into a stopped server and a rethrow.
            String seed = Files.readString(Path.of(System.getProperty("backend.seed", "stubs/server/seed.json")));
            // Every {base} in the seed becomes this server's URL, so the seeded image and link
            // URLs point back here.
            st = new Gson().fromJson(seed.replace("{base}", baseUrl()), JsonObject.class);
            // Devices and events always start empty, replacing any seeded arrays.
            st.add("devices", new JsonArray());
            st.add("events", new JsonArray());
            // Fills defaults into every seeded dish once, so later handlers and menu replies can
            // count on the fields fillDish adds.
            for (JsonElement m : arr("menus"))
                for (JsonElement sec : m.getAsJsonObject().getAsJsonArray("dishSubSections"))
                    for (JsonElement d : sec.getAsJsonObject().getAsJsonArray("dishs")) fillDish(d.getAsJsonObject(), sec.getAsJsonObject());
        } catch (IOException | RuntimeException e) {
            // Frees the bound port before the failure propagates, since the constructor never
            // returns an object that could be stopped.
            http.stop(0);
            throw e;
        }
        // The context and start come last, so no request can see the state before seeding and
        // fillDish are done.
        http.createContext(PREFIX, this::handle);
        http.start();
    }

    /**
     * Port 0 lets the system choose a free port; read the chosen one back through port() or
     * baseUrl().
     */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The port comes from the first argument, else the backend.port property, else 0. Joining the
     * current thread waits forever, which keeps main from returning.
     */
    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "0")));
        System.out.println("[backend] listening at " + server.baseUrl());
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        // Uses the name localhost although the socket is bound to the loopback address; clients
        // must resolve localhost to that same address.
        return "http://localhost:" + port() + PREFIX;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Returns a snapshot, copied under the list's lock, so a caller can iterate while handlers
     * keep appending.
     */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /**
     * Governs the gateway endpoints (tappay tokens, session, createToken, dSecure,
     * processAcsResult, authorize and checkout) from the next request on.
     */
    public void setBillingApproves(boolean approves) {
        this.approves = approves;
    }

    /**
     * Deep copy under the monitor: the caller gets a consistent view that later requests cannot
     * change.
     */
    public synchronized JsonObject state() {
        return st.deepCopy();
    }

    private void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    // ---- HTTP plumbing

    private record Req(HttpExchange ex, Map<String, String> q, String raw) {
        /**
         * An absent parameter reads as "", so handlers compare with "" instead of null, and
         * num("") counts as 0.
         */
        String p(String name) {
            return q.getOrDefault(name, "");
        }

        String header(String name) {
            // getFirst is used, so only the first value counts when a header is repeated.
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        JsonObject body() {
            // A blank body is an empty object. Malformed JSON or a non-object body throws, and
            // handle turns that into a "Bad request" failure.
            return raw.isBlank() ? new JsonObject() : new Gson().fromJson(raw, JsonObject.class);
        }
    }

    /** An HTTP status other than 200: 401 (session), 403 (Token-Secured), 404 (no such path). */
    private static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * The try-with-resources closes the exchange on every path, including after an early return
     * for images.
     */
    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            // The query is kept raw (undecoded) because signed() must decode it itself to rebuild
            // the signed message.
            String path = ex.getRequestURI().getRawPath().substring(PREFIX.length()), raw = ex.getRequestURI().getRawQuery();
            // The whole body is read up front, because it is needed both for the log line and for
            // the signature.
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            // Logs method, path, raw query and at most the first 300 characters of the body.
            log(ex.getRequestMethod() + " " + path + (raw == null ? "" : "?" + raw) + (body.isEmpty() ? "" : " " + body.substring(0, Math.min(body.length(), 300))));
            // Image paths need no signature and fall back to the shared PNG; an uploaded image is
            // served only at the exact path signup stored it under.
            if (path.startsWith("img/")) {
                byte[] image;
                synchronized (this) {
                    image = images.getOrDefault(path, PNG);
                }
                send(ex, 200, "image/png", image);
                return;
            }
            int code = 200;
            JsonElement reply;
            // All routing runs under the monitor, so handlers can mutate the state tree and the
            // maps without further locking, one request at a time.
            synchronized (this) {
                try {
                    // The checkout result page is opened by the app's WebView, which signs nothing.
                    if (!path.equals("paymentCallback") && !signed(raw, body, ex.getRequestHeaders().getFirst("Token-Secured")))
                        throw new Refused(403, "Invalid Token-Secured");
                    // Each pair without '=' maps its name to ""; for a repeated name the last
                    // value wins, e.g. "a=1&b&a=2" gives a="2" and b="".
                    Map<String, String> q = new HashMap<>();
                    if (raw != null)
                        for (String pair : raw.split("&")) {
                            int i = pair.indexOf('=');
                            q.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
                        }
                    reply = route(path, new Req(ex, q, body));
                } catch (Refused e) {
                    // The Refused code becomes both the HTTP status and the envelope status, e.g.
                    // {"response":{"status":"401","msg":"Please log in again"}} with HTTP 401.
                    code = e.code;
                    reply = env(String.valueOf(code), e.getMessage(), null);
                } catch (RuntimeException e) {
                    // Any other runtime error (a missing JSON member, a bad number, malformed
                    // JSON) becomes a 500-status envelope sent with HTTP 200.
                    log("bad request: " + e);
                    reply = fail("Bad request");
                }
            }
            // paymentCallback is labelled as HTML for the WebView, though its body is the same
            // JSON text as the other replies.
            send(ex, code, path.equals("paymentCallback") ? "text/html; charset=utf-8" : "application/json; charset=utf-8", reply.toString().getBytes(UTF_8));
        }
    }

    /**
     * Headers must be set before sendResponseHeaders, which also fixes the body length; this is
     * why session() can add its Session header while route runs.
     */
    private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
    }

    private static String decode(String s) {
        // Turns '+' into a space; a malformed % escape throws IllegalArgumentException.
        return URLDecoder.decode(s, UTF_8);
    }

    /** Token-Secured = hex HMAC-SHA256 of the decoded query followed by the raw body. */
    private static boolean signed(String rawQuery, String body, String header) {
        // A missing header is refused at once, which handle reports as 403.
        if (header == null) return false;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY.getBytes(UTF_8), "HmacSHA256"));
            // With no query the message is the body alone; e.g. query "a=1%202" and an empty body
            // give the message "a=1 2".
            String message = (rawQuery == null ? "" : decode(rawQuery)) + body;
            // HexFormat.of() writes lower-case hex and equals is exact, so a signature sent in
            // upper case is refused.
            return HexFormat.of().formatHex(mac.doFinal(message.getBytes(UTF_8))).equals(header);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // A query that cannot be decoded is treated as unsigned rather than as a bad request.
            return false;
        }
    }

    /**
     * The TapPay token path carries the order number in the path, so it is matched by prefix
     * before the switch. substring(14) drops "tappay/tokens/", e.g. "tappay/tokens/A17" gives
     * order_number "A17".
     */
    private JsonElement route(String path, Req r) {
        if (path.startsWith("tappay/tokens/")) return approves
                ? obj("status", "0", "msg", "Success", "rec_trade_id", "D" + id(), "bank_transaction_id", "TP" + id(), "order_number", path.substring(14))
                : obj("status", "10003", "msg", "Card declined");
        // All other paths must match exactly; anything unknown is refused with HTTP 404.
        return switch (path) {
            case "appVersion" -> ok("Success", st.get("version"));
            // Keeps one device per uid: an earlier entry with the same uid is removed before the
            // new one is appended.
            case "userCity" -> {
                JsonObject device = obj("uid", r.p("uid"), "city", r.p("city"), "deviceType", r.p("deviceType"), "app_language", r.p("app_language"));
                remove(arr("devices"), "uid", r.p("uid"));
                arr("devices").add(device);
                yield ok("Success", device);
            }
            // Stores the sent body as it is, adding only the server's UTC time.
            case "LogEvents" -> {
                JsonObject event = r.body();
                event.addProperty("time", now());
                arr("events").add(event);
                yield ok("Success", event);
            }
            // The getSplash case replies with the seeded splash object as it is.
            case "getSplash" -> ok("Success", st.get("splash"));
            case "getRestaurantGeofences" -> geofences(r);
            case "getRestaurantBranch" -> branchReply(r.p("brId"));
            // Only the seeded restaurant id with one of its branches gets a menu, and every such
            // branch gets the same full list of menus.
            case "getAllmenu" -> r.p("restId").equals(s(rest(), "id")) && branch(r.p("restbrId")) != null
                    ? ok("Success", arr("menus")) : fail("Menu not found");
            case "userLogin" -> login(r);
            case "userSignup" -> signup(r);
            // user(r) runs first so that a missing or unknown session is refused with 401 instead
            // of reporting a logout.
            case "userLogout" -> {
                user(r);
                sessions.remove(r.header("Session"));
                yield ok("Logged out", null);
            }
            // The registered-email check comes first; only then is a code sent, keyed by the
            // number's digits.
            case "sendOtp" -> userBy("email", r.p("email")) != null ? failDetails("This email is already registered") : otp(r.p("number"));
            case "sendSmsOtp" -> {
                // Needs a session; the logged-in user may ask for a code for the number already on
                // their own account.
                JsonObject me = user(r), other = userBy("phone", r.p("number"));
                yield other != null && other != me ? failDetails("This number is already registered") : otp(r.p("number"));
            }
            case "sendGuestOtp" -> otp(r.p("number"));
            case "verifyOtp" -> verifyOtp(r);
            // The code is keyed by the lower-cased email, which newPassword then checks through
            // usrname.
            case "forgotPassword" -> userBy("email", r.p("email")) == null ? fail("No account uses this email") : otp(r.p("email"));
            case "newPassword" -> {
                JsonObject u = userBy("email", r.p("usrname"));
                // The checks short-circuit in order, so an unknown user or an empty password
                // leaves the code unused; only a matching code is consumed.
                if (u == null || r.p("password").isEmpty() || !otpOk(r.p("usrname"), r.p("code"))) yield fail("Invalid or expired code");
                u.addProperty("pwd", r.p("password"));
                yield ok("Password changed", null);
            }
            case "updatePassword" -> {
                JsonObject u = user(r);
                // Passwords are stored and compared as sent.
                if (!r.p("oldpwd").equals(s(u, "pwd")) || r.p("pwd").isEmpty()) yield fail("Current password is incorrect");
                u.addProperty("pwd", r.p("pwd"));
                yield ok("Password changed", null);
            }
            case "updateUserDetail" -> updateDetail(r);
            case "getAddress" -> ok("Success", user(r).get("addresses"));
            case "userAddress" -> addAddress(r);
            // Only the first address with that id is removed.
            case "deleteUserAddress" -> remove(user(r).getAsJsonArray("addresses"), "id", r.p("addressId"))
                    ? ok("Address deleted", null) : fail("Address not found");
            // Favourites whose dish is no longer in any menu are skipped. Each dish is copied, so
            // favouriteId never ends up in the stored menu.
            case "getDishFavourite" -> {
                JsonArray out = new JsonArray();
                for (JsonElement f : user(r).getAsJsonArray("favourites")) {
                    JsonObject d = dish(s(f, "dishId"));
                    if (d == null) continue;
                    d = d.deepCopy();
                    d.addProperty("favouriteId", s(f, "favouriteId"));
                    out.add(d);
                }
                yield ok("Success", out);
            }
            case "dishFavourite" -> {
                JsonArray favs = user(r).getAsJsonArray("favourites");
                // Unlike most routes, favourite replies use favReply's own shape for failures too.
                if (dish(r.p("dishId")) == null) yield favReply("500", "Dish not found", null);
                // Adding a dish twice is idempotent: the existing favourite is found and its id is
                // returned again.
                JsonObject f = find(favs, "dishId", r.p("dishId"));
                if (f == null) favs.add(f = obj("favouriteId", id(), "dishId", r.p("dishId")));
                yield favReply("200", "Added to favourites", s(f, "favouriteId"));
            }
            case "deleteDishFavourite" -> remove(user(r).getAsJsonArray("favourites"), "favouriteId", r.p("favouriteId"))
                    ? favReply("200", "Removed from favourites", null) : favReply("500", "Favourite not found", null);
            case "order_save" -> saveOrder(r);
            case "order_update" -> {
                // Works for a session user or a verified guest; who() refuses with 401 otherwise.
                String owner = who(r);
                JsonObject b = r.body(), o = find(arr("orders"), "id", s(b, "orderId"));
                if (o == null || !owner.equals(s(o, "owner"))) yield fail("Order not found");
                // Only an order still at status 0 (placed) can be confirmed; confirmation moves it
                // to 1 and appends a log entry.
                if (!s(o, "status").equals("0")) yield fail("This order can no longer be confirmed");
                o.addProperty("paymentVerificationStatus", "1");
                o.addProperty("card_num", s(b, "card_num"));
                o.addProperty("payment_ref_id", s(b, "payment_ref_id"));
                setStatus(o, 1);
                yield ok("Order confirmed", null);
            }
            case "order_reject" -> rejectOrder(r);
            case "user_order_list" -> orders(r);
            case "addReview" -> addReview(r);
            case "review_status" -> {
                String owner = "u:" + s(user(r), "id");
                // Orders are matched by numericOrderId here, which saveOrder sets equal to id.
                JsonObject o = find(arr("orders"), "numericOrderId", r.p("orderId"));
                if (o == null || !s(o, "owner").equals(owner)) yield fail("Order not found");
                // Moves review_status only from 0 to 2 and leaves 1 (set by addReview) alone;
                // addReview refuses only at 1, so a review is still accepted at 2.
                if (s(o, "review_status").equals("0")) o.addProperty("review_status", "2");
                yield ok("Success", null);
            }
            case "getPromoCodeWhiteLabel" -> promo(r);
            case "usePromoCode" -> {
                JsonObject p = find(arr("promos"), "id", r.p("promoId")), u = sessionUser(r);
                if (p == null) yield fail("Invalid promo code");
                // && binds tighter than ||, so the global limit always applies and the per-user
                // limit only with a session; e.g. used_count 5 of max_count 5 is refused for
                // anyone.
                if (num(s(p, "used_count")) >= num(s(p, "max_count")) || u != null && uses(u, p) >= num(s(p, "max_count_per_user")))
                    yield fail("This promo code has already been used");
                // Both counters are stored as text through fmt, e.g. 3 + 1 is stored as "4".
                p.addProperty("used_count", fmt(num(s(p, "used_count")) + 1));
                if (u != null) u.getAsJsonObject("promo_uses").addProperty(s(p, "id"), fmt(uses(u, p) + 1));
                yield ok("Promo code applied", null);
            }
            case "loyalty_points" -> {
                JsonArray out = new JsonArray();
                // The user's single point balance is returned whatever restId is sent; restId is
                // only echoed.
                out.add(obj("points", s(user(r), "points"), "restId", r.p("restId")));
                yield ok("Success", out);
            }
            case "get_wallet" -> ok("Success", obj("wallet_balance", s(user(r), "wallet_balance")));
            case "getCardToken" -> ok("Success", user(r).get("cards"));
            case "deleteToken" -> remove(user(r).getAsJsonArray("cards"), "id", r.p("cardId")) ? ok("Card deleted", null) : fail("Card not found");
            case "addCardToken" -> {
                JsonArray cards = user(r).getAsJsonArray("cards");
                JsonObject b = r.body();
                // These replies are bare JSON strings, not the usual envelope.
                if (s(b, "token").isEmpty()) yield new JsonPrimitive("missing token");
                // A token already saved is not added again, yet the reply is still "ok".
                if (find(cards, "token", s(b, "token")) == null)
                    cards.add(obj("id", id(), "brand", s(b, "brand"), "card_num", s(b, "card_num"), "token", s(b, "token"), "expiry", s(b, "expiry")));
                yield new JsonPrimitive("ok");
            }
            case "card_discounts" -> {
                JsonArray out = new JsonArray();
                for (JsonElement d : arr("card_discounts"))
                    if (fits(d, "restId", r.p("restId")) && fits(d, "restbrId", r.p("branchId")) && fits(d, "valid_sections", r.p("sectionIds"))) out.add(d);
                yield ok("Success", out);
            }
            // Billing stand-in (card gateway, 3-D Secure, hosted checkout): declined unless a test approves.
            case "session" -> {
                // Declined unless approves. Otherwise the card number is masked as its first six
                // digits, xxxxxx and its last four, e.g. 4111111111111111 gives 411111xxxxxx1111;
                // a number shorter than six characters throws and ends as "Bad request".
                if (!approves) yield obj("result", "FAILURE");
                JsonObject card = r.body().getAsJsonObject("sourceOfFunds").getAsJsonObject("provided").getAsJsonObject("card"), expiry = card.getAsJsonObject("expiry");
                String id = "SESSION" + token().substring(0, 16), number = s(card, "number");
                gatewayCards.put(id, obj("card_num", number.substring(0, 6) + "xxxxxx" + number.substring(number.length() - 4), "expiry", s(expiry, "month") + "/" + s(expiry, "year")));
                yield obj("result", "SUCCESS", "session", id);
            }
            case "createToken" -> {
                // The session id must come from an earlier successful session call; the token then
                // maps to the same card object.
                JsonObject card = gatewayCards.get(s(r.body().getAsJsonObject("session"), "id"));
                if (!approves || card == null) yield obj("result", "FAILURE");
                String token = "tok_" + token().substring(0, 16);
                gatewayCards.put(token, card);
                yield obj("result", "SUCCESS", "token", token);
            }
            case "dSecure" -> {
                // A missing order object throws and ends as "Bad request".
                JsonObject order = r.body().getAsJsonObject("order");
                String page = "<html><body><p>3-D Secure check for " + r.p("3DSecureId") + ": " + s(order, "amount") + " " + s(order, "currency") + "</p></body></html>";
                // Only when approving is a redirect page returned; otherwise the card is reported
                // as not enrolled.
                yield obj("3DSecureId", r.p("3DSecureId"), "3DSecure", approves
                                ? obj("summaryStatus", "CARD_ENROLLED", "authenticationRedirect", obj("simple", obj("htmlBodyContent", page)))
                                : obj("summaryStatus", "NOT_ENROLLED"),
                        "response", obj("gatewayRecommendation", approves ? "PROCEED" : "DO_NOT_PROCEED"));
            }
            case "processAcsResult" -> obj("3DSecureId", r.p("3DSecureId"), "3DSecure", obj("paResStatus", approves ? "Y" : "N"),
                    "response", obj("gatewayRecommendation", approves ? "PROCEED" : "DO_NOT_PROCEED"));
            case "authorize" -> authorize(r);
            // The approval flag is captured now, so the later paymentCallback reports the billing
            // setting as it was at checkout time.
            case "checkout/tokens" -> {
                String id = "pay_" + token().substring(0, 16);
                payments.put(id, approves);
                yield obj("id", id, "_links", obj("redirect", obj("href", baseUrl() + "paymentCallback?id=" + id)));
            }
            case "paymentCallback" -> {
                // An unknown or missing id counts as declined.
                boolean paid = payments.getOrDefault(r.p("id"), false);
                yield obj("id", r.p("id"), "approved", String.valueOf(paid), "status", paid ? "Authorized" : "Declined");
            }
            // Route names are case-sensitive, so for example "getallmenu" ends here.
            default -> throw new Refused(404, "No such endpoint");
        };
    }

    // ---- accounts

    private JsonElement login(Req r) {
        // The first matching user wins. Emails match case-insensitively, passwords exactly.
        String name = r.p("username"), pass = r.p("password");
        for (JsonElement e : arr("users")) {
            JsonObject u = e.getAsJsonObject();
            // A social login passes its social id as both username and password; a user without a
            // social id can never log in this way.
            boolean social = !s(u, "social_id").isEmpty() && name.equals(s(u, "social_id")) && pass.equals(name);
            if (social || name.equalsIgnoreCase(s(u, "email")) && pass.equals(s(u, "pwd"))) return session(r, u, "Login successful");
        }
        return fail("Invalid email or password");
    }

    /**
     * The email checks come before otpOk, so a signup rejected for its email leaves the phone's
     * code usable.
     */
    private JsonElement signup(Req r) {
        JsonObject b = r.body().getAsJsonObject("userupload");
        String email = s(b, "email");
        if (email.isEmpty() || s(b, "pwd").isEmpty()) return fail("Email and password are required");
        if (userBy("email", email) != null) return fail("This email is already registered");
        if (!otpOk(s(b, "phone"), s(b, "otp"))) return fail("Invalid verification code");
        String id = id();
        // The image_url is computed now and served by the img/ path: the uploaded picture when one
        // was sent, else the shared PNG.
        JsonObject u = obj("id", id, "email", email, "pwd", s(b, "pwd"), "fullname", s(b, "fullname"), "phone", s(b, "phone"),
                "image_url", baseUrl() + "img/user" + id + ".png", "social_id", s(b, "socialId"), "social_platform", s(b, "socialPlatform"),
                "points", "0", "wallet_balance", "0", "promo_uses", new JsonObject(),
                "addresses", new JsonArray(), "cards", new JsonArray(), "favourites", new JsonArray());
        arr("users").add(u);
        // The MIME decoder accepts base64 that is broken into lines.
        if (!s(b, "imageB64").isEmpty()) images.put("img/user" + id + ".png", Base64.getMimeDecoder().decode(s(b, "imageB64")));
        return session(r, u, "Account created");
    }

    /** Opens a session: the token goes out in the Session response header. */
    private JsonElement session(Req r, JsonObject u, String msg) {
        // Each login adds a new token; earlier tokens for the same user stay valid until that
        // token logs out.
        String token = token();
        sessions.put(token, s(u, "id"));
        r.ex().getResponseHeaders().set("Session", token);
        // The reply copies chosen fields only, so the stored password never leaves the server.
        return ok(msg, obj("id", s(u, "id"), "fullname", s(u, "fullname"), "email", s(u, "email"), "phone", s(u, "phone"),
                "image_url", s(u, "image_url"), "social_id", s(u, "social_id"), "social_platform", s(u, "social_platform")));
    }

    /**
     * The email is taken without any code, but only if no other user has it.
     */
    private JsonElement updateDetail(Req r) {
        JsonObject u = user(r), b = r.body();
        String email = s(b, "email"), phone = s(b, "phone");
        JsonObject other = email.isEmpty() ? null : userBy("email", email);
        if (other != null && other != u) return fail("This email is already registered");
        // A new code is needed only when the phone's digits differ from the stored ones, e.g. "+1
        // 555 0100" against "15550100" needs none.
        if (!phone.isEmpty() && !key(phone).equals(key(s(u, "phone"))) && !otpOk(phone, s(b, "code"))) return fail("Invalid verification code");
        if (!email.isEmpty()) u.addProperty("email", email);
        if (!phone.isEmpty()) u.addProperty("phone", phone);
        return ok("Profile updated", null);
    }

    /** A fresh 4-digit code for a number (or an email), written to the log for the run to read. */
    private JsonElement otp(String to) {
        String k = key(to);
        // An email needs at least 3 characters and a number at least 7 digits, e.g. "+1 (555) 01"
        // gives "155501", six digits, and is refused.
        if (k.length() < (to.contains("@") ? 3 : 7)) return failDetails("Invalid phone number");
        // Always four digits with leading zeros, e.g. 42 becomes "0042". A new code replaces any
        // earlier one for the same key.
        String code = String.format("%04d", random.nextInt(10000));
        otps.put(k, code);
        log("OTP " + k + " " + code);
        return ok("Verification code sent", null);
    }

    /**
     * Codes are single use: a match removes the code, so the same code fails the next time. An
     * empty code never matches.
     */
    private boolean otpOk(String to, String code) {
        boolean ok = !code.isEmpty() && code.equals(otps.get(key(to)));
        if (ok) otps.remove(key(to));
        return ok;
    }

    /**
     * A verified number gets a guest token; who() later reads it from the Token-Auth header and
     * maps it to the number's digits.
     */
    private JsonElement verifyOtp(Req r) {
        if (!otpOk(r.p("number"), r.p("otp"))) return env("500", "Invalid verification code", null);
        String token = token();
        guests.put(token, key(r.p("number")));
        JsonObject reply = env("200", "Number verified", null);
        reply.getAsJsonObject("response").addProperty("token", token);
        return reply;
    }

    private JsonElement addAddress(Req r) {
        JsonObject u = user(r), a = new JsonObject();
        // Only primitive members are kept, each turned into a string (25.2 becomes "25.2"); nested
        // objects and arrays are dropped.
        for (Map.Entry<String, JsonElement> e : r.body().entrySet())
            if (e.getValue().isJsonPrimitive()) a.addProperty(e.getKey(), e.getValue().getAsString());
        // What AddressParser needs back: house_num, street, lat, lng and either addressText or the four ids.
        boolean placed = a.has("addressText") || Stream.of("areaId", "cityId", "stateId", "countryId").allMatch(a::has);
        if (!placed || Stream.of("house_num", "street", "lat", "lng").anyMatch(k -> s(a, k).isEmpty())) return fail("Incomplete address");
        a.addProperty("id", id());
        u.getAsJsonArray("addresses").add(a);
        // The reply holds all of the user's addresses, not only the new one.
        return ok("Address saved", u.get("addresses"));
    }

    // ---- orders and reviews

    private JsonElement saveOrder(Req r) {
        // who() runs first, so a caller with neither session nor guest token is refused with 401
        // before any validation.
        String owner = who(r);
        JsonObject b = r.body(), br = branch(s(b, "restaurantBranchId")), u = sessionUser(r);
        JsonArray lines = b.has("orderDetailsUpload") ? b.getAsJsonArray("orderDetailsUpload") : new JsonArray();
        if (br == null) return fail("Branch not found");
        if (lines.size() == 0) return fail("Your cart is empty");
        double credit = num(s(b, "user_wallet_credit"));
        // Guests have no wallet, so the credit check, the debit and the refund in rejectOrder
        // apply to session users only.
        if (u != null && credit > num(s(u, "wallet_balance"))) return fail("Insufficient wallet balance");
        JsonArray details = new JsonArray();
        // Every line's dish must still exist; lines with no price or quantity default to "0" and
        // "1".
        for (JsonElement l : lines) {
            if (dish(s(l, "dishId")) == null) return fail("A dish in your cart is no longer available");
            details.add(obj("id", id(), "dishId", s(l, "dishId"), "details", s(l, "details"), "price", or(s(l, "price"), "0"), "quantity", or(s(l, "quantity"), "1")));
        }
        String id = id();
        // The order's fields come from the body with defaults ("COD", "ASAP", "7" and zeros); the
        // status always starts at "0" with one log entry.
        JsonObject o = obj("id", id, "numericOrderId", id, "owner", owner, "branchId", s(br, "id"),
                "customer_name", s(b, "customer_name"), "customer_phone", s(b, "customer_phone"),
                "deliverycharges", or(s(b, "deliverycharges"), "0"), "deliveryEta", or(s(b, "deliveryEta"), "0"),
                "deliveryType", or(s(b, "delivery_type"), "0"), "instruction", s(b, "ainstruction"), "isActionByUser", "0", "dispute_status", "0",
                "branch_stage_type", s(br, "stage_type"), "ordertime", now(), "orderType", or(s(b, "orderType"), "7"), "status", "0", "review_status", "0",
                "subtotal", or(s(b, "subtotal"), "0"), "tax", or(s(b, "tax"), "0"), "taxAmount", or(s(b, "taxAmount"), "0"),
                "totalprice", or(s(b, "totalprice"), "0"), "uniqueCode", s(b, "uniqueCode"), "preOrderDeliveryTime", or(s(b, "preorder_deliveryTime"), "ASAP"),
                "userAddressText", s(b, "userAddressText"), "loyalty_amount", or(s(b, "loyalty_amount"), "0"),
                "user_wallet_credit", fmt(credit), "user_wallet_to_add", or(s(b, "user_wallet_to_add"), "0"),
                "promoCode", s(b, "promo_code"), "promoDiscount", or(s(b, "promo_discount"), "0"),
                "paymentType", or(s(b, "payment_type"), "COD"), "paymentVerificationStatus", "0",
                "orderDetails", details, "orderlogs", new JsonArray());
        // A copy of the chosen saved address is stored, so later edits to that address do not
        // change the order.
        JsonObject address = u == null ? null : find(u.getAsJsonArray("addresses"), "id", s(b, "userAddressId"));
        if (address != null) o.add("userAddress", address.deepCopy());
        // The debit is stored through fmt, e.g. a balance of 50 and a credit of 12.5 leave "37.5".
        if (u != null) u.addProperty("wallet_balance", fmt(num(s(u, "wallet_balance")) - credit));
        setStatus(o, 0);
        arr("orders").add(o);
        return ok("Order placed", obj("orderId", id));
    }

    /** Rejects an unpaid order; a guest (who has no session on this call) may reject only guest orders. */
    private JsonElement rejectOrder(Req r) {
        // A session caller may reject only their own orders. Without a session only orders owned
        // by a guest ("g:" owner) qualify; the guest token is not checked here.
        JsonObject b = r.body(), o = find(arr("orders"), "id", s(b, "orderId")), u = sessionUser(r);
        String owner = o == null ? "" : s(o, "owner");
        if (o == null || !(u != null ? owner.equals("u:" + s(u, "id")) : owner.startsWith("g:"))) return fail("Order not found");
        if (!s(o, "status").equals("0")) return fail("This order can no longer be rejected");
        o.addProperty("comment", s(b, "comment"));
        o.addProperty("payment_response", s(b, "payment_response"));
        setStatus(o, 4);
        // The wallet credit taken at order time goes back to the user.
        if (u != null) u.addProperty("wallet_balance", fmt(num(s(u, "wallet_balance")) + num(s(o, "user_wallet_credit"))));
        return ok("Order rejected", null);
    }

    /**
     * Only logged-in users can list orders; restbrId and orderId narrow the list when sent.
     */
    private JsonElement orders(Req r) {
        String owner = "u:" + s(user(r), "id"), branchId = r.p("restbrId"), orderId = r.p("orderId");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : arr("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (owner.equals(s(o, "owner")) && (branchId.isEmpty() || branchId.equals(s(o, "branchId")))
                    && (orderId.isEmpty() || orderId.equals(s(o, "id")))) mine.add(o);
        }
        if (mine.isEmpty()) return fail(orderId.isEmpty() ? "You have no orders yet" : "Order not found");
        // Newest first, because ids only grow.
        mine.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(s(o, "id"))).reversed());
        // Paging: start and limit cut the sorted list, e.g. five orders with start=2 and limit=2
        // give the third and fourth newest; a start past the end gives empty data but still
        // succeeds.
        int start = r.p("start").isEmpty() ? 0 : Integer.parseInt(r.p("start"));
        int end = r.p("limit").isEmpty() ? mine.size() : start + Integer.parseInt(r.p("limit"));
        JsonArray data = new JsonArray();
        for (JsonObject o : mine.subList(Math.min(start, mine.size()), Math.min(end, mine.size()))) data.add(view(o));
        JsonObject reply = ok("Success", data);
        // maxCount counts all matching orders before paging, so the app can tell when it has
        // fetched them all.
        reply.getAsJsonObject("response").addProperty("maxCount", String.valueOf(mine.size()));
        reply.getAsJsonObject("response").addProperty("time", now());
        return reply;
    }

    /** An order as the app reads it: the stored order plus its user and branch as they are now. */
    private JsonObject view(JsonObject o) {
        // Works on a copy, so the user and restaurantBranch objects added here never enter the
        // stored order.
        JsonObject v = o.deepCopy(), br = branch(s(o, "branchId")), rest = rest();
        String owner = s(o, "owner");
        JsonObject u = owner.startsWith("u:") ? userBy("id", owner.substring(2)) : null;
        int reviews = 0;
        // Counts all of this user's reviews, not only those for this order or branch.
        for (JsonElement e : arr("reviews")) if (u != null && s(e, "userId").equals(s(u, "id"))) reviews++;
        v.add("user", obj("id", u == null ? "0" : s(u, "id"), "fullname", u == null ? s(o, "customer_name") : s(u, "fullname"),
                "email", u == null ? "" : s(u, "email"), "phone", u == null ? s(o, "customer_phone") : s(u, "phone"),
                "beenplaces", "0", "lat", "0", "lng", "0", "photos", "0", "ratings", "0", "reviews", String.valueOf(reviews), "totalAchievements", "0"));
        JsonArray contacts = br.getAsJsonArray("restaurantBranchContacts");
        // branchContacts is the first contact's text, or "" when the branch lists none.
        v.add("restaurantBranch", obj("id", s(br, "id"), "name", s(rest, "name"), "logoUrl", s(rest, "logoUrl"),
                "branchContacts", contacts == null || contacts.size() == 0 ? "" : s(contacts.get(0), "contact"),
                "house_num", s(br, "houseNum"), "street", s(br, "street"), "area", s(br, "area"), "city", s(br, "city"), "state", s(br, "state"),
                "country", s(br, "country"), "stage_type", s(br, "stage_type"), "lat", s(br, "lat"), "lng", s(br, "lng")));
        return v;
    }

    private void setStatus(JsonObject o, int status) {
        // The status is stored as text and a log entry with STATUS_TEXT[status] and the time is
        // appended.
        o.addProperty("status", String.valueOf(status));
        o.getAsJsonArray("orderlogs").add(obj("id", id(), "order_status", String.valueOf(status), "status_text", STATUS_TEXT[status], "action_time", now()));
    }

    private JsonElement addReview(Req r) {
        JsonObject u = user(r), b = r.body(), o = find(arr("orders"), "numericOrderId", s(b, "orderId"));
        if (o == null || !s(o, "owner").equals("u:" + s(u, "id"))) return failDetails("Order not found");
        // Only an order at status 3 (delivered) can be reviewed, and only once.
        if (!s(o, "status").equals("3")) return failDetails("Only delivered orders can be reviewed");
        if (s(o, "review_status").equals("1")) return failDetails("This order has already been reviewed");
        // The whole sent body is stored as the review; branchReply later counts it by its
        // restbrId.
        JsonObject review = b.deepCopy();
        review.addProperty("id", id());
        review.addProperty("userId", s(u, "id"));
        review.addProperty("time", now());
        arr("reviews").add(review);
        o.addProperty("review_status", "1");
        return ok("Success", obj("details", "Thank you for your feedback"));
    }

    // ---- catalogue, promo codes, payments

    private JsonElement branchReply(String branchId) {
        // Replies with the restaurant and a one-element branch list holding only the asked branch.
        JsonObject br = branch(branchId);
        if (br == null) return fail("Branch not found");
        JsonObject rest = rest().deepCopy(), b = br.deepCopy();
        JsonArray fences = new JsonArray(), branches = new JsonArray();
        // Collects, from every city, the geofences whose rest_brId is this branch.
        for (JsonElement c : arr("cities"))
            for (JsonElement g : c.getAsJsonObject().getAsJsonArray("geofences")) if (s(g, "rest_brId").equals(branchId)) fences.add(g);
        b.add("restaurantBranchGeofence", fences);
        int reviews = 0;
        for (JsonElement e : arr("reviews")) if (s(e, "restbrId").equals(branchId)) reviews++;
        // Seeded count plus reviews posted since, e.g. "12" with 2 new reviews gives "14".
        b.addProperty("reviewsCount", fmt(num(s(br, "reviewsCount")) + reviews));
        branches.add(b);
        rest.add("restaurantBranches", branches);
        return ok("Success", rest);
    }

    private JsonElement geofences(Req r) {
        // Cities keep only geofences of branches that still exist, and a city with none left is
        // left out.
        if (!r.p("restId").equals(s(rest(), "id"))) return fail("Restaurant not found");
        JsonArray out = new JsonArray();
        for (JsonElement c : arr("cities")) {
            JsonObject city = c.getAsJsonObject().deepCopy();
            JsonArray fences = new JsonArray();
            for (JsonElement g : city.getAsJsonArray("geofences")) if (branch(s(g, "rest_brId")) != null) fences.add(g);
            city.add("geofences", fences);
            if (fences.size() > 0) out.add(city);
        }
        return ok("Success", out);
    }

    /** Checks a code's own rules; the minimum order is the app's to check against its cart. */
    private JsonElement promo(Req r) {
        JsonObject p = null, u = sessionUser(r);
        // The sent code is trimmed and compared case-insensitively; if codes repeat, the last
        // match wins.
        for (JsonElement e : arr("promos")) if (s(e, "code").equalsIgnoreCase(r.p("code").trim())) p = e.getAsJsonObject();
        if (p == null) return failDetails("Invalid promo code");
        String now = now(), restId = r.p("restId");
        // The start_time and end_time strings must use the TIME format in UTC for this text
        // comparison to work.
        if (now.compareTo(s(p, "start_time")) < 0 || now.compareTo(s(p, "end_time")) > 0) return failDetails("This promo code has expired");
        // A non-empty restId list must name the restaurant, and the excluded list always applies.
        if (!s(p, "restId").isEmpty() && !csv(s(p, "restId")).contains(restId) || csv(s(p, "excluded_restIds")).contains(restId))
            return failDetails("This promo code is not valid at this restaurant");
        // With valid_sections set, at least one of the cart's sectionIds must be in it.
        if (!s(p, "valid_sections").isEmpty() && Collections.disjoint(csv(s(p, "valid_sections")), csv(r.p("sectionIds"))))
            return failDetails("This promo code is not valid for the items in your cart");
        if (num(s(p, "used_count")) >= num(s(p, "max_count"))) return failDetails("This promo code is no longer available");
        // The per-user limit is checked only with a session; guests are held only to the global
        // count.
        if (u != null && uses(u, p) >= num(s(p, "max_count_per_user"))) return failDetails("You have already used this promo code");
        // The code's data is a copy with an empty dishes list added.
        JsonObject data = p.deepCopy();
        data.add("dishes", new JsonArray());
        return ok("Success", data);
    }

    /** Authorizes against a saved card's token, a token made from a session, or a session (with no token). */
    private JsonElement authorize(Req r) {
        // A token from any user's saved cards is tried first, then the gateway's own cards by
        // token, or by session id when no token is sent.
        JsonObject b = r.body(), card = null;
        String token = s(b.getAsJsonObject("sourceOfFunds"), "token"), session = b.has("session") ? s(b.getAsJsonObject("session"), "id") : "";
        for (JsonElement u : arr("users")) if (card == null) card = find(u.getAsJsonObject().getAsJsonArray("cards"), "token", token);
        if (card == null) card = gatewayCards.get(token.isEmpty() ? session : token);
        // Declined unless approves and a card was found.
        if (!approves || card == null) return obj("result", "FAILURE", "response", obj("gatewayCode", "DECLINED", "acquirerMessage", "Declined"));
        String brand = s(card, "brand"), amount = s(b.getAsJsonObject("order"), "amount"), currency = s(b.getAsJsonObject("order"), "currency");
        // The expiry must read "month/year"; a stored card without "/" throws and ends as "Bad
        // request". Brand and issuer read "" when the card lacks them.
        String[] expiry = s(card, "expiry").split("/");
        return obj("result", "SUCCESS", "order", obj("id", r.p("orderId"), "amount", amount, "currency", currency, "status", "AUTHORIZED"),
                "transaction", obj("id", r.p("transactionId"), "type", "AUTHORIZATION", "amount", amount, "currency", currency, "receipt", "R" + id()),
                "sourceOfFunds", obj("type", "CARD", "token", token, "provided", obj("card", obj("brand", brand, "scheme", brand,
                        "number", s(card, "card_num"), "issuer", s(card, "issuer"), "expiry", obj("month", expiry[0], "year", expiry[1])))));
    }

    // ---- lookups and JSON helpers

    private JsonArray arr(String name) {
        // A name missing from the state gives null, so callers fail with a runtime error and
        // handle replies "Bad request".
        return st.getAsJsonArray(name);
    }

    private JsonObject rest() {
        return st.getAsJsonObject("restaurant");
    }

    private JsonObject branch(String id) {
        return find(rest().getAsJsonArray("restaurantBranches"), "id", id);
    }

    /**
     * Searches every menu and section and returns the first dish with that id, as stored.
     */
    private JsonObject dish(String id) {
        for (JsonElement m : arr("menus"))
            for (JsonElement sec : m.getAsJsonObject().getAsJsonArray("dishSubSections")) {
                JsonObject d = find(sec.getAsJsonObject().getAsJsonArray("dishs"), "id", id);
                if (d != null) return d;
            }
        return null;
    }

    /** Emails compare case-insensitively, phone numbers by their digits. */
    private JsonObject userBy(String field, String value) {
        // An empty value never matches, so looking up "" finds no one even when some user's field
        // is blank. Ids have no "@" and compare by digits, e.g. "2003".
        for (JsonElement e : arr("users"))
            if (!key(value).isEmpty() && key(s(e, field)).equals(key(value))) return e.getAsJsonObject();
        return null;
    }

    private JsonObject sessionUser(Req r) {
        // Without a Session header the lookup is for "", which no token equals.
        String id = sessions.get(r.header("Session"));
        return id == null ? null : userBy("id", id);
    }

    private JsonObject user(Req r) {
        JsonObject u = sessionUser(r);
        if (u == null) throw new Refused(401, "Please log in again");
        return u;
    }

    /** The caller of an order call: "u:<user id>" with a session, "g:<phone digits>" with a verifyOtp Token-Auth. */
    private String who(Req r) {
        // A session takes precedence over Token-Auth when both are sent.
        JsonObject u = sessionUser(r);
        if (u != null) return "u:" + s(u, "id");
        String phone = guests.get(r.header("Token-Auth"));
        if (phone == null) throw new Refused(401, "Please verify your number again");
        return "g:" + phone;
    }

    private double uses(JsonObject u, JsonObject promo) {
        // Reads this user's count for the promo's id from promo_uses; no entry counts as 0.
        return num(s(u.getAsJsonObject("promo_uses"), s(promo, "id")));
    }

    /** baseprice above 0 marks a dish priced by its options alone ("from"); at 0 its price and the options' add up. */
    private void fillDish(JsonObject d, JsonObject section) {
        // Only missing fields are filled, so seeded values win. taxPrice defaults to the dish's
        // own price, and img_url points at an image path here.
        String price = s(d, "price");
        defaults(d, "baseprice", "0", "taxPrice", price, "discountPrice", "0", "special_delivery_type", "0", "tax_amount", "0", "isdeal", "0",
                "is_promo_dish", "0", "apply_commission", "0", "totalOrders", "0", "desc", "", "img_url", baseUrl() + "img/dish" + s(d, "id") + ".png",
                "sectionId", s(section, "id"), "sectionName", s(section, "name"));
        if (!d.has("dishOptions")) d.add("dishOptions", new JsonArray());
        for (JsonElement o : d.getAsJsonArray("dishOptions")) {
            JsonObject option = o.getAsJsonObject();
            // An option is marked multiselect when it allows more than one choice; each
            // sub-option's taxPrice defaults to its own price.
            defaults(option, "multiselect", num(s(option, "max_multi_select_count")) > 1 ? "1" : "0", "linked_option", "0");
            for (JsonElement so : option.getAsJsonArray("dishSubOptions"))
                defaults(so.getAsJsonObject(), "taxPrice", s(so, "price"), "linked_suboption", "0", "discount_price", "0");
        }
    }

    private static void defaults(JsonObject o, String... kv) {
        // Takes name/value pairs and never overwrites a member that is already present.
        for (int i = 0; i < kv.length; i += 2) if (!o.has(kv[i])) o.addProperty(kv[i], kv[i + 1]);
    }

    private static JsonObject find(JsonArray a, String field, String value) {
        // Returns the first element whose field matches; every element must be an object.
        for (JsonElement e : a) if (s(e, field).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static boolean remove(JsonArray a, String field, String value) {
        // Removes only the first match and reports whether it found one.
        for (int i = 0; i < a.size(); i++)
            if (s(a.get(i), field).equals(value)) {
                a.remove(i);
                return true;
            }
        return false;
    }

    /** A string member, "" when absent or null. */
    private static String s(JsonElement o, String field) {
        JsonElement v = o.getAsJsonObject().get(field);
        // Numbers and booleans come back in their text form, e.g. 5 gives "5".
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String key(String numberOrEmail) {
        return numberOrEmail.contains("@") ? numberOrEmail.trim().toLowerCase() : numberOrEmail.replaceAll("\\D", "");
    }

    /** A rule's field (a comma-separated list) fits the value sent when it is empty or shares an item with it. */
    private static boolean fits(JsonElement rule, String field, String sent) {
        // E.g. a rule with "3, 7" fits a sent "7,9" through 7; a rule with "" fits anything.
        return s(rule, field).isEmpty() || !Collections.disjoint(csv(s(rule, field)), csv(sent));
    }

    private static List<String> csv(String s) {
        // Splits at commas, ignoring spaces around them; an empty string gives the one-item list
        // [""].
        return Arrays.asList(s.trim().split("\\s*,\\s*"));
    }

    private static double num(String s) {
        // Thousands separators are dropped, e.g. "1,250.5" gives 1250.5; any other non-number
        // throws NumberFormatException.
        return s.isEmpty() ? 0 : Double.parseDouble(s.replace(",", ""));
    }

    private static String fmt(double d) {
        // Writes numbers without trailing zeros or exponent, e.g. 37.50 gives "37.5" and 2.0 gives
        // "2".
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    private static String or(String s, String fallback) {
        return s.isEmpty() ? fallback : s;
    }

    /**
     * Runs only under the monitor, during seeding or inside route, so the counter needs no further
     * locking.
     */
    private String id() {
        return String.valueOf(nextId++);
    }

    private String token() {
        // 16 random bytes as 32 lower-case hex characters; callers that shorten it keep the first
        // 16.
        byte[] b = new byte[16];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String now() {
        // UTC time in the TIME format, e.g. "2024-01-31 09:05:00" style text, comparable as a
        // string.
        return LocalDateTime.now(ZoneOffset.UTC).format(TIME);
    }

    /** Builds an object from name/value pairs; values are strings or JSON elements. */
    private static JsonObject obj(Object... kv) {
        // Keys must be Strings and the arguments must come in pairs. A JsonElement value is added
        // as it is; anything else becomes text, so a null value is stored as "null".
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] instanceof JsonElement e) o.add((String) kv[i], e);
            else o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        return o;
    }

    private static JsonObject env(String status, String msg, JsonElement data) {
        // data is left out entirely when null, not sent as JSON null.
        JsonObject response = obj("status", status, "msg", msg);
        if (data != null) response.add("data", data);
        return obj("response", response);
    }

    private static JsonObject ok(String msg, JsonElement data) {
        return env("200", msg, data);
    }

    private static JsonObject fail(String msg) {
        // A plain failure: status "500" with only a message and no data.
        return env("500", msg, null);
    }

    /** A failure whose message the app reads from data.details. */
    private static JsonObject failDetails(String msg) {
        return env("500", msg, obj("details", msg));
    }

    /** Favourite replies carry a message string as data and the favourite id beside it. */
    private static JsonObject favReply(String status, String msg, String favouriteId) {
        // status is passed through as given (favourite routes use "200" or "500"); favourite_id
        // sits beside data only when an id is given.
        JsonObject o = env(status, msg, new JsonPrimitive(msg));
        if (favouriteId != null) o.getAsJsonObject("response").addProperty("favourite_id", favouriteId);
        return o;
    }
}
