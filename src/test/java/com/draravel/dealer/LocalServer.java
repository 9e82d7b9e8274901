package com.draravel.dealer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An HTTP server on this machine's loopback address: serves the bodies it is given by path
 * (honouring a Range header unless told to ignore it) and 404 for the rest, and remembers the
 * requests. With cutAfter set, it sends that many bytes of a body and then drops the connection.
 */
final class LocalServer implements AutoCloseable {
    final HttpServer server;
    final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    final CopyOnWriteArrayList<String> requests = new CopyOnWriteArrayList<>();
    volatile long delayMillis;
    volatile boolean ignoreRange;
    volatile int cutAfter;

    LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().toString();
        String range = exchange.getRequestHeaders().getFirst("Range");
        requests.add(path + (range == null ? "" : " " + range));
        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException ignored) {
        }
        byte[] body = bodies.get(path);
        int status = 200;
        if (body == null) {
            status = 404;
            body = new byte[0];
        } else if (range != null && !ignoreRange) {
            status = 206;
            body = Arrays.copyOfRange(body, Integer.parseInt(range.replaceAll("\\D", "")), body.length);
        }
        if (cutAfter > 0) {
            exchange.sendResponseHeaders(status, 0);
            exchange.getResponseBody().write(body, 0, cutAfter);
            exchange.getResponseBody().flush();
            throw new IOException("connection dropped");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
