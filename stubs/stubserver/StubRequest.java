// Stand-in for the app's HTTP API, for tests and runs by hand: one parsed request (method, path,
// whether it came over https, and the parameters from the query string, a url-encoded form body or
// a multipart/form-data body).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class StubRequest {
    public final String method;
    public final String path;
    public final boolean secure;
    /** Text parameters: query, url-encoded form fields and multipart text parts (later ones win). */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Multipart file parts: field name to bytes. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    private StubRequest(String method, String path, boolean secure) {
        this.method = method;
        this.path = path;
        this.secure = secure;
    }

    /** The parameter's value, trimmed, or "" when it is absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    static StubRequest parse(HttpExchange ex) throws IOException {
        StubRequest r = new StubRequest(ex.getRequestMethod().toUpperCase(), ex.getRequestURI().getPath(),
                ex instanceof HttpsExchange);
        r.putEncoded(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "").toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            String boundary = ex.getRequestHeaders().getFirst("Content-Type").replaceFirst("(?i).*boundary=", "");
            r.putMultipart(body, boundary.replace("\"", "").split(";")[0].trim());
        } else if (body.length > 0 && !type.startsWith("application/json")) {
            r.putEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private void putEncoded(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) { // a stray '%': keep the text as sent
            return s;
        }
    }

    private void putMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2)); // drop the CRLF before the delimiter
            String name = attribute(head, "name"), fileName = attribute(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    files.put(name, content);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String head, String attr) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + attr + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
