/*
 * Sends one HTTP request through HttpURLConnection and gathers the outcome into a
 * SimpleUrlResponse. The query pairs are percent-encoded onto the URL, each header is set, and a
 * non-null body is written as UTF-8 with its byte count kept. The response text comes from the
 * error stream for codes of 400 and up and from the input stream otherwise. An IOException is
 * logged through the composite logger instead of being thrown, and an opened connection is
 * disconnected on every exit.
 */
package app.replay;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request. execute answers the status code, the bytes sent and the response body; an I/O
 * failure is logged and answers code -1 with no body.
 */
public final class HttpRequest {
    public final String method;
    public final String url;
    public final String body;
    public final Map<String, String> headers;
    public final List<StringPair> query;
    public final CompositeLogger logger;

    public HttpRequest(String method, String url, String body, Map headers, List query, CompositeLogger logger) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.query = query;
        this.logger = logger;
    }

    public final SimpleUrlResponse execute() {
        HttpURLConnection connection = null;
        try {
            StringBuilder target = new StringBuilder(this.url);
            // Example: a base url with pairs (a, "x y") and (b, "1") gains "?a=x+y&b=1", as
            // URLEncoder turns spaces into plus signs; with no pairs the url stays as given.
            for (int i = 0; i < this.query.size(); i++) {
                StringPair param = this.query.get(i);
                target.append(i == 0 ? '?' : '&')
                        .append(URLEncoder.encode(param.key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.value, "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(target.toString()).openConnection();
            connection.setRequestMethod(this.method);
            for (Map.Entry<String, String> header : this.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int sent = 0;
            // Output is enabled only when there is a body, so sent stays 0 without one; it counts
            // UTF-8 bytes, not characters, so "é" counts 2.
            if (this.body != null) {
                byte[] bytes = this.body.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
                sent = bytes.length;
            }
            int code = connection.getResponseCode();
            // For codes of 400 or more getInputStream throws, so the error stream is read instead;
            // it may be null, which gives a null body.
            InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new SimpleUrlResponse(code, sent, stream == null ? null : readText(stream));
        } catch (IOException e) {
            this.logger.logError(new ConnectionErrorMessage(e));
            return new SimpleUrlResponse(0, null, 3);
        } finally {
            // connection stays null when building the URL or opening the connection fails, hence
            // the check.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it, also when reading throws.
     */
    private static String readText(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
