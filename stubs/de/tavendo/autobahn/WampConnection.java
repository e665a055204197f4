// Stand-in for the Autobahn Android WAMP v1 client (not served): WAMP v1 messages as JSON lines over
// a plain TCP socket to the game stand-in server, in place of a WebSocket.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.JavaType;
import org.codehaus.jackson.type.TypeReference;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Wire format: one JSON value per line (UTF-8, ending in '\n') over TCP to the host and port of the
 * ws:// URI (port 80 when it has none).
 * <ul>
 * <li>client, first line: the headers given to connect, as one JSON object, e.g.
 * {"Authorization":"Bearer &lt;token&gt;"} ({} when there are none);</li>
 * <li>server: [0,"&lt;sessionId&gt;",1,"&lt;serverIdent&gt;"] (WELCOME) accepts the client; only then is the
 * connection open and onOpen called. A server that refuses closes the socket instead;</li>
 * <li>client: [5,"&lt;topic&gt;"] subscribe, [6,"&lt;topic&gt;"] unsubscribe,
 * [2,"&lt;callId&gt;","&lt;procUri&gt;",arg...] call (arguments written by Jackson);</li>
 * <li>server: [3,"&lt;callId&gt;",result] call result, [4,"&lt;callId&gt;","&lt;errorUri&gt;","&lt;errorDesc&gt;"] call
 * error, [8,"&lt;topic&gt;",event] event on a subscribed topic.</li>
 * </ul>
 * Results and events are read with Jackson into the type given to call or subscribe, ignoring unknown
 * properties. onClose gets 54 after disconnect(), the code the app takes for its own close; CLOSE_CANNOT_CONNECT (2) when the socket cannot be opened or closes before WELCOME;
 * CLOSE_CONNECTION_LOST (3) when an open connection ends. Every callback runs on the main thread.
 */
public class WampConnection implements Wamp {

    public static final int CLOSE_CANNOT_CONNECT = 2;
    public static final int CLOSE_CONNECTION_LOST = 3;

    private static final String TAG = "WampConnection";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Receiver<EventHandler>> subscriptions = new ConcurrentHashMap<>();
    private final Map<String, Receiver<CallHandler>> calls = new ConcurrentHashMap<>();
    private final AtomicInteger callCounter = new AtomicInteger();
    /** The connection being opened or open; null when there is none. */
    private Link link;

    private static class Receiver<H> {
        final JavaType type;
        final H handler;

        Receiver(JavaType type, H handler) {
            this.type = type;
            this.handler = handler;
        }
    }

    /** One socket: its reader runs on its own thread, its writes on a single writer thread, in order. */
    private class Link implements Runnable {
        final String uri;
        final String handshake;
        final ConnectionHandler handler;
        final ExecutorService writer = Executors.newSingleThreadExecutor();
        volatile Socket socket;
        volatile Writer out;
        volatile boolean open;
        volatile boolean closed;

        Link(String uri, String handshake, ConnectionHandler handler) {
            this.uri = uri;
            this.handshake = handshake;
            this.handler = handler;
        }

        @Override
        public void run() {
            String reason = "Closed by the server";
            try {
                URI target = new URI(uri);
                socket = new Socket(target.getHost(), target.getPort() == -1 ? 80 : target.getPort());
                if (closed) {
                    close();
                }
                out = new OutputStreamWriter(socket.getOutputStream(), UTF8);
                write(handshake);
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF8));
                String line;
                while ((line = in.readLine()) != null) {
                    receive(this, line);
                }
            } catch (Exception e) {
                reason = e.toString();
            }
            close();
            lost(this, open ? CLOSE_CONNECTION_LOST : CLOSE_CANNOT_CONNECT, reason);
        }

        void send(final String line) {
            writer.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        write(line);
                    } catch (IOException e) {
                        Log.w(TAG, "Cannot send " + line, e);
                        close();
                    }
                }
            });
        }

        void write(String line) throws IOException {
            out.write(line + "\n");
            out.flush();
        }

        void close() {
            closed = true;
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    @Override
    public synchronized void connect(String wsUri, ConnectionHandler wampHandler, List<BasicNameValuePair> headers) {
        if (link != null) {
            return;
        }
        Map<String, String> headerMap = new LinkedHashMap<>();
        if (headers != null) {
            for (BasicNameValuePair header : headers) {
                headerMap.put(header.getName(), header.getValue());
            }
        }
        try {
            link = new Link(wsUri, mapper.writeValueAsString(headerMap), wampHandler);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        new Thread(link, TAG).start();
    }

    @Override
    public synchronized boolean isConnected() {
        return link != null && link.open;
    }

    @Override
    public void disconnect() {
        final Link closing;
        synchronized (this) {
            closing = link;
            link = null;
        }
        if (closing == null) {
            return;
        }
        calls.clear();
        // After the writes already queued, such as the unsubscribe messages.
        closing.writer.execute(new Runnable() {
            @Override
            public void run() {
                closing.close();
            }
        });
        closing.writer.shutdown();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                closing.handler.onClose(54, "Closed by the client");
            }
        });
    }

    @Override
    public void subscribe(String topicUri, Class<?> eventType, EventHandler eventHandler) {
        subscriptions.put(topicUri, new Receiver<>(mapper.getTypeFactory().constructType(eventType), eventHandler));
        send(5, topicUri);
    }

    @Override
    public void unsubscribe() {
        for (String topicUri : new ArrayList<>(subscriptions.keySet())) {
            subscriptions.remove(topicUri);
            send(6, topicUri);
        }
    }

    @Override
    public void call(String procUri, Class<?> resultType, CallHandler callHandler, Object... arguments) {
        call(procUri, mapper.getTypeFactory().constructType(resultType), callHandler, arguments);
    }

    @Override
    public void call(String procUri, TypeReference<?> resultType, CallHandler callHandler, Object... arguments) {
        call(procUri, mapper.getTypeFactory().constructType(resultType), callHandler, arguments);
    }

    private void call(String procUri, JavaType resultType, CallHandler callHandler, Object... arguments) {
        String callId = String.valueOf(callCounter.incrementAndGet());
        calls.put(callId, new Receiver<>(resultType, callHandler));
        List<Object> message = new ArrayList<>(Arrays.asList(2, callId, procUri));
        message.addAll(Arrays.asList(arguments));
        if (!send(message.toArray())) {
            calls.remove(callId);
        }
    }

    /** Queues a message on the open connection; without one it is dropped. */
    private synchronized boolean send(Object... message) {
        if (link == null || !link.open) {
            return false;
        }
        try {
            link.send(mapper.writeValueAsString(message));
            return true;
        } catch (IOException e) {
            Log.w(TAG, "Cannot write a message", e);
            return false;
        }
    }

    private void receive(final Link from, String line) {
        try {
            JsonNode message = mapper.readTree(line);
            switch (message.get(0).getIntValue()) {
                case 0:
                    synchronized (this) {
                        from.open = link == from;
                    }
                    deliver(from, new Runnable() {
                        @Override
                        public void run() {
                            from.handler.onOpen();
                        }
                    });
                    break;
                case 3: {
                    final Receiver<CallHandler> call = calls.remove(message.get(1).getTextValue());
                    if (call != null) {
                        final Object result = mapper.readValue(message.get(2), call.type);
                        deliver(from, new Runnable() {
                            @Override
                            public void run() {
                                call.handler.onResult(result);
                            }
                        });
                    }
                    break;
                }
                case 4: {
                    final Receiver<CallHandler> call = calls.remove(message.get(1).getTextValue());
                    final String errorUri = message.get(2).getTextValue();
                    final String errorDesc = message.path(3).getTextValue();
                    if (call != null) {
                        deliver(from, new Runnable() {
                            @Override
                            public void run() {
                                call.handler.onError(errorUri, errorDesc);
                            }
                        });
                    }
                    break;
                }
                case 8: {
                    final String topicUri = message.get(1).getTextValue();
                    final Receiver<EventHandler> subscription = subscriptions.get(topicUri);
                    if (subscription != null) {
                        final Object event = mapper.readValue(message.get(2), subscription.type);
                        deliver(from, new Runnable() {
                            @Override
                            public void run() {
                                subscription.handler.onEvent(topicUri, event);
                            }
                        });
                    }
                    break;
                }
                default:
                    Log.w(TAG, "Unknown message " + line);
            }
        } catch (Exception e) {
            Log.w(TAG, "Cannot read " + line, e);
        }
    }

    /** Runs the callback on the main thread, unless its connection has been closed meanwhile. */
    private void deliver(final Link from, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (WampConnection.this) {
                    if (link != from) {
                        return;
                    }
                }
                callback.run();
            }
        });
    }

    private void lost(final Link from, final int code, final String reason) {
        synchronized (this) {
            if (link != from) {
                return;
            }
            link = null;
        }
        from.writer.shutdown();
        calls.clear();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                from.handler.onClose(code, reason);
            }
        });
    }
}
