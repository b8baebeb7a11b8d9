/*
 * Stand-in for the geo lookup (https://geo.example/ip.php) and the image host (https://img.example/),
 * which cannot be had here. One single-file program, serving on 127.0.0.1:
 *   java stubs/Server.java PORT [PREFIX=CC ...]
 * /ip.php answers "si" when the caller's address starts with a PREFIX whose country CC is in the EU,
 * else "no". Any other path serves that file under stubs/img/, or 404.
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Server {
    static final Set<String> EU = Set.of("AT", "BE", "BG", "CY", "CZ", "DE", "DK", "EE", "ES", "FI", "FR",
            "GR", "HR", "HU", "IE", "IT", "LT", "LU", "LV", "MT", "NL", "PL", "PT", "RO", "SE", "SI", "SK");

    public static void main(String[] args) throws Exception {
        Map<String, String> countries = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] prefixAndCountry = args[i].split("=", 2);
            countries.put(prefixAndCountry[0], prefixAndCountry[1]);
        }
        Path images = Path.of("stubs", "img");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = images.resolve(path.substring(1));
            int status = 200;
            byte[] body;
            if (path.equals("/ip.php")) {
                String address = exchange.getRemoteAddress().getAddress().getHostAddress();
                String reply = "no";
                for (Map.Entry<String, String> entry : countries.entrySet()) {
                    if (address.startsWith(entry.getKey()) && EU.contains(entry.getValue())) {
                        reply = "si";
                    }
                }
                body = reply.getBytes(StandardCharsets.UTF_8);
            } else if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            } else {
                status = 404;
                body = new byte[0];
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Serving on http://127.0.0.1:" + args[0] + "/");
    }
}
