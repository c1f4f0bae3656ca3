/*
 * Supplies default behaviour for the HTTP response callbacks. Both error hooks do nothing, a
 * failure shows its code as a toast, and subclasses must write the four-argument success handler.
 * Extra success overloads finish a pull-to-refresh view's header and footer animations, so a list
 * screen can stop its spinners whether or not data arrived.
 */
package com.evdevex.hanyu.http;

import com.ab.view.pullview.AbPullToRefreshView;
import com.evdevex.hanyu.utils.ActUtil;
import com.evdevex.hanyu.utils._Toast;

public abstract class MyOnHttpResListener implements OnHttpResListener {

    @Override
    public void serveError(String result, String tip) {

    }

    @Override
    public void localError(String result, String tip) {

    }

    @Override
    public void doFailure(String result, String tip, String code, int index) {
        _Toast.show(code);
        // Only index 502 triggers the ActUtil login call, and every tracked activity is closed
        // after it; any other index just shows the toast.
        if (index == 502){
            ActUtil.getInstance().login();
            ActUtil.getInstance().killAllActivity();
        }
    }

    @Override
    public abstract void doSuccess(String data, String tip, String code, int index);

    /**
     * Passes empty strings and index 0 only to reach the view-finishing overload; the abstract
     * four-argument handler is not called.
     */
    public void doSuccess(AbPullToRefreshView pull) {
        doSuccess("", "", "", 0, pull);
    }

    /**
     * Does nothing when the view is null, and finishes only the refresh modes enabled on it; the
     * data, tip, code and index arguments are ignored here.
     */
    public void doSuccess(String data, String tip, String code, int index, AbPullToRefreshView pull) {
        if (pull != null) {
            if (pull.isEnablePullRefresh())
                pull.onHeaderRefreshFinish();
            if (pull.isEnableLoadMore())
                pull.onFooterLoadFinish();
        }
    }
}
