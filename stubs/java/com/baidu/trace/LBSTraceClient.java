// A plain stand-in for the Baidu trace SDK's LBSTraceClient: starting and stopping the trace and the gathering answer at once with success (0).
package com.baidu.trace;

import android.content.Context;

import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {

    private static final String SUCCESS = "success";

    public LBSTraceClient(Context context) {
    }

    public void setInterval(int gatherInterval, int packInterval) {
    }

    public void startTrace(Trace trace, OnTraceListener listener) {
        listener.onStartTraceCallback(0, SUCCESS);
    }

    public void startGather(OnTraceListener listener) {
        listener.onStartGatherCallback(0, SUCCESS);
    }

    public void stopGather(OnTraceListener listener) {
        listener.onStopGatherCallback(0, SUCCESS);
    }

    public void stopTrace(Trace trace, OnTraceListener listener) {
        listener.onStopTraceCallback(0, SUCCESS);
    }
}
