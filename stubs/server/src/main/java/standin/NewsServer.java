/*
 * Stand-in for the app's servers, which cannot be had: the news API (news/fresh, news/detail,
 * news/recommend, news/album, news/opencms, news/liveblog, news/interest, h5/livetext,
 * location/city, news/channels/*), the report endpoints (news/report, kinfoc/report) and, over
 * HTTPS, the comment API (comment/*, like/report, UpDown/*). Answers are computed from
 * data/news.json and from what clients posted; GET /_recorded lists the reports received.
 *
 *   java -jar news-standin.jar [--port 8080] [--https-port 443] [--tls-dir target/standin]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class NewsServer implements HttpHandler {
    static final String STORE_PASS = "standin";
    private final Store store;
    private HttpServer http;
    private HttpsServer https;

    /** A stand-in over the shipped data; start it with {@link #start}. */
    public NewsServer() throws IOException {
        this(new Store());
    }

    NewsServer(Store store) {
        this.store = store;
    }

    public static void main(String[] args) throws Exception {
        int port = 8080;
        int httpsPort = 443;
        File tlsDir = new File("target/standin");
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--https-port": httpsPort = Integer.parseInt(args[i + 1]); break;
                case "--tls-dir": tlsDir = new File(args[i + 1]); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        NewsServer server = new NewsServer(new Store());
        server.start(port, httpsPort, tlsDir);
        System.out.println("news stand-in on http://127.0.0.1:" + server.httpPort()
                + "/ and https://127.0.0.1:" + server.httpsPort() + "/ (trust store "
                + new File(tlsDir, "truststore.p12") + ")");
    }

    /** Starts both servers on the loopback address; port 0 picks a free port. */
    public void start(int port, int httpsPort, File tlsDir) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
        if (httpsPort >= 0) {
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(tlsDir)));
            https.createContext("/", this);
            https.start();
        }
    }

    public void stop() {
        http.stop(0);
        if (https != null) {
            https.stop(0);
        }
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    int httpsPort() {
        return https == null ? -1 : https.getAddress().getPort();
    }

    /** A key pair for comment-api.example and 127.0.0.1, made with keytool on first use. */
    static SSLContext sslContext(File dir) throws Exception {
        File keys = new File(dir, "keystore.p12");
        File trust = new File(dir, "truststore.p12");
        if (!keys.exists() || !trust.exists()) {
            dir.mkdirs();
            keys.delete();
            trust.delete();
            File cert = new File(dir, "standin.cer");
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            // The comment API is served with a self-signed key pair that keytool generates here on
            // first use, so a client must trust the truststore.p12 written beside it instead of a
            // certificate authority.
            run(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                    "-dname", "CN=comment-api.example", "-ext", "SAN=dns:comment-api.example,ip:127.0.0.1",
                    "-validity", "3650", "-storetype", "PKCS12", "-keystore", keys.getPath(),
                    "-storepass", STORE_PASS, "-keypass", STORE_PASS);
            run(keytool, "-exportcert", "-alias", "standin", "-keystore", keys.getPath(),
                    "-storepass", STORE_PASS, "-file", cert.getPath());
            run(keytool, "-importcert", "-noprompt", "-alias", "standin", "-file", cert.getPath(),
                    "-storetype", "PKCS12", "-keystore", trust.getPath(), "-storepass", STORE_PASS);
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, STORE_PASS.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(store, STORE_PASS.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private static void run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + " failed: " + output);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            route(exchange, path.startsWith("/") ? path.substring(1) : path, params, base);
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String path, Map<String, String> p, String base) throws IOException {
        switch (path) {
            case "news/fresh":
                json(exchange, base, p.containsKey("keywords") ? search(p) : page(store.feed(channelOf(p)), p));
                return;
            case "news/detail": {
                List<Object> items = new ArrayList<>();
                for (String id : p.getOrDefault("contentid", "").split(",")) {
                    Map<String, Object> article = store.article(id.trim());
                    if (article != null) {
                        items.add(article);
                    }
                }
                json(exchange, base, answer(items, "", items.size()));
                return;
            }
            case "news/recommend": {
                Map<String, Object> article = store.article(p.getOrDefault("contentid", ""));
                List<Object> related = new ArrayList<>();
                if (article != null) {
                    for (Map<String, Object> other : store.feed((String) article.get("channel"))) {
                        if (!other.get("contentid").equals(article.get("contentid")) && related.size() < count(p, 10)) {
                            related.add(other);
                        }
                    }
                }
                json(exchange, base, answer(related, "", related.size()));
                return;
            }
            case "news/album":
                json(exchange, base, page(listOf(store.albums.get(p.getOrDefault("contentid", ""))), p));
                return;
            case "news/opencms":
                json(exchange, base, openCms(p));
                return;
            case "news/liveblog":
                synchronized (store) {
                    json(exchange, base, page(listOf(store.liveblogs.get(p.getOrDefault("contentid", ""))), p));
                }
                return;
            case "news/liveblog/post":
                json(exchange, base, Map.of("ret", store.postEntry(p.getOrDefault("contentid", ""), p.get("title"),
                        p.get("summary")) ? 0 : 1));
                return;
            case "news/interest":
                json(exchange, base, Map.of("ret", 0));
                return;
            case "h5/livetext": {
                Object match = store.matches.get(p.getOrDefault("id", ""));
                if (match == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    json(exchange, base, match);
                }
                return;
            }
            case "location/city":
                json(exchange, base, Map.of("ret", 0, "data", store.cities));
                return;
            case "news/channels/chlist":
                json(exchange, base, Map.of("ret", 0, "data", store.channels));
                return;
            case "news/channels/getsubscribelist":
                json(exchange, base, Map.of("ret", 0, "data", subscribed()));
                return;
            case "news/channels/subscribe":
                synchronized (store) {
                    if ("2".equals(p.get("act"))) {
                        store.subscriptions.remove(p.get("subscribe"));
                    } else if (p.get("subscribe") != null) {
                        store.subscriptions.add(p.get("subscribe"));
                    }
                }
                json(exchange, base, Map.of("ret", 0));
                return;
            case "news/report":
                store.record("news", p);
                json(exchange, base, Map.of("ret", 0));
                return;
            case "kinfoc/report":
                store.record("kinfoc", p);
                json(exchange, base, Map.of("ret", 0));
                return;
            case "_recorded":
                synchronized (store) {
                    json(exchange, base, Map.of("reports", store.reports));
                }
                return;
            case "comment/getx":
                json(exchange, base, commentMap(p.getOrDefault("resid", ""), p.getOrDefault("last_cid", "")));
                return;
            case "comment/refresh":
                json(exchange, base, commentList(p.getOrDefault("resid", ""), "", intOf(p.get("limit"), 20)));
                return;
            case "comment/more":
                json(exchange, base, commentList(p.getOrDefault("resid", ""), p.getOrDefault("cid", ""), intOf(p.get("limit"), 20)));
                return;
            case "comment/pubx": {
                Map<String, Object> comment = store.addComment(p.getOrDefault("resid", ""), p.getOrDefault("cn", ""),
                        p.get("nickname"), p.get("rid"));
                json(exchange, base, Map.of("ret", 0, "data", List.of(comment)));
                return;
            }
            case "like/report":
                json(exchange, base, Map.of("ret", store.like(p.getOrDefault("obj_id", ""), intOf(p.get("op_type"), 1)) ? 0 : 1));
                return;
            case "UpDown/report":
                store.vote(p.getOrDefault("resid", ""), intOf(p.get("op_type"), 0));
                json(exchange, base, Map.of("ret", 0));
                return;
            case "UpDown/get":
                json(exchange, base, Map.of("ret", 0, "data", List.of(store.votes(p.getOrDefault("resid", "")))));
                return;
            default:
                if (path.startsWith("img/")) {
                    // Any path under img/ gets a generated 64 by 64 PNG of one colour rather than
                    // a stored picture; the colour comes from the path's hash code, so the same
                    // path always gets the same colour.
                    send(exchange, 200, "image/png", png(path));
                } else if (path.startsWith("video/")) {
                    // A path under video/ is answered with the bytes of the path itself under the
                    // video/mp4 type, which is not a playable video.
                    send(exchange, 200, "video/mp4", path.getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("page/")) {
                    // A page/ path gives a bare HTML page built only from the article's title and
                    // its body field, so the page carries none of a real article page's styling or
                    // scripts.
                    page(exchange, path.substring(5).replace(".html", ""));
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                }
        }
    }

    /** The channel a list request is for: its scenario parameter, else its channel id. */
    private static String channelOf(Map<String, String> p) {
        String param = p.getOrDefault("scenario_param", "");
        return param.isEmpty() ? p.getOrDefault("channelid", "") : param;
    }

    /**
     * One page of items: from the offset the client sent (the cursor of the last page), count
     * long. A "more" request (act 2) that sends no offset, as a live blog's does, asks for what
     * follows the first page.
     */
    private Map<String, Object> page(List<Map<String, Object>> items, Map<String, String> p) {
        int from = Math.max(0, intOf(p.get("offset"), "2".equals(p.get("act")) ? count(p, 10) : 0));
        if ("1".equals(p.get("act")) || "3".equals(p.get("act"))) {
            from = 0;
        }
        int to = Math.min(items.size(), from + count(p, 10));
        List<Object> page = new ArrayList<>(items.subList(Math.min(from, to), to));
        return answer(page, String.valueOf(to), items.size());
    }

    /**
     * A search (a list request with keywords, which the app encodes twice): a page of the stories
     * whose title, summary or categories hold the words, and the total; a first page also gives
     * the channels whose name holds them ("subscribe") and replaces what the list showed.
     */
    private Map<String, Object> search(Map<String, String> p) {
        String words = URLDecoder.decode(p.get("keywords"), StandardCharsets.UTF_8).toLowerCase();
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> article : store.feed("")) {
            if ((article.get("title") + " " + article.get("summary") + " " + article.get("categories")).toLowerCase().contains(words)) {
                items.add(article);
            }
        }
        Map<String, Object> answer = page(items, p);
        if ("1".equals(p.get("act"))) {
            List<Object> channels = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> channel : store.channels) {
                    if (((String) channel.get("name")).toLowerCase().contains(words)) {
                        channels.add(channel);
                    }
                }
            }
            answer.put("subscribe", channels);
            answer.put("reset", "1");
        }
        return answer;
    }

    private Map<String, Object> answer(List<Object> items, String offset, int total) {
        Map<String, Object> answer = new LinkedHashMap<>();
        long now = System.currentTimeMillis() / 1000;
        answer.put("ret", 0);
        answer.put("msg", "ok");
        answer.put("count", items.size());
        answer.put("total", total);
        answer.put("offset", offset);
        answer.put("stime", String.valueOf(now));
        answer.put("ttl", 300);
        answer.put("reset", "0");
        answer.put("upack", "standin");
        answer.put("lastupdatetime", now);
        answer.put("earliesttime", now - 86400);
        answer.put("data", items);
        return answer;
    }

    private Map<String, Object> openCms(Map<String, String> p) {
        String id = p.getOrDefault("opencms_id", "");
        Map<String, Object> publisher = null;
        for (Map<String, Object> candidate : store.publishers) {
            if (candidate.get("opencms_id").equals(id)) {
                publisher = candidate;
            }
        }
        List<Map<String, Object>> items = new ArrayList<>();
        if (publisher != null) {
            for (Map<String, Object> article : store.feed("")) {
                if (publisher.get("opencms_name").equals(article.get("source"))) {
                    items.add(article);
                }
            }
        }
        Map<String, Object> answer = page(items, p);
        answer.put("extra", publisher == null ? "" : Json.write(publisher));
        return answer;
    }

    private List<Object> subscribed() {
        List<Object> list = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> channel : store.channels) {
                if (store.subscriptions.contains(channel.get("id"))) {
                    list.add(channel);
                }
            }
        }
        return list;
    }

    /**
     * An article's comments: the pinned ("top") and liked ("hot") ones, and the first ten of all
     * ("get"); with last_cid, the ten that follow that comment.
     */
    private Map<String, Object> commentMap(String resId, String lastCid) {
        List<Map<String, Object>> all = store.comments(resId);
        List<Object> top = new ArrayList<>();
        List<Object> hot = new ArrayList<>();
        for (Map<String, Object> comment : all) {
            if (Boolean.TRUE.equals(comment.get("top"))) {
                top.add(comment);
            } else if (Long.parseLong((String) comment.get("like_count")) > 0) {
                hot.add(comment);
            }
        }
        int from = indexAfter(all, lastCid);
        Map<String, Object> sections = new LinkedHashMap<>();
        sections.put("top", lastCid.isEmpty() ? top : List.of());
        sections.put("hot", lastCid.isEmpty() ? hot : List.of());
        sections.put("get", new ArrayList<>(all.subList(from, Math.min(from + 10, all.size()))));
        return Map.of("ret", 0, "total", all.size(), "data", sections);
    }

    /** An article's comments, newest first: limit of them, after the one named by afterCid if it is given. */
    private Map<String, Object> commentList(String resId, String afterCid, int limit) {
        List<Map<String, Object>> all = store.comments(resId);
        int from = indexAfter(all, afterCid);
        return Map.of("ret", 0, "total", all.size(), "data", new ArrayList<>(all.subList(from, Math.min(from + limit, all.size()))));
    }

    /** Where the comments after the one of that id start; 0 when no comment has it. */
    private static int indexAfter(List<Map<String, Object>> comments, String cid) {
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).get("cid").equals(cid)) {
                return i + 1;
            }
        }
        return 0;
    }

    private void page(HttpExchange exchange, String contentId) throws IOException {
        Map<String, Object> article = store.article(contentId);
        if (article == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String html = "<html><head><title>" + article.get("title") + "</title></head><body><h1>"
                + article.get("title") + "</h1>" + article.getOrDefault("body", "") + "</body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> listOf(Object value) {
        return value == null ? new ArrayList<>() : (List<Map<String, Object>>) value;
    }

    private static int count(Map<String, String> p, int fallback) {
        int count = intOf(p.get("count"), fallback);
        return count <= 0 ? fallback : count;
    }

    private static int intOf(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void json(HttpExchange exchange, String base, Object body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8",
                Json.write(body).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** A 64 by 64 picture in one colour taken from its name. */
    static byte[] png(String name) throws IOException {
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        byte[] row = new byte[1 + 64 * 3];
        for (int x = 0; x < 64; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 64; y++) {
            raw.write(row);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            packed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 64, 0, 0, 0, 64, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        long value = crc.getValue();
        out.write(new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
    }
}
