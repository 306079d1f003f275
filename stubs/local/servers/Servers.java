/*
 * Starts the server replacements of this folder once on 127.0.0.1 (data under target/servers/) and
 * names the system property that points the app at each (host side: Launcher.deviceDefaults sets them).
 */
package local.servers;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Servers {
    public static final File DATA = new File("target/servers");
    public static final VendorApi vendor = new VendorApi();
    public static final LangPacks lang = new LangPacks(new File(DATA, "lang"));
    public static final Ota ota = new Ota(new File(DATA, "ota"));
    public static final Upload upload = new Upload(new File(DATA, "oss"));
    public static final WebPages web = new WebPages();

    static { // Accounts the sign-in stand-in accepts, for a run: -Dservers.accounts=name:password,...
        for (String pair : System.getProperty("servers.accounts", "").split(","))
            if (pair.contains(":")) vendor.account(pair.substring(0, pair.indexOf(':')), pair.substring(pair.indexOf(':') + 1));
    }

    private Servers() {
    }

    /** System property to value, for each replacement. */
    public static Map<String, String> properties() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("persist.setting.api.server", vendor.url() + "/");
        map.put("persist.lang.api.server", lang.url() + "/");
        map.put("persist.ota.server", ota.url());
        map.put("persist.upload.server", upload.url());
        map.put("persist.account.qrlogin.server", web.url());
        map.put("persist.account.portal.server", web.url());
        map.put("persist.wifi.portal.probe", web.url());
        map.put("persist.wifi.portal.page", web.url() + "/");
        return map;
    }
}
