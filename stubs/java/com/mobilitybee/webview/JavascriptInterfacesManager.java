/*
 * Stand-in for the maker's web view library (com.mobilitybee.webview), which no registry serves:
 * a small working replacement written from this app's callers.
 */
package com.mobilitybee.webview;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exposes the added interfaces to the page. The page's script gets a function for each declared
 * one; a call gathers the arguments passed under their names (a page function is kept in
 * native.callback and passed as its id) and ends in the interfaces' execute.
 */
public class JavascriptInterfacesManager {

    /**
     * The name under which this object is added to the page.
     */
    public static final String BRIDGE = "mobilitybeeBridge";

    private final List<JavascriptInterface> interfaces = new ArrayList<>();

    public void add(JavascriptInterface javascriptInterface) {
        interfaces.add(javascriptInterface);
    }

    /**
     * Each interface of the namespace that declares the function gets the call.
     */
    @android.webkit.JavascriptInterface
    public void call(String namespace, String function, String arguments) throws JSONException {
        JSONObject json = new JSONObject(arguments);
        for (JavascriptInterface javascriptInterface : interfaces) {
            if (javascriptInterface.getNamespace().equals(namespace)) {
                for (JavascriptFunction declared : javascriptInterface.getMethods()) {
                    if (declared.getName().equalsIgnoreCase(function)) {
                        javascriptInterface.execute(function, json);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Script that defines the functions in the page, once per page. Of several declarations of a
     * name, the longest argument list is used; a call passes only the arguments it was given.
     */
    public String getScript() {
        Map<String, JavascriptFunction> functions = new LinkedHashMap<>();
        for (JavascriptInterface javascriptInterface : interfaces) {
            for (JavascriptFunction function : javascriptInterface.getMethods()) {
                String key = javascriptInterface.getNamespace() + "." + function.getName();
                JavascriptFunction known = functions.get(key);
                if (known == null || known.getArguments().size() < function.getArguments().size()) {
                    functions.put(key, function);
                }
            }
        }
        StringBuilder script = new StringBuilder("(function() {"
                + " if (window.native && window.native.callback) return;"
                + " function ns(path) { var o = window; path.split('.').forEach(function(p) { o = o[p] = o[p] || {}; }); return o; }"
                + " ns('native.callback'); var nextId = 0;"
                + " function define(path, name, names, types) { ns(path)[name] = function() { var args = {};"
                + " for (var i = 0; i < names.length && i < arguments.length; i++) { var value = arguments[i];"
                + " if (types[i] == 'callback') { var id = 'cb' + (nextId++); native.callback[id] = value; value = id; }"
                + " args[names[i]] = value; }"
                + " " + BRIDGE + ".call(path, name, JSON.stringify(args)); }; }");
        for (Map.Entry<String, JavascriptFunction> entry : functions.entrySet()) {
            JavascriptFunction function = entry.getValue();
            String path = entry.getKey().substring(0, entry.getKey().length() - function.getName().length() - 1);
            List<String> names = new ArrayList<>();
            List<String> types = new ArrayList<>();
            for (JavascriptArgument argument : function.getArguments()) {
                names.add(JSONObject.quote(argument.getName()));
                types.add(JSONObject.quote(argument.getType()));
            }
            script.append(" define(").append(JSONObject.quote(path)).append(", ")
                    .append(JSONObject.quote(function.getName())).append(", [")
                    .append(String.join(", ", names)).append("], [")
                    .append(String.join(", ", types)).append("]);");
        }
        return script.append(" })();").toString();
    }
}
