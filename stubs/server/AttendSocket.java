/*
 * Part of the school server's stand-in (see SchoolServer): the STOMP socket that check-in terminals
 * (ui/attend/EmergencyAttendActivity) subscribe to; each check-in of a school is sent to the
 * terminals of that school as a MESSAGE on /user/sub/msg. Runs on its own port.
 */
package server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class AttendSocket extends WebSocketServer {
    static final String TOPIC = "/user/sub/msg";

    private final SchoolServer server;
    private final CountDownLatch started = new CountDownLatch(1);
    /** connection -> token of its CONNECT frame */
    private final Map<WebSocket, String> tokens = new ConcurrentHashMap<>();
    /** connection -> its subscription id on TOPIC */
    private final Map<WebSocket, String> subscriptions = new ConcurrentHashMap<>();

    AttendSocket(SchoolServer server) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.server = server;
        setReuseAddr(true);
    }

    /** Starts listening and answers the URL that UrlManager hands to the STOMP client. */
    String open() {
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return "ws://127.0.0.1:" + getPort() + "/ws/websocket";
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Sends a JSON body to the subscribed terminals of a school, except the one with skipToken. */
    void push(String schoolId, String json, String skipToken) {
        for (Map.Entry<WebSocket, String> e : subscriptions.entrySet()) {
            String token = tokens.get(e.getKey());
            if (token == null || token.equals(skipToken)) continue;
            String teacherId = server.tokens.get(token);
            if (teacherId == null || server.find("teachers", "teacherId", teacherId) == null) continue;
            if (!schoolId.equals(SchoolServer.str(server.find("teachers", "teacherId", teacherId), "schoolId"))) continue;
            e.getKey().send("MESSAGE\ndestination:" + TOPIC + "\nsubscription:" + e.getValue()
                    + "\ncontent-type:application/json\n\n" + json + "\0");
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        tokens.remove(conn);
        subscriptions.remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        String frame = text.replace("\r", "").replaceFirst("^\n+", "");
        int end = frame.indexOf("\n\n");
        String[] lines = (end < 0 ? frame : frame.substring(0, end)).split("\n");
        String command = lines[0].replace("\0", "");
        Map<String, String> headers = new ConcurrentHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) headers.put(lines[i].substring(0, colon), lines[i].substring(colon + 1));
        }
        // No frame gets a RECEIPT here, even when it carries a receipt header, whereas STOMP
        // requires a server to answer such a header with a RECEIPT frame.
        if ("CONNECT".equals(command) || "STOMP".equals(command)) {
            String token = headers.get("token");
            if (token == null || !server.tokens.containsKey(token)) {
                conn.send("ERROR\nmessage:Your login has expired, please log in again\n\n\0");
                conn.close();
                return;
            }
            tokens.put(conn, token);
            conn.send("CONNECTED\nversion:1.1\nheart-beat:0,0\n\n\0");
        } else if ("SUBSCRIBE".equals(command) && tokens.containsKey(conn) && TOPIC.equals(headers.get("destination"))) {
            // Only one subscription is kept per connection, so a later SUBSCRIBE replaces the
            // earlier one, and the UNSUBSCRIBE below drops it whatever id it names; under the
            // STOMP protocol a server keeps each subscription id apart and removes only the one
            // named.
            subscriptions.put(conn, headers.containsKey("id") ? headers.get("id") : "0");
        } else if ("UNSUBSCRIBE".equals(command)) {
            subscriptions.remove(conn);
        } else if ("DISCONNECT".equals(command)) {
            conn.close();
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
