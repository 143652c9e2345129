/*
 * Turns JSON response bodies from the login endpoints into strings, flags, ClientEn and
 * UserLoginEn entities. Each public method parses its input into a fresh JSONObject and catches
 * JSONException itself, so callers never see an exception. A malformed body or missing key instead
 * yields a default value (null, "" or false) or an entity with fields left unset. getValue and
 * both entity builders read their string fields through getKeyValue.
 */
package net.melmelor.loginmodule.parser;

import net.melmelor.loginmodule.been.ClientEn;
import net.melmelor.loginmodule.been.UserLoginEn;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

    /**
     * json取值
     */
    public static String getValue(String res,String key) {
        // Stays null if parsing throws or the key is absent; for example a plain-text body yields
        // null, which callers replace with a fallback message.
        String value = null;
        try {
            JSONObject jsonObject = new JSONObject(res);
            value = getKeyValue(jsonObject,key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Checks has() first so an absent key gives null rather than a JSONException; a JSONException
     * from getString is logged and also gives null.
     */
    private static String getKeyValue(JSONObject jsonObject, String key){
        String backStr = null;
        if (jsonObject.has(key)) {
            try {
                backStr = jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return backStr;
    }

    public static String getMessage(String json) {
        // Empty string, not null, when the body is malformed or has no message field.
        String str = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("message")) {
                str = jsonObject.getString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static boolean getSuccess(String json) {
        // Stays false unless the body parses and its success field reads as true; absent or
        // malformed input counts as failure.
        boolean backBoole = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("success")) {
                backBoole = jsonObject.getBoolean("success");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return backBoole;
    }

    /**
     * 获取客户端实体
     */
    public static ClientEn getClientEn(String res) {
        // Created before parsing, so the caller always gets an entity, never null, and fields set
        // before an exception stay set. For example {"access_token":"a","expires_in":"x"} keeps
        // access_token "a" while getLong throws and expires_in stays unset.
        ClientEn clientEn = new ClientEn();
        try {
            JSONObject jsonObject = new JSONObject(res);
            clientEn.setAccess_token(getKeyValue(jsonObject, "access_token"));
            clientEn.setScope(getKeyValue(jsonObject, "scope"));
            clientEn.setToken_type(getKeyValue(jsonObject, "token_type"));
            // Guarded by has() because getLong throws on a missing key; an absent expires_in
            // leaves the entity's own default.
            if (jsonObject.has("expires_in")){
                clientEn.setExpires_in(jsonObject.getLong("expires_in"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return clientEn;
    }

    /**
     * 获取用户登录实体
     */
    public static UserLoginEn getUserLoginEn(String res) {
        // Same pattern as getClientEn plus refresh_token; an entity is returned even for an
        // unparseable body.
        UserLoginEn userLoginEn = new UserLoginEn();
        try {
            JSONObject jsonObject = new JSONObject(res);
            userLoginEn.setAccess_token(getKeyValue(jsonObject, "access_token"));
            userLoginEn.setToken_type(getKeyValue(jsonObject, "token_type"));
            userLoginEn.setRefresh_token(getKeyValue(jsonObject, "refresh_token"));
            userLoginEn.setScope(getKeyValue(jsonObject, "scope"));
            if (jsonObject.has("expires_in")){
                userLoginEn.setExpires_in(jsonObject.getLong("expires_in"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userLoginEn;
    }

}
