/*
 * Stand-in for the maker's server, which cannot be reached here. It answers on this machine what
 * the app asks of it: getData.php?amid=N with the catalogue rows of stubs/server/apps.tsv whose
 * AMID is above N and all of today's trending rows, each ordered by AMID; registerGcm.php and
 * registerGcm.php/unregister, keeping the push ids posted over TLS; and the icon files under
 * stubs/server/icons. The app keeps its URLs: runs point the JVM's HTTP proxy at this server, and
 * its HTTPS proxy at a tunnel to the same handler behind TLS, with a key that keytool makes for
 * the push server's host name and that the JVM's HTTPS connections are set to trust.
 */
package makerserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class MakerServer {

    static final Path DIR = Paths.get("stubs", "server");

    private final HttpServer server;
    private final HttpsServer tls;
    private final ServerSocket tunnel;
    private final SSLContext ssl;
    /** The push ids posted to registerGcm.php and not unregistered since. */
    public final Set<String> gcmIds = ConcurrentHashMap.newKeySet();

    /** Starts on 127.0.0.1 at the port, or at a free one for 0. */
    public MakerServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        ssl = sslContext();
        tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(ssl));
        tls.createContext("/", this::handle);
        tls.start();
        tunnel = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
        daemon(this::acceptTunnels);
    }

    /** A key and certificate for the push server's host name, made by the JDK's keytool. */
    private static SSLContext sslContext() throws IOException {
        char[] pass = "makerserver".toCharArray();
        Path store = Files.createTempDirectory("makerserver").resolve("server.p12");
        try {
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", store.toString(), "-storetype", "PKCS12", "-storepass", new String(pass),
                    "-alias", "server", "-keyalg", "RSA", "-validity", "2", "-dname", "CN=gcm-server.example",
                    "-ext", "SAN=dns:gcm-server.example").inheritIO().start();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store)) {
                keys.load(in, pass);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, pass);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(keys);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        } finally {
            Files.deleteIfExists(store);
            Files.delete(store.getParent());
        }
    }

    /** Answers each proxy CONNECT, whatever host it names, with a tunnel to the TLS side. */
    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                InputStream in = client.getInputStream();
                int last4 = 0;
                for (int c; (c = in.read()) != -1 && (last4 = last4 << 8 | c) != 0x0d0a0d0a; ) { }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket target = new Socket("127.0.0.1", tls.getAddress().getPort());
                daemon(() -> pipe(client, target));
                daemon(() -> pipe(target, client));
            } catch (IOException e) {
                // The tunnel was closed, or one client went away.
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // Either side closed.
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Sends the JVM's HTTP and HTTPS requests to this server, and trusts its key. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    }

    public void stop() throws IOException {
        server.stop(0);
        tls.stop(0);
        tunnel.close();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.endsWith("/getData.php")) {
            int amid = Integer.parseInt(param(exchange.getRequestURI().getRawQuery(), "amid", "0"));
            String json = "{" + section("AppMaster", "AppDataSuccess", amid) + ","
                    + section("TodayTrandingMaster", "TodayTrandingSuccess", 0) + "}";
            send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith("/registerGcm.php") && exchange instanceof HttpsExchange && param(body, "gcm", null) != null) {
            gcmIds.add(param(body, "gcm", null));
            send(exchange, 200, "text/plain", new byte[0]);
        } else if (path.endsWith("/registerGcm.php/unregister") && exchange instanceof HttpsExchange && param(body, "regId", null) != null) {
            gcmIds.remove(param(body, "regId", null));
            send(exchange, 200, "text/plain", new byte[0]);
        } else if (path.contains("/icons/") && Files.isRegularFile(icon(path))) {
            send(exchange, 200, "image/png", Files.readAllBytes(icon(path)));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static Path icon(String path) {
        return DIR.resolve("icons").resolve(Paths.get(path).getFileName().toString());
    }

    /** A form or query parameter's value, or the fallback when it is absent. */
    private static String param(String query, String name, String fallback) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name) && kv.length == 2) {
                    return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                }
            }
        }
        return fallback;
    }

    /** The table's rows above amid as a JSON array, with its success flag. */
    private static String section(String table, String successKey, int amid) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : Files.readAllLines(DIR.resolve("apps.tsv"), StandardCharsets.UTF_8)) {
            String[] cells = line.split("\t");
            if (!cells[0].equals(table)) continue;
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 1; i < cells.length; i++) {
                String[] kv = cells[i].split("=", 2);
                row.put(kv[0], kv[1]);
            }
            if (Integer.parseInt(row.get("AMID")) > amid) rows.add(row);
        }
        rows.sort(Comparator.comparingInt(row -> Integer.parseInt(row.get("AMID"))));
        StringBuilder json = new StringBuilder("\"" + successKey + "\":\"" + (rows.isEmpty() ? "0" : "1") + "\"");
        if (!rows.isEmpty()) {
            json.append(",\"").append(table).append("\":[");
            for (int r = 0; r < rows.size(); r++) {
                json.append(r > 0 ? ",{" : "{");
                int c = 0;
                for (Map.Entry<String, String> cell : rows.get(r).entrySet()) {
                    json.append(c++ > 0 ? ",\"" : "\"").append(cell.getKey()).append("\":\"")
                            .append(cell.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
                }
                json.append('}');
            }
            json.append(']');
        }
        return json.toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
