/*
 * Exposes two methods to page script through a WebView bridge and passes each call to one
 * FirebaseAnalytics instance. Event parameters arrive as a JSON string and are turned into a
 * Bundle before logging. User properties pass through unchanged.
 */
package app;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page script's window.AnalyticsWebInterface: forwards the page's events and user properties to
 * Firebase Analytics.
 */
public class AnalyticsWebInterface {

    private final FirebaseAnalytics analytics;

    public AnalyticsWebInterface(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @JavascriptInterface
    public void logEvent(String name, String jsonParams) {
        analytics.logEvent(name, bundleFromJson(jsonParams));
    }

    @JavascriptInterface
    public void setUserProperty(String name, String value) {
        analytics.setUserProperty(name, value);
    }

    /**
     * Strings, whole numbers and decimals keep their types; malformed JSON gives an empty bundle.
     */
    private Bundle bundleFromJson(String json) {
        Bundle result = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);
                // org.json gives whole numbers as Integer or Long, so both become longs:
                // {"qty":3,"price":2.5} yields a long 3 and a double 2.5.
                if (value instanceof Integer || value instanceof Long) {
                    result.putLong(key, ((Number) value).longValue());
                } else if (value instanceof Number) {
                    result.putDouble(key, ((Number) value).doubleValue());
                } else {
                    // Everything else is stored as its text: true becomes "true", a nested object
                    // becomes its JSON string, and a JSON null becomes the string "null".
                    result.putString(key, String.valueOf(value));
                }
            }
        } catch (JSONException e) {
            // The exception is swallowed, so logEvent still sends the event, with an empty
            // parameter bundle.
            Log.w("Analytics", "Failed to parse JSON, returning empty Bundle.", e);
        }
        return result;
    }
}
