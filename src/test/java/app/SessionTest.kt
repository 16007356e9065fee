/*
 * Checks how session state reaches the app. An update dialog shows when the server reports an
 * outdated app. A session change while the screen is paused sends the user home. Session events
 * reach an observer only once its lifecycle resumes. The last test shows which cookies count as a
 * login.
 */
package app

import android.content.Intent
import android.webkit.CookieManager
import app.auth.AuthLifecycle
import app.auth.AuthObserver
import app.auth.AuthProvider
import app.ui.UpdateAppDialogFragment
import app.ui.sales.SalesActivity
import app.util.AppUtils
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

class SessionTest : AppTest() {

    /**
     * Sets a cookie on the shop host, as a page in the web view would after signing in or out.
     */
    private fun login(cookie: String) = CookieManager.getInstance().setCookie("https://shop.example", cookie)

    @Test
    fun outdatedAppShowsTheUpdateDialog() {
        // Only the update JSON is overridden, so the rest of the shop loads as usual and the
        // dialog is the only change.
        ShopServer.overrides["/out/sales/app_json/app_update_LT.json"] =
            MockResponse().setBody("""{"outdated": true}""")
        val sales = start(SalesActivity::class.java)
        waitUntil { sales.supportFragmentManager.findFragmentByTag("UPDATE_APP_DIALOG") != null }
        val dialog = sales.supportFragmentManager.findFragmentByTag("UPDATE_APP_DIALOG") as UpdateAppDialogFragment
        idle()
        (dialog.dialog as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The positive button opens the store listing for this package.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName,
            shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun aSessionChangeSeenOnResumeSendsTheUserHome() {
        val controller = Robolectric.buildActivity(SalesActivity::class.java).setup()
        assertNull(shadowOf(app).nextStartedActivity)

        // A session change between pause and resume is expected to restart sales with CLEAR_TASK
        // and update isSessionStarted. This holds both for logging in and for the cookies being
        // removed.
        controller.pause()
        login("mobilitybee_login_status=1")
        controller.resume()
        val home = shadowOf(app).nextStartedActivity
        assertEquals(SalesActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(AuthProvider.getService().isSessionStarted)

        controller.pause()
        CookieManager.getInstance().removeAllCookies(null)
        controller.resume()
        assertEquals(SalesActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(AuthProvider.getService().isSessionStarted)
    }

    @Test
    fun sessionEventsWaitForTheObserverToResumeAndOnlyTheLatestIsDelivered() {
        val seen = mutableListOf<String>()
        val lifecycle = AuthLifecycle()
        AuthProvider.getService().observe(lifecycle, object : AuthObserver {
            override fun onSessionStarted() { seen += "started" }
            override fun onSessionEnded() { seen += "ended" }
        })
        // The checks produce started and then ended while the observer's lifecycle is not resumed.
        // On resume only the latest event, ended, is delivered, and a second resume delivers
        // nothing more.
        login("mobilitybee_login_status=1")
        AuthProvider.getService().check()
        AuthProvider.getService().check()
        CookieManager.getInstance().removeAllCookies(null)
        AuthProvider.getService().check()
        assertEquals(emptyList<String>(), seen)
        lifecycle.resume()
        lifecycle.resume()
        assertEquals(listOf("ended"), seen)
    }

    @Test
    fun loginCookiesDecideWhetherTheUserIsLoggedIn() {
        // A login status of 0 and an empty shop cookie do not count as logged in. A non-empty shop
        // cookie does.
        assertFalse(AppUtils.isUserLoggedIn())
        login("mobilitybee_login_status=0")
        login("oxid_oxbaseshop=")
        assertFalse(AppUtils.isUserLoggedIn())
        login("oxid_oxbaseshop=abc")
        assertTrue(AppUtils.isUserLoggedIn())
    }
}
