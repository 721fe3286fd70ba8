/*
 * Stand-in for the app's servers, which can't be had here: the company's REST server, its SMS
 * gateway and the link shortener, on one local port. It keeps its data in memory, starting from
 * the sample data file, and answers from what the app sends. The SMS it is asked to send are kept
 * for each number, to be read as an engineer or a customer reads them.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

public class StandInServer {

    private static final String REST = "/batteryhealthcheck-rest-api";
    private static final int PAGE_SIZE = 3;

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final List<JsonObject> healthChecks = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, List<String>> messages = new HashMap<>();
    private final Map<String, String> shortByLong = new HashMap<>();
    private final Map<String, String> longByShort = new HashMap<>();
    private final AtomicInteger busy = new AtomicInteger();
    private final AtomicInteger served = new AtomicInteger();
    private volatile boolean databaseDown;
    private HttpServer server;
    private int port;

    public StandInServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            data = gson.fromJson(reader, JsonObject.class);
        }
    }

    /** Starts on 127.0.0.1, on a free port the first time and on the same one after a stop. */
    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
    }

    /** Stops answering: the app then finds the server unreachable until start is called again. */
    public synchronized void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    /** Makes every REST request fail with 500, as when the server's database is down. */
    public void setDatabaseDown(boolean down) {
        databaseDown = down;
    }

    /** The last code the SMS gateway sent to this number, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** The messages the SMS gateway sent to this number, oldest first. */
    public synchronized List<String> messages(String mobile) {
        return new ArrayList<>(messages.getOrDefault(mobile, new ArrayList<>()));
    }

    /** The health checks saved so far. */
    public synchronized List<JsonObject> healthChecks() {
        return new ArrayList<>(healthChecks);
    }

    /** Requests being answered now, and requests answered in all. */
    public int busy() {
        return busy.get();
    }

    public int served() {
        return served.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            Object body;
            int status = 200;
            try {
                synchronized (this) {
                    if (path.startsWith(REST + "/")) {
                        if (databaseDown) {
                            throw new IllegalStateException("database unavailable");
                        }
                        body = rest(path.substring(REST.length()), query, exchange);
                        if (body == null) {
                            status = path.endsWith("/findMobile") ? 204 : 404;
                        } else if (path.endsWith("/save")) {
                            status = 201;
                        }
                    } else if (longByShort.containsKey(url() + path)) {
                        exchange.getResponseHeaders().set("Location", longByShort.get(url() + path));
                        body = null;
                        status = 301;
                    } else {
                        body = other(path, query);
                        if (body == null) {
                            status = 404;
                        }
                    }
                }
            } catch (RuntimeException e) {
                body = null;
                status = 500;
            }
            byte[] bytes = body == null ? new byte[0]
                    : (body instanceof String ? (String) body : gson.toJson(body)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", body instanceof String ? "text/plain" : "application/json");
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
            served.incrementAndGet();
            busy.decrementAndGet();
        }
    }

    /** The REST server. null means 204 for findMobile and 404 elsewhere. */
    private Object rest(String path, Map<String, String> query, HttpExchange exchange) throws IOException {
        switch (path) {
            case "/service_engineers/findMobile":
                return first(data.getAsJsonArray("engineers"), e -> e.get("mobilenumber").getAsString().equals(query.get("mobilenumber")));
            case "/ordernumbers/getOrderList":
                return orders("open", query);
            case "/ordernumbers/getConfirmedList":
                return orders("confirmed", query);
            case "/ordernumbers/getCancelledList":
                return orders("cancelled", query);
            case "/ordernumbers/getPostponeList":
                return orders("postponed", query);
            case "/health_check_feedback/save":
                JsonObject check;
                try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    check = gson.fromJson(reader, JsonObject.class);
                }
                check.addProperty("hcf_id", healthChecks.size() + 1);
                check.addProperty("creation_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                healthChecks.add(check);
                return check;
            case "/health_check_feedback/getInstalledList":
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject c : healthChecks) {
                    if (c.has("service_eng_mobile") && c.get("service_eng_mobile").getAsString().equals(query.get("mobilenumber"))) {
                        mine.add(0, c);
                    }
                }
                return page(mine, query);
            case "/states/getAllStates":
                JsonArray states = new JsonArray();
                for (JsonElement s : data.getAsJsonArray("states")) {
                    JsonObject state = new JsonObject();
                    state.add("name", s.getAsJsonObject().get("name"));
                    states.add(state);
                }
                return states;
            case "/cities/getAllCities":
                JsonObject cities = new JsonObject();
                JsonObject state = first(data.getAsJsonArray("states"), s -> s.get("name").getAsString().equals(query.get("state")));
                cities.add("city", state == null ? new JsonArray() : state.get("cities"));
                return cities;
            default:
                return null;
        }
    }

    /** The orders of one list in a city, dated on or before the given day (yyyy-MM-dd), a page at a time. */
    private Map<String, Object> orders(String status, Map<String, String> query) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("status").getAsString().equals(status)
                    && order.get("city").getAsString().equals(query.get("city"))
                    && order.get("creationdate").getAsString().compareTo(LocalDate.parse(query.getOrDefault("time", "")).toString()) <= 0) {
                found.add(order);
            }
        }
        return page(found, query);
    }

    /** lastPage is true on the final page; past the end the list is empty. */
    private Map<String, Object> page(List<JsonObject> all, Map<String, String> query) {
        int number = Integer.parseInt(query.getOrDefault("page", "0"));
        int totalPages = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int from = Math.min(number * PAGE_SIZE, all.size());
        Map<String, Object> page = new HashMap<>();
        page.put("orderList", all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
        page.put("pageNumber", number);
        page.put("totalPages", totalPages);
        page.put("lastPage", number >= totalPages - 1);
        return page;
    }

    /** The SMS gateway and the link shortener; a short link itself redirects to its long one. */
    private Object other(String path, Map<String, String> query) {
        switch (path) {
            case "/JavaBridgeTemplate621/sendotp.php":
                codes.put(query.get("mobile"), query.get("otp"));
                return "Message sent";
            case "/JavaBridgeTemplate621/SMinvitesms.php":
                messages.computeIfAbsent(query.get("mobile"), m -> new ArrayList<>()).add(query.get("otp"));
                return "Message sent";
            case "/v3/shorten":
                String longUrl = query.get("longUrl");
                String shortUrl = shortByLong.computeIfAbsent(longUrl, l -> url() + "/s/" + Integer.toString(shortByLong.size() + 1, 36));
                longByShort.put(shortUrl, longUrl);
                JsonObject link = new JsonObject();
                link.addProperty("url", shortUrl);
                link.addProperty("long_url", longUrl);
                JsonObject answer = new JsonObject();
                answer.add("data", link);
                answer.addProperty("status_code", 200);
                return answer;
            default:
                return null;
        }
    }

    private static JsonObject first(JsonArray array, Predicate<JsonObject> test) {
        for (JsonElement element : array) {
            if (test.test(element.getAsJsonObject())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
