/*
 * Lists every RealtimeNewsType as single-choice rows with the caller's type checked. The checked
 * type travels in the fragment's arguments, and the choice leaves only as an event, so the caller
 * must listen for SelectTimeTrendsEvent to see it.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.bus.postEvent
import com.telrenia.android.localnews.core.eventbus.SelectTimeTrendsEvent
import com.telrenia.android.localnews.model.RealtimeNewsType

/** The real-time trends' type picker: the RealtimeNewsType names; picking one posts SelectTimeTrendsEvent. */
class TimeTrendsTypeDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val types = RealtimeNewsType.values()
        // A missing or wrongly typed argument falls back to ALL, so indexOf always finds an entry
        // and one row is checked.
        val selected = arguments?.getSerializable(KEY_TYPE) as? RealtimeNewsType ?: RealtimeNewsType.ALL
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(types.map { getString(it.resId) }.toTypedArray(), types.indexOf(selected)) { dialog, which ->
                postEvent(SelectTimeTrendsEvent(types[which]))
                // Dismissed right after posting, so a single tap both picks and closes.
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        private const val KEY_TYPE = "key_realtime_news_type"

        fun show(fragmentManager: FragmentManager, selected: RealtimeNewsType) {
            // Stored in arguments rather than a field, so the checked type survives the fragment
            // being recreated.
            TimeTrendsTypeDialog().apply { arguments = Bundle().apply { putSerializable(KEY_TYPE, selected) } }
                .show(fragmentManager, "TimeTrendsTypeDialog")
        }
    }
}
