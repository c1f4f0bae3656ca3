/*
 * Horizontal pager that takes every touch, reports taps to a listener, and can turn its pages on a
 * timer. onTouchEvent records the down point, asks the parent not to intercept while a drag is
 * more horizontal than vertical, and treats an up at the exact down point as a click. start runs a
 * background thread that sleeps the given milliseconds and posts a step of plus or minus one to a
 * main-looper handler, which moves the page. stop ends that thread, while onpause and onresume
 * only skip or allow steps.
 */
package com.evdevex.hanyu.View;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoRollViewpager extends ViewPager {
    private ViewPagerItemListener itemListener;
    PointF downP = new PointF();
    PointF curP = new PointF();
    private boolean isrun = false;

    /**
     * The roll loop runs only while this field still points at its own thread, so stop, or a newer
     * thread, ends the old one at its next check.
     */
    private volatile Thread thread;
    private volatile boolean paused = false;
    /**
     * Step sent to the handler as the message code: plus or minus one, flipped at the first and
     * last page.
     */
    private int i = 1;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            setCurrentItem(getCurrentItem() + msg.what);
        }
    };

    public AutoRollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRollViewpager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes every touch to onTouchEvent here rather than to child views.
        return true;
    }

    public void setItemListener(ViewPagerItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        curP.x = event.getX();
        curP.y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downP.x = event.getX();
            downP.y = event.getY();
            // 告诉父view，我的单击事件我自行处理，不要阻碍我。
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float endy = event.getY();
            float endx = event.getX();

            float distanceX = Math.abs(endx - downP.x);
            float distanceY = Math.abs(endy - downP.y);
            // 表明图片滑动事件交给ViewPager处理
            if (distanceX > distanceY) {
                getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A tap counts only when the up point exactly equals the down point, and then super
            // does not see this up event.
            if (downP.x == curP.x && downP.y == curP.y) {
                if (itemListener != null) {
                    itemListener.OnClick();
                }
            } else {
                result = super.onTouchEvent(event);
            }
        } else {
            result = super.onTouchEvent(event);
        }

        return result;
    }

    public void start(final int speed) {
        isrun = true;

        if (thread == null) {
            thread = new Thread() {
                @Override
                public void run() {
                    while (isrun && thread == this) {
                        SystemClock.sleep(speed);
                        if (paused || thread != this) {
                            continue;
                        }
                        // With three pages and step 1 from page 1: it moves to 2, flips to -1
                        // there, goes back to 1 and then 0, where it flips to 1 again.
                        if (getCurrentItem() == 0 || getCurrentItem() == getAdapter().getCount() - 1) {
                            i = -i;
                        }
                        handler.sendEmptyMessage(i);
                    }
                }
            };
            thread.start();
        }
    }

    public void stop() {
        isrun = false;
        thread = null;
    }

    public void onpause() {
        paused = true;
    }

    public void onresume() {
        paused = false;
    }

    public interface ViewPagerItemListener {
        void OnClick();
    }
}
