// The replacement server's SSO (/sso): OAuth tokens for the app (client credentials) and its users (password and CODE grants), the user's auth type, the user's password.
package net.melmelor.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class SsoHandler extends Handler {

    SsoHandler(State state) {
        super(state);
    }

    @Override
    public MockResponse handle(RecordedRequest request, String path) {
        String method = request.getMethod();
        if (path.equals("/oauth/token") && method.equals("POST")) {
            return token(request);
        }
        if (path.equals("/user/authType") && method.equals("GET")) {
            return authType(request);
        }
        if (path.equals("/user") && method.equals("PATCH")) {
            return patchUser(request);
        }
        return null;
    }

    private MockResponse token(RecordedRequest request) {
        if (!isClientCredential(request.getHeader("Authorization"))) {
            return error(401, "客户端认证失败");
        }
        Map<String, String> form = form(request);
        JSONObject token = new JSONObject();
        token.put("token_type", "bearer");
        token.put("expires_in", 43199);
        token.put("scope", form.get("scope"));
        if ("client_credentials".equals(form.get("grant_type"))) {
            token.put("access_token", state.issueClientToken());
            token.put("scope", "server");
            return json(200, token);
        }
        if (!"password".equals(form.get("grant_type"))) {
            return error(400, "不支持的授权方式");
        }
        String mobile = form.get("username");
        JSONObject user = state.user(mobile);
        if (user == null) {
            return error(400, "用户不存在");
        }
        if (!user.getBooleanValue("allow")) {
            return error(400, user.getString("message"));
        }
        String authType = query(request, "authType");
        if ("PASSWORD".equals(authType)) {
            if (user.getString("password") == null || !user.getString("password").equals(form.get("password"))) {
                return error(400, "密码错误");
            }
        } else if ("CODE".equals(authType)) {
            JSONObject sms = state.smsCodes.get(form.get("symbol"));
            if (sms == null || !sms.getString("mobile").equals(mobile) || !sms.getString("code").equals(form.get("password"))) {
                return error(400, "验证码错误");
            }
            state.smsCodes.remove(form.get("symbol"));
        } else {
            return error(400, "不支持的登录方式");
        }
        token.put("access_token", state.issueUserToken(mobile));
        token.put("refresh_token", UUID.randomUUID().toString());
        return json(200, token);
    }

    /** A user without a password logs in by SMS code until one is set. */
    private MockResponse authType(RecordedRequest request) {
        if (!state.isClient(request.getHeader("Authorization"))) {
            return error(401, "未授权");
        }
        JSONObject user = state.user(query(request, "mobile"));
        JSONObject authType = new JSONObject();
        if (user == null) {
            authType.put("allow", false);
            authType.put("message", "该手机号未注册");
        } else {
            authType.put("code", user.getString("password") != null ? "PASSWORD" : "CODE");
            authType.put("allow", user.getBooleanValue("allow"));
            authType.put("message", user.getString("message"));
        }
        return json(200, authType);
    }

    private MockResponse patchUser(RecordedRequest request) {
        JSONObject user = state.userOf(request.getHeader("Authorization"));
        if (user == null) {
            return error(401, "未授权");
        }
        JSONObject change = body(request);
        if (!"password".equals(change.getString("key"))) {
            return error(400, "不能修改 " + change.getString("key"));
        }
        user.put("password", change.getString("value"));
        JSONObject result = new JSONObject();
        result.put("mobile", user.getString("mobile"));
        return json(200, result);
    }

    private boolean isClientCredential(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return false;
        }
        String credential = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8);
        for (Object client : state.seed.getJSONArray("clients")) {
            JSONObject c = (JSONObject) client;
            if (credential.equals(c.getString("id") + ":" + c.getString("secret"))) {
                return true;
            }
        }
        return false;
    }
}
