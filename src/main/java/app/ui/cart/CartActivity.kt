/*
 * Hosts the cart tab as a web page. onCreate inflates the layout, marks the cart tab as selected,
 * and shows the toolbar without a navigation icon. It then either creates the tagged
 * WebViewFragment or refreshes the one already there. Which address loads depends on whether a
 * session is started at that moment. The Google and Facebook login managers follow the activity's
 * resume, pause and activity-result callbacks, and receive the fragment's web view for results. A
 * lazily built cart Router receives the fragment's URL changes.
 */
package app.ui.cart

import android.content.Intent
import android.os.Bundle

import app.auth.AuthProvider
import app.router.Router
import app.router.RouterFactory
import app.ui.TabActivity
import app.ui.WebViewFragment
import app.webview.FacebookLoginManager
import app.webview.GoogleLoginManager

import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding.ActivityCartBinding

class CartActivity : TabActivity() {

    companion object {
        /**
         * Tag under which the fragment is added, so it can be found again after recreation and in
         * later calls.
         */
        const val TAG_WEB_VIEW_FRAGMENT = "TAG_WEB_VIEW_FRAGMENT"
    }

    private lateinit var binding: ActivityCartBinding

    private lateinit var googleLoginManager: GoogleLoginManager

    private lateinit var facebookLoginManager: FacebookLoginManager

    /**
     * Created on the first read of router and reused afterwards, so every fragment listener gets
     * the same instance.
     */
    private var cartRouter: Router? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding.tabsInclude.tabs) {
            setupTabs(this, R.id.action_cart)
        }

        binding.toolbarInclude.toolbar.navigationIcon = null
        setSupportActionBar(binding.toolbarInclude.toolbar)

        reloadWebView()

        facebookLoginManager = FacebookLoginManager(this)
        googleLoginManager = GoogleLoginManager(this)
    }

    override fun onSessionStarted() {}

    private fun reloadWebView() {
        // The as? cast yields null both when nothing is under the tag and when the fragment has
        // another type, and either way a new fragment is created.
        val webViewFragment =
            supportFragmentManager.findFragmentByTag(TAG_WEB_VIEW_FRAGMENT) as? WebViewFragment
        if (webViewFragment == null) {
            // A guest gets the fixed host joined with the cart_url string resource, and a started
            // session swaps this for the checkout address.
            val url = "https://shop.example" + getString(R.string.cart_url)
            // Signed-in users go straight to checkout
            val updatedUrl = if (AuthProvider.getService().isSessionStarted()) {
                "https://shop.example/index.php?cl=checkout&scroll=false"
            } else {
                url
            }
            val newWebViewFragment = WebViewFragment()
            newWebViewFragment.arguments =
                WebViewFragment.createArgs(null, updatedUrl)
            newWebViewFragment.setOnUrlChangedListener(router)
            // Using replace keeps a single fragment in the container. commitAllowingStateLoss does
            // not throw if state was already saved, but the change may then be lost on restore.
            supportFragmentManager.beginTransaction().replace(
                R.id.container_web_view,
                newWebViewFragment,
                TAG_WEB_VIEW_FRAGMENT
            ).commitAllowingStateLoss()
        } else {
            // A fragment restored after recreation comes back without its listener.
            webViewFragment.setOnUrlChangedListener(router)
            webViewFragment.onRefresh()
        }
    }

    override fun onCartTimeExpire() {
        super.onCartTimeExpire()
        // Once the base class has handled expiry, the cart page is loaded again.
        reloadWebView()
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
        // With no fragment present, the result reaches neither login manager.
        getWebViewFragment()?.let {
            googleLoginManager.onActivityResult(requestCode, resultCode, data, it.webView)
            facebookLoginManager.onActivityResult(requestCode, resultCode, data, it.webView)
        }
    }

    private fun getWebViewFragment(): WebViewFragment? {
        return supportFragmentManager.findFragmentByTag(TAG_WEB_VIEW_FRAGMENT) as WebViewFragment?
    }

    override val router: Router
        get() {
            if (cartRouter == null) {
                cartRouter = Router(this, intent, RouterFactory.ROUTER_CART)
            }
            // The !! cannot fail here because the branch above has just assigned the field.
            return cartRouter!!
        }
}
