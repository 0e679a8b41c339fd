/*
 * Stand-in for the maker's server, which cannot be reached here. It answers on this machine what
 * the app asks of it: getData.php?amid=N with the catalogue rows of stubs/server/apps.tsv whose
 * AMID is above N and all of today's trending rows, each ordered by AMID; registerGcm.php and registerGcm.php/unregister, keeping the
 * posted push ids; and the icon files under stubs/server/icons. The app keeps its URLs: runs point
 * the JVM's http.proxyHost and http.proxyPort at this server.
 */
package makerserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MakerServer {

    static final Path DIR = Paths.get("stubs", "server");

    private final HttpServer server;
    /** The push ids posted to registerGcm.php and not unregistered since. */
    public final Set<String> gcmIds = ConcurrentHashMap.newKeySet();

    /** Starts on 127.0.0.1 at the port, or at a free one for 0. */
    public MakerServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Sends the JVM's plain-HTTP requests to this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.endsWith("/getData.php")) {
            int amid = Integer.parseInt(param(exchange.getRequestURI().getRawQuery(), "amid", "0"));
            String json = "{" + section("AppMaster", "AppDataSuccess", amid) + ","
                    + section("TodayTrandingMaster", "TodayTrandingSuccess", 0) + "}";
            send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith("/registerGcm.php") && param(body, "gcm", null) != null) {
            gcmIds.add(param(body, "gcm", null));
            send(exchange, 200, "text/plain", new byte[0]);
        } else if (path.endsWith("/registerGcm.php/unregister") && param(body, "regId", null) != null) {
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
