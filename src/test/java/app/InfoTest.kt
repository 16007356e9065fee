/*
 * Drives the info screen and checks what it shows and what it starts. The login rows swap places
 * with the session, and the shop rows open pages or a mail intent. The notification switch turns
 * push off or leads to the system settings, and choosing a language stores it, tags the push
 * profile and restarts the app. After changing cookies, notification permission or language, a
 * test starts InfoActivity again, because the screen is expected to read that state when it opens.
 */
package app

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.webkit.CookieManager
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthProvider
import app.router.command.IntentCommand
import app.ui.LaunchActivity
import app.ui.info.InfoActivity
import app.ui.sales.SalesActivity
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import com.batch.android.Batch
import com.batch.android.PushNotificationType
import java.util.EnumSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class InfoTest : AppTest() {

    /**
     * Finds a view by id on the given screen. The caller casts it where it needs text or a checked
     * state.
     */
    private fun view(info: InfoActivity, id: Int) = info.findViewById<View>(id)

    @Test
    fun rowsOpenShopPagesAndAccountRowsFollowTheSession() {
        // With no session cookie, the login row shows and the orders row stays hidden.
        var info = start(InfoActivity::class.java)
        assertEquals(View.VISIBLE, view(info, R.id.btn_login).visibility)
        assertEquals(View.GONE, view(info, R.id.btn_orders).visibility)
        assertEquals("1.0#1", (view(info, R.id.text_version) as TextView).text)

        view(info, R.id.btn_rules).performClick()
        assertEquals("https://shop.example" + Constants.URL_RULES,
            shadowOf(app).nextStartedActivity.getStringExtra(IntentCommand.EXTRA_URL))
        // The write row starts an ACTION_SENDTO intent whose scheme-specific part is the shop mail
        // address, so a mailto URI gives just the address.
        view(info, R.id.menu_write).performClick()
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("info@shop.example", mail.data!!.schemeSpecificPart)

        // A non-empty shop cookie followed by check() lets the auth service see a session. The
        // screen is started anew so it reads the logged-in state: logout and orders show and login
        // hides.
        CookieManager.getInstance().setCookie("https://shop.example", "oxid_oxbaseshop=abc")
        AuthProvider.getService().check()
        info = start(InfoActivity::class.java)
        assertEquals(View.GONE, view(info, R.id.btn_login).visibility)
        assertEquals(View.VISIBLE, view(info, R.id.btn_logout).visibility)
        assertEquals(View.VISIBLE, view(info, R.id.btn_orders).visibility)
    }

    @Test
    fun notificationsSwitchTurnsPushOffOrSendsToTheSystemSettings() {
        // Push is on by default, so the switch starts checked. One tap turns it off in the
        // preferences and sets the push type set to NONE only.
        var info = start(InfoActivity::class.java)
        val switch = view(info, R.id.switch_notifications) as Switch
        assertTrue(switch.isChecked)
        view(info, R.id.btn_notifications).performClick()
        assertFalse(switch.isChecked)
        assertFalse(AppContext.appPrefs.pushNotificationsEnabled)
        assertEquals(EnumSet.of(PushNotificationType.NONE), Batch.Push.notificationsType)

        // With system notifications blocked, the tap cannot turn push on inside the app. Instead
        // it shows a dialog whose positive button opens this package's details page in the system
        // settings. idle() lets the posted dialog and click work run before the checks.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        info = start(InfoActivity::class.java)
        view(info, R.id.btn_notifications).performClick()
        idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun choosingALanguageRestartsTheAppInIt() {
        val info = start(InfoActivity::class.java)
        // The default language shows as LT, and item 1 of the language dialog is expected to be
        // Russian.
        assertEquals("LT", (view(info, R.id.text_lang_code) as TextView).text)
        view(info, R.id.btn_language).performClick()
        idle()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)

        assertEquals(Language.RU, AppContext.appPrefs.language)
        assertEquals("ru", Batch.User.profile["language"])
        // The restart goes to LaunchActivity with CLEAR_TASK, so no screen opened in the old
        // language stays on the stack.
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(LaunchActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        // A fresh sales screen then loads the Russian category list and page. The first category
        // and the sales tab show Russian text, and the page URL has the Russian path and language
        // parameter.
        val sales = start(SalesActivity::class.java)
        val categories = sales.findViewById<RecyclerView>(R.id.recycler_categories)
        waitUntil { categories.adapter!!.itemCount == 4 }
        idle()
        assertEquals("Женщинам", (categories.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString())
        assertEquals("Распродажи", sales.findViewById<TextView>(R.id.action_sales).text)
        assertEquals("https://shop.example/ru/moterims/?lang=5", shadowOf(webViewOf(sales)).lastLoadedUrl)
    }
}
