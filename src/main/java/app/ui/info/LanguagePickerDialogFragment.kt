/*
 * Shows a list dialog of the display names in BuildConfig.LANGUAGE_VALUE. A tap at index which
 * looks up the code at the same index in LANGUAGE_KEY, so both arrays must stay parallel. The code
 * is then matched against each Language's locale language, and the first match is passed to the
 * hosting activity.
 */
package app.ui.info

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import app.Language
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.BuildConfig

class LanguagePickerDialogFragment : DialogFragment() {

    interface Listener {
        fun onLanguageSelect(lang: Language)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val adapter = ArrayAdapter<String>(requireActivity(), android.R.layout.simple_list_item_1)
        for (item in BuildConfig.LANGUAGE_VALUE) {
            adapter.add(item)
        }

        val builder = AlertDialog.Builder(activity)

        builder.setAdapter(adapter) { _, which ->
            val code = BuildConfig.LANGUAGE_KEY[which]
            // If no Language has that code, nothing is reported.
            for (lang in Language.values()) {
                if (lang.locale.language == code) {
                    (activity as? Listener)?.onLanguageSelect(lang)
                    return@setAdapter
                }
            }
        }

        return builder.show()
    }
}
