/*
 * Shows the web page named by a notification's NoticeDataModel. onCreate reads the model from the
 * "noticeModel" serializable extra, sets the layout itself and loads model.url into the WebView
 * with JavaScript and zoom turned on. The BaseActivity hooks here only log. Back moves through the
 * WebView's history before it closes the activity.
 */
package com.velsavik.unitmob.starcrush.ui;

import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydedex.cloudsdk.utils.CommonLog;
import com.velsavik.unitmob.starcrush.R;
import com.velsavik.unitmob.starcrush.notification.NoticeDataModel;
import com.velsavik.unitmob.starcrush.ui.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private NoticeDataModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonLog.i("wtest", "WebViewActivity onCreate");
        // Requires the launching intent to carry a "noticeModel" extra. getExtras returns null
        // when the intent has no extras, and model.url is read right after.
        model = (NoticeDataModel) getIntent().getExtras().getSerializable("noticeModel");
        CommonLog.i("wtest", "WebViewActivity model url = " + model.url);
        // The layout is set here directly, since this override does its own setup instead of
        // relying on the base hooks, which only log.
        setContentView(getContentViewId());
        webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl(model.url);
        WebSettings webSettings = webView.getSettings();
        //设置支持js
        webSettings.setJavaScriptEnabled(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // 设置不用系统浏览器打开,直接显示在当前WebView
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @Override
    protected int getContentViewId() {
        CommonLog.i("wtest", "WebViewActivity getContentViewId");
        return R.layout.web_activity;
    }

    @Override
    protected void initBundleData() {
        CommonLog.i("wtest", "WebViewActivity initBundleData");
    }

    @Override
    protected void initView() {
        CommonLog.i("wtest", "WebViewActivity initView");
    }

    @Override
    protected void initEvents() {
        CommonLog.i("wtest", "WebViewActivity initEvents");
    }

    @Override
    public void onBackPressed() {
        CommonLog.i("wtest", "WebViewActivity onBackPressed");

        // If there is no WebView, the code falls through to finish.
        if (null != webView) {
            // Each back press steps one page back until the history is exhausted.
            if (webView.canGoBack()) {
                CommonLog.i("wtest", "WebViewActivity canGoBack");
                webView.goBack();//返回上一个页面
                return;
            } else {
                CommonLog.i("wtest", "WebViewActivity not canGoBack");
            }
        }
        // Reached only when the page has no history to go back to, so back then closes this screen.
        finish();
    }
}
