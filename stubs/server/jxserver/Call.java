package jxserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One request as a handler sees it: its path and its fields, gathered into one JSON object from
 * the query string, a form body (Retrofit @FormUrlEncoded) and a JSON body (PostJsonRequest), later
 * sources overriding earlier ones.
 */
public final class Call {

    private final String path;
    private final JsonObject params;
    private final String base;
    private final String contentType;
    private final byte[] body;

    Call(HttpExchange exchange, String fallbackBase) throws IOException {
        this.path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        this.base = host == null || host.isEmpty() ? fallbackBase : "http://" + host;
        this.contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        this.body = readAll(exchange.getRequestBody());
        String contentType = this.contentType.toLowerCase();
        this.params = new JsonObject();
        addForm(exchange.getRequestURI().getRawQuery());
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (contentType.contains("json") || text.startsWith("{")) {
            if (!text.isEmpty()) {
                JsonElement json = new JsonParser().parse(text);
                if (json.isJsonObject()) {
                    for (java.util.Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        params.add(e.getKey(), e.getValue());
                    }
                }
            }
        } else if (contentType.contains("x-www-form-urlencoded")) {
            addForm(text);
        }
    }

    public String path() {
        return path;
    }

    /** Every field of the request. */
    public JsonObject params() {
        return params;
    }

    /** "http://host:port" as the client addressed this server. */
    public String base() {
        return base;
    }

    /** The address under which the client can fetch an image the server handed out. */
    public String imageUrl(String name) {
        return base + Images.PATH + name;
    }

    /**
     * @param names the field's name (or several names, the first present wins)
     * @return its value as text (numbers are given as text), else null
     */
    public String str(String... names) {
        for (String name : names) {
            JsonElement e = params.get(name);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return null;
    }

    /** Like {@link #str} but trimmed, and "" when absent. */
    public String text(String... names) {
        String value = str(names);
        return value == null ? "" : value.trim();
    }

    /** The first of the fields that holds a whole number, else fallback. */
    public int integer(int fallback, String... names) {
        String value = str(names);
        if (value != null) {
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException ignored) {
                // not a number: fall back
            }
        }
        return fallback;
    }

    /** The page of all, size rows long, that the call's pageIndex (from 1, 1 when absent) asks for. */
    public <T> List<T> page(List<T> all, int size) {
        int from = Math.min(all.size(), (Math.max(integer(1, "pageIndex"), 1) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The rows of all that the call's offset (from 0, 0 when absent) and limit (all when absent) ask for. */
    public <T> List<T> slice(List<T> all) {
        int from = Math.min(all.size(), Math.max(0, integer(0, "offset")));
        int to = Math.min(all.size(), from + Math.max(0, integer(all.size(), "limit")));
        return new ArrayList<>(all.subList(from, to));
    }

    /**
     * The content of one field of a multipart/form-data body (a file upload), or null when the
     * request has no such field.
     */
    public byte[] part(String field) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String marker = "--" + contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
        // one char per byte, so positions in the text are positions in the body
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (int start = text.indexOf(marker); start >= 0; ) {
            int content = text.indexOf("\r\n\r\n", start);
            int end = content < 0 ? -1 : text.indexOf("\r\n" + marker, content);
            if (end < 0) {
                return null;
            }
            if (text.substring(start, content).contains("name=\"" + field + "\"")) {
                return java.util.Arrays.copyOfRange(body, content + 4, end);
            }
            start = end + 2;
        }
        return null;
    }

    private void addForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.addProperty(key, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
