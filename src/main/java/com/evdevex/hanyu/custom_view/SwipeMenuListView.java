/*
 * Wraps each row of the caller's adapter in a MenuRow whose button strip sits just past the right
 * edge, and scrolls a row left to reveal it on a horizontal drag. onInterceptTouchEvent records
 * the down point and the touched row, and takes over once the drag is clearly horizontal.
 * onTouchEvent then scrolls that row and snaps it fully open or shut on release. touchRow and
 * openRow are shared between the touch handlers and MenuAdapter. setMenuCreator must be called
 * before rows are created, because each MenuRow builds its buttons once in its constructor.
 */
package com.evdevex.hanyu.custom_view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * 可侧滑的ListView：向左滑动一行，露出这一行右边的菜单按钮
 */
public class SwipeMenuListView extends ListView {
    /**
     * Called once per MenuRow at construction. Changing it later affects only rows created
     * afterwards.
     */
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;
    /**
     * touchRow is the row under the latest ACTION_DOWN, or null. openRow is the row left scrolled
     * open, or null.
     */
    private MenuRow touchRow, openRow;
    private float downX, downY;
    /**
     * True from the first move that counts as a swipe until UP or CANCEL.
     */
    private boolean swiping;
    private int touchSlop;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The caller's adapter is reachable again through getWrappedAdapter.
        super.setAdapter(new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            // Converts the adapter position to a child index. Example: first visible 5 and touched
            // position 7 give child 2. Off-row touches give INVALID_POSITION, so the index is
            // negative, getChildAt returns null and touchRow becomes null.
            View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            touchRow = child instanceof MenuRow ? (MenuRow) child : null;
            //按下别的行时收起已打开的菜单
            if (openRow != null && openRow != touchRow) {
                // Closes instantly, without animation.
                openRow.scrollTo(0, 0);
                openRow = null;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isSwipe(ev)) {
            // Intercepting cancels the gesture for views inside the row and sends the remaining
            // events to onTouchEvent.
            return true;
        }
        // ACTION_DOWN is never intercepted, so rows and their children can still receive taps.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!swiping && isSwipe(ev)) {
                    swiping = true;
                    // isSwipe requires a non-null touchRow, so touchRow is set whenever swiping
                    // starts.
                    if (onSwipeListener != null) onSwipeListener.onSwipeStart(touchRow.position);
                }
                if (swiping) {
                    // Offset is finger travel plus the menu width if the row began open. Example
                    // with a 200 px menu: closed and dragged 80 px left gives 80. Open and dragged
                    // 50 px right gives 150. Open and dragged 80 px left gives 280, which the next
                    // line clamps.
                    int x = (int) (downX - ev.getX()) + (touchRow == openRow ? touchRow.menuWidth() : 0);
                    // The scroll stays between 0 and the menu width, so a zero-width menu never
                    // opens.
                    touchRow.scrollTo(Math.max(0, Math.min(x, touchRow.menuWidth())), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    //超过一半就打开，否则收起
                    boolean open = touchRow.getScrollX() * 2 > touchRow.menuWidth();
                    touchRow.scrollTo(open ? touchRow.menuWidth() : 0, 0);
                    openRow = open ? touchRow : null;
                    if (onSwipeListener != null) onSwipeListener.onSwipeEnd(touchRow.position);
                    // Passing the event on as CANCEL makes the ListView drop its pressed state and
                    // not treat the release as an item click.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return true;
                }
                break;
        }
        // Non-swipe gestures get the ListView's normal scrolling and clicks.
        return super.onTouchEvent(ev);
    }

    private boolean isSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // Example: slop 16, dx 30 and dy 10 is a swipe. dx 30 with dy 40 is not, because the drag
        // must be more horizontal than vertical.
        return touchRow != null && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    /**
     * 一行：原来的条目占满宽度，菜单排在它的右边，向左滚动时露出
     */
    private class MenuRow extends FrameLayout {
        /**
         * Rewritten on every getView, so a recycled row always reports its current adapter
         * position.
         */
        int position;
        View content;
        LinearLayout menuView;

        MenuRow(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            SwipeMenu menu = new SwipeMenu();
            // Without a creator the menu is empty and the row can never open.
            if (menuCreator != null) menuCreator.create(menu);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setText(item.title);
                tv.setTextSize(item.titleSize);
                tv.setTextColor(item.titleColor);
                tv.setBackground(item.background);
                final int index = i;
                final SwipeMenu clicked = menu;
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener returning true keeps the row open. False, or no listener,
                        // closes it. The position field is read at click time.
                        if (onMenuItemClickListener == null || !onMenuItemClickListener.onMenuItemClick(position, clicked, index)) {
                            scrollTo(0, 0);
                            openRow = null;
                        }
                    }
                });
                // Each button takes its item's width and the full row height.
                menuView.addView(tv, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        void setContent(View view) {
            if (view != content) {
                // Replacing only a different view avoids re-adding the same view, which already
                // has this parent.
                if (content != null) removeView(content);
                content = view;
                // Index 0 puts the content before the menu in child order, so the menu is drawn on
                // top.
                addView(view, 0);
            }
        }

        int menuWidth() {
            // The laid-out width in pixels, which is 0 before the first layout.
            return menuView.getWidth();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // Moves the strip from the FrameLayout's default left position to just past the right
            // edge. Example: in a 1080 px row with a 200 px menu it spans 1080 to 1280, so
            // scrolling by 200 shows it exactly.
            menuView.layout(getWidth(), 0, getWidth() + menuView.getMeasuredWidth(), getHeight());
        }
    }

    /**
     * 把调用者的Adapter的每一行包进MenuRow
     */
    private class MenuAdapter implements WrapperListAdapter {
        private ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast holds because this adapter only ever returns MenuRow views for the list to
            // recycle.
            MenuRow row = convertView == null ? new MenuRow(getContext()) : (MenuRow) convertView;
            // Passing the previous content as convertView lets the caller's adapter recycle its
            // own views.
            row.setContent(adapter.getView(position, row.content, row));
            row.position = position;
            // A rebound row is reset to closed, and openRow is cleared, so an open menu never
            // carries over to another item.
            row.scrollTo(0, 0);
            if (row == openRow) openRow = null;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers attach to the wrapped adapter, so its notifyDataSetChanged reaches the
            // ListView directly.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }

    public interface OnMenuItemClickListener {
        /**
         * index is the button's order in the menu. Return true to leave the row open.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        /**
         * onSwipeStart fires on the first qualifying move, and onSwipeEnd fires after the snap on
         * UP or CANCEL.
         */
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }
}
