/*
 * Drives a desktop client that signs XML on request from a server reached over SockJS/WebSocket,
 * using a certificate and signer taken from a smart card. main starts two daemon threads, a
 * reconnect checker and a pointer mover, then hands control to the JavaFX UI class. The singleton
 * from instance() loads the card's certificates into a map keyed by subject serial number and
 * common name. btnAction must run before any signing: it unlocks the card with the PIN, stores the
 * signer, certificate, user id and secret in static fields, and opens the connection. The static
 * connected and tryConnection flags, shared with the checker thread, decide when it reconnects.
 */
package com.zenreria.eimza;

import com.zenreria.eimza.model.ConnectionStatus;
import com.zenreria.eimza.model.Message;
import com.zenreria.eimza.model.Status;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javafx.application.Application;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import javax.websocket.ContainerProvider;
import javax.websocket.WebSocketContainer;

import org.apache.hc.client5.http.fluent.Request;
import org.apache.hc.client5.http.fluent.Response;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketHandler;
import org.springframework.web.socket.WebSocketHttpHeaders;
import org.springframework.web.socket.WebSocketMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.client.WebSocketClient;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.sockjs.client.SockJsClient;
import org.springframework.web.socket.sockjs.client.Transport;
import org.springframework.web.socket.sockjs.client.WebSocketTransport;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.LoginException;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.document.Document;
import tr.gov.norverix.uekae.esya.api.xmlsignature.document.InMemoryDocument;

public class App {

    private CustomSmartCardManager manager;
    /**
     * Signing state is static so the static connect method, its handler callbacks and the checker
     * thread can reach it; btnAction sets all of these before connect is first called.
     */
    private static BaseSigner smartCardSigner;
    private static Context context;
    private static ECertificate signingCert;
    private static String secret;
    private static String idNumber;

    private static App instance = null;

    private Map<String, ECertificate> certificateMap = new HashMap<>();

    private static final Logger logger = LoggerFactory.getLogger(App.class);
    /**
     * Dates in Message JSON are read and written as ISO-style timestamps with milliseconds and a
     * numeric zone offset.
     */
    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
    /**
     * Both endpoints can be overridden with system properties; the second argument is used only
     * when the property is absent.
     */
    private static final String websocketUrl = System.getProperty("eimza.websocketUrl", "ws://signing-api.example/yeni-api/ws");
    private static final String checkVersionUrl = System.getProperty("eimza.checkVersionUrl", "https://signing-api.example/yeni-api/cachedData/latestEimzaVersion");
    /**
     * connected is set by the handler callbacks; tryConnection is set by connect and cleared only
     * when the server rejects the secret, which stops further retries.
     */
    static boolean connected = false;
    static boolean tryConnection = false;

    public static void main(String[] args) {

        Runnable connectionCheckerTask = () -> {
            while (true) {
                try {
                    // Retries every 10 seconds while a connection has been requested but is not
                    // open; exceptions are logged so the loop keeps running.
                    if (!connected && tryConnection) {
                        connect(idNumber, secret);
                    }
                    Thread.sleep(10_000);
                } catch (Exception e) {
                    logger.error("", e);
                }
            }
        };

        connectionChecker = new Thread(connectionCheckerTask);
        // Daemon threads do not keep the JVM alive once the UI exits.
        connectionChecker.setDaemon(true);
        connectionChecker.start();

        // Nudges the mouse pointer every minute so the screen does not lock
        Runnable screenKeeperTask = () -> {
            try {
                Robot robot = new Robot();
                // The pointer moves one pixel right, then one pixel left on the next minute, so x
                // = 500 becomes 501 and then 500 again; over two cycles the net movement is zero.
                boolean odd = true;
                while (true) {
                    robot.delay(1000 * 60);
                    Point location = MouseInfo.getPointerInfo().getLocation();
                    int x = (odd) ? location.x + 1 : location.x - 1;
                    int y = location.y;
                    robot.mouseMove(x, y);
                    odd = !odd;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        screenKeeper = new Thread(screenKeeperTask);
        screenKeeper.setDaemon(true);
        screenKeeper.start();

        // Application.launch blocks until the JavaFX application exits.
        Application.launch(UI.class);

    }

    private static Thread connectionChecker = null;
    private static Thread screenKeeper = null;

    /**
     * Lazy singleton: the first call builds the App and runs init, which reads the card. Later
     * calls return the same object.
     */
    public static App instance() {
        if (instance == null) {
            instance = new App();
            instance.init();
        }
        return instance;
    }

    private void init() {

        // The hook calls stopAll on JVM exit, so the card session is logged out even when a
        // handler calls Runtime.exit.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> stopAll()));

        try {

            try {
                manager = CustomSmartCardManager.getInstance();
                List<ECertificate> certificates = manager.getAllCertificates();

                for (ECertificate certificate : certificates) {
                    String tcNo = certificate.getSubject().getSerialNumberAttribute();
                    String drAdi = certificate.getSubject().getCommonNameAttribute();

                    // The key is "serial-commonName", and btnAction splits on the first dash to
                    // recover the serial as the user id. If two certificates give the same key,
                    // the later one replaces the earlier one. If reading the card fails, the error
                    // is logged and the map stays empty or partly filled.
                    certificateMap.put(tcNo + "-" + drAdi, certificate);
                }
            } catch (Exception e1) {
                logger.error("", e1);
            }

        } catch (Exception e) {
            logger.error("", e);
            System.exit(0);
        }

    }

    /**
     * Reads the version key of version.properties on the classpath; "0.0.0" is kept only when the
     * resource is missing or reading it throws.
     */
    public String getVersion() {
        String version = "0.0.0"; // default version

        try (InputStream input = getClass().getClassLoader().getResourceAsStream("version.properties")) {
            if (input != null) {
                Properties prop = new Properties();
                prop.load(input);
                version = prop.getProperty("version");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns true only when the server's version is numerically greater than the local one. An IO
     * failure while fetching arrives here as a RuntimeException.
     */
    public boolean isThereNewVersion() {
        String serverVersion = getVersionInfoFromServer();
        String localVersion = getVersion();

        return compareVersions(serverVersion, localVersion) > 0;
    }

    /**
     * Compares dotted versions part by part, treating missing parts as 0. For example, "1.2.10" vs
     * "1.2.9" returns 10 - 9 = 1, and "1.2" vs "1.2.0" returns 0. Parts are trimmed, so a trailing
     * newline from the server is tolerated, but a non-numeric part throws NumberFormatException.
     */
    private int compareVersions(String v1, String v2) {
        String[] parts1 = v1.split("\\.");
        String[] parts2 = v2.split("\\.");

        int maxLength = Math.max(parts1.length, parts2.length);

        for (int i = 0; i < maxLength; i++) {
            int num1 = i < parts1.length ? Integer.parseInt(parts1[i].trim()) : 0;
            int num2 = i < parts2.length ? Integer.parseInt(parts2[i].trim()) : 0;

            if (num1 != num2) {
                return num1 - num2;
            }
        }
        return 0;
    }


    private String getVersionInfoFromServer() {
        try {
            Response response = Request.get(checkVersionUrl).execute();
            return response.returnContent().asString();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * The PIN is checked by getSigner; LoginException or SmartCardException leaves the previous
     * signer in place and no connection is opened. selectedCertificate must be a key produced by
     * init.
     */
    public void btnAction(String pin, String secret, String selectedCertificate) throws URISyntaxException, LoginException, SmartCardException {
        idNumber = selectedCertificate.split("-")[0];
        App.secret = secret;
        signingCert = certificateMap.get(selectedCertificate);

        smartCardSigner = manager.getSigner(pin, signingCert);
        logger.info("PIN is correct, got SmartCardSigner successfully");

        connect(idNumber, secret);
    }

    @Deprecated
    private static void connect(String userId, String secret) throws URISyntaxException {

        // Set before the handshake so the checker thread keeps retrying even if this first attempt
        // fails.
        tryConnection = true;

        WebSocketContainer container = ContainerProvider.getWebSocketContainer();
        // Raises the buffer limits to 200,000 so large XML documents and signed replies fit in a
        // single message.
        container.setDefaultMaxBinaryMessageBufferSize(200_000);
        container.setDefaultMaxTextMessageBufferSize(200_000);
        WebSocketClient simpleWebSocketClient = new StandardWebSocketClient(container);

        List<Transport> transports = new ArrayList<>(1);
        transports.add(new CustomTransport(new WebSocketTransport(simpleWebSocketClient)));

        SockJsClient sockJsClient = new SockJsClient(transports);

        // Credentials travel as handshake headers; a rejected secret comes back as the close
        // reason checked in afterConnectionClosed.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.add("userId", userId);
        httpHeaders.add("secret", secret);
        WebSocketHttpHeaders headers = new WebSocketHttpHeaders(httpHeaders);

        // doHandshake is asynchronous and its result is not awaited, so connect returns before the
        // session exists and failures surface only through the handler callbacks.
        sockJsClient.doHandshake(new WebSocketHandler() {
            @Override
            public void afterConnectionEstablished(WebSocketSession session) {
                logger.info("Connection established...");
                connected = true;
                connectionStatusProperty.set(ConnectionStatus.BASARILI);
            }

            @Override
            public void handleMessage(WebSocketSession session, WebSocketMessage<?> message) throws Exception {

                try {
                    // A payload that parses to null or lacks a status throws here, and the outer
                    // catch answers it with a SIGN_ACK carrying the error text.
                    Message msg = gson.fromJson(message.getPayload().toString(), Message.class);

                    if (msg.getStatus().equals(Status.SUBSCRIBE_ACK)) {
                        logger.info("Subscription is successful...");
                    } else if (msg.getStatus().equals(Status.DISCONNECT)) {
                        // A server-sent DISCONNECT closes the session and ends the whole process,
                        // which runs the shutdown hook.
                        session.close(CloseStatus.NORMAL);
                        Runtime.getRuntime().exit(0);
                    } else if (msg.getStatus().equals(Status.SIGN)) {
                        logger.info("SIGN request came: {}", msg);

                        try {

                            String xml = msg.getMessage();

                            File userDirFile = new File(System.getProperty("user.dir"));

                            // Relative references in the signed XML are resolved against the
                            // working directory.
                            context = new Context(userDirFile.toURI());
                            XMLSignature signature = new XMLSignature(context);

                            Document doc = new InMemoryDocument(xml.getBytes("UTF-8"), null, "text/xml", "UTF-8");
                            signature.addDocument(doc);
                            signature.addKeyInfo(signingCert);
                            // The signer from btnAction holds the logged-in card session; the
                            // certificate added as key info should match it.
                            signature.sign(smartCardSigner);

                            byte[] signedContent = signature.write();
                            logger.info("Signed Content: {}", new String(signedContent, "UTF-8"));

                            Message responseMsg = new Message(new String(signedContent, "UTF-8"), Status.SIGN_ACK);
                            String signedResponseJson = gson.toJson(responseMsg);

                            session.sendMessage(new TextMessage(signedResponseJson));

                        } catch (Exception e) {
                            e.printStackTrace();

                            // Failures are still answered with SIGN_ACK, with the exception text
                            // in place of signed XML, so the server gets a reply for every SIGN
                            // request.
                            Message responseMsg = new Message(e.toString(), Status.SIGN_ACK);
                            String s = gson.toJson(responseMsg);


                            session.sendMessage(new TextMessage(s));
                        }

                    }
                } catch (Exception e) {
                    Message responseMsg = new Message(e.toString(), Status.SIGN_ACK);
                    String s = gson.toJson(responseMsg);
                    session.sendMessage(new TextMessage(s));
                }
            }

            @Override
            public void handleTransportError(WebSocketSession session, Throwable exception) {
                logger.info("Transport error event...");
            }

            @Override
            public void afterConnectionClosed(WebSocketSession session, CloseStatus closeStatus) {
                logger.info("Connection closed event...");

                // GOING_AWAY ends the process instead of retrying; every other close status marks
                // the client as disconnected for the checker thread.
                if (closeStatus.equals(CloseStatus.GOING_AWAY)) {
                    Runtime.getRuntime().exit(0);
                } else {
                    logger.warn("Connection close status: {}", closeStatus);
                    connected = false;
                    String reason = closeStatus.getReason();
                    ConnectionStatus status;
                    // Only a close reason matching SIFRE_HATALI's name disables retries, so a
                    // wrong secret is not resent every 10 seconds; any other reason gives
                    // BASARISIZ and the checker reconnects.
                    if (reason != null && reason.equals(ConnectionStatus.SIFRE_HATALI.name())) {
                        status = ConnectionStatus.SIFRE_HATALI;
                        tryConnection = false;
                    } else {
                        status = ConnectionStatus.BASARISIZ;
                    }
                    connectionStatusProperty.set(status);
                }

            }

            @Override
            public boolean supportsPartialMessages() {
                return false;
            }
        }, headers, new URI(websocketUrl));
    }

    /**
     * Starts as BAGLANIYOR and is updated from the WebSocket handler callbacks, not from the
     * JavaFX thread.
     */
    static ObjectProperty<ConnectionStatus> connectionStatusProperty = new SimpleObjectProperty<>(ConnectionStatus.BAGLANIYOR);

    public Map<String, ECertificate> getCertificateMap() {
        return certificateMap;
    }

    /**
     * Returns an empty string for an unknown key; otherwise returns both validity bounds formatted
     * as dd.MM.yyyy.
     */
    public String getCertificateValidityInfo(String certificateKey) {
        ECertificate cert = certificateMap.get(certificateKey);
        if (cert == null) {
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        Date notBefore = cert.getNotBefore().getTime();
        Date notAfter = cert.getNotAfter().getTime();

        return "Geçerlilik: " + sdf.format(notBefore) + " - " + sdf.format(notAfter);
    }

    /**
     * Unknown keys count as not expired; at the exact notAfter instant the certificate is still
     * treated as valid, because after() is strict.
     */
    public boolean isCertificateExpired(String certificateKey) {
        ECertificate cert = certificateMap.get(certificateKey);
        if (cert == null) {
            return false;
        }

        Date notAfter = cert.getNotAfter().getTime();
        return new Date().after(notAfter);
    }

    /**
     * Unknown keys count as valid; the comparison with notBefore is strict in the same way.
     */
    public boolean isCertificateNotYetValid(String certificateKey) {
        ECertificate cert = certificateMap.get(certificateKey);
        if (cert == null) {
            return false;
        }

        Date notBefore = cert.getNotBefore().getTime();
        return new Date().before(notBefore);
    }

    public void stopAll() {
        try {
            if (manager != null) {
                manager.logout();
            }
        } catch (SmartCardException e) {
            logger.error("", e);
        } finally {
            // The threads are interrupted only after a signer has been obtained, that is, after a
            // successful btnAction.
            if (smartCardSigner != null) {
                connectionChecker.interrupt();
                screenKeeper.interrupt();
                connectionChecker.stop();
                screenKeeper.stop();
            }
        }
    }
}
