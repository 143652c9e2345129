// The replacement server's data: the seed file's JSON kept in memory, plus the tokens and SMS codes it has issued, the points drivers sent, the trades and the open push sockets.
package net.melmelor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.WebSocket;

public class State {

    public static final File SEED = new File("stubs/server/seed.json");

    /**
     * The seed file as loaded ("{today}" and "{yesterday}" in it become those dates), changed in place by the
     * requests: {"clients","users","drivers","vehicles","orders","groups","applications","fare"}
     */
    public JSONObject seed;
    private final Set<String> clientTokens = new HashSet<>();
    private final Map<String, String> userTokens = new HashMap<>();
    /** symbol of each SMS sent -> {"mobile","code"} */
    final Map<String, JSONObject> smsCodes = new LinkedHashMap<>();
    /** every position a driver sent, in order: {"code" (driver code),"time","x","y"} */
    final List<JSONObject> points = new ArrayList<>();
    /** superNo -> the last trade made for it */
    final Map<String, JSONObject> trades = new HashMap<>();
    /** driver id -> that driver's open order socket */
    final Map<String, WebSocket> orderSockets = new HashMap<>();
    /** open payment socket -> the superNo it waits for */
    final Map<WebSocket, String> paySockets = new HashMap<>();
    private int serial;

    State() {
        reset();
    }

    /** Back to the seed file; forgets every token, code, point, trade and socket. */
    public synchronized void reset() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        try {
            seed = JSON.parseObject(new String(Files.readAllBytes(SEED.toPath()), "UTF-8")
                    .replace("{today}", day.format(new Date()))
                    .replace("{yesterday}", day.format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L))));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED.getAbsolutePath(), e);
        }
        clientTokens.clear();
        userTokens.clear();
        smsCodes.clear();
        points.clear();
        trades.clear();
        orderSockets.clear();
        paySockets.clear();
        serial = 100;
    }

    /** The first object of the seed list (e.g. "orders") whose key has the value, or null. */
    public synchronized JSONObject find(String list, String key, Object value) {
        for (Object item : seed.getJSONArray(list)) {
            if (value != null && value.equals(((JSONObject) item).get(key))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** The driver profile (seed "drivers") of the user whose token an Authorization header carries, or null. */
    public synchronized JSONObject driverOf(String authorization) {
        JSONObject user = userOf(authorization);
        return user == null ? null : find("drivers", "mobile", user.getString("mobile"));
    }

    /** A new number for an order, group or trade this server makes: the prefix and a serial, e.g. "GT101". */
    synchronized String next(String prefix) {
        return prefix + ++serial;
    }

    /** The user of the mobile number, as held in seed "users", or null. */
    public JSONObject user(String mobile) {
        for (Object user : seed.getJSONArray("users")) {
            if (((JSONObject) user).getString("mobile").equals(mobile)) {
                return (JSONObject) user;
            }
        }
        return null;
    }

    String issueClientToken() {
        String token = UUID.randomUUID().toString();
        clientTokens.add(token);
        return token;
    }

    String issueUserToken(String mobile) {
        String token = UUID.randomUUID().toString();
        userTokens.put(token, mobile);
        return token;
    }

    /** Whether an Authorization header ("bearer <token>") carries a client token this server issued. */
    public synchronized boolean isClient(String authorization) {
        return clientTokens.contains(bearer(authorization));
    }

    /** The user whose token an Authorization header ("Bearer <token>") carries, or null. */
    public synchronized JSONObject userOf(String authorization) {
        String mobile = userTokens.get(bearer(authorization));
        return mobile == null ? null : user(mobile);
    }

    /** The last SMS code sent to the mobile (what the driver's phone shows), or null. */
    public synchronized String codeSentTo(String mobile) {
        String code = null;
        for (JSONObject sms : smsCodes.values()) {
            if (sms.getString("mobile").equals(mobile)) {
                code = sms.getString("code");
            }
        }
        return code;
    }

    private static String bearer(String authorization) {
        return authorization != null && authorization.toLowerCase().startsWith("bearer ") ? authorization.substring(7) : null;
    }
}
