/*
 * Shows the given progress bar while a page loads in the web view and hides it when that load
 * finishes. Every new page start in the view shows the bar again.
 */
package com.elnetra.stickermaker;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class StartingWebViewClient extends WebViewClient {
    final StartingActivity activity;
    final ProgressBar progressBar;

    StartingWebViewClient(StartingActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.progressBar.setVisibility(View.GONE);
    }
}
