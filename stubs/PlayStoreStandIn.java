package org.renbetix.sdk.core;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the Play Store's web pages, which are not rebuilt: an HTTP server on 127.0.0.1
 * serving details?id=PKG from the page file given for PKG, other paths from the files beside that
 * page, and 404 for an unknown package or file.
 */
public class PlayStoreStandIn {
    private final HttpServer server;

    public PlayStoreStandIn(String packageName, File page) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = path.equals("/details")
                    ? (("id=" + packageName).equals(exchange.getRequestURI().getQuery()) ? page : null)
                    : new File(page.getParentFile(), path);
            if (file == null || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    /**
     * The base address to give the playstore.url system property.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
