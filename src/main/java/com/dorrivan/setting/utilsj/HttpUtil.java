package com.dorrivan.setting.utilsj;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * HTTP client of the online update (OTA) service. getHost asks which server currently serves OTA
 * packages; Update stores the answer in URL. getOta then asks that server for the newest package
 * of the installed VERSION. Both answer with a BaseBean JSON body, delivered to the callback on an
 * OkHttp worker thread.
 */
public class HttpUtil {

    /**
     * OTA server, replaced by the host that getHost reports.
     */
    public static final String SERVER = android.os.SystemProperties.get("persist.ota.server", "http://api.ota-service.example");
    /**
     * Starts as SERVER, so getOta still has a server if it runs before getHost's answer is stored.
     */
    public static String URL = SERVER;

    /**
     * Installed system version, set by Update before getOta.
     */
    public static String VERSION = "";

    /**
     * Built from SERVER, not URL, so the host lookup always goes to the configured server.
     */
    private static final String HOST_URL = SERVER + "/ota/host";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public static void getHost(Callback callback) {
        Request request = new Request.Builder().url(HOST_URL).get().build();
        client.newCall(request).enqueue(callback);
    }

    public static void getOta(Callback callback) {
        // A null VERSION is sent as an empty version; encoding keeps spaces or '&' from breaking
        // the query.
        String version = VERSION == null ? "" : VERSION;
        try {
            version = URLEncoder.encode(version, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        Request request = new Request.Builder().url(URL + "/ota/check?version=" + version).get().build();
        client.newCall(request).enqueue(callback);
    }
}
