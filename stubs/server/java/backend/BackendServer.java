// Backend replacement: the app's REST server, which can't be had, as a small HTTP server on
// loopback. It serves only the endpoints the app's jobs call, with the paths, form fields and JSON
// keys of the app's Retrofit interfaces and models, and does the work on in-memory state seeded
// from backend/seed.json. Tests start it in-process; the start command starts it too.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendServer {

    /** One HTTP request: its query and form fields together, and its headers. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();

        public String get(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** An HTTP status and the JSON body sent with it. */
    public static class Reply {
        public final int code;
        public final Object body;

        public Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    public interface Route {
        Reply handle(Request request);
    }

    public static final Gson GSON = new Gson();

    public final Map<String, Route> routes = new LinkedHashMap<>();
    public final Store store;
    public HttpServer server;
    public final int port;

    public BackendServer(int port) {
        store = Store.seeded();
        new AccountsApi(store).register(this);
        new AdsApi(store).register(this);
        RideApi ride = new RideApi(store, "http://127.0.0.1:" + port + "/");
        ride.register(this);
        new ExpressApi(ride).register(this);
        new FoodApi(ride).register(this);
        new RentApi(ride).register(this);
        new TicketApi(ride).register(this);
        new HistoryApi(ride).register(this);
        new WebApi(store).register(this);
        new GoogleApi(store).register(this);
        this.port = port;
    }

    /** Adds a route such as "POST /accounts/oauth/verifyAccount". */
    public void route(String methodAndPath, Route route) {
        routes.put(methodAndPath, route);
    }

    public BackendServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), request.params);
        for (Map.Entry<String, java.util.List<String>> header : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        Route route = routes.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
        Reply reply;
        synchronized (store) {
            reply = route == null ? fail(404, "no such endpoint") : route.handle(request);
        }
        // A web page is a String; everything else goes out as JSON.
        boolean page = reply.body instanceof String;
        byte[] bytes = (page ? (String) reply.body : GSON.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The app's envelope: {status, error_message, result: {content}}. */
    public static Reply ok(Object content) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "OK");
        body.addProperty("error_message", "");
        JsonObject result = new JsonObject();
        result.add("content", GSON.toJsonTree(content));
        body.add("result", result);
        return new Reply(200, body);
    }

    public static Reply fail(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "FAIL");
        body.addProperty("error_message", message);
        return new Reply(code, body);
    }

    public static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static String resource(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
