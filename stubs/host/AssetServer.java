/*
 * Stand-in for the asset hosts that the app downloads from and that can't be had here:
 * assets.example (Constants.BASE_URL: catalogue JSON, filter LUTs, flares, patterns) and the wallpaper
 * hosts photo-assets.example, photo-cdn.example and wallpapers.example. It serves the files of a content
 * folder (stubs/content) laid out as <host>/<path>, and 404 for anything else. Aimed at by the JVM's
 * http proxy properties (setProxy), it answers the proxy-form requests that HttpURLConnection and OkHttp
 * send as well as plain ones with a Host header; with no proxy set, the app's hosts don't resolve.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public final class AssetServer {

    private final HttpServer server;
    private final File root;

    private AssetServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves root (e.g. new File("stubs/content")) on the given port, or on a free one for 0. */
    public static AssetServer start(File root, int port) throws IOException {
        return new AssetServer(root, port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Points the JVM's plain-http traffic at this server. */
    public void setProxy() {
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
    }

    public static void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        }
        File file = new File(new File(root, host), uri.getPath());
        String method = exchange.getRequestMethod();
        if (!file.isFile() || !("GET".equals(method) || "HEAD".equals(method))) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type",
                file.getName().endsWith(".json") ? "application/json" : "application/octet-stream");
        if ("HEAD".equals(method)) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(file.length()));
            exchange.sendResponseHeaders(200, -1);
        } else {
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        }
        exchange.close();
    }
}
