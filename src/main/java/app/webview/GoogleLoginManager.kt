/*
 * Connects a web page's Google login request to Google One Tap sign-in and sends the result back
 * to the page. An ACTION_GOOGLE_LOGIN broadcast is received only between onResume and onPause. It
 * stores the page's callbackId and starts sign-in. The host activity must pass its result and
 * WebView to onActivityResult, which runs the stored JavaScript callback with the ID token or an
 * empty string. A second request made before the first result arrives overwrites callbackId.
 */
package app.webview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.mobilitybee.webview.WebView

import org.json.JSONObject

class GoogleLoginManager(private val activity: FragmentActivity) {

    companion object {
        const val ACTION_GOOGLE_LOGIN = "ACTION_GOOGLE_LOGIN"
        /**
         * Marks the One Tap result in onActivityResult; any other request code is ignored.
         */
        private const val RC_SIGN_IN = 9001
    }

    private val oneTapClient: SignInClient = Identity.getSignInClient(activity)
    /**
     * Asks for a Google ID token from any account on the device, not only ones used before, and
     * allows automatic selection.
     */
    private val signInRequest: BeginSignInRequest = BeginSignInRequest.builder()
        .setGoogleIdTokenRequestOptions(
            BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                .setSupported(true)
                .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .setFilterByAuthorizedAccounts(false)
                .build()
        )
        .setAutoSelectEnabled(true)
        .build()

    private val googleLoginReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val callbackId = intent.getStringExtra("callbackId")
            login(callbackId)
        }
    }

    /**
     * Set by login and read when the result arrives; if it is null, jsString sends the page the
     * string "null".
     */
    private var callbackId: String? = null

    fun onResume() {
        ContextCompat.registerReceiver(
            activity,
            googleLoginReceiver,
            IntentFilter(ACTION_GOOGLE_LOGIN),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Unregistering a receiver that is not registered throws, so the exception is only logged.
     */
    fun onPause() {
        try {
            activity.unregisterReceiver(googleLoginReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, webView: WebView?) {
        when (requestCode) {
            RC_SIGN_IN -> {
                try {
                    val credential = oneTapClient.getSignInCredentialFromIntent(data)
                    // A missing token is sent as an empty string, the same value the failure
                    // branch sends.
                    val idToken = credential.googleIdToken ?: ""

                    val script = """
                javascript:(function() { 
                    var callback = native.callback[${jsString(callbackId)}];
                    callback.call(undefined, ${jsString(idToken)});
                })();
            """.trimIndent()
                    webView?.loadUrl(script)

                } catch (e: ApiException) {
                    e.printStackTrace()
                    val script = """
                javascript:(function() { 
                    var callback = native.callback[${jsString(callbackId)}];
                    callback.call(undefined, '');
                })();
            """.trimIndent()
                    webView?.loadUrl(script)
                }
            }
        }
    }

    private fun jsString(value: String?): String =
        JSONObject.quote(value.toString()).replace("%", "\\u0025")

    private fun login(callbackId: String?) {
        this.callbackId = callbackId
        // Both listeners are tied to the activity, so they are dropped once it stops.
        oneTapClient.beginSignIn(signInRequest)
            .addOnSuccessListener(activity) { result ->
                try {
                    // Opens the One Tap account picker, whose result comes back to the activity
                    // under RC_SIGN_IN.
                    activity.startIntentSenderForResult(
                        result.pendingIntent.intentSender,
                        RC_SIGN_IN,
                        null,
                        0,
                        0,
                        0,
                        null
                    )
                } catch (e: IntentSender.SendIntentException) {
                    Toast.makeText(
                        activity,
                        "Couldn't start One Tap UI: ${e.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            .addOnFailureListener(activity) { _ ->
                Toast.makeText(
                    activity,
                    R.string.no_google_accounts_found,
                    Toast.LENGTH_SHORT
                ).show()
            }
    }
}
