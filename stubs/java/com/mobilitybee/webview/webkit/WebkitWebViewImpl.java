/*
 * Stand-in for the maker's web view library (com.mobilitybee.webview), which no registry serves:
 * a small working replacement written from this app's callers.
 */
package com.mobilitybee.webview.webkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.mobilitybee.webview.JavascriptInterfacesManager;
import com.mobilitybee.webview.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView over android.webkit.WebView.
 */
public class WebkitWebViewImpl implements WebView {

    private final Context context;
    private final CookieManager cookieManager;
    private final android.webkit.WebView webView;
    private final JavascriptInterfacesManager javascriptInterfacesManager = new JavascriptInterfacesManager();
    private final Map<String, String> customHeaders = new HashMap<>();

    private int state = STATE_IDLE;
    private boolean failed;

    private OnStateChangedListener onStateChangedListener;
    private OnUrlChangedListener onUrlChangedListener;
    private OnOverScrolledListener onOverScrolledListener;
    private onReceivedSslErrorListener onReceivedSslErrorListener;

    public WebkitWebViewImpl(Context context, CookieManager cookieManager) {
        this.context = context;
        this.cookieManager = cookieManager;
        webView = new android.webkit.WebView(context) {
            @Override
            protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
                super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
                if (onOverScrolledListener != null) {
                    onOverScrolledListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
                }
            }
        };
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(javascriptInterfacesManager, JavascriptInterfacesManager.BRIDGE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
                return onUrlChangedListener != null
                        && onUrlChangedListener.onUrlChanged(request.hasGesture(), request.getUrl().toString());
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                failed = false;
                setState(STATE_LOADING);
                view.evaluateJavascript(javascriptInterfacesManager.getScript(), null);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                view.evaluateJavascript(javascriptInterfacesManager.getScript(), null);
                setState(failed ? STATE_ERROR : STATE_FINISHED);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    failed = true;
                    setState(STATE_ERROR);
                }
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
                if (onReceivedSslErrorListener != null) {
                    onReceivedSslErrorListener.onReceivedSslError(view, handler, error);
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }
        });
    }

    public android.webkit.WebView getWebViewInstance() {
        return webView;
    }

    public JavascriptInterfacesManager getJavascriptInterfacesManager() {
        return javascriptInterfacesManager;
    }

    private void setState(int state) {
        this.state = state;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(state);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public int getState() {
        return state;
    }

    /**
     * A javascript: URL runs script in the current page and leaves the state as it is.
     */
    @Override
    public void loadUrl(String url) {
        if (url == null || !url.startsWith("javascript:")) {
            setState(STATE_LOADING);
        }
        webView.loadUrl(url, customHeaders);
    }

    @Override
    public void reload() {
        setState(STATE_LOADING);
        webView.reload();
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    @Override
    public void callJS(String script) {
        webView.evaluateJavascript(script, null);
    }

    @Override
    public void setCustomHeader(String name, String value) {
        customHeaders.put(name, value);
    }

    @Override
    public void setCustomCookie(String url, String cookie) {
        cookieManager.setCookie(url, cookie);
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    @Override
    public void setOnUrlChangeListener(OnUrlChangedListener listener) {
        onUrlChangedListener = listener;
    }

    @Override
    public void setOnFileUploadListener(OnFileUploadListener listener) {
        // The listener declares nothing for the view to call, so there is nothing to keep.
    }

    @Override
    public void setOnOverScrolledListener(OnOverScrolledListener listener) {
        onOverScrolledListener = listener;
    }

    @Override
    public void setOnReceivedSslErrorListener(onReceivedSslErrorListener listener) {
        onReceivedSslErrorListener = listener;
    }
}
