package com.zenreria.eimza;

import static com.zenreria.eimza.FlowSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;

/** DISCONNECT ends the program, so the program runs in a JVM of its own: this class's main. */
class DisconnectFlowTest {

    @Test
    void disconnectEndsTheProgram() throws Exception {
        ConfigurableApplicationContext server = startServer(0, "1.0.0");
        int port = port(server);
        Process program = null;
        try {
            // The child runs this JVM's java with the PKCS#11 module added and its wrapper package
            // exported to the class path.
            List<String> command = new ArrayList<>(List.of(
                    Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                    "--add-modules", "jdk.crypto.cryptoki",
                    "--add-exports", "jdk.crypto.cryptoki/sun.security.pkcs11.wrapper=ALL-UNNAMED",
                    "-Djdk.gtk.version=3"));
            // The settings are -D options, so App reads them in the child when it is loaded.
            command.addAll(List.of(settings(port)));
            command.addAll(List.of("-cp", System.getProperty("java.class.path"), DisconnectFlowTest.class.getName()));
            // Output goes to a file because nothing reads the child's pipe. The log stays there to
            // look at when the flow fails.
            program = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectOutput(new File("target/disconnect-flow-program.log")).start();

            // the server answers 404 until the program's session is there
            Process running = program;
            // running is an effectively final copy of program for the lambda. A child that dies
            // fails the test at once rather than after 60 s.
            await("the program's session", Duration.ofSeconds(60), () -> {
                assertTrue(running.isAlive(), "the program ended before DISCONNECT");
                return post(port, "/stand-in/disconnect/" + USER_ID, "").statusCode() == 200;
            });
            assertTrue(program.waitFor(20, TimeUnit.SECONDS), "the program still runs after DISCONNECT");
            // Exit code 0 tells an end by DISCONNECT apart from main's System.exit(3).
            assertEquals(0, program.exitValue());
        } finally {
            if (program != null) {
                // Kills a child that is still running so that it does not outlive the test.
                program.destroyForcibly();
            }
            server.close();
        }
    }

    /** The program as a user runs it: the window, the PIN and the secret, Bağlan; then it waits for its work. */
    public static void main(String[] args) throws Exception {
        startProgram();
        connect(SECRET);
        // The test has 60 s to send DISCONNECT. Without it the child ends with 3, which the test
        // rejects.
        Thread.sleep(60_000);
        System.exit(3);
    }
}
