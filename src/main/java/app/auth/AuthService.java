/*
 * Tracks whether an auth session is running by comparing the login state from AppUtils with a flag
 * persisted in the default shared preferences, and tells registered observers when that flag
 * flips. Screens register through observe, which ties an AuthWrapper to an AuthLifecycle; the
 * wrappers hold each notice until their screen is resumed. check is the entry point: it calls
 * startSession or endSession only on a mismatch, so repeated calls with an unchanged login state
 * notify nobody.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;

import app.util.AppUtils;

import java.util.ArrayList;

public class AuthService {

    private static final String KEY_SESSION_STARTED = "KEY_SESSION_STARTED";

    private final SharedPreferences preferences;
    private final String baseUrl;

    private CookieManager cookieManager;

    /**
     * Wrappers in registration order; each leaves through remove when its lifecycle is destroyed
     * or given a new wrapper.
     */
    private ArrayList<AuthWrapper> observers = new ArrayList<>();

    public AuthService(Context context, String baseUrl) {
        this.baseUrl = baseUrl;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.cookieManager = CookieManager.getInstance();
    }

    /**
     * Each call creates a new wrapper and replaces the lifecycle's callback, so a lifecycle drives
     * only its latest wrapper; its earlier wrapper is destroyed and leaves the list.
     */
    public void observe(AuthLifecycle lifecycle, AuthObserver observer) {
        lifecycle.destroy();
        AuthWrapper authWrapper = new AuthWrapper(this, observer);
        lifecycle.setCallback(authWrapper);
        observers.add(authWrapper);
    }

    public void remove(AuthWrapper wrapper) {
        observers.remove(wrapper);
    }

    public void removeAllObservers() {
        observers.clear();
    }

    public void check() {
        if (AppUtils.INSTANCE.isUserLoggedIn()) {
            if (!isSessionStarted()) {
                startSession();
            }
        } else {
            if (isSessionStarted()) {
                endSession();
            }
        }
    }

    public boolean isSessionStarted() {
        return preferences.getBoolean(KEY_SESSION_STARTED, false);
    }

    public void startSession() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_SESSION_STARTED, true);
        editor.apply();
        for (AuthWrapper wrapper : observers) {
            wrapper.startSession();
        }
    }

    public void endSession() {
        SharedPreferences.Editor editor = preferences.edit();
        // Removing the key rather than storing false still reads as not started, because
        // isSessionStarted defaults to false.
        editor.remove(KEY_SESSION_STARTED);
        editor.apply();
        for (AuthWrapper wrapper : observers) {
            wrapper.endSession();
        }
    }

}
