// Stand-in for the game's config server (CCManager's cloudUrl, StarApplication's "cloud.url" setting),
// which can't be had here. It runs on 127.0.0.1 on a free port and answers as CloudApi and OperResponse
// expect: POST /game/getConfigVal with the JSON body {configKey, nameSpace} gets {code, msg, data}, data
// holding the requested entry as a JSON text under its key; an unknown name space or key gets a negative
// code and a message. Everything it answers comes from the data file it is started with:
// {"<name space>": {"<config key>": <entry>, ...}, ...}, where "{server}" in an entry stands for this
// server's own address. A GET of any other path serves the file of that name next to the data file
// (the images the entries point at).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

public class ConfigServer {

    private final HttpServer http;
    private final File dir;
    private final JsonObject data;
    private final AtomicInteger configRequests = new AtomicInteger();

    private ConfigServer(File dataFile) throws IOException {
        dir = dataFile.getAbsoluteFile().getParentFile();
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server answering from the given data file. */
    public static ConfigServer start(File dataFile) throws IOException {
        ConfigServer server = new ConfigServer(dataFile);
        server.http.start();
        return server;
    }

    /** The address to give as cloudUrl, e.g. "http://127.0.0.1:40123". */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** How many config requests (POST /game/getConfigVal) have arrived. */
    public int configRequests() {
        return configRequests.get();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod()) && "/game/getConfigVal".equals(path)) {
                configRequests.incrementAndGet();
                JsonObject request;
                try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    request = JsonParser.parseReader(reader).getAsJsonObject();
                }
                send(exchange, 200, "application/json", new Gson().toJson(answer(request)).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(exchange.getRequestMethod()) && new File(dir, path).isFile()) {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream",
                        Files.readAllBytes(new File(dir, path).toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(JsonObject request) {
        String nameSpace = text(request, "nameSpace");
        String configKey = text(request, "configKey");
        JsonObject response = new JsonObject();
        JsonElement space = nameSpace == null ? null : data.get(nameSpace);
        if (space == null || !space.isJsonObject()) {
            response.addProperty("code", -1);
            response.addProperty("msg", "unknown name space: " + nameSpace);
            return response;
        }
        JsonElement entry = configKey == null ? null : space.getAsJsonObject().get(configKey);
        if (entry == null) {
            response.addProperty("code", -2);
            response.addProperty("msg", "unknown config key: " + configKey);
            return response;
        }
        String entryText = entry.isJsonPrimitive() ? entry.getAsString() : entry.toString();
        JsonObject entries = new JsonObject();
        entries.addProperty(configKey, entryText.replace("{server}", address()));
        response.addProperty("code", 0);
        response.addProperty("msg", "ok");
        response.add("data", entries);
        return response;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
