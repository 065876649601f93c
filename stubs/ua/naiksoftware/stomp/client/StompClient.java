// Stand-in for StompProtocolAndroid's client (ua.naiksoftware.stomp.client.StompClient) over Java-WebSocket.
package ua.naiksoftware.stomp.client;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import ua.naiksoftware.stomp.LifecycleEvent;
import ua.naiksoftware.stomp.StompHeader;

/**
 * Sends CONNECT (with the caller's headers) when the socket opens and then reports OPENED; topic() sends
 * SUBSCRIBE and hands on the MESSAGE frames for that subscription. Callbacks run on the socket's thread.
 */
public class StompClient {

    private final String uri;
    private WebSocketClient socket;
    // Keeps the latest event, so a subscriber that comes after the socket opened still sees OPENED.
    private final BehaviorSubject<LifecycleEvent> lifecycle = BehaviorSubject.create();
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private int lastSubscriptionId;

    private static class Subscription {
        final String id;
        final String destination;
        final PublishSubject<StompMessage> messages = PublishSubject.create();

        Subscription(String id, String destination) {
            this.id = id;
            this.destination = destination;
        }
    }

    public StompClient(String uri) {
        this.uri = uri;
    }

    public void connect(List<StompHeader> headers) {
        final List<StompHeader> connectHeaders = new ArrayList<>();
        connectHeaders.add(new StompHeader("accept-version", "1.1,1.0"));
        connectHeaders.add(new StompHeader("heart-beat", "0,0"));
        connectHeaders.addAll(headers);
        socket = new WebSocketClient(URI.create(uri)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                send(new StompMessage("CONNECT", connectHeaders, null).compile());
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
            }

            @Override
            public void onMessage(String text) {
                StompMessage message = StompMessage.parse(text);
                if (!"MESSAGE".equals(message.getStompCommand())) {
                    return;
                }
                for (Subscription subscription : subscriptions) {
                    if (subscription.id.equals(message.findHeader("subscription"))
                            || subscription.destination.equals(message.findHeader("destination"))) {
                        subscription.messages.onNext(message);
                    }
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
            }

            @Override
            public void onError(Exception ex) {
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, ex));
            }
        };
        socket.connect();
    }

    public void disconnect() {
        if (socket != null) {
            socket.close();
        }
    }

    public Observable<LifecycleEvent> lifecycle() {
        return lifecycle;
    }

    /**
     * Each call sends a new SUBSCRIBE with a fresh numeric id, and the returned stream never sends
     * UNSUBSCRIBE; the library's topic() instead shares one subscription per destination and
     * unsubscribes when that stream ends.
     */
    public synchronized Observable<StompMessage> topic(String destination) {
        Subscription subscription = new Subscription(String.valueOf(++lastSubscriptionId), destination);
        subscriptions.add(subscription);
        List<StompHeader> headers = new ArrayList<>();
        headers.add(new StompHeader("id", subscription.id));
        headers.add(new StompHeader("destination", destination));
        headers.add(new StompHeader("ack", "auto"));
        socket.send(new StompMessage("SUBSCRIBE", headers, null).compile());
        return subscription.messages;
    }
}
