// Stand-in for the signing server's HTTP side: the latest version of the program, and the loopback calls
// that hand the stand-in its work (a document for a user to sign, a DISCONNECT for a user).
package com.zenreria.eimza.server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StreamUtils;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ServerEndpoints {

    private static final long SIGN_WAIT_SECONDS = 60;

    private final UserSessions userSessions;
    private final String latestVersion;

    public ServerEndpoints(UserSessions userSessions, @Value("${eimza.latestVersion}") String latestVersion) {
        this.userSessions = userSessions;
        this.latestVersion = latestVersion;
    }

    @GetMapping(path = "/yeni-api/cachedData/latestEimzaVersion", produces = MediaType.TEXT_PLAIN_VALUE)
    public String latestVersion() {
        return latestVersion;
    }

    /**
     * The body, read as it came whatever its content type, is the XML. Answers with the SIGN_ACK as the user's
     * program sent it: {"message": ..., "status": "SIGN_ACK"}.
     */
    @PostMapping(path = "/stand-in/sign/{userId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<String> sign(@PathVariable String userId, InputStream body)
            throws IOException, InterruptedException {
        String xml = StreamUtils.copyToString(body, StandardCharsets.UTF_8);
        String ack = userSessions.sign(userId, xml, SIGN_WAIT_SECONDS);
        if (ack == null) {
            return ResponseEntity.status(HttpStatus.GATEWAY_TIMEOUT).body("SIGN_ACK gelmedi\n");
        }
        return ResponseEntity.ok(ack + "\n");
    }

    @PostMapping("/stand-in/disconnect/{userId}")
    public String disconnect(@PathVariable String userId) throws IOException {
        userSessions.disconnect(userId);
        return "DISCONNECT gönderildi\n";
    }

    @ExceptionHandler(IllegalStateException.class)
    public ResponseEntity<String> notConnected(IllegalStateException e) {
        return ResponseEntity.status(HttpStatus.NOT_FOUND).body(e.getMessage() + "\n");
    }
}
