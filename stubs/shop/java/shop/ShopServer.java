package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the shop's WordPress product API, which can't be had here. It serves
 * GET /wp-json/wp/v2/product from stubs/shop/products.json, filtered as the query asks (status,
 * default publish; product_cat, a comma-separated list; search, in title and content; per_page,
 * default 10; page, default 1), with each images.src made a URL of this server, and serves those
 * images from stubs/shop/images.
 */
public class ShopServer {

    private static final Path DIR = Paths.get("stubs", "shop");

    public static HttpServer start(int port) throws IOException {
        final JsonArray products;
        try (Reader reader = Files.newBufferedReader(DIR.resolve("products.json"), StandardCharsets.UTF_8)) {
            products = new JsonParser().parse(reader).getAsJsonArray();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wp-json/wp/v2/product", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            // Any status is served without sign-in, while WordPress needs an authenticated request
            // for statuses other than publish.
            String status = query.getOrDefault("status", "publish");
            String search = query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
            List<String> categories = query.containsKey("product_cat") ? Arrays.asList(query.get("product_cat").split(",")) : null;
            // There is no upper limit here, while WordPress rejects per_page above 100 with a 400
            // error.
            int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
            // A page past the last match gives an empty array here, while WordPress answers 400
            // for a page number beyond the total.
            int first = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * perPage;
            String imageUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            JsonArray page = new JsonArray();
            int matched = 0;
            for (JsonElement element : products) {
                JsonObject product = element.getAsJsonObject().deepCopy();
                boolean inCategories = categories == null;
                for (JsonElement category : product.getAsJsonArray("product_cat")) {
                    inCategories |= categories != null && categories.contains(category.getAsString());
                }
                String text = rendered(product, "title") + " " + rendered(product, "content");
                if (status.equals(product.get("status").getAsString()) && inCategories
                        && text.toLowerCase(Locale.ROOT).contains(search) && matched++ >= first && page.size() < perPage) {
                    JsonObject images = product.getAsJsonObject("images");
                    images.addProperty("src", imageUrl + images.get("src").getAsString());
                    page.add(product);
                }
            }
            // No X-WP-Total or X-WP-TotalPages headers are sent, unlike WordPress collection
            // responses.
            send(exchange, 200, "application/json; charset=UTF-8", page.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/images/", exchange -> {
            Path image = DIR.resolve("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
            if (Files.isRegularFile(image)) {
                // Every image is sent as image/png, whatever its file type.
                send(exchange, 200, "image/png", Files.readAllBytes(image));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static String rendered(JsonObject product, String field) {
        return product.getAsJsonObject(field).get("rendered").getAsString();
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] nameAndValue = pair.split("=", 2);
                query.put(URLDecoder.decode(nameAndValue[0], "UTF-8"),
                        nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
