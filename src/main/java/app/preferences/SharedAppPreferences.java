/*
 * Implements AppPreferences over the default shared preferences, writing each change synchronously
 * with commit.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedAppPreferences implements AppPreferences {

    private static final String KEY_NOTIFICATIONS_ENABLED = "KEY_NOTIFICATIONS_ENABLED";
    private static final String KEY_ONBOARDING = "KEY_ONBOARDING";

    private final SharedPreferences preferences;

    public SharedAppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_NOTIFICATIONS_ENABLED, enabled).commit();
    }

    @Override
    public boolean isNotificationsEnabled() {
        // A missing key means enabled, so notifications count as on until the user turns them off.
        return preferences.getBoolean(KEY_NOTIFICATIONS_ENABLED, true);
    }

    @Override
    public void disbaleOnBoading() {
        // Storing false is one-way here; no method sets the flag back to true.
        preferences.edit().putBoolean(KEY_ONBOARDING, false).commit();
    }

    @Override
    public boolean isOnBoardingRequired() {
        // Onboarding is required on a fresh install, until disbaleOnBoading runs.
        return preferences.getBoolean(KEY_ONBOARDING, true);
    }

}
