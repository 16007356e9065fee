/*
 * Combines two switches into one push setting: the system permission reported by
 * NotificationManagerCompat and the user's flag in AppPreferences. Enabling and disabling store
 * the flag, set Batch's notification types to all or none, and report to one optional Listener.
 * When the system blocks notifications, enablePush instead sets settingsRequired and asks the
 * listener to open settings through getSettingsIntent; when an activity next resumes with
 * notifications allowed, the lifecycle callback retries enablePush. init must run once before get,
 * and AppPreferencesProvider must be initialized before any push method.
 */
package app.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import app.preferences.AppPreferencesProvider;

import com.batch.android.Batch;
import com.batch.android.PushNotificationType;

import java.util.EnumSet;

public class PushManager implements Application.ActivityLifecycleCallbacks {

    static volatile PushManager instance;

    private final NotificationManagerCompat notificationManagerCompat;
    private final String packageName;

    private final int appUid;

    /**
     * Only one listener; setListener replaces it, and null silences the callbacks.
     */
    private Listener listener;

    /**
     * Set when enabling sent the user to the system settings.
     */
    private boolean settingsRequired;

    private PushManager(Context context) {
        this.notificationManagerCompat = NotificationManagerCompat.from(context);
        this.packageName = context.getPackageName();
        this.appUid = context.getApplicationInfo().uid;
    }

    public static void init(Context context) {
        if (instance != null) {
            throw new RuntimeException("PushManager already initialized");
        }
        instance = new PushManager(context);
    }

    public static PushManager get() {
        if (instance == null) {
            throw new RuntimeException("PushManager is not initialized. Call init()");
        }
        return instance;
    }

    /**
     * Decides by the combined state, so while the system blocks notifications toggle always takes
     * the enable path, which then asks for settings.
     */
    public void toggle() {
        if (isPushEnabled()) {
            disablePush();
        } else {
            enablePush();
        }
    }

    public void disablePush() {
        AppPreferencesProvider.getPreferences().setNotificationsEnabled(false);

        Batch.Push.setNotificationsType(EnumSet.of(PushNotificationType.NONE));

        if (listener != null) {
            listener.onPushDisabled();
        }
    }

    public void enablePush() {
        // Example: system allowed and flag false, so the flag becomes true and Batch gets every
        // type; system blocked, so nothing is stored and only settingsRequired changes.
        if (isPushFromSettingsEnabled()) {
            AppPreferencesProvider.getPreferences().setNotificationsEnabled(true);

            Batch.Push.setNotificationsType(EnumSet.allOf(PushNotificationType.class));

            if (listener != null) {
                listener.onPushEnabled();
            }
        } else {
            // Stays set until an activity resumes with notifications allowed and the stored flag
            // still off.
            settingsRequired = true;
            if (listener != null) {
                listener.onRequireSettings();
            }
        }
    }

    public boolean isPushEnabled() {
        // The flag defaults to true, so on a fresh install this reflects only the system
        // permission.
        return isPushFromSettingsEnabled() && AppPreferencesProvider.getPreferences().isNotificationsEnabled();
    }

    private boolean isPushFromSettingsEnabled() {
        return notificationManagerCompat.areNotificationsEnabled();
    }

    public Intent getSettingsIntent() {
        Intent intent = new Intent();
        // Both branches open the app's notification settings; from API 26 the package goes in the
        // standard extra, while earlier versions read package and uid extras.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            //for Android 8.0 and above
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", packageName);
            intent.putExtra("app_uid", appUid);
        }
        return intent;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Back from the system settings that enablePush sent the user to, push is enabled once
        // notifications are allowed there; a flag turned off by disablePush stays off.
        if (settingsRequired && isPushFromSettingsEnabled() && !isPushEnabled()) {
            settingsRequired = false;
            enablePush();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void onPushDisabled();

        void onPushEnabled();

        void onRequireSettings();

    }

}
