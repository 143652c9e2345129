// A small replacement of SmartRefreshLayout's RefreshFooter: the view a RefreshLayout shows below its content.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
