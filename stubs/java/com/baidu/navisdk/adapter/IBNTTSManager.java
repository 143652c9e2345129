// A plain stand-in for the Baidu navigation SDK's voice manager: there is no voice here, so nothing is spoken.
package com.baidu.navisdk.adapter;

import android.content.Context;
import android.os.Handler;

public interface IBNTTSManager {

    void initTTS(Context context, String sdcardPath, String appFolderName, String appId);

    void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener);

    void setOnTTSStateChangedHandler(Handler handler);

    interface IOnTTSPlayStateChangedListener {
        void onPlayStart();

        void onPlayEnd(String speechId);

        void onPlayError(int code, String message);
    }

    interface IBNOuterTTSPlayerCallback {
        int getTTSState();

        int playTTSText(String speech, String utteranceId, int queueMode, String tag);

        void stopTTS();
    }
}
