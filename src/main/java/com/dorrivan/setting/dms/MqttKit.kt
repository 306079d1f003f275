/*
 * Keeps one asynchronous Paho MQTT client to the broker named by a system property and carries
 * traffic both ways. connect() builds a fresh client whose callback resubscribes to the command
 * topic on every connect, updates ActionPanel.onLine and hands each payload to the handler given
 * to setReadHandler. setDmsClient publishes replies at QoS 1. The wanted flag decides whether a
 * failed first connect is retried every 30 seconds on the main handler; after a successful connect
 * Paho's automatic reconnect takes over. disconnect() clears the flag, cancels a pending retry and
 * closes the client once its disconnect finishes.
 */
package com.dorrivan.setting.dms

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dorrivan.setting.admin.PropertyUtil
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * MQTT link to the DMS server. The device subscribes to "mdm/<client id>" for commands and
 * publishes its replies to "mdm/client"; the client id is the Ethernet MAC address.
 */
object MqttKit {

    /** Broker address setting; unset, the broker on this machine is used. */
    private const val KEY_SERVER = "persist.dms.mqtt.server"
    private const val DEFAULT_SERVER = "tcp://127.0.0.1:1883"
    /**
     * Delay in milliseconds before a failed first connect is tried again.
     */
    private const val RETRY_DELAY = 30_000L

    /**
     * Current client; replaced by a connect that finds no live link and cleared by disconnect, and
     * read without the lock by setDmsClient.
     */
    private var client: MqttAsyncClient? = null
    /**
     * Gets each command payload as a string; messages that arrive before it is set are dropped.
     */
    private var readHandler: ((String) -> Unit)? = null

    // Whether the link should be up: a failed first connect is retried only while this is set.
    @Volatile
    private var wanted = false

    /**
     * A single Runnable instance, so removeCallbacks can cancel a retry posted by either failure
     * path.
     */
    private val retry = Runnable { connect() }

    private fun commandTopic(clientId: String) = "${Config.tag}/$clientId"
    /**
     * Commands arrive on a per-device topic keyed by the client id, while all devices reply on one
     * shared topic.
     */
    private val replyTopic = "${Config.tag}/client"

    fun setReadHandler(handler: (String) -> Unit) {
        readHandler = handler
    }

    @Synchronized
    fun connect() {
        // Set before anything can fail, so both failure paths below schedule a retry.
        wanted = true
        // Drops a queued retry so repeated calls do not stack timers.
        ThreadUtils.getMainHandler().removeCallbacks(retry)
        // With a live link the call ends here and keeps the existing client.
        if (client?.isConnected == true) return
        // A previous client that never connected or lost its link is force-closed before being
        // replaced; errors from closing are ignored.
        runCatching { client?.close(true) }
        val server = PropertyUtil.getSystemProperty(KEY_SERVER, DEFAULT_SERVER)
        // The client id also forms the command topic, so each device listens on its own topic.
        val clientId = NetUtil.getMacAddress()
        try {
            // In-flight QoS 1 state is kept in memory only and is lost if the process dies.
            val mqtt = MqttAsyncClient(server, clientId, MemoryPersistence())
            mqtt.setCallback(object : MqttCallbackExtended {
                // Runs after the first connect and after each automatic reconnect; a clean session
                // makes the broker forget subscriptions, so subscribing here restores the command
                // topic every time.
                override fun connectComplete(reconnect: Boolean, serverURI: String) {
                    LogUtils.a("mqtt-connected", serverURI, reconnect)
                    runCatching { mqtt.subscribe(commandTopic(clientId), 1) }
                    // postValue rather than setValue because Paho calls back on its own thread.
                    ActionPanel.onLine.postValue(true)
                    // Reports the device once it is online (at most every five hours).
                    runCatching { SystemInformationKit.systemInformation() }
                }

                override fun connectionLost(cause: Throwable?) {
                    LogUtils.a("mqtt-lost", cause?.localizedMessage)
                    ActionPanel.onLine.postValue(false)
                }

                override fun messageArrived(topic: String, message: MqttMessage) {
                    // The payload bytes are decoded with the platform default charset, which is
                    // UTF-8 on Android.
                    readHandler?.invoke(String(message.payload))
                }

                override fun deliveryComplete(token: IMqttDeliveryToken?) {
                }
            })
            val options = MqttConnectOptions().apply {
                // Automatic reconnect only covers links lost after a successful connect; a failed
                // first connect is retried by the retry runnable instead.
                isAutomaticReconnect = true
                isCleanSession = true
                // Ten-second connect timeout and a 60-second keep-alive.
                connectionTimeout = 10
                keepAliveInterval = 60
            }
            // Stored before connecting, so disconnect or a later connect can close it while the
            // attempt is still pending.
            client = mqtt
            mqtt.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    LogUtils.a("mqtt-connect-failed", server, exception?.localizedMessage)
                    // No retry after disconnect, which clears the flag and removes any retry
                    // already posted.
                    if (wanted) ThreadUtils.getMainHandler().postDelayed(retry, RETRY_DELAY)
                }
            })
        } catch (e: Exception) {
            LogUtils.a("mqtt-connect-failed", server, e.localizedMessage)
            // Same retry for exceptions thrown at once, such as a malformed server URI rejected by
            // the client constructor.
            if (wanted) ThreadUtils.getMainHandler().postDelayed(retry, RETRY_DELAY)
        }
    }

    @Synchronized
    fun disconnect() {
        // Cleared first, so a connect failure that lands afterwards schedules no retry.
        wanted = false
        ThreadUtils.getMainHandler().removeCallbacks(retry)
        client?.let { mqtt ->
            // Not waited for: the client is closed once the disconnect completes.
            val closer = object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    runCatching { mqtt.close(true) }
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    runCatching { mqtt.close(true) }
                }
            }
            // If starting the disconnect throws, the client is closed directly instead.
            runCatching { mqtt.disconnect(null, closer) }.onFailure { runCatching { mqtt.close(true) } }
        }
        // Cleared at once, before the close completes, so setDmsClient drops messages from here
        // on.
        client = null
        ActionPanel.onLine.postValue(false)
    }

    /**
     * Publishes msg to the server; dropped when the link is down.
     */
    fun setDmsClient(msg: String) {
        // Local copy, so the check and the publish use the same client even if connect or
        // disconnect swaps the field meanwhile.
        val mqtt = client
        if (mqtt == null || !mqtt.isConnected) {
            LogUtils.a("mqtt-offline-drop", msg)
            return
        }
        runCatching {
            // QoS 1 and not retained; a publish failure is only logged, and the caller learns
            // nothing of it.
            mqtt.publish(replyTopic, msg.toByteArray(), 1, false)
        }.onFailure {
            LogUtils.a("mqtt-publish-failed", it.localizedMessage)
        }
    }
}
