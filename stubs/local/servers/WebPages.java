/*
 * Stands in for the web pages the app opens, on 127.0.0.1: the account sign-in pages of
 * LoginQrDialog (tv.qrlogin.example) and AccountLoginDialog (tv.portal.example), a plain sign-in
 * page that hands the account entered to the app through window.Android.onSuccess(user); the
 * captive-portal probe of WifiKit (/captiveportal/generate_204: 204, or a redirect to the portal
 * page while "portal" is set) and the portal page WifiPortalAct opens.
 */
package local.servers;

import com.sun.net.httpserver.HttpExchange;

public class WebPages extends Http {
    /** Whether the probe finds a captive portal (a redirect) instead of open access (204). */
    public volatile boolean portal;

    public static final String SIGN_IN_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Sign in</title></head><body>"
            + "<input id=\"user\" placeholder=\"Account\"> <button onclick=\"var u=document.getElementById('user').value;"
            + "if(u){window.Android.onSuccess(u)}else{window.Android.onFailure('no account')}\">Sign in</button></body></html>";

    @Override
    protected void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/captiveportal/generate_204")) {
            if (portal) exchange.getResponseHeaders().set("Location", url() + "/");
            send(exchange, portal ? 302 : 204, "text/plain", "");
        } else if (path.equals("/")) {
            send(exchange, 200, "text/html", SIGN_IN_PAGE);
        } else {
            send(exchange, 404, "text/plain", "no such page: " + path);
        }
    }
}
