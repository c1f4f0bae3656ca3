/*
 * Shows one news item from a BaseCard passed as the serializable "newsurl" extra. Its name and
 * time fill the header, and its detail string is rendered as HTML.
 */
package com.evdevex.hanyu.activity.act_01;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.BaseCard;

/**
 * 新闻详情
 */
public class WebNewsDetailsAct extends BaseActivity {

    @AbIocView(id = R.id.tv_news_title)
    TextView tv_title;
    @AbIocView(id = R.id.tv_news_time)
    TextView tv_time;
    @AbIocView(id = R.id.wv_news_details)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_web_news_details);
        initTitleIcon("新闻详情", 1, 0);
        initTitleText("", "");
        // 卡片本身或它的一条子新闻
        BaseCard card = (BaseCard) getIntent().getSerializableExtra("newsurl");
        tv_title.setText(card.getName());
        tv_time.setText(card.getTime());
        // The detail is HTML markup rather than an address, so it is loaded as data with no base
        // URL.
        webView.loadDataWithBaseURL(null, card.getDetail(), "text/html", "utf-8", null);
    }
}
