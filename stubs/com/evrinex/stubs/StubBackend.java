package com.evrinex.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's REST backend: the server behind the Retrofit interfaces in com.evrinex.data
 * (EvrinexService, UnauthorizedEvrinexService, TorveFenAPI, TodosAPI, EnrollmentAPI, SalesScriptAPI),
 * which can't be had here. It serves the same paths, relative to a base URL on 127.0.0.1, with the
 * JSON the app's entity classes parse (JSON-LD/hydra objects, OAuth token and error bodies).
 *
 * State lives in memory, seeded from stubs/seed.json (on the class path as stubs/seed.json, or a
 * file given to the constructor). Sign-in follows the OAuth 2 password and refresh-token grants of
 * oauth/v2/token; every route not marked public needs "Authorization: Bearer <live access token>".
 *
 * Routes: a table of method + path pattern ("api/users/{id}/profile") -> handler. To add an
 * endpoint, add one line to {@link #routes()} and a handler method taking a {@link Request}.
 *
 * Run alone: java -cp target/classes:gson-2.8.9.jar com.evrinex.stubs.StubBackend [port [seed.json]]
 */
public final class StubBackend {

    /** Handles one request on a matched route; runs under the backend's lock. */
    public interface Handler {
        Reply handle(Request request);
    }

    private static final String SEED_RESOURCE = "stubs/seed.json";
    private static final Gson GSON = new Gson();

    private final JsonObject seed;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> devices = new ArrayList<>();
    private final Map<String, Session> sessionsByAccessToken = new HashMap<>();
    private final Map<String, Session> sessionsByRefreshToken = new HashMap<>();
    private final long accessTokenLifetimeSeconds;
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    /** Search, help pages and the contact e-mails sent. */
    public SearchRoutes search;
    public ContactsRoutes contacts;
    private long nextDeviceId = 1;
    private TasksRoutes tasks;

    private HttpServer server;
    private ExecutorService executor;

    /** Seeded from stubs/seed.json on the class path. */
    public StubBackend() {
        this(openSeedResource());
    }

    /** Seeded from the given file. */
    public StubBackend(Path seedFile) throws IOException {
        this(Files.newBufferedReader(seedFile, StandardCharsets.UTF_8));
    }

    private StubBackend(Reader seedReader) {
        try (Reader reader = seedReader) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed", e);
        }
        for (JsonElement user : array(seed, "users")) users.add(user.getAsJsonObject().deepCopy());
        for (JsonElement device : array(seed, "devices")) {
            JsonObject copy = device.getAsJsonObject().deepCopy();
            devices.add(copy);
            nextDeviceId = Math.max(nextDeviceId, copy.get("id").getAsLong() + 1);
        }
        accessTokenLifetimeSeconds = seed.has("access_token_lifetime") ? seed.get("access_token_lifetime").getAsLong() : 3600;
        routes();
    }

    private static Reader openSeedResource() {
        InputStream in = StubBackend.class.getClassLoader().getResourceAsStream(SEED_RESOURCE);
        if (in == null) throw new IllegalStateException(SEED_RESOURCE + " is not on the class path");
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------------------------------------
    // Route table

    /** The communities, posts and comments the stand-in holds. */
    public CommunityRoutes community;

    private void routes() {
        publicRoute("GET", "api/public/config", this::getConfiguration);
        publicRoute("GET", "api/public/translation/catalogue/{lang_code}", this::getCatalogue);
        publicRoute("POST", "oauth/v2/token", this::token);
        route("GET", "api/users/me", this::getMyUser);
        route("GET", "api/users/me/requires-reset", this::getRequiresReset);
        route("GET", "api/mobile-navigation/items", this::getMobileNavigationItems);
        route("POST", "api/users/me/devices", this::registerDevice);
        new AccessRoutes(this, seed);
        new ChatRoutes(this, seed);
        new GamificationRoutes(this, seed);
        tasks = new TasksRoutes(this, seed);
        search = new SearchRoutes(this, seed);
        new LibraryRoutes(this, seed);
        community = new CommunityRoutes(this, seed);
        contacts = new ContactsRoutes(this, seed);
    }

    /** Adds a route that needs a live Bearer access token; the request then carries its user. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    /** Adds a route that is served without a session. */
    public void publicRoute(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    // ---------------------------------------------------------------------------------------------
    // Handlers

    private Reply getConfiguration(Request request) {
        JsonObject body = new JsonObject();
        body.add("config", seed.getAsJsonObject("config").deepCopy());
        return Reply.ok(body);
    }

    private Reply getCatalogue(Request request) {
        String lang = request.param("lang_code");
        JsonObject translations = seed.getAsJsonObject("translations");
        if (translations == null || !translations.has(lang)) {
            return Reply.error(404, "No translation catalogue for \"" + lang + "\".");
        }
        JsonArray domains = new JsonArray();
        for (Map.Entry<String, JsonElement> domain : translations.getAsJsonObject(lang).entrySet()) {
            JsonArray messages = new JsonArray();
            for (Map.Entry<String, JsonElement> message : domain.getValue().getAsJsonObject().entrySet()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("key", message.getKey());
                entry.add("value", message.getValue());
                messages.add(entry);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("name", domain.getKey());
            entry.add("messages", messages);
            domains.add(entry);
        }
        JsonObject body = resource("/api/public/translation/catalogue/" + lang, "Catalogue");
        body.addProperty("locale", lang);
        body.add("domains", domains);
        return Reply.ok(body);
    }

    /**
     * OAuth 2 token endpoint. Body (JSON, from AuthEntity): grant_type, username, password,
     * refresh_token. Both grants answer with the user and a new token pair; a refresh grant ends
     * the session it refreshes, so its old access and refresh tokens stop working.
     */
    private Reply token(Request request) {
        JsonObject body = request.json();
        String grantType = string(body, "grant_type");
        JsonObject user;
        if ("password".equals(grantType)) {
            String login = string(body, "username");
            String password = string(body, "password");
            if (login == null || login.isEmpty() || password == null) {
                return Reply.oauthError(400, "invalid_request", "Missing parameters. \"username\" and \"password\" required");
            }
            user = findUser(login);
            if (user == null || !password.equals(string(user, "password"))) {
                return Reply.oauthError(400, "invalid_grant", "Invalid username and password combination");
            }
        } else if ("refresh_token".equals(grantType)) {
            Session old = sessionsByRefreshToken.remove(string(body, "refresh_token"));
            if (old == null) {
                return Reply.oauthError(400, "invalid_grant", "Invalid refresh token");
            }
            sessionsByAccessToken.remove(old.accessToken);
            user = old.user;
        } else if (grantType == null || grantType.isEmpty()) {
            return Reply.oauthError(400, "invalid_request", "Invalid grant_type parameter or parameter missing");
        } else {
            return Reply.oauthError(400, "unsupported_grant_type", "Invalid grant_type parameter or parameter missing");
        }
        return Reply.ok(userWithTokens(openSession(user)));
    }

    private Reply getMyUser(Request request) {
        return Reply.ok(userWithTokens(request.session));
    }

    private Reply getRequiresReset(Request request) {
        JsonObject body = new JsonObject();
        JsonElement requiresReset = request.user().get("requires_reset");
        body.addProperty("requires-reset", requiresReset != null && requiresReset.getAsBoolean());
        return Reply.ok(body);
    }

    private Reply getMobileNavigationItems(Request request) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement item : array(seed, "navigation")) items.add(item.getAsJsonObject().deepCopy());
        // a url item's page on this server is sent as its full address, as the server knows its host
        for (JsonElement item : items) {
            JsonElement data = item.getAsJsonObject().get("data");
            JsonElement url = data != null && data.isJsonObject() ? data.getAsJsonObject().get("url") : null;
            if ("url".equals(string(item.getAsJsonObject(), "type")) && url != null && !url.getAsString().contains("://")) {
                data.getAsJsonObject().addProperty("url", getBaseUrl() + url.getAsString());
            }
        }
        items.sort(Comparator.comparingInt(item -> {
            JsonElement priority = item.getAsJsonObject().get("priority");
            return priority == null ? 0 : priority.getAsInt();
        }));
        return Reply.ok(collection(request, items, items.size()));
    }

    /**
     * Registers the device (DeviceDataEntity: appVersion, platform, firebaseToken) for the signed-in
     * user; a device with the same Firebase token is updated instead of added twice.
     */
    private Reply registerDevice(Request request) {
        JsonObject body = request.json();
        long userId = request.user().get("id").getAsLong();
        String firebaseToken = string(body, "firebaseToken");
        JsonObject device = null;
        for (JsonObject existing : devices) {
            if (firebaseToken != null && firebaseToken.equals(string(existing, "firebaseToken"))) device = existing;
        }
        if (device == null) {
            device = new JsonObject();
            device.addProperty("id", nextDeviceId++);
            devices.add(device);
        }
        device.addProperty("user", userId);
        device.addProperty("appVersion", string(body, "appVersion"));
        device.addProperty("platform", body.has("platform") ? string(body, "platform") : "android");
        device.addProperty("firebaseToken", firebaseToken);
        JsonObject reply = resource("/api/devices/" + device.get("id").getAsLong(), "Device");
        for (Map.Entry<String, JsonElement> field : device.entrySet()) reply.add(field.getKey(), field.getValue());
        return Reply.json(201, reply);
    }

    // ---------------------------------------------------------------------------------------------
    // State helpers

    private JsonObject findUser(String login) {
        for (JsonObject user : users) {
            if (login.equalsIgnoreCase(string(user, "username")) || login.equalsIgnoreCase(string(user, "email"))) return user;
        }
        return null;
    }

    private Session openSession(JsonObject user) {
        Session session = new Session(user, newToken(), newToken(),
                System.currentTimeMillis() + accessTokenLifetimeSeconds * 1000);
        sessionsByAccessToken.put(session.accessToken, session);
        sessionsByRefreshToken.put(session.refreshToken, session);
        return session;
    }

    private String newToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        return token.toString();
    }

    /** The user as the app's UserEntity reads it: the seeded fields without the private ones, and the session's tokens. */
    private JsonObject userWithTokens(Session session) {
        JsonObject user = session.user.deepCopy();
        user.remove("password");
        user.remove("requires_reset");
        user.addProperty("access_token", session.accessToken);
        user.addProperty("refresh_token", session.refreshToken);
        user.addProperty("expires_in", Math.max(0, (session.expiresAt - System.currentTimeMillis()) / 1000));
        user.addProperty("token_type", "bearer");
        return user;
    }

    private Session liveSession(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        Session session = sessionsByAccessToken.get(authorization.substring(7).trim());
        if (session == null || session.expiresAt < System.currentTimeMillis()) return null;
        return session;
    }

    /** The users (live state objects): routes that add or change a user work on this list. */
    public List<JsonObject> users() {
        return users;
    }

    /** Opens a session for the user and answers the user as the token endpoint does. */
    public JsonObject signInAs(JsonObject user) {
        return userWithTokens(openSession(user));
    }

    /** Ends the request's session: its access and refresh tokens stop working. */
    public void endSession(Request request) {
        if (request.session == null) return;
        sessionsByAccessToken.remove(request.session.accessToken);
        sessionsByRefreshToken.remove(request.session.refreshToken);
    }

    /** The devices registered so far (seeded ones included), copies. */
    public synchronized List<JsonObject> devices() {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject device : devices) copies.add(device.deepCopy());
        return copies;
    }

    /** Chat and notification centre state, set by ChatRoutes. */
    ChatRoutes chat;

    /** The chat messages, conversations and notification centre items (ChatRoutes' live state), copies. */
    public synchronized List<JsonObject> messages() { return chat.copies(chat.messages); }
    public synchronized List<JsonObject> conversations() { return chat.copies(chat.conversations); }
    public synchronized List<JsonObject> notifications() { return chat.copies(chat.notifications); }
    /** The statUuids of the pushes reported opened. */
    public synchronized List<String> openedPushes() { return new ArrayList<>(chat.openedPushes); }

    /** The configuration parameters api/public/config serves (live: a change shows from the next read). */
    public JsonObject configParameters() {
        return seed.getAsJsonObject("config").getAsJsonObject("parameters");
    }

    /** A user task by id with its units and their results, a copy (null when unknown). */
    public synchronized JsonObject userTask(long id) {
        return tasks.userTask(id);
    }

    /** A file saved through the signed upload (api/s3/file/save), a copy; null when unknown. */
    public synchronized JsonObject savedFile(String id) {
        return tasks.savedFile(id);
    }

    // ---------------------------------------------------------------------------------------------
    // JSON-LD helpers

    /** A JSON-LD object with its "@id" and "@type". */
    public static JsonObject resource(String id, String type) {
        JsonObject object = new JsonObject();
        object.addProperty("@id", id);
        object.addProperty("@type", type);
        return object;
    }

    /** Now (plus seconds), as the app parses dates (SimpleDateFormat "yyyy-MM-dd'T'HH:mm:ssZ"): 2026-12-14T10:00:00+0000 */
    public static String now(long plusSeconds) {
        return java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).plusSeconds(plusSeconds).withNano(0)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx"));
    }

    public static String now() {
        return now(0);
    }

    /**
     * A hydra:Collection of the given items, paged by the request's "page" (1-based) and
     * "items_per_page" query parameters; hydra:view carries the first/last/next/previous links
     * when there is more than one page.
     */
    public static JsonObject collection(Request request, List<JsonElement> items, int defaultItemsPerPage) {
        int perPage = Math.max(1, intQuery(request, "items_per_page", Math.max(1, defaultItemsPerPage)));
        int lastPage = Math.max(1, (items.size() + perPage - 1) / perPage);
        int page = Math.max(1, intQuery(request, "page", 1));
        JsonArray members = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(items.size(), page * perPage); i++) members.add(items.get(i));
        JsonObject body = resource("/" + request.path, "hydra:Collection");
        body.add("hydra:member", members);
        body.addProperty("hydra:totalItems", items.size());
        if (lastPage > 1) {
            JsonObject view = resource("/" + request.path + "?page=" + page, "hydra:PartialCollectionView");
            view.addProperty("hydra:first", "/" + request.path + "?page=1");
            view.addProperty("hydra:last", "/" + request.path + "?page=" + lastPage);
            if (page > 1) view.addProperty("hydra:previous", "/" + request.path + "?page=" + (page - 1));
            if (page < lastPage) view.addProperty("hydra:next", "/" + request.path + "?page=" + (page + 1));
            body.add("hydra:view", view);
        }
        return body;
    }

    private static int intQuery(Request request, String name, int fallback) {
        try {
            String value = request.query(name);
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? new JsonArray() : value.getAsJsonArray();
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    // ---------------------------------------------------------------------------------------------
    // Server

    /** Listens on 127.0.0.1:port (0 = any free port). */
    public synchronized StubBackend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** The library's content sharings made so far (live state objects). */
    public synchronized List<JsonObject> sharings() {
        return library.sharings;
    }

    LibraryRoutes library;

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's Retrofit clients take, e.g. http://127.0.0.1:8080/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        try (OutputStream out = exchange.getResponseBody()) {
            byte[] bytes = reply.raw != null ? reply.raw : reply.body == null ? new byte[0] : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            for (Map.Entry<String, String> header : reply.headers.entrySet()) {
                exchange.getResponseHeaders().set(header.getKey(), header.getValue());
            }
            exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            out.write(bytes);
        } finally {
            exchange.close();
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
        String[] parts = path.split("/");
        Route best = null;
        Map<String, String> bestParams = null;
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = route.match(parts);
            if (params == null) continue;
            pathKnown = true;
            // the route with the most literal segments wins; on a tie the later one, so a route can be overridden
            if (route.method.equals(method) && (best == null || route.literals >= best.literals)) {
                best = route;
                bestParams = params;
            }
        }
        if (best == null) {
            return pathKnown ? Reply.error(405, "No route found for \"" + method + " /" + path + "\": Method Not Allowed")
                    : Reply.error(404, "No route found for \"" + method + " /" + path + "\"");
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        Request request = new Request(method, path, bestParams, parseQuery(exchange.getRequestURI().getRawQuery()), body,
                exchange.getRequestURI().getRawQuery());
        synchronized (this) {
            if (best.auth) {
                request.session = liveSession(exchange.getRequestHeaders().getFirst("Authorization"));
                // pages the app opens in a web view carry the token as ?access_token=
                if (request.session == null && request.query("access_token") != null) request.session = liveSession("Bearer " + request.query("access_token"));
                if (request.session == null) {
                    Reply reply = Reply.oauthError(401, "invalid_grant", "The access token provided is invalid.");
                    reply.headers.put("WWW-Authenticate", "Bearer realm=\"Service\", error=\"invalid_grant\"");
                    return reply;
                }
            }
            try {
                return best.handler.handle(request);
            } catch (JsonParseException | IllegalStateException e) {
                return Reply.error(400, "The request body is not the JSON expected: " + e.getMessage());
            }
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // a repeated name (type[]=a&type[]=b) keeps every value, comma-separated
            query.merge(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
        return query;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubBackend backend = args.length > 1 ? new StubBackend(Paths.get(args[1])) : new StubBackend();
        backend.start(port);
        System.out.println("Stub backend listening at " + backend.getBaseUrl());
    }

    // ---------------------------------------------------------------------------------------------
    // Types

    /** One request on a matched route. */
    public static final class Request {
        public final String method;
        /** The path without leading or trailing slashes, e.g. api/users/me */
        public final String path;
        private final Map<String, String> params;
        private final Map<String, String> query;
        private final byte[] body;
        private final String rawQuery;
        private Session session;

        Request(String method, String path, Map<String, String> params, Map<String, String> query, byte[] body, String rawQuery) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.query = query;
            this.body = body;
            this.rawQuery = rawQuery;
        }

        /** A {name} segment of the route's pattern, URL-decoded. */
        public String param(String name) {
            return params.get(name);
        }

        public String query(String name) {
            return query.get(name);
        }

        /** Every value of a repeated query parameter (e.g. type[]), in order; empty when absent. */
        public List<String> queryAll(String name) {
            List<String> values = new ArrayList<>();
            if (rawQuery == null) return values;
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                    values.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return values;
        }

        /** The body as a JSON object (empty when there is no body). */
        public JsonObject json() {
            if (body.length == 0) return new JsonObject();
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        /** The body as a JSON array (empty when there is no body). */
        public JsonArray jsonArray() {
            if (body.length == 0) return new JsonArray();
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray();
        }

        /** The signed-in user (the live state object) on routes that need a session. */
        public JsonObject user() {
            return session == null ? null : session.user;
        }
    }

    /** A status and a JSON body. */
    public static final class Reply {
        final int status;
        final JsonElement body;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();
        /** A non-JSON body (a file), sent as is instead of body. */
        byte[] raw;

        private Reply(int status, JsonElement body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        /** A file's bytes with their content type (200). */
        public static Reply file(byte[] bytes, String contentType) {
            Reply reply = new Reply(200, null, contentType);
            reply.raw = bytes;
            return reply;
        }

        public static Reply ok(JsonElement body) {
            return json(200, body);
        }

        public static Reply json(int status, JsonElement body) {
            return new Reply(status, body, "application/ld+json; charset=utf-8");
        }

        /** No body (204). */
        public static Reply empty() {
            return new Reply(204, null, "application/ld+json; charset=utf-8");
        }

        /** A hydra:Error, which the app's ErrorResponseEntity reads as hydra:title / hydra:description. */
        public static Reply error(int status, String description) {
            JsonObject body = resource("/api/contexts/Error", "hydra:Error");
            body.addProperty("hydra:title", "An error occurred");
            body.addProperty("hydra:description", description);
            return new Reply(status, body, "application/ld+json; charset=utf-8");
        }

        /** An OAuth 2 error: {"error": ..., "error_description": ...}. */
        public static Reply oauthError(int status, String error, String description) {
            JsonObject body = new JsonObject();
            body.addProperty("error", error);
            body.addProperty("error_description", description);
            return new Reply(status, body, "application/json; charset=utf-8");
        }
    }

    private static final class Session {
        final JsonObject user;
        final String accessToken;
        final String refreshToken;
        final long expiresAt;

        Session(JsonObject user, String accessToken, String refreshToken, long expiresAt) {
            this.user = user;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean auth;
        final Handler handler;
        final int literals;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.segments = pattern.replaceAll("^/+|/+$", "").split("/");
            this.auth = auth;
            this.handler = handler;
            int count = 0;
            for (String segment : segments) if (!segment.startsWith("{")) count++;
            this.literals = count;
        }

        /** The {name} values when the path matches, else null. */
        Map<String, String> match(String[] parts) {
            if (parts.length != segments.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    if (parts[i].isEmpty()) return null;
                    params.put(segment.substring(1, segment.length() - 1), URLDecoder.decode(parts[i], StandardCharsets.UTF_8));
                } else if (!segment.equals(parts[i])) {
                    return null;
                }
            }
            return params;
        }
    }
}
