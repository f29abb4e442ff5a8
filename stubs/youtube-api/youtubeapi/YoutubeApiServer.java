// Stand-in for the YouTube Data API v3 server, which no machine here reaches: an HTTP server on
// 127.0.0.1 that answers GET playlists (by channelId) and playlistItems (by playlistId) from
// youtube-data.json, at most maxResults entries each. A request without the key parameter, or for
// a playlist that the data does not hold, gets an error status. hold() keeps each answer back until
// release(), as a slow network would.
package youtubeapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Accepts any value for the key parameter, whereas the real API rejects an invalid key. Each
 * answer carries only kind and items, with no etag, pageInfo or nextPageToken, so entries beyond
 * maxResults can never be fetched. It also takes any maxResults, whereas the real API accepts
 * values only from 0 to 50.
 */
public final class YoutubeApiServer {
    private final HttpServer server;
    private final JsonObject data;
    private final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile CountDownLatch gate = new CountDownLatch(0);

    private YoutubeApiServer() throws IOException {
        data = new JsonParser().parse(new InputStreamReader(
                YoutubeApiServer.class.getResourceAsStream("/youtube-data.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/youtube/v3/", this::handle);
        server.start();
    }

    public static YoutubeApiServer start() throws IOException {
        return new YoutubeApiServer();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/youtube/v3/";
    }

    /** The query parameters of each request received, with "resource" naming what was asked. */
    public List<Map<String, String>> requests() {
        return requests;
    }

    public void hold() {
        gate = new CountDownLatch(1);
    }

    public void release() {
        gate.countDown();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            gate.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        query.put("resource", path.substring(path.lastIndexOf('/') + 1));
        requests.add(query);
        if (!query.containsKey("key")) {
            send(exchange, 403, error(403, "The request is missing a valid API key."));
            return;
        }
        JsonArray items;
        switch (query.get("resource")) {
            case "playlists":
                items = select("playlists", "channelId", query.get("channelId"));
                break;
            case "playlistItems":
                if (select("playlists", null, query.get("playlistId")).size() == 0) {
                    send(exchange, 404, error(404, "The playlist identified with the request's playlistId parameter cannot be found."));
                    return;
                }
                items = select("playlistItems", "playlistId", query.get("playlistId"));
                break;
            default:
                send(exchange, 404, error(404, "Not Found"));
                return;
        }
        int maxResults = query.containsKey("maxResults") ? Integer.parseInt(query.get("maxResults")) : 5;
        JsonArray page = new JsonArray();
        for (int i = 0; i < items.size() && i < maxResults; i++) {
            page.add(items.get(i));
        }
        JsonObject body = new JsonObject();
        body.addProperty("kind", "youtube#" + query.get("resource") + "ListResponse");
        body.add("items", page);
        send(exchange, 200, body);
    }

    /** The entries of the data's list whose snippet field (or, with no field, whose id) is value. */
    private JsonArray select(String list, String snippetField, String value) {
        JsonArray selected = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject entry = element.getAsJsonObject();
            JsonElement key = snippetField == null ? entry.get("id") : entry.getAsJsonObject("snippet").get(snippetField);
            if (key != null && key.getAsString().equals(value)) {
                selected.add(entry);
            }
        }
        return selected;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
