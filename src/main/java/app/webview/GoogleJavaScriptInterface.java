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

/**
 * Bridge that forwards a Google login request from the page to GoogleLoginManager under
 * native.google.
 */
public class GoogleJavaScriptInterface implements JavascriptInterface {

    private Context context;

    public GoogleJavaScriptInterface(Context context) {
        this.context = context;
    }

    @Override
    public String getNamespace() {
        return "native.google";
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
     * As with Facebook, setPackage keeps the broadcast inside this app, and GoogleLoginManager
     * receives it only while its activity is resumed.
     */
    public void login(String callbackId) {
        Intent intent = new Intent(GoogleLoginManager.ACTION_GOOGLE_LOGIN)
                .putExtra("callbackId", callbackId)
                .setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

}
