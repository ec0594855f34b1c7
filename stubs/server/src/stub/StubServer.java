/*
 * Stand-in for the app's backend, for runs and tests on this machine. One small HTTP server on
 * 127.0.0.1 answers everything the app talks to:
 *   - the REST API under the base address (envelope {"code":0,"message":"ok","data":{...}}; 101 bad
 *     input, 102 "登录已过期" without a valid `token` header), with real logic over seed.json:
 *     SMS and one-key login (no SMS gateway exists: each code is printed to stdout), profile,
 *     account cancel, catalogue, study progress, practice, notes, orders and pay (orders are
 *     created unpaid and stay unpaid: nothing here pays);
 *   - the AI advice stream (GET ai/chat-stream/user-series-lesson, text/event-stream);
 *   - the OSS upload target (POST oss/upload, POST-policy form; files served back at oss/files/..);
 *   - the IP-location service (GET ws/location/v1/ip, its own format);
 *   - log intake (other/log), the SLS intake (sls/logstores/<logstore>/track) and the monitoring
 *     intake (POST rum/..., GET rum/config).
 * Placeholder images are served at img/...; seed image paths "img/..." go out as absolute URLs.
 * It also plays the backend's H5 host: the app's H5 page (src/main/assets/dist/index.html) is served
 * at h5/<any version>/index.html; the lesson host and the config's report and trial hosts ("h5/...")
 * go out as absolute URLs on this server.
 */
package stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.Stream;

import static stub.J.obj;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern TRACK = Pattern.compile("sls/logstores/([^/]+)/track");
    private static byte[] placeholder;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path uploadDir;
    private final Path h5Page;
    private final Api api;
    private final String baseUrl;
    private final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();
    /** Paths that answer HTTP 503 while listed: a test's way to make a request fail. */
    public final java.util.Set<String> failing = ConcurrentHashMap.newKeySet();

    private StubServer(int port, Path seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        api = new Api(this, JsonParser.parseString(Files.readString(seed)).getAsJsonObject());
        uploadDir = Files.createTempDirectory("stub-oss");
        h5Page = seed.toAbsolutePath().getParent().resolve("../../src/main/assets/dist/index.html").normalize();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port) with the given seed file. */
    public static StubServer start(int port, Path seed) {
        try {
            return new StubServer(port, seed);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() { return baseUrl; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (Stream<Path> files = Files.walk(uploadDir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // temp files only
        }
    }

    /** What arrived for a kind: log, sls, rum, feedback, upload, exercise, order, sms (oldest first). */
    public List<JsonObject> received(String kind) { return new ArrayList<>(received.getOrDefault(kind, List.of())); }

    /** The last SMS code made for a phone (login or account cancel), or null. */
    public String lastSmsCode(String phone) {
        synchronized (api) {
            return api.lastCodes.get(phone);
        }
    }

    /** Test helper: logs an existing user in and returns a fresh token (null when no such user). */
    public String tokenFor(String phone) {
        synchronized (api) {
            JsonObject u = api.byPhone(phone);
            return u == null ? null : api.newToken(u);
        }
    }

    void record(String kind, JsonObject value) { received.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>()).add(value); }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        Path seed = Path.of(args.length > 1 ? args[1] : "stubs/server/seed.json");
        StubServer s = start(port, seed);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("stub server listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    /** One request, read whole. */
    static final class Req {
        final String method, path, ip;
        final Map<String, List<String>> query = new HashMap<>();
        final byte[] body;
        final HttpExchange ex;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            URI u = ex.getRequestURI(); // "//rum/events" parses as authority "rum": take it back into the path
            path = ((u.getScheme() == null && u.getAuthority() != null ? "/" + u.getAuthority() : "") + u.getPath())
                    .replaceAll("/+", "/").replaceAll("^/|/$", "");
            ip = ex.getRemoteAddress().getAddress().getHostAddress();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
            body = ex.getRequestBody().readAllBytes();
        }

        String q(String k) {
            List<String> v = query.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qAll(String k) { return query.getOrDefault(k, List.of()); }

        int qi(String k, int def) {
            try {
                String v = q(k);
                return v == null || v.isBlank() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Api.ApiError(101, "参数 " + k + " 不是数字");
            }
        }

        String header(String k) { return ex.getRequestHeaders().getFirst(k); }

        /** The JSON body as an object ({} when empty). */
        JsonObject json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.isEmpty()) return new JsonObject();
            try {
                return JsonParser.parseString(s).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Api.ApiError(101, "请求数据格式错误");
            }
        }
    }

    private void handle(HttpExchange ex) {
        int status = 500;
        try {
            Req r = new Req(ex);
            status = route(r);
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // client went away
            }
        } finally {
            ex.close();
            System.out.println("[stub] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        }
    }

    private int route(Req r) throws IOException {
        String p = r.path;
        if (failing.contains(p)) return send(r.ex, 503, "text/plain; charset=utf-8", "unavailable".getBytes(StandardCharsets.UTF_8));
        if (p.startsWith("rum/") || p.equals("rum")) return rum(r);
        if (p.startsWith("sls/")) return sls(r);
        if (p.equals("oss/upload") && r.method.equals("POST")) return upload(r);
        if (p.startsWith("oss/files/") && r.method.equals("GET")) return file(r.ex, uploadDir.resolve(p.substring(10)).normalize());
        if (p.startsWith("img/") && r.method.equals("GET")) return send(r.ex, 200, "image/png", placeholder());
        if (p.matches("h5/[^/]+/index\\.html") && r.method.equals("GET")) return send(r.ex, 200, "text/html; charset=utf-8", Files.readAllBytes(h5Page));
        if (p.equals("oss/callback")) return json(r.ex, 200, obj("Status", "OK"));
        if (p.equals("ws/location/v1/ip") && r.method.equals("GET")) {
            String ip = r.q("ip") == null || r.q("ip").isBlank() ? r.ip : r.q("ip").trim();
            synchronized (api) {
                return json(r.ex, 200, api.ipLocation(ip));
            }
        }
        if (p.equals("ai/chat-stream/user-series-lesson") && r.method.equals("GET")) return aiStream(r);
        JsonElement data;
        try {
            synchronized (api) {
                data = api.call(r);
            }
        } catch (Api.ApiError e) {
            return json(r.ex, 200, obj("code", e.code, "message", e.getMessage(), "data", new JsonObject()));
        }
        if (data == null) return json(r.ex, 404, obj("code", 404, "message", "no such endpoint: " + r.method + " " + p, "data", new JsonObject()));
        return json(r.ex, 200, obj("code", 0, "message", "ok", "data", absolute(data.deepCopy())));
    }

    /** Seed image paths ("img/...") and H5 hosts ("h5/...") become URLs on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(absolute(m.getValue()));
        else if (e.isJsonArray()) for (int k = 0; k < e.getAsJsonArray().size(); k++) e.getAsJsonArray().set(k, absolute(e.getAsJsonArray().get(k)));
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("(img|h5)/.*"))
            return new JsonPrimitive(baseUrl + e.getAsString());
        return e;
    }

    private int rum(Req r) throws IOException {
        if (r.method.equals("GET") && r.path.equals("rum/config")) return json(r.ex, 200, new JsonObject());
        if (!r.method.equals("POST")) return json(r.ex, 404, obj("error", "not found"));
        JsonObject body;
        try {
            JsonElement e = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
            body = e.isJsonObject() ? e.getAsJsonObject() : obj("events", e);
        } catch (RuntimeException e) {
            return json(r.ex, 400, obj("error", "body is not JSON"));
        }
        body.addProperty("_path", "/" + r.path);
        record("rum", body);
        return json(r.ex, 200, new JsonObject());
    }

    private int sls(Req r) throws IOException {
        Matcher m = TRACK.matcher(r.path);
        if (!m.matches() || !r.method.equals("POST")) return json(r.ex, 404, obj("errorCode", "NotFound", "errorMessage", r.path));
        synchronized (api) {
            if (!api.slsKeyValid(r.header("x-log-accesskeyid")))
                return json(r.ex, 401, obj("errorCode", "Unauthorized", "errorMessage", "AccessKeyId not found or expired"));
            if (!m.group(1).equals(api.logstore()))
                return json(r.ex, 404, obj("errorCode", "LogStoreNotExist", "errorMessage", "logstore " + m.group(1) + " does not exist"));
        }
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
            if (!body.get("__logs__").isJsonArray()) throw new IllegalStateException();
        } catch (RuntimeException e) {
            return json(r.ex, 400, obj("errorCode", "PostBodyInvalid", "errorMessage", "body must be {__topic__,__source__,__logs__:[..]}"));
        }
        body.addProperty("_logstore", m.group(1));
        record("sls", body);
        r.ex.getResponseHeaders().set("x-log-requestid", Long.toHexString(System.nanoTime()));
        return send(r.ex, 200, "application/json", new byte[0]);
    }

    private int upload(Req r) throws IOException {
        String ct = r.header("Content-Type");
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct == null ? "" : ct);
        if (!bm.find()) return json(r.ex, 400, obj("code", 101, "message", "not a multipart form", "data", new JsonObject()));
        Map<String, String> fields = new LinkedHashMap<>();
        byte[] file = null;
        String fileType = "application/octet-stream", fileName = "";
        for (byte[] part : split(r.body, ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1))) {
            int he = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (he < 0) continue;
            String head = new String(part, 0, he, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(part, he + 4, part.length);
            Matcher nm = Pattern.compile("(?i)name=\"([^\"]*)\"").matcher(head), fm = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            Matcher tm = Pattern.compile("(?im)^content-type:\\s*(.+)$").matcher(head);
            String name = nm.find() ? nm.group(1) : "";
            // A part counts as the file wherever it sits in the form, and fields after it are
            // still read; real OSS takes the file as the last form field and ignores anything
            // after it.
            if (fm.find() || name.equals("file")) {
                file = content;
                fileName = fm.find(0) ? fm.group(1) : "";
                if (tm.find()) fileType = tm.group(1).trim();
            } else fields.put(name, new String(content, StandardCharsets.UTF_8));
        }
        String why;
        synchronized (api) {
            why = file == null ? "no file part" : api.verifyUpload(fields, file.length);
        }
        // Rejections come back as a JSON envelope with status 403; real OSS answers a failed
        // policy or signature check with an XML error body.
        if (why != null) return json(r.ex, 403, obj("code", 101, "message", why, "data", new JsonObject()));
        String key = fields.get("key");
        Path to = uploadDir.resolve(key).normalize();
        Files.createDirectories(to.getParent());
        Files.write(to, file);
        String url = baseUrl + "oss/files/" + key;
        record("upload", obj("key", key, "url", url, "size", file.length, "contentType", fileType, "fileName", fileName));
        // Success here is HTTP 200 with a JSON body carrying the file URL; real OSS answers a POST
        // upload with 204 and an empty body unless success_action_status asks for 200 or 201.
        return json(r.ex, 200, obj("code", 0, "message", "ok", "data", obj("url", url)));
    }

    private int file(HttpExchange ex, Path p) throws IOException {
        if (!p.startsWith(uploadDir) || !Files.isRegularFile(p)) return json(ex, 404, obj("error", "NoSuchKey"));
        String n = p.getFileName().toString().toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".mp3") ? "audio/mpeg" : n.endsWith(".wav") ? "audio/wav" : n.endsWith(".json") ? "application/json"
                : "application/octet-stream";
        return send(ex, 200, type, Files.readAllBytes(p));
    }

    private int aiStream(Req r) throws IOException {
        List<String> chunks;
        synchronized (api) {
            chunks = api.aiAdvice(r.qi("seriesId", 0), r.q("token"));
        }
        r.ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        r.ex.getResponseHeaders().set("Cache-Control", "no-cache");
        r.ex.sendResponseHeaders(200, 0);
        OutputStream out = r.ex.getResponseBody();
        try {
            for (String c : chunks) {
                out.write(("data: " + GSON.toJson(obj("event", "message", "answer", c)) + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                Thread.sleep(30);
            }
            out.write(("data: " + GSON.toJson(obj("event", "message_end", "answer", "")) + "\n\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            out.close();
        }
        return 200;
    }

    private static int json(HttpExchange ex, int status, JsonElement body) throws IOException {
        return send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static int send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        return status;
    }

    /** The parts between boundary lines, without the CRLF that ends each part. */
    private static List<byte[]> split(byte[] body, byte[] boundary) {
        List<byte[]> parts = new ArrayList<>();
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, boundary, start);
            if (next < 0) break;
            parts.add(java.util.Arrays.copyOfRange(body, start, Math.max(start, next - 2)));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int k = from; k <= a.length - b.length; k++) {
            for (int j = 0; j < b.length; j++) if (a[k + j] != b[j]) continue outer;
            return k;
        }
        return -1;
    }

    /** A blank light-grey PNG for every seed image. */
    private static synchronized byte[] placeholder() throws IOException {
        if (placeholder == null) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xEE, 0xEE, 0xEE));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            placeholder = out.toByteArray();
        }
        return placeholder;
    }
}
