/*
 * Stands in for the OTA server (utilsj/HttpUtil, http://api.ota-service.example) on 127.0.0.1:
 * /ota/host names this server; /ota/check?version=... answers with the newest update entry
 * ({"version", "url", ...}, one *.json file each in its folder) when it is newer than the version asked.
 */
package local.servers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Ota extends Http {
    public final File folder;

    public Ota(File folder) {
        this.folder = folder;
        folder.mkdirs();
    }

    @Override
    protected void handle(HttpExchange exchange) throws Exception {
        Map<String, Object> reply = new LinkedHashMap<>();
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/ota/host")) {
            reply.put("code", "200");
            reply.put("data", "{\"host\":\"" + url() + "\"}");
        } else if (path.equals("/ota/check")) {
            String asked = params(exchange).getOrDefault("version", "");
            JsonObject newest = newest(folder, Comparator.comparing(JsonElement::getAsString));
            boolean newer = newest != null && newest.get("version").getAsString().compareTo(asked) > 0;
            reply.put("code", newer ? "200" : "304");
            reply.put("data", newer ? newest.toString() : "{}");
        } else {
            send(exchange, 404, "text/plain", "no such call: " + path);
            return;
        }
        json(exchange, reply);
    }
}
