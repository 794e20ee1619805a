/*
 * Shows the page from the "url" extra in a full-screen WebView with JavaScript enabled.
 */
package ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.activity.BaseActivity;

public class WebActivity extends BaseActivity {

    public static void start(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", url));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, link taps would open an external browser; this keeps navigation
        // inside the view.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
