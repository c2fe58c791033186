package server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on this machine's loopback
 * that serves the paths the app's request classes name, keeps its state (coins, sign-in days, tasks,
 * withdrawals, events) and computes each answer from the request. Each part of the app registers its
 * own paths in its own file ({@code CoinRoutes}, {@code WalletRoutes}, ...), found by its name.
 *
 * <p>Start: {@code StandInServer server = StandInServer.start();} binds 127.0.0.1 on a free port (or the
 * one the setting already names) and
 * sets the system property {@link #ADDRESS_KEY} to {@code http://127.0.0.1:<port>}, the setting the
 * app's {@code app.bootstrap.LegacyConfig} reads for its server address; {@code server.stop()} ends it.
 *
 * <p>Add a path (in your own {@code <Part>Routes.register}):
 * {@code server.route("/promotion/home", (req, s) -> data)}: {@code req} is the request's fields (JSON
 * body, form body and query, by name), {@code s.state} the kept state; the returned data goes out as
 * {@code {"code":1,"message":"success","data":...}} (code 1 is what the promotion callers take as
 * success; {@code route(path, 0, route)} for the families that take 0). To answer an error, throw
 * {@code new StandInServer.Refusal(code, message)}.
 *
 * <p>Paths under {@code /static/} serve the files of {@code stubs/server/static} (the pictures an
 * answer may name, e.g. {@code /static/avatar.png}).
 */
public final class StandInServer {
    /** The system property that carries the server's address to the app. */
    public static final String ADDRESS_KEY = "app.server.address";

    /** Answers one request: its fields as a map; returns the answer's data object. */
    public interface Route {
        Object answer(Map<String, Object> request, StandInServer server) throws Exception;
    }

    /** Thrown by a route to answer with an error code and message in the envelope. */
    public static final class Refusal extends Exception {
        public final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The state the server keeps between requests, by name. */
    public final Map<String, Object> state = new LinkedHashMap<>();
    final Map<String, Route> routes = new LinkedHashMap<>();
    final Map<String, Integer> successCodes = new LinkedHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public void route(String path, Route route) {
        route(path, 1, route);
    }

    public void route(String path, int successCode, Route route) {
        routes.put(path, route);
        successCodes.put(path, successCode);
    }

    /**
     * Registers the paths of every {@code *Routes} class of this package that has a static
     * {@code register(StandInServer)}, in the order of their names ({@code CoinRoutes} before
     * {@code WalletRoutes}, which wraps a coin path). A part adds its paths by adding its file alone.
     */
    StandInServer() {
        String[] files;
        try {
            files = new File(StandInServer.class.getResource("").toURI()).list();
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        Arrays.sort(files);
        for (String file : files) {
            if (!file.endsWith("Routes.class") || file.contains("$")) {
                continue;
            }
            try {
                Class.forName("server." + file.substring(0, file.length() - ".class".length()))
                        .getDeclaredMethod("register", StandInServer.class).invoke(null, this);
            } catch (NoSuchMethodException e) {
                // a Routes class that is its own server
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Starts a server on 127.0.0.1 and points the app's setting at it: on the port the setting already
     * names (the app's client keeps the address it first got), else on a free one.
     */
    public static StandInServer start() throws IOException {
        String address = System.getProperty(ADDRESS_KEY);
        return start(address == null ? 0 : URI.create(address).getPort());
    }

    /** Starts a server on 127.0.0.1 at the given port (0: a free one) and points the app's setting at it. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        System.setProperty(ADDRESS_KEY, server.address());
        return server;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** {@code http://127.0.0.1:<port>} */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/static/")) {
            serveFile(exchange, path);
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        int status = 200;
        Route route = routes.get(path);
        if (route == null) {
            status = 404;
            envelope.put("code", 404);
            envelope.put("message", "no such path: " + path);
        } else {
            try {
                Map<String, Object> request = parse(exchange);
                Object data;
                synchronized (this) {
                    data = route.answer(request, this);
                }
                envelope.put("code", successCodes.get(path));
                envelope.put("message", "success");
                envelope.put("data", data);
            } catch (Refusal refusal) {
                envelope.put("code", refusal.code);
                envelope.put("message", refusal.getMessage());
            } catch (Exception e) {
                status = 500;
                envelope.put("code", 500);
                envelope.put("message", String.valueOf(e));
            }
        }
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A file of stubs/server/static, found from the project's root or a module folder below it. */
    private static void serveFile(HttpExchange exchange, String path) throws IOException {
        File file = new File("stubs/server" + path);
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            if (new File(dir, "stubs/server" + path).isFile()) {
                file = new File(dir, "stubs/server" + path);
                break;
            }
        }
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] out = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/octet-stream");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The request's fields: query, then a JSON object body or a form body. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> parse(HttpExchange exchange) throws IOException {
        Map<String, Object> fields = new LinkedHashMap<>();
        putForm(fields, exchange.getRequestURI().getRawQuery());
        String body = read(exchange.getRequestBody()).trim();
        if (body.startsWith("{")) {
            try {
                Map<String, Object> json = gson.fromJson(body, Map.class);
                if (json != null) {
                    fields.putAll(json);
                }
            } catch (JsonParseException e) {
                throw new IOException(e);
            }
        } else {
            putForm(fields, body);
        }
        return fields;
    }

    private static void putForm(Map<String, Object> fields, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }
}
