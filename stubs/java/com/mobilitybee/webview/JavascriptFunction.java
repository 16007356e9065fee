/*
 * Stand-in for the maker's web view library (com.mobilitybee.webview), which no registry serves:
 * a small working replacement written from this app's callers.
 */
package com.mobilitybee.webview;

import java.util.ArrayList;
import java.util.List;

public class JavascriptFunction {

    private final String name;
    private final List<JavascriptArgument> arguments = new ArrayList<>();

    public JavascriptFunction(String name) {
        this.name = name;
    }

    public void addArgument(JavascriptArgument argument) {
        arguments.add(argument);
    }

    public String getName() {
        return name;
    }

    public List<JavascriptArgument> getArguments() {
        return arguments;
    }
}
