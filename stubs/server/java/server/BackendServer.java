/*
 * Stand-in for the app's backend (the api.*.example hosts can't be had): a small HTTP server on this machine.
 * It answers every path the app posts to in the app's form {code, msg, data}, from the sample data in
 * stubs/server/data.json and what the app wrote since (see Routes), and records each request for tests.
 * Files: a PUT keeps its body under its path; a GET of such a path, or of a file under stubs/server/files, sends its bytes.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    private static final String RES_HOST = "https://res.app.example";

    /** One request the app made: its path and its form or query parameters. */
    public static class Received {
        public final String path;
        public final Map<String, String> params;

        Received(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    private final HttpServer http;
    private final Routes routes;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Path files;

    private BackendServer(HttpServer http, JsonObject data, Path files) {
        this.http = http;
        this.routes = new Routes(data);
        this.files = files;
    }

    /** Starts on 127.0.0.1 (port 0: any free port) with a fresh copy of the sample data. */
    public static BackendServer start(int port) throws IOException {
        JsonObject data;
        Path dataFile = Paths.get(System.getProperty("server.data", "stubs/server/data.json")).toAbsolutePath();
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        BackendServer server = new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), data,
                dataFile.resolveSibling("files"));
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public List<Received> received() {
        return new ArrayList<>(received);
    }

    /** The body the app PUT to this path, or null. */
    public byte[] upload(String path) {
        return uploads.get(path);
    }

    /** The sample data as the app's writes left it. */
    public JsonObject data() {
        return routes.data;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] raw = readAll(exchange.getRequestBody());
        boolean put = "PUT".equals(exchange.getRequestMethod());
        String body = put ? "" : new String(raw, StandardCharsets.UTF_8);
        if (body.startsWith("{")) {
            for (Map.Entry<String, com.google.gson.JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            parseForm(body, params);
        }
        String path = exchange.getRequestURI().getPath();
        byte[] answer = uploads.get(path);
        int status = 200;
        String type = "application/octet-stream";
        Path file = files.resolve("." + path).normalize();
        if (put || !path.matches(".*\\.(png|jpg|jpeg|gif|webp|svga|html|wasm|dat)")) {
            received.add(new Received(path, params)); // the app's calls and uploads, not its fetches of pictures and pages
        }
        if (put) {
            uploads.put(path, raw);
            answer = new byte[0];
        } else if (answer == null && file.startsWith(files) && Files.isRegularFile(file)) {
            answer = Files.readAllBytes(file);
        } else if (answer == null) {
            try {
                // the sample data's pictures are this server's files
                answer = new Gson().toJson(routes.answer(path, params)).replace(RES_HOST, base()).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } catch (Routes.NotFound e) {
                status = 404;
                answer = ("no route " + path).getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
