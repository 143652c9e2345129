/*
 * Runs one payment socket per service instance: it opens on the first start command that carries
 * an intent and closes on destroy, with MessageService.connect building the URL and token. Each
 * text frame is logged and parsed by fastjson into a PayEvent, which goes to the default EventBus
 * so listeners elsewhere learn the outcome.
 */
package net.melmelor.yueche.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;

import net.melmelor.yueche.bean.PayEvent;
import net.melmelor.yueche.utils.L;

import org.greenrobot.eventbus.EventBus;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Watches the payment of the trade "superNo" on the server's payment socket (push/pay) and posts
 * the notice, {"superNo","success"}, as a PayEvent.
 */
public class PayService extends Service {

    private static final String TAG = "PayService";
    private WebSocket webSocket;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later start commands leave the open socket as it is, whatever superNo they carry.
        if (webSocket == null && intent != null) {
            webSocket = MessageService.connect(this, "push/pay?superNo=" + intent.getStringExtra("superNo"), new WebSocketListener() {
                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    L.d(TAG, text);
                    EventBus.getDefault().post(JSON.parseObject(text, PayEvent.class));
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
                    L.e(TAG, String.valueOf(t));
                }
            });
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A service destroyed before any intent arrived has no socket; 1000 is the WebSocket
        // normal-closure code.
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
