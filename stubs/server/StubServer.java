// Stand-in for the app's REST backend, which cannot be had here (see the class comment).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's REST backend (EntHelper.CLIENT.baseUrl, backend.url_client in
 * res/xml/remote_config_defaults.xml), which cannot be had. It answers the paths of the app's
 * Retrofit interfaces (AccountWebInterface, GeneralWebInterface, BrokerWebInterface and
 * ApiManager.ApiModule) and the url_* pages the app opens, on 127.0.0.1, from one made-up data
 * file (data.json beside this class: listings of the made-up city of Aldenbrook, agents, offices,
 * schools, boundaries, points of interest). It filters listings by the query sent, computes
 * drive-time polygons and drive durations from coordinates, and keeps in memory, for the life of
 * the process, the accounts that register and everything they save (favourites, hidden listings,
 * notes, places, saved searches and their alerts, preferred agent, push tokens, contact forms).
 * Only the JDK's HTTP server and Gson are used. The path list is in README.
 */
public class StubServer {

    public static final int DEFAULT_PORT = 8731;

    private static final ZoneId ZONE = ZoneId.of("America/Denver");
    private static final int DEFAULT_BATCH = 50;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    // Data from data.json
    private final JsonObject data;
    private final LinkedHashMap<Integer, JsonObject> listings = new LinkedHashMap<>();
    private final LinkedHashMap<Integer, JsonObject> agents = new LinkedHashMap<>();
    private final LinkedHashMap<Integer, JsonObject> offices = new LinkedHashMap<>();
    private final LinkedHashMap<String, JsonObject> schools = new LinkedHashMap<>();

    // State kept for the life of the process
    private final LinkedHashMap<Integer, Account> accounts = new LinkedHashMap<>();
    private final LinkedHashMap<Long, SavedSearch> savedSearches = new LinkedHashMap<>();
    private final LinkedHashMap<Integer, FavoriteCategory> favoriteCategories = new LinkedHashMap<>();
    private final LinkedHashMap<Integer, Note> notes = new LinkedHashMap<>();
    private final List<Map<String, String>> contactForms = new ArrayList<>();
    private final List<Map<String, String>> pushTokens = new ArrayList<>();
    private final List<String> passwordRequests = new ArrayList<>();
    private final Map<String, byte[]> pngCache = new HashMap<>();
    private int nextAccountId = 5001;
    private long nextSearchId = 7001;
    private int nextCategoryId = 301;
    private int nextPlaceId = 901;
    private int nextNoteId = 601;
    private int nextFormId = 1;

    private StubServer(int port, JsonObject data) throws IOException {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("listings")) listings.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("agents")) agents.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("offices")) offices.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("schools")) schools.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port); data.json is read first. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port, loadData());
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = start(port);
        System.out.println("Stand-in backend listening on " + server.getBaseUrl());
    }

    /**
     * data.json: the file named by the system property stubserver.data, else the class path
     * resource server/data.json, else stubs/server/data.json under the working directory.
     */
    private static JsonObject loadData() throws IOException {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) return readJson(new File(prop));
        InputStream in = StubServer.class.getResourceAsStream("/server/data.json");
        if (in != null) {
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new JsonParser().parse(r).getAsJsonObject();
            }
        }
        return readJson(new File("stubs/server/data.json"));
    }

    private static JsonObject readJson(File f) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- state

    private static class Account {
        int id;
        String firstName, lastName, email, phone, password, ssoToken;
        long created;
        Integer preferredAgent;
        final LinkedHashMap<String, FavoriteCategory> favorites = new LinkedHashMap<>();
        final LinkedHashSet<Integer> hidden = new LinkedHashSet<>();
        final LinkedHashMap<Integer, JsonObject> places = new LinkedHashMap<>();
        final LinkedHashMap<Long, SavedSearch> searches = new LinkedHashMap<>();

        FavoriteCategory categoryOf(int listingId) {
            for (FavoriteCategory c : favorites.values()) if (c.listingIds.contains(listingId)) return c;
            return null;
        }
    }

    private static class Alerts {
        boolean email = true, push = false;
        String emailFrequency = "daily", pushFrequency = "instantly";
        final Set<Integer> emailFilters = new LinkedHashSet<>(Arrays.asList(1, 2, 3, 4, 5, 6));
        final Set<Integer> pushFilters = new LinkedHashSet<>(Arrays.asList(1, 2, 3, 4, 5, 6));
    }

    private static class FavoriteCategory {
        int id, accountId;
        String name;
        final LinkedHashSet<Integer> listingIds = new LinkedHashSet<>();
        final Alerts alerts = new Alerts();
    }

    private static class SavedSearch {
        long id;
        int accountId;
        String name, timestamp, boundaries;
        final LinkedHashMap<String, String> terms = new LinkedHashMap<>();
        final Alerts alerts = new Alerts();
    }

    private static class Note {
        int id, accountId, propertyId;
        String text;
        long updated;
    }

    /** What one request carries: method, path, query and form parameters, base url. */
    private static class Req {
        String method, path, base;
        final LinkedHashMap<String, String> query = new LinkedHashMap<>();
        final LinkedHashMap<String, String> form = new LinkedHashMap<>();

        String q(String key) {
            String v = query.get(key);
            return v != null ? v : form.get(key);
        }

        LinkedHashMap<String, String> all() {
            LinkedHashMap<String, String> m = new LinkedHashMap<>(form);
            m.putAll(query);
            return m;
        }

        Integer intParam(String key) {
            String v = q(key);
            try { return v == null || v.isEmpty() ? null : Integer.valueOf(v.trim()); } catch (NumberFormatException e) { return null; }
        }
    }

    /** An answer: status, content type and body. */
    private static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    // ---------------------------------------------------------------- http

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod().toUpperCase(Locale.US);
            req.path = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            req.base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
            parseParams(ex.getRequestURI().getRawQuery(), req.query);
            byte[] body = readAll(ex.getRequestBody());
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && (ctype == null || ctype.startsWith("application/x-www-form-urlencoded"))) {
                parseParams(new String(body, StandardCharsets.UTF_8), req.form);
            }
            synchronized (this) {
                reply = route(req);
            }
        } catch (Exception e) {
            reply = json(500, error(e.toString()));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseParams(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            // The first value of a repeated name is kept.
            if (!into.containsKey(k)) into.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            return s;
        }
    }

    private Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Reply json(JsonElement body) {
        return json(200, body);
    }

    private static Reply html(int status, String title, String bodyHtml) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + bodyHtml + "</body></html>";
        return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject success(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("success", ok);
        return o;
    }

    private Reply notFound(String what) {
        return json(404, error(what + " not found"));
    }

    private static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- routing

    private Reply route(Req r) {
        String p = r.path;
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        String[] s = p.substring(1).split("/");
        String m = r.method;

        if (p.startsWith("/photos/")) return photo(r, s);
        // Pages the app opens by the url_* strings of res/values/strings.xml
        switch (s[0]) {
            case "terms-of-use": return page(r, "terms", null);
            case "privacy-policy": return page(r, "privacy", null);
            case "search-form": return page(r, "searchform", null);
            case "property": return page(r, "listing", s.length > 1 ? s[1] : null);
            case "agents": return page(r, "agent", r.q("rebrand") != null ? r.q("rebrand") : s.length > 1 ? s[1] : null);
            case "company": return page(r, "company", null);
            case "maponics": return page(r, "area", r.q("id"));
            case "area-stats": return page(r, "area", s.length > 1 ? decode(s[1]) : null);
            case "schools":
                if (s.length > 2 && s[1].equals("district")) return page(r, "school_district", s[2]);
                return page(r, "school", s.length > 1 ? s[1] : null);
            case "distancematrix": return distanceMatrix(r);
            case "directions": return directions(r);
            case "account":
                if (s.length == 3 && s[1].equals("editAccountMobile")) return accountPage(r, parseIntOr(s[2], -1));
                break;
            default: break;
        }
        // The save paths the app spells out: /rest.php/mobile/account/savedSearch?{filters} and
        // /rest.php/account/searches?{filters}
        if (p.equals("/rest.php/account/searches")) return saveSearch(r);
        if (p.equals("/rest.php/properties/search/real")) return searchReply(r, r.all(), accountOf(r));
        if (!p.startsWith("/rest.php/mobile/") || s.length < 3) return notFound("Path " + p);

        String area = s[2];
        String a = s.length > 3 ? s[3] : null;
        switch (area) {
            case "properties":
                if ("search".equals(a)) return searchReply(r, r.all(), accountOf(r));
                if ("nearby".equals(a)) return nearby(r);
                if (a != null) return propertyDetails(r, a);
                break;
            case "autocomplete":
                return autocomplete(r);
            case "poi":
                if ("categories".equals(a)) return poiCategories();
                if ("candidates".equals(a)) return poiCandidates(r);
                break;
            case "boundary":
                if (s.length == 5) return boundary(s[3], decode(s[4]));
                break;
            case "notes":
                if (a == null) return m.equals("GET") ? getNotes(r) : addNote(r);
                if (a.equals("edit")) return editNote(r);
                if (a.equals("delete")) return deleteNote(r);
                break;
            case "agent":
                if ("customers".equals(a)) return agentCustomers(r);
                break;
            case "client":
                if ("stylesheet".equals(a)) return stylesheet();
                break;
            case "distancematrix":
                return distanceMatrix(r);
            case "drivetime":
                if ("polygon".equals(a) && s.length == 7) return drivetime(r, s[4], s[5], s[6]);
                break;
            case "contact":
                return contactForm(r);
            case "device":
                if ("token".equals(a)) return pushToken(r);
                break;
            case "agents":
                return a == null ? matchingAgents(r) : agentDetails(r, decode(a));
            case "company":
                return json(brokerJson(companyJson(), true, r.base));
            case "offices":
                return officeList(r);
            case "account":
                return account(r, m, s);
            default:
                break;
        }
        return notFound("Path " + p);
    }

    private Reply account(Req r, String m, String[] s) {
        String a = s.length > 3 ? s[3] : "";
        String b = s.length > 4 ? s[4] : null;
        switch (a) {
            case "login": return login(r);
            case "register": return register(r);
            case "sso": return sso(r);
            case "password": return requestPassword(r);
            case "places":
                if ("delete".equals(b)) return deletePlaces(r);
                return m.equals("GET") ? getPlaces(r) : savePlace(r);
            case "savedSearch":
                if ("delete".equals(b)) return deleteSearches(r);
                return m.equals("GET") ? getSearches(r) : saveSearch(r);
            case "hidden":
                if (m.equals("GET")) return dismissed(r);
                return setHidden(r, m.equals("POST"));
            case "favorites":
                if ("categories".equals(b)) return favoriteCategoryNames(r);
                if (m.equals("GET")) return favorites(r);
                return m.equals("POST") ? makeFavorite(r) : removeFavorite(r);
            case "preferredAgent":
                return preferredAgent(r, m.equals("POST"));
            case "alerts":
                if (b == null) return alertSettings(r);
                return alerts(r, b, Arrays.copyOfRange(s, 5, s.length));
            default:
                if (a.matches("\\d+") && m.equals("GET")) {
                    Account acct = accounts.get(Integer.parseInt(a));
                    return acct == null ? notFound("Account") : json(accountJson(acct, r.base));
                }
        }
        return notFound("Path " + r.path);
    }

    private Account accountOf(Req r) {
        Integer id = r.intParam("user_id");
        return id == null ? null : accounts.get(id);
    }

    // ---------------------------------------------------------------- listings

    private JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A path of data.json ("/rest.php/...") as a url on this server. */
    private static String onBase(String base, String path) {
        return path != null && path.startsWith("/") ? base + path : path;
    }

    private static String money(long v) {
        return "$" + NumberFormat.getIntegerInstance(Locale.US).format(v);
    }

    /** Short price for a map pin: 425000 gives "$425K", 1250000 gives "$1.25M". */
    private static String pinPrice(long v) {
        if (v >= 1000000) {
            String s = String.format(Locale.US, "%.2f", v / 1000000.0).replaceAll("0+$", "").replaceAll("\\.$", "");
            return "$" + s + "M";
        }
        return "$" + Math.round(v / 1000.0) + "K";
    }

    private static String number(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static boolean isSold(JsonObject l) {
        return "Sold".equalsIgnoreCase(str(l, "status"));
    }

    private long priceOf(JsonObject l) {
        return isSold(l) && l.has("sale_price") ? l.get("sale_price").getAsLong() : l.get("price").getAsLong();
    }

    private String communityName(String slug) {
        for (JsonElement e : arr(data, "communities")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("slug").getAsString().equals(slug)) return c.get("name").getAsString();
        }
        return null;
    }

    private JsonObject openHouse(JsonObject oh) {
        LocalDateTime start = LocalDateTime.parse(oh.get("start").getAsString());
        LocalDateTime end = LocalDateTime.parse(oh.get("end").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("start_timestamp", start.atZone(ZONE).toEpochSecond());
        o.addProperty("end_timestamp", end.atZone(ZONE).toEpochSecond());
        o.addProperty("date", start.format(DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US)));
        DateTimeFormatter t = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
        o.addProperty("time", start.format(t) + " - " + end.format(t));
        return o;
    }

    private static JsonObject pair(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        return o;
    }

    /**
     * A listing as the app reads it (BaseListing's keys). With details it also carries details
     * (with ordered categories), rooms, schools, mortgage_info and area_stats.
     */
    private JsonObject listingJson(JsonObject l, Account acct, String base, boolean withDetails) {
        int id = l.get("id").getAsInt();
        long price = l.get("price").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("company_property_id", id);
        o.addProperty("search_property_id", String.valueOf(id));
        o.addProperty("property_status", str(l, "status"));
        o.addProperty("general_property_type", str(l, "type"));
        o.addProperty("mls_number", str(l, "mls_number"));
        o.addProperty("is_plottable", true);
        o.addProperty("is_sold", isSold(l));
        o.addProperty("is_idx", true);
        o.addProperty("list_price", money(price));
        o.addProperty("sale_price", l.has("sale_price") ? money(l.get("sale_price").getAsLong()) : null);
        o.addProperty("pin_price", pinPrice(priceOf(l)));
        JsonArray banners = new JsonArray();
        if (l.has("original_price") && !isSold(l)) {
            long drop = l.get("original_price").getAsLong() - price;
            o.addProperty("price_change", "-" + money(drop));
            banners.add("Price Reduced");
        } else {
            o.add("price_change", JsonNull.INSTANCE);
        }
        if (isSold(l)) banners.add("Sold");
        else if ("Pending".equalsIgnoreCase(str(l, "status"))) banners.add("Pending");
        if (l.has("open_houses") && !isSold(l)) banners.add("Open House");
        if (daysOnMarket(l) <= 14 && !isSold(l)) banners.add("New Listing");
        o.add("banner_text", banners);
        o.addProperty("sqft", NumberFormat.getIntegerInstance(Locale.US).format(l.get("sqft").getAsLong()));
        o.addProperty("lot_size", str(l, "lot_size"));
        o.addProperty("bathrooms", number(l.get("baths").getAsDouble()));
        o.addProperty("bedrooms", String.valueOf(l.get("beds").getAsInt()));
        o.addProperty("address_line_one", str(l, "street"));
        o.addProperty("address_line_two", str(l, "city") + ", " + str(l, "state") + " " + str(l, "zip"));
        o.addProperty("zip_code", str(l, "zip"));
        o.addProperty("latitude", l.get("latitude").getAsDouble());
        o.addProperty("longitude", l.get("longitude").getAsDouble());
        JsonArray photos = new JsonArray();
        for (int n = 1; n <= l.get("photos").getAsInt(); n++) photos.add(base + "/photos/listing/" + id + "/" + n + ".png");
        o.add("photos", photos);
        JsonArray ohs = new JsonArray();
        for (JsonElement e : arr(l, "open_houses")) ohs.add(openHouse(e.getAsJsonObject()));
        o.add("open_house_dates", ohs);
        o.addProperty("virtual_tour_url", onBase(base, str(l, "virtual_tour")));
        JsonObject agent = agents.get(l.get("agent_id").getAsInt());
        JsonArray attributions = new JsonArray();
        attributions.add("Listing courtesy of " + offices.get(agent.get("office_id").getAsInt()).get("name").getAsString());
        o.add("listing_attributions", attributions);
        o.add("realtor", brokerJson(agent, false, base));
        JsonArray callout = new JsonArray();
        callout.add(pair("Beds", String.valueOf(l.get("beds").getAsInt())));
        callout.add(pair("Baths", number(l.get("baths").getAsDouble())));
        callout.add(pair("Sq Ft", o.get("sqft").getAsString()));
        o.add("callout_fields", callout);
        FavoriteCategory cat = acct == null ? null : acct.categoryOf(id);
        o.addProperty("is_favorite", cat != null);
        o.addProperty("favorite_category", cat != null ? cat.name : null);
        o.addProperty("is_dismissed", acct != null && acct.hidden.contains(id));
        JsonObject similar = new JsonObject();
        similar.addProperty("similar_to", String.valueOf(id));
        similar.addProperty("count", "6");
        o.add("similar_listings_url", similar);
        JsonObject sold = new JsonObject();
        sold.addProperty("sold_near", String.valueOf(id));
        sold.addProperty("count", "6");
        o.add("sold_listings_url", sold);
        if (withDetails) {
            o.add("details", detailsJson(l, agent, base));
            JsonArray rooms = new JsonArray();
            for (JsonElement e : arr(l, "rooms")) rooms.add(e);
            o.add("rooms", rooms);
            o.add("schools", schoolsJson(l));
            if (!isSold(l)) o.add("mortgage_info", mortgageJson(price));
            o.add("area_stats", areaStatsJson(l));
        }
        return o;
    }

    private long daysOnMarket(JsonObject l) {
        LocalDate listed = LocalDate.parse(str(l, "list_date"));
        LocalDate until = isSold(l) && l.has("sold_date") ? LocalDate.parse(str(l, "sold_date")) : LocalDate.now(ZONE);
        return Math.max(0, ChronoUnit.DAYS.between(listed, until));
    }

    private JsonObject detailsJson(JsonObject l, JsonObject agent, String base) {
        JsonObject d = new JsonObject();
        d.add("realtor", brokerJson(agent, false, base));
        d.addProperty("days_on_market", String.valueOf(daysOnMarket(l)));
        d.addProperty("disclaimer", "Made-up listing data for the stand-in server. Information deemed reliable but not guaranteed.");
        d.addProperty("remarks", str(l, "remarks"));
        d.add("video_url", JsonNull.INSTANCE);
        JsonArray categories = new JsonArray();
        JsonObject general = new JsonObject();
        JsonArray g = new JsonArray();
        g.add(pair("Status", str(l, "status")));
        g.add(pair("Type", str(l, "type")));
        g.add(pair("Bedrooms", String.valueOf(l.get("beds").getAsInt())));
        g.add(pair("Bathrooms", number(l.get("baths").getAsDouble())));
        g.add(pair("Square Feet", NumberFormat.getIntegerInstance(Locale.US).format(l.get("sqft").getAsLong())));
        if (str(l, "lot_size") != null && !str(l, "lot_size").isEmpty()) g.add(pair("Lot Size", str(l, "lot_size")));
        g.add(pair("Year Built", String.valueOf(l.get("year_built").getAsInt())));
        g.add(pair("Subdivision", str(l, "subdivision")));
        String community = communityName(str(l, "community"));
        if (community != null) g.add(pair("Community", community));
        g.add(pair("MLS #", str(l, "mls_number")));
        general.add("General", g);
        categories.add(general);
        JsonObject features = l.getAsJsonObject("features");
        for (Map.Entry<String, JsonElement> group : features.entrySet()) {
            JsonObject c = new JsonObject();
            JsonArray items = new JsonArray();
            for (Map.Entry<String, JsonElement> f : group.getValue().getAsJsonObject().entrySet()) items.add(pair(f.getKey(), f.getValue().getAsString()));
            c.add(group.getKey(), items);
            categories.add(c);
        }
        d.add("categories", categories);
        return d;
    }

    /** The district of the listing and its three nearest schools of the district, nearest first. */
    private JsonObject schoolsJson(JsonObject l) {
        int districtId = l.get("school_district_id").getAsInt();
        JsonObject district = findById(arr(data, "school_districts"), String.valueOf(districtId));
        double lat = l.get("latitude").getAsDouble(), lng = l.get("longitude").getAsDouble();
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject s : schools.values()) if (s.get("district_id").getAsInt() == districtId) near.add(s);
        near.sort(Comparator.comparingDouble(s -> km(lat, lng, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble())));
        JsonArray list = new JsonArray();
        for (JsonObject s : near.subList(0, Math.min(3, near.size()))) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name", "level", "grades", "rating", "address", "latitude", "longitude"}) o.addProperty(k, s.get(k).getAsString());
            // data.json rates schools out of 10; the app's school rows show and colour a percent
            o.addProperty("rating", String.valueOf(s.get("rating").getAsInt() * 10));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", district.get("name").getAsString());
        JsonObject d = new JsonObject();
        d.addProperty("id", districtId);
        d.addProperty("name", district.get("name").getAsString());
        o.add("school_district", d);
        o.add("schools", list);
        return o;
    }

    private JsonObject mortgageJson(long price) {
        JsonObject m = data.getAsJsonObject("mortgage");
        JsonObject o = new JsonObject();
        o.addProperty("listing_price", price);
        // data.json gives percents; the app's MortgageInformation takes rates as fractions (0.0625)
        o.addProperty("interest_rate", m.get("interest_rate").getAsDouble() / 100.0);
        o.addProperty("tax_rate", m.get("tax_rate").getAsDouble() / 100.0);
        o.addProperty("property_taxes", Math.round(price * m.get("tax_rate").getAsDouble() / 100.0));
        o.addProperty("insurance_rate", m.get("insurance_rate").getAsDouble() / 100.0);
        o.addProperty("down_payment_percent", m.get("down_payment_percent").getAsDouble() / 100.0);
        o.add("pmi_rate_breakdown", m.get("pmi_rate_breakdown"));
        o.addProperty("pmi_short_adjustment", m.get("pmi_short_adjustment").getAsDouble());
        o.addProperty("other", m.get("other").getAsDouble());
        return o;
    }

    private JsonObject areaStatsJson(JsonObject l) {
        JsonObject o = new JsonObject();
        o.add("weather", data.getAsJsonObject("weather"));
        JsonObject community = findBySlug(str(l, "community"));
        if (community != null) {
            o.add("lifestyle_rating", community.getAsJsonObject("lifestyle"));
        }
        return o;
    }

    private JsonObject findBySlug(String slug) {
        if (slug == null) return null;
        for (JsonElement e : arr(data, "communities")) {
            JsonObject c = e.getAsJsonObject();
            if (slug.equalsIgnoreCase(c.get("slug").getAsString()) || slug.equals(c.get("id").getAsString())
                    || slug.equalsIgnoreCase(c.get("name").getAsString())) return c;
        }
        return null;
    }

    private static JsonObject findById(JsonArray a, String id) {
        for (JsonElement e : a) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    // ---------------------------------------------------------------- search

    /** Paging and account keys that are not filters. */
    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList(
            "app_key", "user_id", "offset", "count", "name", "mobile_app", "no_response_wrapper"));

    /**
     * Listings matching every filter of the query, in the requested order. Keys are matched in any
     * case: bounds / wkt (POLYGON((lng lat,...))), CompanyPropertyId (comma ids, kept in that order
     * without orderby), zip_code, community, MaponicsDistrict, MaponicsSchool, city, street_name,
     * subdivision, mls_number, address, price_min, price_max, beds_min, baths_min, sqft_min,
     * sqft_max, year_built_min, property_type (comma types), property_status or status (comma:
     * active, pending, sold; default active and pending), open_house, keyword, similar_to, sold_near, orderby
     * ("field,ascending|descending" or "geodistance" with distance=lat,lng).
     */
    private List<JsonObject> search(Map<String, String> query) {
        Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, String> e : query.entrySet()) if (e.getValue() != null && !e.getValue().isEmpty()) q.put(e.getKey(), e.getValue());

        List<double[]> polygon = null;
        if (q.containsKey("wkt")) polygon = parsePolygon(q.get("wkt"));
        else if (q.containsKey("bounds")) polygon = parsePolygon(q.get("bounds"));

        List<Integer> ids = null;
        if (q.containsKey("CompanyPropertyId")) {
            ids = new ArrayList<>();
            for (String s : q.get("CompanyPropertyId").split(",")) {
                try { ids.add(Integer.parseInt(s.trim())); } catch (NumberFormatException ignored) { }
            }
        }

        JsonObject similarTo = q.containsKey("similar_to") ? listings.get(parseIntOr(q.get("similar_to"), -1)) : null;
        JsonObject soldNear = q.containsKey("sold_near") ? listings.get(parseIntOr(q.get("sold_near"), -1)) : null;

        Set<String> statuses = new HashSet<>();
        String status = q.containsKey("property_status") ? q.get("property_status") : q.get("status");
        if (status != null) for (String s : status.split(",")) statuses.add(s.trim().toLowerCase(Locale.US));
        else if (soldNear != null) statuses.add("sold");
        else if (ids == null) { statuses.add("active"); statuses.add("pending"); }

        Set<String> types = new HashSet<>();
        if (q.containsKey("property_type")) for (String s : q.get("property_type").split(",")) types.add(s.trim().toLowerCase(Locale.US));

        JsonObject school = q.containsKey("MaponicsSchool") ? schools.get(q.get("MaponicsSchool")) : null;
        JsonObject community = q.containsKey("community") ? findBySlug(q.get("community")) : null;

        List<JsonObject> out = new ArrayList<>();
        Iterable<JsonObject> candidates = listings.values();
        if (ids != null && !q.containsKey("orderby")) {
            List<JsonObject> ordered = new ArrayList<>();
            for (Integer id : ids) if (listings.containsKey(id)) ordered.add(listings.get(id));
            candidates = ordered;
        }
        for (JsonObject l : candidates) {
            int id = l.get("id").getAsInt();
            double lat = l.get("latitude").getAsDouble(), lng = l.get("longitude").getAsDouble();
            long price = priceOf(l);
            if (ids != null && !ids.contains(id)) continue;
            if (!statuses.isEmpty() && !statuses.contains(str(l, "status").toLowerCase(Locale.US))) continue;
            if (polygon != null && !inside(polygon, lat, lng)) continue;
            if (q.containsKey("zip_code") && !q.get("zip_code").equals(str(l, "zip"))) continue;
            if (q.containsKey("community") && (community == null || !community.get("slug").getAsString().equals(str(l, "community")))) continue;
            if (q.containsKey("MaponicsDistrict") && !q.get("MaponicsDistrict").equals(l.get("school_district_id").getAsString())) continue;
            if (q.containsKey("MaponicsSchool") && (school == null || !inside(schoolArea(school), lat, lng))) continue;
            if (q.containsKey("city") && !q.get("city").equalsIgnoreCase(str(l, "city"))) continue;
            if (q.containsKey("street_name") && !streetName(str(l, "street")).equalsIgnoreCase(q.get("street_name"))) continue;
            if (q.containsKey("subdivision") && !q.get("subdivision").equalsIgnoreCase(str(l, "subdivision"))) continue;
            if (q.containsKey("mls_number") && !q.get("mls_number").equalsIgnoreCase(str(l, "mls_number"))) continue;
            if (q.containsKey("address") && !str(l, "street").toLowerCase(Locale.US).contains(q.get("address").toLowerCase(Locale.US))) continue;
            if (q.containsKey("price_min") && price < parseLongOr(q.get("price_min"), Long.MIN_VALUE)) continue;
            if (q.containsKey("price_max") && price > parseLongOr(q.get("price_max"), Long.MAX_VALUE)) continue;
            if (q.containsKey("beds_min") && l.get("beds").getAsInt() < parseIntOr(q.get("beds_min"), 0)) continue;
            if (q.containsKey("baths_min") && l.get("baths").getAsDouble() < parseDoubleOr(q.get("baths_min"), 0)) continue;
            if (q.containsKey("sqft_min") && l.get("sqft").getAsLong() < parseLongOr(q.get("sqft_min"), 0)) continue;
            if (q.containsKey("sqft_max") && l.get("sqft").getAsLong() > parseLongOr(q.get("sqft_max"), Long.MAX_VALUE)) continue;
            if (q.containsKey("year_built_min") && l.get("year_built").getAsInt() < parseIntOr(q.get("year_built_min"), 0)) continue;
            if (!types.isEmpty() && !types.contains(str(l, "type").toLowerCase(Locale.US))) continue;
            if (isTrue(q.get("open_house")) && !l.has("open_houses")) continue;
            if (q.containsKey("keyword") && !str(l, "remarks").toLowerCase(Locale.US).contains(q.get("keyword").toLowerCase(Locale.US))) continue;
            if (similarTo != null) {
                long p0 = similarTo.get("price").getAsLong();
                if (id == similarTo.get("id").getAsInt() || !str(l, "type").equals(str(similarTo, "type"))
                        || price < p0 * 0.7 || price > p0 * 1.3) continue;
            }
            if (soldNear != null && id == soldNear.get("id").getAsInt()) continue;
            out.add(l);
        }

        JsonObject from = similarTo != null ? similarTo : soldNear;
        String orderby = q.get("orderby");
        if (from != null && orderby == null) {
            sortByDistance(out, from.get("latitude").getAsDouble(), from.get("longitude").getAsDouble());
        } else if (orderby != null) {
            if (orderby.startsWith("geodistance")) {
                double[] c = parsePoint(q.get("distance"));
                if (c == null) c = new double[]{data.getAsJsonObject("city").get("latitude").getAsDouble(), data.getAsJsonObject("city").get("longitude").getAsDouble()};
                sortByDistance(out, c[0], c[1]);
            } else {
                String[] parts = orderby.split(",");
                final String field = parts[0].trim();
                final boolean desc = parts.length > 1 && parts[1].trim().toLowerCase(Locale.US).startsWith("desc");
                Comparator<JsonObject> cmp = Comparator.comparingDouble(l -> sortValue(l, field));
                out.sort(desc ? cmp.reversed() : cmp);
            }
        }
        return out;
    }

    private double sortValue(JsonObject l, String field) {
        switch (field) {
            case "list_price": case "price": return priceOf(l);
            case "sqft": return l.get("sqft").getAsDouble();
            case "bedrooms": case "beds": return l.get("beds").getAsDouble();
            case "bathrooms": case "baths": return l.get("baths").getAsDouble();
            case "year_built": return l.get("year_built").getAsDouble();
            case "days_on_market": return daysOnMarket(l);
            case "list_date": return LocalDate.parse(str(l, "list_date")).toEpochDay();
            default: return l.get("id").getAsDouble();
        }
    }

    private void sortByDistance(List<JsonObject> out, double lat, double lng) {
        out.sort(Comparator.comparingDouble(l -> km(lat, lng, l.get("latitude").getAsDouble(), l.get("longitude").getAsDouble())));
    }

    private static boolean isTrue(String v) {
        return v != null && (v.equals("1") || v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes"));
    }

    private static int parseIntOr(String s, int or) {
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return or; }
    }

    private static long parseLongOr(String s, long or) {
        try { return Long.parseLong(s.trim().replace(",", "").replace("$", "")); } catch (Exception e) { return or; }
    }

    private static double parseDoubleOr(String s, double or) {
        try { return Double.parseDouble(s.trim()); } catch (Exception e) { return or; }
    }

    private static String streetName(String street) {
        return street.replaceFirst("^\\d+\\s+", "");
    }

    /** One page of a search: {"success":true,"data":{total,count,offset,urls,properties}}. */
    private Reply searchReply(Req r, Map<String, String> query, Account acct) {
        List<JsonObject> found = search(query);
        // A search that finds nothing answers an empty list of listings.
        if (found.isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.add("data", new JsonArray());
            return json(o);
        }
        int offset = Math.max(0, parseIntOr(query.get("offset"), 0));
        int count = parseIntOr(query.get("count"), DEFAULT_BATCH);
        if (count <= 0) count = DEFAULT_BATCH;
        return json(page(found, offset, count, query, acct, r.base));
    }

    private JsonObject page(List<JsonObject> found, int offset, int count, Map<String, String> query, Account acct, String base) {
        JsonArray props = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + count); i++) props.add(listingJson(found.get(i), acct, base, false));
        LinkedHashMap<String, String> filters = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : query.entrySet()) if (!NOT_FILTERS.contains(e.getKey())) filters.put(e.getKey(), e.getValue());
        JsonObject d = new JsonObject();
        d.addProperty("total", found.size());
        d.addProperty("count", props.size());
        d.addProperty("offset", offset);
        d.addProperty("first_url", queryString(filters));
        d.addProperty("prev_url", offset > 0 ? pageUrl(filters, Math.max(0, offset - count), count) : null);
        d.addProperty("next_url", offset + count < found.size() ? pageUrl(filters, offset + count, count) : null);
        d.add("properties", props);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", d);
        return o;
    }

    private static String pageUrl(Map<String, String> filters, int offset, int count) {
        LinkedHashMap<String, String> m = new LinkedHashMap<>(filters);
        m.put("offset", String.valueOf(offset));
        m.put("count", String.valueOf(count));
        return queryString(m);
    }

    private static String queryString(Map<String, String> m) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    /** location = "lat,lng,radius" with the radius in degrees; nearest first. */
    private Reply nearby(Req r) {
        String[] parts = r.q("location") == null ? new String[0] : r.q("location").split(",");
        if (parts.length < 2) return json(400, error("location must be lat,lng,radius"));
        double lat = parseDoubleOr(parts[0], 0), lng = parseDoubleOr(parts[1], 0);
        double radius = parts.length > 2 ? parseDoubleOr(parts[2], 0.05) : 0.05;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : listings.values()) {
            double dLat = l.get("latitude").getAsDouble() - lat, dLng = l.get("longitude").getAsDouble() - lng;
            if (!isSold(l) && Math.sqrt(dLat * dLat + dLng * dLng) <= radius) found.add(l);
        }
        sortByDistance(found, lat, lng);
        // The nearest ten: the live view has a sign for each of ten listings at most.
        return json(page(found, 0, parseIntOr(r.q("count"), 10), r.all(), accountOf(r), r.base));
    }

    private Reply propertyDetails(Req r, String idText) {
        JsonObject l = listings.get(parseIntOr(idText, -1));
        if (l == null) return notFound("Listing " + idText);
        return json(listingJson(l, accountOf(r), r.base, true));
    }

    // ---------------------------------------------------------------- geometry

    /** "POLYGON((lng lat,lng lat,...))" into [lat,lng] points. */
    private static List<double[]> parsePolygon(String wkt) {
        if (wkt == null) return null;
        String s = wkt.trim();
        int open = s.lastIndexOf('(');
        int close = s.indexOf(')');
        if (open < 0 || close < open) return null;
        List<double[]> pts = new ArrayList<>();
        for (String pt : s.substring(open + 1, close).split(",")) {
            String[] xy = pt.trim().split("\\s+");
            if (xy.length < 2) continue;
            pts.add(new double[]{Double.parseDouble(xy[1]), Double.parseDouble(xy[0])});
        }
        return pts.size() >= 3 ? pts : null;
    }

    private static double[] parsePoint(String s) {
        if (s == null) return null;
        String[] p = s.split(",");
        if (p.length < 2) return null;
        try {
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Ray casting; the points are [lat,lng]. */
    private static boolean inside(List<double[]> poly, double lat, double lng) {
        boolean in = false;
        for (int i = 0, j = poly.size() - 1; i < poly.size(); j = i++) {
            double yi = poly.get(i)[0], xi = poly.get(i)[1], yj = poly.get(j)[0], xj = poly.get(j)[1];
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) in = !in;
        }
        return in;
    }

    private static List<double[]> points(JsonArray latLngs) {
        List<double[]> pts = new ArrayList<>();
        for (JsonElement e : latLngs) pts.add(new double[]{e.getAsJsonArray().get(0).getAsDouble(), e.getAsJsonArray().get(1).getAsDouble()});
        return pts;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** A ring of n points around (lat,lng); radiusKm gives the distance for each bearing. */
    private static List<double[]> ring(double lat, double lng, int n, java.util.function.DoubleUnaryOperator radiusKm) {
        List<double[]> pts = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            double theta = 2 * Math.PI * i / n;
            double rk = radiusKm.applyAsDouble(theta);
            double dLat = rk * Math.cos(theta) / 111.32;
            double dLng = rk * Math.sin(theta) / (111.32 * Math.cos(Math.toRadians(lat)));
            pts.add(new double[]{lat + dLat, lng + dLng});
        }
        return pts;
    }

    /** A school's attendance area: a circle of 1.5 km (elementary), 3 km (middle) or 5 km (high). */
    private static List<double[]> schoolArea(JsonObject school) {
        String level = school.get("level").getAsString();
        double r = level.startsWith("High") ? 5.0 : level.startsWith("Middle") ? 3.0 : 1.5;
        return ring(school.get("latitude").getAsDouble(), school.get("longitude").getAsDouble(), 24, t -> r);
    }

    /** GeoJSON FeatureCollection of one polygon feature (positions are [lng,lat], ring closed). */
    private static JsonObject featureCollection(List<double[]> pts, JsonObject properties) {
        JsonArray ringJson = new JsonArray();
        for (double[] p : pts) ringJson.add(position(p));
        ringJson.add(position(pts.get(0)));
        JsonArray coords = new JsonArray();
        coords.add(ringJson);
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Polygon");
        geometry.add("coordinates", coords);
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "Feature");
        feature.add("properties", properties);
        feature.add("geometry", geometry);
        JsonArray features = new JsonArray();
        features.add(feature);
        JsonObject fc = new JsonObject();
        fc.addProperty("type", "FeatureCollection");
        fc.add("features", features);
        return fc;
    }

    private static JsonArray position(double[] p) {
        JsonArray a = new JsonArray();
        a.add(Math.round(p[1] * 1e6) / 1e6);
        a.add(Math.round(p[0] * 1e6) / 1e6);
        return a;
    }

    /**
     * zip/{zip}, school_district/{id}, community/{slug, id or name}, school/{id}. Areas other than
     * zips carry a "context" property ({"type","id"} as a JSON string) for their info page.
     */
    private Reply boundary(String kind, String ref) {
        JsonObject props = new JsonObject();
        List<double[]> pts = null;
        String type = null, id = null, name = null;
        switch (kind) {
            case "zip":
                for (JsonElement e : arr(data, "zips")) {
                    JsonObject z = e.getAsJsonObject();
                    if (z.get("zip").getAsString().equals(ref)) { pts = points(z.getAsJsonArray("polygon")); name = z.get("name").getAsString(); }
                }
                break;
            case "school_district":
                JsonObject d = findById(arr(data, "school_districts"), ref);
                if (d != null) { pts = points(d.getAsJsonArray("polygon")); type = "district"; id = ref; name = d.get("name").getAsString(); }
                break;
            case "community":
                JsonObject c = findBySlug(ref);
                if (c != null) { pts = points(c.getAsJsonArray("polygon")); type = "community"; id = c.get("id").getAsString(); name = c.get("name").getAsString(); }
                break;
            case "school":
                JsonObject s = schools.get(ref);
                if (s != null) { pts = schoolArea(s); type = "school"; id = ref; name = s.get("name").getAsString(); }
                break;
            default:
                break;
        }
        if (pts == null) return notFound("Boundary " + kind + "/" + ref);
        props.addProperty("name", name);
        if (type != null) {
            JsonObject context = new JsonObject();
            context.addProperty("type", type);
            context.addProperty("id", id);
            props.addProperty("context", context.toString());
        }
        return json(featureCollection(pts, props));
    }

    /**
     * The area reachable in duration minutes: the speed depends on the hour (slower at rush hours
     * on weekdays, faster at night and at weekends) and is higher along the street grid's axes.
     */
    private Reply drivetime(Req r, String durationText, String latText, String lngText) {
        double lat = parseDoubleOr(latText, Double.NaN), lng = parseDoubleOr(lngText, Double.NaN);
        int duration = parseIntOr(durationText, -1);
        if (Double.isNaN(lat) || Double.isNaN(lng) || duration <= 0) return json(400, error("duration, latitude and longitude are required"));
        double minutes = duration > 180 ? duration / 60.0 : duration;
        int day = parseIntOr(r.q("dayOfWeek"), 1);
        int hour = parseIntOr(r.q("timeOfDay") == null ? "12" : r.q("timeOfDay").split(":")[0], 12);
        double speed = averageSpeedKmh(day, hour);
        double reach = speed * minutes / 60.0;
        List<double[]> pts = ring(lat, lng, 36, t -> reach * (0.7 + 0.3 * Math.abs(Math.cos(2 * t))));
        JsonObject props = new JsonObject();
        props.addProperty("duration", duration);
        props.addProperty("dayOfWeek", day);
        props.addProperty("timeOfDay", r.q("timeOfDay"));
        props.addProperty("average_speed_kmh", speed);
        JsonObject fc = featureCollection(pts, props);
        if (isTrue(r.q("no_response_wrapper"))) return json(fc);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", fc);
        return json(o);
    }

    /** Day 0 and 6 are the weekend. */
    private static double averageSpeedKmh(int day, int hour) {
        boolean weekend = day == 0 || day == 6 || day == 7;
        if (hour < 6 || hour >= 21) return 55;
        if (!weekend && ((hour >= 7 && hour < 9) || (hour >= 16 && hour < 19))) return 28;
        return weekend ? 48 : 40;
    }

    /** Google-style distance matrix from the origin to each destination ("lat,lng|lat,lng"). */
    private Reply distanceMatrix(Req r) {
        // Google's Distance Matrix takes several origins separated by "|" and answers one row for
        // each. Here only one origin is read, and a second one makes the point unreadable:
        // "1,2|3,4" splits into "1", "2|3" and "4". The reply is then INVALID_REQUEST.
        double[] origin = parsePoint(r.q("origins"));
        String dest = r.q("destinations");
        JsonObject o = new JsonObject();
        // No key parameter is asked for or checked here, unlike the Google service, which answers
        // REQUEST_DENIED without a valid key.
        if (origin == null || dest == null || dest.isEmpty()) {
            o.addProperty("status", "INVALID_REQUEST");
            return json(o);
        }
        JsonArray origins = new JsonArray();
        // Google fills origin_addresses and destination_addresses with formatted addresses; here
        // they echo the "lat,lng" text as sent.
        origins.add(origin[0] + "," + origin[1]);
        JsonArray destinations = new JsonArray();
        JsonArray elements = new JsonArray();
        double speed = averageSpeedKmh(LocalDate.now(ZONE).getDayOfWeek().getValue() % 7, LocalDateTime.now(ZONE).getHour());
        for (String d : dest.split("\\|")) {
            double[] p = parsePoint(d);
            JsonObject el = new JsonObject();
            destinations.add(d);
            if (p == null) {
                el.addProperty("status", "NOT_FOUND");
                elements.add(el);
                continue;
            }
            // Unlike Google's road routes, the distance is the straight line stretched by 1.3, and
            // the duration divides it by the hour's speed and adds a fixed 60 s. For example, 10
            // km straight gives 13 km, and at 40 km/h that is 1170 + 60 = 1230 s.
            double roadKm = km(origin[0], origin[1], p[0], p[1]) * 1.3;
            long seconds = Math.round(roadKm / speed * 3600) + 60;
            JsonObject distance = new JsonObject();
            distance.addProperty("text", String.format(Locale.US, "%.1f km", roadKm));
            distance.addProperty("value", Math.round(roadKm * 1000));
            JsonObject dur = new JsonObject();
            dur.addProperty("text", durationText(seconds));
            dur.addProperty("value", seconds);
            el.add("distance", distance);
            el.add("duration", dur);
            el.addProperty("status", "OK");
            elements.add(el);
        }
        JsonObject row = new JsonObject();
        row.add("elements", elements);
        JsonArray rows = new JsonArray();
        rows.add(row);
        o.add("destination_addresses", destinations);
        o.add("origin_addresses", origins);
        o.add("rows", rows);
        o.addProperty("status", "OK");
        return json(o);
    }

    /** 300 s gives "5 mins", 3900 s gives "1 hour 5 mins". */
    private static String durationText(long seconds) {
        long mins = Math.max(1, Math.round(seconds / 60.0));
        long h = mins / 60, m = mins % 60;
        String minsText = m + (m == 1 ? " min" : " mins");
        if (h == 0) return minsText;
        return h + (h == 1 ? " hour" : " hours") + (m > 0 ? " " + minsText : "");
    }

    // ---------------------------------------------------------------- autocomplete, POI

    /** True when a word of text (or the text) starts with term, ignoring case. */
    private static boolean matches(String text, String term) {
        if (text == null) return false;
        String t = text.toLowerCase(Locale.US), q = term.toLowerCase(Locale.US);
        if (t.startsWith(q)) return true;
        for (String w : t.split("[\\s,\\-]+")) if (w.startsWith(q)) return true;
        return false;
    }

    private static JsonObject match(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        return o;
    }

    private Reply autocomplete(Req r) {
        String term = r.q("term") == null ? "" : r.q("term").trim();
        JsonArray results = new JsonArray();
        if (term.length() > 0) {
            int limit = 5;
            JsonArray mls = new JsonArray(), addresses = new JsonArray(), zips = new JsonArray(), comms = new JsonArray(),
                    schoolsA = new JsonArray(), districts = new JsonArray(), cities = new JsonArray(), streets = new JsonArray(), subdivisions = new JsonArray();
            Set<String> seenStreets = new LinkedHashSet<>(), seenSubs = new LinkedHashSet<>();
            for (JsonObject l : listings.values()) {
                String id = l.get("id").getAsString();
                if (str(l, "mls_number").toLowerCase(Locale.US).startsWith(term.toLowerCase(Locale.US)) && mls.size() < limit) {
                    JsonObject m = match(str(l, "mls_number") + " - " + str(l, "street"), str(l, "mls_number"));
                    m.addProperty("cpid", id);
                    mls.add(m);
                }
                if (matches(str(l, "street"), term) && addresses.size() < limit) {
                    JsonObject m = match(str(l, "street") + ", " + str(l, "city") + ", " + str(l, "state") + " " + str(l, "zip"), str(l, "street"));
                    m.addProperty("cpid", id);
                    addresses.add(m);
                }
                String street = streetName(str(l, "street"));
                if (matches(street, term) && seenStreets.add(street) && streets.size() < limit) streets.add(match(street, street));
                String sub = str(l, "subdivision");
                if (matches(sub, term) && seenSubs.add(sub) && subdivisions.size() < limit) subdivisions.add(match(sub, sub));
            }
            for (JsonElement e : arr(data, "zips")) {
                String zip = e.getAsJsonObject().get("zip").getAsString();
                if (zip.startsWith(term)) zips.add(match(zip, zip));
            }
            if (!"false".equalsIgnoreCase(r.q("communities"))) {
                for (JsonElement e : arr(data, "communities")) {
                    JsonObject c = e.getAsJsonObject();
                    if (!matches(c.get("name").getAsString(), term)) continue;
                    JsonObject m = match(c.get("name").getAsString(), c.get("slug").getAsString());
                    m.addProperty("rebrand", c.get("slug").getAsString());
                    m.addProperty("id", c.get("id").getAsString());
                    comms.add(m);
                }
            }
            if (!"false".equalsIgnoreCase(r.q("schools"))) {
                for (JsonObject s : schools.values()) {
                    if (!matches(s.get("name").getAsString(), term)) continue;
                    JsonObject m = match(s.get("name").getAsString(), s.get("id").getAsString());
                    m.addProperty("id", s.get("id").getAsString());
                    schoolsA.add(m);
                }
            }
            if (!"false".equalsIgnoreCase(r.q("school_districts"))) {
                for (JsonElement e : arr(data, "school_districts")) {
                    JsonObject d = e.getAsJsonObject();
                    if (!matches(d.get("name").getAsString(), term)) continue;
                    JsonObject m = match(d.get("name").getAsString(), d.get("id").getAsString());
                    m.addProperty("id", d.get("id").getAsString());
                    districts.add(m);
                }
            }
            JsonObject city = data.getAsJsonObject("city");
            if (matches(city.get("name").getAsString(), term)) cities.add(match(city.get("name").getAsString() + ", " + city.get("state").getAsString(), city.get("name").getAsString()));
            // section_type: 0 opens a listing, 1 filters by value, 2 filters and draws the boundary;
            // filter keys are spelt as the app names a picked search by them (City, Street_Name...)
            addSection(results, "mls_numbers", "mls_number", 0, mls);
            addSection(results, "addresses", "address", 0, addresses);
            addSection(results, "cities", "City", 1, cities);
            addSection(results, "zip", "zip_code", 2, zips);
            addSection(results, "communities", "community", 2, comms);
            addSection(results, "school_districts", "MaponicsDistrict", 2, districts);
            addSection(results, "schools", "MaponicsSchool", 2, schoolsA);
            addSection(results, "street_name", "Street_Name", 1, streets);
            if (!"false".equalsIgnoreCase(r.q("subdivisions"))) addSection(results, "subdivision", "Subdivision", 1, subdivisions);
        }
        JsonObject d = new JsonObject();
        d.addProperty("term", term);
        d.add("results", results);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", d);
        return json(o);
    }

    private static void addSection(JsonArray results, String name, String filterKey, int type, JsonArray matches) {
        if (matches.size() == 0) return;
        JsonObject s = new JsonObject();
        s.addProperty("section_name", name);
        s.addProperty("filter_key", filterKey);
        s.addProperty("section_type", type);
        s.add("matches", matches);
        results.add(s);
    }

    private Reply poiCategories() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", arr(data, "poi_categories"));
        return json(o);
    }

    /** Places of one category inside the box of ne and sw ("lat,lng"), nearest the centre first. */
    private Reply poiCandidates(Req r) {
        int category = parseIntOr(r.q("category_id"), -1);
        double[] ne = parsePoint(r.q("ne")), sw = parsePoint(r.q("sw"));
        if (ne == null || sw == null) return json(400, error("ne and sw are required"));
        double cLat = (ne[0] + sw[0]) / 2, cLng = (ne[1] + sw[1]) / 2;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : arr(data, "pois")) {
            JsonObject p = e.getAsJsonObject();
            double lat = p.get("latitude").getAsDouble(), lng = p.get("longitude").getAsDouble();
            if (p.get("category_id").getAsInt() == category && lat <= ne[0] && lat >= sw[0] && lng <= ne[1] && lng >= sw[1]) found.add(p);
        }
        found.sort(Comparator.comparingDouble(p -> km(cLat, cLng, p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble())));
        JsonArray results = new JsonArray();
        for (JsonObject p : found) {
            JsonObject location = new JsonObject();
            location.addProperty("lat", p.get("latitude").getAsDouble());
            location.addProperty("lng", p.get("longitude").getAsDouble());
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            JsonObject candidate = new JsonObject();
            candidate.addProperty("name", p.get("name").getAsString());
            candidate.addProperty("formatted_address", p.get("address").getAsString());
            candidate.add("geometry", geometry);
            JsonArray candidates = new JsonArray();
            candidates.add(candidate);
            JsonObject result = new JsonObject();
            result.add("candidates", candidates);
            results.add(result);
        }
        JsonObject d = new JsonObject();
        d.addProperty("category_id", category);
        d.add("results", results);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", d);
        return json(o);
    }

    // ---------------------------------------------------------------- agents and offices

    private JsonObject companyJson() {
        return data.getAsJsonObject("company");
    }

    /**
     * An agent, office or the company as BrokerLite / Broker read it. full adds bio, contact,
     * testimonials and the "active" and "sold" listings. It never carries "success", which would
     * make BrokerDeserializer return no broker.
     */
    private JsonObject brokerJson(JsonObject a, boolean full, String base) {
        int id = a.get("id").getAsInt();
        boolean isAgent = agents.containsKey(id);
        boolean isCompany = id == companyJson().get("id").getAsInt();
        JsonObject office = isAgent ? offices.get(a.get("office_id").getAsInt()) : null;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        String first = a.has("first_name") ? str(a, "first_name") : str(a, "name");
        String last = a.has("last_name") ? str(a, "last_name") : "";
        o.addProperty("name", a.has("name") ? str(a, "name") : (first + " " + last).trim());
        o.addProperty("first_name", first);
        o.addProperty("last_name", last);
        o.addProperty("rebrand", a.has("rebrand") ? str(a, "rebrand") : "office" + id);
        o.addProperty("photo", base + "/photos/" + (isAgent ? "agent/" : "office/") + id + ".png");
        o.addProperty("phone_number", str(a, "phone_number"));
        o.addProperty("office", office != null ? str(office, "name") : str(a, "name"));
        o.addProperty("is_team", false);
        if (!full) return o;
        JsonObject where = office != null ? office : a;
        o.addProperty("languages", str(a, "languages"));
        o.add("social_media", a.has("social_media") ? a.get("social_media") : new JsonObject());
        JsonObject contact = new JsonObject();
        contact.addProperty("Phone", str(a, "phone_number"));
        contact.addProperty("Email", str(a, "email"));
        o.add("contact", contact);
        o.addProperty("address_line_one", str(where, "address_line_one"));
        o.addProperty("address_line_two", str(where, "address_line_two"));
        o.addProperty("latitude", where.get("latitude").getAsDouble());
        o.addProperty("longitude", where.get("longitude").getAsDouble());
        o.addProperty("office_id", office != null ? office.get("id").getAsString() : String.valueOf(id));
        o.addProperty("title", a.has("title") ? str(a, "title") : (isCompany ? "Brokerage" : "Office"));
        o.addProperty("website", onBase(base, str(a, "website")));
        o.addProperty("email", str(a, "email"));
        String bio = a.has("bio") ? str(a, "bio") : str(a, "name") + " is an office of " + companyJson().get("name").getAsString() + ".";
        o.addProperty("bio", "<p>" + esc(bio) + "</p>");
        o.addProperty("raw_bio", bio);
        o.add("testimonials", a.has("testimonials") ? a.get("testimonials") : new JsonArray());
        List<JsonObject> active = new ArrayList<>(), sold = new ArrayList<>();
        for (JsonObject l : listings.values()) {
            int agentId = l.get("agent_id").getAsInt();
            boolean mine = isCompany || (isAgent ? agentId == id : agents.get(agentId).get("office_id").getAsInt() == id);
            if (mine) (isSold(l) ? sold : active).add(l);
        }
        o.add("active", listingGroup(active, base));
        o.add("sold", listingGroup(sold, base));
        return o;
    }

    private JsonObject listingGroup(List<JsonObject> ls, String base) {
        JsonArray props = new JsonArray();
        for (JsonObject l : ls) props.add(listingJson(l, null, base, false));
        JsonObject g = new JsonObject();
        g.addProperty("total", ls.size());
        g.add("properties", props);
        return g;
    }

    private Reply agentDetails(Req r, String rebrand) {
        for (JsonObject a : agents.values()) {
            if (a.get("rebrand").getAsString().equalsIgnoreCase(rebrand) || a.get("id").getAsString().equals(rebrand)) return json(brokerJson(a, true, r.base));
        }
        for (JsonObject o : offices.values()) {
            if (("office" + o.get("id").getAsString()).equalsIgnoreCase(rebrand)) return json(brokerJson(o, true, r.base));
        }
        if (companyJson().get("rebrand").getAsString().equalsIgnoreCase(rebrand)) return json(brokerJson(companyJson(), true, r.base));
        return notFound("Agent " + rebrand);
    }

    /** {"results":[agents whose name, rebrand or office contains the query]}; all for no query. */
    private Reply matchingAgents(Req r) {
        String q = r.q("query") == null ? "" : r.q("query").trim().toLowerCase(Locale.US);
        JsonArray results = new JsonArray();
        for (JsonObject a : agents.values()) {
            JsonObject b = brokerJson(a, false, r.base);
            String hay = (b.get("name").getAsString() + " " + b.get("rebrand").getAsString() + " " + b.get("office").getAsString()).toLowerCase(Locale.US);
            if (q.isEmpty() || hay.contains(q) || matches(b.get("name").getAsString(), q)) results.add(b);
        }
        JsonObject o = new JsonObject();
        o.add("results", results);
        return json(o);
    }

    private Reply officeList(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject o : offices.values()) a.add(brokerJson(o, true, r.base));
        return json(a);
    }

    /** The agent's contacts: those in data.json and the accounts that chose the agent. */
    private Reply agentCustomers(Req r) {
        int agentId = parseIntOr(r.q("agent_id"), -1);
        JsonObject agent = agents.get(agentId);
        if (agent == null) return notFound("Agent " + r.q("agent_id"));
        JsonArray contacts = new JsonArray();
        for (JsonElement e : arr(agent, "contacts")) contacts.add(e);
        for (Account acct : accounts.values()) {
            if (acct.preferredAgent == null || acct.preferredAgent != agentId) continue;
            JsonObject c = new JsonObject();
            c.addProperty("id", acct.id);
            c.addProperty("firstName", acct.firstName == null || acct.firstName.isEmpty() ? "?" : acct.firstName);
            c.addProperty("lastName", acct.lastName == null || acct.lastName.isEmpty() ? "?" : acct.lastName);
            c.add("company", JsonNull.INSTANCE);
            c.addProperty("createdTs", acct.created);
            contacts.add(c);
        }
        JsonObject d = new JsonObject();
        d.add("contacts", contacts);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", d);
        return json(o);
    }

    /**
     * The client's configuration: the app's own res/raw/app_config.json (the file named by the
     * system property stubserver.appconfig, else src/main/res/raw/app_config.json).
     */
    private Reply stylesheet() {
        File f = new File(System.getProperty("stubserver.appconfig", "src/main/res/raw/app_config.json"));
        if (!f.isFile()) return notFound("Client configuration");
        try {
            return json(readJson(f));
        } catch (Exception e) {
            return json(500, error("Client configuration unreadable: " + e.getMessage()));
        }
    }

    // ---------------------------------------------------------------- accounts

    private Account byEmail(String email) {
        if (email == null) return null;
        for (Account a : accounts.values()) if (email.trim().equalsIgnoreCase(a.email)) return a;
        return null;
    }

    private JsonObject accountJson(Account a, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("id", a.id);
        o.addProperty("first_name", a.firstName);
        o.addProperty("last_name", a.lastName);
        o.addProperty("email", a.email);
        o.addProperty("phone", a.phone);
        o.addProperty("is_realtor", false);
        JsonObject agent = a.preferredAgent == null ? null : agents.get(a.preferredAgent);
        o.add("realtor", agent == null ? JsonNull.INSTANCE : brokerJson(agent, false, base));
        JsonArray favs = new JsonArray();
        for (FavoriteCategory c : a.favorites.values()) for (Integer id : c.listingIds) favs.add(id);
        o.add("favorite_properties", favs);
        JsonArray places = new JsonArray();
        for (JsonObject p : a.places.values()) places.add(p);
        o.add("my_places", places);
        JsonArray hidden = new JsonArray();
        for (Integer id : a.hidden) hidden.add(id);
        o.add("dismissed_properties", hidden);
        return o;
    }

    private Reply login(Req r) {
        Account a = byEmail(r.q("email"));
        if (a == null || a.password == null || !a.password.equals(r.q("password"))) return json(401, error("Invalid email or password"));
        return json(accountJson(a, r.base));
    }

    /** The register form sends the email as email_confirm (or email) and the password twice. */
    private Reply register(Req r) {
        String email = r.q("email") != null ? r.q("email") : r.q("email_confirm");
        String password = r.q("password");
        if (email == null || !email.contains("@") || password == null || password.isEmpty()) return json(400, error("Email and password are required"));
        if (r.q("password2") != null && !r.q("password2").equals(password)) return json(400, error("Passwords do not match"));
        if (byEmail(email) != null) return json(409, error("An account with this email already exists"));
        Account a = newAccount(email.trim(), r.q("first_name"), r.q("last_name"));
        a.password = password;
        a.phone = r.q("phone");
        Integer agent = r.intParam("pref_realtor");
        if (agent != null && agents.containsKey(agent)) a.preferredAgent = agent;
        return json(accountJson(a, r.base));
    }

    private Account newAccount(String email, String first, String last) {
        Account a = new Account();
        a.id = nextAccountId++;
        a.email = email;
        a.firstName = first;
        a.lastName = last;
        a.created = System.currentTimeMillis() / 1000;
        accounts.put(a.id, a);
        return a;
    }

    /**
     * A token seen before logs its account in. A new token cannot be checked with a provider here
     * and brings no email, so it answers with on_fail_data, from which the app asks to register.
     */
    private Reply sso(Req r) {
        String token = r.q("access_token") != null ? r.q("access_token") : r.q("id_token");
        if (token == null || token.isEmpty()) return json(400, error("access_token or id_token is required"));
        for (Account a : accounts.values()) if (token.equals(a.ssoToken)) return json(accountJson(a, r.base));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("id", 0);
        JsonObject fail = new JsonObject();
        fail.addProperty("provider", r.q("access_token") != null ? "facebook" : "google");
        fail.addProperty("sso_token", token);
        o.add("on_fail_data", fail);
        return json(o);
    }

    private Reply requestPassword(Req r) {
        Account a = byEmail(r.q("email"));
        if (a == null) return json(404, error("No account with that email"));
        passwordRequests.add(a.email);
        JsonObject o = success(true);
        o.addProperty("message", "Recovery instructions sent to " + a.email);
        return json(o);
    }

    /** The account of user_id, or null (then the caller answers 401). */
    private Account requireAccount(Req r) {
        return accountOf(r);
    }

    private Reply noAccount() {
        return json(401, error("Unknown user_id"));
    }

    // places

    private Reply getPlaces(Req r) {
        Account a = requireAccount(r);
        if (a == null) return noAccount();
        JsonArray out = new JsonArray();
        for (JsonObject p : a.places.values()) out.add(p);
        return json(out);
    }

    /** With place_id the place is edited, without it one is created; the place is returned. */
    private Reply savePlace(Req r) {
        Account a = requireAccount(r);
        if (a == null) return noAccount();
        Integer id = r.intParam("place_id");
        if (id != null && !a.places.containsKey(id)) return notFound("Place " + id);
        double lat = parseDoubleOr(r.q("latitude"), Double.NaN), lng = parseDoubleOr(r.q("longitude"), Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) return json(400, error("latitude and longitude are required"));
        JsonObject p = new JsonObject();
        p.addProperty("id", id != null ? id : nextPlaceId++);
        p.addProperty("description", r.q("description"));
        p.addProperty("address", r.q("address"));
        p.addProperty("latitude", lat);
        p.addProperty("longitude", lng);
        p.addProperty("drivetime_enabled", isTrue(r.q("drivetime_enabled")));
        p.addProperty("dayOfWeek", parseIntOr(r.q("dayOfWeek"), 1));
        p.addProperty("timeOfDay", r.q("timeOfDay") != null ? r.q("timeOfDay") : "08:00");
        p.addProperty("duration", parseIntOr(r.q("duration"), 15));
        a.places.put(p.get("id").getAsInt(), p);
        return json(p);
    }

    /** ids: comma-joined; each id answers {"place_id", "success"}. */
    private Reply deletePlaces(Req r) {
        JsonArray out = new JsonArray();
        for (String s : (r.q("ids") == null ? "" : r.q("ids")).split(",")) {
            int id = parseIntOr(s, -1);
            if (id < 0) continue;
            boolean removed = false;
            for (Account a : accounts.values()) if (a.places.remove(id) != null) removed = true;
            JsonObject o = new JsonObject();
            o.addProperty("place_id", id);
            o.addProperty("success", removed);
            out.add(o);
        }
        return json(out);
    }

    // saved searches

    private static final Map<String, String> PRETTY = new LinkedHashMap<>();
    static {
        PRETTY.put("price_min", "Price from <b>$%s</b>");
        PRETTY.put("price_max", "Price up to <b>$%s</b>");
        PRETTY.put("beds_min", "<b>%s+</b> Beds");
        PRETTY.put("baths_min", "<b>%s+</b> Baths");
        PRETTY.put("sqft_min", "<b>%s+</b> Sq Ft");
        PRETTY.put("sqft_max", "Up to <b>%s</b> Sq Ft");
        PRETTY.put("property_type", "Type: <b>%s</b>");
        PRETTY.put("status", "Status: <b>%s</b>");
        PRETTY.put("property_status", "Status: <b>%s</b>");
        PRETTY.put("open_house", "Open houses only");
        PRETTY.put("year_built_min", "Built <b>%s</b> or later");
        PRETTY.put("zip_code", "Zip <b>%s</b>");
        PRETTY.put("community", "Community <b>%s</b>");
        PRETTY.put("city", "City <b>%s</b>");
        PRETTY.put("keyword", "Keyword <b>%s</b>");
    }

    private JsonObject searchJson(SavedSearch s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("name", s.name);
        o.addProperty("search_ts", s.timestamp);
        o.addProperty("isEmailAlert", s.alerts.email);
        o.addProperty("pushEnabled", s.alerts.push);
        if (s.boundaries != null) o.addProperty("boundaries", s.boundaries);
        JsonObject terms = new JsonObject();
        for (Map.Entry<String, String> e : s.terms.entrySet()) terms.addProperty(e.getKey(), e.getValue());
        o.add("terms", terms);
        JsonArray criteria = new JsonArray();
        if (s.boundaries != null) criteria.add("Polygon area");
        for (Map.Entry<String, String> e : s.terms.entrySet()) {
            String f = PRETTY.get(e.getKey().toLowerCase(Locale.US));
            if (f == null) continue;
            String v = e.getKey().startsWith("price") ? NumberFormat.getIntegerInstance(Locale.US).format(parseLongOr(e.getValue(), 0)) : esc(e.getValue());
            criteria.add(String.format(f, v));
        }
        o.add("criteria_array", criteria);
        return o;
    }

    private Reply getSearches(Req r) {
        Account a = requireAccount(r);
        if (a == null) return noAccount();
        JsonArray out = new JsonArray();
        for (SavedSearch s : a.searches.values()) out.add(searchJson(s));
        return json(out);
    }

    /**
     * The query of the save url holds the search's filters; a saved search of the same name is
     * replaced, else one is added.
     */
    private Reply saveSearch(Req r) {
        Account a = requireAccount(r);
        if (a == null) return noAccount();
        String name = r.q("name") == null || r.q("name").trim().isEmpty() ? "Unnamed Search" : r.q("name").trim();
        SavedSearch s = null;
        for (SavedSearch x : a.searches.values()) if (x.name.equalsIgnoreCase(name)) s = x;
        if (s == null) {
            s = new SavedSearch();
            s.id = nextSearchId++;
            s.accountId = a.id;
            s.name = name;
            a.searches.put(s.id, s);
            savedSearches.put(s.id, s);
        }
        s.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        s.terms.clear();
        // An edit of the criteria (/rest.php/account/searches) keeps the search's area unless it
        // sends one.
        if (!r.path.startsWith("/rest.php/account/")) s.boundaries = null;
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            String k = e.getKey();
            if (NOT_FILTERS.contains(k) || k.equals("orderby") || k.equals("distance") || e.getValue().isEmpty()) continue;
            if (k.equals("bounds") || k.equals("wkt")) s.boundaries = e.getValue();
            else s.terms.put(k, e.getValue());
        }
        JsonObject o = success(true);
        o.addProperty("id", s.id);
        return json(o);
    }

    /** ids: comma-joined; each id answers {"search_id", "success"}. */
    private Reply deleteSearches(Req r) {
        Account a = requireAccount(r);
        if (a == null) return noAccount();
        JsonArray out = new JsonArray();
        for (String t : (r.q("ids") == null ? "" : r.q("ids")).split(",")) {
            long id = parseLongOr(t, -1);
            if (id < 0) continue;
            boolean removed = a.searches.remove(id) != null;
            if (removed) savedSearches.remove(id);
            JsonObject o = new JsonObject();
            o.addProperty("search_id", id);
            o.addProperty("success", removed);
            out.add(o);
        }
        return json(out);
    }

    // hidden listings

    private Reply dismissed(Req r) {
        Account a = requireAccount(r);
        if (a == null) return noAccount();
        List<JsonObject> found = new ArrayList<>();
        for (Integer id : a.hidden) if (listings.containsKey(id)) found.add(listings.get(id));
        return json(page(found, 0, Math.max(1, found.size()), new LinkedHashMap<>(), a, r.base));
    }

    private Reply setHidden(Req r, boolean hide) {
        Account a = requireAccount(r);
        if (a == null) return noAccount();
        Integer id = r.intParam("company_property_id");
        if (id == null || !listings.containsKey(id)) return notFound("Listing");
        if (hide) a.hidden.add(id);
        else a.hidden.remove(id);
        return json(success(true));
    }

    // favourites

    private Reply favorites(Req r) {
        Account a = requireAccount(r);
        if (a == null) return noAccount();
        JsonArray out = new JsonArray();
        for (FavoriteCategory c : a.favorites.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("name", c.name);
            o.addProperty("category_id", c.id);
            JsonArray props = new JsonArray();
            for (Integer id : c.listingIds) if (listings.containsKey(id)) props.add(listingJson(listings.get(id), a, r.base, false));
            o.add("properties", props);
            out.add(o);
        }
        return json(out);
    }

    private Reply favoriteCategoryNames(Req r) {
        Account a = requireAccount(r);
        if (a == null) return noAccount();
        JsonArray names = new JsonArray();
        for (String n : a.favorites.keySet()) names.add(n);
        JsonObject o = success(true);
        o.add("data", names);
        return json(o);
    }

    /** A listing is in one category at a time: favouriting it again moves it. */
    private Reply makeFavorite(Req r) {
        Account a = requireAccount(r);
        if (a == null) return noAccount();
        Integer id = r.intParam("company_property_id");
        if (id == null || !listings.containsKey(id)) return notFound("Listing");
        String name = r.q("category") == null || r.q("category").trim().isEmpty() ? "Favorites" : r.q("category").trim();
        FavoriteCategory old = a.categoryOf(id);
        if (old != null) old.listingIds.remove(id);
        FavoriteCategory c = null;
        for (FavoriteCategory x : a.favorites.values()) if (x.name.equalsIgnoreCase(name)) c = x;
        if (c == null) {
            c = new FavoriteCategory();
            c.id = nextCategoryId++;
            c.accountId = a.id;
            c.name = name;
            a.favorites.put(name, c);
            favoriteCategories.put(c.id, c);
        }
        c.listingIds.add(id);
        return json(success(true));
    }

    private Reply removeFavorite(Req r) {
        Account a = requireAccount(r);
        if (a == null) return noAccount();
        Integer id = r.intParam("company_property_id");
        FavoriteCategory c = id == null ? null : a.categoryOf(id);
        if (c == null) return json(404, error("Listing is not a favourite"));
        c.listingIds.remove(id);
        return json(success(true));
    }

    private Reply preferredAgent(Req r, boolean set) {
        Account a = requireAccount(r);
        if (a == null) return noAccount();
        if (set) {
            Integer agent = r.intParam("agent_id");
            if (agent == null || !agents.containsKey(agent)) return notFound("Agent");
            a.preferredAgent = agent;
        } else {
            a.preferredAgent = null;
        }
        return json(success(true));
    }

    // alerts

    /**
     * alerts/{search|favorite}/{email|push}[/toggle|/filter]: toggle flips the channel, filter flips
     * one alert category (alert_category_id), no suffix sets the frequency. The target is search_id
     * or category_id; the reply carries the new settings.
     */
    private Reply alerts(Req r, String kind, String[] rest) {
        if (rest.length == 0) return notFound("Path " + r.path);
        String channel = rest[0];
        String action = rest.length > 1 ? rest[1] : "frequency";
        Alerts alerts;
        if (kind.equals("search")) {
            SavedSearch s = savedSearches.get(parseLongOr(r.q("search_id"), -1));
            if (s == null) return notFound("Saved search");
            alerts = s.alerts;
        } else if (kind.equals("favorite")) {
            FavoriteCategory c = favoriteCategories.get(parseIntOr(r.q("category_id"), -1));
            if (c == null) return notFound("Favourites category");
            alerts = c.alerts;
        } else {
            return notFound("Path " + r.path);
        }
        boolean email = channel.equals("email");
        if (!email && !channel.equals("push")) return notFound("Path " + r.path);
        switch (action) {
            case "toggle":
                if (email) alerts.email = !alerts.email;
                else alerts.push = !alerts.push;
                break;
            case "filter":
                Integer cat = r.intParam("alert_category_id");
                if (cat == null) return json(400, error("alert_category_id is required"));
                Set<Integer> filters = email ? alerts.emailFilters : alerts.pushFilters;
                if (!filters.remove(cat)) filters.add(cat);
                break;
            default:
                String f = r.q("frequency");
                if (f == null || f.isEmpty()) return json(400, error("frequency is required"));
                if (email) alerts.emailFrequency = f;
                else alerts.pushFrequency = f;
        }
        JsonObject o = success(true);
        o.add("data", alertsJson(alerts));
        return json(o);
    }

    private static JsonObject alertsJson(Alerts a) {
        JsonObject o = new JsonObject();
        o.addProperty("isEmailAlert", a.email);
        o.addProperty("pushEnabled", a.push);
        o.addProperty("alert_frequency", a.emailFrequency);
        o.addProperty("push_frequency", a.pushFrequency);
        JsonArray ef = new JsonArray(), pf = new JsonArray();
        for (Integer i : a.emailFilters) ef.add(i);
        for (Integer i : a.pushFilters) pf.add(i);
        o.add("email_filters", ef);
        o.add("push_filters", pf);
        return o;
    }

    /** Alert categories: id, key and label. */
    private static final String[][] ALERT_CATEGORIES = {
            {"1", "price_changed", "Price changed"}, {"2", "recently_sold", "Recently sold"}, {"3", "open_house", "Open house"},
            {"4", "just_listed", "Just listed"}, {"5", "new_price", "New price"}, {"6", "back_on_market", "Back on market"}};
    private static final String[] FREQUENCIES = {"instantly", "daily", "weekly", "never"};

    /**
     * The alert settings of the account's favourites categories and saved searches, in the shape
     * of the app's models.notifications.Notifications: {"success","data":{"favorites":[...],
     * "saved_searches":[...]}}, each with its actions as urls on this server.
     */
    private Reply alertSettings(Req r) {
        Account a = requireAccount(r);
        if (a == null) return noAccount();
        String key = r.q("app_key") == null ? "" : encode(r.q("app_key"));
        JsonArray favs = new JsonArray();
        for (FavoriteCategory c : a.favorites.values()) {
            JsonObject o = notificationItem(c.name, c.alerts, r.base + "/rest.php/mobile/account/alerts/favorite/", "app_key=" + key + "&category_id=" + c.id);
            o.addProperty("category_id", c.id);
            favs.add(o);
        }
        JsonArray searches = new JsonArray();
        for (SavedSearch s : a.searches.values()) {
            JsonObject o = notificationItem(s.name, s.alerts, r.base + "/rest.php/mobile/account/alerts/search/", "app_key=" + key + "&search_id=" + s.id);
            JsonObject j = searchJson(s);
            o.addProperty("id", String.valueOf(s.id));
            o.add("terms", j.get("terms"));
            if (s.boundaries != null) o.addProperty("boundaries", s.boundaries);
            o.addProperty("search_ts", s.timestamp);
            o.addProperty("url", "?" + queryString(s.terms));
            o.addProperty("full_search_url", r.base + "/rest.php/mobile/properties/search?" + queryString(s.terms));
            List<String> pretty = new ArrayList<>();
            for (JsonElement e : j.getAsJsonArray("criteria_array")) pretty.add(e.getAsString().replaceAll("<[^>]+>", ""));
            o.addProperty("mobile_pretty_filters", String.join(", ", pretty));
            o.addProperty("unsubscribed", !s.alerts.email && !s.alerts.push);
            o.add("order_bys", new JsonObject());
            searches.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("favorites", favs);
        d.add("saved_searches", searches);
        JsonObject o = success(true);
        o.add("data", d);
        return json(o);
    }

    private static String pretty(String frequency) {
        return frequency.isEmpty() ? frequency : Character.toUpperCase(frequency.charAt(0)) + frequency.substring(1);
    }

    private static JsonObject notificationItem(String name, Alerts al, String url, String target) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("isEmailAlert", al.email);
        o.addProperty("pushEnabled", al.push);
        o.addProperty("alert_frequency", al.emailFrequency);
        o.addProperty("push_frequency", al.pushFrequency);
        o.addProperty("pretty_alert_frequency", pretty(al.emailFrequency));
        o.addProperty("pretty_push_frequency", pretty(al.pushFrequency));
        JsonObject actions = new JsonObject();
        actions.addProperty("toggleEmail", url + "email/toggle?" + target);
        actions.addProperty("togglePush", url + "push/toggle?" + target);
        JsonArray freqs = new JsonArray();
        for (String f : FREQUENCIES) freqs.add(f);
        for (String channel : new String[]{"Email", "Push"}) {
            JsonObject params = new JsonObject();
            params.add("alert_frequency", freqs);
            JsonObject options = new JsonObject();
            options.addProperty("url", url + channel.toLowerCase(Locale.US) + "?" + target);
            options.add("parameters", params);
            actions.add("update" + channel + "Options", options);
        }
        o.add("actions", actions);
        JsonObject filters = new JsonObject();
        for (String[] c : ALERT_CATEGORIES) {
            int id = Integer.parseInt(c[0]);
            JsonObject f = new JsonObject();
            f.addProperty("alert_category_id", c[0]);
            f.addProperty("company_id", "1000");
            f.addProperty("narrower_name", c[1]);
            f.addProperty("pretty_name", c[2]);
            f.addProperty("available", "1");
            f.addProperty("order_id", c[0]);
            f.addProperty("description", "Tell me when a listing here is: " + c[2].toLowerCase(Locale.US));
            f.addProperty("isEmailAlert", al.emailFilters.contains(id));
            f.addProperty("pushEnabled", al.pushFilters.contains(id));
            JsonObject fa = new JsonObject();
            fa.addProperty("toggleEmailFilter", url + "email/filter?" + target + "&alert_category_id=" + id);
            fa.addProperty("togglePushFilter", url + "push/filter?" + target + "&alert_category_id=" + id);
            f.add("actions", fa);
            filters.add(c[1], f);
        }
        o.add("filters", filters);
        return o;
    }

    // notes

    private JsonObject noteJson(Note n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("property_notes_id", n.id);
        o.addProperty("property_id", n.propertyId);
        o.addProperty("user_id", n.accountId);
        o.addProperty("notes", n.text);
        o.addProperty("updated_ts", n.updated);
        return o;
    }

    private Reply getNotes(Req r) {
        Account a = requireAccount(r);
        if (a == null) return noAccount();
        int property = parseIntOr(r.q("property_id"), -1);
        JsonArray out = new JsonArray();
        for (Note n : notes.values()) if (n.accountId == a.id && n.propertyId == property) out.add(noteJson(n));
        JsonObject o = success(true);
        o.add("notes", out);
        return json(o);
    }

    private Reply addNote(Req r) {
        Account a = requireAccount(r);
        if (a == null) return noAccount();
        Integer property = r.intParam("property_id");
        if (property == null || !listings.containsKey(property)) return notFound("Listing");
        Note n = new Note();
        n.id = nextNoteId++;
        n.accountId = a.id;
        n.propertyId = property;
        n.text = r.q("notes") == null ? "" : r.q("notes");
        n.updated = System.currentTimeMillis() / 1000;
        notes.put(n.id, n);
        JsonObject o = success(true);
        o.add("notes", noteJson(n));
        return json(o);
    }

    private Note ownNote(Req r, Account a) {
        Note n = notes.get(parseIntOr(r.q("property_notes_id"), -1));
        return n != null && n.accountId == a.id ? n : null;
    }

    private Reply editNote(Req r) {
        Account a = requireAccount(r);
        if (a == null) return noAccount();
        Note n = ownNote(r, a);
        if (n == null) return notFound("Note");
        n.text = r.q("notes") == null ? "" : r.q("notes");
        n.updated = System.currentTimeMillis() / 1000;
        JsonObject o = success(true);
        o.add("notes", noteJson(n));
        return json(o);
    }

    private Reply deleteNote(Req r) {
        Account a = requireAccount(r);
        if (a == null) return noAccount();
        Note n = ownNote(r, a);
        if (n == null) return notFound("Note");
        notes.remove(n.id);
        return json(success(true));
    }

    // contact form, push tokens

    private Reply contactForm(Req r) {
        Map<String, String> form = r.all();
        if (form.isEmpty()) return json(400, error("Empty form"));
        form.put("received_id", String.valueOf(nextFormId++));
        contactForms.add(form);
        JsonObject o = success(true);
        o.addProperty("id", Integer.parseInt(form.get("received_id")));
        return json(o);
    }

    /** One entry per token: sending it again (e.g. after logging in) updates its user_id. */
    private Reply pushToken(Req r) {
        String token = r.q("token");
        if (token == null || token.isEmpty()) return json(400, error("token is required"));
        Map<String, String> entry = null;
        for (Map<String, String> t : pushTokens) if (token.equals(t.get("token"))) entry = t;
        if (entry == null) {
            entry = new LinkedHashMap<>();
            pushTokens.add(entry);
        }
        entry.put("token", token);
        entry.put("user_id", r.q("user_id"));
        return json(success(true));
    }

    /** What the server has received, for tests and the start command. */
    public synchronized List<Map<String, String>> getContactForms() {
        return new ArrayList<>(contactForms);
    }

    public synchronized List<Map<String, String>> getPushTokens() {
        return new ArrayList<>(pushTokens);
    }

    // ---------------------------------------------------------------- pages

    private Reply page(Req r, String what, String arg) {
        JsonObject company = companyJson();
        String cname = company.get("name").getAsString();
        switch (what) {
            case "terms":
                return html(200, "Terms of Use", "<p>These made-up terms govern the use of the " + esc(cname) + " app and website.</p>"
                        + "<ol><li>Listing information is provided for personal, non-commercial use and is deemed reliable but not guaranteed.</li>"
                        + "<li>You may save searches, favourites and notes; we keep them only to provide the service.</li>"
                        + "<li>Do not copy listing photos or data for other purposes.</li></ol>");
            case "privacy":
                return html(200, "Privacy Policy", "<p>" + esc(cname) + " keeps the email, name and saved items of your account to run the service"
                        + " and never sells them. Push tokens are kept to send the alerts you chose. Ask us to delete your account at "
                        + esc(company.get("email").getAsString()) + ".</p>");
            case "searchform":
                return searchForm(r);
            case "school": {
                JsonObject sc = schools.get(arg);
                if (sc == null) return html(404, "School not found", "");
                JsonObject d = findById(arr(data, "school_districts"), sc.get("district_id").getAsString());
                return html(200, sc.get("name").getAsString(), "<p>" + esc(sc.get("level").getAsString()) + " school, grades " + esc(sc.get("grades").getAsString())
                        + ", rating " + esc(sc.get("rating").getAsString()) + "/10.</p><p>" + esc(sc.get("address").getAsString()) + "</p><p>"
                        + esc(d.get("name").getAsString()) + "</p><p>Listings in its attendance area: " + countListings(l -> inside(schoolArea(sc), l.get("latitude").getAsDouble(), l.get("longitude").getAsDouble())) + "</p>");
            }
            case "school_district": {
                JsonObject d = findById(arr(data, "school_districts"), arg == null ? "" : arg);
                if (d == null) return html(404, "School district not found", "");
                StringBuilder sb = new StringBuilder("<ul>");
                for (JsonObject sc : schools.values()) if (sc.get("district_id").getAsString().equals(arg)) sb.append("<li>").append(esc(sc.get("name").getAsString())).append(" (").append(esc(sc.get("grades").getAsString())).append(", rating ").append(esc(sc.get("rating").getAsString())).append(")</li>");
                sb.append("</ul><p>Listings in the district: ").append(countListings(l -> l.get("school_district_id").getAsString().equals(arg))).append("</p>");
                return html(200, d.get("name").getAsString(), sb.toString());
            }
            case "area":
                return areaPage(r, arg);
            case "listing": {
                JsonObject l = listings.get(parseIntOr(arg, -1));
                if (l == null) return html(404, "Listing not found", "");
                JsonObject j = listingJson(l, null, r.base, false);
                return html(200, str(l, "street"), "<p>" + esc(j.get("address_line_two").getAsString()) + "</p><p><b>" + esc(j.get("list_price").getAsString()) + "</b> - "
                        + esc(j.get("bedrooms").getAsString()) + " beds, " + esc(j.get("bathrooms").getAsString()) + " baths, " + esc(j.get("sqft").getAsString()) + " sq ft</p>"
                        + "<img src=\"" + esc(j.getAsJsonArray("photos").get(0).getAsString()) + "\" alt=\"photo\"><p>" + esc(str(l, "remarks")) + "</p>");
            }
            case "agent": {
                for (JsonObject a : agents.values()) {
                    if (!a.get("rebrand").getAsString().equalsIgnoreCase(arg) && !a.get("id").getAsString().equals(arg)) continue;
                    JsonObject b = brokerJson(a, true, r.base);
                    return html(200, b.get("name").getAsString(), "<p>" + esc(b.get("title").getAsString()) + ", " + esc(b.get("office").getAsString()) + "</p>"
                            + "<p>" + esc(b.get("phone_number").getAsString()) + " - " + esc(b.get("email").getAsString()) + "</p><p>" + esc(b.get("raw_bio").getAsString()) + "</p>"
                            + "<p>Active listings: " + b.getAsJsonObject("active").get("total").getAsInt() + "</p>");
                }
                return html(404, "Agent not found", "");
            }
            case "company":
                return html(200, cname, "<p>" + esc(company.get("bio").getAsString()) + "</p><p>" + esc(company.get("address_line_one").getAsString()) + ", "
                        + esc(company.get("address_line_two").getAsString()) + "</p>");
            default:
                return html(404, "Page not found", "");
        }
    }

    /** saddr and daddr ("lat,lng"): the estimated drive between them. */
    private Reply directions(Req r) {
        double[] from = parsePoint(r.q("saddr")), to = parsePoint(r.q("daddr"));
        if (from == null || to == null) return html(400, "Directions", "<p>saddr and daddr are required.</p>");
        double roadKm = km(from[0], from[1], to[0], to[1]) * 1.3;
        double speed = averageSpeedKmh(LocalDate.now(ZONE).getDayOfWeek().getValue() % 7, LocalDateTime.now(ZONE).getHour());
        return html(200, "Directions", "<p>From " + esc(r.q("saddr")) + " to " + esc(r.q("daddr")) + ": about "
                + String.format(Locale.US, "%.1f km", roadKm) + ", " + durationText(Math.round(roadKm / speed * 3600) + 60) + " by car.</p>");
    }

    private int countListings(java.util.function.Predicate<JsonObject> p) {
        int n = 0;
        for (JsonObject l : listings.values()) if (!isSold(l) && p.test(l)) n++;
        return n;
    }

    /** An area by zip, community (slug or id) or district id, with its listing statistics. */
    private Reply areaPage(Req r, String id) {
        List<JsonObject> in = new ArrayList<>();
        String title = null;
        for (JsonElement e : arr(data, "zips")) if (e.getAsJsonObject().get("zip").getAsString().equals(id)) title = e.getAsJsonObject().get("name").getAsString();
        if (title != null) {
            for (JsonObject l : listings.values()) if (str(l, "zip").equals(id)) in.add(l);
        } else if (findBySlug(id) != null) {
            JsonObject c = findBySlug(id);
            title = c.get("name").getAsString();
            for (JsonObject l : listings.values()) if (c.get("slug").getAsString().equals(str(l, "community"))) in.add(l);
        } else if (findById(arr(data, "school_districts"), id == null ? "" : id) != null) {
            title = findById(arr(data, "school_districts"), id).get("name").getAsString();
            for (JsonObject l : listings.values()) if (l.get("school_district_id").getAsString().equals(id)) in.add(l);
        } else if (id != null && schools.containsKey(id)) {
            JsonObject sc = schools.get(id);
            title = sc.get("name").getAsString();
            for (JsonObject l : listings.values()) if (inside(schoolArea(sc), l.get("latitude").getAsDouble(), l.get("longitude").getAsDouble())) in.add(l);
        }
        if (title == null) return html(404, "Area not found", "");
        long active = in.stream().filter(l -> !isSold(l)).count();
        List<Long> prices = new ArrayList<>();
        for (JsonObject l : in) if (!isSold(l)) prices.add(l.get("price").getAsLong());
        Collections.sort(prices);
        String median = prices.isEmpty() ? "-" : money(prices.get(prices.size() / 2));
        long sold = in.size() - active;
        return html(200, title, "<table><tr><td>Active listings</td><td>" + active + "</td></tr><tr><td>Median list price</td><td>" + median
                + "</td></tr><tr><td>Recently sold</td><td>" + sold + "</td></tr></table>");
    }

    /**
     * The filter form. It is filled from its query string; Apply hands the chosen filters to the
     * app as android.onData({"url": "?k=v&...", "prettyname": "..."}).
     */
    private Reply searchForm(Req r) {
        Map<String, String> q = r.query;
        StringBuilder sb = new StringBuilder("<form id=\"f\" onsubmit=\"submitForm();return false;\">");
        sb.append(numberField("price_min", "Min price", q)).append(numberField("price_max", "Max price", q))
          .append(numberField("beds_min", "Min beds", q)).append(numberField("baths_min", "Min baths", q))
          .append(numberField("sqft_min", "Min sq ft", q)).append(numberField("year_built_min", "Built after", q));
        Set<String> chosen = new HashSet<>();
        if (q.get("property_type") != null) chosen.addAll(Arrays.asList(q.get("property_type").split(",")));
        sb.append("<fieldset><legend>Type</legend>");
        Set<String> types = new LinkedHashSet<>();
        for (JsonObject l : listings.values()) types.add(str(l, "type"));
        for (String t : types) {
            sb.append("<label><input type=\"checkbox\" name=\"property_type\" value=\"").append(esc(t)).append("\"")
              .append(chosen.contains(t) ? " checked" : "").append("> ").append(esc(t)).append("</label><br>");
        }
        sb.append("</fieldset><label><input type=\"checkbox\" name=\"open_house\" value=\"1\"").append(isTrue(q.get("open_house")) ? " checked" : "")
          .append("> Open houses only</label><br><button type=\"submit\">Apply</button></form>");
        sb.append("<script>function submitForm(){var f=document.getElementById('f');var p=[],pretty=[],types=[];"
                + "for(var i=0;i<f.elements.length;i++){var e=f.elements[i];if(!e.name)continue;"
                + "if(e.type=='checkbox'){if(e.checked){if(e.name=='property_type')types.push(e.value);else{p.push(e.name+'='+e.value);pretty.push(e.parentNode.textContent.trim());}}}"
                + "else if(e.value){p.push(e.name+'='+encodeURIComponent(e.value));pretty.push(e.getAttribute('data-label')+' '+e.value);}}"
                + "if(types.length){p.push('property_type='+encodeURIComponent(types.join(',')));pretty.push(types.join(', '));}"
                + "var out={url:p.length?'?'+p.join('&'):'',prettyname:pretty.join(', ')};"
                + "if(window.android)android.onData(JSON.stringify(out));else document.body.setAttribute('data-result',JSON.stringify(out));}</script>");
        return html(200, "Filters", sb.toString());
    }

    /**
     * The account page of the drawer's account item: the account's names, email and phone in a
     * form. A POST of the form saves them; the page's submitForm() posts it and then hands the
     * saved fields to the app as android.onData({...}).
     */
    private Reply accountPage(Req r, int id) {
        Account a = accounts.get(id);
        if (a == null) return html(404, "Account not found", "");
        boolean saved = r.method.equals("POST");
        if (saved) {
            a.firstName = r.q("first_name");
            a.lastName = r.q("last_name");
            a.email = r.q("email");
            a.phone = r.q("phone");
        }
        String form = (saved ? "<p>Saved.</p>" : "") + "<form id=\"f\" method=\"post\">"
                + textField("first_name", "First name", a.firstName) + textField("last_name", "Last name", a.lastName)
                + textField("email", "Email", a.email) + textField("phone", "Phone", a.phone)
                + "<button type=\"submit\">Save</button></form>";
        return html(200, "My Account", form + "<script>function submitForm(){var f=document.getElementById('f');var p=[],out={};"
                + "for(var i=0;i<f.elements.length;i++){var e=f.elements[i];if(e.name){p.push(e.name+'='+encodeURIComponent(e.value));out[e.name]=e.value;}}"
                + "var x=new XMLHttpRequest();x.open('POST',location.href,false);x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');x.send(p.join('&'));"
                + "if(x.status==200&&window.android)android.onData(JSON.stringify(out));}</script>");
    }

    private static String textField(String name, String label, String value) {
        return "<label>" + esc(label) + " <input type=\"text\" name=\"" + name + "\" value=\"" + esc(value) + "\"></label><br>";
    }

    private static String numberField(String name, String label, Map<String, String> q) {
        String v = q.get(name);
        return "<label>" + esc(label) + " <input type=\"number\" name=\"" + name + "\" data-label=\"" + esc(label) + "\" value=\"" + esc(v == null ? "" : v) + "\"></label><br>";
    }

    // ---------------------------------------------------------------- photos

    /**
     * photos/listing/{id}/{n}.png, photos/agent/{id}.png, photos/office/{id}.png: small drawn PNGs,
     * 120x80 unless width (and height) or maxwidth ask for another size (16 to 1024 pixels).
     */
    private Reply photo(Req r, String[] s) {
        int w = parseIntOr(r.q("width") != null ? r.q("width") : r.q("maxwidth") != null ? r.q("maxwidth") : "120", 120);
        w = Math.max(16, Math.min(1024, w));
        int h = r.q("height") != null ? Math.max(16, Math.min(1024, parseIntOr(r.q("height"), w * 2 / 3))) : w * 2 / 3;
        String key = String.join("/", s) + "@" + w + "x" + h;
        byte[] png = pngCache.get(key);
        if (png == null) {
            int seed;
            boolean house;
            if (s.length == 4 && s[1].equals("listing") && listings.containsKey(parseIntOr(s[2], -1))) {
                seed = parseIntOr(s[2], 0) * 31 + parseIntOr(s[3].replace(".png", ""), 0);
                house = true;
            } else if (s.length == 3 && (s[1].equals("agent") || s[1].equals("office") || s[1].equals("help"))) {
                seed = parseIntOr(s[2].replace(".png", ""), 0);
                house = false;
            } else {
                return notFound("Photo");
            }
            png = drawPng(seed, house, w, h);
            pngCache.put(key, png);
        }
        return new Reply(200, "image/png", png);
    }

    private static byte[] drawPng(int seed, boolean house, int width, int height) {
        java.util.Random rnd = new java.util.Random(seed);
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        // Drawn on a 120x80 grid, scaled to the size asked for.
        g.scale(width / 120.0, height / 80.0);
        if (house) {
            g.setColor(new Color(150 + rnd.nextInt(60), 190 + rnd.nextInt(50), 230));
            g.fillRect(0, 0, 120, 80);
            g.setColor(new Color(90 + rnd.nextInt(60), 150 + rnd.nextInt(60), 80));
            g.fillRect(0, 60, 120, 20);
            g.setColor(new Color(120 + rnd.nextInt(120), 100 + rnd.nextInt(120), 80 + rnd.nextInt(120)));
            g.fillRect(30, 35, 60, 28);
            g.setColor(new Color(110 + rnd.nextInt(60), 50, 40));
            g.fillPolygon(new int[]{24, 60, 96}, new int[]{36, 14, 36}, 3);
            g.setColor(new Color(250, 240, 200));
            g.fillRect(40, 42, 10, 9);
            g.fillRect(70, 42, 10, 9);
            g.setColor(new Color(80, 50, 30));
            g.fillRect(55, 48, 10, 15);
        } else {
            g.setColor(new Color(200 + rnd.nextInt(40), 200 + rnd.nextInt(40), 210));
            g.fillRect(0, 0, 120, 80);
            g.setColor(new Color(60 + rnd.nextInt(120), 60 + rnd.nextInt(120), 60 + rnd.nextInt(120)));
            g.fillOval(45, 12, 30, 30);
            g.fillOval(30, 46, 60, 50);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
