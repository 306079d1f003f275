/*
 * Stands in for the upload service of labapposs DorrivanOSS (http://api.upload-service.example:
 * resource/getAuthSts, resource/getFileUploadNotify) and the object store its OSS client PUTs to,
 * on 127.0.0.1. getAuthSts names the store as endpoint; the store keeps each PUT object as a file in
 * its folder and answers with the "ETag" header spelled as the OSS client reads it (the JDK's
 * HttpServer would send "Etag", so the store is a plain socket server); getFileUploadNotify records
 * an upload whose object and ETag it holds.
 */
package local.servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Upload extends Http {
    public static final String BUCKET = "device";
    public final File folder;
    /** Uploads the service was notified of: mac, path, etag, filemd5, app_type, id. */
    public final List<Map<String, String>> records = new ArrayList<>();
    private final ServerSocket store;

    public Upload(File folder) {
        this.folder = folder;
        folder.mkdirs();
        try {
            store = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Thread thread = new Thread(() -> {
            while (!store.isClosed()) {
                try (Socket socket = store.accept()) {
                    put(socket);
                } catch (Exception e) {
                    if (!store.isClosed()) e.printStackTrace();
                }
            }
        }, "object-store");
        thread.setDaemon(true);
        thread.start();
    }

    public String storeUrl() {
        return "http://127.0.0.1:" + store.getLocalPort();
    }

    private static String etag(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02X", b));
        return hex.toString();
    }

    /** One request: PUT /<bucket>/<object> stores the body; anything else is refused. */
    private void put(Socket socket) throws Exception {
        InputStream in = new BufferedInputStream(socket.getInputStream());
        String requestLine = line(in);
        int length = 0;
        for (String header = line(in); !header.isEmpty(); header = line(in))
            if (header.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(header.substring(15).trim());
        byte[] body = in.readNBytes(length);
        String[] parts = requestLine.split(" ");
        String status = "405 Method Not Allowed", extra = "";
        if (parts.length > 1 && parts[0].equals("PUT")) {
            File file = new File(folder, java.net.URLDecoder.decode(parts[1].split("\\?")[0], StandardCharsets.UTF_8));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), body);
            status = "200 OK";
            extra = "ETag: \"" + etag(body) + "\"\r\nx-oss-request-id: " + System.nanoTime() + "\r\n";
        }
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\n" + extra + "Content-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }

    private static String line(InputStream in) throws Exception {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) if (c != '\r') line.write(c);
        return line.toString(StandardCharsets.US_ASCII);
    }

    @Override
    protected synchronized void handle(HttpExchange exchange) throws Exception {
        Map<String, String> p = params(exchange);
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> reply = new LinkedHashMap<>();
        if (path.equals("/resource/getAuthSts")) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("accessKeyId", "local");
            data.put("accessKeySecret", "local");
            data.put("securityToken", "local-" + p.get("mac"));
            data.put("endpoint", storeUrl());
            data.put("bucket", BUCKET);
            data.put("domain", storeUrl() + "/" + BUCKET);
            data.put("pre_object", "");
            reply.put("code", 1);
            reply.put("data", data);
        } else if (path.equals("/resource/getFileUploadNotify")) {
            File file = new File(folder, BUCKET + p.getOrDefault("path", ""));
            boolean held = file.isFile() && etag(Files.readAllBytes(file.toPath())).equals(p.get("etag"));
            reply.put("code", held ? 1 : 0);
            if (held) {
                Map<String, String> record = new LinkedHashMap<>(p);
                record.put("id", String.valueOf(records.size() + 1));
                records.add(record);
                reply.put("data", Map.of("id", record.get("id")));
            }
        } else {
            send(exchange, 404, "text/plain", "no such call: " + path);
            return;
        }
        json(exchange, reply);
    }
}
