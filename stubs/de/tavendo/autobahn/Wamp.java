// Stand-in for the Autobahn Android WAMP v1 client (not served): the members GameManager calls.
// WampConnection implements it over a plain socket to the game stand-in server.
package de.tavendo.autobahn;

import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.type.TypeReference;

import java.util.List;

public interface Wamp {

    interface ConnectionHandler {

        void onOpen();

        void onClose(int code, String reason);
    }

    interface EventHandler {

        void onEvent(String topicUri, Object event);
    }

    interface CallHandler {

        void onResult(Object result);

        void onError(String errorUri, String errorDesc);
    }

    void connect(String wsUri, ConnectionHandler wampHandler, List<BasicNameValuePair> headers);

    boolean isConnected();

    void disconnect();

    void subscribe(String topicUri, Class<?> eventType, EventHandler eventHandler);

    void unsubscribe();

    void call(String procUri, Class<?> resultType, CallHandler callHandler, Object... arguments);

    void call(String procUri, TypeReference<?> resultType, CallHandler callHandler, Object... arguments);
}
