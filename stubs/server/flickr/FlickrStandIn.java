// A stand-in for the Flickr REST API and its photo host, for running and
// testing the app on this machine (the real Flickr can't be reached here).
// It answers the two methods the app calls, flickr.interestingness.getList
// and flickr.photos.search, from a folder of photos: every .jpg below the
// folder is a photo, tagged with the names of the folders it lies in.
package flickr;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class FlickrStandIn {
    private record Photo(Path file, List<String> tags, String title,
            String id, String secret, String server, int farm) {}

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Path photos;

    private FlickrStandIn(int port, Path photos) throws IOException {
        this.photos = photos;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static FlickrStandIn start(int port, Path photos) throws IOException {
        FlickrStandIn standIn = new FlickrStandIn(port, photos);
        standIn.server.start();
        return standIn;
    }

    public String restUrl() {
        return photoUrl() + "/services/rest/";
    }

    public String photoUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        FlickrStandIn standIn = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("REST API:   " + standIn.restUrl());
        System.out.println("Photo host: " + standIn.photoUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/services/rest") || path.equals("/services/rest/")) {
                // The answer is always bare JSON, whatever the format parameter says, whereas
                // Flickr wraps JSON in a jsonFlickrApi(...) callback unless nojsoncallback=1 is
                // passed.
                String json = answer(exchange.getRequestURI().getRawQuery());
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                send(exchange, json.getBytes(StandardCharsets.UTF_8));
                return;
            }
            for (Photo p : scan()) {
                String base = "/" + p.server() + "/" + p.id() + "_" + p.secret();
                // Only these three size suffixes are served, and each returns the file's own bytes
                // unscaled, whereas Flickr's photo host returns a resized image for each size.
                if (List.of(base + ".jpg", base + "_c_d.jpg", base + "_b_d.jpg").contains(path)) {
                    exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                    send(exchange, Files.readAllBytes(p.file()));
                    return;
                }
            }
            exchange.sendResponseHeaders(404, -1);
        }
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        // No api_key is checked here, whereas Flickr fails any call that lacks a valid key with
        // error 100.
        String method = params.getOrDefault("method", "");
        List<String> wanted = List.of(params.getOrDefault("tags", "").toLowerCase().split(","));
        List<Photo> found;
        if (method.equals("flickr.interestingness.getList")) {
            found = scan();
        } else if (method.equals("flickr.photos.search")) {
            found = scan().stream()
                    .filter(p -> p.tags().stream().anyMatch(t -> wanted.contains(t.toLowerCase())))
                    .toList();
        } else {
            return "{\"stat\":\"fail\",\"code\":112,\"message\":\"Method \\\""
                    + escape(method) + "\\\" not found\"}";
        }
        String list = found.stream().map(p -> String.format("{\"id\":\"%s\",\"owner\":\"standin\","
                + "\"secret\":\"%s\",\"server\":\"%s\",\"farm\":%d,\"title\":\"%s\","
                + "\"ispublic\":1,\"isfriend\":0,\"isfamily\":0}",
                p.id(), p.secret(), p.server(), p.farm(), escape(p.title())))
                .collect(Collectors.joining(","));
        // Every match goes into one page, and page and per_page are ignored, whereas Flickr pages
        // these lists at 100 photos per page by default.
        return String.format("{\"photos\":{\"page\":1,\"pages\":1,\"perpage\":%d,\"total\":%d,"
                + "\"photo\":[%s]},\"stat\":\"ok\"}", found.size(), found.size(), list);
    }

    private List<Photo> scan() throws IOException {
        if (!Files.isDirectory(photos)) {
            return List.of();
        }
        try (Stream<Path> files = Files.walk(photos)) {
            return files.filter(f -> Files.isRegularFile(f)
                            && f.getFileName().toString().toLowerCase().endsWith(".jpg"))
                    .sorted()
                    .map(this::photo)
                    .toList();
        }
    }

    private Photo photo(Path file) {
        List<String> parts = new ArrayList<>();
        photos.relativize(file).forEach(p -> parts.add(p.toString()));
        String key = String.join("/", parts);
        UUID hash = UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8));
        long hi = hash.getMostSignificantBits();
        long lo = hash.getLeastSignificantBits();
        String name = parts.remove(parts.size() - 1);
        return new Photo(file, parts, name.substring(0, name.length() - 4),
                Long.toString(1_000_000_000L + (hi >>> 16) % 9_000_000_000L),
                String.format("%010x", (lo >>> 8) & 0xff_ffff_ffffL),
                Long.toString(1000 + (hi & 0xfff)), 1 + (int) ((lo & 0xff) % 9));
    }

    private static String escape(String s) {
        StringBuilder out = new StringBuilder();
        for (char c : s.toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c
                    : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.toString();
    }
}
