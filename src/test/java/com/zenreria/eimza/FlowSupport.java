package com.zenreria.eimza;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextInputControl;
import javafx.stage.Window;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

import com.zenreria.eimza.server.SigningServer;

/** The flows' common steps: the stand-in server in this JVM, and the program's window used as a user would. */
final class FlowSupport {

    /**
     * PIN is the build token's PIN. USER_ID and SECRET are the only user that startServer
     * registers.
     */
    static final String PIN = "123456";
    static final String USER_ID = "10000000146";
    static final String SECRET = "gizli-146";

    private FlowSupport() {
    }

    /** Starts the stand-in on 127.0.0.1 (port 0: a free one) with one user, USER_ID with SECRET. */
    static ConfigurableApplicationContext startServer(int port, String latestVersion) {
        SpringApplication server = new SpringApplication(SigningServer.class);
        server.setBannerMode(org.springframework.boot.Banner.Mode.OFF);
        // Users are given as id:secret, for example 10000000146:gizli-146.
        return server.run("--server.address=127.0.0.1", "--server.port=" + port,
                "--eimza.users=" + USER_ID + ":" + SECRET, "--eimza.latestVersion=" + latestVersion);
    }

    static int port(ConfigurableApplicationContext server) {
        return ((WebServerApplicationContext) server).getWebServer().getPort();
    }

    /** The program's settings for a stand-in on this port; App reads them when it is loaded. */
    static String[] settings(int port) {
        return new String[] {
            "-Deimza.websocketUrl=ws://127.0.0.1:" + port + "/yeni-api/ws",
            "-Deimza.checkVersionUrl=http://127.0.0.1:" + port + "/yeni-api/cachedData/latestEimzaVersion"};
    }

    /** Points the program at the server and starts it (App reads its settings when it is loaded); gives the port. */
    static int startProgramWith(ConfigurableApplicationContext server) throws Exception {
        int port = port(server);
        for (String setting : settings(port)) {
            // substring(2) drops "-D". The limit 2 keeps any later '=' inside the value.
            String[] nameAndValue = setting.substring(2).split("=", 2);
            System.setProperty(nameAndValue[0], nameAndValue[1]);
        }
        startProgram();
        return port;
    }

    /** Runs App.main as the program starts and waits for its window. */
    static void startProgram() throws Exception {
        // A daemon thread, so the test JVM can end while App.main still runs.
        Thread program = new Thread(() -> App.main(new String[0]), "program");
        program.setDaemon(true);
        program.start();
        // The window counts as up once a node with id connect exists.
        await("the window", Duration.ofSeconds(30), () -> node("connect") != null);
    }

    /** Types the PIN and the secret into the window and presses Bağlan. */
    static void connect(String secret) throws Exception {
        connect(PIN, secret);
    }

    static void connect(String pin, String secret) throws Exception {
        // Controls are read and changed only on the FX thread.
        onFx(() -> {
            ((TextInputControl) lookup("pin")).setText(pin);
            ((TextInputControl) lookup("secret")).setText(secret);
            ((Button) lookup("connect")).fire();
            return null;
        });
    }

    static String text(String id) throws Exception {
        return onFx(() -> ((Labeled) lookup(id)).getText());
    }

    static void awaitText(String id, String expected, Duration timeout) throws Exception {
        await("'" + expected + "' in #" + id, timeout, () -> expected.equals(text(id)));
    }

    static HttpResponse<String> post(int port, String path, String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + path))
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }

    interface Check {
        boolean holds() throws Exception;
    }

    /**
     * Polls every 200 ms until check holds or the timeout passes. Only IllegalStateException
     * counts as "not yet"; any other exception ends the wait at once.
     */
    static void await(String what, Duration timeout, Check check) throws Exception {
        long end = System.nanoTime() + timeout.toNanos();
        Exception last = null;
        while (System.nanoTime() < end) {
            try {
                if (check.holds()) {
                    return;
                }
            } catch (IllegalStateException e) { // the JavaFX toolkit is not up yet
                last = e;
            }
            Thread.sleep(200);
        }
        // The last IllegalStateException, or null if none was thrown, becomes the cause.
        throw new AssertionError("waited " + timeout.toSeconds() + " s for " + what, last);
    }

    private static Node node(String id) throws Exception {
        return onFx(() -> lookup(id));
    }

    static Node lookup(String id) {
        // Searches every open window and gives null when none has a node with this id.
        return Window.getWindows().stream().map(window -> window.getScene().lookup("#" + id))
                .filter(Objects::nonNull).findFirst().orElse(null);
    }

    static <T> T onFx(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        Platform.runLater(future);
        // Platform.runLater throws IllegalStateException before the toolkit is started, which
        // await treats as not ready yet. get gives up after 10 s.
        return future.get(10, TimeUnit.SECONDS);
    }
}
