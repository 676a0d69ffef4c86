/*
 * Screen that shows one of two fixed web pages in a WebView, with a matching heading and a back
 * button that closes the screen. The "type" intent extra picks the page: 0 or a missing extra
 * shows the first title, and 1 loads the other page. The views are injected through their
 * package-private fields, and initDatas loads the page and configures the WebView.
 */
package com.lorvatec.delivery.activity;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lorvatec.delivery.R;
import com.lorvatec.delivery.baseClass.BaseActivity;

public class ActivityPrivacyPolicy extends BaseActivity implements View.OnClickListener {
    /**
     * Fields are not private, so the generated binder in this package can assign them.
     */
    @Bind(R.id.pp_web)
    WebView pp_web;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Override
    public void configViews() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    /**
     * Clears the shared toolbar title and navigation icon and hides the user image; this screen
     * uses its own title and back button instead.
     */
    @Override
    public void initToolBar(String title) {
        str_title = "";
        setTitle("");
        tv_title.setText(str_title);
        mCommonToolbar.setNavigationIcon(null);
        iv_user.setVisibility(View.GONE);
    }

    @Override
    public void initDatas() {
        // A missing extra reads as 0.
        int type = getIntent().getIntExtra("type", 0);
        title.setText(type == 0 ? "用户协议" : "隐私政策");
        // The title test checks for 0 but the page test checks for 1, so a value other than 0 or 1
        // shows the second title with the first page.
        pp_web.loadUrl(type == 1 ? "https://app.example:1443/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html" : "https://app.example:1443/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html");
        initpp_web();
    }

    @Override
    public void initUI() {

    }

    /**
     * 设置主页面WebView详细信息
     */
    private void initpp_web() {
        //支持使用Js代码
        pp_web.getSettings().setJavaScriptEnabled(true);
        //支持屏幕缩放
        pp_web.getSettings().setSupportZoom(true);
        pp_web.getSettings().setBuiltInZoomControls(true);
        //把图片调整到合适的大小啊
        pp_web.getSettings().setUseWideViewPort(true);
        // Reflows page content into a single column to fit the screen width.
        pp_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩放场动态调整到适宜屏幕
        pp_web.getSettings().setLoadWithOverviewMode(true);
        // Both overloads redirect any URL containing a fixed host fragment to another fixed page
        // and return true to consume the navigation; any other URL returns false, so the WebView
        // loads it itself. Older platforms call the String version and newer ones the request
        // version.
        pp_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean OtherNotFind = false;
                if (url.toString().contains("sina.cn")) {
                    view.loadUrl("http://ask.csdn.net/questions/178242");
                    OtherNotFind = true;
                }
                return OtherNotFind;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                boolean OtherNotFind = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request.getUrl().toString().contains("sina.cn")) {
                        view.loadUrl("http://ask.csdn.net/questions/178242");
                        OtherNotFind = true;
                    }
                }
                return OtherNotFind;
            }
        });
        // Both overrides only call super, so titles and progress get the default handling.
        pp_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });
    }

    @Override
    public void onClick(View v) {
        // Only iv_back registers this listener, so any click here closes the screen.
        finish();
    }
}
