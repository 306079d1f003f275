/*
 * Stands in for the language-pack server of lang.kit (client/get_language_config on
 * https://api.vendor.example/) on 127.0.0.1: it answers with the newest pack (highest "version")
 * among the *.json files of its folder when that is newer than the version asked about.
 */
package local.servers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LangPacks extends Http {
    public final File folder;

    public LangPacks(File folder) {
        this.folder = folder;
        folder.mkdirs();
    }

    @Override
    protected void handle(HttpExchange exchange) throws Exception {
        int asked = Integer.parseInt(params(exchange).getOrDefault("version", "0"));
        JsonObject newest = newest(folder, Comparator.comparingInt(JsonElement::getAsInt));
        Map<String, Object> reply = new LinkedHashMap<>();
        boolean newer = newest != null && newest.get("version").getAsInt() > asked;
        reply.put("code", newer ? 1 : 0);
        reply.put("msg", newer ? "success" : "no update");
        if (newer) reply.put("data", newest);
        json(exchange, reply);
    }
}
