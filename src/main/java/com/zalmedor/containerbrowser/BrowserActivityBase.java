package com.zalmedor.containerbrowser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Base of every ContainerSlotActivity<n>. Each slot runs in its own process (:dk_wv<n>), so the
 * WebView data directory can follow the container that ContainerModule.open passes in.
 */
public class BrowserActivityBase extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page is configured from the containerId, name and url extras.
        Intent intent = getIntent();
        try {
            // Must run before any WebView exists in this process. The suffix is the one that
            // ContainerModule.clearData matches, so the container's data can be cleared later.
            WebView.setDataDirectorySuffix(ContainerModule.sanitizeSuffix(intent.getStringExtra("containerId")));
        } catch (IllegalStateException e) {
            // The activity was recreated in a process whose WebView already runs; its suffix stays.
        }
        setTitle(intent.getStringExtra("name"));

        WebView webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage lets pages use localStorage, which is kept in the suffixed data directory
        // that clearData matches.
        settings.setDomStorageEnabled(true);
        // Links open inside this WebView rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // The WebView is the only content child, which lets callers find it at child 0.
        setContentView(webView);
        webView.loadUrl(intent.getStringExtra("url"));
    }
}
