package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the replay ingestion server and the remote config server, which can't be had: a
 * JDK HttpServer on the loopback address and a free port. It keeps every upload it receives
 * (query, headers and the body's events) and answers with the status its caller sets, 200 unless
 * told otherwise; at its config path it serves the config its caller gives it.
 */
public final class ReplayServer implements AutoCloseable {
    /** One upload as received. */
    public static final class Upload {
        public final String query;
        /** Header names in lower case. */
        public final Map<String, String> headers;
        public final List<String> events;

        Upload(String query, Map<String, String> headers, List<String> events) {
            this.query = query;
            this.headers = headers;
            this.events = events;
        }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    public final List<Upload> uploads = new CopyOnWriteArrayList<>();
    public final AtomicInteger configRequests = new AtomicInteger();
    private volatile int uploadStatus = 200;
    private volatile int configStatus = 200;
    private volatile String configBody = "{}";

    public ReplayServer() throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/upload", this::upload);
        this.server.createContext("/config", this::config);
        this.server.start();
    }

    public String uploadUrl() {
        return base() + "/upload";
    }

    public String configUrl() {
        return base() + "/config";
    }

    private String base() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + this.server.getAddress().getPort();
    }

    /** The status that later uploads are answered with. */
    public void setUploadStatus(int status) {
        this.uploadStatus = status;
    }

    /** The status and body that later config requests are answered with. */
    public void setConfig(int status, String body) {
        this.configStatus = status;
        this.configBody = body;
    }

    private void upload(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> headers = new TreeMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
        List<String> events = new ArrayList<>();
        JsonArray sent = this.gson.fromJson(body, JsonObject.class).getAsJsonArray("events");
        for (JsonElement event : sent) {
            events.add(event.getAsString());
        }
        this.uploads.add(new Upload(exchange.getRequestURI().getRawQuery(), headers, events));
        respond(exchange, this.uploadStatus, "{}");
    }

    private void config(HttpExchange exchange) throws IOException {
        this.configRequests.incrementAndGet();
        respond(exchange, this.configStatus, this.configBody);
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        this.server.stop(0);
    }
}
