package com.zenreria.eimza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The window, started as the program starts it (App.main), over the SoftHSM2 token. */
class UITest {

    private static Scene scene;

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("eimza.websocketUrl", "ws://127.0.0.1:9/yeni-api/ws");
        System.setProperty("eimza.checkVersionUrl", "http://127.0.0.1:9/yeni-api/cachedData/latestEimzaVersion");
        Thread program = new Thread(() -> App.main(new String[0]));
        program.setDaemon(true);
        program.start();
        long deadline = System.currentTimeMillis() + 30_000;
        while (scene == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
            try {
                scene = onFx(() -> Window.getWindows().isEmpty() ? null : Window.getWindows().get(0).getScene());
            } catch (IllegalStateException notStarted) {
                // the toolkit is not up yet
            }
        }
    }

    private static <T> T onFx(Supplier<T> action) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> result.complete(action.get()));
        return result.get(10, TimeUnit.SECONDS);
    }

    private static String text(String id) throws Exception {
        return onFx(() -> ((Label) scene.lookup("#" + id)).getText());
    }

    private static String connectWith(String pin, String secret) throws Exception {
        onFx(() -> {
            ((PasswordField) scene.lookup("#pin")).setText(pin);
            ((PasswordField) scene.lookup("#secret")).setText(secret);
            ((Button) scene.lookup("#connect")).fire();
            return null;
        });
        return text("message");
    }

    @Test
    void listsTheCardsCertificatesWithTheirValidity() throws Exception {
        List<String> items = onFx(() -> List.copyOf(((ChoiceBox<?>) scene.lookup("#certificates")).getItems()
                .stream().map(String::valueOf).toList()));
        assertEquals(List.of("10000000146-AHMET YILMAZ", "20000000248-AYŞE DEMİR"), items);
        assertTrue(text("validity").startsWith("Geçerlilik: "));
        assertEquals("e-İmza 1.0.0", onFx(() -> ((Stage) scene.getWindow()).getTitle()));
        assertEquals("", text("warning"));
    }

    @Test
    void showsAnEmptyFieldAndAWrongPinInTheWindow() throws Exception {
        assertEquals("Sertifika, PIN ve şifre boş bırakılamaz", connectWith("", "gizli"));
        assertEquals("PIN hatalı", connectWith("000000", "gizli"));
    }

    @Test
    void showsAFailedVersionCheck() throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (text("versionNotice").isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
        }
        assertEquals("Sürüm kontrolü yapılamadı", text("versionNotice"));
    }
}
