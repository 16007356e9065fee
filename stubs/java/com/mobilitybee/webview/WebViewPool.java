/*
 * Stand-in for the maker's web view library (com.mobilitybee.webview), which no registry serves:
 * a small working replacement written from this app's callers.
 */
package com.mobilitybee.webview;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps web views alive under ids, so a page outlives the screen view that showed it.
 */
public class WebViewPool {

    private final Map<String, WebView> webViews = new HashMap<>();

    public String put(WebView webView) {
        String id = UUID.randomUUID().toString();
        webViews.put(id, webView);
        return id;
    }

    /**
     * Null for an unknown or null id.
     */
    public WebView get(String id) {
        return webViews.get(id);
    }

    public void remove(String id) {
        webViews.remove(id);
    }
}
