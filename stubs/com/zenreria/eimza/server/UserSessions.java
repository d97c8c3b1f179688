// Stand-in for the signing server's side of the users' sessions: checks the userId and secret headers,
// sends the users their work (SIGN, DISCONNECT) and keeps the SIGN_ACKs that come back.
package com.zenreria.eimza.server;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.handler.TextWebSocketHandler;

import com.google.gson.Gson;
import com.zenreria.eimza.model.Message;
import com.zenreria.eimza.model.Status;

@Component
public class UserSessions extends TextWebSocketHandler {

    static final CloseStatus WRONG_SECRET = new CloseStatus(4001, "SIFRE_HATALI");

    private static final Logger logger = LoggerFactory.getLogger(UserSessions.class);
    private static final Gson gson = new Gson();

    private final Map<String, String> secrets = new ConcurrentHashMap<>();
    private final Map<String, WebSocketSession> sessions = new ConcurrentHashMap<>();
    private final Map<String, BlockingQueue<String>> acks = new ConcurrentHashMap<>();

    public UserSessions(@Value("${eimza.users}") String users) {
        for (String user : users.split(",")) {
            String[] idAndSecret = user.trim().split(":", 2);
            secrets.put(idAndSecret[0], idAndSecret[1]);
        }
    }

    @Override
    public void afterConnectionEstablished(WebSocketSession session) throws IOException {
        String userId = session.getHandshakeHeaders().getFirst("userId");
        String secret = session.getHandshakeHeaders().getFirst("secret");
        if (userId == null || secret == null || !secret.equals(secrets.get(userId))) {
            logger.info("Şifre hatalı: {}", userId);
            session.close(WRONG_SECRET);
            return;
        }
        logger.info("Bağlandı: {}", userId);
        session.getAttributes().put("userId", userId);
        sessions.put(userId, session);
        send(session, new Message(null, Status.SUBSCRIBE_ACK));
    }

    @Override
    protected void handleTextMessage(WebSocketSession session, TextMessage message) {
        String userId = (String) session.getAttributes().get("userId");
        Message msg = gson.fromJson(message.getPayload(), Message.class);
        logger.info("{} gönderdi: {}", userId, msg.getStatus());
        if (Status.SIGN_ACK.equals(msg.getStatus())) {
            acks.computeIfAbsent(userId, id -> new LinkedBlockingQueue<>()).add(message.getPayload());
        }
    }

    @Override
    public void afterConnectionClosed(WebSocketSession session, CloseStatus status) {
        String userId = (String) session.getAttributes().get("userId");
        logger.info("Bağlantı kapandı: {} {}", userId, status);
        if (userId != null) {
            sessions.remove(userId, session);
        }
    }

    /** Sends the XML to the user to sign and gives back the SIGN_ACK that comes back, or null past the wait. */
    public String sign(String userId, String xml, long waitSeconds) throws IOException, InterruptedException {
        WebSocketSession session = connected(userId);
        BlockingQueue<String> userAcks = acks.computeIfAbsent(userId, id -> new LinkedBlockingQueue<>());
        synchronized (userAcks) {
            userAcks.clear();
            send(session, new Message(xml, Status.SIGN));
            return userAcks.poll(waitSeconds, TimeUnit.SECONDS);
        }
    }

    public void disconnect(String userId) throws IOException {
        send(connected(userId), new Message(null, Status.DISCONNECT));
    }

    private WebSocketSession connected(String userId) {
        WebSocketSession session = sessions.get(userId);
        if (session == null) {
            throw new IllegalStateException("Kullanıcı bağlı değil: " + userId);
        }
        return session;
    }

    private static void send(WebSocketSession session, Message message) throws IOException {
        synchronized (session) {
            session.sendMessage(new TextMessage(gson.toJson(message)));
        }
    }
}
