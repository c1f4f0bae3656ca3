/*
 * An ImageView that fits its drawable centered inside itself and lets two fingers scale it. fit()
 * maps the drawable's size onto the view's size and resets zoom to 1, and it runs again whenever
 * the drawable or the view size changes. Each pinch step from ScaleGestureDetector multiplies
 * zoom, which stays between minZoom and maxZoom relative to the fitted size. Every step is applied
 * to the same matrix around the pinch focus.
 */
package com.evdevex.hanyu.activity.act_06;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放的图片：先按控件大小居中显示，缩放倍数限制在最小和最大倍数之间
 */
public class ImageViewZoom extends ImageView {
    private float maxZoom = 3f;
    private float minZoom = 1f;
    private float zoom = 1f;
    private Matrix matrix;
    private ScaleGestureDetector detector;

    public ImageViewZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        matrix = new Matrix();
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // With zoom 2, factor 2 and max 3, next is 3, so the matrix is scaled by 1.5 and
                // the total is three times the fitted size.
                float next = Math.max(minZoom, Math.min(maxZoom, zoom * d.getScaleFactor()));
                matrix.postScale(next / zoom, next / zoom, d.getFocusX(), d.getFocusY());
                zoom = next;
                setImageMatrix(matrix);
                return true;
            }
        });
        // The width is still 0 here, so this returns early and onSizeChanged does the first real
        // fit.
        fit();
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setMinZoom(float minZoom) {
        // Changing a limit does not rescale the current zoom; the new limit applies from the next
        // pinch.
        this.minZoom = minZoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /**
     * 图片按比例放进控件中间
     */
    private void fit() {
        Drawable d = getDrawable();
        // The matrix check covers ImageView's constructor setting a drawable before matrix exists.
        // A zero width means there is no size to fit into yet.
        if (matrix == null || d == null || d.getIntrinsicWidth() <= 0 || getWidth() == 0) return;
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoom = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //双指时不让ViewPager翻页
        if (event.getPointerCount() > 1) getParent().requestDisallowInterceptTouchEvent(true);
        detector.onTouchEvent(event);
        // Consumes every event so the detector sees the whole gesture.
        return true;
    }
}
