// Stand-in for the signing server the program talks to: its SockJS endpoint /yeni-api/ws and its version
// endpoint /yeni-api/cachedData/latestEimzaVersion, plus a loopback way to hand it work (POST /stand-in/...).
// Settings: --server.port, --eimza.users (TC number:secret, comma separated), --eimza.latestVersion.
package com.zenreria.eimza.server;

import java.util.Map;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.web.socket.config.annotation.EnableWebSocket;
import org.springframework.web.socket.config.annotation.WebSocketConfigurer;
import org.springframework.web.socket.config.annotation.WebSocketHandlerRegistry;
import org.springframework.web.socket.server.standard.ServletServerContainerFactoryBean;

@SpringBootApplication
@EnableWebSocket
public class SigningServer implements WebSocketConfigurer {

    private static final int MAX_MESSAGE_SIZE = 1 << 20;

    private final UserSessions userSessions;

    public SigningServer(UserSessions userSessions) {
        this.userSessions = userSessions;
    }

    public static void main(String[] args) {
        SpringApplication application = new SpringApplication(SigningServer.class);
        application.setDefaultProperties(Map.of("server.address", "127.0.0.1"));
        application.run(args);
    }

    @Override
    public void registerWebSocketHandlers(WebSocketHandlerRegistry registry) {
        registry.addHandler(userSessions, "/yeni-api/ws").withSockJS();
    }

    @Bean
    public ServletServerContainerFactoryBean createWebSocketContainer() {
        ServletServerContainerFactoryBean container = new ServletServerContainerFactoryBean();
        container.setMaxTextMessageBufferSize(MAX_MESSAGE_SIZE);
        return container;
    }
}
