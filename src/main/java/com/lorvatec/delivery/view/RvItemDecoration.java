/*
 * Draws a light grey line between the items of a RecyclerView: getItemOffsets reserves a gap of
 * size pixels after each child and onDraw paints that same gap. The constructor's orientation is
 * compared with LinearLayoutManager.VERTICAL to put the gap below each row; any other value puts
 * it to the right of each column.
 */
package com.lorvatec.delivery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：竖向列表画在每行下方，横向列表画在每列右侧
 */
public class RvItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public RvItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // One dp rounded to whole pixels and never below one, e.g. density 2.75 gives 3 px, and
        // density 0.4 rounds to 0 and is raised to 1.
        this.size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(Color.parseColor("#e5e5e5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap is added after every child, the last one included.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached are painted, each using its own laid-out edges, so the
        // line spans exactly the child's width or height.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
