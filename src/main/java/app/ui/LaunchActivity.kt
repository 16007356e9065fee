/*
 * Entry activity that hands an incoming app link or deep link to the Router, or otherwise opens
 * the sales screen. It finishes itself on every path.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import app.ui.sales.SalesActivity
import app.util.DeepLinkExtractor
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R

class LaunchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launcher start into a task that already exists closes this extra instance, so the
        // running task is shown instead of a fresh start.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
            finish()
            return
        }

        intent.data?.let { intentData ->
            val extractor = DeepLinkExtractor(getString(R.string.scheme))
            // The parsed link type picks the Router call, and isTaskRoot is passed along. An Empty
            // result goes home.
            val launchType = extractor.getLaunchType(intentData.toString())
            when (launchType) {
                is DeepLinkExtractor.Type.AppLink -> router.openAppLink(launchType.url, isTaskRoot)
                is DeepLinkExtractor.Type.DeepLink -> router.openDeepLink(launchType.url, isTaskRoot)
                DeepLinkExtractor.Type.Empty -> router.goHome()
            }
            finish()
            return
        }
        // Without an app link or deep link, open the sales screen
        val intent = Intent(this, SalesActivity::class.java)
        startActivity(intent)
        finish()
    }
}
