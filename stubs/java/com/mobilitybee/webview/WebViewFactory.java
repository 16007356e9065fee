/*
 * Stand-in for the maker's web view library (com.mobilitybee.webview), which no registry serves:
 * a small working replacement written from this app's callers.
 */
package com.mobilitybee.webview;

import android.content.Context;

public interface WebViewFactory {

    WebView getWebView(Context context);
}
