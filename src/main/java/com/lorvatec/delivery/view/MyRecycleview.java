/*
 * Lays out every row of its adapter at full height instead of scrolling, and turns away all
 * touches so taps reach the view that contains it.
 */
package com.lorvatec.delivery.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 列表行内的商品列表：显示全部条目，点击交给所在的行处理
 */
public class MyRecycleview extends RecyclerView {

    public MyRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST with the largest size a MeasureSpec can hold (its top two bits hold the mode)
        // lets the list grow to the height of all its rows.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false means neither the list nor its rows handle the touch, so the enclosing
        // row gets the gesture.
        return false;
    }
}
