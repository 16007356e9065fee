package app

import android.app.Application
import android.content.ComponentCallbacks2
import app.auth.AuthProvider
import app.auth.AuthService
import app.locale.LocaleManager
import app.preferences.AppPreferencesProvider
import app.preferences.SharedAppPreferences
import app.push.NotificationInterceptor
import app.push.PushManager
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.BuildConfig
import com.batch.android.Batch
import com.facebook.FacebookSdk

/**
 * The manifest's Application: sets up and joins the app's parts before any screen starts.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContext.init(this)
        AuthProvider.init(AuthService(this, BuildConfig.API_URL))
        AppPreferencesProvider.init(SharedAppPreferences(this))
        PushManager.init(this)
        registerActivityLifecycleCallbacks(PushManager.get())
        LocaleManager.init(this, BuildConfig.LANGUAGE_KEY[0])
        Batch.Push.setNotificationInterceptor(NotificationInterceptor())
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The app's whole UI went out of sight: the app is now in the background.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            AppContext.appPrefs.enterBackgroundTimestamp = System.currentTimeMillis()
        }
    }
}
