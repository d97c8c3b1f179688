/*
 * Starts the program's window once for all tests, with both server addresses pointed at port 9 on
 * the local host, where no test server is started. The tests then check what the window shows: the
 * card's certificates by id and name, the validity line, the title with the version, the
 * empty-field and wrong-PIN messages, and the failed version check.
 */
package com.zenreria.eimza;

import static com.zenreria.eimza.FlowSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.control.ChoiceBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The window, started as the program starts it (App.main), over the SoftHSM2 token; no server. */
class UITest {

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("eimza.websocketUrl", "ws://127.0.0.1:9/yeni-api/ws");
        System.setProperty("eimza.checkVersionUrl", "http://127.0.0.1:9/yeni-api/cachedData/latestEimzaVersion");
        startProgram();
    }

    @Test
    void listsTheCardsCertificatesWithTheirValidity() throws Exception {
        List<String> items = onFx(() -> ((ChoiceBox<?>) lookup("certificates")).getItems().stream()
                .map(String::valueOf).collect(Collectors.toList()));
        assertEquals(List.of("10000000146-AHMET YILMAZ", "20000000248-AYŞE DEMİR"), items);
        assertTrue(text("validity").startsWith("Geçerlilik: "));
        assertEquals("", text("warning"));
        assertEquals("e-İmza 1.0.0", onFx(() -> ((Stage) lookup("connect").getScene().getWindow()).getTitle()));
    }

    @Test
    void showsAnEmptyFieldAndAWrongPinInTheWindow() throws Exception {
        // No wait is used between the button press and the read. Both text reads run as later FX
        // tasks, so the handler's message is expected to be in place by then.
        connect("", "gizli");
        assertEquals("Sertifika, PIN ve şifre boş bırakılamaz", text("message"));
        connect("000000", "gizli");
        assertEquals("PIN hatalı", text("message"));
    }

    @Test
    void showsAFailedVersionCheck() throws Exception {
        awaitText("versionNotice", "Sürüm kontrolü yapılamadı", Duration.ofSeconds(10));
    }
}
