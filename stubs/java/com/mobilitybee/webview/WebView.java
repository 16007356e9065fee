/*
 * Stand-in for the maker's web view library (com.mobilitybee.webview), which no registry serves:
 * a small working replacement written from this app's callers.
 */
package com.mobilitybee.webview;

import android.content.Context;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;

/**
 * A page view: loads URLs with the app's headers and cookies, reports its state, offers each
 * navigation to a listener and exposes the app's JavaScript interfaces to the page.
 */
public interface WebView {

    int STATE_IDLE = 0;
    int STATE_LOADING = 1;
    int STATE_FINISHED = 2;
    int STATE_ERROR = 3;

    interface OnStateChangedListener {
        void onStateChanged(int state);
    }

    /**
     * Answers true when it handled the navigation itself, so the page does not load it.
     */
    interface OnUrlChangedListener {
        boolean onUrlChanged(boolean userGesture, String url);
    }

    /**
     * Handed on to the view; this app sets it but asks nothing of it.
     */
    interface OnFileUploadListener {
    }

    interface OnOverScrolledListener {
        void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }

    interface onReceivedSslErrorListener {
        void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error);
    }

    Context getContext();

    View getView();

    int getState();

    void loadUrl(String url);

    void reload();

    boolean canGoBack();

    void goBack();

    void callJS(String script);

    void setCustomHeader(String name, String value);

    void setCustomCookie(String url, String cookie);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnUrlChangeListener(OnUrlChangedListener listener);

    void setOnFileUploadListener(OnFileUploadListener listener);

    void setOnOverScrolledListener(OnOverScrolledListener listener);

    void setOnReceivedSslErrorListener(onReceivedSslErrorListener listener);
}
