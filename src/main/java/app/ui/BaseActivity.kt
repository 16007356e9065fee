/*
 * Base screen that applies the saved app language and routes back and home navigation through a
 * lazily built Router. It also sends the user home when an auth session starts or ends, and shows
 * an update dialog when the app is reported outdated. Auth observation is bound to a private
 * AuthLifecycle that pauses, resumes and is destroyed along with the activity. Each resume asks
 * the auth service to check again.
 */
package app.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.AppContext
import app.auth.AuthLifecycle
import app.auth.AuthObserver
import app.auth.AuthProvider
import app.router.Router
import app.router.RouterFactory
import app.util.AppUtils

open class BaseActivity : AppCompatActivity(), AuthObserver {

    private var routerInstance: Router? = null
    private val authLifeCycle = AuthLifecycle()
    private val viewModel: AppUpdateViewModel by viewModels()

    open val router: Router
        get() {
            // Created on first use from the current intent, then reused for the rest of the
            // activity's life.
            if (routerInstance == null) {
                routerInstance = Router(this, intent, RouterFactory.ROUTER_DEFAULT)
            }
            return routerInstance!!
        }

    override fun attachBaseContext(base: Context?) {
        val language = AppContext.appPrefs.language
        // Wraps the base context in the saved language's locale before the activity's resources
        // are built.
        super.attachBaseContext(AppUtils.setLocale(base!!, language.getLocale()))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Copies the localized base configuration into the override but keeps the override's
        // uiMode, so both the chosen locale and the night-mode setting apply.
        overrideConfiguration?.let {
            val uiMode = it.uiMode
            it.setTo(baseContext.resources.configuration)
            it.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = ""
        AuthProvider.getService().observe(authLifeCycle, this)

        observeAppUpdate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSessionStarted() {
        router.goHome()
    }

    override fun onSessionEnded() {
        router.goHome()
    }

    override fun onPause() {
        super.onPause()
        authLifeCycle.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        authLifeCycle.destroy()
    }

    override fun onResume() {
        super.onResume()
        authLifeCycle.resume()
        AuthProvider.getService().check()
    }

    private fun observeAppUpdate() {
        viewModel.update.observe(this) {
            // Only a true value shows the dialog. Each true emission shows a new instance under
            // the same tag.
            if (it) {
                val dialog = UpdateAppDialogFragment()
                dialog.show(supportFragmentManager, "UPDATE_APP_DIALOG")
            }
        }
    }

    override fun onBackPressed() {
        // When this is the last activity in its task and not the home page, Back goes home instead
        // of closing the app.
        if (isTaskRoot && !isHomePage) {
            router.goHome()
        } else {
            super.onBackPressed()
        }
    }

    open val isHomePage: Boolean
        get() = false
}
