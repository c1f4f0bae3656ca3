// Stand-in for AndBase's com.ab.view.pullview.AbPullToRefreshView: a vertical LinearLayout around one list,
// grid or scroll view. A drag down while the child is at its top calls the header listener; a drag up while
// it is at its bottom calls the footer listener.
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class AbPullToRefreshView extends LinearLayout {
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterLoadListener mOnFooterLoadListener;
	private boolean mEnablePullRefresh = true;
	private boolean mEnableLoadMore = true;
	/** 没有加载动画，页脚只是一个空 View */
	private final View mFooterView;
	private final int mTouchSlop;
	private float mDownY;

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mFooterView = new View(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	public interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		mOnFooterLoadListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setLoadMoreEnable(boolean enable) {
		mEnableLoadMore = enable;
	}

	public boolean isEnablePullRefresh() {
		return mEnablePullRefresh;
	}

	public boolean isEnableLoadMore() {
		return mEnableLoadMore;
	}

	public View getFooterView() {
		return mFooterView;
	}

	/** 下拉刷新结束（没有头部动画要收起） */
	public void onHeaderRefreshFinish() {
	}

	/** 上拉加载结束（没有底部动画要收起） */
	public void onFooterLoadFinish() {
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownY = e.getY();
		}
		return e.getActionMasked() == MotionEvent.ACTION_MOVE && pull(e.getY() - mDownY) != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownY = e.getY();
		} else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
			int pull = pull(e.getY() - mDownY);
			if (pull > 0 && mOnHeaderRefreshListener != null) {
				mOnHeaderRefreshListener.onHeaderRefresh(this);
			} else if (pull < 0 && mOnFooterLoadListener != null) {
				mOnFooterLoadListener.onFooterLoad(this);
			}
		}
		return true;
	}

	/** 1：在顶部下拉，-1：在底部上拉，0：都不是 */
	private int pull(float dy) {
		View child = getChildAt(0);
		if (dy > mTouchSlop && mEnablePullRefresh && !child.canScrollVertically(-1)) {
			return 1;
		}
		if (dy < -mTouchSlop && mEnableLoadMore && !child.canScrollVertically(1)) {
			return -1;
		}
		return 0;
	}
}
