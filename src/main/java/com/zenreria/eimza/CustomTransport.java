/*
 * Wraps a Spring SockJS WebSocketTransport so it can be used where a SockJS Transport is expected.
 * The transport types it reports and each connection it opens come straight from the wrapped
 * transport. The request, the handler and the returned session future pass through unchanged.
 */
package com.zenreria.eimza;

import java.util.List;

import org.springframework.util.concurrent.ListenableFuture;
import org.springframework.web.socket.WebSocketHandler;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.sockjs.client.Transport;
import org.springframework.web.socket.sockjs.client.TransportRequest;
import org.springframework.web.socket.sockjs.client.WebSocketTransport;
import org.springframework.web.socket.sockjs.transport.TransportType;

/** A SockJS transport that hands the connection to the WebSocket transport it is given. */
public class CustomTransport implements Transport {

    /**
     * Set once in the constructor and used by both methods.
     */
    private final WebSocketTransport webSocketTransport;

    public CustomTransport(WebSocketTransport webSocketTransport) {
        this.webSocketTransport = webSocketTransport;
    }

    @Override
    public List<TransportType> getTransportTypes() {
        return webSocketTransport.getTransportTypes();
    }

    @Override
    public ListenableFuture<WebSocketSession> connect(TransportRequest request, WebSocketHandler handler) {
        return webSocketTransport.connect(request, handler);
    }
}
