/*
 * Runs the Facebook login flow on behalf of web pages and reports the result back to the page's
 * JavaScript callback. The owning activity must forward onResume and onPause to register and
 * unregister the broadcast receiver, onActivityResult together with the current web view, and the
 * instance-state methods so the pending callback id survives recreation. A broadcast starts
 * fbLogin, which stores the callback id and marks a login as active. onSuccess, onCancel and
 * onError then call that callback with the access token or an empty string and clear the flag.
 */
package app.webview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.mobilitybee.webview.WebView;

import java.util.Arrays;

import org.json.JSONObject;

public class FacebookLoginManager implements FacebookCallback<LoginResult> {

    public static final String ACTION_FB_LOGIN = "ACTION_FB_LOGIN";

    private Activity activity;
    private CallbackManager callbackManager;
    private WebView webView;
    private boolean active = false;

    private BroadcastReceiver fbLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String callbackId = intent.getStringExtra("callbackId");
            // While a login is in progress, further requests are ignored, so the stored callback
            // id is not replaced mid-flow.
            if (!active) {
                fbLogin(callbackId);
            }
        }
    };
    private String callbackId;

    public FacebookLoginManager(Activity activity) {
        this.activity = activity;

        callbackManager = CallbackManager.Factory.create();

        LoginManager
                .getInstance()
                .registerCallback(callbackManager, this);
    }

    public void onResume() {
        ContextCompat.registerReceiver(
                activity,
                fbLoginReceiver,
                new IntentFilter(ACTION_FB_LOGIN),
            ContextCompat.RECEIVER_NOT_EXPORTED
        );
    }

    public void onPause() {
        try {
            activity.unregisterReceiver(fbLoginReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, WebView webView) {
        // The view is stored before the result is passed on, because the success, cancel and error
        // callbacks read this field and skip the script when it is null.
        this.webView = webView;
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {

        Log.i("FACEBOOK", "onSuccess");

        if (webView != null && loginResult != null && loginResult.getAccessToken() != null) {
            // JSONObject.quote turns the id and the token into quoted, escaped JavaScript string
            // literals. A null callback id becomes the text null through String.valueOf.
            String functionDefinition = "var callback = native.callback[" + JSONObject.quote(String.valueOf(callbackId)) + "];";
            String functionCall = "callback.call(undefined, " + JSONObject.quote(loginResult.getAccessToken().getToken()) + ");";
            String script = "(function() { " + functionDefinition + functionCall + " })();";
            webView.callJS(script);
        } else {
            Log.i("FACEBOOK", "onSuccess: unable retrieve access token");
            // A missing token is handled as a cancel, so the page still receives an empty-string
            // answer.
            onCancel();
        }

        active = false;
    }

    @Override
    public void onCancel() {
        Log.i("FACEBOOK", "onCancel");

        if (webView != null) {
            String functionDefinition = "var callback = native.callback[" + JSONObject.quote(String.valueOf(callbackId)) + "];";
            String functionCall = "callback.call(undefined, '');";
            String script = "(function() { " + functionDefinition + functionCall + " })();";
            // Unlike onSuccess, this runs the script through a javascript: URL rather than callJS.
            webView.loadUrl("javascript:" + script);
        }

        active = false;
    }

    @Override
    public void onError(FacebookException exception) {
        Log.i("FACEBOOK", "onError " + exception);

        if (exception != null) {
            exception.printStackTrace();
        }

        onCancel();

        active = false;
    }

    private void fbLogin(String callbackId) {

        active = true;

        this.callbackId = callbackId;

        // Logs out if already logged in
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Any existing session is logged out first, so the login request starts from a signed-out
        // state.
        if (accessToken != null) {
            Log.i("FACEBOOK", "LOGOUT!");
            LoginManager.getInstance().logOut();
        }

        Log.i("FACEBOOK", "LOGIN!");
        LoginManager
                .getInstance()
                .logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString("callbackId", callbackId);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        callbackId = savedInstanceState.getString("callbackId");
    }
}
