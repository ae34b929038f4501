/*
 * Shows a web page in a dialog: a WebView built on the activity becomes the dialog's whole content
 * and starts loading the url as soon as the dialog is made.
 */
package org.cocos2dx.activity;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

/**
 * 活动页面：在对话框中用 WebView 打开 url
 */
public class WebViewDialog extends Dialog {

    public WebViewDialog(Activity activity, String url) {
        super(activity);
        WebView webView = new WebView(activity);
        setContentView(webView);
        webView.loadUrl(url);
    }
}
