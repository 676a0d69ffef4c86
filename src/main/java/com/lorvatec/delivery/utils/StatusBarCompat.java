package com.lorvatec.delivery.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏着色
 */
public class StatusBarCompat {

    /**
     * Tints the status bar. From Android 5.0 the window colours it and null is returned; on 4.4 a
     * view of the bar's height is laid over the top of the content and returned.
     */
    public static View compat(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View statusBarView = new View(activity);
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
        statusBarView.setBackgroundColor(color);
        content.addView(statusBarView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        return statusBarView;
    }
}
