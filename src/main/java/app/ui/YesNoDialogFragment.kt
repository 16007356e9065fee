/*
 * Builds a two-button alert from four strings kept in its arguments and reports each outcome to
 * the host activity through report. Pressing the positive button gives (true, false), the negative
 * button gives (false, false), and cancelling gives (false, true).
 */
package app.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A question with two buttons; the host activity, when it implements Listener, is told which
 * button was pressed or that the dialog was cancelled.
 */
class YesNoDialogFragment : DialogFragment() {

    interface Listener {
        fun onDialogResult(fragmentTag: String?, positiveBtnClicked: Boolean, dialogCanceled: Boolean)
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_POSITIVE = "positive"
        private const val KEY_NEGATIVE = "negative"

        fun buildArgs(title: String?, message: String?, positive: String?, negative: String?): Bundle {
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_MESSAGE, message)
            args.putString(KEY_POSITIVE, positive)
            args.putString(KEY_NEGATIVE, negative)
            return args
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws IllegalStateException when the fragment was shown without
        // arguments, for example without buildArgs.
        val args = requireArguments()
        return AlertDialog.Builder(activity)
            .setTitle(args.getString(KEY_TITLE))
            .setMessage(args.getString(KEY_MESSAGE))
            .setPositiveButton(args.getString(KEY_POSITIVE)) { _, _ -> report(true, false) }
            .setNegativeButton(args.getString(KEY_NEGATIVE)) { _, _ -> report(false, false) }
            .create()
    }

    /**
     * A back press or touch outside calls onCancel, while a button press only dismisses, so each
     * way out reports exactly once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        report(false, true)
    }

    /**
     * The tag lets one activity tell several dialogs apart; a host that does not implement
     * Listener gets nothing.
     */
    private fun report(positiveBtnClicked: Boolean, dialogCanceled: Boolean) {
        (activity as? Listener)?.onDialogResult(tag, positiveBtnClicked, dialogCanceled)
    }
}
