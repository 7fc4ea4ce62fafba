// Stand-in for the game's login server: answers each anonymous login with code 0 and a new user id.
package loginserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class LoginServer {
    public static HttpServer server;

    /** Starts the server on 127.0.0.1 at the port of config.ya's LoginUrl, once. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/user/anonymous_login", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] body = ("{\"code\":0,\"message\":\"\",\"data\":{\"user_id\":\"" + UUID.randomUUID() + "\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }
}
