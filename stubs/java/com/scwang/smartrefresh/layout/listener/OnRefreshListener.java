// A small replacement of SmartRefreshLayout's OnRefreshListener: told when the list is pulled down for fresh data.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
