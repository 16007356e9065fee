/*
 * Starts a Facebook login requested by page scripts without calling the SDK here. The login
 * function under native.facebook sends a package-scoped broadcast carrying the script's callback
 * id. FacebookLoginManager receives it while its activity is resumed and later answers by calling
 * that callback in the web view.
 */
package app.webview;

import android.content.Context;
import android.content.Intent;

import com.mobilitybee.webview.JavascriptArgument;
import com.mobilitybee.webview.JavascriptFunction;
import com.mobilitybee.webview.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookJavaScriptInterface implements JavascriptInterface {

    private Context context;

    public FacebookJavaScriptInterface(Context context) {
        this.context = context;
    }

    @Override
    public String getNamespace() {
        return "native.facebook";
    }

    @Override
    public List<JavascriptFunction> getMethods() {

        List<JavascriptFunction> list = new ArrayList<>();

        JavascriptFunction login = new JavascriptFunction("login");
        login.addArgument(new JavascriptArgument("successCallback", "callback"));
        list.add(login);

        return list;

    }

    @Override
    public void execute(String function, JSONObject arguments) throws JSONException {

        if (function.equalsIgnoreCase("login")) {
            login(arguments.getString("successCallback"));
        }

    }

    /**
     * setPackage limits delivery to receivers in this app. If no receiver is registered, for
     * example while the activity is paused, nothing receives the broadcast and the callback is
     * never called.
     */
    public void login(String callbackId) {
        Intent intent = new Intent(FacebookLoginManager.ACTION_FB_LOGIN)
                .putExtra("callbackId", callbackId)
                .setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

}
