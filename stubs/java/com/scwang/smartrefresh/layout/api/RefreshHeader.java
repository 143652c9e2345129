// A small replacement of SmartRefreshLayout's RefreshHeader: the view a RefreshLayout shows above its content.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
