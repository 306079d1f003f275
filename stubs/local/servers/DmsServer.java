/*
 * Stands in for the DMS server that commands panels over MQTT: it publishes one command
 * ({type, action, param, req_id}) to mdm/<MAC> on the broker and takes the panel's reply from
 * mdm/client. Run alone: DmsServer <broker tcp://host:port> <MAC> <type> <action> [param JSON].
 */
package local.servers;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DmsServer implements AutoCloseable {
    private final MqttClient client;
    /** Replies from mdm/client, as received. */
    public final LinkedBlockingQueue<String> replies = new LinkedBlockingQueue<>();

    public DmsServer(String broker) throws Exception {
        client = new MqttClient(broker, "dms-server-" + UUID.randomUUID(), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        client.connect(options);
        client.subscribe("mdm/client", 1, (topic, message) -> replies.add(new String(message.getPayload(), StandardCharsets.UTF_8)));
    }

    /** Publishes a command to the panel with this MAC; returns its req_id. */
    public String send(String mac, String type, String action, String param) throws Exception {
        String reqId = UUID.randomUUID().toString();
        // Built as text: org.json here may be Android's (the app's classpath), whose put order is kept too.
        String command = "{\"type\":" + JSONObject.quote(type) + ",\"action\":" + JSONObject.quote(action)
                + ",\"param\":" + JSONObject.quote(param) + ",\"req_id\":" + JSONObject.quote(reqId) + "}";
        client.publish("mdm/" + mac, command.getBytes(StandardCharsets.UTF_8), 1, false);
        return reqId;
    }

    /** The reply carrying reqId among those received so far, or null. */
    public String reply(String reqId) {
        for (String reply : replies) if (reply.contains("\"" + reqId + "\"")) return reply;
        return null;
    }

    @Override
    public void close() throws Exception {
        client.disconnect();
        client.close();
    }

    public static void main(String[] args) throws Exception {
        try (DmsServer server = new DmsServer(args[0])) {
            String reqId = server.send(args[1], args[2], args[3], args.length > 4 ? args[4] : "{}");
            System.out.println("sent " + reqId + " to mdm/" + args[1]);
            for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
                String reply = server.replies.poll(1, TimeUnit.SECONDS);
                if (reply != null && reply.contains("\"" + reqId + "\"")) {
                    System.out.println("reply: " + reply);
                    return;
                }
            }
            System.out.println("no reply");
        }
    }
}
