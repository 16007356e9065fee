/*
 * Shows a two-button alert: the update button opens the Play Store details page for this app's
 * package, and cancel just closes the dialog.
 */
package app.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R

/**
 * Says that this version of the app is outdated and offers the app's store page.
 */
class UpdateAppDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Read at runtime, so the link follows whatever package id the installed app has.
        val packageName = requireContext().packageName
        return AlertDialog.Builder(activity)
            .setTitle(R.string.update_title)
            .setMessage(R.string.update_message)
            .setPositiveButton(R.string.btn_update) { _, _ ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
            .setNegativeButton(R.string.btn_cancel, null)
            .create()
    }
}
