/*
 * Stand-in for the asset hosts that the app downloads from and that can't be had here:
 * assets.example (Constants.BASE_URL: catalogue JSON, filter LUTs, flares, patterns) and the wallpaper
 * hosts photo-assets.example, photo-cdn.example and wallpapers.example. It serves the files of a content
 * folder (stubs/content) laid out as <host>/<path>, and 404 for anything else, over HTTPS only, with a
 * certificate for those hosts that keytool makes once per run. Aimed at by the JVM's https proxy
 * properties (setProxy), it answers the CONNECT that HttpURLConnection sends through a proxy and tunnels
 * the TLS connection to its HTTPS server; with no proxy set, the app's hosts don't resolve.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class AssetServer {

    private static final String HOSTS = "dns:assets.example,dns:photo-assets.example,dns:photo-cdn.example,dns:wallpapers.example";
    private static final char[] PASSWORD = "assets".toCharArray();
    private static SSLContext tls;

    private final HttpsServer server;
    private final ServerSocket proxy;
    private final File root;

    private AssetServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", this::handle);
        server.start();
        proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!proxy.isClosed()) {
                try {
                    Socket client = proxy.accept();
                    daemon(() -> tunnel(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** Serves root (e.g. new File("stubs/content")) through a proxy on the given port, or on a free one for 0. */
    public static AssetServer start(File root, int port) throws IOException {
        return new AssetServer(root, port);
    }

    public int getPort() {
        return proxy.getLocalPort();
    }

    /** Points the JVM's https traffic at this server, and has the JVM trust its certificate. */
    public void setProxy() {
        System.setProperty("https.proxyHost", proxy.getInetAddress().getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(getPort()));
        // From here on, HttpsURLConnection's default socket factory trusts only this generated
        // certificate, not the JVM's usual CA store, so HTTPS to real hosts fails until the
        // default is set back; clearProxy leaves the factory in place.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    public static void clearProxy() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
        server.stop(0);
    }

    /** A key and certificate for the hosts, made by the JDK's keytool, as server key and client trust. */
    private static synchronized SSLContext tls() throws IOException {
        if (tls == null) {
            File store = new File(Files.createTempDirectory("assets").toFile(), "hosts.p12");
            try {
                // The certificate is valid for two days and is made once per JVM, so a process
                // kept running longer than that starts failing its TLS handshakes.
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                        "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12",
                        "-storepass", new String(PASSWORD), "-alias", "hosts", "-keyalg", "RSA",
                        "-keysize", "2048", "-validity", "2", "-dname", "CN=assets.example", "-ext", "SAN=" + HOSTS)
                        .redirectErrorStream(true).start();
                byte[] output = readAll(keytool.getInputStream());
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool: " + new String(output, StandardCharsets.UTF_8));
                }
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(store)) {
                    keys.load(in, PASSWORD);
                }
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keys, PASSWORD);
                TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagers.init(keys);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
                tls = context;
            } catch (GeneralSecurityException | InterruptedException e) {
                throw new IOException(e);
            }
        }
        return tls;
    }

    /** Answers a CONNECT and then passes bytes both ways between the client and the HTTPS server. */
    private void tunnel(Socket client) {
        try (Socket from = client; Socket to = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = from.getInputStream();
            StringBuilder head = new StringBuilder();
            int b;
            while (!head.toString().endsWith("\r\n\r\n") && (b = in.read()) != -1) {
                head.append((char) b);
            }
            OutputStream out = from.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            daemon(() -> {
                try {
                    copy(in, to.getOutputStream());
                    to.shutdownOutput();
                } catch (IOException ignored) {
                }
            });
            copy(to.getInputStream(), out);
        } catch (IOException ignored) {
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            out.flush();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work, "asset-server");
        thread.setDaemon(true);
        thread.start();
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
