/*
 * Shows a web page inside a WebView, titled from the "title" extra. The address comes from the
 * "url" extra, or is built from the "productid" extra when the url is empty. Links tapped on the
 * page keep loading inside the same WebView.
 */
package com.evdevex.hanyu.activity.act_06;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;

public class WebActityty extends BaseActivity {

    private String url;
    private String goodsid;
    private String title;
    private WebView webshow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_web_show);
        title = getIntent().getStringExtra("title");
        goodsid = getIntent().getStringExtra("productid");
        url = getIntent().getStringExtra("url");
        initTitleIcon(title,1,0);
        initTitleText("","");

        // A non-empty url wins, an empty url falls back to the goods page for the product id, and
        // when both are empty nothing is loaded.
        if(!url.equals("")){
            init(url);
        }else if(!goodsid.equals("")){
            init("http://app-site.example/wap/goods/appGoodsIntroduce?id="+goodsid);
        }
    }
    /**
     * The parameter shadows the url field, so init loads whatever it is given and leaves the field
     * unchanged.
     */
    private void init(String url) {
        webshow = (WebView) findViewById(R.id.web_show_productdetails);
        WebSettings settings = webshow.getSettings();
        // Cached content is used even when it has expired, and the network is used only when
        // nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webshow.loadUrl(url);
        Log.e("11111111111111","http://app-site.example/wap/goods/appGoodsIntroduce?id="+goodsid);
        webshow.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {// 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                view.loadUrl(url);
                // Returning true tells the WebView the load has already been handled by the
                // loadUrl call just above.
                return true;
            }
        });
    }
}
