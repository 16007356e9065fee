package app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.auth.AuthProvider
import app.locale.LocaleManager
import app.preferences.AppPreferencesProvider
import app.push.PushManager
import app.ui.WebViewFragment
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import com.mobilitybee.webview.JavascriptInterfacesManager
import com.mobilitybee.webview.webkit.WebkitWebViewImpl
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * Runs the app as the manifest joins it (its Application first) against the shop server
 * replacement.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startShop() {
        ShopServer.start()
        // Robolectric creates no content provider of the manifest by itself.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /**
     * The app's one-time singletons outlive a test in this JVM: cleared so that the next test's
     * Application sets them up again.
     */
    @After
    fun forgetApp() {
        ShopServer.overrides.clear()
        for (type in listOf(AuthProvider::class.java, AppPreferencesProvider::class.java,
                PushManager::class.java, LocaleManager::class.java)) {
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get()

    /**
     * The activity the app started last, started in turn.
     */
    fun startNext(): AppCompatActivity {
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Lets the main thread run, the app's network answers among it, until the condition holds.
     */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun pageOf(activity: AppCompatActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.container_web_view) as WebViewFragment

    fun webViewOf(activity: AppCompatActivity): WebView =
        (pageOf(activity).webView as WebkitWebViewImpl).webViewInstance

    /**
     * The page script's way into the app, as the web view exposes it to the page.
     */
    fun bridgeOf(activity: AppCompatActivity) = shadowOf(webViewOf(activity))
        .getJavascriptInterface(JavascriptInterfacesManager.BRIDGE) as JavascriptInterfacesManager

    /**
     * A main-frame request, as the web view hands it to its client.
     */
    fun request(url: String, gesture: Boolean = true) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = gesture
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
