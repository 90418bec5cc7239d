/*
 * STAND-IN for the app's PHP backend, which can't be had here: a small working server for the
 * scripts that the app's jobs call, over the videos of stubs/videos.tsv (one a line: code, title,
 * description, views, date, tab-separated). Run from the project's root:
 *     java stubs/StubBackend.java [port]        (port 8080 by default, ApiClient's default)
 * getTrendingVideos.php answers the videos by views, most first, 20 a page from offset, and []
 * past the end; getNotificationVideo1.php answers the newest video.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.StringJoiner;

public class StubBackend {
    static final int PAGE = 20;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        List<String[]> videos = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/videos.tsv"))) {
            if (!line.isEmpty()) videos.add(line.split("\t"));
        }
        List<String[]> trending = new ArrayList<>(videos);
        trending.sort(Comparator.comparingLong((String[] v) -> Long.parseLong(v[3])).reversed());

        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/getTrendingVideos.php", exchange -> {
            int offset = Integer.parseInt(query(exchange, "offset", "0"));
            StringJoiner page = new StringJoiner(",", "[", "]");
            for (int i = offset; i < Math.min(offset + PAGE, trending.size()); i++) {
                page.add(json(trending.get(i)));
            }
            reply(exchange, page.toString());
        });
        server.createContext("/getNotificationVideo1.php", exchange ->
                reply(exchange, json(Collections.max(videos, Comparator.comparing((String[] v) -> v[4])))));
        server.start();
        System.out.println("Stub backend on http://localhost:" + port + "/");
    }

    static String query(HttpExchange exchange, String key, String otherwise) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue[0].equals(key) && keyValue.length == 2 && !keyValue[1].isEmpty()) {
                return URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8);
            }
        }
        return otherwise;
    }

    static String json(String[] video) {
        return "{\"videoCode\":" + quote(video[0]) + ",\"title\":" + quote(video[1])
                + ",\"description\":" + quote(video[2]) + "}";
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
