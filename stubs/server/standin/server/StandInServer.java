/*
 * Stand-in server for the Tanke backend (not the real one, which cannot be had): a small HTTP
 * server on 127.0.0.1 that answers the app's API paths (TankeApplication.API_URL + path) from
 * state it keeps. The state starts from a JSON data file (users, articles, books, chapters,
 * comments, advertisements, app settings ...) and grows with what the app posts; each answer is
 * computed from it. Answers keep the app's envelope: {"success":true, ...fields} on success and
 * {"success":false,"error":{"code":N,"msg":"..."}} for an error the app handles (read by
 * RequestService.checkResponse and ResponseErrorHandler); an uploaded file's bytes (file()) go as
 * they are. A path it does not know gets HTTP 404.
 *
 * Start it from a test:   StandInServer server = StandInServer.startForApp("stubs/server/sample-data.json");
 *                         (free port; sets the system property tanke.api.url to server.baseUrl())
 * or from a command line: see stubs/server/README.md.
 *
 * Paths are added in groups: one *Handlers class per group registers its routes (see register()).
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {

    /** The system property TankeApplication reads the API base URL from. */
    public static final String API_URL_PROPERTY = "tanke.api.url";

    /** The field of an answer that holds a file's bytes (see file()). */
    private static final String FILE = "file";

    /** Answers one call: returns the fields of a success answer, or throws ApiError. */
    public interface Handler {
        JSONObject handle(Call call) throws ApiError;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        /** Path variables when the path matches ({name} segments), else null. */
        Map<String, String> match(String path) {
            String[] p = path.split("/");
            if (p.length != parts.length) {
                return null;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < p.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), p[i]);
                } else if (!parts[i].equals(p[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    /** The files it serves (audio, covers: AudioHandlers), the folder "files" beside the data file. */
    File files;

    public StandInServer(Store store) {
        this.store = store;
        register();
    }

    /** Every path group registers its routes here. */
    private void register() {
        AppHandlers.register(this);
        AdHandlers.register(this);
        NotificationHandlers.register(this);
        LogHandlers.register(this);
        DeviceHandlers.register(this);
        EmojiHandlers.register(this);
        WritingHandlers.register(this);
        TopicHandlers.register(this);
        SubjectHandlers.register(this);
        TrendHandlers.register(this);
        AuthorHandlers.register(this);
        AccountHandlers.register(this);
        PeopleHandlers.register(this);
        MoneyHandlers.register(this);
        FeedHandlers.register(this);
        DislikeHandlers.register(this);
        SearchHandlers.register(this);
        RankHandlers.register(this);
        ReadingHandlers.register(this);
        ArticleHandlers.register(this);
        VideoHandlers.register(this);
        NewUserZoneHandlers.register(this);
        VoteHandlers.register(this);
        AudioHandlers.register(this);
        BookHandlers.register(this);
    }

    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    public Store store() {
        return store;
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** A path of the data that starts with "/" (a file this server serves) as its full address. */
    public String address(String path) {
        return path != null && path.startsWith("/") ? baseUrl() + path : path;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public static StandInServer start(int port, InputStream data) throws IOException {
        return new StandInServer(Store.load(data)).start(port);
    }

    public static StandInServer start(int port, String dataFile) throws IOException {
        try (InputStream in = new FileInputStream(new File(dataFile))) {
            StandInServer server = start(port, in);
            server.files = new File(new File(dataFile).getAbsoluteFile().getParentFile(), "files");
            return server;
        }
    }

    /** Starts on a free port and points the app at it (system property tanke.api.url). */
    public static StandInServer startForApp(String dataFile) throws IOException {
        StandInServer server = start(0, dataFile);
        System.setProperty(API_URL_PROPERTY, server.baseUrl());
        return server;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer;
        try {
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            Route found = null;
            Map<String, String> vars = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Map<String, String> v = route.match(path);
                if (v != null) {
                    pathKnown = true;
                    if (route.method.equals(method)) {
                        found = route;
                        vars = v;
                        break;
                    }
                }
            }
            if (found == null) {
                status = pathKnown ? 405 : 404;
                answer = error(status, pathKnown ? "method not allowed" : "no such path: " + path);
            } else {
                Call call = Call.read(exchange, vars, store);
                try {
                    JSONObject fields;
                    synchronized (store) {
                        fields = found.handler.handle(call);
                    }
                    answer = new JSONObject(true);
                    answer.put("success", true);
                    if (fields != null) {
                        answer.putAll(fields);
                    }
                } catch (ApiError e) {
                    status = e.httpStatus;
                    answer = error(e.code, e.getMessage());
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = error(500, String.valueOf(e));
        }
        Object file = answer.get(FILE);
        byte[] body = file instanceof byte[] ? (byte[]) file : answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file instanceof byte[] ? answer.getString("contentType")
                : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The fields of an answer that is a file: its bytes, sent as they are, typed by the name's suffix. */
    static JSONObject file(String name, byte[] bytes) {
        JSONObject fields = new JSONObject(true);
        fields.put(FILE, bytes);
        String type = URLConnection.guessContentTypeFromName(name);
        fields.put("contentType", type == null ? "application/octet-stream" : type);
        return fields;
    }

    static JSONObject error(int code, String msg) {
        JSONObject error = new JSONObject(true);
        error.put("code", code);
        error.put("msg", msg);
        JSONObject answer = new JSONObject(true);
        answer.put("success", false);
        answer.put("error", error);
        return answer;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** java standin.server.StandInServer [--port N] [--data file.json] */
    public static void main(String[] args) throws IOException {
        int port = 8089;
        String data = "stubs/server/sample-data.json";
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--data".equals(args[i])) {
                data = args[i + 1];
            }
        }
        StandInServer server = start(port, data);
        System.out.println("stand-in server on " + server.baseUrl() + " (data " + data + ")");
    }
}
