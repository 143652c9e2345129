package net.melmelor.yueche.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;

import net.melmelor.loginmodule.http.ServerSetting;
import net.melmelor.yueche.bean.MessageEvent;
import net.melmelor.yueche.http.ApiConstants;
import net.melmelor.yueche.utils.L;
import net.melmelor.yueche.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The driver's order push while online: a WebSocket to the server's push (ws form of the API base
 * plus "push", with the session's bearer token). Each message, {"action","title","groupNo"}, is
 * posted as a MessageEvent.
 */
public class MessageService extends Service {

    private static final String TAG = "MessageService";
    private WebSocket webSocket;

    /**
     * Opens the push socket at path (below the API base) with the session's token.
     */
    static WebSocket connect(Context context, String path, WebSocketListener listener) {
        String url = ServerSetting.apply(ApiConstants.BaseApi).replaceFirst("^http", "ws") + path;
        Request request = new Request.Builder().url(url)
                .header("Authorization", "Bearer " + SPUtils.getParam(context, "token", ""))
                .build();
        return new OkHttpClient().newWebSocket(request, listener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        webSocket = connect(this, "push", new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                L.d(TAG, text);
                EventBus.getDefault().post(JSON.parseObject(text, MessageEvent.class));
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
                L.e(TAG, String.valueOf(t));
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webSocket.close(1000, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
