/* Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout interface (see SmartRefreshLayout). */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshLayout finishRefresh();

    RefreshLayout resetNoMoreData();
}
