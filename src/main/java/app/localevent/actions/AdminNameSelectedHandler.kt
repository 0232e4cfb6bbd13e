/*
 * Handles a region picked in RegionPickerDialog: stores it as the home activity's admin name,
 * shows it as the title, calls loadEvents(true), then closes the dialog.
 */
package app.localevent.actions

import app.ui.binding.DualListBinding
import app.ui.dialog.RegionPickerDialog
import com.telrenia.android.localnews.ui.localevent.LocalEventHomeActivity

class AdminNameSelectedHandler(
    val activity: LocalEventHomeActivity,
    val callback: RegionPickerDialog,
) : (String) -> Unit {
    override fun invoke(admin: String) {
        activity.adminName = admin
        (activity.binding as DualListBinding).titleText.text = activity.adminName
        activity.loadEvents(true)
        callback.dismiss()
    }
}
