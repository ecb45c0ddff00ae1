/*
 * Stand-in for the app's API server, which can't be had: a small working replacement on the JDK's
 * HTTP server with the endpoints that PysnaApi calls. It keeps users, passwords, tokens, codes,
 * Instagram accounts and notifications in memory and answers from them.
 * Start: java stubs/PysnaServer.java [port]   (default 8080, AppConfig's apiPort)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class PysnaServer {
    static final long TOKEN_LIFETIME_MS = 30L * 24 * 60 * 60 * 1000;
    static final Pattern FIELD = Pattern.compile(
            "\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))");

    static class User {
        final int rid;
        final String name, activationCode;
        String password, changePasswordCode;
        boolean active;
        final List<Long> igAccounts = new ArrayList<>();
        final Set<Long> friendsHanded = new HashSet<>();
        final List<String> notifications = new ArrayList<>();

        User(int rid, String name, String password, String activationCode) {
            this.rid = rid;
            this.name = name;
            this.password = password;
            this.activationCode = activationCode;
        }
    }

    record Session(User user, long expiration) {
    }

    record Reply(int status, String body) {
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("API stand-in listening on http://localhost:" + port);
    }

    /** Starts a server on the port, unless one is already listening there. */
    public static void start(int port) throws IOException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        } catch (BindException e) {
            return;
        }
        PysnaServer state = new PysnaServer();
        server.createContext("/", state::handle);
        server.start();
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> body = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        Reply reply;
        if (path.equals("/sign-up")) {
            reply = signUp(exchange, body);
        } else if (path.equals("/sign-in")) {
            reply = signIn(exchange, body);
        } else {
            Session session = sessions.get(exchange.getRequestHeaders().getFirst("token"));
            if (session == null || session.expiration() < System.currentTimeMillis()) {
                reply = new Reply(401, "{\"error\":\"unknown or expired token\"}");
            } else {
                reply = withToken(path, session.user(), body);
            }
        }
        byte[] bytes = reply.body().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status(), bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    Reply signUp(HttpExchange exchange, Map<String, String> body) {
        String name = body.get("username");
        for (String key : new String[]{"email", "username", "password", "activationCode"}) {
            if (body.getOrDefault(key, "").isEmpty()) {
                return new Reply(400, "{\"error\":\"" + key + " is missing\"}");
            }
        }
        if (users.containsKey(name)) {
            return new Reply(409, "{\"error\":\"the user name is taken\"}");
        }
        User user = new User(users.size() + 1, name, body.get("password"), body.get("activationCode"));
        users.put(name, user);
        return newSession(exchange, user);
    }

    Reply signIn(HttpExchange exchange, Map<String, String> body) {
        User user = users.get(body.get("username"));
        if (user == null) {
            return new Reply(404, "{\"error\":\"no such user\"}");
        }
        if (!user.password.equals(body.get("password"))) {
            return new Reply(401, "{\"error\":\"wrong password\"}");
        }
        return newSession(exchange, user);
    }

    Reply newSession(HttpExchange exchange, User user) {
        String token = UUID.randomUUID().toString();
        long expiration = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        sessions.put(token, new Session(user, expiration));
        exchange.getResponseHeaders().set("token", token);
        exchange.getResponseHeaders().set("token-expiration", String.valueOf(expiration));
        return new Reply(200, "{\"rid\":\"" + user.rid + "\",\"active\":" + user.active + "}");
    }

    Reply withToken(String path, User user, Map<String, String> body) {
        switch (path) {
            case "/confirm-activation-code":
                if (!user.activationCode.equals(body.get("code"))) {
                    return new Reply(403, "{\"error\":\"wrong code\"}");
                }
                user.active = true;
                user.notifications.add("The account " + user.name + " is activated.");
                return new Reply(200, "{\"active\":true}");
            case "/allow-change-password":
                user.changePasswordCode = body.get("code");
                return new Reply(200, "{}");
            case "/new-password":
                if (user.changePasswordCode == null || !user.changePasswordCode.equals(body.get("code"))
                        || body.getOrDefault("password", "").isEmpty()) {
                    return new Reply(403, "{\"error\":\"the change is not allowed\"}");
                }
                user.password = body.get("password");
                user.changePasswordCode = null;
                user.notifications.add("The password of " + user.name + " is changed.");
                return new Reply(200, "{}");
            case "/add-ig-account":
                long igUser;
                try {
                    igUser = Long.parseLong(body.get("igUser"));
                } catch (NumberFormatException e) {
                    return new Reply(400, "{\"error\":\"igUser is not a number\"}");
                }
                if (!user.igAccounts.contains(igUser)) {
                    user.igAccounts.add(igUser);
                    user.notifications.add("Instagram account " + igUser + " is added.");
                }
                return new Reply(200, "{\"igUser\":" + igUser + ",\"count\":" + user.igAccounts.size() + "}");
            case "/get-new-friends":
                List<Long> friends = new ArrayList<>();
                for (User other : users.values()) {
                    for (Long account : other.igAccounts) {
                        if (other != user && user.friendsHanded.add(account)) {
                            friends.add(account);
                        }
                    }
                }
                return new Reply(200, "{\"friends\":" + friends + "}");
            case "/get-notify":
                String message = String.join("\n", user.notifications);
                user.notifications.clear();
                return new Reply(200, "{\"message\":\"" + escape(message) + "\"}");
            default:
                return new Reply(404, "{\"error\":\"no such endpoint\"}");
        }
    }

    /** Reads the fields of a flat JSON object: strings, numbers and literals, each as its text. */
    static Map<String, String> parse(String json) {
        Map<String, String> fields = new HashMap<>();
        Matcher matcher = FIELD.matcher(json);
        while (matcher.find()) {
            String value = matcher.group(2) != null ? unescape(matcher.group(2)) : matcher.group(3);
            fields.put(matcher.group(1), value);
        }
        return fields;
    }

    static String unescape(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\\' || i + 1 == text.length()) {
                out.append(c);
                continue;
            }
            char next = text.charAt(++i);
            int escape = "btnfr".indexOf(next);
            if (next == 'u') {
                out.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                out.append(escape < 0 ? next : "\b\t\n\f\r".charAt(escape));
            }
        }
        return out.toString();
    }

    static String escape(String text) {
        return text.chars().mapToObj(c -> c == '"' || c == '\\' ? "\\" + (char) c
                : c < 0x20 ? String.format("\\u%04x", c) : String.valueOf((char) c))
                .collect(Collectors.joining());
    }
}
