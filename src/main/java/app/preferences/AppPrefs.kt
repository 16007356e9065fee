package app.preferences

import android.content.Context
import app.Language
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.BuildConfig

/**
 * The app's own settings, kept in shared preferences so that they outlive the process.
 */
class AppPrefs(context: Context) {

    private val preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /**
     * Before any choice, the build's first language.
     */
    var language: Language
        get() = preferences.getString(KEY_LANGUAGE, null)?.let { Language.valueOf(it) }
            ?: Language.values().first { it.locale.language == BuildConfig.LANGUAGE_KEY[0] }
        set(value) = preferences.edit().putString(KEY_LANGUAGE, value.name).apply()

    var pushNotificationsEnabled: Boolean
        get() = preferences.getBoolean(KEY_PUSH_NOTIFICATIONS, true)
        set(value) = preferences.edit().putBoolean(KEY_PUSH_NOTIFICATIONS, value).apply()

    /**
     * When the app last went to the background, in milliseconds; 0 when none.
     */
    var enterBackgroundTimestamp: Long
        get() = preferences.getLong(KEY_BACKGROUND_TIMESTAMP, 0L)
        set(value) = preferences.edit().putLong(KEY_BACKGROUND_TIMESTAMP, value).apply()

    fun clearBackgroundTimeStamp() {
        preferences.edit().remove(KEY_BACKGROUND_TIMESTAMP).apply()
    }

    private companion object {
        const val KEY_LANGUAGE = "KEY_LANGUAGE"
        const val KEY_PUSH_NOTIFICATIONS = "KEY_PUSH_NOTIFICATIONS"
        const val KEY_BACKGROUND_TIMESTAMP = "KEY_BACKGROUND_TIMESTAMP"
    }
}
