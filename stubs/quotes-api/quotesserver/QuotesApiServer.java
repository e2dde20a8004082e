// Stand-in for the quotes API server that the app's "temas" screens read (a server that can't be
// had here): an HTTP server on this machine answering from the data file beside it, temas.json.
//   GET /categories           every category: cat_id, category_name, category_image
//   GET /quotes?cat_id=<id>   the quotes of that category: cid, quote
// Start: mvn -q test-compile exec:java -Dexec.mainClass=quotesserver.QuotesApiServer -Dexec.classpathScope=test
// (port 8089, the app's string resource quotes_api_url).

package quotesserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class QuotesApiServer {

    public static final int PORT = 8089;

    private final JsonObject data;

    private QuotesApiServer(Path dataFile) throws IOException {
        data = new Gson().fromJson(Files.readString(dataFile), JsonObject.class);
    }

    /**
     * Starts the server on the port, answering from the data file.
     */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        QuotesApiServer api = new QuotesApiServer(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/categories", exchange -> api.send(exchange, api.data.getAsJsonArray("categories")));
        server.createContext("/quotes", exchange -> api.send(exchange, api.quotesOf(exchange.getRequestURI().getQuery())));
        server.start();
        return server;
    }

    /**
     * The quotes whose cat_id is the query's; none for a missing or unknown one.
     */
    private JsonArray quotesOf(String query) {
        String catId = query != null && query.startsWith("cat_id=") ? query.substring("cat_id=".length()) : "";
        JsonArray quotes = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("quotes")) {
            JsonObject quote = element.getAsJsonObject();
            if (quote.get("cat_id").getAsString().equals(catId)) {
                JsonObject answer = new JsonObject();
                answer.add("cid", quote.get("cid"));
                answer.add("quote", quote.get("quote"));
                quotes.add(answer);
            }
        }
        return quotes;
    }

    private void send(HttpExchange exchange, JsonArray body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        start(PORT, Paths.get("stubs/quotes-api/temas.json"));
        System.out.println("API de temas em http://localhost:" + PORT + "/");
    }
}
