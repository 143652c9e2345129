// A small replacement of SmartRefreshLayout's RefreshLayout interface.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /**
     * The first colour is the background of the header and footer, the second their text colour.
     */
    void setPrimaryColorsId(int... colorIds);
}
