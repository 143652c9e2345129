// A plain stand-in for the Baidu navigation SDK's route planner.
package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import java.util.List;

public interface IBNRoutePlanManager {

    /**
     * Answers through handler: 1000 as planning starts, then 8000 (ready to guide) when the list
     * holds a start and an end node, or 1003 (failed) when it does not.
     */
    void routeplanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler);
}
