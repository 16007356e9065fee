/*
 * Hosts one WebViewFragment under a fixed tag, loading the URL from the launching intent, and ties
 * the Google and Facebook login managers to the activity's lifecycle. Activity results from those
 * logins go to both managers together with the fragment's WebView. Back presses go to that WebView
 * before leaving the screen.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import app.router.command.IntentCommand
import app.webview.FacebookLoginManager
import app.webview.GoogleLoginManager
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding.ActivityPageBinding

/**
 * Shows the shop page passed as IntentCommand.EXTRA_URL; back walks the page's own history first.
 */
class PageActivity : TabActivity() {

    companion object {
        const val TAG_WEB_VIEW_FRAGMENT = "TAG_WEB_VIEW_FRAGMENT"
    }

    private lateinit var binding: ActivityPageBinding

    private lateinit var googleLoginManager: GoogleLoginManager

    private lateinit var facebookLoginManager: FacebookLoginManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // No tab id equals 0, so no tab is marked and every tab click starts its screen.
        setupTabs(binding.tabsInclude.tabs, 0)
        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Looking up by tag keeps a restored fragment instead of adding a second one on top.
        if (getWebViewFragment() == null) {
            val webViewFragment = WebViewFragment()
            webViewFragment.arguments =
                WebViewFragment.createArgs(null, intent.getStringExtra(IntentCommand.EXTRA_URL))
            webViewFragment.setOnUrlChangedListener(router)
            // commitAllowingStateLoss lets the transaction run even after state was saved, at the
            // cost of the change being lost on restore in that case.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_web_view, webViewFragment, TAG_WEB_VIEW_FRAGMENT)
                .commitAllowingStateLoss()
        } else {
            // A fragment restored after recreation comes back without its listener.
            getWebViewFragment()!!.setOnUrlChangedListener(router)
        }

        facebookLoginManager = FacebookLoginManager(this)
        googleLoginManager = GoogleLoginManager(this)
    }

    override fun onResume() {
        super.onResume()
        googleLoginManager.onResume()
        facebookLoginManager.onResume()
    }

    override fun onPause() {
        super.onPause()
        googleLoginManager.onPause()
        facebookLoginManager.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getWebViewFragment()?.let {
            // Both managers get every result; when no fragment is found, the result reaches
            // neither.
            googleLoginManager.onActivityResult(requestCode, resultCode, data, it.webView)
            facebookLoginManager.onActivityResult(requestCode, resultCode, data, it.webView)
        }
    }

    override fun onBackPressed() {
        val webViewFragment = getWebViewFragment()
        if (webViewFragment != null && webViewFragment.canGoBack()) {
            webViewFragment.webView.goBack()
        } else {
            // Only when the page has no earlier history entry does the default back handling run.
            super.onBackPressed()
        }
    }

    private fun getWebViewFragment(): WebViewFragment? {
        return supportFragmentManager.findFragmentByTag(TAG_WEB_VIEW_FRAGMENT) as WebViewFragment?
    }
}
