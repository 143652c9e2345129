// A small replacement of SmartRefreshLayout's OnLoadMoreListener: told when the list is pulled up for more data.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
