/*
 * Routes a click to one of three handlers chosen by klassId, casting first and second to the types
 * that handler needs. Id 0 forwards a city pick to the adapter's select listener. Id 1 checks the
 * mock-location keypad entries before closing the dialog. Any other id reloads the safety report
 * screen, or opens wireless settings when there is no network. A first or second of the wrong type
 * for its klassId fails the cast with a ClassCastException.
 */
package app.city

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.comment2.EmptyStateView2
import app.network.api2.NetworkChecker
import app.ui.binding.KeypadBinding
import app.ui.mock.LocationMockDialog
import app.util.isRapidTap
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity

class ClickHandler2(
    val first: Any?,
    val second: Any?,
    val klassId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (klassId) {
            0 -> {
                val adapter = first as CityAdapter
                // The city may be null; it is passed on as is, with isManual false.
                val city = second as City?
                onClickListener(adapter, city)
            }
            1 -> {
                val binding = first as KeypadBinding
                val dialog = second as LocationMockDialog
                onClickListener2(binding, dialog)
            }
            else -> {
                val emptyView = first as EmptyStateView2
                val activity = second as SafetyReportActivity
                onClickListener0(emptyView, activity)
            }

        }
    }

    private fun onClickListener(adapter: CityAdapter, city: City?) {
        if (isRapidTap()) return
        adapter.onSelectListener.onCityClick(false, city)
    }

    private fun onClickListener2(binding: KeypadBinding, dialog: LocationMockDialog) {
        // Both inputs are parsed only to check that they are numbers. If either fails, dialog.dismissDialog()
        // is never called.
        val idDefault = LocationMockDialog.DEFAULT_ID
        try {
            binding.inputTwo.text.toString().toDouble()
            binding.inputOne.text.toString().toDouble()
            dialog.dismissDialog()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    private fun onClickListener0(emptyView: EmptyStateView2, activity: SafetyReportActivity) {
        if (NetworkChecker.isNetworkAvailable(emptyView.context)) {
            emptyView.visibility = View.GONE
            activity.loadData()
        } else {
            // The activity is marked for a reload before the settings screen is opened.
            activity.needReload = true
            val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            // Settings are started only if some activity resolves the intent; otherwise the click
            // ends with just needReload set.
            if (intent.resolveActivity(activity.packageManager) != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
        }
    }
}
