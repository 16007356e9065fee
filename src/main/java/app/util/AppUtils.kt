/*
 * Shared helpers for API error messages and dialogs, locale and language switching, Batch push and
 * language settings, package version lookups, and WebView cookie checks. Network failures become
 * user-facing strings, which then feed dialogs kept unique by fragment tag. A language change
 * saves the choice to app prefs, passes it to Batch, and then restarts the task from
 * LaunchActivity. Login state and time spent in the background are derived from cookies and from a
 * stored timestamp.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.webkit.CookieManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.AppContext
import app.Language
import app.ui.BasicDialogFragment
import app.ui.LaunchActivity
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.BuildConfig
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import com.batch.android.Batch
import com.batch.android.PushNotificationType
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.EnumSet
import java.util.Locale
import javax.net.ssl.SSLException
import retrofit2.Response

object AppUtils {

    /**
     * A non-null throwable picks the message by its type; with no throwable the generic
     * unexpected-error text is returned.
     */
    fun getApiErrorMessage(context: Context, response: Response<*>?, t: Throwable?): String {
        return when {
            t != null -> getApiErrorMessage(context, t)
            else -> context.getString(R.string.unexpected_error)
        }
    }

    /**
     * DNS failures, refused connections and TLS errors all count as connectivity problems and
     * share one message; timeouts get their own message.
     */
    private fun getApiErrorMessage(context: Context, t: Throwable) = when (t) {
        is UnknownHostException, is ConnectException, is SSLException ->
            context.getString(R.string.check_internet_error)
        is SocketTimeoutException -> context.getString(R.string.request_timeout_error)
        else -> context.getString(R.string.unexpected_error)
    }

    fun showApiErrorDialog(activity: FragmentActivity, response: Response<*>?, t: Throwable?) {
        val message = getApiErrorMessage(activity, response, t)
        showErrorDialog(activity, message)
    }

    fun showErrorDialog(activity: FragmentActivity, message: String) {
        // Using a fixed tag means a new error replaces the dialog already shown instead of
        // stacking on top of it.
        val currentDialog = activity.supportFragmentManager.findFragmentByTag("error_dialog")
        if (currentDialog != null && currentDialog is DialogFragment) {
            // Dismiss the existing one before showing another dialog.
            currentDialog.dismissAllowingStateLoss()
        }

        val dialogTitle = activity.getString(R.string.error)
        val dialog = BasicDialogFragment().also {
            it.arguments = BasicDialogFragment.buildArgs(dialogTitle, message)
        }
        // Showing the dialog after onSaveInstanceState throws IllegalStateException. Only that
        // exact message is swallowed, which drops the dialog; any other IllegalStateException is
        // rethrown.
        try {
            dialog.show(activity.supportFragmentManager, "error_dialog")
        } catch (illegalStateEx: IllegalStateException) {
            if (illegalStateEx.message != "Can not perform this action after onSaveInstanceState") {
                throw illegalStateEx
            }
        }
    }

    fun showBasicDialog(activity: FragmentActivity, title: String, message: String) {
        val currentDialog = activity.supportFragmentManager.findFragmentByTag("basic_dialog")
        if (currentDialog != null && currentDialog is DialogFragment) {
            // Dismiss the existing one before showing another dialog.
            currentDialog.dismissAllowingStateLoss()
        }

        val dialog = BasicDialogFragment().also {
            it.arguments = BasicDialogFragment.buildArgs(title, message)
        }
        try {
            // Same handling as in showErrorDialog, but under its own tag, so a basic dialog and an
            // error dialog can be open at once.
            dialog.show(activity.supportFragmentManager, "basic_dialog")
        } catch (illegalStateEx: IllegalStateException) {
            if (illegalStateEx.message != "Can not perform this action after onSaveInstanceState") {
                throw illegalStateEx
            }
        }
    }

    /**
     * The given context is left unchanged; only the returned context resolves resources in the new
     * locale, so callers must use it. The JVM default locale is also switched, which affects later
     * formatting everywhere.
     */
    fun setLocale(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)

        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)

        return context.createConfigurationContext(configuration)
    }

    fun changeLanguage(context: Context, language: Language) {
        // The preference is saved first so that the Batch update and the restarted app both read
        // the new language.
        AppContext.appPrefs.language = language
        updateBatchRegionAndLanguage()
        restartApp(context)
    }

    fun getCurrentLanguage(): String {
        return AppContext.appPrefs.language.locale.language
    }

    /**
     * For example, a default of "lt" with "ru" selected gives "LTRU", and selecting "lt" itself
     * gives "LT". The default is the first entry of BuildConfig.LANGUAGE_KEY.
     */
    fun getDefaultAndSelectedLanguageJunction(): String {
        val defaultAppLanguage = BuildConfig.LANGUAGE_KEY[0]
        val currentAppLanguage = AppContext.appPrefs.language.locale.language

        return if (defaultAppLanguage != currentAppLanguage) {
            "$defaultAppLanguage$currentAppLanguage".uppercase(Locale.getDefault())
        } else {
            defaultAppLanguage.uppercase(Locale.getDefault())
        }
    }

    fun updateBatchRegionAndLanguage() {
        var language = AppContext.appPrefs.language.locale.language
        if (language.equals("ee", ignoreCase = true)) {
            // Estonian is "et" in ISO 639-1
            language = "et"
        }
        // Edits made through the Batch user editor take effect only when save() is called.
        Batch.User.editor()
            .setLanguage(language)
            .save()
    }

    private fun restartApp(context: Context) {
        val intent = Intent(context, LaunchActivity::class.java).apply {
            // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK finishes the
            // existing activities so that none of them keeps the old language.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        context.startActivity(intent)
    }

    fun enablePushNotifications(enable: Boolean) {
        if (enable) {
            // Enabling means every notification type except the NONE marker; disabling passes NONE
            // on its own.
            val enabledNotifications = EnumSet.allOf(PushNotificationType::class.java).apply {
                remove(PushNotificationType.NONE)
            }
            Batch.Push.setNotificationsType(enabledNotifications)
        } else {
            Batch.Push.setNotificationsType(EnumSet.of(PushNotificationType.NONE))
        }
    }

    @Suppress("DEPRECATION")
    fun getAppVersionCode(context: Context): Int {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }

    @Suppress("DEPRECATION")
    fun getAppVersionName(context: Context): String {
        // versionName can be null, in which case an empty string is returned.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    /**
     * Returns the value after the first "=" of the first cookie entry whose text contains the
     * name, or null when there are no cookies or no entry matches. For example, "a=1; b=2" with
     * name "b" matches " b=2" and returns "2".
     */
    fun getCookie(cookieName: String): String? {
        val manager = CookieManager.getInstance()
        val rawCookies = manager.getCookie("https://shop.example")

        if (rawCookies != null) {
            val cookies = rawCookies.split(";")
            for (cookie in cookies) {
                if (cookie.contains(cookieName)) {
                    return cookie.split("=")[1]
                }
            }
        }

        return null
    }

    fun isUserLoggedIn(): Boolean {
        // Logged in when the login status cookie is set or a session cookie exists
        val loginStatus = getCookie("mobilitybee_login_status") == "1"
        val sid = getCookie("oxid_oxbaseshop")
        // An empty session value counts as no session.
        val hasSid = sid != null && sid.isNotEmpty()

        return loginStatus || hasSid
    }

    fun getTimeElapsedInBackgroundMillis(): Long? {
        val now = System.currentTimeMillis()
        val then = AppContext.appPrefs.enterBackgroundTimestamp

        // A stored value of zero means no timestamp was recorded, so null is returned. Otherwise,
        // for example, now 10000 and then 4000 gives 6000 ms.
        val hasTimestamp = then != 0L
        return if (hasTimestamp) now - then else null
    }

    fun isRuLanguage(): Boolean {
        // The uppercased language code is compared against the enum constant's name.
        return getCurrentLanguage().uppercase() == Language.RU.name
    }
}
