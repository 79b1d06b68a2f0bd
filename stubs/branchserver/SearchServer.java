// Stand-in for the search SDK's server (search, auto-suggest, app store, ping, analytics) and the
// launcher's commercial cloud config, which no registry serves: a small HTTP server on 127.0.0.1
// that answers from the apps it is given. The SDK is pointed at it by
// BranchConfiguration.setServerUrl(server.url()), the launcher by the global settings
// "branch_search_server_url" and "commercial_server_url".
package branchserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchServer implements AutoCloseable {
    /** One call as it arrived. */
    public static final class Call {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final String body;

        Call(String method, String path, String query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }
    }

    private static final class App {
        final String packageName;
        final String name;
        final List<String> links;

        App(String packageName, String name, List<String> links) {
            this.packageName = packageName;
            this.name = name;
            this.links = links;
        }
    }

    private final HttpServer server;
    private final List<App> apps = new CopyOnWriteArrayList<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private volatile int failStatus = 0;
    private final Map<String, String> remoteConfig = new ConcurrentHashMap<>();

    public SearchServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Adds an app the searches can find, with the titles of its links. */
    public SearchServer addApp(String packageName, String name, String... links) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, links);
        apps.add(new App(packageName, name, list));
        return this;
    }

    /** Sets a value the remote config fetch (/v1/remote-config) answers. */
    public SearchServer putRemoteConfig(String key, String value) {
        remoteConfig.put(key, value);
        return this;
    }

    /** The commercial cloud config (/setting/v1/config) lists the added apps as the game flow. */
    private JSONObject cloudConfig() throws JSONException {
        org.json.JSONArray games = new org.json.JSONArray();
        for (App app : apps) {
            games.put(new JSONObject().put("index", games.length()).put("name", app.name)
                    .put("gameLink", "market://details?id=" + app.packageName).put("gameLinkType", 1));
        }
        return new JSONObject().put("code", 0).put("gameFlow", games);
    }

    /** Makes every call answer with this HTTP status (0: answer normally). */
    public void setFailStatus(int status) {
        failStatus = status;
    }

    public List<Call> calls() {
        return calls;
    }

    public List<Call> calls(String path) {
        List<Call> out = new ArrayList<>();
        for (Call c : calls) if (c.path.equals(path)) out.add(c);
        return out;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        Map<String, String> headers = new ConcurrentHashMap<>();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            headers.put(e.getKey().toLowerCase(Locale.ROOT), String.join(",", e.getValue()));
        }
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        calls.add(new Call(exchange.getRequestMethod(), path, query, headers, body));
        if (failStatus != 0) {
            send(exchange, failStatus, "{\"error\":\"failing\"}");
            return;
        }
        try {
            switch (path) {
                case "/v1/search":
                    send(exchange, 200, search(new JSONObject(body).optString("query")).toString());
                    break;
                case "/v1/autosuggest":
                    send(exchange, 200, suggest(new JSONObject(body).optString("query")).toString());
                    break;
                case "/v1/appstore":
                    send(exchange, 200, search(param(query, "q")).toString());
                    break;
                case "/v1/remote-config":
                    send(exchange, 200, new JSONObject(remoteConfig).toString());
                    break;
                case "/setting/v1/config":
                    send(exchange, 200, cloudConfig().toString());
                    break;
                case "/v1/ping":
                case "/v1/analytics":
                    send(exchange, 200, "{}");
                    break;
                default:
                    send(exchange, 404, "{\"error\":\"unknown path\"}");
            }
        } catch (JSONException e) {
            send(exchange, 400, "{\"error\":\"bad json\"}");
        }
    }

    /** Apps whose name contains the query, those starting with it first. */
    private JSONObject search(String q) throws JSONException {
        String needle = q.toLowerCase(Locale.ROOT);
        List<App> hits = new ArrayList<>();
        for (App app : apps) if (app.name.toLowerCase(Locale.ROOT).contains(needle)) hits.add(app);
        hits.sort((a, b) -> Boolean.compare(!a.name.toLowerCase(Locale.ROOT).startsWith(needle),
                !b.name.toLowerCase(Locale.ROOT).startsWith(needle)));
        JSONArray results = new JSONArray();
        int id = 0;
        for (App app : hits) {
            JSONArray links = new JSONArray();
            for (String title : app.links) {
                links.put(new JSONObject().put("name", title).put("result_id", id).put("type", "content")
                        .put("destination_package_name", app.packageName));
            }
            results.put(new JSONObject().put("package_name", app.packageName).put("app_name", app.name)
                    .put("result_id", id++).put("links", links));
        }
        return new JSONObject().put("request_id", UUID.randomUUID().toString()).put("results", results);
    }

    /** App names and link titles that start with the typed text. */
    private JSONObject suggest(String q) throws JSONException {
        String needle = q.toLowerCase(Locale.ROOT);
        JSONArray results = new JSONArray();
        int id = 0;
        for (App app : apps) {
            List<String> words = new ArrayList<>(app.links);
            words.add(0, app.name);
            for (String word : words) {
                if (word.toLowerCase(Locale.ROOT).startsWith(needle)) {
                    results.put(new JSONObject().put("suggestion", word).put("result_id", id++));
                }
            }
        }
        return new JSONObject().put("request_id", UUID.randomUUID().toString()).put("results", results);
    }

    private static String param(String query, String name) {
        if (query == null) return "";
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
