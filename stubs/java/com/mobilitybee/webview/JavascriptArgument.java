/*
 * Stand-in for the maker's web view library (com.mobilitybee.webview), which no registry serves:
 * a small working replacement written from this app's callers.
 */
package com.mobilitybee.webview;

/**
 * A named argument; the type "callback" stands for a page function, passed on as its id in
 * native.callback.
 */
public class JavascriptArgument {

    private final String name;
    private final String type;

    public JavascriptArgument(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
