// A plain stand-in for the Baidu trace SDK's OnTraceListener.
package com.baidu.trace.model;

/**
 * LBSTraceClient here calls four of these seven callbacks.
 */
public interface OnTraceListener {

    void onBindServiceCallback(int errorNo, String message);

    void onStartTraceCallback(int errorNo, String message);

    void onStopTraceCallback(int errorNo, String message);

    void onStartGatherCallback(int errorNo, String message);

    void onStopGatherCallback(int errorNo, String message);

    void onPushCallback(byte messageNo, PushMessage message);

    void onInitBOSCallback(int errorNo, String message);
}
