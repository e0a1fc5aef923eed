package standin.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the handlers see it: method, path, path variables, and the parameters from the
 * query string and the body (form-urlencoded or multipart). RequestService puts the common
 * parameters (appId, deviceId, v, u, rqid ...) in the query and, for POST/PUT, the caller's
 * parameters in the body; here both land in one map.
 */
public class Call {

    public final String method;
    public final String path;
    public final Map<String, String> vars;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Uploaded files of a multipart body: part name -> content. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Store store;

    private Call(String method, String path, Map<String, String> vars, Store store) {
        this.method = method;
        this.path = path;
        this.vars = vars;
        this.store = store;
    }

    static Call read(HttpExchange exchange, Map<String, String> vars, Store store) throws IOException {
        Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(), vars, store);
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        byte[] body = StandInServer.readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && type != null) {
            if (type.startsWith("multipart/form-data")) {
                call.parseMultipart(body, type);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.ISO_8859_1), call.params);
            }
        }
        return call;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + "boundary=".length()).trim();
        // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the body
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int pos = text.indexOf(boundary);
        while (pos >= 0) {
            int start = pos + boundary.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + boundary, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(start, headersEnd);
            String name = headerValue(headers, "name");
            String filename = headerValue(headers, "filename");
            byte[] content = new byte[next - headersEnd - 4];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            if (name != null) {
                if (filename != null) {
                    files.put(name, content);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = " " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = headers.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int end = headers.indexOf('"', i + marker.length());
        return end < 0 ? null : headers.substring(i + marker.length(), end);
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public long longParam(String name, long fallback) {
        try {
            return Long.parseLong(params.get(name).trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    public int intParam(String name, int fallback) {
        return (int) longParam(name, fallback);
    }

    public String require(String name) throws ApiError {
        String v = params.get(name);
        if (v == null || v.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "missing parameter " + name, 400);
        }
        return v;
    }

    /**
     * The logged-in user: the user whose token the call carries (parameter token), or null when
     * the call carries no token. A token no user holds is an expired login (5003).
     */
    public JSONObject user() throws ApiError {
        String token = params.get("token");
        if (token == null || token.isEmpty() || "null".equals(token)) {
            return null;
        }
        JSONObject user = store.first("users", "token", token);
        if (user == null) {
            throw new ApiError(ApiError.LOGIN_EXPIRED, "login expired");
        }
        return user;
    }

    /** Like user(), but a call without a login is refused with 5003. */
    public JSONObject requireUser() throws ApiError {
        JSONObject user = user();
        if (user == null) {
            throw new ApiError(ApiError.LOGIN_EXPIRED, "not logged in");
        }
        return user;
    }
}
