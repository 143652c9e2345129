/*
 * Builds HTTP requests with OkHttp and sends each one asynchronously through enqueue, so the
 * result arrives in the supplied MyOkHttpCallBack. Every method logs the URL, creates a new
 * OkHttpClient and sets a JSON Accept header plus an Authorization header. The methods differ in
 * where the credential comes from: a Basic value from Constant, the client token read through
 * SharePreferenceHelper, or the stored user login token. Form bodies are built from every map
 * entry and JSON bodies from a ready string. The context kept by init is not read by any of these
 * methods.
 */
package net.melmelor.loginmodule.http;

import android.content.Context;

import java.util.Map;

import net.melmelor.loginmodule.been.ClientEn;
import net.melmelor.loginmodule.been.UserLoginEn;
import net.melmelor.loginmodule.common.Constant;
import net.melmelor.loginmodule.sharepreference.SharePreferenceHelper;
import net.melmelor.loginmodule.utils.ToolsUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 请求
 */
public class LoginModuleRequest
{
    private static Context mcontext;

    /**
     * Only the first context passed is kept; later calls leave it unchanged.
     */
    public static void init(Context context) {
        if (mcontext == null) {
            mcontext = context;
        }
    }

    //匿名
    public static void requestPostAnonymous(Map<String,String> map, String netUrl, MyOkHttpCallBack myOkHttpCallBack)
    {
        ToolsUtils.logv("请求地址  "+netUrl,0);

        OkHttpClient mOkHttpClient = new OkHttpClient();

        Request request;
        // With entries, the request is a POST with a multipart form body. With an empty map no
        // method is set, so OkHttp sends a GET carrying only the headers.
        if (map.size()>0)
        {
            // OkHttp replaces the Content-Type header with the body's own declared type, so the
            // sent type here is multipart/form-data with a boundary, whatever header is added
            // below.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String key : map.keySet()) {
                String value = map.get(key);
                builder.addFormDataPart(key, value);
            }

            RequestBody requestBody = builder.build();

            request = new Request.Builder()
                    .url(netUrl)
                    .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                    .addHeader("Accept", "application/json")
                    .addHeader("Authorization", "Basic " + Constant.getAuthorization())
                    .post(requestBody)
                    .build();
        }else {

            request = new Request.Builder()
                    .url(netUrl)
                    .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                    .addHeader("Accept", "application/json")
                    .addHeader("Authorization", "Basic " + Constant.getAuthorization())
                    .build();
        }

        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once; the callback runs later on an OkHttp worker thread, not the
        // main thread.
        call.enqueue(myOkHttpCallBack);
    }

    //有的 登陆 注册 找回密码 接口
    public static void requestPostAccessToken(Map<String,String> map, String jsonStr, String contentType, String netUrl, MyOkHttpCallBack myOkHttpCallBack)
    {
        ToolsUtils.logv("请求地址  "+netUrl,0);

        OkHttpClient mOkHttpClient = new OkHttpClient();

        // The request stays null when contentType matches neither string, and then the check below
        // sends nothing and the callback is never called.
        Request request = null;

        //clientEn
        ClientEn clientEn = SharePreferenceHelper.getClient();
        // contentType must equal one of the two strings exactly. The map is used only for the form
        // type and jsonStr only for the JSON type.
        if (contentType.equals("application/x-www-form-urlencoded; charset=utf-8")) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            for (String key : map.keySet()) {
                String value = map.get(key);
                builder.addFormDataPart(key, value);
            }

            RequestBody requestBody = builder.build();
            // The header value is token_type, a space, then access_token. For example, type
            // "Bearer" and token "abc" give "Bearer abc".
            request = new Request.Builder()
                    .url(netUrl)
                    .addHeader("Content-Type", contentType)
                    .addHeader("Accept", "application/json")
                    .addHeader("Authorization", clientEn.getToken_type() + " " + clientEn.getAccess_token())
                    .post(requestBody)
                    .build();

        } else if (contentType.equals("application/json; charset=utf-8")) {
            // RequestBody.create encodes jsonStr with the charset named in the media type, here
            // utf-8.
            MediaType JSON = MediaType.parse(contentType);
            RequestBody body = RequestBody.create(JSON, jsonStr);
            request = new Request.Builder()
                    .url(netUrl)
                    .addHeader("Content-Type", contentType)
                    .addHeader("Accept", "application/json")
                    .addHeader("Authorization", clientEn.getToken_type() + " " + clientEn.getAccess_token())
                    .post(body)
                    .build();
        }

        if (request != null) {
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(myOkHttpCallBack);
        }
    }

    //修改密码
    public static void requestPatchUserToken(Map<String,String> map, String jsonStr, String contentType, String netUrl, MyOkHttpCallBack myOkHttpCallBack)
    {
        ToolsUtils.logv("请求地址  "+netUrl,0);

        OkHttpClient mOkHttpClient = new OkHttpClient();

        Request request = null;

        // This matches the token POST method except that the credential is the stored user login
        // entry rather than the client entry, and the request method is PATCH.
        UserLoginEn userLoginEn = SharePreferenceHelper.getUserLogin();
        if (contentType.equals("application/x-www-form-urlencoded; charset=utf-8")) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            for (String key : map.keySet()) {
                String value = map.get(key);
                builder.addFormDataPart(key, value);
            }

            RequestBody requestBody = builder.build();
            request = new Request.Builder()
                    .url(netUrl)
                    .addHeader("Content-Type", contentType)
                    .addHeader("Accept", "application/json")
                    .addHeader("Authorization", userLoginEn.getToken_type() + " " + userLoginEn.getAccess_token())
                    .patch(requestBody)
                    .build();

        } else if (contentType.equals("application/json; charset=utf-8")) {
            MediaType JSON = MediaType.parse(contentType);
            RequestBody body = RequestBody.create(JSON, jsonStr);
            request = new Request.Builder()
                    .url(netUrl)
                    .addHeader("Content-Type", contentType)
                    .addHeader("Accept", "application/json")
                    .addHeader("Authorization", userLoginEn.getToken_type() + " " + userLoginEn.getAccess_token())
                    .patch(body)
                    .build();
        }

        if (request != null) {
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(myOkHttpCallBack);
        }
    }

    /**
     * No body and no method are set, so this is a GET carrying the stored client token.
     */
    public static void requestGetClient(String netUrl, MyOkHttpCallBack myOkHttpCallBack)
    {
        ToolsUtils.logv("请求地址  "+netUrl,0);

        OkHttpClient mOkHttpClient = new OkHttpClient();

        //clientEn
        ClientEn clientEn = SharePreferenceHelper.getClient();
        Request request = new Request.Builder()
                .url(netUrl)
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", clientEn.getToken_type() + " " + clientEn.getAccess_token())
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(myOkHttpCallBack);
    }

}
