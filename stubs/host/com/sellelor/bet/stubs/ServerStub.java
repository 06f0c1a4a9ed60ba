/*
 * Stand-in for the app's server (Constants.URL): serves the endpoints in Api, Django REST style,
 * and the media/ files, from stubs/data/server.json and stubs/data/media/, read again on every
 * request. It listens on this machine at the port of the "bet.server.url" system property, the
 * setting that also points the app at it.
 */
package com.sellelor.bet.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes each request by its path alone, whatever the HTTP method. Files under /media/ are sent
 * with type image/png whatever they contain. The article list and single articles come from
 * server.json, with each icon turned into an absolute URL on the request's Host header. The list
 * is sent as one page, with next and previous null. Soccer predictions are split into pages of
 * page_size. Any other path gets a 404 with a JSON detail.
 */
public class ServerStub {

    private static final Path DATA = Paths.get("stubs", "data");
    private static final Pattern ARTICLE = Pattern.compile("/api/articles/(\\d+)/");
    private static final Pattern PAGE = Pattern.compile("(?:^|&)page=(\\d+)");

    private static HttpServer server;

    /**
     * Starts listening unless it already does.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI url = URI.create(System.getProperty("bet.server.url"));
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext("/", ServerStub::handle);
        server.start();
    }

    /**
     * Stops listening, so that the app's requests fail as with no network.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        if (path.startsWith("/media/")) {
            Path file = DATA.resolve("media").resolve(path.substring("/media/".length()));
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }

        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(DATA.resolve("server.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        Matcher article = ARTICLE.matcher(path);
        JsonElement body = null;
        if (path.equals("/api/articles/")) {
            boolean onlyHowTo = query != null && query.contains("only_howto=1");
            JsonArray results = new JsonArray();
            for (JsonElement item : data.getAsJsonArray("articles")) {
                if (!onlyHowTo || item.getAsJsonObject().get("is_howto").getAsBoolean()) {
                    results.add(withMediaUrl(item.getAsJsonObject(), base));
                }
            }
            body = page(results, results, null, null);
        } else if (article.matches()) {
            for (JsonElement item : data.getAsJsonArray("articles")) {
                if (item.getAsJsonObject().get("pk").getAsString().equals(article.group(1))) {
                    body = withMediaUrl(item.getAsJsonObject(), base);
                }
            }
        } else if (path.equals("/api/predictions/soccer/")) {
            body = predictionsPage(data, query, base + path);
        }

        if (body == null) {
            send(exchange, 404, "application/json", "{\"detail\": \"Not found.\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The page that the "page" parameter names (1 without one), or null past the last page, as
     * Django REST answers 404 there.
     */
    private static JsonObject predictionsPage(JsonObject data, String query, String url) {
        Matcher matcher = PAGE.matcher(query == null ? "" : query);
        int number = matcher.find() ? Integer.parseInt(matcher.group(1)) : 1;
        int size = data.get("page_size").getAsInt();
        JsonArray all = data.getAsJsonArray("predictions");
        int from = (number - 1) * size;
        if (number < 1 || (from >= all.size() && number > 1)) {
            return null;
        }
        JsonArray results = new JsonArray();
        for (int i = from; i < Math.min(from + size, all.size()); i++) {
            results.add(all.get(i));
        }
        String next = from + size < all.size() ? url + "?page=" + (number + 1) : null;
        String previous = number > 1 ? url + "?page=" + (number - 1) : null;
        return page(all, results, next, previous);
    }

    private static JsonObject page(JsonArray all, JsonArray results, String next, String previous) {
        JsonObject page = new JsonObject();
        page.addProperty("count", all.size());
        page.addProperty("next", next);
        page.addProperty("previous", previous);
        page.add("results", results);
        return page;
    }

    /**
     * Django REST gives file fields as absolute URLs under media/.
     */
    private static JsonObject withMediaUrl(JsonObject article, String base) {
        article.addProperty("icon", base + "/media/" + article.get("icon").getAsString());
        return article;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
