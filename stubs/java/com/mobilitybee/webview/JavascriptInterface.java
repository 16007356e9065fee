/*
 * Stand-in for the maker's web view library (com.mobilitybee.webview), which no registry serves:
 * a small working replacement written from this app's callers.
 */
package com.mobilitybee.webview;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Functions the page can call under a namespace, such as native.batch.trackEvent(name, label).
 */
public interface JavascriptInterface {

    String getNamespace();

    List<JavascriptFunction> getMethods();

    /**
     * A page's call: the function's name and the arguments it passed, keyed by their names.
     */
    void execute(String function, JSONObject arguments) throws JSONException;
}
