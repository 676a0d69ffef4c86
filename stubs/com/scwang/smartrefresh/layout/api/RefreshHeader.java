/* Stand-in for SmartRefreshLayout 1.0.x's header type (see SmartRefreshLayout). */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
