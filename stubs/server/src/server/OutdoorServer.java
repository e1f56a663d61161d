/*
 * A stand-in for the app's web server, which cannot be had here. It serves the ten feeds that
 * ImportDataAsyncTask reads, answers the POST calls of the tasks in async_tasks/ from its own
 * in-memory state, and serves the image and audio files that the feeds point to. Seed data are
 * the files in stubs/server/data/ (one JSON file per feed, media files in data/media/); every
 * start is fresh. It listens on 127.0.0.1 only.
 *
 * Start it from the project root:   java stubs/server/src/server/OutdoorServer.java 8080
 * (it prints its base URL). Tests call OutdoorServer.start(0) and then port(), baseUrl(),
 * feed(name), setFeed(name, json) and stop().
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class OutdoorServer {
    private static final Path DATA = Paths.get("stubs", "server", "data");
    /** Feed names: each is served at /api/NAME/ (info at /api/info) from data/NAME.json. */
    public static final String[] FEEDS = {"trails", "map_points", "points_of_interest", "home_banner",
            "map_amenities", "photos", "tours", "community_tours", "info", "app_settings"};

    private final HttpServer http;
    private final Map<String, Object> feeds = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    // pks for tours, stops and photos made here, above every seed pk
    private long nextPk = 100;

    public static void main(String[] args) {
        System.out.println(start(Integer.parseInt(args[0])).baseUrl());
    }

    /** Starts a server on 127.0.0.1:port (0 takes any free port), loaded from the seed files. */
    public static OutdoorServer start(int port) {
        try {
            return new OutdoorServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private OutdoorServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        for (String name : FEEDS) {
            // ${BASE} lets a feed carry absolute links to this server (the menu items' pages).
            setFeed(name, Files.readString(DATA.resolve(name + ".json")).replace("${BASE}", baseUrl()));
        }
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The feed's current JSON, as served. */
    public synchronized String feed(String name) {
        return write(feeds.get(name));
    }

    /** Replaces a feed's data (and so the state that the POST calls change) with json. */
    public synchronized void setFeed(String name, String json) {
        feeds.put(name, new Parser(json).value());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        String name = path.replaceAll("^/api/|/$", "");
        if (ex.getRequestMethod().equals("POST")) {
            send(ex, 200, "application/json", write(post(path, body, ex.getRequestHeaders().getFirst("Content-Type"))));
        } else if (path.startsWith("/media/")) {
            byte[] bytes = uploads.get(path);
            Path file = DATA.resolve(path.substring(1));
            if (bytes == null && Files.isRegularFile(file)) {
                bytes = Files.readAllBytes(file);
            }
            if (bytes == null) {
                send(ex, 404, "text/plain", "not found");
            } else {
                send(ex, 200, contentType(path), bytes);
            }
        } else if (path.startsWith("/api/") && feeds.containsKey(name)) {
            send(ex, 200, "application/json", write(feeds.get(name)));
        } else {
            send(ex, 404, "text/plain", "not found");
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> post(String path, byte[] body, String type) {
        List<Object> tours = (List<Object>) ((Map<String, Object>) feeds.get("community_tours")).get("tours");
        List<Object> photos = (List<Object>) ((Map<String, Object>) feeds.get("photos")).get("photos");
        Map<String, String> form = path.startsWith("/api/photo/") || path.endsWith("/unshare") ? form(body) : Map.of();
        Map<String, Object> photo = find(photos, form.get("photo_id"));
        switch (path) {
            case "/api/community_tour/share": {
                Map<String, Object> req = (Map<String, Object>) new Parser(new String(body, UTF_8)).value();
                Map<String, Object> tour = map("pk", nextPk++, "last_modified_date", now(), "name", req.get("name"));
                tour.put("stops", stops(tour.get("pk"), req.get("stops")));
                tours.add(tour);
                return map("success", true, "tour", tour);
            }
            case "/api/community_tour/update": {
                Map<String, Object> req = (Map<String, Object>) new Parser(new String(body, UTF_8)).value();
                Map<String, Object> tour = find(tours, req.get("tour_id"));
                if (tour == null) {
                    return map("success", false);
                }
                tour.put("last_modified_date", now());
                tour.put("stops", stops(tour.get("pk"), req.get("stops")));
                return map("success", true, "tour", tour);
            }
            case "/api/community_tour/unshare":
                return map("success", tours.remove(find(tours, form.get("tour_id"))));
            case "/api/submit_photo": {
                Map<String, byte[]> parts = multipart(body, type);
                long pk = nextPk++;
                String url = "/media/photos/" + pk + ".jpg";
                uploads.put(url, parts.get("image"));
                String created = now().substring(0, 19);
                Map<String, Object> added = map("pk", pk, "last_modified_date", now(),
                        "caption", new String(parts.get("caption"), UTF_8), "who", new String(parts.get("who"), UTF_8),
                        "total_likes", 0L, "image_url", url, "thumbnail_small_url", url, "creation_date", created,
                        "display_order", pk);
                photos.add(added);
                return map("success", true, "photo", added);
            }
            case "/api/photo/like":
            case "/api/photo/unlike":
                if (photo != null) {
                    long likes = (Long) photo.get("total_likes") + (path.endsWith("/like") ? 1 : -1);
                    photo.put("total_likes", Math.max(0, likes));
                    photo.put("last_modified_date", now());
                }
                return map("success", photo != null);
            case "/api/photo/report":
                if (photo != null) {
                    photo.put("flagged", true);
                }
                return map("success", photo != null);
            case "/api/photo/unshare":
                return map("success", photos.remove(photo));
            default:
                return map("success", false, "error", "unknown path " + path);
        }
    }

    /** Stops of a shared tour from a request's "stops": each gets a new pk and the tour's pk. */
    @SuppressWarnings("unchecked")
    private List<Object> stops(Object tourPk, Object requestStops) {
        List<Object> stops = new ArrayList<>();
        for (Object o : (List<Object>) requestStops) {
            Map<String, Object> s = (Map<String, Object>) o;
            stops.add(map("pk", nextPk++, "display_order", s.get("display_order"), "poi_pk", s.get("poi_pk"), "tour_pk", tourPk));
        }
        return stops;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(List<Object> list, Object pk) {
        for (Object o : list) {
            if (String.valueOf(((Map<String, Object>) o).get("pk")).equals(String.valueOf(pk))) {
                return (Map<String, Object>) o;
            }
        }
        return null;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** Now, with milliseconds, so that each change gives a new last_modified_date. */
    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS"));
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> m = new HashMap<>();
        for (String pair : new String(body, UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return m;
    }

    /** The parts of a multipart/form-data body by name (bytes taken one-to-one as ISO-8859-1). */
    private static Map<String, byte[]> multipart(byte[] body, String type) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head >= 0 && name.find() && name.start() < head) {
                // the part ends with the CRLF that precedes the next boundary
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1));
            }
        }
        return parts;
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1);
        switch (ext) {
            case "png": return "image/png";
            case "jpg": return "image/jpeg";
            case "wav": return "audio/wav";
            case "html": return "text/html; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** JSON text of maps, lists, strings, numbers, booleans and null. */
    @SuppressWarnings("unchecked")
    static String write(Object v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof Map) {
            b.append('{');
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                b.append(b.length() > 1 ? "," : "").append(write(e.getKey())).append(':').append(write(e.getValue()));
            }
            b.append('}');
        } else if (v instanceof List) {
            b.append('[');
            for (Object o : (List<Object>) v) {
                b.append(b.length() > 1 ? "," : "").append(write(o));
            }
            b.append(']');
        } else if (v instanceof String) {
            b.append('"');
            for (char c : ((String) v).toCharArray()) {
                if (c == '"' || c == '\\') {
                    b.append('\\').append(c);
                } else if (c < 0x20) {
                    b.append(String.format("\\u%04x", (int) c));
                } else {
                    b.append(c);
                }
            }
            b.append('"');
        } else {
            b.append(v);
        }
        return b.toString();
    }

    /** Reads JSON into LinkedHashMap, ArrayList, String, Long, Double, Boolean and null. */
    static class Parser {
        private final String s;
        private int i;

        Parser(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                do {
                    skip();
                    String key = string();
                    skip();
                    i++; // ':'
                    m.put(key, value());
                    skip();
                } while (s.charAt(i++) == ',');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                do {
                    l.add(value());
                    skip();
                } while (s.charAt(i++) == ',');
                return l;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[] {"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String n = s.substring(start, i);
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : Double.valueOf(n);
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            i++; // opening quote
            for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                        i += 4;
                    } else if ("bfnrt".indexOf(c) >= 0) {
                        c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                    }
                }
                b.append(c);
            }
            return b.toString();
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }
    }
}
