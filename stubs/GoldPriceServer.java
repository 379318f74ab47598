// Stand-in for the gold-price API (goldapi.io), which cannot be reached from here.
// Start:  java stubs/GoldPriceServer.java <port> [prices file]   (port 0 takes a free port; the port is printed)
// Then point the app at it: default SharedPreferences key "gold_api_url" = http://127.0.0.1:<port>/api/XAU/
// GET /api/XAU/<CUR> with an x-access-token header answers the JSON the app reads, computed from
// the troy-ounce prices in stubs/gold-prices.txt; an unknown currency gets 404, no token gets 403.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GoldPriceServer {
    static final double GRAMS_PER_TROY_OUNCE = 31.1034768;
    static final String PATH = "/api/XAU/";

    public static void main(String[] args) throws IOException {
        Map<String, Double> ouncePrices = new HashMap<>();
        for (String line : Files.readAllLines(Path.of(args.length > 1 ? args[1] : "stubs/gold-prices.txt"))) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length == 2 && !fields[0].startsWith("#"))
                ouncePrices.put(fields[0], Double.parseDouble(fields[1]));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext(PATH, exchange -> {
            String currency = exchange.getRequestURI().getPath().substring(PATH.length());
            Double ounce = ouncePrices.get(currency);
            int status;
            String body;
            if (exchange.getRequestHeaders().getFirst("x-access-token") == null) {
                status = 403;
                body = "{\"error\":\"No API Key provided\"}";
            } else if (ounce == null) {
                status = 404;
                body = "{\"error\":\"Unknown currency " + currency + "\"}";
            } else {
                status = 200;
                body = String.format(Locale.ROOT, "{\"metal\":\"XAU\",\"currency\":\"%s\",\"price\":%.2f,\"price_gram_24k\":%.4f}",
                        currency, ounce, ounce / GRAMS_PER_TROY_OUNCE);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println(server.getAddress().getPort());
    }
}
