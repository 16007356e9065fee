/*
 * Exposes Batch event and transaction tracking to page scripts under the native.batch namespace.
 * getMethods advertises each callable signature to the web view library, which later calls execute
 * with the function name and a JSON object of named arguments. execute picks an overload by the
 * number of keys in that object. Each private helper logs the call and forwards it to Batch.User,
 * and the helpers that take a data string first parse it into Batch's own JSON type.
 */
package app.webview;

import android.util.Log;

import com.batch.android.Batch;
import com.mobilitybee.webview.JavascriptArgument;
import com.mobilitybee.webview.JavascriptFunction;
import com.mobilitybee.webview.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchJavaScriptInterface implements JavascriptInterface {

    @Override
    public String getNamespace() {
        return "native.batch";
    }

    /**
     * Builds a fresh list on every call. The same function name is added once per arity: three
     * trackEvent forms with one to three string arguments, and two trackTransaction forms. This
     * lets a script omit trailing arguments.
     */
    @Override
    public List<JavascriptFunction> getMethods() {

        List<JavascriptFunction> list = new ArrayList<>();

        JavascriptFunction trackEvent = new JavascriptFunction("trackEvent");
        trackEvent.addArgument(new JavascriptArgument("name", "string"));
        list.add(trackEvent);

        trackEvent = new JavascriptFunction("trackEvent");
        trackEvent.addArgument(new JavascriptArgument("name", "string"));
        trackEvent.addArgument(new JavascriptArgument("label", "string"));
        list.add(trackEvent);

        trackEvent = new JavascriptFunction("trackEvent");
        trackEvent.addArgument(new JavascriptArgument("name", "string"));
        trackEvent.addArgument(new JavascriptArgument("label", "string"));
        trackEvent.addArgument(new JavascriptArgument("data", "string"));
        list.add(trackEvent);

        JavascriptFunction trackTransaction = new JavascriptFunction("trackTransaction");
        trackTransaction.addArgument(new JavascriptArgument("amount", "double"));
        list.add(trackTransaction);

        trackTransaction = new JavascriptFunction("trackTransaction");
        trackTransaction.addArgument(new JavascriptArgument("amount", "double"));
        trackTransaction.addArgument(new JavascriptArgument("data", "string"));
        list.add(trackTransaction);

        return list;

    }

    @Override
    public void execute(String function, JSONObject arguments) throws JSONException {

        // Names match ignoring case, and an unknown name or a null arguments object does nothing.
        // getString and getDouble throw JSONException when an expected key is missing, and that
        // exception leaves this method through its throws clause.
        if (function.equalsIgnoreCase("trackEvent")) {
            if (arguments != null) {
                // The key count alone chooses the overload. For example, {name, label} becomes the
                // two-argument call, while zero keys or more than three fall through with no
                // tracking.
                if (arguments.length() == 1) {
                    trackEvent(arguments.getString("name"));
                } else if (arguments.length() == 2) {
                    trackEvent(arguments.getString("name"), arguments.getString("label"));
                } else if (arguments.length() == 3) {
                    trackEvent(arguments.getString("name"), arguments.getString("label"), arguments.getString("data"));
                }
            }
        } else if (function.equalsIgnoreCase("trackTransaction")) {
            if (arguments != null) {
                if (arguments.length() == 1) {
                    trackTransaction(arguments.getDouble("amount"));
                } else if (arguments.length() == 2) {
                    trackTransaction(arguments.getDouble("amount"), arguments.getString("data"));
                }
            }
        }

    }

    private void trackEvent(String name) {
        Log.i("Batch", "trackEvent "+name);
        Batch.User.trackEvent(name);
    }

    private void trackEvent(String name, String label) {
        Log.i("Batch", "trackEvent "+name+" "+label);
        Batch.User.trackEvent(name, label);
    }

    /**
     * Batch's com.batch.android.json types are used here rather than org.json, because that is
     * what Batch.User.trackEvent accepts. If data is not valid JSON, the parse error's stack trace
     * is printed and the event is still sent, with null data.
     */
    private void trackEvent(String name, String label, String data) {
        Log.i("Batch", "trackEvent "+name+" "+label+" "+data);
        com.batch.android.json.JSONObject json = null;

        try {
            json = new com.batch.android.json.JSONObject(data);
        } catch (com.batch.android.json.JSONException e) {
            e.printStackTrace();
        }

        Batch.User.trackEvent(name, label, json);
    }

    private void trackTransaction(Double amount) {
        Log.i("Batch", "trackTransaction "+amount);
        Batch.User.trackTransaction(amount);
    }

    /**
     * Parses data the same way as the three-argument trackEvent. An unparseable string is printed
     * as a stack trace, and the transaction goes out with null data.
     */
    private void trackTransaction(Double amount, String data) {
        Log.i("Batch", "trackTransaction "+amount+" "+data);
        com.batch.android.json.JSONObject json = null;

        try {
            json = new com.batch.android.json.JSONObject(data);
        } catch (com.batch.android.json.JSONException e) {
            e.printStackTrace();
        }

        Batch.User.trackTransaction(amount, json);
    }

}
