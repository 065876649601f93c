// Stand-in for StompProtocolAndroid's entry point (ua.naiksoftware.stomp.Stomp).
package ua.naiksoftware.stomp;

import ua.naiksoftware.stomp.client.StompClient;

public class Stomp {

    /** The transport is always Java-WebSocket's client (the app passes org.java_websocket.WebSocket.class). */
    public static StompClient over(Class clazz, String uri) {
        return new StompClient(uri);
    }
}
