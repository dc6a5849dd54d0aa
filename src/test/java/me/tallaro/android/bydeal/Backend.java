package me.tallaro.android.bydeal;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * For the tests: the backend stand-in on a free port with a fresh data folder (the run's data folder,
 * where the device's and the IM service's files go too), the JVM's HTTP proxy pointed at it,
 * answers given per API path, and the requests the app sent.
 */
public class Backend {
    public final File data;
    private final HttpServer server;

    public Backend() throws Exception {
        data = Files.createTempDirectory("bydeal-backend").toFile();
        server = StandInServer.start(0, data);
        System.setProperty("bydeal.run.data", data.getPath());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** The answer to an API path: the data of a success envelope, or a whole envelope. */
    public Backend answer(String apiPath, String json) throws IOException {
        return file(apiPath + ".json", json);
    }

    /** A file of the run's data folder: contacts.json, places.json, im.json. */
    public Backend file(String name, String json) throws IOException {
        File file = new File(data, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** The decrypted fields of each call the app made to an API path whose name ends so. */
    public List<JsonObject> requests(String apiPathEnd) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        File log = new File(data, "requests.jsonl");
        if (!log.exists()) {
            return found;
        }
        for (String line : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
            JsonObject request = JsonParser.parseString(line).getAsJsonObject();
            if (request.has("path") && request.get("path").getAsString().contains(apiPathEnd)) {
                found.add(request.getAsJsonObject("fields"));
            }
        }
        return found;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("bydeal.run.data");
    }
}
