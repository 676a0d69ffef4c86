/*
 * Passes its arguments to LinearLayoutManager unchanged and adds no behaviour, so it lays out
 * exactly as that class does.
 */
package com.lorvatec.delivery.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 列表布局管理器
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
