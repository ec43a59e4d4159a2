package com.selrano.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backends (a game's servers, which are not rebuilt here), on loopback:
 * plain HTTP for the config and news feeds, the web pages and the images; HTTPS with a
 * self-signed certificate for localhost for the identity server (UIM) and the game API. It keeps its state
 * in memory: users, tokens, squads, line-ups and the market (GameState), and news (Feeds).
 *
 * Run: java -cp <classes and gson> com.selrano.standin.StandInServer [keystore.p12]
 * It answers /standin/ping, and /standin/control (see Control) changes what it serves.
 */
public class StandInServer {

    public static final int HTTP_PORT = 18080;
    public static final int HTTPS_PORT = 18443;
    static final String STORE_PASSWORD = "standin";
    /** The secrets the app's string resources hold. */
    static final String UIM_SECRET = "uim-secret";
    static final String FEED_CLIENT_ID = "fantasy-client";
    static final String FEED_SECRET = "selrano-secret";
    static final String BASE = "http://localhost:" + HTTP_PORT;

    final GameState game = new GameState();
    final Identity identity = new Identity(game);
    final Feeds feeds = new Feeds();
    private HttpServer http;
    private HttpsServer https;

    public static void main(String[] args) throws Exception {
        String keystore = args.length > 0 ? args[0] : "target/standin/server.p12";
        new StandInServer().start(keystore);
        System.out.println("Stand-in server on http://localhost:" + HTTP_PORT + " and https://localhost:" + HTTPS_PORT);
    }

    public void start(String keystorePath) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", HTTP_PORT), 50);
        http.createContext("/", exchange -> handle(exchange, false));
        http.start();

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystorePath)) {
            keyStore.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", HTTPS_PORT), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", exchange -> handle(exchange, true));
        https.start();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    /** One request: its path, parameters and body, and the answer. */
    static class Call {
        final HttpExchange exchange;
        final String path;
        final String rawQuery;
        final String body;
        final Map<String, String> params = new LinkedHashMap<>();

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.path = exchange.getRequestURI().getRawPath();
            this.rawQuery = exchange.getRequestURI().getRawQuery();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(out);
            }
            this.body = out.toString(StandardCharsets.UTF_8);
            parse(rawQuery);
            if ("POST".equals(exchange.getRequestMethod())) {
                parse(body);
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        String bearer() {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
        }

        JsonObject payload() {
            String json = params.get("payload");
            return json == null ? new JsonObject() : new Gson().fromJson(json, JsonObject.class);
        }
    }

    /** What a handler answers. */
    static class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Answer json(int status, Object body) {
            String text = body instanceof String ? (String) body : new Gson().toJson(body);
            return new Answer(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Answer text(int status, String type, String body) {
            return new Answer(status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange exchange, boolean secure) throws IOException {
        Answer answer;
        try {
            Call call = new Call(exchange);
            synchronized (this) {
                answer = secure && !call.path.contains("/rest/crm/") ? game.handle(call) : route(call);
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer = Answer.text(500, "text/plain", "stand-in error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private Answer route(Call call) throws Exception {
        // The UAT servers are this one under /uat.
        String path = call.path.startsWith("/uat/") ? call.path.substring(4) : call.path;
        if (path.equals("/standin/ping")) {
            return Answer.text(200, "text/plain", "ok");
        }
        if (path.equals("/standin/control")) {
            return control(call);
        }
        if (path.startsWith("/rest/crm/")) {
            return identity.handle(call, path);
        }
        if (path.startsWith("/feed/")) {
            if (!signedFeedRequest(call, path)) {
                return Answer.text(403, "text/plain", "bad signature");
            }
            return feeds.feed(path);
        }
        if (path.startsWith("/img/")) {
            return feeds.image(path);
        }
        if (path.matches("/(es|en)/deportes/fantasy/widgets/.*")) {
            return page(call, path);
        }
        return Answer.text(404, "text/plain", "not found: " + path);
    }

    /** The feeds are signed with SHA-1 over verb, client id, path, query and the secret. */
    private boolean signedFeedRequest(Call call, String path) throws Exception {
        String clientId = call.params.get("client_id");
        String query = "client_id=" + clientId;
        String expected = hex(MessageDigest.getInstance("SHA-1").digest(
                ("GET" + clientId + path + "?" + query + FEED_SECRET).getBytes(StandardCharsets.UTF_8)));
        return FEED_CLIENT_ID.equals(clientId) && expected.equals(call.params.get("signature"));
    }

    /** The web widgets: a plain page per path; the leagues page wants a valid game token. */
    private Answer page(Call call, String path) {
        String lang = path.substring(1, 3);
        String page = path.substring("/es/deportes/fantasy/widgets".length());
        if (page.equals("/leagues")) {
            String user = game.userOfToken(call.params.get("access_token"));
            if (user == null) {
                return Answer.text(401, "text/html", "<html><body>401</body></html>");
            }
            page += " " + identity.aliasOf(user);
        }
        return Answer.text(200, "text/html", "<html lang=\"" + lang + "\"><body><h1>" + page + "</h1></body></html>");
    }

    /**
     * Changes what the stand-in serves, for trying the app's paths: configDown=true|false,
     * minimumAppVersion=…, forceUpdate=true|false, uatMode=true|false, expireTokens=true (every game token goes stale),
     * refuseRefresh=true|false (UIM refuses to renew sessions), budget=… (every team's budget),
     * reset=true (all state anew).
     */
    private Answer control(Call call) {
        Map<String, String> p = call.params;
        if ("true".equals(p.get("reset"))) {
            game.reset();
            identity.reset();
            feeds.reset();
        }
        if (p.containsKey("configDown")) {
            feeds.configDown = Boolean.parseBoolean(p.get("configDown"));
        }
        if (p.containsKey("minimumAppVersion")) {
            feeds.minimumAppVersion = p.get("minimumAppVersion");
        }
        if (p.containsKey("uatMode")) {
            feeds.uatMode = Boolean.parseBoolean(p.get("uatMode"));
        }
        if (p.containsKey("forceUpdate")) {
            feeds.forceUpdate = Boolean.parseBoolean(p.get("forceUpdate"));
        }
        if (p.containsKey("budget")) {
            game.setBudgets(Long.parseLong(p.get("budget")));
        }
        if ("true".equals(p.get("expireTokens"))) {
            game.expireTokens();
        }
        if (p.containsKey("refuseRefresh")) {
            identity.refuseRefresh = Boolean.parseBoolean(p.get("refuseRefresh"));
        }
        return Answer.text(200, "text/plain", "ok");
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
