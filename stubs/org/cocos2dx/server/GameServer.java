/*
 * Stand-in for the game server app.service.example:9448 (it can't be had here): plain HTTP on
 * loopback, answering /Exchange/randNumCo.php and /complain/link.php from the settings it holds.
 * stubs/hosts maps the server's name to loopback (-Djdk.net.hosts.file).
 */
package org.cocos2dx.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class GameServer {
    /** Channels whose free-reward button shows. */
    public static String[] channels = {"10086"};
    /** The complaint contacts; status 1 tells the game to use them. */
    public static int status = 1;
    public static String phone = "4008001234";
    public static String qq = "800012345";
    public static String email = "service@game.example";

    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9448), 0);
        server.createContext("/Exchange/randNumCo.php", exchange -> {
            String channel = "";
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                if (field.startsWith("ChannelID=")) {
                    channel = URLDecoder.decode(field.substring(10), "UTF-8");
                }
            }
            answer(exchange, Arrays.asList(channels).contains(channel) ? "1" : "0");
        });
        server.createContext("/complain/link.php", exchange -> answer(exchange, String.format(
                "{\"status\":%d,\"phone\":\"%s\",\"QQ\":\"%s\",\"email\":\"%s\"}", status, phone, qq, email)));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
