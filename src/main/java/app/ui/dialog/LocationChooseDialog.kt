/*
 * Shows two cities, client and server, as choices, passes the one picked to a listener, then
 * dismisses. Callers chain setCities and setOnChooseListener before showing; initViews fills both
 * rows from those fields and initListeners wires the clicks.
 */
package app.ui.dialog

import android.view.LayoutInflater
import app.resources.BaseDialogFragment
import app.ui.binding.DialogLocationChooseBinding
import app.util.Analytics
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.model.City

class LocationChooseDialog : BaseDialogFragment<DialogLocationChooseBinding>() {
    /**
     * Has no default, so setOnChooseListener must run before any row or the close button is
     * tapped, or reading it throws.
     */
    private lateinit var onChooseListener: (City) -> Unit
    private var clientCity: City? = null
    private var serverCity: City? = null

    /**
     * city1 fills the first row and city2 the second; initViews reads them to set the row text.
     */
    fun setCities(city1: City, city2: City): LocationChooseDialog {
        this.clientCity = city1
        this.serverCity = city2
        return this
    }

    fun setOnChooseListener(listener: (City) -> Unit): LocationChooseDialog {
        this.onChooseListener = listener
        return this
    }

    override fun createBinding(): DialogLocationChooseBinding {
        return DialogLocationChooseBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        clientCity?.let { city ->
            binding?.cityName1?.text = "${city.cityName}, ${city.stateName}"
        }
        serverCity?.let { city ->
            binding?.cityName2?.text = "${city.cityName}, ${city.stateName}"
        }
        setLoading(false)
    }

    /** While loading, the city rows take no clicks. */
    private fun setLoading(loading: Boolean) {
        binding?.itemCity1?.isEnabled = !loading
        binding?.itemCity2?.isEnabled = !loading
    }

    override fun initListeners() {
        // Closing also passes serverCity to the listener and logs the Server style, the same as
        // tapping the second row.
        binding?.actionClose?.setThrottledClickListener {
            Analytics.logSubEvent("Sum_Location_Number", "Style", "Server")
            serverCity?.let {
                onChooseListener.invoke(it)
            }
            dismissSafely()
        }

        binding?.itemCity1?.setThrottledClickListener {
            clientCity?.let { city ->
                Analytics.logSubEvent("Sum_Location_Number", "Style", "Client")
                onChooseListener.invoke(city)
            }
            // Dismisses even when clientCity is null, in which case the listener is not called.
            dismissSafely()
        }

        binding?.itemCity2?.setThrottledClickListener {
            serverCity?.let { city ->
                Analytics.logSubEvent("Sum_Location_Number", "Style", "Server")
                onChooseListener.invoke(city)
            }
            dismissSafely()
        }
    }
}
