package com.torvotia.style.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;
import com.torvotia.style.utils.StringUtils;

import me.jingbin.progress.WebProgress;

/**
 * Shows the web page of the external_url extra (advert and banner links) with the page's own title
 * and a progress bar while it loads. Links open inside the same WebView. Without the extra the page
 * stays empty.
 */
public class WapHtmlActivity extends BaseActivity {

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.wb_webview)
    WebView webView;
    WebProgress progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wap_html);
        progress = findViewById(R.id.progress);
        progress.setColor("#FF6A2B");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progress.hide();
                } else {
                    progress.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                navTitleTv.setText(title);
            }
        });
        String url = getIntent().getStringExtra("external_url");
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key first walks back through the pages opened inside the WebView.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
