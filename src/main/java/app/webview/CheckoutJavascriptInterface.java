/*
 * Registers a checkout function that takes no arguments, under the plain native namespace it
 * shares with the cart interface, and keeps the Context passed in by the factory.
 */
package app.webview;

import android.content.Context;

import com.mobilitybee.webview.JavascriptFunction;
import com.mobilitybee.webview.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutJavascriptInterface implements JavascriptInterface {

    private Context context;

    public CheckoutJavascriptInterface(Context context) {
        this.context = context;
    }

    @Override
    public String getNamespace() {
        return "native";
    }

    @Override
    public List<JavascriptFunction> getMethods() {

        // The list has a single entry, so checkout is the only name this interface declares.
        List<JavascriptFunction> list = new ArrayList<>();
        JavascriptFunction checkout = new JavascriptFunction("checkout");
        list.add(checkout);

        return list;

    }

    @Override
    public void execute(String function, JSONObject arguments) throws JSONException {


    }

}
