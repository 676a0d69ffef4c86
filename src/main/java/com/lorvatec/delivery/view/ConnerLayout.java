/*
 * Gives a LinearLayout an orange, rounded background, centres its children and makes it clickable,
 * all in the constructor used when the layout is inflated from XML.
 */
package com.lorvatec.delivery.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * 圆角按钮布局
 */
public class ConnerLayout extends LinearLayout {

    public ConnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#f7981a"));
        // Converts 8 dp to pixels, e.g. density 3 gives a 24 px radius.
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        // Runs after super has applied the XML attributes, so this drawable replaces any
        // background set in the layout.
        setBackground(background);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
