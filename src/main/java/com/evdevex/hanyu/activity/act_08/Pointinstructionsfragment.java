/*
 * Shows the points explanation page by creating a WebView in code and loading
 * URL.pointsDescription into it. A new WebView is made every time the view is created.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evdevex.hanyu.impl.URL;

/**
 * 积分说明
 */
public class Pointinstructionsfragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.loadUrl(URL.pointsDescription);
        return webView;
    }
}
