// Stand-in for the app's backend: serves the JSON feeds and images of stubs/server/feeds on localhost:8765.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class FeedServer {
    public static final int PORT = 8765;
    /** Paths listed (comma-separated) in this system property answer 500, as a server that is down. */
    public static final String FAILING = "feedserver.failing";

    /** Starts the server once for the JVM; a second call finds the port taken and keeps the running one. */
    public static void start() throws IOException {
        final Path root = Paths.get("stubs/server/feeds").toAbsolutePath();
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                // The last query asked of each path, for the tests to read.
                System.setProperty("feedserver.query." + path, String.valueOf(exchange.getRequestURI().getQuery()));
                Path file = root.resolve(path.substring(1)).normalize();
                boolean failing = ("," + System.getProperty(FAILING, "") + ",").contains("," + path + ",");
                byte[] body = !failing && file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
                exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/json");
                exchange.sendResponseHeaders(body == null ? (failing ? 500 : 404) : 200, body == null ? -1 : body.length);
                if (body != null) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                exchange.close();
            }
        });
        server.setExecutor(null);
        server.start();
    }
}
