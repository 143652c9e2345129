// One area of the replacement server's API; ReplacementServer hands it each request whose path starts with its prefix.
package net.melmelor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public abstract class Handler {

    protected final State state;

    protected Handler(State state) {
        this.state = state;
    }

    /**
     * Answers a request; path is the request's path less the handler's prefix (e.g. "/oauth/token" under "/sso").
     * Null when no route of this area matches (the server answers 404).
     */
    public abstract MockResponse handle(RecordedRequest request, String path);

    public static MockResponse json(int status, Object body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect));
    }

    /** The error shape the app reads: {"code":status,"detail":"..."} */
    public static MockResponse error(int status, String detail) {
        JSONObject error = new JSONObject();
        error.put("code", status);
        error.put("detail", detail);
        return json(status, error);
    }

    public static String query(RecordedRequest request, String name) {
        return request.getRequestUrl().queryParameter(name);
    }

    /** The request body as JSON, or an empty object when there is none. */
    public static JSONObject body(RecordedRequest request) {
        JSONObject body = JSON.parseObject(request.getBody().clone().readUtf8());
        return body == null ? new JSONObject() : body;
    }

    /** The fields of a multipart/form-data or application/x-www-form-urlencoded body. */
    public static Map<String, String> form(RecordedRequest request) {
        Map<String, String> form = new HashMap<>();
        String type = String.valueOf(request.getHeader("Content-Type"));
        String body = request.getBody().clone().readUtf8();
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(Pattern.quote(boundary))) {
                int name = part.indexOf("name=\"");
                int value = part.indexOf("\r\n\r\n");
                if (name >= 0 && value >= 0) {
                    form.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(value + 4, part.length() - 2));
                }
            }
        } else {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        return form;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
