/*
 * Forwards each file chooser request from the WebView's page to the owning WebActivity, along with
 * the callback that takes the chosen Uris.
 */
package com.dalvodex.android.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the page's file chooser (photo upload) to the web activity.
 */
public class WebUIChromeClient extends WebChromeClient {

    private final WebActivity webActivity;

    public WebUIChromeClient(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        webActivity.onOpenFileChooser(filePathCallback);
        // Returning true tells WebView the request is handled, so the callback must be invoked
        // later.
        return true;
    }
}
