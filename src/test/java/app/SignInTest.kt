/*
 * Checks the page bridge for social sign-in. A page asks for Google or Facebook login through the
 * bridge, passing a callback id. When sign-in ends, the page activity answers by loading a
 * javascript: URL that calls that callback. Both tests cancel sign-in and expect an empty string
 * to be passed.
 */
package app

import android.app.Activity
import android.content.Intent
import app.router.command.IntentCommand
import app.ui.PageActivity
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import com.facebook.FacebookActivity
import com.facebook.internal.CallbackManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SignInTest : AppTest() {

    /**
     * Opens a page on the shop's account URL.
     */
    private fun openLogin() =
        start(PageActivity::class.java, Intent().putExtra(IntentCommand.EXTRA_URL, "https://shop.example/index.php?cl=account"))

    @Test
    fun googleSignInAskedByThePageAnswersItsCallback() {
        val page = openLogin()
        bridgeOf(page).call("native.google", "login", """{"successCallback": "cb0"}""")
        // No Google account here: sign-in fails and says so.
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.no_google_accounts_found) }

        // The sign-in screen's answer, as the system hands it back.
        PageActivity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(page, 9001, Activity.RESULT_CANCELED, null)
        // The cancelled result makes the page call callback cb0 with an empty string through a
        // javascript: URL.
        val script = shadowOf(webViewOf(page)).lastLoadedUrl
        assertTrue(script.startsWith("javascript:"))
        assertTrue(script.contains("native.callback[\"cb0\"]"))
        assertTrue(script.contains("callback.call(undefined, '')"))
    }

    @Test
    fun facebookSignInAskedByThePageAnswersItsCallback() {
        val page = openLogin()
        bridgeOf(page).call("native.facebook", "login", """{"successCallback": "cb1"}""")
        idle()
        // Facebook login starts FacebookActivity for a result, using the SDK's login request code.
        // Feeding a cancel back through receiveResult answers cb1 the same way.
        val signIn = shadowOf(page).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, signIn.intent.component!!.className)
        assertEquals(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), signIn.requestCode)

        shadowOf(page).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        val script = shadowOf(webViewOf(page)).lastLoadedUrl
        assertTrue(script.contains("native.callback[\"cb1\"]"))
        assertTrue(script.contains("callback.call(undefined, '')"))
    }
}
