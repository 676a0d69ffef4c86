/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.lorvatec.delivery.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
