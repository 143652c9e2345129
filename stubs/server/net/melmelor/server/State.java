// The replacement server's data: the seed file's JSON kept in memory, plus the tokens and SMS codes it has issued.
package net.melmelor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class State {

    public static final File SEED = new File("stubs/server/seed.json");

    /** The seed file as loaded, changed in place by the requests: {"clients":[...],"users":[...]} */
    public JSONObject seed;
    private final Set<String> clientTokens = new HashSet<>();
    private final Map<String, String> userTokens = new HashMap<>();
    /** symbol of each SMS sent -> {"mobile","code"} */
    final Map<String, JSONObject> smsCodes = new LinkedHashMap<>();

    State() {
        reset();
    }

    /** Back to the seed file; forgets every token and code. */
    public synchronized void reset() {
        try {
            seed = JSON.parseObject(new String(Files.readAllBytes(SEED.toPath()), "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED.getAbsolutePath(), e);
        }
        clientTokens.clear();
        userTokens.clear();
        smsCodes.clear();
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
