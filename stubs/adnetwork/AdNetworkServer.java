// Stand-in for the ad network's servers (an ad service is not rebuilt): a plain HTTP server on loopback.
// /events takes the analytics events that EventFlusher posts and answers a code per event id.
// /ads answers an ad request with the ads of its placement's file in placements/, or with an error from
// errors.json (both read from stubs/adnetwork under the working directory, the project's root); "{server}" in
// a file becomes this server's address. Every other request is a tracking ping: it is kept, and answered 200
// under /track/, else 404.
// It keeps what it received so that the example and the tests can read it.
package adnetwork;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdNetworkServer {
    /** Codes per event: accepted; over the batch limit, send again; malformed; already received. */
    public static final int ACCEPTED = 1, OVER_LIMIT = 1001, MALFORMED = 2001, DUPLICATE = 2002;

    private final HttpServer server;
    /** Accepted events, each with its token resolved under "token". */
    public final List<JSONObject> events = new CopyOnWriteArrayList<>();
    /** When each post to /events arrived (ms). */
    public final List<Long> eventPosts = new CopyOnWriteArrayList<>();
    private final Set<String> eventIds = ConcurrentHashMap.newKeySet();
    /** Events accepted per post; the rest are answered OVER_LIMIT. */
    public volatile int batchLimit = 100;
    /** The form fields of each ad request. */
    public final List<Map<String, String>> adRequests = new CopyOnWriteArrayList<>();
    /** Each tracking ping's decoded path and query, or path and form fields for a post. */
    public final List<String> pings = new CopyOnWriteArrayList<>();
    private final Path files = Paths.get("stubs", "adnetwork");

    public AdNetworkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/events", this::events);
        server.createContext("/ads", this::ads);
        server.createContext("/", this::ping);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void events(HttpExchange exchange) throws IOException {
        eventPosts.add(System.currentTimeMillis());
        JSONArray answer = new JSONArray();
        try {
            JSONObject payload = new JSONObject(form(exchange).get("payload"));
            JSONObject tokens = payload.getJSONObject("tokens");
            JSONArray received = payload.getJSONArray("events");
            for (int i = 0; i < received.length(); i++) {
                JSONObject event = received.getJSONObject(i);
                String id = event.getString("id");
                int code = ACCEPTED;
                if (i >= batchLimit) {
                    code = OVER_LIMIT;
                } else if (!tokens.has(event.optString("token_id")) || event.optString("type").isEmpty()) {
                    code = MALFORMED;
                } else if (!eventIds.add(id)) {
                    code = DUPLICATE;
                } else {
                    events.add(event.put("token", tokens.getString(event.getString("token_id"))));
                }
                answer.put(new JSONObject().put("id", id).put("code", code));
            }
        } catch (Exception e) {
            send(exchange, 400, "bad payload: " + e.getMessage());
            return;
        }
        send(exchange, 200, answer.toString());
    }

    private void ads(HttpExchange exchange) throws IOException {
        Map<String, String> request = form(exchange);
        adRequests.add(request);
        String placement = request.get("placement_id");
        JSONObject answer;
        try {
            JSONObject errors = json(files.resolve("errors.json"));
            Path file = files.resolve("placements").resolve(placement + ".json");
            if (placement == null || !placement.matches("\\w+")) {
                send(exchange, 400, error(errors.getJSONObject("bad_request")).toString());
                return;
            } else if (!Files.exists(file)) {
                answer = error(errors.getJSONObject("no_fill"));
            } else {
                JSONObject ads = json(file);
                JSONObject meta = new JSONObject().put("placement", ads.getJSONObject("placement"))
                        .put("feature_config", ads.optJSONObject("feature_config"));
                answer = new JSONObject().put("type", "ads").put("meta", meta).put("ads", ads.getJSONArray("ads"));
            }
        } catch (Exception e) {
            send(exchange, 500, e.toString());
            return;
        }
        send(exchange, 200, answer.toString());
    }

    private static JSONObject error(JSONObject error) throws Exception {
        return new JSONObject().put("type", "error").put("code", error.getInt("code")).put("message", error.getString("message"));
    }

    private JSONObject json(Path file) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{server}", url("")));
    }

    private void ping(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        Map<String, String> fields = "POST".equals(exchange.getRequestMethod()) ? form(exchange) : null;
        pings.add(path + (query != null ? "?" + query : "") + (fields != null ? " " + fields : ""));
        send(exchange, path.startsWith("/track/") ? 200 : 404, "");
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = read(exchange.getRequestBody());
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
