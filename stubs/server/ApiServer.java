// Stand-in for the shop's API servers (m.mall.example, m.shop.example, im.mall.example, ...):
// a local HTTP server, bound to 127.0.0.1, that the HTTP layer reaches when the system property
// shop.api.server names it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Start it with {@link #start(int)} (0 takes a free port), point the app at it with
 * {@code System.setProperty("shop.api.server", server.baseUrl())}, and close it when done. Every
 * part listed in {@link Parts} adds its routes; a request no route matches gets 404.
 */
public class ApiServer implements AutoCloseable {
    private final HttpServer http;
    private final EndpointRegistry registry = new EndpointRegistry();

    private ApiServer(int port) throws IOException {
        ServerState state = new ServerState();
        for (EndpointGroup part : Parts.all()) {
            part.register(registry, state);
        }
        // A backlog of 0 takes the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    @Override
    public void close() {
        http.stop(0);
    }

    // One request at a time, so the parts' state needs no further locking.
    private synchronized void serve(HttpExchange exchange) throws IOException {
        ApiResponse response;
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI();
        try {
            ApiRequest request = new ApiRequest(exchange);
            line = request.toString();
            Endpoint endpoint = registry.find(request);
            response = endpoint == null ? ApiResponse.error(404, "no endpoint for " + line) : endpoint.handle(request);
        } catch (Exception e) {
            // Any exception from a handler, including a body that is not valid JSON, becomes a 500
            // carrying the exception text.
            response = ApiResponse.error(500, String.valueOf(e));
        }
        System.out.println("[api-server] " + line + " -> " + response.status);
        byte[] bytes = response.bytes();
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        // An empty body is announced as -1 (no body), because a length of 0 would mean a chunked
        // body of any length.
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
