/*
 * Shows a location guide that fills in the located city name and then lets the user confirm.
 * onShow records the show time and sets a persisted MMKV flag before showing. initListeners
 * subscribes to LocationEvent through the event view model and refreshes the city text 500 ms
 * after each event. It also posts a task that fills the text and reveals the ok button. Both the
 * ok button and a tap on the root dismiss and then call onConfirm, but the root works only once
 * minDisplayMillis have passed.
 */
package app.ui.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import app.resources.BaseDialogFragment
import app.ui.binding.LocationGuideBinding
import app.util.setThrottledClickListener
import city.location.CityLocator
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers

class LocationGuideDialogFragment : BaseDialogFragment<ViewBinding>() {
    override fun onShow(fragmentManager: FragmentManager) {
        // Set before showing so that the root-tap check measures from here; if it stays 0, every
        // tap passes that check.
        shownTime = System.currentTimeMillis()
        try {
            // A failed write is swallowed and the dialog still shows.
            MMKV.defaultMMKV().encode("permission_guide_location_show", true)
        } catch (e: Exception) {
            e.toString()
        }
        super.onShow(fragmentManager)
    }

        override fun createBinding(): ViewBinding = LocationGuideBinding.inflate(LayoutInflater.from(context))

        override fun initListeners() {
            // observe location results while the dialog is at least created
            (AppViewModelHolder.getEventViewModel() as EventViewModel?)?.observe(
                this,
                LocationEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { _: LocationEvent ->
                (binding as LocationGuideBinding?)?.apply {
                    tvLocation.postDelayed(ShowGuideRunnable(this@LocationGuideDialogFragment, 5), 500)
                }
            }
            (binding as LocationGuideBinding?)?.apply {
                // The city text is filled and the ok button made visible half a second after
                // listeners are set up.
                tvLocation.postDelayed(ShowButtonRunnable(this, 2), 500)
                btnOk.setThrottledClickListener {
                    dismiss()
                    onConfirm?.invoke()
                }
                root.setThrottledClickListener {
                    val now = System.currentTimeMillis()
                    // For example, shown at t and tapped at t+1500 with the default 2000: 1500 <
                    // 2000, so the tap is ignored.
                    if (now - shownTime >= minDisplayMillis) {
                        dismiss()
                        onConfirm?.invoke()
                    }
                }
            }
        }

    var minDisplayMillis = 2000L

    /**
     * Called after dismiss by either confirm path; when null, confirming only dismisses.
     */
    var onConfirm: (() -> Unit)? = null

    private var shownTime = 0L

    companion object {
        const val DEFAULT_CODE = 0
    }


    override fun initViews() {

    }
}

// The guide's views: the located city's text and the ok button.
private val LocationGuideBinding.tvLocation get() = firstText
private val LocationGuideBinding.btnOk get() = secondText

/** A location result came in: the guide shows the city now located. */
private class ShowGuideRunnable(private val fragment: LocationGuideDialogFragment, private val kind: Int) : Runnable {
    /**
     * Reads the fragment's binding when it runs, so if the binding is gone by then this does
     * nothing.
     */
    override fun run() {
        (fragment.binding as LocationGuideBinding?)?.tvLocation?.text = CityLocator.getDisplayCityName2()
    }
}

/** The ok button shows a moment after the guide, so the guide is seen first. */
private class ShowButtonRunnable(private val binding: LocationGuideBinding, private val kind: Int) : Runnable {
    override fun run() {
        binding.tvLocation.text = CityLocator.getDisplayCityName2()
        binding.btnOk.visibility = View.VISIBLE
    }
}
