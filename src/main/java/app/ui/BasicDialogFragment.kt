/*
 * Builds a one-button alert from a title and message stored in the fragment's arguments.
 */
package app.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R

/**
 * A title, a message and one button that closes the dialog.
 */
class BasicDialogFragment : DialogFragment() {

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"

        /**
         * Callers set the returned Bundle as the fragment's arguments; since the fragment keeps
         * its arguments, the same text comes back when the dialog is rebuilt after recreation.
         */
        fun buildArgs(title: String?, message: String?): Bundle {
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_MESSAGE, message)
            return args
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity)
            .setTitle(arguments?.getString(KEY_TITLE))
            .setMessage(arguments?.getString(KEY_MESSAGE))
            .setPositiveButton(R.string.btn_ok, null)
            .create()
    }
}
