/*
 * Draws a translucent dark overlay across the whole view and cuts a transparent hole in it, either
 * a circle or a horizontal rectangle, outlined with a white border. The size of the hole is fixed
 * by setmHorizontalPadding, so that call must come before the first useful draw. Until then the
 * radius is 0 and no hole is cut. getClipRect reports the hole's bounds in view coordinates. It is
 * always a square built from the radius, whatever the clip type.
 */
package com.lorvatec.delivery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.lorvatec.delivery.utils.DisplayUtil;

public class ClipView extends View {
    private Paint paint = new Paint();
    private Paint borderPaint = new Paint();
    private float mHorizontalPadding;
    //裁剪类型 矩形 区域
    private ClipType clipType = ClipType.CIRCLE;
    /**
     * DST_OUT clears destination pixels wherever this paint draws, which is what punches the hole
     * through the overlay.
     */
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    //裁剪区域的半径
    private int clipRadiusWidth;

    //裁剪框大小
    private int clipWidth;
    //裁剪边框的宽度
    private int clipBorderWidth;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context,attrs, 0);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int LAYER_FLAGS = Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG;
        // Drawing into an offscreen layer confines the DST_OUT erase to the overlay drawn here.
        // restore then composites the layer, hole included, onto the canvas.
        canvas.saveLayer(0, 0, getWidth(), getHeight(),null, LAYER_FLAGS);
        // Fills the layer with translucent black: alpha a8, RGB zero.
        canvas.drawColor(Color.parseColor("#a8000000"));
        //初始化裁剪边框画笔
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(clipBorderWidth);
        borderPaint.setAntiAlias(true);
        //初始化擦除区域的画笔
        paint.setAntiAlias(true);
        paint.setXfermode(xfermode);
        if (clipType == ClipType.CIRCLE) {
            // The border is drawn before the erase with the same geometry. The stroke straddles
            // the edge, so the fill below removes its inner half and leaves only the outer half
            // visible.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, clipRadiusWidth, borderPaint);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, clipRadiusWidth, paint);
        } else if (clipType == ClipType.RECTANGLE) {
            // The rectangle spans the width less the padding on each side and is clipWidth tall,
            // centred vertically using integer halves.
            canvas.drawRect(mHorizontalPadding, getHeight() / 2 - clipWidth / 2, getWidth() - mHorizontalPadding, getHeight() / 2 + clipWidth / 2, borderPaint);
            canvas.drawRect(mHorizontalPadding, getHeight() / 2 - clipWidth / 2, getWidth() - mHorizontalPadding, getHeight() / 2 + clipWidth / 2, paint);
        }
        canvas.restore();
    }

    //获取裁剪范围   相对于整个界面的左上角为 0,0
    public Rect getClipRect() {
        Rect rect = new Rect();
        rect.left = getWidth() / 2 - clipRadiusWidth;
        rect.right = getWidth() / 2 + clipRadiusWidth;
        rect.top = getHeight() / 2 - clipRadiusWidth;
        rect.bottom = getHeight() / 2 + clipRadiusWidth;
        return rect;
    }

    //设置裁剪边框的大小
    public void setClipBorderWidth(int clipBorderWidth) {
        this.clipBorderWidth = clipBorderWidth;
    }

    /***
     * 设置水平方向控件内边距
     * @param mHorizontalPadding
     */
    public void setmHorizontalPadding(float mHorizontalPadding) {
        this.mHorizontalPadding = mHorizontalPadding;
        // The radius uses the screen width, not this view's width. Example: screen 1080, padding
        // 40 gives (1080 - 80) / 2 = 500, so clipWidth is 1000.
        clipRadiusWidth = ((int) (DisplayUtil.getScreenWidth(getContext()) - 2 * mHorizontalPadding))/2 ;
        clipWidth = clipRadiusWidth * 2;
    }

    public void setClipType(ClipType clipType) {
        this.clipType = clipType;
    }

    public enum ClipType {CIRCLE, RECTANGLE}
}
