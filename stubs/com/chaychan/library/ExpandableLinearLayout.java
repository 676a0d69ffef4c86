/*
 * Stand-in for chaychan's ExpandableLinearLayout (com.chaychan.library), which no registry serves:
 * a vertical list of added items that shows only the first defaultItemCount of them (the XML
 * attribute, 2 by default) while collapsed, all of them once toggled open, and reports item taps.
 */
package com.chaychan.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {

    public interface OnStateChangeListener {
        void onStateChanged(boolean isExpanded);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private int defaultItemCount = 2;
    private boolean expanded;
    private OnStateChangeListener onStateChangeListener;
    private OnItemClickListener onItemClickListener;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Only defaultItemCount is read from XML in this stub; the library also reads attributes
        // such as expandText and hideText for the expand bar it adds below the items, which this
        // stub never adds.
        int attr = context.getResources().getIdentifier("defaultItemCount", "attr", context.getPackageName());
        if (attr != 0) {
            TypedArray values = context.obtainStyledAttributes(attrs, new int[]{attr});
            defaultItemCount = values.getInt(0, defaultItemCount);
            values.recycle();
        }
    }

    public void addItem(View view) {
        final int position = getChildCount();
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        view.setVisibility(expanded || position < defaultItemCount ? VISIBLE : GONE);
        addView(view);
    }

    public void toggle() {
        expanded = !expanded;
        for (int i = defaultItemCount; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChanged(expanded);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.onStateChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
