/*
 * Stand-in for the framework's login-check server, for tries and tests on this machine:
 * java stubs/login-server/LoginServer.java [port] [accounts file]
 * It answers POST /login (a form with the token) from the accounts, a line each: session=uid,realName,age
 */

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class LoginServer {
    public static void main(String[] args) throws Exception {
        // The default port is the one the shipped login_url names.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18766;
        Path accountsFile = Path.of(args.length > 1 ? args[1] : "stubs/login-server/accounts.txt");
        Map<String, String[]> accounts = new HashMap<>();
        for (String line : Files.readAllLines(accountsFile)) {
            int equals = line.indexOf('=');
            if (equals > 0) {
                accounts.put(line.substring(0, equals), line.substring(equals + 1).split(",", -1));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/login", exchange -> {
            String token = "";
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                if (pair.startsWith("token=")) {
                    token = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
                }
            }
            String[] account = accounts.get(token);
            String reply = account == null
                    ? "{\"status\":false,\"message\":\"unknown session\"}"
                    : "{\"status\":true,\"data\":{\"uid\":" + quote(account[0])
                    + ",\"channelToken\":" + quote(account[0] + "@@@" + token)
                    + ",\"realName\":" + quote(account[1]) + ",\"age\":" + quote(account[2])
                    + ",\"extra\":\"\"}}";
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("login-check stand-in listening on port " + port);
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
