/* Stand-in for SmartRefreshLayout 1.0.x's footer type (see SmartRefreshLayout). */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
