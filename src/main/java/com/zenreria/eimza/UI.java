/*
 * Builds the JavaFX window where the user picks a signing certificate from the card, enters the
 * card PIN and a secret, and starts the connection through the shared App instance. Certificate
 * keys are sorted and the first one is selected, which fills in the validity text and any expiry
 * warning. Pressing the button checks the inputs, then calls App.btnAction and shows a PIN, card
 * or connection error in the message label. Status changes come from App's static property and are
 * handed to the FX thread. A daemon thread checks for a newer version once, at startup.
 */
package com.zenreria.eimza;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.zenreria.eimza.model.ConnectionStatus;

import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.LoginException;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;

/** The window: the card's certificates, the PIN and the secret, and the state of the connection. */
public class UI extends Application {

    private static final Logger logger = LoggerFactory.getLogger(UI.class);

    /**
     * These labels are fields so that listeners and helper methods can update them after start has
     * built the layout.
     */
    private final Label validity = new Label();
    private final Label warning = new Label();
    private final Label message = new Label();
    private final Label status = new Label();
    private final Label versionNotice = new Label();

    @Override
    public void start(Stage stage) {
        App app = App.instance();

        // The keys are copied into a list so they can be sorted; the map's own iteration order is
        // not used.
        List<String> keys = new ArrayList<>(app.getCertificateMap().keySet());
        Collections.sort(keys);
        ChoiceBox<String> certificates = new ChoiceBox<>();
        certificates.setId("certificates");
        certificates.getItems().addAll(keys);
        // This listener is registered before selectFirst, so selecting the first key already fills
        // in the validity and warning labels. The key is null when the selection is cleared.
        certificates.getSelectionModel().selectedItemProperty().addListener((obs, old, key) -> showValidity(app, key));
        // With no keys, nothing is selected and the validity label stays empty. Connect then stops
        // with the empty-field message.
        if (keys.isEmpty()) {
            message.setText("Kartta nitelikli sertifika bulunamadı");
        } else {
            certificates.getSelectionModel().selectFirst();
        }

        PasswordField pin = new PasswordField();
        pin.setId("pin");
        pin.setPromptText("Kart PIN");
        PasswordField secret = new PasswordField();
        secret.setId("secret");
        secret.setPromptText("Şifre");

        Button connect = new Button("Bağlan");
        connect.setId("connect");
        // The fields are read at click time, so the latest PIN, secret and selected key are used.
        connect.setOnAction(event -> connect(app, pin.getText(), secret.getText(), certificates.getValue()));

        validity.setId("validity");
        warning.setId("warning");
        warning.setStyle("-fx-text-fill: red;");
        message.setId("message");
        status.setId("status");
        versionNotice.setId("versionNotice");
        // The current value is shown first, because the listener below fires only on later
        // changes.
        showStatus(App.connectionStatusProperty.get());
        // Labels must be changed on the JavaFX thread, and the change may be fired from another
        // thread, so the update is posted with runLater.
        App.connectionStatusProperty.addListener((obs, old, value) -> Platform.runLater(() -> showStatus(value)));

        VBox root = new VBox(8, new Label("Sertifika"), certificates, validity, warning,
                new Label("Kart PIN"), pin, new Label("Şifre"), secret, connect, message, status, versionNotice);
        root.setPadding(new Insets(12));
        stage.setTitle("e-İmza " + app.getVersion());
        stage.setScene(new Scene(root, 420, 460));
        stage.show();

        // This runs after show, so the window appears without waiting for the version check.
        checkVersion(app);
    }

    /**
     * Expired is checked before not-yet-valid, so at most one warning shows. A null key clears
     * both labels.
     */
    private void showValidity(App app, String key) {
        validity.setText(key == null ? "" : app.getCertificateValidityInfo(key));
        if (key != null && app.isCertificateExpired(key)) {
            warning.setText("Sertifikanın süresi dolmuş");
        } else if (key != null && app.isCertificateNotYetValid(key)) {
            warning.setText("Sertifika henüz geçerli değil");
        } else {
            warning.setText("");
        }
    }

    private void connect(App app, String pin, String secret, String key) {
        // Missing input is rejected before the card is touched, so btnAction never gets a null key
        // or an empty PIN or secret.
        if (key == null || pin.isEmpty() || secret.isEmpty()) {
            message.setText("Sertifika, PIN ve şifre boş bırakılamaz");
            return;
        }
        try {
            app.btnAction(pin, secret, key);
            // This is reached only when btnAction returns without throwing. The connection result
            // is shown separately, through the status label.
            message.setText("PIN doğru, sunucuya bağlanılıyor");
        } catch (LoginException e) {
            logger.warn("", e);
            message.setText("PIN hatalı");
        } catch (SmartCardException e) {
            logger.error("", e);
            message.setText("Kart hatası: " + e.getMessage());
        } catch (Exception e) {
            logger.error("", e);
            message.setText("Bağlantı hatası: " + e.getMessage());
        }
    }

    private void showStatus(ConnectionStatus value) {
        // Any value not named below, such as BAGLANIYOR, shows the connecting text.
        switch (value) {
            case BASARILI:
                status.setText("Bağlantı durumu: Bağlandı");
                break;
            case BASARISIZ:
                status.setText("Bağlantı durumu: Bağlantı başarısız");
                break;
            case SIFRE_HATALI:
                status.setText("Bağlantı durumu: Şifre hatalı");
                break;
            default:
                status.setText("Bağlantı durumu: Bağlanıyor");
        }
    }

    private void checkVersion(App app) {
        // The check runs off the FX thread. Any exception becomes a notice, so a failure is still
        // shown to the user.
        Thread checker = new Thread(() -> {
            String notice;
            try {
                notice = app.isThereNewVersion() ? "Yeni bir sürüm var, lütfen programı güncelleyin" : "";
            } catch (Exception e) {
                logger.warn("Sürüm kontrolü yapılamadı", e);
                notice = "Sürüm kontrolü yapılamadı";
            }
            // Copied into an effectively final local, because notice is assigned in two branches
            // and the lambda cannot capture it.
            String text = notice;
            Platform.runLater(() -> versionNotice.setText(text));
        });
        // This is a daemon thread, so a slow check does not keep the JVM running after the window
        // closes.
        checker.setDaemon(true);
        checker.start();
    }
}
