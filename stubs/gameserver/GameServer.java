/*
 * Stand-in for the game's server (accounts and the Google payment check), on this machine at
 * port 8886 (stubs/hosts points BuildConfig.BillServerUrl's name here). JSON in, JSON out; the
 * accounts and the purchase tokens already delivered are kept in memory. Login answers carry
 * code "0", or a code of 10000 or more with a message; the payment check answers result 0 once
 * per purchase token.
 */
package gameserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class GameServer {
    private static final String[] PAY_FIELDS = {"GoogleOrderId", "GoogleProductId", "PurchaseToken", "OriginalJson",
            "CpOrderId", "ProductId", "Amount", "Pid", "AppId"};
    private static HttpServer server;
    /** Users by type and name, device id or third-party id, e.g. "1:alice01", "50:<device id>". */
    private static final Map<String, JsonObject> users = new HashMap<>();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Set<String> tokens = new HashSet<>();
    private static int nextUserId = 100001;

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8886), 0);
        } catch (BindException e) {
            // Already listening, started from another class loader of this JVM.
            return;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonObject in = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject out = answer(exchange.getRequestURI().getPath(), in);
                byte[] body = out == null ? new byte[0] : out.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(out == null ? 404 : 200, body.length == 0 ? -1 : body.length);
                OutputStream os = exchange.getResponseBody();
                os.write(body);
                os.close();
            }
        });
        server.start();
    }

    private static synchronized JsonObject answer(String path, JsonObject in) {
        switch (path) {
            case "/registration": {
                String name = text(in, "UserName");
                if (users.containsKey("1:" + name)) {
                    return error(10001, "The account name is already taken");
                }
                passwords.put(name, text(in, "Password"));
                return user("1", name, name);
            }
            case "/Login": {
                String name = text(in, "UserName");
                if (!users.containsKey("1:" + name)) {
                    return error(10002, "The account does not exist");
                }
                if (!passwords.get(name).equals(text(in, "Password"))) {
                    return error(10003, "Wrong password");
                }
                return user("1", name, name);
            }
            case "/Guest/GuestLogin":
                return user("50", text(in, "DeviceId"), null);
            case "/thirdlogin": {
                JsonObject answer = user("4", text(in, "UId"), "fb_" + text(in, "UId"));
                if (text(in, "Email") != null) {
                    answer.addProperty("email", text(in, "Email"));
                }
                return answer;
            }
            case "/googlePay": {
                JsonObject answer = new JsonObject();
                for (String field : PAY_FIELDS) {
                    if (text(in, field) == null || text(in, field).isEmpty()) {
                        answer.addProperty("result", 1);
                        answer.addProperty("message", "Missing field " + field);
                        return answer;
                    }
                }
                if (!tokens.add(text(in, "PurchaseToken"))) {
                    answer.addProperty("result", 2);
                    answer.addProperty("message", "This purchase has already been delivered");
                    return answer;
                }
                answer.addProperty("result", 0);
                answer.addProperty("message", "ok");
                return answer;
            }
            default:
                return null;
        }
    }

    /** The user of that type and key, made on first use; a null name becomes "Guest" + user id. */
    private static JsonObject user(String type, String key, String name) {
        JsonObject user = users.get(type + ":" + key);
        if (user == null) {
            int id = nextUserId++;
            user = new JsonObject();
            user.addProperty("userId", String.valueOf(id));
            user.addProperty("userName", name != null ? name : "Guest" + id);
            user.addProperty("userType", type);
            users.put(type + ":" + key, user);
        }
        JsonObject answer = user.deepCopy();
        answer.addProperty("code", "0");
        answer.addProperty("message", "ok");
        answer.addProperty("token", UUID.randomUUID().toString());
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", String.valueOf(code));
        answer.addProperty("message", message);
        return answer;
    }

    private static String text(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
