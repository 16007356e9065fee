package app.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import app.AppContext
import app.ui.cart.CartActivity
import app.ui.info.InfoActivity
import app.ui.sales.SalesActivity
import app.ui.search.SearchActivity
import app.ui.wishlist.WishlistActivity
import app.webview.WishlistJavaScriptInterface
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R

/**
 * A screen with the tab bar: each tab opens its screen, the current one is marked, and the cart
 * and wish-list tabs show the counts that the pages report.
 */
open class TabActivity : BaseActivity() {

    private val tabScreens = mapOf(
        R.id.action_sales to SalesActivity::class.java,
        R.id.action_search to SearchActivity::class.java,
        R.id.action_cart to CartActivity::class.java,
        R.id.action_wishlist to WishlistActivity::class.java,
        R.id.action_info to InfoActivity::class.java
    )

    private var tabs: LinearLayout? = null
    private var cartSeconds = 0L
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Once a second while resumed; a cart time that ran out since the last tick, while paused
     * too, calls onCartTimeExpire.
     */
    private val cartTick = object : Runnable {
        override fun run() {
            val cartManager = AppContext.cartManager
            val seconds = cartManager.seconds
            if (cartSeconds > 0 && seconds == 0L) {
                onCartTimeExpire()
            }
            cartSeconds = seconds
            showCount(R.id.action_cart, R.string.tab_cart, cartManager.count)
            handler.postDelayed(this, 1000)
        }
    }

    fun setupTabs(tabs: LinearLayout, selectedId: Int) {
        this.tabs = tabs
        for ((id, screen) in tabScreens) {
            val tab = tabs.findViewById<TextView>(id)
            tab.isSelected = id == selectedId
            tab.setOnClickListener {
                if (id != selectedId) {
                    startActivity(Intent(this, screen))
                }
            }
        }
        WishlistJavaScriptInterface.countLiveData.observe(this) {
            showCount(R.id.action_wishlist, R.string.tab_wishlist, it ?: 0)
        }
    }

    private fun showCount(tabId: Int, labelId: Int, count: Int) {
        tabs?.findViewById<TextView>(tabId)?.text =
            if (count > 0) "${getString(labelId)} ($count)" else getString(labelId)
    }

    open fun onCartTimeExpire() {}

    override fun onResume() {
        super.onResume()
        cartTick.run()
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(cartTick)
    }
}
