// A plain stand-in for the Baidu navigation SDK's BaiduNaviManagerFactory: init succeeds, a route plan answers through its Handler, voice calls are taken.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;

public class BaiduNaviManagerFactory {

    private static final NaviManager sNaviManager = new NaviManager();
    private static final RoutePlanManager sRoutePlanManager = new RoutePlanManager();
    private static final TTSManager sTTSManager = new TTSManager();

    public static IBaiduNaviManager getBaiduNaviManager() {
        return sNaviManager;
    }

    public static IBNRoutePlanManager getRoutePlanManager() {
        return sRoutePlanManager;
    }

    public static IBNTTSManager getTTSManager() {
        return sTTSManager;
    }

    private static class NaviManager implements IBaiduNaviManager {
        private boolean mInited;

        @Override
        public void init(Activity activity, String sdcardPath, String appFolderName, INaviInitListener listener) {
            // Always succeeds at once, unlike the SDK, whose authorization check can end in
            // initFailed.
            listener.onAuthResult(0, "");
            listener.initStart();
            mInited = true;
            listener.initSuccess();
        }

        @Override
        public boolean isInited() {
            return mInited;
        }
    }

    private static class RoutePlanManager implements IBNRoutePlanManager {
        @Override
        public void routeplanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler) {
            handler.sendEmptyMessage(1000);
            // Plans no route and only checks the nodes; preference and extras are ignored, unlike
            // the SDK.
            boolean planned = nodes != null && nodes.size() >= 2 && !nodes.contains(null);
            handler.sendEmptyMessage(planned ? 8000 : 1003);
        }
    }

    private static class TTSManager implements IBNTTSManager {
        @Override
        public void initTTS(Context context, String sdcardPath, String appFolderName, String appId) {
        }

        @Override
        public void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener) {
        }

        @Override
        public void setOnTTSStateChangedHandler(Handler handler) {
        }
    }
}
