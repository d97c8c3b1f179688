/*
 * Checks the new-version notice. A server offering 1.0.1 against the program's 1.0.0 must bring up
 * the notice and make isThereNewVersion true. Servers restarted on the same port with 1.0 and
 * 0.10.0 must not count as newer.
 */
package com.zenreria.eimza;

import static com.zenreria.eimza.FlowSupport.*;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;

/** version.properties gives 1.0.0. */
class VersionFlowTest {

    @Test
    void noticeShowsOnlyWhenTheServersVersionIsNewer() throws Exception {
        ConfigurableApplicationContext server = startServer(0, "1.0.1");
        int port = startProgramWith(server);
        awaitText("versionNotice", "Yeni bir sürüm var, lütfen programı güncelleyin", Duration.ofSeconds(15));
        assertTrue(App.instance().isThereNewVersion());
        server.close();

        // 1.0 lacks a third part and must not count as newer. 0.10.0 has a larger middle part but
        // a smaller first part, so the comparison has to go part by part from the left.
        for (String notNewer : new String[] {"1.0", "0.10.0"}) {
            server = startServer(port, notNewer);
            try {
                assertFalse(App.instance().isThereNewVersion(), notNewer);
            } finally {
                server.close();
            }
        }
    }
}
