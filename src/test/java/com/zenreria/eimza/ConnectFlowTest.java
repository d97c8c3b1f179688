/*
 * Drives the connect flow against a test server in this JVM. A wrong secret must show the
 * wrong-secret status and stop further tries. The right secret connects. Closing the server must
 * turn the status to failed, and starting it again on the same port must bring the status back to
 * connected with no user action.
 */
package com.zenreria.eimza;

import static com.zenreria.eimza.FlowSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;

import com.zenreria.eimza.model.ConnectionStatus;

class ConnectFlowTest {

    @Test
    void connectsWithTheRightSecretOnlyAndAgainOnceTheServerIsBack() throws Exception {
        ConfigurableApplicationContext server = startServer(0, "1.0.0");
        int port = startProgramWith(server);
        assertEquals("Bağlantı durumu: Bağlanıyor", text("status"));

        connect("yanlış");
        awaitText("status", "Bağlantı durumu: Şifre hatalı", Duration.ofSeconds(15));
        assertEquals(ConnectionStatus.SIFRE_HATALI, App.connectionStatusProperty.get());
        assertFalse(App.tryConnection, "no more tries after a wrong secret");

        connect(SECRET);
        awaitText("status", "Bağlantı durumu: Bağlandı", Duration.ofSeconds(15));

        server.close();
        awaitText("status", "Bağlantı durumu: Bağlantı başarısız", Duration.ofSeconds(15));

        // Reusing the port the program already points at is what lets its periodic checker find
        // the new server.
        server = startServer(port, "1.0.0");
        try {
            // main's checker tries every 10 seconds
            awaitText("status", "Bağlantı durumu: Bağlandı", Duration.ofSeconds(15));
        } finally {
            server.close();
        }
    }
}
