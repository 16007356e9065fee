/*
 * Builds the info tab: a list of entries that mostly open site pages in PageActivity, plus a
 * notifications switch, a language picker, contact actions and a version label. onCreate inflates
 * the binding and wires the click handlers once through setupView. onResume re-syncs the state
 * that can change while the screen is away: the switch is set from the stored preference and the
 * system permission, and the session-only entries follow the auth session. The notifications entry
 * either flips the switch, whose listener stores and applies the choice, or shows a yes/no dialog.
 * That dialog's result returns through onDialogResult, matched by fragment tag.
 */
package app.ui.info

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import app.AppContext
import app.Constants
import app.Language
import app.auth.AuthProvider
import app.router.command.IntentCommand
import app.ui.PageActivity
import app.ui.TabActivity
import app.ui.YesNoDialogFragment
import app.util.AppUtils
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.BuildConfig
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding.ActivityInfoBinding
import java.util.Locale

class InfoActivity : TabActivity(), LanguagePickerDialogFragment.Listener, YesNoDialogFragment.Listener {

    /**
     * Assigned in onCreate before setupView and onResume use it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityInfoBinding

    companion object {
        /**
         * Used both when showing the warning dialog and to recognise its result in onDialogResult,
         * so both sites must use this same constant.
         */
        private const val TAG_NOTIFICATIONS_WARNING = "tag_notifications_warning"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupTabs(binding.tabsInclude.tabs, R.id.action_info)

        // With the navigation icon cleared, the toolbar shows no up arrow.
        binding.toolbarInclude.toolbar.navigationIcon = null
        setSupportActionBar(binding.toolbarInclude.toolbar)

        setupView()
    }

    private fun setupView() {
        binding.menuCall.visibility = View.GONE
        binding.dividerCallEmail.visibility = View.GONE

        binding.btnNotifications.setOnClickListener {
            val notificationManagerCompat = NotificationManagerCompat.from(this)
            // If notifications are allowed at system level, flipping the switch fires
            // notificationSwitchListener, which saves and applies the choice. If they are blocked,
            // the switch would still read off after onResume, because it requires both flags, so
            // the user is offered the system settings instead.
            if (notificationManagerCompat.areNotificationsEnabled()) {
                binding.switchNotifications.isChecked = !binding.switchNotifications.isChecked
            } else {
                val fragment = YesNoDialogFragment()
                fragment.arguments = YesNoDialogFragment.buildArgs(
                    null,
                    getString(R.string.warning_push_disabled_in_app_settings),
                    getString(R.string.btn_go_to_settings),
                    getString(R.string.btn_cancel)
                )
                fragment.show(supportFragmentManager, TAG_NOTIFICATIONS_WARNING)
            }
        }

        // Uppercases the stored locale's language code, e.g. "lt" shows as "LT".
        binding.textLangCode.text = AppContext.appPrefs.language.locale.language.uppercase(Locale.getDefault())
        // Single-language builds show the pick-up point entry instead of the language picker
        binding.btnLanguage.visibility = if (BuildConfig.LANGUAGE_KEY.size > 1) View.VISIBLE else View.GONE
        binding.btnPickUpPoint.visibility = if (BuildConfig.LANGUAGE_KEY.size > 1) View.GONE else View.VISIBLE
        // The divider follows the language button: visible only when more than one language key
        // exists.
        binding.btnLanguageDivider.visibility = if (BuildConfig.LANGUAGE_KEY.size > 1) View.VISIBLE else View.GONE
        binding.btnLanguage.setOnClickListener { LanguagePickerDialogFragment().show(supportFragmentManager, "language_picker") }
        // Each entry passes a site-relative path; openPage prefixes it with the shop's base
        // address.
        binding.btnLogin.setOnClickListener { openPage(Constants.URL_LOGIN) }
        binding.btnLogout.setOnClickListener { openPage(Constants.URL_LOGOUT) }
        binding.btnRules.setOnClickListener { openPage(Constants.URL_RULES) }
        binding.btnDelivery.setOnClickListener { openPage(Constants.URL_DELIVERY) }
        binding.btnSettlement.setOnClickListener { openPage(Constants.URL_SETTLEMENT) }
        binding.btnReturn.setOnClickListener { openPage(Constants.URL_RETURN) }
        binding.btnGuarantees.setOnClickListener { openPage(Constants.URL_GUARANTEES) }
        binding.btnSizeTables.setOnClickListener { openPage(Constants.URL_SIZE_TABLES) }
        binding.btnFaq.setOnClickListener { openPage(Constants.URL_FAQ) }
        binding.btnPrivacyPolicy.setOnClickListener { openPage(Constants.URL_PRIVACY_POLICY) }
        binding.btnPickUpPoint.setOnClickListener { openPage("/index.php?cl=content&oxcid=1ir2318cb2f3a0c02f03528ff6e1505d") }
        binding.btnOrders.setOnClickListener { openPage(Constants.URL_ORDERS) }
        binding.btnMyReturns.setOnClickListener { openPage(Constants.URL_MY_RETURNS) }
        binding.btnDeliveryAddress.setOnClickListener { openPage(Constants.URL_DELIVERY_ADDRESS) }
        binding.btnPassword.setOnClickListener { openPage(Constants.URL_PASSWORD) }
        binding.btnSettings.setOnClickListener { openPage(Constants.URL_SETTINGS) }
        binding.menuCall.setOnClickListener {
            dial()
        }
        binding.menuWrite.setOnClickListener {
            write()
        }
        // Label format is name#code, e.g. version name "1.4" and code 27 give "1.4#27".
        binding.textVersion.text = AppUtils.getAppVersionName(this) + "#" + AppUtils.getAppVersionCode(this)
    }

    override fun onResume() {
        super.onResume()

        // Detach the listener so restoring the switch state doesn't trigger it
        binding.switchNotifications.setOnCheckedChangeListener(null)
        // The switch shows on only when both the saved preference and the system permission are
        // on. A saved true with notifications blocked shows off, and the preference is left
        // unchanged.
        binding.switchNotifications.isChecked = AppContext.appPrefs.pushNotificationsEnabled && NotificationManagerCompat.from(this).areNotificationsEnabled()
        binding.switchNotifications.setOnCheckedChangeListener(notificationSwitchListener)

        // Re-read on every resume, so a session started or ended while another screen was on top
        // is shown on return.
        val isSessionStarted = AuthProvider.getService().isSessionStarted()
        binding.btnLogin.visibility = if (isSessionStarted) View.GONE else View.VISIBLE
        // Each divider copies its button's visibility, so it must be set after that button.
        binding.dividerBtnLogin.visibility = binding.btnLogin.visibility
        binding.btnLogout.visibility = if (isSessionStarted) View.VISIBLE else View.GONE
        binding.dividerBtnLogout.visibility = binding.btnLogout.visibility

        val startedSessionVisibility = if (isSessionStarted) View.VISIBLE else View.GONE
        binding.btnOrders.visibility = startedSessionVisibility
        binding.dividerBtnOrders.visibility = startedSessionVisibility
        binding.btnMyReturns.visibility = startedSessionVisibility
        binding.dividerBtnMyReturns.visibility = startedSessionVisibility
        binding.btnDeliveryAddress.visibility = startedSessionVisibility
        binding.dividerBtnDeliveryAddress.visibility = startedSessionVisibility
        binding.btnPassword.visibility = startedSessionVisibility
        binding.dividerBtnPassword.visibility = startedSessionVisibility
        binding.btnSettings.visibility = startedSessionVisibility
        binding.dividerBtnSettings.visibility = startedSessionVisibility
    }

    override fun onLanguageSelect(lang: Language) {
        // Called back by LanguagePickerDialogFragment through the Listener interface this activity
        // implements.
        AppUtils.changeLanguage(this, lang)
    }

    private fun openPage(url: String) {
        val intent = Intent(this, PageActivity::class.java)
        // The path is appended as-is, so it must begin with "/".
        intent.putExtra(IntentCommand.EXTRA_URL, "https://shop.example" + url)
        startActivity(intent)
    }

    /**
     * Expression body where both branches yield Unit. Only a positive answer to the notifications
     * warning acts: it opens this app's system details screen through a package: URI. Other tags,
     * a negative answer and a cancel do nothing.
     */
    override fun onDialogResult(fragmentTag: String?, positiveBtnClicked: Boolean, dialogCanceled: Boolean) = if (TAG_NOTIFICATIONS_WARNING == fragmentTag) {
        if (positiveBtnClicked) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        } else Unit
    } else Unit

    private fun dial() {
        try {
            // Spaces are removed from the resource value, e.g. "12 34 56" dials "123456". Any
            // failure is caught and reported with a toast.
            val phone = "tel:" + getString(R.string.PHONE_NUMBER).replace(" ", "")
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(phone)))
        } catch (e: Exception) {
            Toast.makeText(this, R.string.cant_perform_this_action, Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }

    }

    private fun write() {
        // SENDTO with a mailto URI offers only apps that handle mail. Unlike dial, only
        // ActivityNotFoundException is caught here.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.EMAIL), null))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.cant_perform_this_action, Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }

    }

    /**
     * Held as a property so onResume can detach and reattach this same instance. It saves the
     * preference before applying it through AppUtils.
     */
    private val notificationSwitchListener = CompoundButton.OnCheckedChangeListener { _, checked ->
        AppContext.appPrefs.pushNotificationsEnabled = checked
        AppUtils.enablePushNotifications(checked)
    }
}
