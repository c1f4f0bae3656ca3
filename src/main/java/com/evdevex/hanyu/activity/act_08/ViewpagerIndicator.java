/*
 * Draws a tab strip whose tabs are the child views declared in the layout, with a green bar under
 * the current tab. onFinishInflate links each child's click to the OnTextClick callback with its
 * index and highlights tab 0. onSizeChanged splits the width evenly among the children to get the
 * bar width. While pages scroll, the host calls scrollTo to move the bar, and calls
 * setFocusTextView to recolour the tab text; mLeft and mWidth are shared between scrollTo and
 * dispatchDraw.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdevex.hanyu.R;

/**
 * ViewPager的标签栏：子控件（布局里写的TextView）就是各个标签，当前标签下面画一条横线
 */
public class ViewpagerIndicator extends LinearLayout {
    private Paint paint = new Paint();
    /**
     * Left edge of the bar in pixels, written by scrollTo or setmLeft and read when drawing.
     */
    private int mLeft;
    private int mWidth;
    private OnTextClick onTextClick;

    public ViewpagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // The bar uses the same colour as the focused tab text in setFocusTextView.
        paint.setColor(getResources().getColor(R.color.main_green));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Copied into a final local so each listener reports its own index rather than the
            // loop's last value.
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks made before setOnTextClick is called are ignored.
                    if (onTextClick != null) onTextClick.textViewClick(position);
                }
            });
        }
        // The first tab starts highlighted, matching the bar's starting mLeft of 0.
        setFocusTextView(0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Assumes equal tab widths, for example 720 px over 3 children gives a 240 px bar;
        // Math.max keeps zero children from dividing by zero, and the value is only recomputed
        // when the size changes.
        mWidth = w / Math.max(1, getChildCount());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so it sits on top of them, 6 px tall along the bottom edge.
        canvas.drawRect(mLeft, getHeight() - 6, mLeft + mWidth, getHeight(), paint);
    }

    /**
     * 页面滑动时横线跟着移动
     */
    public void scrollTo(int position, float offset) {
        // Example: position 1 with offset 0.5 and width 240 gives mLeft 360, halfway between tab 1
        // and tab 2; invalidate triggers the redraw.
        mLeft = (int) ((position + offset) * mWidth);
        invalidate();
    }

    public void resetTextViewColor() {
        for (int i = 0; i < getChildCount(); i++) {
            // Only TextView children are recoloured; other children keep their colours.
            if (getChildAt(i) instanceof TextView)
                ((TextView) getChildAt(i)).setTextColor(getResources().getColor(R.color.place_text_color2));
        }
    }

    public void setFocusTextView(int position) {
        resetTextViewColor();
        // A position with no child gives null, which fails instanceof, so only the reset happens.
        if (getChildAt(position) instanceof TextView)
            ((TextView) getChildAt(position)).setTextColor(getResources().getColor(R.color.main_green));
    }

    public void setOnTextClick(OnTextClick onTextClick) {
        this.onTextClick = onTextClick;
    }

    /**
     * Does not invalidate, so the bar moves on the next redraw.
     */
    public void setmLeft(int mLeft) {
        this.mLeft = mLeft;
    }

    public int getmWidth() {
        return mWidth;
    }

    public interface OnTextClick {
        void textViewClick(int position);
    }
}
